/*
 * Wraps one of three MainActivity steps as a Runnable so it can be posted and run later; the kind
 * value picks the step.
 */
package trid.world.live;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityTask implements Runnable {
    public MainActivityTask(MainActivity mainActivity, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.activity = mainActivity;
        } else {
            this.activity = mainActivity;
        }
    }
    // Selects which step of MainActivity runs
    public final int kind;
    public final MainActivity activity;

    @Override public final void run(){
        switch(this.kind){
            case 0:
                MainActivity.setupNavigation(this.activity);
                break;
            case 1:
                MainActivity.setupViewPager(this.activity);
                break;
            // Any kind other than 0 or 1 ends up here and makes the status bar transparent,
            // resolving the color through the activity's base context.
            default:
                var mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.getWindow().setStatusBarColor(ContextCompat.getColor(mainActivity.getBaseContext(), android.R.color.transparent));
                break;
        }
    }
}
