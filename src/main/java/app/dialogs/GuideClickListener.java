/*
 * Handles the guide dialog's buttons by mode: 0 moves to the next page, 1 to the previous one, and
 * any other mode dismisses the dialog. Paging wraps around the fixed range 0 to 3, matching the
 * four dots and texts in GuideDialog.
 */
package app.dialogs;

import android.view.View;

public final class GuideClickListener implements View.OnClickListener {

    public final int mode;
    public final GuideDialog owner;

    public GuideClickListener(GuideDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        GuideDialog owner = this.owner;

        switch (mode) {
            case 0:
                int page = owner.currentPage;
                // From the last page, next wraps to the first: page 3 becomes 0, while page 1
                // becomes 2.
                if (page >= 3) {
                    owner.currentPage = 0;
                    owner.pager.setCurrentItem(owner.currentPage);
                } else {
                    owner.currentPage = ++page;
                    owner.pager.setCurrentItem(page);
                }
                // The pager is moved first; selectPage then refreshes the dots and description for
                // the same index.
                owner.selectPage(owner.currentPage);
                break;
            case 1:
                int page2 = owner.currentPage;
                // From the first page, previous wraps to the last: page 0 becomes 3, while page 2
                // becomes 1.
                if (page2 <= 0) {
                    owner.currentPage = 3;
                    owner.pager.setCurrentItem(owner.currentPage);
                } else {
                    owner.currentPage = --page2;
                    owner.pager.setCurrentItem(page2);
                }
                owner.selectPage(owner.currentPage);
                break;
            default:
                owner.dismiss();
                break;
        }
    }
}
