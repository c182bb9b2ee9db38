/*
 * Shows device orientation and GPS readings, all taken from a MainViewModel obtained through the
 * lazy viewModel field. onCreateView inflates the GpsBinding, registers four ObserverLambda
 * observers on the view model's coordinate system, rotation, location and angle-unit values, and
 * sets the grid to one or two columns from the screen width. The static on...Changed methods take
 * the fragment as their first argument and redraw the compass arrow or the text fields, with
 * refreshValues limiting angle text updates to one per 100 ms. Hilt injection happens in onAttach,
 * and binding must be set by onCreateView before any handler runs, or the handler throws an
 * uninitialized-property exception.
 */
package app.gauge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.binding.GpsBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import kotlin.Lazy;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import settings.AngleUnit;
import trid.world.live.enums.CoordinateSystem;
import app.location.LocationData;
import app.ruler.ActivityViewModelSource;
import app.util.DimenUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.List;

import trid.world.live.MainViewModel;

public final class OrientationFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created on first use in generatedComponent under componentManagerLock; volatile so the
     * unlocked null check sees a fully published instance.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read once in initializeComponentContext; when true, getContext keeps returning the wrapper
     * even after the base context has gone null.
     */
    private boolean disableGetContextFix;
    private GpsBinding binding;
    /**
     * Wrapper around the base context, built once and reused by getContext; onAttach(Activity)
     * checks that a later attach belongs to the same activity.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads inject, so this flag keeps injection to a single run.
     */
    private boolean injected = false;
    /**
     * The MainViewModel instance is resolved on the first getViewModel call and then reused.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(MainViewModel.class), new ActivityViewModelSource(this, 0),
            new ActivityViewModelSource(this, 1));

    /**
     * Set at construction, so refreshValues ignores any call made within the first 100 ms after
     * the fragment is created.
     */
    private long lastUpdateTime = System.currentTimeMillis();

    @SuppressLint("SetTextI18n")
    private final void updateReadings(LocationData locationData) {
        // A null location leaves the previous accuracy, altitude and grid texts on screen.
        if (locationData != null) {
            double latitude = locationData.getLatitude();
            double longitude = locationData.getLongitude();
            double altitude = locationData.getAltitude();
            float accuracy = locationData.getAccuracy();
            GpsBinding gpsBinding = binding;
            if (gpsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Accuracy is shown with a leading "±", e.g. an accuracy of 5 shows as "±" followed by
            // formatValue(5).
            gpsBinding.accuracyText.setText(Intrinsics.stringPlus("±", DimenUtils.formatValue(accuracy)));
            GpsBinding gpsBinding2 = binding;
            if (gpsBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            gpsBinding2.altitudeText.setText(DimenUtils.formatValue(altitude));
            GpsBinding gpsBinding3 = binding;
            if (gpsBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The grid text depends on both the position and the current coordinate system, which
            // is why onCoordinateSystemChanged calls this method again.
            gpsBinding3.gridsText.setText(MainViewModel.formatPosition(getViewModel(),
                    latitude, longitude, null, 4));
        }
    }

    public static void onOrientationChanged(OrientationFragment orientationFragment, Triple triple) {
        Intrinsics.checkNotNullParameter(orientationFragment, "this$0");
        // The triple holds azimuth, pitch and roll in radians, in that order.
        float azimuth = ((Number) triple.getFirst()).floatValue();
        float pitch = ((Number) triple.getSecond()).floatValue();
        float roll = ((Number) triple.getThird()).floatValue();
        GpsBinding gpsBinding = orientationFragment.binding;
        if (gpsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Drawable drawable = gpsBinding.compassArrow.getDrawable();
        Matrix matrix = new Matrix();
        Intrinsics.checkNotNull(drawable);
        // Radians become degrees and are negated, so the arrow turns against the device; an
        // azimuth of π/2 gives a rotation of -90° about the drawable's intrinsic centre.
        matrix.postRotate(-((azimuth * 180.0f) / ((float) Math.PI)), drawable.getIntrinsicWidth() / 2.0f,
                drawable.getIntrinsicHeight() / 2.0f);
        // Applied after the rotation, so the squash is along the screen axes: a pitch of about
        // 1.047 rad (60°) halves the height, and 90° collapses it to zero.
        matrix.postScale((float) Math.cos(roll), (float) Math.cos(pitch), drawable.getIntrinsicWidth() / 2.0f,
                drawable.getIntrinsicHeight() / 2.0f);
        GpsBinding gpsBinding2 = orientationFragment.binding;
        if (gpsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        gpsBinding2.compassArrow.setImageMatrix(matrix);
        // Angle texts follow, subject to refreshValues' 100 ms throttle.
        orientationFragment.refreshValues();
    }

    public static void onCoordinateSystemChanged(OrientationFragment orientationFragment,
            CoordinateSystem coordinateSystem) {
        Intrinsics.checkNotNullParameter(orientationFragment, "this$0");
        GpsBinding gpsBinding = orientationFragment.binding;
        if (gpsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = gpsBinding.gridSystemText;
        Resources resources = orientationFragment.getResources();
        List list = CoordinateSystem.getLabelResources();
        int i = coordinateSystem.getIndex();
        // getLabelResources holds string resource ids indexed by the coordinate system's index. The
        // index must be within that list.
        textView.setText(resources.getString(((Number) list.get(i)).intValue()));
        // Redraws the last known location so the grid text uses the newly chosen system.
        orientationFragment.updateReadings(orientationFragment.getViewModel().getLocation().getValue());
    }

    public static void onLocationChanged(OrientationFragment orientationFragment, LocationData locationData) {
        Intrinsics.checkNotNullParameter(orientationFragment, "this$0");
        orientationFragment.updateReadings(locationData);
    }

    public static void onAngleUnitChanged(OrientationFragment orientationFragment,
            AngleUnit angleUnit) {
        Intrinsics.checkNotNullParameter(orientationFragment, "this$0");
        // A unit change arriving within 100 ms of the last refresh is not shown until a later
        // rotation update passes the throttle.
        orientationFragment.refreshValues();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A second attach is allowed only when it resolves to the same activity as the existing
        // wrapper.
        Preconditions.checkState(componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((OrientationFragmentInjector) generatedComponent()).inject(this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Inflated views receive the component-wrapped context rather than the plain one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle),
                this));
    }

    @Override
    public Context getContext() {
        ContextWrapper wrapper;
        // Returns null while detached unless the fix is disabled; otherwise it builds the wrapper
        // on demand.
        if (super.getContext() == null && !disableGetContextFix) {
            wrapper = null;
        } else {
            initializeComponentContext();
            wrapper = componentContext;
        }
        return wrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((OrientationFragmentInjector) generatedComponent()).inject(this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        GpsBinding gpsBinding = GpsBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(gpsBinding, "inflate(inflater, container, false)");
        this.binding = gpsBinding;
        gpsBinding.getRoot().setFitsSystemWindows(false);
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed, and
        // LiveData delivers any existing value once that lifecycle is started.
        getViewModel().getCoordinateSystem().observe(getViewLifecycleOwner(), new ObserverLambda(this, 0));
        int columnCount = 1;
        getViewModel().getRotation().observe(getViewLifecycleOwner(), new ObserverLambda(this, 1));
        getViewModel().getLocation().observe(getViewLifecycleOwner(), new ObserverLambda(this, 2));
        getViewModel().getAngleUnit().observe(getViewLifecycleOwner(), new ObserverLambda(this, 3));
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        GpsBinding gpsBinding2 = binding;
        if (gpsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        GridLayout gridLayout = gpsBinding2.parentLayout;
        // Integer division happens before the float conversion, e.g. 1081 px gives 540.
        float halfWidth = widthPixels / 2;
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Two columns only when half the screen is wider than both 288dp and 344sp
        if (halfWidth > DimenUtils.dpToPx(resources, 288.0f)) {
            Resources resources2 = getResources();
            Intrinsics.checkNotNullExpressionValue(resources2, "resources");
            Intrinsics.checkNotNullParameter(resources2, "<this>");
            // With density 2.0 and font scale 1.0, 344 sp is 688 px, so the screen must be wider
            // than 1376 px to get two columns.
            if (halfWidth > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 344.0f,
                    resources2.getDisplayMetrics())) {
                columnCount = 2;
            }
        }
        gridLayout.setColumnCount(columnCount);
        GpsBinding gpsBinding3 = binding;
        if (gpsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CoordinatorLayout coordinatorLayout = gpsBinding3.getRoot();
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.root");
        return coordinatorLayout;
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Built from the base context; the check above means later attaches reuse this first
            // wrapper.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @SuppressLint("SetTextI18n")
    private final void refreshValues() {
        long currentTime = System.currentTimeMillis();
        // Text updates are throttled to at most one every 100 ms
        if (currentTime - this.lastUpdateTime < 100L) {
            return;
        }
        Triple value = (Triple) getViewModel().getRotation().getValue();
        // With no rotation yet, nothing is drawn and lastUpdateTime is not advanced, so the next
        // call is not throttled.
        if (value == null) {
            return;
        }
        float azimuth = ((Number) value.getFirst()).floatValue();
        float pitch = ((Number) value.getSecond()).floatValue();
        float roll = ((Number) value.getThird()).floatValue();
        GpsBinding gpsBinding = binding;
        if (gpsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        gpsBinding.azimuthText.setText(getViewModel().formatAngle(azimuth, false));
        GpsBinding gpsBinding2 = binding;
        if (gpsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        gpsBinding2.pitchText.setText(getViewModel().formatAngle(pitch, true));
        GpsBinding gpsBinding3 = binding;
        if (gpsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        gpsBinding3.rollText.setText(getViewModel().formatAngle(roll, true));
        // Recorded only after all three texts are written, so early returns never start a new 100
        // ms window.
        this.lastUpdateTime = currentTime;
    }

    private final MainViewModel getViewModel() {
        // The view model is taken from the Lazy on each call, so no view-model reference is stored
        // in a field.
        return (MainViewModel) this.viewModel.getValue();
    }
}
