package com.zallerix.vi.views;

import android.animation.TypeEvaluator;

/** Eases a float to its end value with a small overshoot that springs back (a "back" ease-out). */
public class KickBackAnimator implements TypeEvaluator<Float> {
    private static final float OVERSHOOT = 1.70158f;
    private float mDuration = 0f;

    public void setDuration(float duration) {
        mDuration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        float t = mDuration * fraction / mDuration - 1;
        float change = endValue - startValue;
        return change * (t * t * ((OVERSHOOT + 1) * t + OVERSHOOT) + 1) + startValue;
    }
}
