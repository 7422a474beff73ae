/*
 * Shows the result of a fair check-in: onCreate picks a fair from the intent and draws a white
 * column with a short welcome summary followed by the fair's full details. It first decodes the
 * fair from a JSON extra with Gson. When that yields null, fairFromIntent loads it by numeric id
 * through FairRepository, and the column stays empty while the load runs or if it fails.
 * FairInfoContent can also show a quest prompt whose button hands the fair to FairViewModel.
 * FairDetailContent opens a maps search or the website when those lines are tapped.
 */
package fair.quest.fairquest.profile_character.CheckIn

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.gson.Gson
import fair.quest.fairquest.fair_and_filters.Fair
import fair.quest.fairquest.fair_and_filters.websiteUri
import fair.quest.fairquest.fair_and_filters.FairRepository
import androidx.compose.runtime.produceState
import fair.quest.fairquest.profile_character.games.photoquest.FairViewModel

class CheckInResultsActivity : ComponentActivity() {

  /**
   * Lists the fair's name, address, website and week date ranges. Tapping the name starts a maps
   * search, and tapping the website starts an ACTION_VIEW intent, both launched from the
   * composition's context.
   */
  @Composable
  fun FairDetailContent(fair: Fair) {
   val context = LocalContext.current
   Column(
    modifier =
     Modifier.fillMaxWidth()
      .padding(start = 16.dp, end = 0.dp, top = 0.dp, bottom = 40.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    horizontalAlignment = Alignment.Start) {
     // Basic Info Section
     Text(
      fair.name.orEmpty(),
          modifier =
           Modifier.clickable(
                onClick = ({
                  // Look up the fair's address in a maps app
                  val query = Uri.encode("${fair.address}, ${fair.city}, ${fair.state} ${fair.zip}")
                  // The "geo:0,0?q=" form asks a maps app to search for the text rather than
                  // center on coordinates. Uri.encode escapes the spaces and commas, so the whole
                  // address stays one query value.
                  context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$query")))
                }))
            .padding(vertical = 4.dp),
          color = Color.Black,
          fontSize = 20.sp)
      Text("Address: ${fair.address}", color = Color.Black, fontSize = 16.sp)
      Text("City/State/Zip: ${fair.city}, ${fair.state} ${fair.zip}", color = Color.Black, fontSize = 16.sp)

      // Optional: Website
      if (!fair.website.isNullOrEmpty()) {
       // This is shown only when a website is present; one without a scheme opens as https.
       Text(
           "Website: ${fair.website}",
           modifier =
            Modifier.clickable(
                 onClick = ({
                   context.startActivity(Intent(Intent.ACTION_VIEW, fair.websiteUri()))
                 })),
           color = Color(0xFF1A73E8),
           fontSize = 16.sp)
      }

      Divider(thickness = 1.dp, color = Color.DarkGray)

      // Fair Dates Section
      Text("Fair Dates", color = Color.Black, fontSize = 18.sp)
      // Week 1 comes from the base start and end dates and is printed without any check, while
      // weeks 2 to 8 below are optional.
      Text("Week 1: ${fair.startDate} to ${fair.endDate}", color = Color.Black, fontSize = 16.sp)

      // Loop over Weeks 2-8, looked up by property name, if not null/blank
      (2..8).forEach { weekNum ->
       val startKey = "week${weekNum}StartDate"
       val endKey = "week${weekNum}EndDate"

       // Each date is looked up by member name through Kotlin reflection. If Fair has no such
       // member, or its value is not a String, as? gives null and that week is skipped. For
       // example, weekNum 3 looks for week3StartDate and week3EndDate.
       val startDate = Fair::class.members.find { it.name == startKey }?.call(fair) as? String
       val endDate = Fair::class.members.find { it.name == endKey }?.call(fair) as? String

       // A week line appears only when both ends are non-blank, so a week with a start date but an
       // empty end date is left out.
       if (!startDate.isNullOrBlank() && !endDate.isNullOrBlank()) {
        Text("Week $weekNum: $startDate to $endDate", color = Color.Black, fontSize = 16.sp)
       }
      }
     }
    }

  /**
   * Shows a welcome line, the base dates, and the city and state. Only when questFair is non-null
   * does it add a quest prompt naming questFair and an Accept Quest button.
   */
  @Composable
  fun FairInfoContent(fair: Fair, questFair: Fair?) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val keyboardUtils = LocalSoftwareKeyboardController.current
    DisposableEffect(Unit) {

      onDispose {

      }
    }
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 0.dp, end=0.dp,bottom=0.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.Start
    ) {
      // Location and Info
      Text("Welcome to ${fair.name}!", color = Color.Black, fontSize = 20.sp)
      Text("Dates: ${fair.startDate} to ${fair.endDate}", color = Color.Black, fontSize = 16.sp)
      Text("Location: ${fair.city}, ${fair.state}", color = Color.Black, fontSize = 16.sp)

      Divider(thickness = 1.dp, color = Color.DarkGray)

      if (questFair != null) {
        // Quest Section
        Text("\ud83e\udded Today's Guild Orders: Main Quest", color = Color.Black, fontSize = 18.sp)
        Text(
          "\ud83d\udd0d Quest: Merchant\u2019s Mystery",
          color = Color.Black,
          fontSize = 16.sp
        )
        Text(
          "Seek out ${questFair.name}, earn their trust... and they may whisper a secret.",
          color = Color.Black,
          fontSize = 16.sp
        )

        // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, here the
        // activity, so recompositions reuse the same FairViewModel.
        val viewModel = viewModel<FairViewModel>()

        Button(
          onClick = {
            viewModel.nextQuest(fair, context)
          },
          colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE65100))
        ) {
          Text("Accept Quest", color = Color.Black)
        }
      }
    }
  }

  /**
   * The fair the check-in paths name by its id (extra "FAIR_ID"), loaded from the backend; null
   * while loading, or when there is no such fair.
   */
  @Composable
  fun fairFromIntent(): Fair? {
    // -1 is the default when the extra is absent and counts as no id, so the result stays null and
    // no fetch is made.
    val fairId = intent.getIntExtra("FAIR_ID", -1)
    // produceState starts at null and reruns its block when fairId changes. runCatching turns any
    // fetch failure into null, so the screen shows nothing instead of throwing.
    val fair = produceState<Fair?>(null, fairId) {
      if (fairId != -1) value = runCatching { FairRepository.fetchFairByIdSuspend(fairId) }.getOrNull()
    }
    return fair.value
  }

  /** The fair summary under the name compiled callers use. */
  @Composable
  fun fairInfoContent(fair: Fair, questFair: Fair?) = FairInfoContent(fair, questFair)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Content draws behind the system bars, which are painted black to match.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.Black.toArgb()
    window.navigationBarColor = Color.Black.toArgb()
    setContent {
      // Gson.fromJson returns null for a null string, so a missing "PLACEMARKER" extra falls
      // through the elvis to the id lookup.
      val fairJson = intent.getStringExtra("PLACEMARKER")
      val checkInFair = Gson().fromJson(fairJson, Fair::class.java) ?: fairFromIntent()

      Column(
        modifier =
          Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.20f + 0.60f)
            .background(color = Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        if (checkInFair != null) {
          // questFair is null here, so on this screen the summary shows without the quest section.
          FairInfoContent(checkInFair, null)
          FairDetailContent(checkInFair)
        }
      }
    }
  }

  companion object {
    /** Compose stability markers that compiled callers read. */
    @JvmField val stability = 0
    @JvmField val stable = 0
    @JvmField val STABLE = 0
  }
}
