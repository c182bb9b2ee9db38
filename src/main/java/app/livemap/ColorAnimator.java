package app.livemap;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import kotlin.jvm.functions.Function1;

// Animates between two colours, handing each frame's colour to an action.
final class ColorAnimator {
    private ColorAnimator() {
    }

    static void animateColor(Integer from, int to, long duration, Function1 action) {
        if (from == null || from == to) {
            action.invoke(to);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofArgb(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> action.invoke(a.getAnimatedValue()));
        animator.start();
    }

    /** From the tint list's default colour; no tint yet means the new colour at once. */
    static void animateTint(ColorStateList from, Integer to, long duration, Function1 action) {
        animateColor(from == null ? null : from.getDefaultColor(), to, duration, action);
    }
}
