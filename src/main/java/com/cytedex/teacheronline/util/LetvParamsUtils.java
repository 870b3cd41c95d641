package com.cytedex.teacheronline.util;

import android.os.Bundle;

/**
 * 乐视云播放参数: builds the Bundle that LetvSimplePlayBoard.init and ISplayer.setParameter take.
 */
public class LetvParamsUtils {

	private static final String KEY_UUID = "uuid";
	private static final String KEY_VUID = "vuid";
	private static final String KEY_CHECK_CODE = "checkCode";
	private static final String KEY_USER_KEY = "userKey";
	private static final String KEY_PAYER_NAME = "payerName";
	private static final String KEY_PANO = "pano";

	/**
	 * 点播参数 (点播只需uuid和vuid)
	 *
	 * @param uuid      乐视云用户uuid
	 * @param vuid      视频id
	 * @param checkCode 播放校验码, "" when the video needs none
	 * @param userKey   乐视云用户密钥
	 * @param payerName 付费用户名, "" for a free video
	 * @param pano      是否全景视频
	 */
	public static Bundle setVodParams(String uuid, String vuid, String checkCode, String userKey,
			String payerName, boolean pano) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_UUID, uuid);
		bundle.putString(KEY_VUID, vuid);
		bundle.putString(KEY_CHECK_CODE, checkCode);
		bundle.putString(KEY_USER_KEY, userKey);
		bundle.putString(KEY_PAYER_NAME, payerName);
		bundle.putBoolean(KEY_PANO, pano);
		return bundle;
	}
}
