/*
 * Binds a list of language items to expandable cards in a RecyclerView. onCreateViewHolder
 * inflates a card and wraps its binding in a LanguageViewHolder that owns a nested ExpandableState
 * adapter. onBindViewHolder fills that card from the item at a position: either a drop-down with
 * sub-language thumbnails or a single checkbox, colours set by selection, and the nested list
 * shown only when expanded. The root's click action and the nested toggle callback are replaced on
 * every bind, so a recycled view always refers to its current item.
 */
package app.ui.language;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.belvarex.screenmirroring2.miracast.casttv.R;

import list.diff.DiffableList;

import app.language.LanguageItem;
import app.language.SubLanguageItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.bindings.LanguageCardBinding;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.core.view.ViewGroupKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

import n0.Defaults;

import pb.Ripple;


import w1.Action;

import y0.Consumer;

/**
 * getCurrentList hands out the backing list itself, so the count and binding see whatever it holds
 * at that moment.
 */
public final class LanguageAdapter extends DiffableList {
    public final ArrayList items = new ArrayList<>();
    /**
     * These public callbacks start at shared defaults and can be reassigned, but onBindViewHolder
     * wires its own Action and Consumer instead.
     */
    public Function1 onToggle = Defaults.DEFAULT_ON_TOGGLE;
    public Function1 onSelect = Defaults.DEFAULT_ON_SELECT;

    @Override
    public final boolean areContentsEqual(Object object, Object object2) {
        LanguageItem oldItem = (LanguageItem) object;
        LanguageItem newItem = (LanguageItem) object2;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Always reports the two items as different once both are checked non-null; no fields are
        // compared.
        return false;
    }

