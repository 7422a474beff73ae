/*
 * Returns the shared FairPhotoCheckinSerializer instance as the serializer for this route type.
 */
package app.camera;

import kotlinx.serialization.KSerializer;

public final class RouteSerializerHolder {
    public final KSerializer serializer() {
        return FairPhotoCheckinSerializer.INSTANCE;
    }
}
