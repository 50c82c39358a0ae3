package menu;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * A cascading popup menu as its hover listener sees it: the handler that submenu steps are posted
 * on, and the menus showing, one PopupInfo each, outermost first.
 */
public final class CascadingPopup {
    public final Handler handler;
    public final List showingMenus = new ArrayList();

    public CascadingPopup(Handler handler) {
        this.handler = handler;
    }
}
