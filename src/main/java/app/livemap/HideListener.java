package app.livemap;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// Ends a closing reveal: hides the view and clears its flag (kind 0 polyline controls,
// 1 checkpoint infobar).
final class HideListener extends AnimatorListenerAdapter {
    private final View view;
    private final LiveMapFragment fragment;
    private final int kind;

    HideListener(View view, LiveMapFragment fragment, int kind) {
        this.view = view;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
        if (kind == 0) {
            LiveMapFragment.setPolylineControlsVisible(fragment, false);
        } else {
            LiveMapFragment.setCheckpointInfobarVisible(fragment, false);
        }
    }
}
