// Stand-in for the fab-speed-dial library (io.github.yavski:fab-speed-dial, not served): a floating
// button that opens the menu named by app:fabMenu as a column of buttons above it and reports the
// chosen item to its MenuListener; show/hide.
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.SupportMenuInflater;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.NavigationMenu;

import trid.world.live.R;

public class FabSpeedDial extends LinearLayout {

    /** Told when the menu opens (it may change the menu), when an item is chosen and when it closes. */
    public interface MenuListener {
        boolean onPrepareMenu(NavigationMenu navigationMenu);

        boolean onMenuItemSelected(MenuItem menuItem);

        void onMenuClosed();
    }

    private final NavigationMenu menu;
    private final LinearLayout itemsLayout;
    private final FloatingActionButton fab;
    private MenuListener menuListener;

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        menu = new NavigationMenu(context);
        // Only app:fabMenu is read here, while the real view also takes attributes such as
        // fabGravity and fabDrawable.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FabSpeedDial);
        int menuRes = a.getResourceId(R.styleable.FabSpeedDial_fabMenu, 0);
        a.recycle();
        if (menuRes != 0) {
            new SupportMenuInflater(context).inflate(menuRes, menu);
        }
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(VERTICAL);
        itemsLayout.setGravity(Gravity.END);
        itemsLayout.setVisibility(GONE);
        addView(itemsLayout);
        fab = new FloatingActionButton(context);
        fab.setImageResource(android.R.drawable.ic_input_add);
        fab.setContentDescription(context.getString(R.string.fab_open_menu));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        addView(fab, params);
        fab.setOnClickListener(v -> {
            if (isMenuOpen()) {
                closeMenu();
            } else {
                openMenu();
            }
        });
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    private boolean isMenuOpen() {
        return itemsLayout.getVisibility() == VISIBLE;
    }

    /** One button per visible item, in menu order; nothing opens if the listener refuses. */
    private void openMenu() {
        if (menuListener != null && !menuListener.onPrepareMenu(menu)) {
            return;
        }
        itemsLayout.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            // Each item becomes a plain text button without its icon, while the real view shows a
            // mini button with the item's icon and a title label.
            MaterialButton button = new MaterialButton(getContext());
            button.setText(item.getTitle());
            button.setId(item.getItemId());
            button.setOnClickListener(v -> {
                closeMenu();
                if (menuListener != null) {
                    menuListener.onMenuItemSelected(item);
                }
            });
            itemsLayout.addView(button);
        }
        // The menu opens and closes at once here, without the real view's animations.
        itemsLayout.setVisibility(VISIBLE);
        fab.setRotation(45f);
    }

    private void closeMenu() {
        if (!isMenuOpen()) {
            return;
        }
        itemsLayout.setVisibility(GONE);
        fab.setRotation(0f);
        if (menuListener != null) {
            menuListener.onMenuClosed();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        fab.show();
    }

    public void hide() {
        closeMenu();
        fab.hide();
        setVisibility(GONE);
    }
}
