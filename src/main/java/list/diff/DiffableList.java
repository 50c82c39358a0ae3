package list.diff;

import androidx.recyclerview.widget.c_2;
import androidx.recyclerview.widget.k0_2;
import androidx.recyclerview.widget.m_2;
import androidx.recyclerview.widget.n_2;
import androidx.recyclerview.widget.o_2;
import androidx.recyclerview.widget.p_2;
import androidx.recyclerview.widget.q_2;
import androidx.recyclerview.widget.r0_2;

import compare.DiagonalComparator;

import util.Checks;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Adapter that replaces its items by diffing the old and the new list and dispatching
 * the resulting updates in batches.
 */
public abstract class DiffableList extends r0_2 {

	/**
	 * Compares two items; the default implementation uses Checks.areEqual.
	 */
	public boolean areContentsEqual(Object first, Object second) {
		return Checks.areEqual(first, second);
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
		Checks.checkNotNull(list, "list");

		ItemComparator callback = new ItemComparator(this, list);

		final int oldSize = getCurrentList().size();
		final int newSize = list.size();

		final ArrayList<m_2> diagonals = new ArrayList<>();
		final List<p_2> pointList = new ArrayList<>();
		// The first range spans both whole lists.
		pointList.add(new p_2(oldSize, newSize));

		// Room for diagonals -d..d around the middle; old 3 and new 4 give 9 slots, with the
		// middle at 4.
		final int maxDiagonalSize = (oldSize + newSize + 1) / 2 * 2 + 1;
		final int[] forward = new int[maxDiagonalSize];
		final int[] backward = new int[maxDiagonalSize];
		final List<p_2> rangePool = new ArrayList<>();

		// Ranges are handled as a stack instead of by recursion, with each snake splitting its
		// range in two.
		while (!pointList.isEmpty()) {
			p_2 range = pointList.remove(pointList.size() - 1);
			q_2 snake = searchMiddle(callback, range, forward, backward);
			if (snake != null) {
				if (snake.a() > 0) {
					m_2 snakeDiagonal;
					final int yDiff = snake.d - snake.b;
					final int xDiff = snake.c - snake.a;
					// The snake begins or ends with one insert or delete; a forward snake's
					// diagonal starts one step in on the longer axis.
					if (yDiff != xDiff) {
						if (snake.e) {
							snakeDiagonal = new m_2(snake.a, snake.b, snake.a());

						} else if (yDiff > xDiff) {
							snakeDiagonal = new m_2(snake.a, snake.b + 1, snake.a());

						} else {
							snakeDiagonal = new m_2(snake.a + 1, snake.b, snake.a());
						}

					} else {
						// Equal spans mean the whole snake is one diagonal.
						snakeDiagonal = new m_2(snake.a, snake.b, xDiff);
					}
					diagonals.add(snakeDiagonal);
				}
				// left part: from the range start up to the snake start
				p_2 left;
				// Ranges without a snake are pooled and reused here to save allocations.
				if (rangePool.isEmpty()) {
					left = new p_2();

				} else {
					left = rangePool.remove(rangePool.size() - 1);
				}

				left.a = range.a;
				left.c = range.c;
				left.b = snake.a;
				left.d = snake.b;
				pointList.add(left);
				// re-use range for right
				//noinspection UnnecessaryLocalVariable
				final p_2 right = range;
				// The right part runs from the snake end to the range end, reusing the popped
				// object.
				right.b = range.b;
				right.d = range.d;
				right.a = snake.c;
				right.c = snake.d;
				pointList.add(right);

			} else {
				rangePool.add(range);
			}
		}
		// Snakes are found out of order, so they are sorted before dispatch.
		Collections.sort(diagonals, DiagonalComparator.INSTANCE);
		n_2 result = new n_2(
				callback,
				diagonals,
				forward,
				backward);
		//----------------------------------dispatching----------------------------------

		// wrap the adapter callback so that updates are batched
		k0_2 recyclerUpdate = new k0_2(this);
		c_2 listUpdate;
		if ((Object) recyclerUpdate instanceof c_2) {
			listUpdate = (c_2) (Object) recyclerUpdate;

		} else {
			listUpdate = new c_2(recyclerUpdate);
		}

		// These are add/remove ops that are converted to moves. We track their positions until
		// their respective update operations are processed.
		final ArrayDeque<o_2> mPostponedUpdates = new ArrayDeque<>();
		int currentListSize = result.e;
		int posY = result.f;
		int posX = currentListSize;
		// Diagonals are walked from last to first, so updates at higher positions never shift the
		// lower positions still to be dispatched.
		for (int dIdx = diagonals.size() - 1; dIdx >= 0; dIdx--) {
			final m_2 diagonal = diagonals.get(dIdx);
			final int diagEndX = diagonal.a + diagonal.c;
			final int diagEndY = diagonal.b + diagonal.c;

			// dispatch removals until we reach that diagonal
			int[] flags = result.b;
			while (posX > diagEndX) {
				posX--;
				int status = flags[posX];
				// Bits 4 and 8 mark a move, and status >> 4 holds the counterpart's position.
				if ((status & 0xc) != 0) {
					// the item was moved: find its postponed counterpart
					o_2 update = n_2.a(mPostponedUpdates, status >> 4, false);
					if (update != null) {
						// Postponed entries store distance from the end: size 10, position 7 is
						// stored as 2, and after the size grows to 11 this gives 8.
						int updateIndex = currentListSize - update.b - 1;
						listUpdate.a(posX, updateIndex);
						if ((status & 4) != 0) {
							listUpdate.d(updateIndex, 1, null);
						}
					} else {
						// Counterpart not reached yet; the distance from the end stays valid while
						// the size changes.
						mPostponedUpdates.add(new o_2(posX, currentListSize - posX - 1, true));
					}
				} else {
					listUpdate.c(posX, 1);
					currentListSize--;
				}
			}
			// now dispatch additions until we reach that diagonal
			while (posY > diagEndY) {
				posY--;
				int status = result.c[posY];
				if ((status & 0xc) != 0) {
					// the item was moved: find its postponed counterpart
					o_2 update = n_2.a(mPostponedUpdates, status >> 4, true);
					if (update == null) {
						// add this as a removal
						mPostponedUpdates.add(new o_2(posY, currentListSize - posX, false));

					} else {
						listUpdate.a(currentListSize - update.b - 1, posX);
						if ((status & 4) != 0) {
							listUpdate.d(posX, 1, null);
						}
					}

				} else {
					listUpdate.b(posX, 1);
					currentListSize++;
				}
			}
			// dispatch content changes for the items on the diagonal
			posX = diagonal.a;
			int pos = posX;
			for (int i = 0; i < diagonal.c; i++) {
				// A low nibble of 2 means changed in place, not moved.
				if ((flags[pos] & 0xf) == 2) {
					listUpdate.d(pos, 1, null);
				}
				pos++;
			}
			// move to the next diagonal
			posY = diagonal.b;
		}
		// flush the last batched update
		listUpdate.e();

		Collection collection = (Collection) list;
		// Replaced only after diffing and dispatch, because ItemComparator reads the current list.
		getCurrentList().clear();
		getCurrentList().addAll(collection);
	}

