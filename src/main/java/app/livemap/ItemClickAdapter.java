/*
 * Binds a click to a target and an item fixed at construction. A Function1 target receives the
 * item; otherwise the target is a LiveMapFragment, and the item's type picks which of its handlers
 * runs.
 */
package app.livemap;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import data.ChainPoint;
import geo.Pin;
import kotlin.jvm.functions.Function1;

// Click listener bound to one item: the map's infobar (pin or checkpoint), the chain FAB, or a
// list card whose click function gets the item.
public final class ItemClickAdapter implements View.OnClickListener {
    private final Object target;
    private final Object item;

    public ItemClickAdapter(LiveMapFragment fragment, Pin pin) {
        this.target = fragment;
        this.item = pin;
    }

    public ItemClickAdapter(LiveMapFragment fragment, ChainPoint place) {
        this.target = fragment;
        this.item = place;
    }

    public ItemClickAdapter(LiveMapFragment fragment, FloatingActionButton button) {
        this.target = fragment;
        this.item = button;
    }

    public ItemClickAdapter(Function1 onClick, Object item) {
        this.target = onClick;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Checked first, so a list card's function runs whatever its item's type is, even a Pin or
        // ChainPoint.
        if (target instanceof Function1) {
            ((Function1) target).invoke(item);
        } else if (item instanceof Pin) {
            LiveMapFragment.onPinInfobarClick((LiveMapFragment) target, (Pin) item, view);
        } else if (item instanceof ChainPoint) {
            LiveMapFragment.onCheckpointGotoClick((LiveMapFragment) target, (ChainPoint) item, view);
        } else {
            LiveMapFragment.onNewChainClick((LiveMapFragment) target, view);
        }
    }
}
