package com.cytedex.teacheronline.widget.iphonedialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的提示框，链式设置后show()，底层是一个ProgressDialog
 */
public class KProgressHUD {

	/**
	 * 样式，目前只有转圈
	 */
	public enum Style {
		SPIN_INDETERMINATE
	}

	private final ProgressDialog dialog;

	private KProgressHUD(Context context) {
		dialog = new ProgressDialog(context);
		dialog.setIndeterminate(true);
		dialog.setCanceledOnTouchOutside(false);
	}

	public static KProgressHUD create(Context context) {
		return new KProgressHUD(context);
	}

	public KProgressHUD setStyle(Style style) {
		// SPIN_INDETERMINATE, the only style, is the spinner ProgressDialog shows by default.
		return this;
	}

	public KProgressHUD setLabel(String label) {
		dialog.setMessage(label);
		return this;
	}

	/**
	 * true lets the back key close the dialog.
	 */
	public KProgressHUD setCancellable(boolean cancellable) {
		dialog.setCancelable(cancellable);
		return this;
	}

	public KProgressHUD show() {
		if (!dialog.isShowing()) {
			dialog.show();
		}
		return this;
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void dismiss() {
		// Results can arrive after the screen has gone; a dialog whose window was already
		// removed throws here, and there is nothing left to close.
		if (dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				// the window is already gone
			}
		}
	}
}
