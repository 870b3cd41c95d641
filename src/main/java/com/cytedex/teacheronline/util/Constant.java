package com.cytedex.teacheronline.util;

/**
 * 乐视云点播参数. Placeholders: fill in the values of the LeCloud account.
 */
public class Constant {

	/** 乐视云用户uuid **/
	public static final String uuid = "YOUR_LECLOUD_UUID";

	/** 默认播放视频的vuid **/
	public static final String defaultVuid = "YOUR_LECLOUD_DEFAULT_VUID";

	/** 乐视云用户密钥 **/
	public static final String userKey = "YOUR_LECLOUD_USER_KEY";
}
