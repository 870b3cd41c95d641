package com.cytedex.teacheronline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.fragment.HoursCardFragment;
import com.cytedex.teacheronline.fragment.SearchFragment;
import com.cytedex.teacheronline.fragment.UserFragment;
import com.cytedex.teacheronline.util.HttpUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.standin.BackendStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The app's start: the launcher against the backend stand-in with the sample data. It also writes
 * what the home tab shows to target/screenshot.png and prints its texts (the README's start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainTabActivityTest {

	private static BackendStandIn backend;

	@BeforeClass
	public static void startBackend() throws Exception {
		File data = new File("stubs/backend/sample-data.json");
		backend = new BackendStandIn(data, data.getParentFile());
		HttpUtils.rootUrl = "http://127.0.0.1:" + backend.start(0) + "/";
	}

	@AfterClass
	public static void stopBackend() {
		backend.stop();
	}

	@Test
	public void launcherShowsTheServedHomeTabAndOpensEachTab() throws Exception {
		// MyApplication saves the first city the backend serves.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return SharedPreUtil.getInstance().getAreaInfo() != null;
			}
		});
		final MainTabActivity activity = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		final ListView teachers = (ListView) activity.findViewById(R.id.tuijianListView);
		final ViewPager banners = (ViewPager) ((ViewGroup) activity.findViewById(R.id.home_viewpager)).getChildAt(0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return teachers.getAdapter().getCount() > 0 && banners.getAdapter() != null && banners.getAdapter().getCount() == 2;
			}
		});
		String shown = text(activity.getWindow().getDecorView());
		screenshot(activity.getWindow().getDecorView());
		System.out.println("The home tab shows: " + shown);
		assertEquals("北京", ((TextView) activity.findViewById(R.id.homeAreaTextView)).getText().toString());
		assertTrue(shown.contains("王老师") && shown.contains("李老师"));
		banners.getChildAt(0).performClick();
		assertEquals("暑期一对一辅导", shadowOf(activity).getNextStartedActivity().getStringExtra("articleTitle"));

		int[] tabs = { R.id.radioButton2, R.id.radioButton4, R.id.radioButton5 };
		Class<?>[] fragments = { SearchFragment.class, HoursCardFragment.class, UserFragment.class };
		for (int i = 0; i < tabs.length; i++) {
			activity.findViewById(tabs[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(isShown(activity, fragments[i]));
		}
		assertEquals("登录/注册", ((TextView) activity.findViewById(R.id.userNameTextView)).getText().toString());
	}

	private static boolean isShown(MainTabActivity activity, Class<?> tab) {
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (tab.isInstance(fragment) && fragment.isVisible()) {
				return true;
			}
		}
		return false;
	}

	/** Runs the main looper until the background calls have answered (10 s at most). */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(condition.call());
	}

	private static String text(View view) {
		StringBuilder out = new StringBuilder();
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(text(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}

	private static void screenshot(View view) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/screenshot.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
