package app.ruler;

/**
 * Injects the members of a RulerFragment.
 */
public interface RulerFragment_GeneratedInjector {
    public void injectRulerFragment(RulerFragment ruler);
}
