package w1;

import android.view.View;

import app.language.LanguageItem;
import app.ui.language.LanguageAdapter;

/**
 * Click on a language card (kind 4): a card with several sub-languages opens or closes its list,
 * a card with one sub-language selects it.
 */
public final class Action implements View.OnClickListener {
    public final int kind;
    public final LanguageItem item;
    public final LanguageAdapter adapter;

    public Action(int kind, LanguageItem item, LanguageAdapter adapter) {
        this.kind = kind;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (item.subLanguages.size() > 1) {
            adapter.onToggle.invoke(item);
        } else if (!item.subLanguages.isEmpty()) {
            adapter.onSelect.invoke(item.subLanguages.get(0));
        }
    }
}
