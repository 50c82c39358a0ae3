/*
 * Shows the sub-languages of an expanded language card as RecyclerView rows. The row count and
 * each bound row come from the DiffableList's current list. Each row is inflated from
 * item_sub_language and bound through LanguageItemBaseBinding.
 */
package b4;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;

import app.bindings.LanguageItemBaseBinding;
import app.language.SubLanguageItem;
import app.ui.language.ExpandableState;
import list.diff.DiffableList;

/**
 * The sub-language rows of an expanded language card: flag, name and check mark; a click on a row
 * goes to the owning ExpandableState's onToggle.
 */
public abstract class ExpandableBase extends DiffableList {

    @Override
    public int getItemCount() {
        return getCurrentList().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is made from the inflated row, so SubHolder can reach the row's name, flag
        // and check views without looking them up.
        LanguageItemBaseBinding binding = DataBindingUtil.bind(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_language, parent, false));
        return new SubHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageItemBaseBinding binding = ((SubHolder) holder).binding;
        SubLanguageItem item = (SubLanguageItem) getCurrentList().get(position);
        binding.tvName.setText(item.name);
        binding.ivLanguage.setImageResource(item.thumb);
        // The check mark shows the item's choice through the view's selected state.
        binding.cbLanguageSelected.setSelected(item.selected);
        // The cast requires every concrete subclass to be an ExpandableState; the listener keeps
        // the item of this bind and hands it to onToggle.
        binding.getRoot().setOnClickListener(v -> ((ExpandableState) this).onToggle.invoke(item));
    }

    public static final class SubHolder extends RecyclerView.ViewHolder {
        public final LanguageItemBaseBinding binding;

        public SubHolder(LanguageItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
