package app.ruler;

/**
 * This is a single-method callback that receives the RulerFragment that changed.
 */
public interface RulerChangeListener {
    public void onRulerChanged(RulerFragment ruler);
}
