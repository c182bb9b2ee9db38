/*
 * Coroutine body that writes a batch of pins and then a batch of route chains into the view
 * model's database, returning Unit. Every pin is added before any chain, each list in its
 * iterator's order. create rebuilds the lambda around the same two lists and view model, and
 * invoke runs that new copy at once.
 */
package trid.world.live;

import geo.Pin;
import geo.RouteInfo;
import java.util.Iterator;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "trid.world.live.MainViewModel$addPinsAndChains$1",
   f = "MainViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
final class AddPinsAndChainsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   final List pins;
   final List chains;
   final MainViewModel viewModel;

   AddPinsAndChainsLambda(List pins, List chains, MainViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.pins = pins;
      this.chains = chains;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Iterator pinIterator = this.pins.iterator();

      // Each add result is discarded; an empty pin list adds nothing and moves straight on to the
      // chains.
      while(pinIterator.hasNext()) {
         Pin pin = (Pin)pinIterator.next();
         MainViewModel.getDatabase(this.viewModel).add(pin);
      }

      Iterator chainIterator = this.chains.iterator();

      // Chains go in only after the pin loop has finished, through addChain rather than add.
      while(chainIterator.hasNext()) {
         RouteInfo chain = (RouteInfo)chainIterator.next();
         MainViewModel.getDatabase(this.viewModel).addChain(chain);
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new AddPinsAndChainsLambda(this.pins, this.chains, this.viewModel, completion);
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((AddPinsAndChainsLambda)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
