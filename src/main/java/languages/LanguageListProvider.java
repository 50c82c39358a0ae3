/*
 * Static catalogue for the language screen: six language groups, each with a flag, English name,
 * native name and its variants. Ids run from 1 to 9 without gaps across all groups. Variants of
 * one language share its ISO code, so the code alone cannot tell English (US) from English (UK);
 * the id can.
 */
package languages;

import com.belvarex.screenmirroring2.miracast.casttv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.language.LanguageItem;
import app.language.SubLanguageItem;

/**
 * The languages offered on the language screen, grouped by language with one entry per variant.
 * Ids are the values stored as KEY_LANGUAGE_ID; English (id 1, "en") is the default.
 */
public final class LanguageListProvider {
    /**
     * LanguageSelectListener flips expanded and selected on these shared objects, so those flags
     * persist for the life of the process. The outer ArrayList can grow, but each sub-language
     * list from Arrays.asList is fixed-size.
     */
    public static final List<LanguageItem> languages = new ArrayList<>(Arrays.asList(
            new LanguageItem(R.drawable.a1_flag_en, "English", "English", Arrays.asList(
                    new SubLanguageItem(1, R.drawable.a1_flag_en, "English (US)", "en", 0),
                    new SubLanguageItem(2, R.drawable.a1_flag_en, "English (UK)", "en", 0))),
            new LanguageItem(R.drawable.a1_flag_es, "Spanish", "Español", Arrays.asList(
                    new SubLanguageItem(3, R.drawable.a1_flag_es, "Español (España)", "es", 0),
                    new SubLanguageItem(4, R.drawable.a1_flag_es, "Español (México)", "es", 0))),
            new LanguageItem(R.drawable.a1_flag_pt, "Portuguese", "Português", Arrays.asList(
                    new SubLanguageItem(5, R.drawable.a1_flag_pt, "Português (Portugal)", "pt", 0),
                    new SubLanguageItem(6, R.drawable.a1_flag_pt, "Português (Brasil)", "pt", 0))),
            new LanguageItem(R.drawable.a1_flag_fr, "French", "Français", Arrays.asList(
                    new SubLanguageItem(7, R.drawable.a1_flag_fr, "Français", "fr", 0))),
            new LanguageItem(R.drawable.a1_flag_de, "German", "Deutsch", Arrays.asList(
                    new SubLanguageItem(8, R.drawable.a1_flag_de, "Deutsch", "de", 0))),
            new LanguageItem(R.drawable.a1_flag_hi, "Hindi", "हिन्दी", Arrays.asList(
                    new SubLanguageItem(9, R.drawable.a1_flag_hi, "हिन्दी", "hi", 0)))));

    private LanguageListProvider() {
    }
}
