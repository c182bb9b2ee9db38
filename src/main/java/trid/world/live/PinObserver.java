package trid.world.live;

import androidx.lifecycle.Observer;

import pins.Pins;

public final class PinObserver implements Observer {
  public static final PinObserver CHAIN_CHANGE;

  public static final PinObserver SELECT_PIN;

  public final int kind;

  @Override
  public final void onChanged(Object e) {
    // Kind 0 expects a ChainLoaded payload and any other kind an Integer; a mismatched payload
    // throws ClassCastException.
    switch (kind) {
      case 0:
        onChainLoaded((ChainEvents.ChainLoaded) e);
        break;

      default:
        onIndexSelected((Integer) e);
        break;
    }
  }

  private static final void onChainLoaded(ChainEvents.ChainLoaded event) {
    int chainId = MainActivity.currentChain;
    Pins.selectPin(event.getPin());
  }

  private static final void onIndexSelected(Integer selectedIndex) {
    int sectionIndex = PreferenceActivity.selectedIndex;
    Pins.selectPin(ChainEvents.ChainLoaded.pinLookup.get(selectedIndex).getPin());
  }

  public PinObserver(int i) { this.kind = i; }

  static {
    // Two shared instances, one per kind.
    CHAIN_CHANGE = new PinObserver(0);
    SELECT_PIN = new PinObserver(1);
  }
}
