package app.pets

/**
 * A pet of the adoption catalogue: its name and sprite. The id is the sprite id as text; it is the
 * imageResId segment of the naming route "name_pet/{petName}/{imageResId}/{type}".
 */
data class Pet(val name: String, val imageRes: Int) {
    @JvmField val id: String = imageRes.toString()
}