    @Override
    public final ArrayList getCurrentList() {
        return this.items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(languageViewHolder, "holder");
        // Throws if the position falls outside the items list, so the count and the list must stay
        // in step.
        LanguageItem item = (LanguageItem) this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        LanguageCardBinding binding = languageViewHolder.binding;
        Glide.with(binding.getRoot()).load(item.thumb).into(binding.languageImage);
        binding.nameText.setText(item.name);
        binding.descriptionText.setText(item.description);
        RecyclerView subItemsList = binding.subItemsList;
        RecyclerView.Adapter currentAdapter = subItemsList.getAdapter();
        ExpandableState expandState = languageViewHolder.expandState;
        // The holder's own ExpandableState is attached only once, so a recycled view keeps its
        // nested adapter and just gets a new list.
        if (currentAdapter == null) {
            subItemsList.setAdapter(expandState);
        }
        expandState.submitList(item.subLanguages);
        // More than one sub-language shows the drop-down and thumbnail strip; with zero or one,
        // only the checkbox shows.
        boolean hasSubLanguages = item.subLanguages.size() > 1;
        View btnDropDown = binding.btnDropDown;
        FrameLayout subThumbContainer = binding.subThumbContainer;
        View cbLanguageSelected = binding.cbLanguageSelected;
        if (hasSubLanguages) {
            Intrinsics.checkNotNullExpressionValue(subThumbContainer, "binding.flSubThumbContainer");
            subThumbContainer.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNullExpressionValue(btnDropDown, "binding.btnDropDown");
            btnDropDown.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNullExpressionValue(cbLanguageSelected, "binding.cbLanguageSelected");
            cbLanguageSelected.setVisibility(View.GONE);
        } else {
            Intrinsics.checkNotNullExpressionValue(subThumbContainer, "binding.flSubThumbContainer");
            subThumbContainer.setVisibility(View.GONE);
            Intrinsics.checkNotNullExpressionValue(btnDropDown, "binding.btnDropDown");
            btnDropDown.setVisibility(View.GONE);
            Intrinsics.checkNotNullExpressionValue(cbLanguageSelected, "binding.cbLanguageSelected");
            cbLanguageSelected.setVisibility(View.VISIBLE);
        }
        // hasSelectedSub sets the checkbox's selected flag and picks one of two fixed background
        // and stroke colour pairs.
        boolean selected = item.hasSelectedSub();
        MaterialCardView container = binding.container;
        if (selected) {
            cbLanguageSelected.setSelected(true);
            container.setCardBackgroundColor(Color.parseColor("#1F1F4A"));
            container.setStrokeColor(Color.parseColor("#3B5EF3"));
        } else {
            cbLanguageSelected.setSelected(false);
            container.setCardBackgroundColor(Color.parseColor("#0C0C2A"));
            container.setStrokeColor(Color.parseColor("#55617D"));
        }
        boolean expanded = item.expanded;
        View divider = binding.divider;
        // Uses the same more-than-one rule as the drop-down, plus the expanded flag.
        if (expanded && item.subLanguages.size() > 1) {
            subItemsList.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNullExpressionValue(divider, "binding.line");
            divider.setVisibility(View.VISIBLE);
        } else {
            subItemsList.setVisibility(View.GONE);
            Intrinsics.checkNotNullExpressionValue(divider, "binding.line");
            divider.setVisibility(View.GONE);
        }
        Iterable subLanguages = (Iterable) item.subLanguages;
        // Collects every thumbnail id in order, duplicates included; 10 is only the capacity used
        // when the size is unknown.
        ArrayList thumbs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subLanguages, 10));
        for (SubLanguageItem subLanguageItem : (Iterable<SubLanguageItem>) subLanguages) {
            thumbs.add(Integer.valueOf(subLanguageItem.thumb));
        }
        // Up to four distinct sub-language thumbnails
        List subThumbs = CollectionsKt.take((Iterable) CollectionsKt.toList(new LinkedHashSet<>(thumbs)), 4);
        Intrinsics.checkNotNullExpressionValue(subThumbContainer, "binding.flSubThumbContainer");
        Function1 childFilter = Defaults.CHILD_FILTER;
        Iterable childViews = SequencesKt.asIterable(SequencesKt.filter(ViewGroupKt.getChildren(subThumbContainer), childFilter));
        // Image views of the container in reverse order
        List imageViews;
        // Unless the children form a known collection of at most one view, the order is reversed
        // so slot 0 is the last matching child.
        if (childViews instanceof Collection && ((Collection) childViews).size() <= 1) {
            imageViews = CollectionsKt.toList(childViews);
        } else {
            imageViews = CollectionsKt.toMutableList(childViews);
            Collections.reverse(imageViews);
        }
        // Always fills slots 0 to 3, so the container must yield at least four image views or get
        // throws.
        IntIterator indices = new IntRange(0, 3).iterator();
        View root;
        while (true) {
            boolean hasNext = indices.hasNext();
            // root is read on each pass so it holds the binding root once the loop ends.
            root = binding.getRoot();
            if (!hasNext) {
                break;
            }
            int index = indices.nextInt();
            // Example: thumbs [a, a, b] dedupe to [a, b], so slots 0 and 1 load them and slots 2
            // and 3 are cleared below.
            if (index < subThumbs.size()) {
                Glide.with(root).load((Integer) subThumbs.get(index)).into((ImageView) imageViews.get(index));
                continue;
            }
            ((ImageView) imageViews.get(index)).setImageResource(0);
        }
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        LanguageAdapter adapter;
        // The action captures this item and the owning adapter, replacing any action from an
        // earlier bind.
        Ripple.setOnClick(root, new Action(4, item, adapter = languageViewHolder.adapter));
        expandState.onToggle = new Consumer(adapter, 2);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        int y = LanguageCardBinding.defaultId;
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // Inflates without attaching to the parent, since RecyclerView adds item views itself.
        LanguageCardBinding binding = (LanguageCardBinding) androidx.databinding.DataBindingUtil.bind(
                inflater.inflate(R.layout.item_language_expandable, viewGroup, false));
        Intrinsics.checkNotNullExpressionValue(binding, "it");
        return new LanguageViewHolder(this, binding);
    }
}
