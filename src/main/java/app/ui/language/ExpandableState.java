package app.ui.language;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import n0.Defaults;

import b4.ExpandableBase;

/**
 * Adapter for the sub-languages of an expanded language item.
 */
public final class ExpandableState extends ExpandableBase {

    public final ArrayList items = new ArrayList();
    /**
     * Starts as the default callback. LanguageAdapter replaces it on every bind.
     */
    public Function1 onToggle = Defaults.DEFAULT_SUB_ON_TOGGLE;

    @Override
    public final ArrayList getCurrentList() {
        return items;
    }
}
