/*
 * Models one language row: an int icon value, a name, a description, its list of SubLanguageItem
 * variants and an expanded flag, and answers whether any variant is selected. equals and hashCode
 * cover all five fields, so toggling expanded, or the selected flag of any item in the list,
 * changes both equality and hash.
 */
package app.language;

import hashing.HashCodes;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LanguageItem {
    public final String description;
    public boolean expanded;
    public final String name;
    public int thumb;
    public List<SubLanguageItem> subLanguages;

    /**
     * Shorthand for the five-argument constructor with expanded set to false, so new rows start
     * collapsed.
     */
    public LanguageItem(int i10, String str, String str2, List<SubLanguageItem> list) {
        this(i10, str, str2, list, false);
    }

    public LanguageItem(int i10, String str, String str2, List<SubLanguageItem> list, boolean z) {
        this.thumb = i10;
        this.name = str;
        this.description = str2;
        this.subLanguages = list;
        this.expanded = z;
    }

    /**
     * Returns true at the first sub item whose selected flag is set, and false for an empty list;
     * subLanguages must be non-null, since a null list skips the empty check and fails at
     * iterator().
     */
    public final boolean hasSelectedSub() {
        Iterable iterable = this.subLanguages;
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                if (((SubLanguageItem) it.next()).selected) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LanguageItem)) {
            return false;
        }
        LanguageItem languageItem = (LanguageItem) obj;
        // Fields are compared in the order thumb, name, description, list, expanded;
        // Intrinsics.areEqual lets two null names or descriptions count as equal, and list
        // equality compares the SubLanguageItem elements pairwise in order.
        if (this.thumb != languageItem.thumb) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, languageItem.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, languageItem.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subLanguages, languageItem.subLanguages)) {
            return false;
        }
        return this.expanded == languageItem.expanded;
    }

    @Override
    public final int hashCode() {
        // Folds thumb, name, description and the list into one value, multiplies it by 31 and adds
        // 1 when expanded, so a base of 10 gives 311 expanded and 310 collapsed.
        int hashCode = (this.subLanguages.hashCode() + HashCodes.combine(this.description, HashCodes.combine(this.name, Integer.hashCode(this.thumb) * 31, 31), 31)) * 31;
        boolean z = this.expanded;
        int i10 = z ? 1 : 0;
        return hashCode + i10;
    }

    @Override
    public final String toString() {
        int i10 = this.thumb;
        String str = this.name;
        String str2 = this.description;
        List<SubLanguageItem> list = this.subLanguages;
        boolean z = this.expanded;
        StringBuilder sb2 = new StringBuilder("LanguageItem(thumb=");
        sb2.append(i10);
        sb2.append(", name=");
        sb2.append(str);
        sb2.append(", description=");
        sb2.append(str2);
        sb2.append(", subLanguages=");
        sb2.append(list);
        sb2.append(", expanded=");
        sb2.append(z);
        sb2.append(")");
        return sb2.toString();
    }
}
