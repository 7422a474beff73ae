/*
 * Turns a shape appearance model and a bounds rectangle into one closed outline path. When clip
 * state is given, it also records each corner's and edge's shadow operations into that state.
 * buildPath first places each corner shape at its corner of the bounds, rotated by (i + 1) * 90
 * degrees. It then walks the corners clockwise from top-right, joining each one to the next with a
 * straight edge whose length is the gap between them. Edges that overlap a neighbouring corner go
 * into a separate path, which is unioned in at the end. All scratch paths, points and matrices are
 * fields reused on every call, so two calls on one instance must not overlap.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.bumptech.glide.d_2;

import state.ShapeClipState;

import java.util.ArrayList;

/** Builds the corner paths and the edge paths of a rounded rectangle shape. */
public final class CornerPathBuilder {
    /**
     * This is set to true in the constructor. It gates the overlap test that sends an edge to
     * edgePath instead of the main path.
     */
    public final boolean operationsEnabled;
    /**
     * Indexed clockwise from top-right: 0 is top-right, 1 bottom-right, 2 bottom-left and 3
     * top-left. Edge i runs from corner i to corner (i + 1) % 4.
     */
    public final ShapePath[] cornerShapes;
    /**
     * Maps a corner shape from its local frame onto its corner of the bounds: rotate by (i + 1) *
     * 90 degrees, then translate to the corner point.
     */
    public final Matrix[] cornerTransforms;
    /**
     * Places edge i at the mapped end point of corner i with that corner's rotation, so the edge's
     * local x-axis runs along that side.
     */
    public final Matrix[] edgeTransforms;
    public final PointF tempPoint;
    public final Path edgePath;
    public final Path rectPath;
    public final ShapePath edgeShape;
    /**
     * A scratch pair shared by the start-point and end-point mappings. Each use overwrites it
     * before mapping.
     */
    public final float[] tempPoints;
    public final float[] tempPoints2;
    public final Path cornerPath;
    public final Path boundsPath;

    public CornerPathBuilder() {
        operationsEnabled = true;
        cornerShapes = new ShapePath[4];
        cornerTransforms = new Matrix[4];
        edgeTransforms = new Matrix[4];
        tempPoint = new PointF();
        edgePath = new Path();
        rectPath = new Path();
        edgeShape = new ShapePath();
        tempPoints = new float[2];
        tempPoints2 = new float[2];
        cornerPath = new Path();
        boundsPath = new Path();

        // All four slots are filled up front, so buildPath can reset and reuse them without
        // allocating.
        for (int i = 0; i < 4; i++) {
            cornerShapes[i] = new ShapePath();
            cornerTransforms[i] = new Matrix();
            edgeTransforms[i] = new Matrix();
        }
    }

