/*
 * Dialog that lets the user type a coordinate in whichever coordinate system MainViewModel
 * currently holds. Optionally, it prefills the field from a LatLng given through setLatLng.
 * onCreateDialog stores the binding and the chosen system, then wires the key listener and the
 * submit button to the static onKeyPressed and onSubmitClick. On submit, the text is parsed with
 * the format matching that stored system. A failed parse puts an error on the input, and the next
 * key press clears it. A successful parse sets the view model's draft position and dismisses the
 * dialog. The rest is Hilt plumbing: the component manager is built lazily, the context is wrapped
 * once, and injection runs once per instance.
 */
package app.gauge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.binding.GoToDialogBinding;
import app.livemap.ViewModelProducer;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import trid.world.live.enums.CoordinateSystem;

import trid.world.live.MainViewModel;
import trid.world.live.R;

public final class CoordinateInputDialog extends DialogFragment implements GeneratedComponentManager {

    /**
     * Assigned only in onCreateDialog; the static handlers throw an uninitialized-property
     * exception if they run before that.
     */
    private GoToDialogBinding binding;
    /**
     * Resolved on the first getValue call; it supplies the coordinate system and receives the
     * parsed draft position.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelProducer(this, 2), new ViewModelProducer(this, 3));

    /**
     * Placeholder until onCreateDialog copies the view model's system here; onSubmitClick parses
     * with this field, so the hint and the parser always agree.
     */
    private CoordinateSystem coordinateSystem = CoordinateSystem.Companion.fromIndex(0);

    /**
     * Read only inside onCreateDialog, so it must be set before the dialog is created to take
     * effect as a prefill.
     */
    private LatLng latLng;

    /**
     * Volatile so the double-checked locking in generatedComponent never sees a partly published
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean contextFixDisabled;
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * Guards against injecting twice when more than one onAttach overload runs for the same
     * attach.
     */
    private boolean injected = false;

    public final void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    @Override // DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // Inflated with no parent and without attaching, because the AlertDialog takes ownership
        // of the root view through setView.
        GoToDialogBinding binding = GoToDialogBinding.inflate(LayoutInflater.from(getContext()), null, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, null, false)");
        this.binding = binding;
        builder.setView(binding.getRoot());
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            // Replaces the default dialog window background with transparent so only the inflated
            // layout's own drawing shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The LiveData value can be null before anything has been posted, so it falls back to
        // index 0, the same default as the field.
        CoordinateSystem value = (CoordinateSystem) ((MainViewModel) this.viewModel.getValue()).getCoordinateSystem().getValue();
        if (value == null) {
            value = CoordinateSystem.Companion.fromIndex(0);
        }
        this.coordinateSystem = value;
        TextInputLayout textInputLayout = binding.newPinGridsInput;
        int labelRes;
        // The systems must match the formats chosen in onSubmitClick; a new system needs both
        // switches extended or the default branch throws.
        switch (value) {
            case UTM:
                labelRes = R.string.utm;
                break;
            case MGRS:
                labelRes = R.string.mgrs;
                break;
            case WGS84:
                labelRes = R.string.wgs_84;
                break;
            case KERTAU:
                labelRes = R.string.kertau;
                break;
            case BNG:
                labelRes = R.string.bng;
                break;
            case QTH:
                labelRes = R.string.qth;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        textInputLayout.setHint(getString(labelRes));
        // Any key in the field clears a previous invalid-coordinate error.
        binding.newPinGridsEditText.setOnKeyListener(new CoordinateKeyListener(this));
        binding.goButton.setOnClickListener(new SubmitClickListener(this));
        LatLng latLng = this.latLng;
        if (latLng != null) {
            // Converts the prefill point into the active system's notation; a null result leaves
            // the field empty rather than printing "null".
            coordinates.Coordinate coordinate = coordinates.CoordinateConverter.fromLatLng(value, latLng);
            EditText editText = binding.newPinGridsEditText;
            editText.setText(coordinate != null ? coordinate.toString() : "");
        }
        Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
        return dialog;
    }

    /**
     * The wrapped component context is cached, so re-attaching to a different activity is
     * rejected; that would leave the cached context pointing at the old host.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((CoordinateInputDialogInjector) generatedComponent()).inject(this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The inflater is built on the component context wrapper so that views inflated by this
        // fragment see the same context getContext returns.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the context fix is disabled, in which case the cached
        // wrapper is returned even after detach.
        ContextWrapper wrapper;
        if (super.getContext() == null && !contextFixDisabled) {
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
            ((CoordinateInputDialogInjector) generatedComponent()).inject(this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // lazily creates the component manager, guarded by double-checked locking
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    private void initializeComponentContext() {
        // Created once and then reused on later attaches; contextFixDisabled is read from the same
        // base context at that moment.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns false so the key event is not consumed and still reaches the EditText; the handler
     * only clears the error.
     */
    public static boolean onKeyPressed(CoordinateInputDialog dialog, View view, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        GoToDialogBinding binding = dialog.binding;
        if (binding != null) {
            binding.newPinGridsInput.setError(null);
            return false;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public static void onSubmitClick(CoordinateInputDialog dialog, View view) {
        String value;
        coordinates.Coordinate coordinateValue;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        GoToDialogBinding binding = dialog.binding;
        if (binding != null) {
            value = String.valueOf(binding.newPinGridsEditText.getText());
            // Uses the system captured when the dialog was built, not a fresh LiveData read, so a
            // change in the view model while the dialog is open does not switch the parser.
            CoordinateSystem coordinateSystem = dialog.coordinateSystem;
            Intrinsics.checkNotNullParameter(value, "s");
            Intrinsics.checkNotNullParameter(coordinateSystem, "coordinateSystem");
            // touches the format companion so it is initialized before a format is chosen
            formats.CoordinateFormatCompanion companion = formats.CoordinateFormat.companion;
            formats.CoordinateFormat format;
            switch (coordinateSystem) {
                case UTM:
                    format = formats.UtmFormat.INSTANCE;
                    break;
                case MGRS:
                    format = formats.MgrsFormat.INSTANCE;
                    break;
                case WGS84:
                    format = formats.Wgs84Format.INSTANCE;
                    break;
                case KERTAU:
                    format = formats.KertauFormat.INSTANCE;
                    break;
                case BNG:
                    format = formats.BngFormat.INSTANCE;
                    break;
                case QTH:
                    format = formats.QthFormat.INSTANCE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // A null result means the text is not valid for the chosen system. For example, if the
            // system is MGRS and the text is not MGRS, the error is shown and the dialog stays
            // open.
            coordinateValue = format.parse(value);
            if (coordinateValue == null) {
                GoToDialogBinding currentBinding = dialog.binding;
                if (currentBinding != null) {
                    currentBinding.newPinGridsInput.setError(dialog.getString(R.string.invalid_coordinate));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            ((MainViewModel) dialog.viewModel.getValue()).setDraftPosition(coordinateValue.toLatLng());
            dialog.dismiss();
            return;
        }
        // Reaching here means the binding was never assigned, so onCreateDialog has not run.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
