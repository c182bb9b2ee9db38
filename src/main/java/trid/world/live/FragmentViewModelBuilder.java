package trid.world.live;

import java.util.Objects;

import androidx.fragment.app.GXPormNJjvHfzODhcjwfURh_2;

final class FragmentViewModelBuilder implements pwoosyvjgTExdxtIpBKwuDwGEsDpo.YjGIXVmVJUjBhYtnRKd_2 {
  private final SingletonComponentImpl component;

  private final ComponentHolder holder;

  private final ViewModelBuilderHolder viewModelBuilder;

  private GXPormNJjvHfzODhcjwfURh_2 fragment;

  /**
   * The fragment argument is ignored. gPPOxIdxDlinvp must set it before vSQdJZpLLMNwgQpT is
   * called.
   */
  FragmentViewModelBuilder(SingletonComponentImpl activityComponent, ComponentHolder holder,
      ViewModelBuilderHolder viewModelBuilder,
      PlaceholderFragment fragment) {
    this.component = activityComponent;
    this.holder = holder;
    this.viewModelBuilder = viewModelBuilder;
  }

  @Override
  public pwoosyvjgTExdxtIpBKwuDwGEsDpo.YjGIXVmVJUjBhYtnRKd_2 gPPOxIdxDlinvp(GXPormNJjvHfzODhcjwfURh_2 fragment) {
    // A null fragment throws NullPointerException here and is never stored.
    this.fragment = Objects.requireNonNull(fragment);
    return this;
  }

  @Override
  public zGvSlDguwxJrDZBml.YjGIXVmVJUjBhYtnRKd_2 vSQdJZpLLMNwgQpT() {
    // Checks the fragment set earlier before building the component.
    SwRGFyUSgKNsXcLRrIGaf.qGypbrDGpuWcEBwS_2.SwRGFyUSgKNsXcLRrIGaf(fragment, GXPormNJjvHfzODhcjwfURh_2.class);
    return new FragmentComponentImpl(component, holder, viewModelBuilder, fragment);
  }
}
