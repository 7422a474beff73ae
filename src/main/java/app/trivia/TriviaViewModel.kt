package app.trivia

import android.util.Log
import androidx.lifecycle.ViewModel
import app.screens.ApiServiceFactory

/** Loads the quiz's questions from the backend. */
class TriviaViewModel : ViewModel() {
    /**
     * The questions, each a map with "question", "option_a".."option_d" and "correct_answer"
     * (missing values left out); an empty list when the backend cannot be reached.
     */
    suspend fun loadQuestions(): List<Map<String, String>> = try {
        ApiServiceFactory.getTriviaApi().getQuestions().map { row ->
            row.filterValues { it != null }.mapValues { it.value!! }
        }
    } catch (e: Exception) {
        Log.e("Trivia", "Could not load the questions: ${e.message}")
        emptyList()
    }
}

/** The choices of a question, in order (blank ones left out). */
fun answerOptions(question: Map<String, String>): List<String> =
    listOf("option_a", "option_b", "option_c", "option_d").mapNotNull { question[it]?.takeIf(String::isNotBlank) }
