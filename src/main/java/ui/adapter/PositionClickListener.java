/*
 * Passes a click on to the presenter's actionListener with the position fixed at creation; when no
 * listener is set, the click is ignored. The listener is read at click time, not at creation.
 */
package ui.adapter;

import android.view.View;

import action.ItemActionListener;
import presenters.ItemPresenter;

public final class PositionClickListener implements View.OnClickListener {

    public final int position;

    public final ItemPresenter presenter;

    public PositionClickListener(ItemPresenter itemPresenter, int position) {
        this.presenter = itemPresenter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ItemActionListener actionListener = this.presenter.actionListener;
        if (actionListener != null) {
            actionListener.onItemClick(this.position);
        }
    }
}
