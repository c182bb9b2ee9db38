/*
 * Coroutine body that puts back a pair of previously deleted pins and chains: pins are reinserted
 * one at a time through the view model's insertPin, while each chain is restored by launching a
 * separate RestoreChainLambda coroutine. Those launches are not awaited, so this body can return
 * Unit before the chain restores finish. create and invoke copy the captured pair and view model
 * into a fresh instance and run it with Unit.
 */
package trid.world.live;

import geo.Pin;
import geo.RouteInfo;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

@DebugMetadata(
   c = "trid.world.live.MainViewModel$onRestoreLastDeletedPins$1$1",
   f = "MainViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
final class RestoreLastDeletedPinsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   final Pair pinsAndChains;
   final MainViewModel viewModel;

   RestoreLastDeletedPinsLambda(Pair pair, MainViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.pinsAndChains = pair;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // Either half of the pair may be null and is then skipped, so a pair with both halves null
      // restores nothing.
      List pins = (List)this.pinsAndChains.getFirst();
      List chains = (List)this.pinsAndChains.getSecond();
      // Pins are handed to insertPin one by one, in list order.
      if (pins != null) {
         Iterator pinIterator = pins.iterator();

         while(pinIterator.hasNext()) {
            Pin pin = (Pin)pinIterator.next();
            try {
               this.viewModel.insertPin(pin);
            } catch (InterruptedException e) {
               // insertPin's checked InterruptedException is rethrown unchecked, which ends the
               // loop and fails this coroutine, so later pins in the list are not inserted and no
               // chains are restored.
               throw new IllegalStateException(e);
            }
         }
      }

      if (chains != null) {
         Iterator chainIterator = chains.iterator();

         while(chainIterator.hasNext()) {
            RouteInfo chain = (RouteInfo)chainIterator.next();
            // Each chain gets a fresh MainScope, so these launches are not children of this
            // coroutine and are not cancelled with it.
            BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestoreChainLambda(this.viewModel, chain, null));
         }
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new RestoreLastDeletedPinsLambda(this.pinsAndChains, this.viewModel, completion);
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((RestoreLastDeletedPinsLambda)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
