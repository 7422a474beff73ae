/*
 * Shows one fair's page. onCreate builds the compose footer, reads the fair id and starts two
 * independent backend requests: the fair itself, which a FairDetailBinder applies to the page's
 * views, and its approved vendors and performers, which showParticipants lists. The companion's
 * static methods fill the page, report a load failure and run the page's buttons, the image tap
 * and the dates toggle. Java-side listeners call them, which is why some take an unused view and
 * return Unit as Any. Buttons that open other screens build their intents with mainScreenIntent
 * and a route.
 */
package fair.quest.fairquest.fair_and_filters

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.feedback.FeedbackDialog
import app.screens.AppPrefs
import com.bumptech.glide.Glide
import fair.quest.fairquest.R
import fair.quest.fairquest.vendor_performer.Performer
import fair.quest.fairquest.vendor_performer.Vendor
import kotlinx.coroutines.launch

/**
 * One fair's page (extra FAIR_ID): image, name, season status, place, weekends, its website,
 * bookmark / directions / update buttons, the approved vendors and performers at the fair, and a
 * feedback button. A tap on a vendor or performer opens its showcase page.
 */
class FairDetailActivity : AppCompatActivity() {

    /**
     * The footer is built before the id check, so Back and Home still work when the page only
     * shows an error.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fair_detail)
        setUpFooter()

        // -1 stands for a missing extra, so a fair whose id really were -1 would also get the
        // error page.
        val fairId = intent.getIntExtra("FAIR_ID", -1)
        if (fairId == -1) {
            onFairLoadError(this, IllegalArgumentException("No fair was given"))
            return
        }
        // The binder gets every view the page fills; the fair itself comes later through invoke.
        // View.VISIBLE is passed on as the visibility the hidden sections take once the fair is
        // shown.
        val binder = FairDetailBinder(
            this,
            view(R.id.tv_fair_detail_title),
            view(R.id.tv_fair_detail_location),
            view(R.id.tv_fair_detail_dates),
            view(R.id.btn_fair_detail_website),
            view(R.id.iv_fair_detail_logo),
            view(R.id.tv_fair_detail_status),
            view(R.id.ll_fair_detail_details),
            view(R.id.v_fair_detail_divider),
            View.VISIBLE,
            view(R.id.iv_fair_detail_image),
            view(R.id.ll_fair_detail_contact),
            view(R.id.ll_fair_detail_footer)
        )
        // The repository may answer on a background thread; the views are set on the UI thread.
        FairRepository.fetchFairById(fairId, { runOnUiThread { binder.invoke(it) } }, { runOnUiThread { onFairLoadError(this, it) } })
        // This request does not wait for the fair, so the participant lists may appear before or
        // after the fair's details.
        FairRepository.fetchApprovedParticipantsForFair(fairId, { vendors, performers -> showParticipants(vendors, performers) }) { error ->
            // The fair is still shown; its participants stay hidden.
            android.util.Log.e("FairDetailActivity", "Loading the vendors and performers failed", error)
        }
    }

    /**
     * The compose footer (Back, Home, Feedback).
     */
    private fun setUpFooter() {
        view<ComposeView>(R.id.cv_fair_detail_footer).setContent { MaterialTheme { DetailFooter(this) } }
    }

