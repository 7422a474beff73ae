/*
 * Runs a one-pass quiz: the questions are fetched from the view model once, then shown one at a
 * time, each scoring on its first tap. All progress lives in remembered state: the list, the
 * current index, the chosen answer, the feedback text and the score. The answer buttons lock after
 * a tap. The bottom button clears the per-question state and advances, or calls onQuizComplete on
 * the last question. While the list is empty, only a loading text is drawn.
 */
package app.trivia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screens.UserDataStore

@Composable
fun TriviaQuizScreen(
    viewModel: TriviaViewModel = TriviaViewModel(),
    userDataStore: UserDataStore,
    onQuizComplete: () -> Unit
) {
    val context = LocalContext.current

    // Each question is a map read by its "question" and "correct_answer" keys; an empty list
    // doubles as the loading state.
    var questions by remember { mutableStateOf<List<Map<String, String>>>(emptyList()) }
    // Zero-based and shown plus one, so index 0 of 5 questions reads "Question 1 of 5".
    var currentQuestionIndex by remember { mutableStateOf(0) }
    // A null value means the current question is still unanswered; both the click guard and each
    // button's enabled flag test it.
    var selectedAnswer by remember { mutableStateOf<String?>(null) }
    var showFeedback by remember { mutableStateOf(false) }
    var feedbackMessage by remember { mutableStateOf("") }
    var score by remember { mutableStateOf(0) }

    // Load the questions once when the screen enters composition
    LaunchedEffect(Unit) {
        // Keying the effect on Unit runs this load only when the screen enters composition, not on
        // each recomposition caused by the state changes below.
        questions = viewModel.loadQuestions()
    }

    if (questions.isNotEmpty()) {
        // The Next button only increments while the index is below size minus one, so with an
        // unchanged list this lookup stays in range.
        val currentQuestion = questions[currentQuestionIndex]

        // UI composition for questions goes here
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(text = "Renaissance Quiz", fontSize = 24.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(16.dp))

            Text("Question ${currentQuestionIndex + 1} of ${questions.size}")
            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = currentQuestion["question"] ?: "",
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The choices. The first tap answers the question (a correct answer scores a point);
            // after that only the chosen answer stays enabled.
            answerOptions(currentQuestion).forEach { option ->
                Button(
                    onClick = {
                        if (selectedAnswer == null) {
                            selectedAnswer = option
                            // This compares by plain string equality, so an option that differs
                            // from the stored answer only in case or spacing counts as wrong.
                            val correct = currentQuestion["correct_answer"]
                            if (option == correct) {
                                // This can add at most one point per question, because the whole
                                // handler is skipped once selectedAnswer is set.
                                score++
                                feedbackMessage = "Correct!"
                            } else {
                                feedbackMessage = "Wrong! The answer was $correct."
                            }
                            showFeedback = true
                        }
                    },
                    enabled = selectedAnswer == null || selectedAnswer == option,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
                ) {
                    Text(option)
                }
            }

            if (showFeedback) {
                Text(
                    text = feedbackMessage,
                    color = if (feedbackMessage == "Correct!") Color.Green else Color.Red,
                    modifier = Modifier.padding(8.dp)
                )
            }

            // The denominator is the total number of questions, not the number answered so far.
            Text("Score: $score / ${questions.size}")

            Spacer(modifier = Modifier.height(16.dp))

            Button(
                onClick = {
                    if (currentQuestionIndex < questions.size - 1) {
                        // Resetting these three values re-enables every answer button and hides
                        // the old feedback for the next question.
                        currentQuestionIndex++
                        selectedAnswer = null
                        showFeedback = false
                        feedbackMessage = ""
                    } else {
                        // Quiz completed
                        onQuizComplete()
                    }
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                // This mirrors the branch in onClick: on the last index, for example 4 of 5
                // questions, it reads "Finish Quiz", and a tap calls onQuizComplete without
                // changing the index.
                Text(if (currentQuestionIndex == questions.size - 1) "Finish Quiz" else "Next Question")
            }
        }
    } else {
        // Loading UI placeholder
        Text("Loading trivia...", modifier = Modifier.padding(16.dp))
    }
}
