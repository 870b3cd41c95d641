package com.cytedex.teacheronline.util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 文件上传: sends one file, plus optional text fields, as a multipart/form-data POST on a thread of
 * its own and reports through OnUploadProcessListener (called on that thread).
 */
public class UploadUtil {

	private static final String TAG = "UploadUtil";
	private static final String LINE_END = "\r\n";
	private static final String PREFIX = "--";

	private static UploadUtil instance;

	private volatile OnUploadProcessListener onUploadProcessListener;

	private UploadUtil() {
	}

	public static synchronized UploadUtil getInstance() {
		if (instance == null) {
			instance = new UploadUtil();
		}
		return instance;
	}

	public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
		this.onUploadProcessListener = onUploadProcessListener;
	}

	/**
	 * 上传文件
	 *
	 * @param filePath   本地文件路径
	 * @param fileKey    文件的表单字段名, e.g. "file"
	 * @param requestUrl 上传地址
	 * @param params     其他表单字段, may be null
	 */
	public void uploadFile(final String filePath, final String fileKey, final String requestUrl,
			final Map<String, String> params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				toUploadFile(filePath, fileKey, requestUrl, params);
			}
		}, TAG).start();
	}

	private void toUploadFile(String filePath, String fileKey, String requestUrl, Map<String, String> params) {
		File file = filePath == null ? null : new File(filePath);
		if (file == null || !file.isFile()) {
			sendDone(-1, errorAnswer("文件不存在: " + filePath));
			return;
		}
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = null;
		try {
			// 文本字段, then the head of the file part
			StringBuilder head = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					head.append(PREFIX).append(boundary).append(LINE_END);
					head.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"")
							.append(LINE_END).append(LINE_END);
					head.append(entry.getValue()).append(LINE_END);
				}
			}
			head.append(PREFIX).append(boundary).append(LINE_END);
			head.append("Content-Disposition: form-data; name=\"").append(fileKey).append("\"; filename=\"")
					.append(file.getName()).append("\"").append(LINE_END);
			head.append("Content-Type: application/octet-stream").append(LINE_END).append(LINE_END);
			byte[] headBytes = head.toString().getBytes("UTF-8");
			byte[] tailBytes = (LINE_END + PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8");
			int fileSize = (int) file.length();

			conn = (HttpURLConnection) new URL(requestUrl).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			// fixed length, so the progress reported below is what has really gone out
			conn.setFixedLengthStreamingMode(headBytes.length + fileSize + tailBytes.length);

			OnUploadProcessListener listener = onUploadProcessListener;
			if (listener != null) {
				listener.initUpload(fileSize);
			}
			OutputStream out = conn.getOutputStream();
			out.write(headBytes);
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int uploadSize = 0;
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					uploadSize += len;
					if (listener != null) {
						listener.onUploadProcess(uploadSize);
					}
				}
			} finally {
				in.close();
			}
			out.write(tailBytes);
			out.flush();
			out.close();

			// 服务器的应答, also when it reports an error
			int responseCode = conn.getResponseCode();
			InputStream answerStream = responseCode < 400 ? conn.getInputStream() : conn.getErrorStream();
			String answer = answerStream == null ? "" : readAll(answerStream);
			Log.i(TAG, "upload " + filePath + ": HTTP " + responseCode + " " + answer);
			sendDone(responseCode, answer.length() == 0 ? errorAnswer("HTTP " + responseCode) : answer);
		} catch (IOException e) {
			Log.w(TAG, "upload " + filePath + " failed", e);
			sendDone(-1, errorAnswer(e.toString()));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void sendDone(int responseCode, String message) {
		OnUploadProcessListener listener = onUploadProcessListener;
		if (listener != null) {
			listener.onUploadDone(responseCode, message);
		}
	}

	/**
	 * Without an answer from the server, the message is an answer of the same form with code -1,
	 * so the listener can parse it like any other.
	 */
	private static String errorAnswer(String msg) {
		try {
			return new JSONObject().put("code", -1).put("msg", msg).toString();
		} catch (JSONException e) {
			return "{\"code\":-1}";
		}
	}

	private static String readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * 上传状态监听, called on the upload thread
	 */
	public interface OnUploadProcessListener {
		/**
		 * 上传完成
		 *
		 * @param responseCode HTTP状态码, -1 when no answer came
		 * @param message      服务器的应答
		 */
		void onUploadDone(int responseCode, String message);

		/**
		 * 已上传的字节数
		 */
		void onUploadProcess(int uploadSize);

		/**
		 * 开始上传, with the file's size in bytes
		 */
		void initUpload(int fileSize);
	}
}
