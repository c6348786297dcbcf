// Stand-in for the gauge library's ImageSpeedometer: a plain gauge that eases its needle to the
// speed set, drawn within 0 and the maximum speed; stop() holds the needle where it is.
package com.github.anastr.speedviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ImageSpeedometer extends View {
    public float speed;
    public float maxSpeed = 100f;
    public float needleSpeed;
    public ValueAnimator needle;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12f);
    }

    public float getSpeed() {
        return speed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    /**
     * This stub eases the needle over 300 ms; the gauge library's setSpeedAt sets the speed at
     * once, without animation.
     */
    public void setSpeedAt(float speed) {
        this.speed = speed;
        stop();
        needle = ValueAnimator.ofFloat(needleSpeed, this.speed).setDuration(300);
        needle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                needleSpeed = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        needle.start();
    }

    public void stop() {
        if (needle != null) {
            needle.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f - 12f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, 135f, 270f, false, paint);
        float fraction = maxSpeed > 0 ? Math.max(0f, Math.min(needleSpeed / maxSpeed, 1f)) : 0f;
        double angle = Math.toRadians(135f + 270f * fraction);
        paint.setColor(Color.RED);
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), paint);
    }
}
