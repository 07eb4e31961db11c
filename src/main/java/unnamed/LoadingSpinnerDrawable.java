/*
 * Draws a spinner of twelve capsule shapes arranged around the center and rotates the whole figure
 * in steps driven by a ValueAnimator. The animator is created in the constructor, but it only runs
 * after start(), which registers this drawable as its update listener. Each update stores a
 * snapped angle and invalidates, and draw then rotates by that angle. The capsule path is cached
 * and rebuilt only when the bounds change.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

import com.scwang.smart.drawable.PaintDrawable;

public class LoadingSpinnerDrawable extends PaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    protected int lastWidth = 0;
    protected int lastHeight = 0;
    protected ValueAnimator spinAnimator;
    protected int currentAngle = 0;
    protected Path capsulePath = new Path();

    public LoadingSpinnerDrawable() {
        // Counts from 30 to 3600 over 10000 ms, which is 3570 degrees. The null interpolator makes
        // the progress linear, and the count restarts without end.
        spinAnimator = ValueAnimator.ofInt(30, 3600);
        spinAnimator.setDuration(10000);
        spinAnimator.setInterpolator(null);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // radius is the capsule radius, a twenty-second of the width but at least 1. For a width
        // of 44, radius is 2, so the capsule spans x from 34 to 42 at mid-height.
        float radius = Math.max(1f, width / 22f);
        // Rebuilds the path only when the size changes, so steady frames reuse the cached shape.
        if (lastWidth != width || lastHeight != height) {
            capsulePath.reset();
            capsulePath.addCircle(width - radius, height / 2f, radius, Path.Direction.CW);
            capsulePath.addRect(width - 5 * radius, height / 2f - radius, width - radius, height / 2f + radius, Path.Direction.CW);
            capsulePath.addCircle(width - 5 * radius, height / 2f, radius, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        // Turns the whole figure by the animated angle around the center before the twelve copies
        // are laid out.
        canvas.rotate(currentAngle, width / 2f, height / 2f);
        for (int i = 0; i < 12; ++i) {
            // Alpha starts at 68 for the first copy and rises by 17 with each copy up to 255 for
            // the last, which gives the fading trail.
            mPaint.setAlpha((i + 4) * 17);
            canvas.rotate(30, width / 2f, height / 2f);
            canvas.drawPath(capsulePath, mPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return spinAnimator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Integer division truncates the angle to a multiple of 30, so an animated value of 59
        // becomes 30 and 60 stays 60.
        currentAngle = (Integer) animation.getAnimatedValue();
        // snap the rotation to 30-degree steps
        currentAngle = (currentAngle / 30) * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        // The guard keeps the listener from being added a second time while the animator is
        // already running.
        if (!spinAnimator.isRunning()) {
            spinAnimator.addUpdateListener(this);
            spinAnimator.start();
        }
    }

    @Override
    public void stop() {
        // Removing the listeners detaches this drawable, so start() has to register it again, and
        // it does.
        if (spinAnimator.isRunning()) {
            spinAnimator.removeAllListeners();
            spinAnimator.removeAllUpdateListeners();
            spinAnimator.cancel();
        }
    }
}
