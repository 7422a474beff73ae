/*
 * Serializes SupabaseUserUpload by hand with kotlinx.serialization, mapping eleven fields by index
 * to snake_case names. The descriptor fixes the names and which elements are optional, and
 * childSerializers gives their types in the same index order. deserialize collects values together
 * with a bitmask of the elements it saw and hands both to the class constructor. serialize writes
 * elements in index order, leaving out null optional ones unless the format asks for defaults. The
 * file-level annotations allow the plugin's internal types to be used here.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Being a GeneratedSerializer lets the descriptor, which receives this, take its element
 * descriptors from childSerializers.
 */
object SupabaseUserUploadSerializer : GeneratedSerializer<SupabaseUserUpload> {
    /**
     * The count of 11 must equal the number of addElement calls and the size of childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("fair.quest.fairquest.profile_character.SupabaseUserUpload", this, 11).apply {
        // The second argument is the optional flag, and only the last three elements set it.
        addElement("id", false)
        addElement("username", false)
        addElement("character_class", false)
        addElement("character_clan", false)
        addElement("character_alignment", false)
        addElement("profile_image_url", false)
        addElement("email", false)
        addElement("level", false)
        addElement("last_login", true) // Mark as optional
        addElement("account_type", true)
        addElement("app_link_sent", true)
    }

    /**
     * Position i here must describe element i of the descriptor. Index 5 is nullable but not
     * optional, so it may hold null while still being listed as required.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer(),
        Int.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): SupabaseUserUpload {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)

        var id: String? = null
        var username: String? = null
        var characterClass: String? = null
        var characterClan: String? = null
        var characterAlignment: String? = null
        var profileImageUrl: String? = null
        var email: String? = null
        // Int cannot start as null, so 0 is only a placeholder, and whether level arrived is
        // recorded by bit 0x80 alone.
        var level: Int = 0
        var lastLogin: String? = null
        var accountType: String? = null
        var appLinkSent: Boolean? = null
        // Bit i is set once element i is read. For example, all eight required fields plus
        // last_login give 0xFF or 0x100, which is 0x1FF.
        var seen1 = 0

        loop@ while (true) {
            // Indices arrive in whatever order the format yields them, and any index outside 0..10
            // throws.
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    id = dec.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    username = dec.decodeStringElement(descriptor, 1)
                    seen1 = seen1 or 0x2
                }
                2 -> {
                    characterClass = dec.decodeStringElement(descriptor, 2)
                    seen1 = seen1 or 0x4
                }
                3 -> {
                    characterClan = dec.decodeStringElement(descriptor, 3)
                    seen1 = seen1 or 0x8
                }
                4 -> {
                    characterAlignment = dec.decodeStringElement(descriptor, 4)
                    seen1 = seen1 or 0x10
                }
                5 -> {
                    // The current value is passed as the previous value, which decoders may use
                    // when merging.
                    profileImageUrl = dec.decodeNullableSerializableElement(descriptor, 5, String.serializer(), profileImageUrl)
                    seen1 = seen1 or 0x20
                }
                6 -> {
                    email = dec.decodeStringElement(descriptor, 6)
                    seen1 = seen1 or 0x40
                }
                7 -> {
                    level = dec.decodeIntElement(descriptor, 7)
                    seen1 = seen1 or 0x80
                }
                8 -> {
                    lastLogin = dec.decodeNullableSerializableElement(descriptor, 8, String.serializer(), lastLogin)
                    seen1 = seen1 or 0x100
                }
                9 -> {
                    accountType = dec.decodeNullableSerializableElement(descriptor, 9, String.serializer(), accountType)
                    seen1 = seen1 or 0x200
                }
                10 -> {
                    appLinkSent = dec.decodeNullableSerializableElement(descriptor, 10, Boolean.serializer(), appLinkSent)
                    seen1 = seen1 or 0x400
                }
                else -> throw UnknownFieldException(index)
            }
        }

        dec.endStructure(descriptor)
        // Elements that were never seen are passed as null (or 0 for level), with seen1 recording
        // which ones were present.
        return SupabaseUserUpload(
            seen1, id, username, characterClass, characterClan, characterAlignment, profileImageUrl,
            email, level, lastLogin, accountType, appLinkSent)
    }

    override fun serialize(encoder: Encoder, value: SupabaseUserUpload) {
        val comp: CompositeEncoder = encoder.beginStructure(descriptor)

        // Elements 0 to 7 are always written, null profile_image_url included.
        comp.encodeStringElement(descriptor, 0, value.id)
        comp.encodeStringElement(descriptor, 1, value.username)
        comp.encodeStringElement(descriptor, 2, value.character_class)
        comp.encodeStringElement(descriptor, 3, value.character_clan)
        comp.encodeStringElement(descriptor, 4, value.character_alignment)
        comp.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.profile_image_url)
        comp.encodeStringElement(descriptor, 6, value.email)
        comp.encodeIntElement(descriptor, 7, value.level)
        // With defaults not requested, a null last_login is omitted entirely. With defaults
        // requested, it is written as an explicit null.
        if (comp.shouldEncodeElementDefault(descriptor, 8) || value.last_login != null) {
            comp.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.last_login)
        }
        if (comp.shouldEncodeElementDefault(descriptor, 9) || value.account_type != null) {
            comp.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.account_type)
        }
        if (comp.shouldEncodeElementDefault(descriptor, 10) || value.app_link_sent != null) {
            comp.encodeNullableSerializableElement(descriptor, 10, Boolean.serializer(), value.app_link_sent)
        }
        comp.endStructure(descriptor)
    }
}
