/*
 * Holds one selectable language variant: an id, an icon int, a display name, an iso code and a
 * selected flag that every new instance starts without. equals and hashCode include selected, so
 * marking an item changes how it compares.
 */
package app.language;

import hashing.HashCodes;

import kotlin.jvm.internal.Intrinsics;

public final class SubLanguageItem {
    public final int id;
    public final String iso;
    public boolean selected;
    public final int thumb;
    public final String name;

    // Bits of the last argument select defaults for id, thumb, name and iso.
    public SubLanguageItem(int id, int thumb, String name, String iso, int i) {
        // Each set bit replaces one argument with its default: bit 1 the id, 2 the thumb, 4 the
        // name, 8 the iso; a mask of 9 keeps the given thumb and name but sets id to 1 and iso to
        // "en".
        id = (i & 1) != 0 ? 1 : id;
        thumb = (i & 2) != 0 ? 0 : thumb;
        name = (i & 4) != 0 ? "" : name;
        iso = (i & 8) != 0 ? "en" : iso;
        // The null checks run after the defaults, so a null name or iso passes only when its mask
        // bit replaced it; otherwise construction throws.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(iso, "iso");
        this.id = id;
        this.thumb = thumb;
        this.name = name;
        this.iso = iso;
        this.selected = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubLanguageItem)) {
            return false;
        }
        SubLanguageItem subLanguageItem = (SubLanguageItem) obj;
        if (this.id != subLanguageItem.id) {
            return false;
        }
        if (this.thumb != subLanguageItem.thumb) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, subLanguageItem.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iso, subLanguageItem.iso)) {
            return false;
        }
        return this.selected == subLanguageItem.selected;
    }

    @Override
    public final int hashCode() {
        // For id 2 and thumb 3 the seed is (3 + 2*31) * 31 = 2015, which is then combined with
        // name and then iso; a set selected flag adds 1.
        return HashCodes.combine(this.iso, HashCodes.combine(this.name, (Integer.hashCode(this.thumb) + (Integer.hashCode(this.id) * 31)) * 31, 31), 31) + (this.selected ? 1 : 0);
    }

    @Override
    public final String toString() {
        int i10 = this.id;
        int i11 = this.thumb;
        String str = this.name;
        String str2 = this.iso;
        boolean z = this.selected;
        StringBuilder sb2 = new StringBuilder("SubLanguageItem(id=");
        sb2.append(i10);
        sb2.append(", thumb=");
        sb2.append(i11);
        sb2.append(", name=");
        sb2.append(str);
        sb2.append(", iso=");
        sb2.append(str2);
        sb2.append(", selected=");
        sb2.append(z);
        sb2.append(")");
        return sb2.toString();
    }
}
