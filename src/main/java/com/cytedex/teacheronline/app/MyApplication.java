/*
 * Application class that sets up shared services when the process starts and holds app-wide image
 * and activity helpers. onCreate stores the static instance and initialises SharedPreUtil before
 * it starts two background jobs: one seeds a default city, the other syncs the local category tree
 * and price tables from the server. It then configures the global ImageLoader, reads the version
 * name, starts the Baidu map SDK and a receiver for its key-check broadcasts, and sets up crash
 * handling and the LeCloud player only in the main process. The static DisplayImageOptions presets
 * are shared by the screens that load images. The two static activity lists let callers finish a
 * group of screens in one call.
 */
package com.cytedex.teacheronline.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.lecloud.config.LeCloudPlayerConfig;
import com.letv.proxy.LeCloudProxy;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.cytedex.rest.api.AreaApi;
import com.cytedex.rest.api.ConfigPriceApi;
import com.cytedex.rest.api.TeacherTreeApi;
import com.cytedex.rest.domain.page.AreaPageVo;
import com.cytedex.rest.domain.page.PricePageVo;
import com.cytedex.rest.domain.page.TeacherTreePageVo;
import com.cytedex.rest.domain.vo.AreaVo;
import com.cytedex.rest.domain.vo.PriceVo;
import com.cytedex.rest.domain.vo.TeacherTreeVo;
import com.cytedex.teacheronline.R;
import com.cytedex.teacheronline.sqllite.ConfigPriceDb;
import com.cytedex.teacheronline.sqllite.TeacherTreeDb;
import com.cytedex.teacheronline.util.CrashHandler;
import com.cytedex.teacheronline.util.HttpUtils;
import com.cytedex.teacheronline.util.RpcUtils;
import com.cytedex.teacheronline.util.SharedPreUtil;
import com.cytedex.teacheronline.widget.CircleBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EApplication;

@EApplication
public class MyApplication extends Application {
	/**
	 * Holds the Baidu SDK receiver created in registerBaiduKeyLisition.
	 */
	private SDKReceiver mReceiver;
	/**
	 * Filled in onCreate from getVersionName; it is null until onCreate has run.
	 */
	public static String localVersion;
	/**
	 * Set at the start of onCreate, so getInstance returns null before the application has been
	 * created.
	 */
	private static MyApplication instance;
	public static MyApplication getInstance() {
		return instance;
	}

	/**
	 * The two lists are independent: addActivity/finishAll use this one and
	 * add_activity/_finishAll use the other. Each list keeps strong references to its activities
	 * until it is cleared.
	 */
	private static List<Activity> activity = new ArrayList<Activity>();
	private static List<Activity> _activity = new ArrayList<Activity>();

