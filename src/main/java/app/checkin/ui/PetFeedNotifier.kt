package app.checkin.ui

/** A side bar item's click handler (ActionRunner; the label only names the item). */
@Suppress("UNCHECKED_CAST")
fun PetFeedNotifier(label: String, onClick: () -> Unit): () -> Unit = ActionRunner(label, onClick) as () -> Unit
