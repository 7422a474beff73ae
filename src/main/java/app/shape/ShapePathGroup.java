/*
 * Groups the shape drawables recorded for one corner or one edge together with their own
 * transform. Drawing the group draws each element in list order with the stored transform, not the
 * matrix passed in.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import shadow.ShadowRenderState;

import java.util.ArrayList;
import java.util.Iterator;

public final class ShapePathGroup extends ShapeDrawable {
    /**
     * Each element must be a ShapeDrawable, or the cast in draw fails.
     */
    public final ArrayList shapes;
    public final Matrix matrix;

    public ShapePathGroup(ArrayList paths, Matrix transform) {
        shapes = paths;
        matrix = transform;
    }

    @Override
    public final void draw(Matrix matrix, ShadowRenderState state, int shadowElevation, Canvas canvas) {
        for (Iterator iterator = shapes.iterator(); iterator.hasNext(); ) {
            ShapeDrawable shapeElement = (ShapeDrawable) iterator.next();
            shapeElement.draw(this.matrix, state, shadowElevation, canvas);
        }
    }
}
