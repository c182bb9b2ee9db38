package trid.world.live;

import java.util.Objects;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

final class FragmentViewModelBuilder implements FragmentComponentBuilder {
  private final SingletonComponentImpl component;

  private final ViewModelHost holder;

  private final OnboardingComponent viewModelBuilder;

  private Fragment fragment;

  /**
   * The fragment argument is ignored. fragment(...) must set it before build is
   * called.
   */
  FragmentViewModelBuilder(SingletonComponentImpl activityComponent, ViewModelHost holder,
      OnboardingComponent viewModelBuilder,
      PlaceholderFragment fragment) {
    this.component = activityComponent;
    this.holder = holder;
    this.viewModelBuilder = viewModelBuilder;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    // A null fragment throws NullPointerException here and is never stored.
    this.fragment = Objects.requireNonNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Checks the fragment set earlier before building the component.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new NoOpCallbacks(component, holder, viewModelBuilder, fragment);
  }
}
