package list.diff;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter that replaces its items by diffing the old and the new list and dispatching
 * the resulting updates in batches.
 */
public abstract class DiffableList extends RecyclerView.Adapter {

	/**
	 * Compares two items; the default implementation uses Intrinsics.areEqual.
	 */
	public boolean areContentsEqual(Object first, Object second) {
		return Intrinsics.areEqual(first, second);
	}

	/**
	 * Returns the list holding the adapter's current items (not thread safe).
	 */
	public abstract ArrayList getCurrentList();


	/**
	 * Replaces the current items with {@code list} and notifies the adapter of the differences.
	 */
	public final void submitList(List list) {
		// Fails before anything is diffed or dispatched.
		Intrinsics.checkNotNull(list, "list");

		ItemComparator callback = new ItemComparator(this, list);
		// DiffUtil finds the removals, additions, moves and changes, and they reach this adapter
		// in batches.
		DiffUtil.calculateDiff(callback).dispatchUpdatesTo(this);

		Collection collection = (Collection) list;
		// Replaced only after diffing and dispatch, because ItemComparator reads the current list.
		getCurrentList().clear();
		getCurrentList().addAll(collection);
	}
}
