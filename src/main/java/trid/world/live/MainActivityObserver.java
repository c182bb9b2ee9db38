/*
 * One Observer type routes a LiveData change to the MainActivity handler chosen by the case label
 * fixed at construction, so a single class serves many observed values. Each label expects a
 * specific value type and casts to it, so observing a value of another type throws
 * ClassCastException on the first change. Labels 5 and 6 open a details dialog for a non-null pin
 * or chain; the other labels delegate to static MainActivity helpers.
 */
package trid.world.live;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;

import details.ChainDetailsFragment;
import details.PinDetailsFragment;
import geo.Pin;
import geo.RouteInfo;

public final class MainActivityObserver implements Observer {
   /**
    * Selects the branch in onChanged; 0 to 10 pick specific handlers and any other value falls
    * through to selection-mode handling.
    */
   public final int caseLabel;
   public final MainActivity activity;

   public MainActivityObserver(MainActivity activity, int caseLabel) {
      super();
      this.caseLabel = caseLabel;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.caseLabel) {
         case 0:
            MainActivity.onSelectionChanged(this.activity, (Boolean)value);
            return;
         case 1:
            MainActivity.shareCode(this.activity, (String)value);
            return;
         case 2:
            MainActivity.onRulerBuilt(this.activity, (Boolean)value);
            return;
         case 3:
            MainActivity.showGoToDialog(this.activity, (LatLng)value);
            return;
         case 4:
            MainActivity.attachView(this.activity, (View)value);
            return;
         case 5: {
            MainActivity activity = this.activity;
            Pin pin = (Pin)value;
            // A null pin opens nothing; otherwise the pin is passed as a parcelable under the key
            // "pin" to a new PinDetailsFragment.
            if (pin != null) {
               Bundle bundle = new Bundle();
               bundle.putParcelable("pin", pin);
               PinDetailsFragment pinDetailsFragment = new PinDetailsFragment();
               pinDetailsFragment.setArguments(bundle);
               pinDetailsFragment.show(activity.getSupportFragmentManager(), pinDetailsFragment.getTag());
            }

            return;
         }
         case 6: {
            MainActivity activity = this.activity;
            RouteInfo chain = (RouteInfo)value;
            if (chain != null) {
               Bundle bundle = new Bundle();
               bundle.putParcelable("chain", chain);
               ChainDetailsFragment chainDetailsFragment = new ChainDetailsFragment();
               chainDetailsFragment.setArguments(bundle);
               chainDetailsFragment.show(activity.getSupportFragmentManager(), chainDetailsFragment.getTag());
            }

            return;
         }
         case 7:
            MainActivity.onPinDraftChanged(this.activity, (Pin)value);
            return;
         case 8:
            MainActivity.onChainDraftChanged(this.activity, (RouteInfo)value);
            return;
         case 9:
            MainActivity.onPinIdChanged(this.activity, (Long)value);
            return;
         case 10:
            MainActivity.onChainIdChanged(this.activity, (Long)value);
            return;
         // Labels 11 and above, and any negative label, all land here.
         default:
            MainActivity.onSelectionModeChanged(this.activity, (Boolean)value);
      }
   }
}
