package app.ui.language;

import androidx.recyclerview.widget.s1_2;

import app.bindings.LanguageCardBinding;

public final class LanguageViewHolder extends s1_2 {
    public final ExpandableState expandState;
    public final LanguageAdapter adapter;
    public final LanguageCardBinding binding;

    public LanguageViewHolder(LanguageAdapter adapter, LanguageCardBinding binding) {
        super(binding.e);
        this.adapter = adapter;
        this.binding = binding;

        // Each holder owns one sub-language adapter, which is reused across rebinds.
        expandState = new ExpandableState();
    }
}
