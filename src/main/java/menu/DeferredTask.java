package menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The step a cascading popup posts when an item is hovered (kind 0): the menu shown after the
 * hovered one is closed, and an enabled item with a submenu opens it.
 */
public final class DeferredTask implements Runnable {
    public final Object owner;
    public final PopupInfo next;
    public final MenuItem item;
    public final MenuBuilder menu;
    public final int kind;

    public DeferredTask(Object owner, PopupInfo next, MenuItem item, MenuBuilder menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close(false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            // Flag 4 keeps the parent menu open while its submenu opens.
            menu.performItemAction(item, 4);
        }
    }
}
