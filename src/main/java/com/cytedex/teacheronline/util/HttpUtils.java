package com.cytedex.teacheronline.util;

import android.os.Environment;

public class HttpUtils {

	/**
	 * 服务器根地址: the system property teacheronline.rootUrl, else the server on this machine.
	 */
	public static String rootUrl = System.getProperty("teacheronline.rootUrl", "http://localhost:8080/");

	/**
	 * 图片缓存目录
	 */
	public static final String IAMGELOADER_CACHE_PATH = Environment.getExternalStorageDirectory()
			.getPath() + "/teacheronline/imageloader/cache";
}
