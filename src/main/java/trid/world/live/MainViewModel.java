/*
 * Holds the state of a map screen: pins and chains read from a RecceDatabase as LiveData, settings
 * stored in SharedPreferences, drafts, a multi-item selection and a ruler built from that
 * selection. Several MutableLiveData fields act as one-shot events: they are set to a value and
 * then at once back to null or false, so each observer receives the value once and a late observer
 * only sees the reset value. The selection keeps pins and chains in one list, with pins under
 * their positive id and chains under their negated id. buildRuler and deleteSelected decode that
 * sign, and deleteSelected fills lastDeleted so undoDelete can restore the items. Most database
 * writes are launched in viewModelScope on the IO dispatcher, but insertPin and insertChain block
 * the caller until the write ends.
 */
package trid.world.live;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import coordinates.Coordinate;
import coordinates.CoordinateConverter;
import data.ChainPoint;
import data.MapItem;
import data.ShareCodeParser;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import geo.Pin;
import geo.RouteInfo;
import livedata.CheckpointManager;
import app.location.LocationRecorder;
import livedata.PreferenceLiveData;
import livedata.RotationSource;
import app.ruler.RulerMeasurementItem;
import app.ruler.RulerNoneItem;
import app.ruler.RulerPointItem;
import settings.AngleUnit;
import settings.PrefKey;
import settings.SortBy;
import trid.world.live.database.RecceDatabase;
import trid.world.live.enums.CoordinateSystem;

/**
 * Being an AndroidViewModel gives access to getApplication, which supplies the resources for ruler
 * and position labels and the context for the permission check.
 */
public final class MainViewModel extends AndroidViewModel {
   private final RecceDatabase database;
   private final SharedPreferences preferences;
   /**
    * The theme preference mapped through ThemeMapping; Transformations.map recomputes it each time
    * the source emits while observed.
    */
   private final LiveData themeSource;
   private final LiveData allPins;
   private final LiveData allChains;
   /**
    * Derived from allPins through FirstOrNullMapper, so it is recomputed on every emission of the
    * pin list.
    */
   private final LiveData firstPin;
   /**
    * One-shot event carrying a View; sendView sets it and resets it to null straight away.
    */
   private final MutableLiveData mapView;
   private final LocationRecorder location;
   private final RotationSource rotationSource;
   private final LiveData rotation;
   /**
    * Written by insertPin and by the static setLastInsertedPinId accessor.
    */
   private long lastInsertedPinId;
   private final MutableLiveData selectedPinIdLive;
   private final MutableLiveData selectedChainIdLive;
   private final MutableLiveData loadingLive;
   private final MutableLiveData draftCoordinatesLive;
   private final MutableLiveData draftPositionLive;
   private final MutableLiveData editingPinLive;
   private final MutableLiveData newChainLive;
   private final LiveData coordinateSystem;
   private final LiveData angleUnit;
   private final MutableLiveData pinDraftLive;
   private final MutableLiveData chainDraftLive;
   private final MutableLiveData pinsFlagLive;
   private final CheckpointManager checkpointManager;
   private final LiveData checkpointsLive;
   private final MutableLiveData chainLoadingLive;
   private final MutableLiveData rulerItemsLive;
   /**
    * Pulsed true then false at the end of buildRuler, after the new ruler items are published.
    */
   private final MutableLiveData polylinesBuiltSignal;
   private final MutableLiveData selectionModeLive;
   private int displayRotation;
   // Pins are kept by their id, chains by their negated id.
   private final List selectedIds;
   private final MutableLiveData selectionSignal;
   private final MutableLiveData lastDeleted;
   private final MutableLiveData rotationValueLive;
   // The last share code made from the selection, for the activity to send.
   private final MutableLiveData shareCode;
   /**
    * Starts as Pair(0, 0); this class only stores and returns it.
    */
   private Pair pendingImportState;

