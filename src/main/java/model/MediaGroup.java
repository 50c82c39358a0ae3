/*
 * A titled item list. getItems creates and stores an empty list when items is null, so later calls
 * return that same list.
 */
package model;

import java.util.ArrayList;

public final class MediaGroup {
    public String title;
    public ArrayList items;

    public MediaGroup(String title, ArrayList items) {
        this.title = title;
        this.items = items;
    }

    public final ArrayList getItems() {
        ArrayList arrayList = this.items;
        ArrayList list = arrayList;
        if (arrayList == null) {
            list = new ArrayList();
            this.items = list;
        }
        return list;
    }
}
