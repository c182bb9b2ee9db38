package trid.world.live;

import java.util.ArrayList;
import java.util.List;

import data.ShareCodeParser;
import geo.Pin;
import geo.RouteInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Turns the selected pins and chains into a share code off the main thread and posts it to the
 * view model's share code, which MainActivity hands to the share sheet.
 */
final class SharePinsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  final MainViewModel model;

  @Override
  public Object invoke(Object scope, Object completion) {
    return ((SharePinsContinuation) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    // Pins are selected by their id, chains by their negated id.
    List selectedIds = new ArrayList<>(this.model.getSelectedIds());
    List allPins = this.model.getAllPins().getValue();
    List allChains = this.model.getAllChains().getValue();
    ArrayList<Pin> pins = new ArrayList<>();
    ArrayList<RouteInfo> chains = new ArrayList<>();
    for (Object selected : selectedIds) {
      long id = ((Number) selected).longValue();
      if (id > 0L && allPins != null) {
        for (Object pin : allPins) {
          if (((Pin) pin).getId() == id) {
            pins.add((Pin) pin);
          }
        }
      } else if (id <= 0L && allChains != null) {
        for (Object chain : allChains) {
          if (((RouteInfo) chain).getId() == -id) {
            chains.add((RouteInfo) chain);
          }
        }
      }
    }
    if (!pins.isEmpty() || !chains.isEmpty()) {
      this.model.getShareCode().postValue(ShareCodeParser.encode(pins, chains));
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new SharePinsContinuation(this.model, completion);
  }

  SharePinsContinuation(MainViewModel model, Continuation continuation) {
    super(2, continuation);
    this.model = model;
  }
}
