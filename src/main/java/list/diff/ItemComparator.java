package list.diff;

import util.Checks;

import java.util.List;

public final class ItemComparator {

	public final DiffableList     owner;
	public final List             newList;

	public ItemComparator(DiffableList owner, List newList) {
		this.owner   = owner;
		this.newList = newList;
	}

	/**
	 * The old position indexes the owner's current list and the new position indexes newList,
	 * compared with Checks.areEqual.
	 */
	public final boolean areItemsEqual(int oldItemPosition, int newItemPosition) {
		return Checks.areEqual(
				owner.getCurrentList().get(oldItemPosition),
				newList.get(newItemPosition)
				);
	}
}
