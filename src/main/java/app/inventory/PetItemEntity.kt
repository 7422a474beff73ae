package app.inventory

/** An item as a list of a pet's items shows it; the id marks the one being handled. */
data class PetItemEntity(val id: Int)
