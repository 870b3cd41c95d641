/*
 * Launches the main tab screen against the sample data and waits until both the
 * recommended-teacher list and the two-page banner have loaded. It then saves a screenshot, checks
 * the city label, the teacher names and the first banner's article, and taps each remaining tab.
 * isShown and screenshot are static helpers used only by the one test.
 */
package com.cytedex.teacheronline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cytedex.teacheronline.JobTest;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.fragment.HoursCardFragment;
import com.cytedex.teacheronline.fragment.SearchFragment;
import com.cytedex.teacheronline.fragment.UserFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start: the launcher against the backend stand-in with the sample data. It also writes
 * what the home tab shows to target/screenshot.png and prints its texts (the README's start).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainTabActivityTest extends JobTest {

	@Test
	public void launcherShowsTheServedHomeTabAndOpensEachTab() throws Exception {
		// MyApplication has saved the first city the backend serves (JobTest waits for it).
		final MainTabActivity activity = Robolectric.buildActivity(MainTabActivity_.class).setup().get();
		final ListView teachers = (ListView) activity.findViewById(R.id.tuijianListView);
		// The banner pager is not the home_viewpager view itself but its first child, so the
		// ViewGroup cast and getChildAt(0) are both needed.
		final ViewPager banners = (ViewPager) ((ViewGroup) activity.findViewById(R.id.home_viewpager)).getChildAt(0);
		// The screenshot and the text checks run only after this condition holds, so the picture
		// never shows an empty list or banner.
		waitFor(() -> teachers.getAdapter().getCount() > 0 && banners.getAdapter() != null
				&& banners.getAdapter().getCount() == 2);
		String shown = shown(activity);
		screenshot(activity.getWindow().getDecorView());
		System.out.println("The home tab shows: " + shown);
		assertEquals("北京", text(activity, R.id.homeAreaTextView));
		assertTrue(shown.contains("王老师") && shown.contains("李老师"));
		banners.getChildAt(0).performClick();
		// getNextStartedActivity returns the intent the banner tap started, and the test reads the
		// article title from its extras.
		assertEquals("暑期一对一辅导", shadowOf(activity).getNextStartedActivity().getStringExtra("articleTitle"));

		// The tabs and fragments arrays are parallel: tab i must show fragments[i], so both arrays
		// need to change together.
		int[] tabs = { R.id.radioButton2, R.id.radioButton4, R.id.radioButton5 };
		Class<?>[] fragments = { SearchFragment.class, HoursCardFragment.class, UserFragment.class };
		for (int i = 0; i < tabs.length; i++) {
			activity.findViewById(tabs[i]).performClick();
			// The tab switch runs a fragment transaction, and isShown can see the new fragment
			// only after idle() has let it run.
			idle();
			assertTrue(isShown(activity, fragments[i]));
		}
		assertEquals("登录/注册", text(activity, R.id.userNameTextView));
	}

	/**
	 * Returns true only if a fragment of the given class is both attached and visible; one hidden
	 * instance does not count.
	 */
	private static boolean isShown(MainTabActivity activity, Class<?> tab) {
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (tab.isInstance(fragment) && fragment.isVisible()) {
				return true;
			}
		}
		return false;
	}

	private static void screenshot(View view) throws Exception {
		// The bitmap takes the decor view's laid-out size, which the w360dp-h640dp-xhdpi
		// qualifiers fix.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/screenshot.png");
		// PNG is lossless, so the quality value of 100 does not change the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
