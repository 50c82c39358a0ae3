package menu;

import androidx.appcompat.view.menu.MenuBuilder;

/** One menu showing in a cascading popup. */
public final class PopupInfo {
    public final MenuBuilder menu;

    public PopupInfo(MenuBuilder menu) {
        this.menu = menu;
    }
}