	/**
	 * Finds a middle snake in the given range; returns null when either side of the range
	 * is empty or no snake is found.
	 */
	private q_2 searchMiddle(final ItemComparator cb, final p_2 range, final int[] forward,
	                                            final int[] backward) {
		// x0/y0: start and end in the old list, x1/y1: start and end in the new list
		final int x0 = range.a;
		final int y0 = range.b;
		final int x1 = range.c;
		final int y1 = range.d;
		// An empty side means no snake, and the range goes back to the pool.
		if (y0 - x0 < 1 || y1 - x1 < 1) {
			return null;
		}
		// The parity of the length difference decides which pass can detect overlap.
		final int delta = y0 - x0 - (y1 - x1);

		final int mid = forward.length / 2;
		// Half the combined length, rounded up: lengths 3 and 4 give 4.
		final int max = ((y1 - x1) + (y0 - x0) + 1) / 2;
		// Seeds the d = 0 step, so the forward path starts at x0 and the backward path at y0.
		forward[mid + 1] = x0;
		backward[mid + 1] = y0;
		for (int d = 0; d < max; d++) {
			final boolean checkInForward = Math.abs(y0 - x0 - (y1 - x1)) % 2 == 1;
			for (int k = -d; k <= d; k += 2) {
				final int startX;
				int x;
				// Picks the neighbouring diagonal that reached further before taking one step.
				if (k == -d || (k != d && forward[k + 1 + mid] > forward[k - 1 + mid])) {
					startX = forward[k + 1 + mid];
					x = startX;

				} else {
					startX = forward[k - 1 + mid];
					x = startX + 1;
				}

				int  y = (x - x0) + x1 - k;
				// The start includes the single step taken before the matching run.
				final int startY = (d != 0 && x == startX) ? y - 1 : y;

				while (x < y0 && y < y1 && cb.areItemsEqual(x, y)) {
					x++;
					y++;
				}
				forward[k + mid] = x;
				if (checkInForward) {
					final int backwardK = delta - k;
					// Only backward diagonals already computed for d - 1 are compared.
					if (backwardK >= -d + 1 && backwardK <= d - 1) {
						final int backwardX = backward[backwardK + mid];
						if (backwardX <= x) {
							// the forward path reached the backward one
							q_2 snake = new q_2();
							snake.a = startX;
							snake.b = startY;
							snake.c = x;
							snake.d = y;
							snake.e = false;
							return snake;
						}
					}
				}
			}

			for (int k = -d ; k <= d; k += 2) {
				final int startX;
				int x;
				if (k == -d || (k != d && backward[k + 1 + mid] < backward[k - 1 + mid])) {
					startX = backward[k + 1 + mid];
					x = startX;

				} else {
					startX = backward[k - 1 + mid];
					x = startX - 1;
				}

				int y = y1 - (y0 - x - k);
				final int startY = (d != 0 && x == startX) ? y + 1 : y;
				while (x > x0 && y > x1 && cb.areItemsEqual(x - 1, y - 1)) {
					x--;
					y--;
				}
				backward[k + mid] = x;
				if (!checkInForward) {
					final int forwardK = delta - k;
					if (forwardK >= -d && forwardK <= d) {
						final int forwardX = forward[forwardK + mid];
						if (forwardX >= x) {
							// the backward path reached the forward one
							q_2 snake = new q_2();
							snake.a = x;
							snake.b = y;
							snake.c = startX;
							snake.d = startY;
							snake.e = true;
							return snake;
						}
					}
				}
			}
		}
		return null;
	}
}
