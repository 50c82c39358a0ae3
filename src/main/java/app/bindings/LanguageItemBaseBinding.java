/*
 * Abstract binding holding the language item's cbLanguageSelected, ivLanguage and tvName views,
 * with 0 observable fields passed to ViewDataBinding.
 */
package app.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LanguageItemBaseBinding extends ViewDataBinding {

    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant and is
     * read at run time instead of being copied into callers.
     */
    public static final int DEFAULT_VALUE;
    public final AppCompatImageView cbLanguageSelected;
    public final AppCompatImageView ivLanguage;
    public final AppCompatTextView tvName;

    static {
        DEFAULT_VALUE = 0;
    }

    public LanguageItemBaseBinding(Object bindingComponent, View view, AppCompatImageView cbLanguageSelected, AppCompatImageView ivLanguage, AppCompatTextView tvName) {
        super(bindingComponent, view, 0);
        this.cbLanguageSelected = cbLanguageSelected;
        this.ivLanguage = ivLanguage;
        this.tvName = tvName;
    }
}
