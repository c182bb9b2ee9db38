/*
 * Coroutine body that deletes one pin by id through the MainViewModel's database. create copies
 * the model and pinId into a new instance bound to the given completion. invoke builds that
 * instance and runs invokeSuspend with Unit, so each run gets its own instance. The deletion runs
 * on whichever dispatcher launched it.
 */
package trid.world.live;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "trid.world.live.MainViewModel$deletePin$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
final class DeletePinContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  final MainViewModel model;

  final long pinId;

  @Override
  public Object invoke(Object scope, Object completion) {
    return ((DeletePinContinuation) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows the exception if the resumed result carries a failure, so no deletion is attempted.
    ResultKt.throwOnFailure(result);
    MainViewModel.getDatabase(this.model).deletePin(this.pinId);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new DeletePinContinuation(this.model, this.pinId, completion);
  }

  DeletePinContinuation(MainViewModel model, long pinId, Continuation continuation) {
    // Arity 2 matches the Function2 shape of scope plus completion.
    super(2, continuation);
    this.model = model;
    this.pinId = pinId;
  }
}
