package app.pets

/** The kinds of pet; hungerRate is how much hunger a pet of the kind loses per minute. */
enum class PetKind(val hungerRate: Float) {
    MUSHROOM(0.05f)
}
