/*
 * Supplies the shared UserFeedbackSerializer instance as the serializer for feedback data.
 */
package app.feedback;

import kotlinx.serialization.KSerializer;

public final class FeedbackSerializerHolder {
    public final KSerializer serializer() {
        return UserFeedbackSerializer.INSTANCE;
    }

}
