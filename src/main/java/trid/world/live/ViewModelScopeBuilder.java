package trid.world.live;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * The view-model component builder the Hilt factory calls; it runs the view-model kind of
 * ScreenBuilder.
 */
final class ViewModelScopeBuilder implements ViewModelComponentBuilder {
    private final ScreenBuilder builder;

    ViewModelScopeBuilder(ScreenBuilder builder) {
        this.builder = builder;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        builder.savedStateHandle(handle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return builder.buildViewModelComponent();
    }
}
