/*
 * Encodes and decodes UserFeedback as a structure of three string elements: screen_triggered,
 * feedback_text and user_email, in that index order. Serialization writes all three fields every
 * time. Deserialization reads the elements in whatever order the decoder reports them and records
 * in a bit mask which ones arrived. It then passes the mask and the possibly-null values to the
 * UserFeedback constructor.
 */
package app.feedback

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object UserFeedbackSerializer : GeneratedSerializer<UserFeedback> {
    /**
     * The order of the elements here fixes the indices 0, 1 and 2 used by serialize and
     * deserialize. Reordering these lines changes which field each index maps to.
     */
    override val descriptor : SerialDescriptor = buildClassSerialDescriptor("fair.quest.fairquest.screens.UserFeedback") {
        element("screen_triggered", String.serializer().descriptor)
        element("feedback_text", String.serializer().descriptor)
        element("user_email", String.serializer().descriptor)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), String.serializer())
    }
    override fun deserialize(decoder: Decoder): UserFeedback {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        var screenTriggered: String? = null
        // Bits 1, 2 and 4 mark screen_triggered, feedback_text and user_email as seen. A payload
        // with only the first and last fields gives a mask of 5.
        var bitMask = 0
        var feedbackText: String? = null
        var userEmail: String? = null
        var i = 1
        while (i != 0) {
            // The decoder returns -1 once the structure has no more elements, which ends the loop.
            // Any index outside 0 to 2 aborts decoding with a SerializationException.
            val n = input.decodeElementIndex(desc)
            when (n) {
                0 -> {
                    screenTriggered = input.decodeStringElement(desc, 0)
                    bitMask = bitMask or 1
                }
                1 -> {
                    feedbackText = input.decodeStringElement(desc, 1)
                    bitMask = bitMask or 2
                }
                2 -> {
                    userEmail = input.decodeStringElement(desc, 2)
                    bitMask = bitMask or 4
                }
                -1 -> i = 0
                else -> throw SerializationException("Unknown field index $n")
            }
        }
        input.endStructure(desc)
        return UserFeedback(bitMask, screenTriggered, feedbackText, userEmail)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    override fun serialize(encoder: Encoder, value: UserFeedback) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, value.screenTriggered)
        output.encodeStringElement(desc, 1, value.feedbackText)
        output.encodeStringElement(desc, 2, value.userEmail)
        output.endStructure(desc)
    }
}
