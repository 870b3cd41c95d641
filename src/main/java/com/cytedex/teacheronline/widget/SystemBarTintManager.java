package com.cytedex.teacheronline.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色：5.0以上直接设置窗口状态栏颜色，更低的版本不处理
 */
public class SystemBarTintManager {

	private final Window window;
	private boolean statusBarTintEnabled;

	public SystemBarTintManager(Activity activity) {
		window = activity.getWindow();
	}

	/**
	 * Only when enabled does setTintColor change the status bar.
	 */
	public void setStatusBarTintEnabled(boolean enabled) {
		statusBarTintEnabled = enabled;
	}

	public void setTintColor(int color) {
		if (statusBarTintEnabled && Build.VERSION.SDK_INT >= 21) {
			setStatusBarColor(color);
		}
	}

	@TargetApi(21)
	private void setStatusBarColor(int color) {
		// The callers have made the status bar translucent, which makes the window ignore the
		// colour. Swap that flag for the layout flags that keep the content drawn under the bar,
		// then let the window paint the bar itself.
		if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			View decorView = window.getDecorView();
			decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(color);
	}
}
