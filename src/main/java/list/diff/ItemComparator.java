/*
 * Feeds DiffUtil by comparing the owner's current list, as the old list, with newList. It only
 * works while the old items are still present, which is why submitList diffs before replacing
 * them. Items count as the same only when equal, and content is checked through the owner's
 * overridable areContentsEqual.
 */
package list.diff;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ItemComparator extends DiffUtil.Callback {

	public final DiffableList     owner;
	public final List             newList;

	public ItemComparator(DiffableList owner, List newList) {
		this.owner   = owner;
		this.newList = newList;
	}

	/**
	 * The old position indexes the owner's current list and the new position indexes newList,
	 * compared with Intrinsics.areEqual.
	 */
	public final boolean areItemsEqual(int oldItemPosition, int newItemPosition) {
		// Positions come from DiffUtil within the two sizes.
		return Intrinsics.areEqual(
				owner.getCurrentList().get(oldItemPosition),
				newList.get(newItemPosition)
				);
	}

	@Override
	public int getOldListSize() {
		return owner.getCurrentList().size();
	}

	@Override
	public int getNewListSize() {
		return newList.size();
	}

	@Override
	public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
		// Since identity means equality, an edited item counts as one removal plus one insertion.
		return areItemsEqual(oldItemPosition, newItemPosition);
	}

	@Override
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		return owner.areContentsEqual(owner.getCurrentList().get(oldItemPosition), newList.get(newItemPosition));
	}
}
