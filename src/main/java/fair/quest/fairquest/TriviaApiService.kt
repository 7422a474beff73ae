package fair.quest.fairquest

/** The trivia questions' REST service; its calls come with the quiz. */
interface TriviaApiService
