package trid.world.live;

/**
 * LiveApplication casts the application component to this to inject RecceApp.
 */
public interface AppInjectorComponent {
    void inject(RecceApp app);
}
