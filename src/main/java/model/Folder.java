/*
 * Pairs a name with an item list; the constructor replaces the default empty list.
 */
package model;

import java.util.ArrayList;

public final class Folder {

    public final String name;
    public ArrayList items = new ArrayList();

    public Folder(String name, ArrayList items) {
        this.name = name;
        this.items = items;
    }
}
