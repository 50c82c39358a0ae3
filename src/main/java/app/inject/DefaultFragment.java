/*
 * Final subclass of x_2 whose protected constructor passes 0 upward.
 */
package app.inject;

import androidx.fragment.app.x_2;

public final class DefaultFragment extends x_2 {
    protected DefaultFragment() {
        super(0);
    }
}
