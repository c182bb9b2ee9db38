package trid.world.live;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.pins.PinWrapper;

public final class PinObserver implements Observer {
  public static final PinObserver CHAIN_CHANGE;

  public static final PinObserver SELECT_PIN;

  public final int kind;

  // The pin chosen last, and the listed pins an index refers to.
  public static final MutableLiveData selectedPin = new MutableLiveData();
  public static final List<PinWrapper> pinLookup = new ArrayList<>();

  @Override
  public final void onChanged(Object e) {
    // Kind 0 expects a PinWrapper payload and any other kind an Integer; a mismatched payload
    // throws ClassCastException.
    switch (kind) {
      case 0:
        onChainLoaded((PinWrapper) e);
        break;

      default:
        onIndexSelected((Integer) e);
        break;
    }
  }

  private static final void onChainLoaded(PinWrapper event) {
    selectedPin.setValue(event.getPin());
  }

  private static final void onIndexSelected(Integer selectedIndex) {
    selectedPin.setValue(pinLookup.get(selectedIndex).getPin());
  }

  public PinObserver(int i) { this.kind = i; }

  static {
    // Two shared instances, one per kind.
    CHAIN_CHANGE = new PinObserver(0);
    SELECT_PIN = new PinObserver(1);
  }
}
