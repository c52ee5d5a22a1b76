/*
 * Animates a 3D turn about the vertical axis, moving linearly between two angles over the
 * interpolated time and pivoting around a given point.
 */
package com.cyneno.android.tool.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3dAnimation extends Animation {

    private final float	mFromDegrees;
    private final float	mToDegrees;
    private final float	mCenterX;
    private final float	mCenterY;

    private Camera		mCamera;

    public Flip3dAnimation( float fromDegrees, float toDegrees, float centerX, float centerY ) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
    }

    @Override
    public void initialize( int width, int height, int parentWidth, int parentHeight ) {
        super.initialize( width, height, parentWidth, parentHeight );
        // The Camera is created here and not in the constructor, so applyTransformation relies on
        // initialize having run first.
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation( float interpolatedTime, Transformation t ) {
        final float fromDegrees = mFromDegrees;
        // Example: from 0 to 90 at interpolatedTime 0.5 gives 45 degrees.
        float degrees = fromDegrees + ( ( mToDegrees - fromDegrees ) * interpolatedTime );

        final float centerX = mCenterX;
        final float centerY = mCenterY;
        final Camera camera = mCamera;

        final Matrix matrix = t.getMatrix();

        camera.save();
        camera.rotateY( degrees );
        camera.getMatrix( matrix );
        camera.restore();

        // Moving the pivot to the origin before the rotation and back after it makes the view turn
        // around (centerX, centerY) and not its top-left corner.
        matrix.preTranslate( -centerX, -centerY );
        matrix.postTranslate( centerX, centerY );
    }
}
