/*
 * Collects a fragment and builds a fragment component from it plus the singleton, retained and
 * activity components given at construction. fragment(...) stores a non-null fragment and returns
 * the builder for chaining, and build checks that it was set before creating the component.
 */
package trid.world.live;

import java.util.Objects;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
  private final SingletonComponentImpl component;

  private final ActivityRetainedComponentImpl holder;

  private final ActivityComponentImpl activityComponent;

  private Fragment fragment;

  /**
   * The marker argument is ignored. fragment(...) must set it before build is
   * called.
   */
  FragmentComponentBuilderImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl holder,
      ActivityComponentImpl activityComponent,
      PlaceholderFragment marker) {
    this.component = singletonComponent;
    this.holder = holder;
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    // A null argument throws NullPointerException here, not later in build.
    this.fragment = Objects.requireNonNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Throws if fragment(...) was never called, since the field is then still null.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new FragmentComponentImpl(component, holder, activityComponent, fragment);
  }
}
