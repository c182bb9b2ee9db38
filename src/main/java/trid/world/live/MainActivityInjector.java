/*
 * Contract for a component that can inject a MainActivity; HiltBaseActivity casts its component to
 * this interface.
 */
package trid.world.live;

public interface MainActivityInjector {
    void inject(MainActivity activity);
}
