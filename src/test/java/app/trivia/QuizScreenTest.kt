/*
 * Seeds two trivia questions into TestBackend before the class runs, then opens the "quiz" route
 * at a fixed screen size. It answers the questions through the UI, the first one right and the
 * second wrong, and checks the score and the reveal text after each. After Finish Quiz, the Test
 * Ad text is what the test waits for.
 */
package app.trivia

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.gson.JsonObject
import fair.quest.fairquest.AppStart
import fair.quest.fairquest.AppStart.awaitText
import fair.quest.fairquest.CleanStores
import fair.quest.fairquest.TestBackend
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The quiz (route "quiz"): the backend's questions, answered and scored; finishing goes back home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class QuizScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() {
            val backend = TestBackend.start()
            backend.insert("trivia_questions", question(1, "Who painted the Mona Lisa?", listOf("Leonardo da Vinci", "Michelangelo", "Raphael", "Donatello"), "Leonardo da Vinci"))
            backend.insert("trivia_questions", question(2, "What is a jester's hat called?", listOf("Coxcomb", "Mitre", "Tricorn", "Cloche"), "Coxcomb"))
        }
        @AfterClass @JvmStatic fun stopBackend() { TestBackend.stop() }

        /**
         * Builds a row with the columns the quiz reads; the options become option_a to option_d by
         * index, so at most four options fit.
         */
        private fun question(id: Int, text: String, options: List<String>, answer: String) = JsonObject().apply {
            addProperty("id", id); addProperty("question", text); addProperty("correct_answer", answer)
            options.forEachIndexed { i, o -> addProperty("option_" + "abcd"[i], o) }
        }
    }

    @get:Rule val stores = CleanStores()
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun answersAreMarkedAndScoredUntilTheQuizIsDone() {
        AppStart.openRoute("quiz").use {
            compose.awaitText("Who painted the Mona Lisa?")
            compose.onNodeWithText("Question 1 of 2").assertExists()
            compose.onNodeWithText("Leonardo da Vinci").performClick()
            compose.awaitText("Correct!")
            // The total counts every question from the start, so it reads 1 / 2 after the first
            // answer.
            compose.onNodeWithText("Score: 1 / 2").assertExists()

            compose.onNodeWithText("Next Question").performClick()
            compose.awaitText("What is a jester's hat called?")
            compose.onNodeWithText("Mitre").performClick()
            compose.awaitText("Wrong! The answer was Coxcomb.")
            // A wrong answer leaves the score at 1.
            compose.onNodeWithText("Score: 1 / 2").assertExists()
            compose.onNodeWithText("Finish Quiz").performClick()
            compose.awaitText("Test Ad")
            // The finish button being gone shows that the quiz has left the screen.
            compose.onNodeWithText("Finish Quiz").assertDoesNotExist()
        }
    }
}
