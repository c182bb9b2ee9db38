/*
 * Wraps a ChainBuilder in a LiveData so that observers get a fresh ChainPlot snapshot after each
 * change. clearChain, removeLast and addCheckpoint each change the builder first and then publish,
 * so the emitted value always reflects the finished change.
 */
package app.location;

import androidx.lifecycle.LiveData;

import com.google.android.gms.maps.model.LatLng;

import geo.RouteInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ChainLiveData extends LiveData {
   private final ChainBuilder chain;

   public ChainLiveData() {
      this.chain = new ChainBuilder();
   }

   // Emits a snapshot of the current chain as the new value.
   private final void publish() {
      // LiveData.setValue must be called on the main thread, so every method that publishes
      // inherits that rule.
      this.setValue(new ChainPlot(this.chain.getSize(), this.chain.getDistance(), this.chain.getCheckpoints(), this.chain.getPoints()));
   }

   /**
    * Reads the builder without publishing, so observers are not notified.
    */
   public final RouteInfo toChain(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      return this.chain.toChain(name);
   }

   public final void clearChain() {
      this.chain.clear();
      this.publish();
   }

   public final void removeLast() {
      this.chain.removeLast();
      this.publish();
   }

   public final void addCheckpoint(LatLng position, String name) {
      Intrinsics.checkNotNullParameter(position, "position");
      Intrinsics.checkNotNullParameter(name, "name");
      this.chain.addCheckpoint(position, name);
      this.publish();
   }

   @Override
   protected void onActive() {
      // Re-emits the current chain whenever an observer becomes active, so a newly active observer
      // sees the chain even if nothing changed.
      this.publish();
   }
}
