package talvivo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Title and text of the tutorial's welcome dialog. */
object OnboardingTexts {
    @Composable
    fun title() {
        Text("Welcome to FairQuest!")
    }

    @Composable
    fun text() {
        Text("Take a short tour of your home base: search, profile, fairs by month, state and nearby, the weather and your socials.")
    }
}