    /** Lists the vendors and performers; a section with no entries stays hidden. */
    private fun showParticipants(vendors: Map<Long, Vendor>, performers: Map<Long, Performer>) {
        // Both lists are emptied first, so a second call replaces the rows instead of adding
        // duplicates.
        val vendorList = view<LinearLayout>(R.id.ll_fair_detail_vendors)
        val performerList = view<LinearLayout>(R.id.ll_fair_detail_performers)
        vendorList.removeAllViews()
        performerList.removeAllViews()
        // The listener's last argument is 0 for a vendor and 1 for a performer. The vendors pass 0
        // here and the performers pass 1 on the next line.
        vendors.values.forEach { vendorList.addView(participantRow(it.name, VendorPerformerClickListener(it, this, 0))) }
        performers.values.forEach { performerList.addView(participantRow(it.name, VendorPerformerClickListener(it, this, 1))) }
        // Only the headers are hidden; an empty list simply has no rows.
        view<View>(R.id.tv_fair_detail_vendors_header).visibility = if (vendors.isEmpty()) View.GONE else View.VISIBLE
        view<View>(R.id.tv_fair_detail_performers_header).visibility = if (performers.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun participantRow(name: String, onClick: View.OnClickListener) = TextView(this).apply {
        text = name
        textSize = 16f
        setTextColor(0xFF64B5F6.toInt())
        // setPadding takes pixels, so the 12 above and below each row does not scale with screen
        // density.
        setPadding(0, 12, 0, 12)
        setOnClickListener(onClick)
    }

    /**
     * The view type is cast unchecked. A missing id throws IllegalArgumentException, and a wrong
     * type throws ClassCastException.
     */
    private fun <T : View> view(id: Int): T = ActivityCompat.requireViewById(this, id)

    /** The showcase page of the vendor or performer selected in ShowcaseSelectionHolder. */
    fun openShowcaseDetail() {
        // This route only opens the right page if ShowcaseSelectionHolder was set before the call.
        startActivity(mainScreenIntent(this, "showcase_detail"))
    }

    companion object {
        /** Fills the page with the loaded fair and shows its sections ([flags] is their visibility). */
        @JvmStatic
        fun onFairLoaded(
            titleView: TextView, fair: Fair, locationView: TextView, dateView: TextView, button: Button,
            activity: FairDetailActivity, logoView: ImageView, statusView: TextView, detailsLayout: LinearLayout,
            divider: View, flags: Int, imageView: ImageView, contactLayout: LinearLayout, footerLayout: LinearLayout
        ): Any {
            titleView.text = fair.name ?: "Unnamed Fair"
            locationView.text = fairLocation(fair)
            val weekends = weekendLines(fair)
            // Each weekend is one line. For example, three weekends give three lines joined by
            // newlines, and no dated weekends show the placeholder text instead.
            dateView.text = if (weekends.isEmpty()) "Dates to be announced" else weekends.joinToString("\n")
            val status = fairStatus(fair)
            statusView.text = status ?: ""
            // A fair with no parseable dates has a null status, so the status line is removed
            // rather than left blank.
            statusView.visibility = if (status == null) View.GONE else View.VISIBLE
            logoView.setImageResource(fair.bannerResId)
            if (fair.imageUrl.isNullOrBlank()) {
                imageView.setImageResource(fair.bannerResId)
            } else {
                // The banner resource is both the placeholder and the error image, so a slow or
                // failing download still shows a picture.
                Glide.with(activity).load(fair.imageUrl).placeholder(fair.bannerResId).error(fair.bannerResId).into(imageView)
            }
            imageView.setOnClickListener(FairDetailViewClickListener(activity, fair, imageView))
            val toggle = ViewCompat.requireViewById<TextView>(detailsLayout, R.id.tv_fair_detail_dates_toggle)
            // The toggle is shown only for more than two weekends. With three weekends it shows,
            // and with two it stays hidden.
            toggle.visibility = if (weekends.size > 2) View.VISIBLE else View.GONE
            toggle.setOnClickListener(FairDetailViewClickListener(dateView, toggle, activity))
            // A blank website disables the button. handleFairActionPrimary also checks for a blank
            // website, in case it is called anyway.
            button.isEnabled = !fair.website.isNullOrBlank()
            button.setOnClickListener(FairDetailClickListener(fair, activity, 0))
            // Listener kinds 1, 2 and 3 go to the bookmark, directions and update buttons; kind 0
            // went to the website button above.
            ViewCompat.requireViewById<View>(contactLayout, R.id.btn_fair_detail_bookmark).setOnClickListener(FairDetailClickListener(fair, activity, 1))
            ViewCompat.requireViewById<View>(contactLayout, R.id.btn_fair_detail_directions).setOnClickListener(FairDetailClickListener(fair, activity, 2))
            ViewCompat.requireViewById<View>(contactLayout, R.id.btn_fair_detail_update).setOnClickListener(FairDetailClickListener(fair, activity, 3))
            // The divider, details, contact and footer sections stay as the layout has them until
            // this line sets all four at once.
            for (section in listOf(divider, detailsLayout, contactLayout, footerLayout)) section.visibility = flags
            return Unit
        }

        /** The page says the fair could not be loaded; the rest stays hidden. */
        @JvmStatic
        fun onFairLoadError(activity: FairDetailActivity, error: Exception): Any {
            // Only the status text and the website button change here, so the other sections keep
            // the visibility the layout gives them.
            activity.view<TextView>(R.id.tv_fair_detail_status).text = "Could not load this fair."
            activity.view<View>(R.id.btn_fair_detail_website).isEnabled = false
            android.util.Log.e("FairDetailActivity", "Loading the fair failed", error)
            return Unit
        }

        /** Visit Website. */
        @JvmStatic
        fun handleFairActionPrimary(fair: Fair, activity: FairDetailActivity, view: View) {
            val website = fair.website
            if (website.isNullOrBlank()) Toast.makeText(activity, "No website listed", Toast.LENGTH_SHORT).show()
            else startOrSay(activity, Intent(Intent.ACTION_VIEW, fair.websiteUri()))
        }

        /** Bookmark: the fair goes on the calendar. */
        @JvmStatic
        fun handleFairActionSecondary(fair: Fair, activity: FairDetailActivity, view: View) {
            // addFairBookmark suspends, so the toast appears only after it returns. lifecycleScope
            // cancels the work if the activity is destroyed first.
            activity.lifecycleScope.launch {
                AppPrefs.addFairBookmark(activity, fair)
                Toast.makeText(activity, "${fair.name ?: "Fair"} added to your calendar", Toast.LENGTH_SHORT).show()
            }
        }

        /** Directions: a map at the fair's coordinates, or a search for its address. */
        @JvmStatic
        fun handleFairActionTertiary(fair: Fair, activity: FairDetailActivity, view: View) {
            // The search text is the name and location joined by a comma and URL-encoded, for
            // example "Oak Faire, 1 Main St, Austin, TX 78701".
            val query = Uri.encode(listOfNotNull(fair.name, fairLocation(fair)).joinToString(", "))
            // Without both coordinates, geo:0,0 with a q parameter asks the map app to search for
            // the text instead of a point.
            val uri = if (fair.latitude != null && fair.longitude != null) "geo:${fair.latitude},${fair.longitude}?q=$query" else "geo:0,0?q=$query"
            startOrSay(activity, Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        }

        /** Update Info: the fair update form on the main screen. */
        @JvmStatic
        fun handleFairActionExtra(fair: Fair, activity: FairDetailActivity, view: View) {
            // The route carries the fair's id. For example, fair 42 opens "fair_update/42".
            activity.startActivity(mainScreenIntent(activity, "fair_update/${fair.id}"))
        }

        /** A tap on the image switches between the cropped banner and the whole image. */
        @JvmStatic
        fun onFairImageClick(activity: FairDetailActivity, fair: Fair, imageView: ImageView, view: View) {
            // Any scale type other than CENTER_CROP, including the layout's first one, switches to
            // CENTER_CROP on the first tap.
            imageView.scaleType = if (imageView.scaleType == ImageView.ScaleType.CENTER_CROP) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        }

        /** Shows all weekends or only the first two. */
        @JvmStatic
        fun onDetailTextClick(dates: TextView, toggle: TextView, activity: FairDetailActivity, view: View) {
            // Any limit other than Int.MAX_VALUE counts as collapsed. The first tap therefore
            // expands the dates whatever maxLines the layout set, and the next tap goes back to
            // two lines.
            val expand = dates.maxLines != Int.MAX_VALUE
            dates.maxLines = if (expand) Int.MAX_VALUE else 2
            toggle.text = if (expand) "Show fewer" else "Show all weekends"
        }

        /**
         * A missing handler app, such as no browser or map app, gives a toast instead of a crash.
         */
        private fun startOrSay(activity: FairDetailActivity, intent: Intent) {
            try {
                activity.startActivity(intent)
            } catch (_: ActivityNotFoundException) {
                Toast.makeText(activity, "No app can open this", Toast.LENGTH_SHORT).show()
            }
        }
    }
}

/** Back, Home and Feedback (the feedback dialog names this screen). */
@Composable
private fun DetailFooter(activity: FairDetailActivity) {
    // remember keeps the open dialog across recompositions but not across a configuration change.
    val showFeedback = remember { mutableStateOf(false) }
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        TextButton(onClick = { FairDetailSupplier(activity, 0).invoke() }) { Text("Back", color = Color.White) }
        TextButton(onClick = { FairDetailSupplier(activity, 1).invoke() }) { Text("Home", color = Color.White) }
        Button(onClick = { showFeedback.value = true }, content = ComposableSingletonsFairDetailActivity.feedbackButtonContent)
    }
    if (showFeedback.value) {
        // The dialog stays open while the flag is true, and dismissing it sets the flag back to
        // false.
        FeedbackDialog("FairDetailActivity", onDismiss = { showFeedback.value = false })
    }
}
