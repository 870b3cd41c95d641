package com.cytedex.teacheronline.util;

import android.util.Log;

import com.google.gson.Gson;
import com.openyelp.annotation.RestFul;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 远程调用: each call of an API interface goes, synchronously, as a POST of its arguments (a JSON array) to
 * rootUrl + "rpc/" + RestFul value + "." + method name; the JSON answer becomes the declared return type.
 * Any failure gives null, which the screens read as a network error. Call it off the UI thread.
 */
public class RpcUtils {

	private static final String TAG = "RpcUtils";
	private static final Gson GSON = new Gson();

	@SuppressWarnings("unchecked")
	public static <T> T get(Class<T> api) {
		final String name = api.getAnnotation(RestFul.class).value();
		return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[] { api }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				return call(name + "." + method.getName(), method, args);
			}
		});
	}

	private static Object call(String name, Method method, Object[] args) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(HttpUtils.rootUrl + "rpc/" + name).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(GSON.toJson(args == null ? new Object[0] : args).getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.w(TAG, name + ": HTTP " + conn.getResponseCode());
				return null;
			}
			Reader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
			try {
				return GSON.fromJson(in, method.getGenericReturnType());
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.w(TAG, name + " failed", e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
