/*
 * Supplies the four pages of the main ViewPager2 by position: a live map, saved pins, orientation
 * and ruler fragments.
 */
package trid.world.live;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.FragmentActivity;
import app.gauge.OrientationFragment;
import kotlin.jvm.internal.Intrinsics;
import app.livemap.LiveMapFragment;
import app.pins.SavedPinsFragment;
import app.ruler.RulerFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {
    /**
     * One map fragment is created along with the adapter and returned every time page 0 is
     * requested, while the other pages get a new fragment on each call.
     */
    private final LiveMapFragment mapFragment = new LiveMapFragment();

    public MainPagerAdapter(FragmentActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = this.mapFragment;
                break;
            case 1:
                fragment = new SavedPinsFragment();
                break;
            case 2:
                fragment = new OrientationFragment();
                break;
            // Every position of 3 or more falls through to the ruler page; getItemCount keeps the
            // real positions between 0 and 3.
            default:
                fragment = new RulerFragment();
        }

        return fragment;
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
