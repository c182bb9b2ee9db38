/*
 * Inflates the ruler screen layout and checks that three child views exist, keeping the list and
 * the toolbar in public fields. It uses the same labelled-block pattern as the map binding: id is
 * set before each lookup, and a null result breaks out to a NullPointerException that names the
 * missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import trid.world.live.R;

public final class RulerFragmentBinding {
    private final CoordinatorLayout rootView;
    public final RecyclerView rulerList;
    public final MaterialToolbar rulerTopAppBar;
    /**
     * With attachToParent true, parent must be non-null. The inflater itself never attaches, so
     * the root returned here is always the layout's own root.
     */
    public static RulerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ruler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            id = R.id.ruler_fab;
            // No explicit cast is needed because findChildViewById is generic and takes its result
            // type from the variable. A type mismatch surfaces as a ClassCastException at this
            // assignment.
            FloatingActionButton rulerFab = ViewBindings.findChildViewById(root, id);
            if (rulerFab == null) {break missingId;}
            id = R.id.ruler_list;
            RecyclerView rulerList = ViewBindings.findChildViewById(root, id);
            if (rulerList == null) {break missingId;}
            id = R.id.ruler_top_app_bar;
            MaterialToolbar rulerTopAppBar = ViewBindings.findChildViewById(root, id);
            if (rulerTopAppBar == null) {break missingId;}
            // The root is cast to CoordinatorLayout only after all three lookups pass.
            return new RulerFragmentBinding((CoordinatorLayout) root, rulerFab,
                    rulerList, rulerTopAppBar);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }
    /**
     * rulerFab must exist for inflate to succeed, but no field stores it, so callers reach it only
     * through the root.
     */
    private RulerFragmentBinding(CoordinatorLayout rootView, FloatingActionButton rulerFab,
            RecyclerView rulerList, MaterialToolbar rulerTopAppBar) {
        this.rootView = rootView;
        this.rulerList = rulerList;
        this.rulerTopAppBar = rulerTopAppBar;
    }
    public CoordinatorLayout getRootView() {
        return rootView;
    }
}