    public final void buildPath(
            ShapeAppearanceModel shapeAppearanceModel,
            float interpolation,
            RectF bounds,
            ShapeClipState clipState,
            Path path) {
        // The output and scratch paths are rewound first, so nothing from an earlier call carries
        // into this one.
        path.rewind();
        Path edgePath = this.edgePath;
        edgePath.rewind();
        Path rectPath = this.rectPath;
        rectPath.rewind();
        // The rectangle of the bounds. It is subtracted from the edge path of any edge that
        // overlaps a corner.
        rectPath.addRect(bounds, Path.Direction.CW);

        // Setup the corners
        for (int i = 0; i < 4; i++) {
            CornerSize cornerSize;
            switch (i) {
                case 1:
                    cornerSize = shapeAppearanceModel.bottomRightCornerSize;
                    break;
                case 2:
                    cornerSize = shapeAppearanceModel.bottomLeftCornerSize;
                    break;
                case 3:
                    cornerSize = shapeAppearanceModel.topLeftCornerSize;
                    break;
                case 0:
                default:
                    cornerSize = shapeAppearanceModel.topRightCornerSize;
            }

            d_2 corner;
            switch (i) {
                case 1:
                    corner = shapeAppearanceModel.bottomRightCorner;
                    break;
                case 2:
                    corner = shapeAppearanceModel.bottomLeftCorner;
                    break;
                case 3:
                    corner = shapeAppearanceModel.topLeftCorner;
                    break;
                case 0:
                default:
                    corner = shapeAppearanceModel.topRightCorner;
            }
            ShapePath cornerShape = cornerShapes[i];
            // getClass() throws NullPointerException when the corner is null, before it is used.
            corner.getClass();
            // The corner size is computed from the current bounds on every call.
            corner.p(cornerShape, interpolation, cornerSize.getSize(bounds));
            // i = 0 gives 90 degrees and i = 3 gives 360, so each corner's frame is turned to face
            // along the side that follows it.
            float edgeAngle = (float) (i + 1) * 90.0f;
            cornerTransforms[i].reset();
            PointF cornerPoint = tempPoint;
            switch (i) {
                case 1:
                    cornerPoint.set(bounds.right, bounds.bottom);
                    break;
                case 2:
                    cornerPoint.set(bounds.left, bounds.bottom);
                    break;
                case 3:
                    cornerPoint.set(bounds.left, bounds.top);
                    break;
                case 0:
                default:
                    cornerPoint.set(bounds.right, bounds.top);
            }
            // The translation is set first and the rotation is pre-applied, so points are rotated
            // about the shape's origin and then moved to the corner point.
            cornerTransforms[i].setTranslate(cornerPoint.x, cornerPoint.y);
            cornerTransforms[i].preRotate(edgeAngle);
            ShapePath mappedShape = cornerShapes[i];
            float[] endPoint = tempPoints;
            endPoint[0] = mappedShape.endX;
            endPoint[1] = mappedShape.endY;
            // The corner's mapped end point becomes the origin of the edge that follows it.
            cornerTransforms[i].mapPoints(endPoint);
            edgeTransforms[i].reset();
            edgeTransforms[i].setTranslate(endPoint[0], endPoint[1]);
            edgeTransforms[i].preRotate(edgeAngle);
        }

        // Setup the edges
        for (int i = 0; i < 4; ++i) {
            ShapePath cornerShape = cornerShapes[i];
            float[] startPoint = tempPoints;
            cornerShape.getClass();
            // The corner's start is taken at local x = 0 and the shape's startY, then mapped into
            // bounds coordinates.
            startPoint[0] = 0.0f;
            startPoint[1] = cornerShape.startY;
            cornerTransforms[i].mapPoints(startPoint);

            // The first corner opens the outline. Each later corner is joined by a straight line
            // from the end of the previous edge.
            if (i == 0) {
                path.moveTo(startPoint[0], startPoint[1]);
            } else {
                path.lineTo(startPoint[0], startPoint[1]);
            }
            cornerShapes[i].applyToPath(cornerTransforms[i], path);

            // The shadow operations and the transform are copied into a new group, so when a later
            // call resets the shared matrices, the stored group does not change.
            if (clipState != null) {
                ShapePath cornerShape1 = cornerShapes[i];
                Matrix cornerTransform = cornerTransforms[i];
                ShapeClipData pathData = (ShapeClipData) clipState.clipData;
                // Bit i tracks corner i and bit i + 4 tracks edge i. Each bit is cleared when its
                // group is stored.
                pathData.clipBits.set(i, false);
                cornerShape1.connectShadowTo(cornerShape1.endShadowAngle);
                Matrix matrix = new Matrix(cornerTransform);
                ArrayList list = new ArrayList(cornerShape1.shadowOperations);
                ShapePathGroup pathClipData = new ShapePathGroup(list, matrix);

                pathData.cornerPathGroups[i] = pathClipData;
            }

            int nextIy = (i + 1) % 4;
            float[] endPoint = tempPoints;
            ShapePath currentShape = cornerShapes[i];
            endPoint[0] = currentShape.endX;
            endPoint[1] = currentShape.endY;
            cornerTransforms[i].mapPoints(endPoint);
            ShapePath nextShape = cornerShapes[nextIy];
            nextShape.getClass();
            float[] nextStartPoint = tempPoints2;
            nextStartPoint[0] = 0.0f;
            nextStartPoint[1] = nextShape.startY;
            cornerTransforms[nextIy].mapPoints(nextStartPoint);
            // The straight-line gap from this corner's end to the next corner's start gives the
            // edge length.
            float hypot = (float) Math.hypot(endPoint[0] - nextStartPoint[0], endPoint[1] - nextStartPoint[1]);
            ShapePath edge = edgeShape;
            // The length is shortened by 0.001 and clamped at zero. Corners 50 apart give 49.999,
            // and corners that touch give 0 rather than a negative length.
            hypot = Math.max(hypot - 0.001f, 0.0f);
            float[] points = tempPoints;
            ShapePath cornerShape2 = cornerShapes[i];
            points[0] = cornerShape2.endX;
            points[1] = cornerShape2.endY;
            cornerTransforms[i].mapPoints(points);
            if (!(i == 1 || i == 3)) {
                Math.abs(bounds.centerY() - points[1]);
            } else {
                Math.abs(bounds.centerX() - points[0]);
            }
            edge.reset(0.0F, 270.0F, 0.0F);
            Object edgeTreatment;
            // Edge i follows corner i, so 0 is the right side, 1 the bottom, 2 the left and 3 the
            // top.
            switch (i) {
                case 1:
                    edgeTreatment = shapeAppearanceModel.bottomEdge;
                    break;
                case 2:
                    edgeTreatment = shapeAppearanceModel.leftEdge;
                    break;
                case 3:
                    edgeTreatment = shapeAppearanceModel.topEdge;
                    break;
                case 0:
                default:
                    edgeTreatment = shapeAppearanceModel.rightEdge;
            }

            edgeTreatment.getClass();
            // The edge is a straight segment along the local x-axis. For i = 0, the 90-degree
            // rotation points that axis down the screen, from the top-right corner toward the
            // bottom-right.
            edge.lineTo(hypot, 0.0F);
            Path cornerPath = this.cornerPath;
            cornerPath.reset();
            edge.applyToPath(edgeTransforms[i], cornerPath);

            // hasIntersection changes cornerPath in place. The second test runs only when the
            // first returns false, and it then works on the already-intersected path.
            if (this.operationsEnabled
                    && (hasIntersection(cornerPath, i) || hasIntersection(cornerPath, nextIy))) {
                cornerPath.op(cornerPath, rectPath, Path.Op.DIFFERENCE);
                points[0] = 0.0F;
                points[1] = edge.startY;
                edgeTransforms[i].mapPoints(points);
                // An overlapping edge becomes its own subpath in edgePath, starting at the edge's
                // mapped start point.
                edgePath.moveTo(points[0], points[1]);
                edge.applyToPath(edgeTransforms[i], edgePath);
            } else {
                // An edge that clears both corners extends the main outline directly.
                edge.applyToPath(edgeTransforms[i], path);
            }

            if (clipState != null) {
                Matrix edgeTransform = edgeTransforms[i];
                ShapeClipData shadowCompatOperations = (ShapeClipData) clipState.clipData;
                shadowCompatOperations.clipBits.set(i + 4, false);
                edge.connectShadowTo(edge.endShadowAngle);
                Matrix matrix = new Matrix(edgeTransform);
                ArrayList list = new ArrayList(edge.shadowOperations);
                ShapePathGroup pathClipData = new ShapePathGroup(list, matrix);
                shadowCompatOperations.edgePathGroups[i] = pathClipData;
            }
        }
        path.close();
        edgePath.close();
        // The overlapping edges are merged into the outline only when at least one was drawn.
        if (!edgePath.isEmpty()) {
            path.op(edgePath, Path.Op.UNION);
        }
    }

    /**
     * Draws corner i into boundsPath and replaces the given path with its intersection with that
     * corner. Returns true when the intersection's bounds are not empty.
     */
    public final boolean hasIntersection(Path path, int i) {
        Path boundsPath = this.boundsPath;
        boundsPath.reset();
        cornerShapes[i].applyToPath(cornerTransforms[i], boundsPath);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        boundsPath.computeBounds(bounds, true);
        path.op(boundsPath, Path.Op.INTERSECT);
        path.computeBounds(bounds, true);
        return bounds.isEmpty() ? (bounds.width() > 1.0f && bounds.height() > 1.0f) : true;
    }
}
