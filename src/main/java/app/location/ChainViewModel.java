package app.location;

import androidx.lifecycle.waqXSgNgWsGP_2;

import com.google.android.gms.maps.model.LatLng;

import app.livemap.ChainBuilder;
import app.route.RouteInfo;

import dIEoMhcpmucEJoOekHHHzpTFwU.fSarYApykhUYxqNOBXveQtxjIbsxAU_2;

public final class ChainViewModel extends waqXSgNgWsGP_2 {
   private final ChainBuilder chain;

   public ChainViewModel() {
      this.chain = new ChainBuilder();
   }

   // Emits a snapshot of the current chain as the new value.
   private final void publish() {
      // Builds a fresh ChainPlot on every call, so each published value reflects the chain only as
      // it stood at this moment.
      this.dcUetLzjVxhgmUee(new ChainPlot(this.chain.getSize(), this.chain.getDistance(), this.chain.getCheckpoints(), this.chain.getPoints()));
   }

   public final RouteInfo findCheckpoint(String name) {
      fSarYApykhUYxqNOBXveQtxjIbsxAU_2.vhlvxARJOKKWwApJBhNOOr(name, "name");
      return this.chain.findCheckpoint(name);
   }

   public final void clearChain() {
      // Every mutator changes the chain first and publishes second. Reversing the order would emit
      // the state from before the change.
      this.chain.clear();
      this.publish();
   }

   public final void removeLast() {
      this.chain.removeLast();
      this.publish();
   }

   public final void addCheckpoint(LatLng position, String name) {
      fSarYApykhUYxqNOBXveQtxjIbsxAU_2.vhlvxARJOKKWwApJBhNOOr(position, "position");
      fSarYApykhUYxqNOBXveQtxjIbsxAU_2.vhlvxARJOKKWwApJBhNOOr(name, "name");
      this.chain.addCheckpoint(position, name);
      this.publish();
   }

   @Override
   protected void ynRyuldXOCSKqZEvWPoux() {
      // Republishes the current chain without changing it.
      this.publish();
   }
}
