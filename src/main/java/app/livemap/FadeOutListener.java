package app.livemap;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// Ends a closing reveal of the compass or the live measurement: hides the view, clears its flag.
final class FadeOutListener extends AnimatorListenerAdapter {
    private final View view;
    private final LiveMapFragment fragment;

    FadeOutListener(View view, LiveMapFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
        if (view == LiveMapFragment.getBinding(fragment).mapCompass) {
            LiveMapFragment.setCompassVisible(fragment, false);
        } else {
            LiveMapFragment.setLiveMeasurementVisible(fragment, false);
        }
    }
}