   /**
    * Returns false when the parser gives null or two empty lists. Otherwise it launches the insert
    * on IO and returns true at once, before any row is written. Example: a code holding one pin
    * and no chains returns true.
    */
   public final boolean importShareCode(String shareCode) {
      Pair decoded = ShareCodeParser.parse(shareCode);
      boolean imported;
      if (decoded != null
            && (!((List) decoded.getFirst()).isEmpty() || !((List) decoded.getSecond()).isEmpty())) {
         List pins = (List) decoded.getFirst();
         List chains = (List) decoded.getSecond();
         BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
               new AddPinsAndChainsLambda(pins, chains, this, null));
         imported = true;
      } else {
         imported = false;
      }
      return imported;
   }

   /**
    * The stored index defaults to the index of SortBy.GROUP. An index missing from the index map
    * throws IllegalArgumentException instead of falling back to a default.
    */
   public final SortBy getSortBy() {
      int index = preferences.getInt(PrefKey.SORT_BY.getKey(), SortBy.GROUP.getIndex());
      SortBy sortBy = (SortBy) SortBy.getIndexMap().get(index);
      if (sortBy == null) {
         throw new IllegalArgumentException("Invalid SortBy index: " + index);
      }
      return sortBy;
   }

   // Turns the selected pins and chains into ruler points and the measured segments between them.
   public final void buildRuler() {
      // Resolves each selected id to its item, keeping the selection order. A positive id is
      // looked up among the pins, and any other id is looked up among the chains as -id. An item
      // that is not in the current list throws NoSuchElementException, and a list with no value
      // yet fails requireNonNull.
      List selected = new ArrayList<>();
      for (Number number : (List<Number>) selectedIds) {
         long id = number.longValue();
         Object found;
         if (id > 0L) {
            Object pins = allPins.getValue();
            Objects.requireNonNull(pins);
            Iterator iterator = ((Iterable) pins).iterator();
            do {
               if (!iterator.hasNext()) {
                  throw new NoSuchElementException("Collection contains no element matching the predicate.");
               }
               found = iterator.next();
            } while (((Pin) found).getId() != id);
         } else {
            Object chains = allChains.getValue();
            Objects.requireNonNull(chains);
            Iterator iterator = ((Iterable) chains).iterator();
            do {
               if (!iterator.hasNext()) {
                  throw new NoSuchElementException("Collection contains no element matching the predicate.");
               }
               found = iterator.next();
            } while (((RouteInfo) found).getId() != -id);
         }
         selected.add(found);
      }
      // The selection is cleared once the items are resolved, which also leaves selection mode.
      clearSelection();
      // The ruler grows from a copy of the current items. A null value starts an empty list.
      List current = (List) rulerItemsLive.getValue();
      Resources resources = getApplication().getResources();
      List items;
      if (current == null) {
         items = null;
      } else {
         items = CollectionsKt.toMutableList(current);
      }
      if (items == null) {
         items = new ArrayList<>();
      }
      // The lone RulerNoneItem placeholder set by the constructor and by clearRuler is dropped, so
      // the first real point is not joined to it.
      if (items.size() == 1 && CollectionsKt.first(items) instanceof RulerNoneItem) {
         items.clear();
      }
      // Every branch that adds items ends with a RulerPointItem, so the casts of the list's last
      // element to RulerPointItem rely on that order.
      for (MapItem item : (List<MapItem>) selected) {
         // A pin gets a straight two-point measurement from the previous ruler point, if there is
         // one, and then becomes a ruler point itself.
         if (item instanceof Pin) {
            Pin pin = (Pin) item;
            if (!items.isEmpty()) {
               RulerPointItem last = (RulerPointItem) CollectionsKt.last(items);
               items.add(new RulerMeasurementItem(CollectionsKt.listOf(new LatLng[]{last.getPosition(),
                     new LatLng(pin.getLatitude(), pin.getLongitude())}), last.getName(), item.getName()));
            }
            items.add(new RulerPointItem(pin.getId(), item.getName(),
                  new LatLng(pin.getLatitude(), pin.getLongitude()), item.getColorIndex()));
            continue;
         }
         if (item instanceof RouteInfo) {
            RouteInfo chain = (RouteInfo) item;
            // Works on a copy of the chain's points, which must be non-empty because first() and
            // last() throw on an empty list. End points that are not checkpoints are replaced by
            // copies carrying the start or end label.
            List points = CollectionsKt.toMutableList(chain.getPoints());
            if (!((ChainPoint) CollectionsKt.first(points)).isCheckpoint()) {
               ChainPoint first = (ChainPoint) CollectionsKt.first(points);
               String start = resources.getString(R.string.start);
               ChainPoint renamed = ChainPoint.copy$default(first, start, null, null, 6);
               points.set(0, renamed);
            }
            if (!((ChainPoint) CollectionsKt.last(points)).isCheckpoint()) {
               int lastIndex = CollectionsKt.getLastIndex(points);
               ChainPoint last = (ChainPoint) CollectionsKt.last(points);
               String end = resources.getString(R.string.end);
               ChainPoint renamed = ChainPoint.copy$default(last, end, null, null, 6);
               points.set(lastIndex, renamed);
            }
            // Collects the points passed since the last ruler point, so a measurement between
            // checkpoints follows the chain's path rather than a straight line.
            ArrayList segment = new ArrayList<>();
            Iterator iterator = points.iterator();
            int index = 0;
            while (iterator.hasNext()) {
               int nextIndex = index + 1;
               ChainPoint point = (ChainPoint) iterator.next();
               // The first point is named after its checkpoint or else with the start label. If
               // the ruler already has a point, a straight measurement joins that point to the
               // chain's start.
               if (index == 0) {
                  String name;
                  if (point.isCheckpoint()) {
                     name = point.getName();
                  } else {
                     name = resources.getString(R.string.start);
                  }
                  if (!items.isEmpty()) {
                     RulerPointItem last = (RulerPointItem) CollectionsKt.last(items);
                     segment.add(ChainPoint.copy$default(point, name, null, null, 6));
                     items.add(new RulerMeasurementItem(CollectionsKt.listOf(new LatLng[]{last.getPosition(),
                           point.getPosition()}), last.getName(),
                           point.getName() + " (" + item.getName() + ")"));
                  }
                  // Ruler point ids for chain points are the chain id times Long.MAX_VALUE / 5000
                  // (1844674407370955) plus the point index. Example: chain 2, index 3 gives
                  // 3689348814741913.
                  items.add(new RulerPointItem(chain.getId() * (Long.MAX_VALUE / 5000) + index,
                        name + " (" + item.getName() + ")", point.getPosition(), item.getColorIndex()));
                  segment.add(point);
               } else {
                  // Each later point extends the segment. At a checkpoint, one measurement covers
                  // the whole segment from the last ruler point, the checkpoint becomes a ruler
                  // point, and the segment restarts from it. Example: start A, B, checkpoint C,
                  // checkpoint D give the measurements A-B-C and C-D.
                  boolean checkpoint = point.isCheckpoint();
                  segment.add(point);
                  if (checkpoint) {
                     RulerPointItem last = (RulerPointItem) CollectionsKt.last(items);
                     // collectionSizeOrDefault only sets the initial capacity of the position
                     // list.
                     ArrayList positions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(segment, 10));
                     for (ChainPoint segmentPoint : (ArrayList<ChainPoint>) segment) {
                        positions.add(segmentPoint.getPosition());
                     }
                     String startName = last.getName();
                     String endName = point.getName() + " (" + item.getName() + ")";
                     items.add(new RulerMeasurementItem(positions, startName, endName));
                     items.add(new RulerPointItem(chain.getId() * (Long.MAX_VALUE / 5000) + index,
                           point.getName() + " (" + item.getName() + ")", point.getPosition(), item.getColorIndex()));
                     segment.clear();
                     segment.add(point);
                  }
               }
               index = nextIndex;
            }
         }
      }
      // The items are published first, and only then is the built signal pulsed, so its observers
      // already see the new items.
      rulerItemsLive.setValue(items);
      polylinesBuiltSignal.setValue(Boolean.TRUE);
      polylinesBuiltSignal.setValue(Boolean.FALSE);
   }

   public final void clearSelectedChainId() {
      selectedChainIdLive.setValue(null);
   }

   /**
    * Gathers distinct group names from the pins and then the chains, skipping a list with no
    * value. The empty name is removed and the rest is sorted in natural order. Example: pin groups
    * "b", "" and chain groups "a", "b" give ["a", "b"].
    */
   public final List getGroups() {
      ArrayList groups = new ArrayList<>();
      List pins = (List) allPins.getValue();
      if (pins != null) {
         for (Pin pin : (List<Pin>) pins) {
            if (!groups.contains(pin.getGroup())) {
               groups.add(pin.getGroup());
            }
         }
      }
      List chains = (List) allChains.getValue();
      if (chains != null) {
         for (RouteInfo chain : (List<RouteInfo>) chains) {
            if (!groups.contains(chain.getGroup())) {
               groups.add(chain.getGroup());
            }
         }
      }
      groups.remove("");
      if (groups.size() > 1) {
         Collections.sort(groups);
      }
      return groups;
   }

   public final void undoDelete() {
      // lastDeleted holds the pins and chains removed by deleteSelected. It is cleared right
      // after the restore is launched, so a second undo does nothing.
      Pair deleted = (Pair) lastDeleted.getValue();
      if (deleted != null) {
         // An empty coroutine context adds nothing, so the restore runs on viewModelScope's own
         // main-thread dispatcher.
         BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
               new RestoreLastDeletedPinsLambda(deleted, this, null));
      }
      // Reset even when nothing was stored.
      lastDeleted.setValue(null);
   }

   /**
    * Builds a chain with an empty name from the current checkpoints, then pulses it through
    * newChainLive as a one-shot event.
    */
   public final void newChainFromCheckpoints() {
      RouteInfo chain = checkpointManager.toChain("");
      newChainLive.setValue(chain);
      newChainLive.setValue(null);
   }

   /**
    * Takes an angle in radians. When no unit is set yet, DEGREE is used. The first enum constant
    * formats degrees with one decimal, the second formats mils, and any other constant throws
    * NoWhenBranchMatchedException.
    */
   public final String formatAngle(float angle, boolean signed) {
      AngleUnit unit = (AngleUnit) angleUnit.getValue();
      int ordinal = (unit == null ? AngleUnit.DEGREE : unit).ordinal();
      String text;
      if (ordinal != 0) {
         if (ordinal != 1) {
            throw new NoWhenBranchMatchedException();
         }
         if (signed) {
            // A signed result puts '+' only before a value above zero, so zero and negative values
            // get '-'.
            StringBuilder builder = new StringBuilder().append(angle > 0.0F ? '+' : '-');
            // A full turn of 2π radians is 6400 mils, so mils = |angle| × 3200 / π, rounded and
            // zero-padded to four digits. Example: 0.5 rad gives 509.3, shown as "0509 mils" or
            // "+0509 mils". A NaN angle throws.
            float mils = Math.abs(angle) * 3200 / (float) Math.PI;
            if (Float.isNaN(mils)) {
               throw new IllegalArgumentException("Cannot round NaN value.");
            }
            text = builder.append(StringsKt.padStart(String.valueOf(Math.round(mils)), 4, '0')).append(" mils")
                  .toString();
         } else {
            float mils = Math.abs(angle) * 3200 / (float) Math.PI;
            if (Float.isNaN(mils)) {
               throw new IllegalArgumentException("Cannot round NaN value.");
            }
            text = StringsKt.padStart(String.valueOf(Math.round(mils)), 4, '0') + " mils";
         }
      } else {
         // Degrees are angle × 180 / π. Example: 0.5 rad gives "28.6°". String.format uses the
         // default locale, so the decimal separator follows it, and a NaN angle prints rather than
         // throws.
         text = String.format("%.1f\u00b0", angle * 180 / (float) Math.PI);
      }
      return text;
   }

   public MainViewModel(RecceDatabase database, SharedPreferences sharedPreference, Application application) {
      super(application);
      this.database = database;
      preferences = sharedPreference;
      themeSource = Transformations.map(new PreferenceLiveData(sharedPreference, PrefKey.THEME_PREF),
            new ThemeMapping());
      // allPins and allChains must be assigned before firstPin and the other fields that derive
      // from them.
      allPins = database.getAllPins();
      allChains = database.getAllChains();
      firstPin = Transformations.map(allPins, FirstOrNullMapper.instance);
      mapView = new MutableLiveData(null);
      location = new LocationRecorder(application);
      // displayRotation is still 0 at this point; later changes reach rotationSource through
      // setDisplayRotation.
      rotationSource = new RotationSource(application, displayRotation);
      rotation = Transformations.map(rotationSource, OrientationMapper.instance);
      selectedPinIdLive = new MutableLiveData();
      selectedChainIdLive = new MutableLiveData();
      loadingLive = new MutableLiveData(Boolean.FALSE);
      draftCoordinatesLive = new MutableLiveData(null);
      draftPositionLive = new MutableLiveData();
      editingPinLive = new MutableLiveData();
      newChainLive = new MutableLiveData();
      coordinateSystem = Transformations.map(new PreferenceLiveData(sharedPreference, PrefKey.COORDINATE_SYSTEM),
            new CoordinateSystemMapper());
      angleUnit = Transformations.map(new PreferenceLiveData(sharedPreference, PrefKey.ANGLE_UNIT),
            new AngleUnitMapper());
      pinDraftLive = new MutableLiveData();
      chainDraftLive = new MutableLiveData();
      pinsFlagLive = new MutableLiveData(Boolean.FALSE);
      checkpointManager = new CheckpointManager();
      checkpointsLive = Transformations.map(checkpointManager, new CheckpointsMapping());
      chainLoadingLive = new MutableLiveData(Boolean.FALSE);
      // The ruler starts with the RulerNoneItem placeholder, which buildRuler removes before
      // adding points.
      rulerItemsLive = new MutableLiveData(CollectionsKt.listOf(RulerNoneItem.INSTANCE));
      polylinesBuiltSignal = new MutableLiveData(Boolean.FALSE);
      selectionModeLive = new MutableLiveData(Boolean.FALSE);
      selectedIds = new ArrayList<>();
      selectionSignal = new MutableLiveData(Boolean.FALSE);
      lastDeleted = new MutableLiveData();
      rotationValueLive = new MutableLiveData();
      shareCode = new MutableLiveData();
      pendingImportState = new Pair(0, 0);
   }

   /**
    * Static helper for formatLatLng. When bit 4 of mask is set, the given system is ignored and
    * the coordinate system preference is used.
    */
   public static String formatPosition(MainViewModel model, double lat, double lng,
            CoordinateSystem coordinateSystem, int mask) {
      return model.formatLatLng(lat, lng, (mask & 4) != 0 ? null : coordinateSystem);
   }

   /**
    * Launches the chain delete on IO and returns its Job so a caller can wait for it or cancel it.
    */
   private final Job deleteChainById(long chainId) {
      return BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
            new DeleteChainContinuation(this, chainId, null));
   }

   /**
    * Static accessors give code outside an instance access to its private members.
    */
   public static final RecceDatabase getDatabase(MainViewModel model) {
      return model.database;
   }

   private final Job deletePinById(long pinId) {
      return BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
            new DeletePinContinuation(this, pinId, null));
   }

   public static final MutableLiveData getRotationValueLive(MainViewModel model) {
      return model.rotationValueLive;
   }

   public static final Job deletePinById(MainViewModel model, long pinId) {
      return model.deletePinById(pinId);
   }

   public static final Job deleteChainById(MainViewModel model, long chainId) {
      return model.deleteChainById(chainId);
   }

   public static final void setLastInsertedPinId(MainViewModel model, long lastInsertedPinId) {
      model.lastInsertedPinId = lastInsertedPinId;
   }

   public final long getLastInsertedPinId() {
      return lastInsertedPinId;
   }

   /**
    * Chain ids are negated so they cannot collide with pin ids in the shared list. The
    * Long.valueOf calls make remove work by value rather than by index.
    */
   public final void toggleSelection(long id, boolean isChain) {
      if (isChain) {
         id = -id;
      }
      if (selectedIds.contains(id)) {
         selectedIds.remove(Long.valueOf(id));
      } else {
         selectedIds.add(Long.valueOf(id));
      }
      // Removing the last selected item goes through clearSelection, which also turns selection mode
      // off, instead of pulsing the selection signal.
      if (selectedIds.size() == 0) {
         clearSelection();
      } else {
         // Pulsed so that observers refresh once per toggle.
         selectionSignal.setValue(Boolean.TRUE);
         selectionSignal.setValue(Boolean.FALSE);
      }
   }

   public final void setDraftPosition(LatLng latLng) {
      draftPositionLive.setValue(latLng);
   }

   public final LiveData getCoordinateSystem() {
      return coordinateSystem;
   }

   /**
    * One-shot event: the view is delivered to current observers, then the field is reset to null.
    */
   public final void sendView(View view) {
      mapView.setValue(view);
      mapView.setValue(null);
   }

   public final void insertPin(Pin pin) throws InterruptedException {
      // runBlocking holds the calling thread until the insert finishes, so that lastInsertedPinId
      // already holds the new pin's id when this method returns.
      lastInsertedPinId = ((Number) BuildersKt.runBlocking(Dispatchers.getIO(),
            new AddPinLambda(this, pin, null))).longValue();
   }

   public final void setChainDraft(RouteInfo chain) {
      chainDraftLive.setValue(chain);
   }

   public final LiveData getPolylinesBuiltSignal() {
      return polylinesBuiltSignal;
   }

   public final LiveData getNewChain() {
      return newChainLive;
   }

   public final LocationRecorder getLocation() {
      return location;
   }

   public final void enterSelectionMode() {
      selectionModeLive.setValue(Boolean.TRUE);
   }

   /**
    * The field keeps the value, and the rotation source receives it for its later readings.
    */
   public final void setDisplayRotation(int displayRotation) {
      this.displayRotation = displayRotation;
      rotationSource.setDisplayRotation(displayRotation);
   }

   public final void setSortAscending(boolean ascending) {
      // apply writes to disk in the background, but reads through the same SharedPreferences see
      // the new value at once.
      SharedPreferences.Editor editor = preferences.edit();
      editor.putBoolean(PrefKey.SORT_ASCENDING.getKey(), ascending);
      editor.apply();
   }

   public final void setChainsGuideShown(boolean shown) {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putBoolean(PrefKey.CHAINS_GUIDE_SHOWN.getKey(), shown);
      editor.apply();
   }

   /**
    * A null pin is replaced by a blank Pin at 0,0, so observers always receive a pin to edit. The
    * reset to null makes it a one-shot event.
    */
   public final void editPin(Pin pin) {
      editingPinLive.setValue(pin == null
            ? new Pin("", 0.0, 0.0, 0, 0L, null, null, 120)
            : pin);
      editingPinLive.setValue(null);
   }

   public final void selectPinId(Long pinId) {
      selectedPinIdLive.setValue(pinId);
   }

   public final void addCheckpoint(LatLng position, String name) {
      checkpointManager.add(position, name);
   }

   /**
    * Deletes by id, so only the id of the given pin matters.
    */
   public final Job deletePin(Pin pin) {
      return deletePinById(pin.getId());
   }

   public final void hideChainLoading() {
      chainLoadingLive.setValue(Boolean.FALSE);
   }

   public final LiveData getSelectedPinIdLive() {
      return selectedPinIdLive;
   }

   public final void showLoading() {
      loadingLive.setValue(Boolean.TRUE);
   }

   public final LiveData<List<RouteInfo>> getAllChains() {
      return allChains;
   }

   public final LiveData getPinsFlag() {
      return pinsFlagLive;
   }

   public final LiveData getCheckpointManager() {
      return checkpointManager;
   }

   public final Job updateChain(RouteInfo chain) {
      return BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
            new UpdateChainContinuation(this, chain, null));
   }

   public final void removeLastCheckpoint() {
      checkpointManager.removeLast();
   }

   public final LiveData getLoading() {
      return loadingLive;
   }

   public final LiveData getRotation() {
      return rotation;
   }

   public final void clearRotationValue() {
      rotationValueLive.setValue(null);
   }

   public final LiveData getTheme() {
      return themeSource;
   }

   public final LiveData getPinDraft() {
      return pinDraftLive;
   }

   /**
    * Checks only the fine location permission.
    */
   public final boolean hasLocationPermission() {
      return ContextCompat.checkSelfPermission(getApplication(),
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
   }

   public final LiveData getDraftCoordinates() {
      return draftCoordinatesLive;
   }

   public final LiveData getDraftPosition() {
      return draftPositionLive;
   }

   public final Pair getPendingImportState() {
      return pendingImportState;
   }

   /**
    * Returns the live selection list itself, so changes made through it alter the selection
    * without pulsing any signal.
    */
   public final List getSelectedIds() {
      return selectedIds;
   }

   public final void clearCheckpoints() {
      checkpointManager.clear();
   }

   public final LiveData getCheckpoints() {
      return checkpointsLive;
   }

   public final void insertChain(RouteInfo chain) throws InterruptedException {
      // Blocks the calling thread until the chain is stored. Unlike insertPin, it keeps no id.
      BuildersKt.runBlocking(Dispatchers.getIO(), new AddChainContinuation(this, chain, null));
   }

   public final Job deleteChain(RouteInfo chain) {
      return deleteChainById(chain.getId());
   }

   public final LiveData getRotationValue() {
      return rotationValueLive;
   }

   public final LiveData getSelectionMode() {
      return selectionModeLive;
   }

   public final LiveData getAngleUnit() {
      return angleUnit;
   }

   public final void setMapType(int mapType) {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putInt(PrefKey.MAP_TYPE.getKey(), mapType);
      editor.apply();
   }

   public final boolean isChainsGuideShown() {
      return preferences.getBoolean(PrefKey.CHAINS_GUIDE_SHOWN.getKey(), false);
   }

   public final void setPendingImportState(Pair state) {
      pendingImportState = state;
   }

   public final LiveData getSelectionSignal() {
      return selectionSignal;
   }

   public final void showNewChain(RouteInfo chain) {
      newChainLive.setValue(chain);
      newChainLive.setValue(null);
   }

   public final void showChainLoading() {
      chainLoadingLive.setValue(Boolean.TRUE);
   }

   public final LiveData getChainLoading() {
      return chainLoadingLive;
   }

   public final void selectChainId(Long chainId) {
      selectedChainIdLive.setValue(chainId);
   }

   /**
    * A null system falls back to the coordinate system preference, which must already hold a value
    * or requireNonNull throws. When the converter gives no coordinate, the not_available string is
    * returned.
    */
   public final String formatLatLng(double latitude, double longitude, CoordinateSystem system) {
      Resources resources = getApplication().getResources();
      LatLng latLng = new LatLng(latitude, longitude);
      if (system == null) {
         Object value = coordinateSystem.getValue();
         Objects.requireNonNull(value);
         system = (CoordinateSystem) value;
      }
      Coordinate coordinate = CoordinateConverter.fromLatLng(system, latLng);
      String text;
      if (coordinate == null) {
         text = null;
      } else {
         text = coordinate.toString();
      }
      if (text == null) {
         text = resources.getString(R.string.not_available);
      }
      return text;
   }

   public final MutableLiveData getShareCode() {
      return shareCode;
   }

   public final void setSortBy(SortBy value) {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putInt(PrefKey.SORT_BY.getKey(), value.getIndex());
      editor.apply();
   }

   public final int getMapType() {
      // Defaults to the hybrid map type when none is stored.
      return preferences.getInt(PrefKey.MAP_TYPE.getKey(), GoogleMap.MAP_TYPE_HYBRID);
   }

   public final LiveData getFirstPin() {
      return firstPin;
   }

   public final LiveData getLastDeleted() {
      return lastDeleted;
   }

   public final LiveData<List<Pin>> getAllPins() {
      return allPins;
   }

   public final void setPinDraft(Pin pin) {
      pinDraftLive.setValue(pin);
   }

   public final void hideLoading() {
      loadingLive.setValue(Boolean.FALSE);
   }

   public final LiveData getRulerItems() {
      return rulerItemsLive;
   }

   public final void clearDraftCoordinates() {
      draftCoordinatesLive.setValue(null);
   }

   /**
    * Does not pulse selectionSignal; observers of selection mode see the change.
    */
   public final void clearSelection() {
      selectedIds.clear();
      selectionModeLive.setValue(Boolean.FALSE);
   }

   public final LiveData getEditingPin() {
      return editingPinLive;
   }

   public final LiveData getSelectedChainIdLive() {
      return selectedChainIdLive;
   }

   public final void clearRuler() {
      // Restores the placeholder that buildRuler removes before adding points.
      rulerItemsLive.setValue(CollectionsKt.listOf(RulerNoneItem.INSTANCE));
   }

   public final LiveData getMapView() {
      return mapView;
   }

   public final boolean isSortAscending() {
      return preferences.getBoolean(PrefKey.SORT_ASCENDING.getKey(), true);
   }

   public final Job updatePin(Pin pin) {
      return BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
            new UpdatePinContinuation(this, pin, null));
   }

   public final LiveData getChainDraft() {
      return chainDraftLive;
   }

   public final void setDraftCoordinates(double latitude, double longitude) {
      draftCoordinatesLive.setValue(new LatLng(latitude, longitude));
   }

   // Keeps the removed items so that they can be restored, then deletes them.
   public final void deleteSelected() {
      // Splits the signed selection back into positive pin ids and chain ids.
      ArrayList pinIds = new ArrayList<>();
      ArrayList chainIds = new ArrayList<>();
      for (Number number : (List<Number>) selectedIds) {
         long id = number.longValue();
         if (id > 0L) {
            pinIds.add(Long.valueOf(id));
            continue;
         }
         chainIds.add(Long.valueOf(-id));
      }
      // The full objects are kept for undo. A list with no value gives null for its side of the
      // pair, in the same pins-then-chains order that undoDelete restores.
      Iterable pins = (List) allPins.getValue();
      ArrayList deletedPins;
      if (pins == null) {
         deletedPins = null;
      } else {
         deletedPins = new ArrayList<>();
         for (Object pin : pins) {
            if (pinIds.contains(((Pin) pin).getId())) {
               deletedPins.add(pin);
            }
         }
      }
      Iterable chains = (List) allChains.getValue();
      ArrayList deletedChains;
      if (chains == null) {
         deletedChains = null;
      } else {
         deletedChains = new ArrayList<>();
         for (Object chain : chains) {
            if (chainIds.contains(((RouteInfo) chain).getId())) {
               deletedChains.add(chain);
            }
         }
      }
      lastDeleted.setValue(new Pair(deletedPins, deletedChains));
      // The selection is cleared before the delete is launched. The delete itself runs on
      // viewModelScope's main-thread dispatcher.
      clearSelection();
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new DeleteSelectedPinsContinuation(chainIds, pinIds, this, null));
   }
}
