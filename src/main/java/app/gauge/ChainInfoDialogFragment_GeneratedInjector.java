package app.gauge;

/**
 * ChainInfoDialogFragment casts its fragment component to this when it attaches.
 */
public interface ChainInfoDialogFragment_GeneratedInjector {
    void injectChainInfoDialogFragment(ChainInfoDialogFragment fragment);
}
