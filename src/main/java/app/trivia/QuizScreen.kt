package app.trivia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.screens.AppPrefs
import app.screens.UserDataStore

/** The store the quiz is given, under the name the navigation graph passes it. */
val QuizDefaults: UserDataStore = AppPrefs

/** The quiz under the name the navigation graph calls; a null model gets a new one. */
@Composable
fun QuizScreen(viewModel: TriviaViewModel?, userDataStore: UserDataStore, onQuizComplete: () -> Any?) {
    val model = viewModel ?: remember { TriviaViewModel() }
    TriviaQuizScreen(viewModel = model, userDataStore = userDataStore, onQuizComplete = { onQuizComplete() })
}
