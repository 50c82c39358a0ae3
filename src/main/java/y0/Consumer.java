package y0;

import app.language.SubLanguageItem;
import app.ui.language.LanguageAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A sub-language chosen in an expanded card (kind 2): handed to the language adapter's onSelect.
 */
public final class Consumer implements Function1<SubLanguageItem, Unit> {
    public final LanguageAdapter adapter;
    public final int kind;

    public Consumer(LanguageAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(SubLanguageItem subLanguageItem) {
        adapter.onSelect.invoke(subLanguageItem);
        return Unit.INSTANCE;
    }
}
