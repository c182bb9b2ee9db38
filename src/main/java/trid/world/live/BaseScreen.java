package trid.world.live;

/**
 * Has no body; subclasses must meet all three interfaces.
 */
public abstract class BaseScreen implements ScreenContracts.Host, ViewModelFactories.ActivityHooks, Contracts.Owner {
}
