/*
 * Converts CharacterProfile to and from any kotlinx.serialization format by mapping its fourteen
 * properties to snake_case element names. The descriptor fixes each element's name and index.
 * childSerializers, deserialize and serialize all address elements by those same indexes, so the
 * four must change together. Decoding takes elements in whatever order the format yields them and
 * records each one seen in a bitmask, then rejects input that lacks any of the first five.
 * Encoding always writes the first five and skips later ones that still hold their default, unless
 * the format asks for defaults.
 */
package app.profile

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The opt-in is required because GeneratedSerializer, PluginGeneratedSerialDescriptor and
 * throwMissingFieldException belong to the library's internal API.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CharacterProfileSerializer: GeneratedSerializer<CharacterProfile> {
    /**
     * The count 14 must equal the number of addElement calls. The boolean marks an element
     * optional, meaning input may omit it.
     */
    override val descriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("fair.quest.fairquest.profile_character.CharacterProfile", this, 14).apply{
        addElement("id", false)
        addElement("username", false)
        addElement("character_class", false)
        addElement("character_clan", false)
        addElement("character_alignment", false)
        // Elements 5 to 13 are optional. Their defaults in deserialize and the skip tests in
        // serialize must agree: null, level 1, empty email, and zero tokens and points.
        addElement("profile_image_url", true)
        addElement("level", true)
        addElement("last_login", true)
        addElement("email", true)
        addElement("account_type", true)
        addElement("app_link_sent", true)
        addElement("tokens", true)
        addElement("points", true)
        addElement("fcm_token", true)
    }
    /**
     * The serializers are listed in element-index order. Entries 2 to 4 are nullable though those
     * elements are required, so their keys must be present but may hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer(),
            String.serializer().nullable,
            String.serializer(),
            String.serializer().nullable,
            Boolean.serializer().nullable,
            Int.serializer(),
            Int.serializer(),
            String.serializer().nullable,
        )
    }
    override fun deserialize(decoder: Decoder): CharacterProfile {
        val b = descriptor
        val composite = decoder.beginStructure(b)
        // Bit n of index is set once element n has been read. i keeps the loop running until the
        // structure ends.
        var index = 0
        var i = true
        var id: String? = null
        var name: String? = null
        var classType: String? = null
        var clan: String? = null
        var alignment: String? = null
        var profileImageUrl: String? = null
        // Absent optional fields keep the defaults of CharacterProfile
        var level = 1
        var lastLoginTimestamp: String? = null
        var email = ""
        var accountType: String? = null
        var appLinkSent: Boolean? = null
        var tokens = 0
        var points = 0
        var fcmToken: String? = null
        while (i){
            // Indexes arrive in input order, and -1 means the structure is finished. A repeated
            // key overwrites the variable and sets the same bit again. An index past 13 throws
            // UnknownFieldException.
            when (val i2 = composite.decodeElementIndex(b)){
                -1 -> i = false
                0 -> {id = composite.decodeStringElement(b, 0); index = index or 1}
                1 -> {name = composite.decodeStringElement(b, 1); index = index or 2}
                // The current value is passed as the old value, which a format may use when the
                // same key appears twice.
                2 -> {classType = composite.decodeNullableSerializableElement(b, 2, String.serializer(), classType) as String?; index = index or 4}
                3 -> {clan = composite.decodeNullableSerializableElement(b, 3, String.serializer(), clan) as String?; index = index or 8}
                4 -> {alignment = composite.decodeNullableSerializableElement(b, 4, String.serializer(), alignment) as String?; index = index or 0x10}
                5 -> {profileImageUrl = composite.decodeNullableSerializableElement(b, 5, String.serializer(), profileImageUrl) as String?; index = index or 0x20}
                6 -> {level = composite.decodeIntElement(b, 6); index = index or 0x40}
                7 -> {lastLoginTimestamp = composite.decodeNullableSerializableElement(b, 7, String.serializer(), lastLoginTimestamp) as String?; index = index or 0x80}
                8 -> {email = composite.decodeStringElement(b, 8); index = index or 0x100}
                9 -> {accountType = composite.decodeNullableSerializableElement(b, 9, String.serializer(), accountType) as String?; index = index or 0x200}
                10 -> {appLinkSent = composite.decodeNullableSerializableElement(b, 10, Boolean.serializer(), appLinkSent) as Boolean?; index = index or 0x400}
                11 -> {tokens = composite.decodeIntElement(b, 11); index = index or 0x800}
                12 -> {points = composite.decodeIntElement(b, 12); index = index or 0x1000}
                13 -> {fcmToken = composite.decodeNullableSerializableElement(b, 13, String.serializer(), fcmToken) as String?; index = index or 0x2000}
                else -> throw UnknownFieldException(i2)
            }
        }
        // The structure is closed before validation, so the decoder has consumed the whole object
        // even when the mask check then throws.
        composite.endStructure(b)
        // The first five elements are required
        if ((index and 0x1f) != 0x1f) throwMissingFieldException(index, 0x1f, b)
        // Example: input with character_alignment missing leaves the mask at 0x0f, so the check
        // above throws. Once the check passes, bits 0 and 1 prove that id and name were assigned,
        // so neither !! can fail.
        return CharacterProfile(id!!, name!!, classType, clan, alignment, profileImageUrl, level, lastLoginTimestamp, email, accountType, appLinkSent, tokens, points, fcmToken)
    }
    override fun serialize(encoder: Encoder, value: CharacterProfile) {
        val b = descriptor
        val composite = encoder.beginStructure(b)
        // Elements 0 to 4 are written unconditionally, null included, to match their required
        // status on decode.
        composite.encodeStringElement(b, 0, value.id)
        composite.encodeStringElement(b, 1, value.name)
        // One String serializer is shared by every nullable string element below.
        val q2 = String.serializer()
        composite.encodeNullableSerializableElement(b, 2, q2, value.classType)
        composite.encodeNullableSerializableElement(b, 3, q2, value.clan)
        composite.encodeNullableSerializableElement(b, 4, q2, value.alignment)
        // An optional element is written only when the format requests defaults or the value
        // differs from the default that deserialize supplies. For example, level 1 is omitted and
        // level 2 is written, and decoding either output gives back the same profile.
        if (composite.shouldEncodeElementDefault(b, 5) || value.profileImageUrl != null) {composite.encodeNullableSerializableElement(b, 5, q2, value.profileImageUrl)}
        if (composite.shouldEncodeElementDefault(b, 6) || value.level != 1) {composite.encodeIntElement(b, 6, value.level)}
        if (composite.shouldEncodeElementDefault(b, 7) || value.lastLoginTimestamp != null) {composite.encodeNullableSerializableElement(b, 7, q2, value.lastLoginTimestamp)}
        if (composite.shouldEncodeElementDefault(b, 8) || value.email != "") {composite.encodeStringElement(b, 8, value.email)}
        if (composite.shouldEncodeElementDefault(b, 9) || value.accountType != null) {composite.encodeNullableSerializableElement(b, 9, q2, value.accountType)}
        if (composite.shouldEncodeElementDefault(b, 10) || value.appLinkSent != null) {composite.encodeNullableSerializableElement(b, 10, Boolean.serializer(), value.appLinkSent)}
        if (composite.shouldEncodeElementDefault(b, 11) || value.tokens != 0) {composite.encodeIntElement(b, 11, value.tokens)}
        if (composite.shouldEncodeElementDefault(b, 12) || value.points != 0) {composite.encodeIntElement(b, 12, value.points)}
        if (composite.shouldEncodeElementDefault(b, 13) || value.fcmToken != null) {composite.encodeNullableSerializableElement(b, 13, q2, value.fcmToken)}
        composite.endStructure(b)
    }
    /**
     * Empty because CharacterProfile has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
