/*
 * A SearchView subclass built from XML attributes. The only thing it adds is a private getTextView
 * that returns null in every case.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

public class SearchViewITG extends SearchView {
    public SearchViewITG(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView getTextView() {
        return null;
    }
}
