/*
 * A 3D flip animation that uses a Camera to rotate the view from 0 to 359 degrees about its own
 * center. The rotation is about the Y axis unless rotateAxis is 1, in which case it is about X;
 * resetAxis returns it to Y. The framework calls initialize first, which sets the pivot, and
 * applyTransformation then uses that pivot on every frame. The camera distance depends on the
 * platform level.
 */
package com.evrotia.goscreenlock.theme.cjpgrace.getjar.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Build;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation
{

    /**
     * Set in initialize and read in applyTransformation, so they are zero until the animation is
     * initialized.
     */
    float pivotX;
    float pivotY;
    /**
     * 1 selects rotation about X; any other value, including the default 2, selects Y.
     */
    private int rotateAxis = 2;
    float startDegree = 0.0F;
    float endDegree = 359.0F;
    /**
     * Computed once at field setup from the two defaults, giving 359.
     */
    float degreeRange = endDegree - startDegree;
    Camera camera = new Camera();

    public FlipAnimation()
    {
        try
        {
            // On platform level 19 and above the camera sits farther back (-50 scaled units,
            // against -20), which changes how strong the perspective looks.
            if (Integer.parseInt(Build.VERSION.SDK) >= 19)
            {
                camera.setLocation(0.0F, 0.0F, ScaleUtils.scaleWidth(-50));
            } else
            {
                camera.setLocation(0.0F, 0.0F, ScaleUtils.scaleWidth(-20));
            }
        }
        catch (NoSuchMethodError e)
        {
            // Camera.setLocation is missing on old platforms.
        }
    }

    public final void resetAxis()
    {
        rotateAxis = 2;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation)
    {
        Matrix matrix = transformation.getMatrix();
        // The angle is linear in interpolated time; for example 0.5 gives 0 + 359 × 0.5 = 179.5
        // degrees.
        float degrees = startDegree + degreeRange * interpolatedTime;
        // save and restore bracket the rotation, so the camera's state does not build up from one
        // frame to the next.
        camera.save();
        camera.translate(0.0F, 0.0F, 0.0F);
        if (rotateAxis == 1)
        {
            camera.rotateX(degrees);
        } else
        {
            camera.rotateY(degrees);
        }

        // Writes the camera's projection into the Transformation's own matrix, which the framework
        // then applies to the view.
        camera.getMatrix(matrix);
        camera.restore();
        // Rotate around the view's center.
        matrix.postTranslate(pivotX, pivotY);
        // preTranslate runs before the rotation and moves the center to the origin; postTranslate
        // then moves it back, so both are needed for a rotation about the center.
        matrix.preTranslate(-pivotX, -pivotY);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot is half the view's own width and height.
        pivotX = resolveSize(RELATIVE_TO_SELF, 0.5F, width, parentWidth);
        pivotY = resolveSize(RELATIVE_TO_SELF, 0.5F, height, parentHeight);
    }

    @Override
    public final boolean willChangeBounds()
    {
        // Returns false because the transform only affects how the view is drawn, not its layout
        // bounds.
        return false;
    }
}
