/*
 * Shows one of three loading layouts chosen by the int passed at construction, which also picks
 * the window theme; only the default layout blocks cancelling.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class LoadingDialog extends Dialog {
	public final int layoutType;

	public LoadingDialog(Context context, int layoutMenu) {
		// A value of 2 passes theme id 0, so Dialog falls back to the context's default dialog
		// theme; every other value uses AppTheme.
		super(context, layoutMenu == 2 ? 0: R.style.AppTheme);
		this.layoutType = layoutMenu;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Any value other than 0 or 1, including 2, lands in default.
		switch (this.layoutType) {
			default: {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.dialog_extacting_video);
				setCancelable(false);
				return;
			}
			case 0:{
				super.onCreate(savedInstanceState);
				setContentView(R.layout.dialog_prepair_loading_ads);
				return;
			}
			case 1: {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.dialog_resume_loading);
			}
		}
	}
}