	/**
	 * Banner preset with the banner drawable for loading, empty-URI and failure. Corner radius 0
	 * leaves the corners square, and RGB_565 uses 2 bytes per pixel instead of 4. HomeFragment
	 * uses it for the carousel.
	 */
	public static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.showImageOnFail(R.drawable.banner).showImageForEmptyUri(R.drawable.banner)
			.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.NONE_SAFE)
			.showImageOnLoading(R.drawable.banner)
			.displayer(new RoundedBitmapDisplayer(0))
			.build();

	/**
	 * Avatar preset: default_userimg covers loading, empty URI and failure, and
	 * CircleBitmapDisplayer draws the image as a circle.
	 */
	public static DisplayImageOptions useroptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.showImageOnLoading(R.drawable.default_userimg)
			.showImageForEmptyUri(R.drawable.default_userimg)
			.showImageOnFail(R.drawable.default_userimg)
			.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.NONE_SAFE)
			.displayer(new CircleBitmapDisplayer())
			.build();

	/**
	 * Same placeholders as the avatar preset, but with corners rounded by 20 px instead of a
	 * circle.
	 */
	public static DisplayImageOptions teacherlist = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.showImageOnFail(R.drawable.default_userimg)
			.showImageForEmptyUri(R.drawable.default_userimg)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.NONE_SAFE)
			.showImageOnLoading(R.drawable.default_userimg)
			.displayer(new RoundedBitmapDisplayer(20))
			.build();

	/**
	 * Level-badge preset falls back to teacher_level1 and draws the bitmap unchanged.
	 */
	public static DisplayImageOptions teacherleveloptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.showImageOnFail(R.drawable.teacher_level1)
			.showImageForEmptyUri(R.drawable.teacher_level1)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.NONE_SAFE)
			.showImageOnLoading(R.drawable.teacher_level1)
			.displayer(new SimpleBitmapDisplayer())
			.build();

	/**
	 * Like teacherlist, but with a 10 px corner radius.
	 */
	public static DisplayImageOptions articleoptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.showImageOnFail(R.drawable.default_userimg)
			.showImageForEmptyUri(R.drawable.default_userimg)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.NONE_SAFE)
			.showImageOnLoading(R.drawable.default_userimg)
			.displayer(new RoundedBitmapDisplayer(10))
			.build();

	/**
	 * Scans the running app processes for the given pid and returns its name. It returns null when
	 * the system gives no list or when no entry matches.
	 */
	public static String getProcessName(Context cxt, int pid) {
		ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
		if (runningApps == null) {
			return null;
		}
		for (RunningAppProcessInfo procInfo : runningApps) {
			if (procInfo.pid == pid) {
				return procInfo.processName;
			}
		}
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// instance is set first so that anything started below can already call getInstance.
		// SharedPreUtil is initialised before asyGetDefaultAreaList, which reads and writes
		// through SharedPreUtil.getInstance().
		instance = this;
		/**
		 * 初始化SharedPreference
		 */
		SharedPreUtil.initSharedPreference(getApplicationContext());
		//初始化获取城市数据
		asyGetDefaultAreaList();
		//更新本地分类树和价格配置
		asyUpdateTeacherTreeAndPrice();


		// The directory must exist before UnlimitedDiscCache is built on it.
		File cacheDir = new File(HttpUtils.IAMGELOADER_CACHE_PATH);
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}

		// Loader threads run at priority 3 (5 - 2) so they stay below normal UI work. Memory LRU
		// is 5 MB (5 * 1024 * 1024 bytes). LIFO loads the most recently requested image first.
		// Connect timeout is 5000 ms and read timeout is 30000 ms.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPriority(
				Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.memoryCache(new LruMemoryCache(5 * 1024 * 1024))
				.diskCacheSize(50 * 1024 * 1024)
				.diskCache(new UnlimitedDiscCache(cacheDir))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000)) // connectTimeout(5 s),
																						// readTimeout(30 s)
																						// 超时时间
				.build();
		// Must run before any displayImage call, such as the banner loads in HomeFragment.
		ImageLoader.getInstance().init(config);
		localVersion = getVersionName();

		// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
		SDKInitializer.initialize(getApplicationContext());
		// Registered after SDKInitializer.initialize, so the receiver is in place for the
		// key-check result broadcasts.
		registerBaiduKeyLisition();
		// Only the process named after the package gets the crash handler and the LeCloud setup.
		// If getProcessName returns null, equals is false and both are skipped.
		String processName = getProcessName(this, android.os.Process.myPid());
		if (getApplicationInfo().packageName.equals(processName)) {
			CrashHandler.getInstance(this);
			LeCloudPlayerConfig.getInstance().setDeveloperMode(true).setIsApp().setUseLiveToVod(true);
			LeCloudProxy.init(getApplicationContext());
		}

	}

	/**
	 * Runs on a background thread. It saves the first served city as the default only when the
	 * server code is 0 and no city is stored yet. For example, with nothing saved and the list [A,
	 * B], A is stored; a saved city is never replaced, and an empty list stores nothing.
	 */
	@Background
	public void asyGetDefaultAreaList(){
		AreaPageVo areaPageVo = RpcUtils.get(AreaApi.class).findCitys();
		if(areaPageVo != null &&  areaPageVo.getCode() == 0){

				AreaVo areaVo = SharedPreUtil.getInstance().getAreaInfo();
				if(areaVo == null && areaPageVo.getList().size() != 0){
					SharedPreUtil.getInstance().putAreaInfo(areaPageVo.getList().get(0));
				}

		}
	}

	@Background
	public void asyUpdateTeacherTreeAndPrice() {
		// Stores each served row newer than the local max version: a row the table has is updated,
		// a new one inserted.
		TeacherTreePageVo teacherTreePageVo = RpcUtils.get(TeacherTreeApi.class).page(null, null);
		if (teacherTreePageVo != null && teacherTreePageVo.getCode() == 0) {
			TeacherTreeDb teacherTreeDb = new TeacherTreeDb(this);
			// The local max version is the cut-off. For example, with a local max of 7 and served
			// versions 6, 7 and 8, only the version-8 row is written.
			long maxVersion = teacherTreeDb.findTeacherTreeVoMaxVersionNum().getVersionnum();
			for (TeacherTreeVo ttv : teacherTreePageVo.getList()) {
				if (ttv.getVersionnum() <= maxVersion) {
					continue;
				}
				if (teacherTreeDb.findTeacherVoById(ttv.getId()) != null) {
					teacherTreeDb.updateLocalTeacherVo(ttv);
				} else {
					teacherTreeDb.insertTeacherTree(ttv);
				}
			}
			// The tree database is closed only inside the success branch, after the loop finishes.
			teacherTreeDb.closeDB();
		}
		// The price sync runs whether or not the tree sync succeeded, and uses the same version
		// cut-off and update-or-insert rule against ConfigPriceDb.
		PricePageVo pricePageVo = RpcUtils.get(ConfigPriceApi.class).page(null, null);
		if (pricePageVo != null && pricePageVo.getCode() == 0) {
			ConfigPriceDb configPriceDb = new ConfigPriceDb(this);
			long maxVersion = configPriceDb.findConfigPriceMaxVersionNum().getVersionnum();
			for (PriceVo pvo : pricePageVo.getList()) {
				if (pvo.getVersionnum() <= maxVersion) {
					continue;
				}
				if (configPriceDb.findPriceVoById(pvo.getId()) != null) {
					configPriceDb.updateLocalPriceVo(pvo);
				} else {
					configPriceDb.insertPriceVo(pvo);
				}
			}
			configPriceDb.closeDB();
		}
	}

	/**
	 * 注册百度地图广播监听
	 */
	public void registerBaiduKeyLisition() {
		// 注册 SDK 广播监听者
		IntentFilter iFilter = new IntentFilter();
		// These action strings must match the literals SDKReceiver compares against.
		iFilter.addAction("permission check ok");
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		mReceiver = new SDKReceiver();
		registerReceiver(mReceiver, iFilter);
	}

	/**
	 * Returns "1" when the package lookup throws NameNotFoundException.
	 */
	public String getVersionName() {
		String localVersion = "1";
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			localVersion = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return localVersion;
	}

	public static void add_activity(Activity act) {
		_activity.add(act);
	}

	/**
	 * Skips activities that are already finishing, then clears the list so that it no longer
	 * references them.
	 */
	public static void _finishAll() {
		for (Activity act : _activity) {
			if (!act.isFinishing())
				act.finish();
		}
		_activity.clear();
	}

	public static void addActivity(Activity act) {
		activity.add(act);
	}

	/**
	 * Same as _finishAll, but for the list filled by addActivity.
	 */
	public static void finishAll() {
		for (Activity act : activity) {
			if (!act.isFinishing())
				act.finish();
		}
		activity.clear();
	}

	/**
	 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
	 */
	public class SDKReceiver extends BroadcastReceiver {
		/**
		 * Only logs the key-check or network result; no other state changes.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("permission check error")) {
				Log.i("baidukey", "key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
			} else if (action.equals("permission check ok")) {
				Log.i("baidukey", "key 验证成功! 功能可以正常使用");
			} else if (action.equals("network error")) {
				Log.i("baidukey", "网络出错");
			}
		}
	}

}
