package com.cytedex.teacheronline.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.vo.AreaVo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 本地存储: the logged-in student and the chosen city, kept in the app's SharedPreferences, which
 * also give the location (0 while none is stored; the app stores none). The Vo objects are stored as JSON, so they survive a restart.
 * initSharedPreference must run (MyApplication.onCreate) before getInstance is used.
 */
public class SharedPreUtil {

	private static final String PREFERENCE_NAME = "teacheronline";
	private static final String KEY_STUDENT_LOGIN = "studentLoginVo";
	private static final String KEY_AREA_INFO = "areaInfo";
	private static final String KEY_LOCATION_LATITUDE = "myLocationLatitude";
	private static final String KEY_LOCATION_LONGITUDE = "myLocationLongitude";

	private static volatile SharedPreUtil instance;

	private final SharedPreferences preferences;
	private final Gson gson = new Gson();

	private SharedPreUtil(Context context) {
		preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized void initSharedPreference(Context context) {
		instance = new SharedPreUtil(context.getApplicationContext());
	}

	public static SharedPreUtil getInstance() {
		return instance;
	}

	/**
	 * 当前登录学生, null表示未登录
	 */
	public StudentLoginVo getStudentLoginVo() {
		return fromJson(preferences.getString(KEY_STUDENT_LOGIN, null), StudentLoginVo.class);
	}

	/**
	 * 保存登录学生, 传null即退出登录
	 */
	public void putStudentLoginVo(StudentLoginVo studentLoginVo) {
		putJson(KEY_STUDENT_LOGIN, studentLoginVo);
	}

	/**
	 * 当前城市, 未选择时为null
	 */
	public AreaVo getAreaInfo() {
		return fromJson(preferences.getString(KEY_AREA_INFO, null), AreaVo.class);
	}

	public void putAreaInfo(AreaVo areaVo) {
		putJson(KEY_AREA_INFO, areaVo);
	}

	/**
	 * 我的位置纬度, 未保存时为0
	 */
	public float getMyLocationLatitude() {
		return preferences.getFloat(KEY_LOCATION_LATITUDE, 0);
	}

	/**
	 * 我的位置经度, 未保存时为0
	 */
	public float getMyLocationLongitude() {
		return preferences.getFloat(KEY_LOCATION_LONGITUDE, 0);
	}

	private void putJson(String key, Object value) {
		SharedPreferences.Editor editor = preferences.edit();
		if (value == null) {
			editor.remove(key);
		} else {
			editor.putString(key, gson.toJson(value));
		}
		// commit, not apply: a logout or login is on disk before the caller goes on
		editor.commit();
	}

	private <T> T fromJson(String json, Class<T> type) {
		if (json == null) {
			return null;
		}
		try {
			return gson.fromJson(json, type);
		} catch (JsonParseException e) {
			// A value that no longer parses counts as not saved.
			return null;
		}
	}
}
