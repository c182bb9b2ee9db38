package trid.world.live;

import callbacks.ActivityCallback;
import selection.SelectionEvent;
import selection.SelectionListener;

public final class MainActivityListener implements ActivityCallback, SelectionListener {
    public MainActivityListener(MainActivity mainActivity, int kind) {
        this.activity = mainActivity;
    }
    public final MainActivity activity;

    /**
     * Forwards every selection event to MainActivity.handleSelection with the held activity. The
     * constructor's kind is ignored.
     */
    @Override public void onSelected(SelectionEvent event){
        MainActivity.handleSelection(activity, event);
    }
}
