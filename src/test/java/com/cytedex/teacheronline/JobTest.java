package com.cytedex.teacheronline;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cytedex.rest.api.StudentApi;
import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.standin.BackendStandIn;
import com.cytedex.teacheronline.activity.LoginActivity;
import com.cytedex.teacheronline.sqllite.ConfigPriceDb;
import com.cytedex.teacheronline.util.HttpUtils;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Shared by the job tests: the backend stand-in serving stubs/backend/sample-data.json for each test class, the
 * app's start (MyApplication saves the first city and fills the filter tables), waiting for background calls,
 * the sample student's login, opening the screen that another one started and handing results back, and the
 * steps that several job tests take (typing, picking from a drop-down, pulling a list up, reading what is printed).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

	/** The sample student's phone and password in the sample data. */
	public static final String PHONE = "13800138000";
	public static final String PASSWORD = "123456";
	/** The price bands that ConfigPriceApi.page serves in the sample data. */
	private static final int PRICE_BANDS = 3;

	protected static BackendStandIn backend;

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

	@Before
	public void waitForAppStart() throws Exception {
		waitFor(() -> SharedPreUtil.getInstance().getAreaInfo() != null && priceBands() == PRICE_BANDS);
		backend.calls.clear();
	}

	/** So that no answer of this test reaches the main looper while the next test sets up. */
	@After
	public void letTheLastAnswersIn() throws Exception {
		settle();
	}

	private static int priceBands() {
		ConfigPriceDb db = new ConfigPriceDb(RuntimeEnvironment.getApplication());
		int count = db.findAllPriceVoList().size();
		db.closeDB();
		return count;
	}

	/** Runs the main looper until the condition holds (the background calls have answered), 10 s at most. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call(); i++) {
			idle();
			Thread.sleep(50);
		}
		assertTrue(condition.call());
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs the sample student in through StudentApi.login and saves the login, as LoginActivity does. */
	public static StudentLoginVo login() {
		StudentLoginVo student = RpcUtils.get(StudentApi.class).login(PHONE, PASSWORD);
		SharedPreUtil.getInstance().putStudentLoginVo(student);
		return student;
	}

	/** The arguments (JSON) of the latest call of key ("TeacherApi.recommend") to reach the stand-in, else null. */
	public static String lastCall(String key) {
		synchronized (backend.calls) {
			for (int i = backend.calls.size() - 1; i >= 0; i--) {
				if (backend.calls.get(i).startsWith(key + " ")) {
					return backend.calls.get(i).substring(key.length() + 1);
				}
			}
		}
		return null;
	}

	/** Waits for the call of key and returns its arguments. */
	public static String awaitCall(final String key) throws Exception {
		waitFor(() -> lastCall(key) != null);
		return lastCall(key);
	}

	public static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Starts (created, started, resumed) the activity that from asked for last, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T openNext(Activity from) throws Exception {
		Intent intent = shadowOf(from).peekNextStartedActivity();
		assertTrue("no activity started", intent != null);
		shadowOf(from).getNextStartedActivity();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the result that callee finished with to caller, which started it for a result. */
	public static void returnTo(Activity caller, Activity callee) {
		shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
				shadowOf(callee).getResultIntent());
		idle();
	}

	/** The texts that a screen shows, in view order, each followed by " | ". */
	public static String shown(View view) {
		StringBuilder out = new StringBuilder();
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(shown(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}

	public static String shown(Activity activity) {
		return shown(activity.getWindow().getDecorView());
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** A step of a test that may throw. */
	public interface Step {
		void run() throws Exception;
	}

	/**
	 * Brings the screen's running code countdown to its last second: at its next tick it ends as after 90 s,
	 * cancels its timer and frees the button, so that the timer posts nothing into later tests.
	 */
	public static void endCountdown(Activity screen) throws Exception {
		Field secondsLeft = screen.getClass().getSuperclass().getDeclaredField("recLen");
		secondsLeft.setAccessible(true);
		secondsLeft.setInt(screen, 0);
		TextView button = (TextView) screen.findViewById(R.id.getYanCodeTextView);
		waitFor(() -> "获取验证码".equals(button.getText().toString()) && button.isClickable());
	}

	/**
	 * Clears the recorded calls, runs the step and returns the arguments of its call of key, once the app's
	 * background calls have answered and their answers are shown: a later step's answer cannot come before it.
	 */
	public static String after(Step step, String key) throws Exception {
		backend.calls.clear();
		step.run();
		String call = awaitCall(key);
		settle();
		return call;
	}

	/** Runs the step with the network down (no server answers), then waits until its calls have failed. */
	public static void offline(Step step) throws Exception {
		String server = HttpUtils.rootUrl;
		HttpUtils.rootUrl = "http://localhost:1/";
		try {
			step.run();
			settle();
		} finally {
			HttpUtils.rootUrl = server;
		}
	}

	/** Waits until the app's background calls have answered, and shows their answers. */
	public static void settle() throws Exception {
		ThreadPoolExecutor background = (ThreadPoolExecutor) BackgroundExecutor.DEFAULT_EXECUTOR;
		waitFor(() -> background.getActiveCount() == 0 && background.getQueue().isEmpty());
		idle();
	}

	/** Logs the sample student in on the login screen that caller opened, and hands the login back to caller. */
	public static void logInThrough(Activity caller) throws Exception {
		LoginActivity login = openNext(caller);
		type(login, R.id.usernameEditText, PHONE);
		type(login, R.id.pswEditText, PASSWORD);
		login.findViewById(R.id.loginTextView).performClick();
		waitFor(login::isFinishing);
		returnTo(caller, login);
	}

	/** Opens the drop-down list of row and picks its entry at position. */
	public static void pick(Activity activity, int row, int position) throws Exception {
		activity.findViewById(row).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView list = (ListView) popup.findViewById(R.id.dropDownSelectListView);
		waitFor(() -> list.getAdapter().getCount() > position);
		list.performItemClick(null, position, position);
	}

	/** A finger shows the list's last row, then pulls the list up far enough to load the next page. */
	public static void pullUp(ListView list) {
		list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		float x = list.getWidth() / 2f;
		float y = list.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
	}

	/** What the stand-ins print while the step runs (it is still printed too). */
	public static String printedDuring(Step step) throws Exception {
		final PrintStream console = System.out;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				printed.write(b);
				console.write(b);
			}
		}, true, "UTF-8"));
		try {
			step.run();
		} finally {
			System.setOut(console);
		}
		return printed.toString("UTF-8");
	}
}
