package trid.world.live;

import builders.ComponentBuilder;

final class ViewModelHost extends AbstractHiltHost {
  private final AppComponent appComponent;

  private final ViewModelHost self = this;

  private Providers.Provider viewModelProvider;

  ViewModelHost(AppComponent appComponent, LiveHelper savedStateHandleHolder) {
    this.appComponent = appComponent;
        // The provider is built once here; getViewModelProvider returns its value on every call.
        this.viewModelProvider = ViewModelKeys.KeysProviderFactory.create(
            new SwitchingProvider(appComponent, self, 0));
  }

  @Override
  public ViewModelProviders.ViewModelProvider getViewModelProvider() {
    return ((ViewModelProviders.ViewModelProvider)(viewModelProvider.get()));
  }

  @Override
  public ComponentBuilder createComponent() {
    // Each call builds a new builder sharing this host.
    return new ScreenBuilder(appComponent, self, 0);
  }
}
