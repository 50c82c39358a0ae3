/*
 * Holds one card's binding and the adapter that made it, using the binding's root as the item
 * view.
 */
package app.ui.language;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.LanguageCardBinding;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final ExpandableState expandState;
    public final LanguageAdapter adapter;
    public final LanguageCardBinding binding;

    public LanguageViewHolder(LanguageAdapter adapter, LanguageCardBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;

        // Each holder owns a fresh nested adapter, reused on every later bind.
        expandState = new ExpandableState();
    }
}
