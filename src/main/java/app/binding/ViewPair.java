/*
 * Holds two views as Object; the typed getters cast first back and suit only the matching
 * constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

public final class ViewPair {
    public final Object first;
    public final Object second;
    public ViewPair(TextView view1, TextView view2) {
        this.first = view1;
        this.second = view2;
    }
    public ViewPair(CoordinatorLayout view1, FragmentContainerView view2) {
        this.first = view1;
        this.second = view2;
    }
    /**
     * Throws ClassCastException if built with the TextView constructor.
     */
    public CoordinatorLayout getCoordinatorLayout() {
        return (CoordinatorLayout) first;
    }
    public TextView getTextView() {
        return (TextView) first;
    }
}
