/*
 * Coroutine body that stores one pin through the view model's database and returns the add result
 * boxed as a Long. create copies the captured view model and pin into a fresh instance bound to a
 * new continuation, and invoke runs that copy at once with Unit, so each launch starts from its
 * own state.
 */
package trid.world.live;

import geo.Pin;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "trid.world.live.MainViewModel$addPin$1",
   f = "MainViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
final class AddPinLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   final Pin pin;
   final MainViewModel viewModel;

   AddPinLambda(MainViewModel viewModel, Pin pin, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.pin = pin;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure; the body has no suspension point, so
      // it runs straight through once.
      ResultKt.throwOnFailure(result);
      return new Long(MainViewModel.getDatabase(this.viewModel).add(this.pin));
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new AddPinLambda(this.viewModel, this.pin, completion);
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((AddPinLambda)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
