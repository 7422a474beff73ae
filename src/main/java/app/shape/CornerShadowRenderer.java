/*
 * Draws one corner's shadow as a radial-gradient wedge of the arc, using the transform that is
 * passed in. A negative sweep gives reversed color stops and a wedge drawn without clipping.
 * Otherwise the inner wedge is built as a path, the oval is grown outward by the elevation, and
 * the inner wedge is clipped out, so the gradient shows only around it.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import shadow.ShadowRenderState;

/** Renders the corner shadows for compat shadow rendering. */
public final class CornerShadowRenderer extends ShapeDrawable {
    public final ArcParams shadowParams;

    public CornerShadowRenderer(ArcParams params) {
        shadowParams = params;
    }

    @Override
    public final void draw(
            Matrix matrix, ShadowRenderState state, int shadowElevation, Canvas canvas) {

        float startAngle = shadowParams.startAngle;
        float sweepAngle = shadowParams.sweepAngle;
        RectF bounds = new RectF(
                shadowParams.left, shadowParams.top, shadowParams.right, shadowParams.bottom);

        boolean isShadowVertical = (sweepAngle < 0);
        Path path = state.scratchPath;

        if (isShadowVertical) {
            // cornerColors and cornerPositions are static arrays that every draw rewrites, so two
            // draws must not interleave.
            int[] colors = ShadowRenderState.cornerColors;
            colors[0] = 0;
            colors[1] = state.endColor;
            colors[2] = state.middleColor;
            colors[3] = state.startColor;
        } else {
            path.rewind();
            path.moveTo(bounds.centerX(), bounds.centerY());
            path.arcTo(bounds, startAngle, sweepAngle);
            path.close();
            float inset = -shadowElevation;
            // A negative inset grows the oval. For example, elevation 4 widens a 40-wide oval to
            // 48.
            bounds.inset(inset, inset);
            int[] colors = ShadowRenderState.cornerColors;
            colors[0] = 0;
            colors[1] = state.startColor;
            colors[2] = state.middleColor;
            colors[3] = state.endColor;
        }

        float radius = bounds.width() / 2.0f;

        // A zero or negative radius returns early. This avoids the division below and a gradient
        // with no radius.
        if (radius <= 0.0F) {
            return;
        }

        // The stops run outward from the inner edge of the shadow band. For example, radius 20 and
        // elevation 4 put stop 1 at 0.8 and stop 2 at 0.9, halfway between 0.8 and 1.
        float radiusRatio = 1.0f - (((float) shadowElevation) / radius);
        float[] positions = ShadowRenderState.cornerPositions;
        positions[1] = radiusRatio;
        positions[2] = ((1.0f - radiusRatio) / 2.0f) + radiusRatio;

        RadialGradient radialGradient =
                new RadialGradient(
                        bounds.centerX(),
                        bounds.centerY(),
                        radius,
                        ShadowRenderState.cornerColors,
                        ShadowRenderState.cornerPositions,
                        Shader.TileMode.CLAMP);

        Paint paint = state.cornerShadowPaint;
        paint.setShader(radialGradient);
        canvas.save();
        canvas.concat(matrix);
        // Scales y by height over width so the circular gradient fits an oval. Bounds 40 wide and
        // 20 tall give a y scale of 0.5.
        canvas.scale(1.0F, bounds.height() / bounds.width());

        if (!isShadowVertical) {
            // The inner wedge is excluded from the clip, so the arc drawn next colors only the
            // band outside it.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, state.transparentPaint);
        }

        canvas.drawArc(bounds, startAngle, sweepAngle, true, paint);
        canvas.restore();
    }
}
