/*
 * Coroutine body that writes one chain back to storage through the view model's insertChain. When
 * the coroutine runtime calls invoke, it builds a fresh copy through create and runs invokeSuspend
 * on it once. The body has no suspension points, so it finishes in that single step and returns
 * Unit.
 */
package trid.world.live;

import geo.RouteInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that stores one deleted chain again through the view model's insertChain, which
 * waits for the database.
 */
@DebugMetadata(
   c = "trid.world.live.MainViewModel$onRestoreLastDeletedPins$1$1$2",
   f = "MainViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
final class RestoreChainLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   final MainViewModel viewModel;
   final RouteInfo chain;

   RestoreChainLambda(MainViewModel viewModel, RouteInfo chain, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.chain = chain;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failure passed in as the resume value before any work is done.
      ResultKt.throwOnFailure(result);
      // invokeSuspend declares no checked exceptions, so an InterruptedException from insertChain
      // is rethrown as an unchecked IllegalStateException, which fails the coroutine.
      try {
         this.viewModel.insertChain(this.chain);
      } catch (InterruptedException e) {
         throw new IllegalStateException(e);
      }
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Passes both captured fields to the new instance, so each started coroutine gets its own
      // state object.
      return new RestoreChainLambda(this.viewModel, this.chain, completion);
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      return ((RestoreChainLambda)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
