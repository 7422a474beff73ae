/*
 * Binds a list of Fair records to the rows of a RecyclerView. Each row shows the fair's name, the
 * weeks it runs and its address, plus a banner loaded from the fair's image URL, with the bundled
 * banner resource as the fallback. onCreateViewHolder inflates a row, FairViewHolder looks up its
 * views once, and onBindViewHolder fills them from the fair at the given position. Tapping the
 * name, the banner or the no-image overlay starts FairDetailActivity with the fair's id under the
 * FAIR_ID extra. updateData swaps in a whole new list and redraws every row.
 */
package fair.quest.fairquest.fair_and_filters

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import fair.quest.fairquest.R

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * fairs is a var so that updateData can replace it; the adapter indexes this list directly, so its
 * size must not change unless a notify call follows.
 */
class FairAdapter(private var fairs: List<Fair>) :
    RecyclerView.Adapter<FairAdapter.FairViewHolder>() {

    /**
     * Holds the row's views, found once when the row is inflated, so that each later bind reuses
     * them instead of searching the view tree again.
     */
    inner class FairViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivBanner: ImageView = itemView.findViewById(R.id.iv_fair_banner)
        /**
         * Visible over the banner only when the fair has no image URL.
         */
        val tvNoImageOverlay: TextView = itemView.findViewById(R.id.tv_no_image_placeholder)

        val tvFairName: TextView = itemView.findViewById(R.id.tv_fair_name)
        val tvFairDates: TextView = itemView.findViewById(R.id.tv_fair_dates)
        val tvFairAddress: TextView = itemView.findViewById(R.id.tv_fair_address)
        val tvFairCityStateZip: TextView = itemView.findViewById(R.id.tv_fair_city_state_zip)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FairViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so that the layout's params apply.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_fair, parent, false)
        return FairViewHolder(view)    }

    override fun onBindViewHolder(holder: FairViewHolder, position: Int) {



        val fair = fairs[position]


        holder.tvFairName.text = fair.name

        // Listeners are set again on every bind because holders are recycled, and a listener left
        // from an earlier bind would open the fair this row showed before.
        val clickListener = View.OnClickListener {
            FairAdapter.openFairDetailWithContext(holder, fair, it)
        }
        holder.tvFairName.setOnClickListener(clickListener)
        holder.tvFairDates.text = getAllWeeksDisplay(fair)
        holder.tvFairAddress.text = fair.address

        // Null parts become empty strings but the separators stay, so a fair with only the state
        // CA shows ", CA ".
        holder.tvFairCityStateZip.text = "${fair.city ?: ""}, ${fair.state ?: ""} ${fair.zip ?: ""}"



        if (fair.imageUrl.isNullOrEmpty()) {
            // Clearing cancels any Glide load still pending for this recycled view; such a load
            // could otherwise finish later and replace the fallback banner.
            Glide.with(holder.itemView.context).clear(holder.ivBanner)
            holder.ivBanner.setImageResource(fair.bannerResId)
            holder.tvNoImageOverlay.visibility = View.VISIBLE
        } else {
            // The bundled banner shows while the image loads and stays in place if the load fails.
            Glide.with(holder.itemView.context)
                .load(fair.imageUrl).placeholder(fair.bannerResId)
                .error(fair.bannerResId)
                .into(holder.ivBanner)
            holder.tvNoImageOverlay.visibility = View.GONE
        }


        val bannerClickListener = View.OnClickListener {
            FairAdapter.openFairDetail(holder, fair, it)
        }
        holder.ivBanner.setOnClickListener(bannerClickListener)
        val overlayClickListener = View.OnClickListener {
            openFairDetail(holder, fair, it)
        }
        holder.tvNoImageOverlay.setOnClickListener(overlayClickListener)
    }

    override fun getItemCount(): Int = fairs.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newData: List<Fair>) {
        this.fairs = newData
        notifyDataSetChanged()
    }
    /**
     * Turns a yyyy-MM-dd string into MM-dd-yy, so the year keeps only its last two digits; null,
     * empty or unparseable input yields NA, so a row never shows a raw date string.
     */
    private fun formatDate(dateStr: String?): String {
        if (dateStr.isNullOrEmpty()) {
            return "NA" // Placeholder if the date string is null or empty
        }
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outputFormat = SimpleDateFormat("MM-dd-yy", Locale.getDefault())
            val date = inputFormat.parse(dateStr)
            date?.let { outputFormat.format(it) } ?: "NA"
        } catch (_: Exception) {
            "NA" // Placeholder in case of any parsing error
        }
    }

    /**
     * Week 1 always appears, even when both its dates are missing (it then reads NA - NA). Weeks 2
     * and 3 appear when either of their dates is non-empty, and a missing half shows NA: a fair
     * with only a week 2 start gives "Week 2:" and then "<start> - NA". Each label sits on its own
     * line above its range.
     */
    private fun getAllWeeksDisplay(fair: Fair): String {
        val parts = mutableListOf<String>()
        parts.add("Week 1:" + "\n" + "${formatDate(fair.startDate)} - ${formatDate(fair.endDate)}")
        if (!fair.week2StartDate.isNullOrEmpty() || !fair.week2EndDate.isNullOrEmpty()) {
            parts.add("Week 2:" + "\n" + "${formatDate(fair.week2StartDate)} - ${formatDate(fair.week2EndDate)}")
        }
        if (!fair.week3StartDate.isNullOrEmpty() || !fair.week3EndDate.isNullOrEmpty()) {
            parts.add("Week 3:" + "\n" + "${formatDate(fair.week3StartDate)} - ${formatDate(fair.week3EndDate)}")
        }
        return parts.joinToString(separator = "\n")
    }

    companion object {
        /**
         * Builds an intent for FairDetailActivity carrying the fair's id as the FAIR_ID extra and
         * starts it from the row's context.
         */
        private fun openFairDetail(
            holder: FairAdapter.FairViewHolder,
            fair: Fair,
            view: View
        ) {
            val context = holder.itemView.context
            val intent = Intent(
                context,
                FairDetailActivity::class.java
            )
            intent.putExtra("FAIR_ID", fair.id)
            context.startActivity(intent)
        }

        /**
         * Builds the same FAIR_ID intent as openFairDetail and starts it from the row's context.
         */
        private fun openFairDetailWithContext(
            holder: FairAdapter.FairViewHolder,
            fair: Fair,
            view: View
        ) {
            val intent = Intent(
                holder.itemView.context,
                FairDetailActivity::class.java
            )
            intent.putExtra("FAIR_ID", fair.id)
            holder.itemView.context.startActivity(intent)
        }

        /** Name tap (FairAdapterClickListener case 0). */
        @JvmStatic
        fun onViewHolderClick(holder: FairAdapter.FairViewHolder, fair: Fair, view: View) = openFairDetailWithContext(holder, fair, view)

        /** Banner or overlay tap (FairAdapterClickListener other cases). */
        @JvmStatic
        fun onBindClick(holder: FairAdapter.FairViewHolder, fair: Fair, view: View) = openFairDetail(holder, fair, view)
    }
}
