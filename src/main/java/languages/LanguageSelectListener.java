package languages;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.language.LanguageActivity;

import java.util.ArrayList;

import app.language.LanguageItem;
import app.language.SubLanguageItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The language screen's list callbacks. kind 0 (onToggle) opens or closes a card's sub-languages;
 * kind 1 (onSelect) makes the chosen sub-language the only selected one, keeps its code and id for
 * the done button, and switches the ad frame to the second language ad.
 */
public final class LanguageSelectListener implements Function1<Object, Unit> {
    public final LanguageActivity activity;
    public final int kind;

    public LanguageSelectListener(LanguageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        ArrayList items = activity.languageAdapter.items;
        if (kind == 0) {
            LanguageItem item = (LanguageItem) value;
            item.expanded = !item.expanded;
            activity.languageAdapter.notifyItemChanged(items.indexOf(item));
            return Unit.INSTANCE;
        }
        SubLanguageItem chosen = (SubLanguageItem) value;
        for (Object o : items) {
            for (SubLanguageItem sub : ((LanguageItem) o).subLanguages) {
                sub.selected = sub == chosen;
            }
        }
        activity.selectedLanguageCode = chosen.iso;
        activity.selectedPosition = chosen.id;
        activity.languageAdapter.notifyDataSetChanged();
        if (!activity.useShimmerAds) {
            activity.useShimmerAds = true;
            activity.showShimmerAd();
        }
        return Unit.INSTANCE;
    }
}
