package com.cytedex.teacheronline.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cytedex.teacheronline.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 选择图片: takes a photo or picks one from the gallery and returns its local file path as the
 * String extra "picUrl" with RESULT_OK. Cancel (or back) returns RESULT_CANCELED.
 */
@EActivity(R.layout.activity_selectpic)
public class SelectPicActivity extends Activity {

	public static final String KEY_PIC_URL = "picUrl";

	/**相册请求码*/
	public static final int REQUEST_PICK_PHOTO = 1;
	/**拍照请求码*/
	public static final int REQUEST_TAKE_PHOTO = 2;

	@ViewById(R.id.backImageView)
	public ImageView backImageView;

	@ViewById(R.id.middleTitleTextView)
	public TextView middleTitleTextView;

	@ViewById(R.id.takePhotoTextView)
	public TextView takePhotoTextView;

	@ViewById(R.id.pickPhotoTextView)
	public TextView pickPhotoTextView;

	@ViewById(R.id.cancelTextView)
	public TextView cancelTextView;

	/** The file the camera writes to; kept across a restart while the camera is open. */
	@InstanceState
	String cameraPath;

	@AfterViews
	public void initAfterView() {
		middleTitleTextView.setText("选择图片");
	}

	@Click(R.id.takePhotoTextView)
	public void takePhotoClick() {
		File photo = new File(getPicDir(), "camera_" + System.currentTimeMillis() + ".jpg");
		cameraPath = photo.getAbsolutePath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		try {
			startActivityForResult(intent, REQUEST_TAKE_PHOTO);
		} catch (RuntimeException e) {
			// No camera app, or the system refuses to hand out a file Uri.
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
		}
	}

	@Click(R.id.pickPhotoTextView)
	public void pickPhotoClick() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		try {
			startActivityForResult(intent, REQUEST_PICK_PHOTO);
		} catch (RuntimeException e) {
			Toast.makeText(this, "无法打开相册", Toast.LENGTH_SHORT).show();
		}
	}

	@OnActivityResult(REQUEST_TAKE_PHOTO)
	void onResultTakePhoto(int resultCode) {
		File photo = cameraPath == null ? null : new File(cameraPath);
		if (resultCode == RESULT_OK && photo != null && photo.length() > 0) {
			returnPicUrl(cameraPath);
		} else if (photo != null) {
			// Cancelled: the screen stays open for another choice.
			photo.delete();
		}
	}

	@OnActivityResult(REQUEST_PICK_PHOTO)
	void onResultPickPhoto(int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			asyResolvePicked(data.getData());
		}
	}

	/** Resolving may copy the whole picture, so it runs off the UI thread. */
	@Background
	public void asyResolvePicked(Uri uri) {
		String path = queryFilePath(uri);
		if (path == null || !new File(path).canRead()) {
			path = copyToFile(uri);
		}
		updatePickedUi(path);
	}

	@UiThread
	public void updatePickedUi(String path) {
		if (path == null) {
			Toast.makeText(this, "图片读取失败，请重试", Toast.LENGTH_SHORT).show();
		} else {
			returnPicUrl(path);
		}
	}

	/** The file path MediaStore keeps for a content Uri (a file Uri gives its own), or null. */
	private String queryFilePath(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				String path = cursor.getString(0);
				return TextUtils.isEmpty(path) ? null : path;
			}
		} catch (RuntimeException e) {
			// No DATA column, or no permission: fall back to copying.
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/** Copies the picture behind uri into the cache dir; the new file's path, or null. */
	private String copyToFile(Uri uri) {
		File file = new File(getPicDir(), "pick_" + System.currentTimeMillis() + ".jpg");
		InputStream in = null;
		OutputStream out = null;
		try {
			in = getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return file.getAbsolutePath();
		} catch (IOException | RuntimeException e) {
			file.delete();
			return null;
		} finally {
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	private static void closeQuietly(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
	}

	private File getPicDir() {
		File dir = getExternalCacheDir();
		return dir != null ? dir : getCacheDir();
	}

	private void returnPicUrl(String path) {
		Intent intent = new Intent();
		intent.putExtra(KEY_PIC_URL, path);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Click(R.id.cancelTextView)
	public void cancelClick() {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Click(R.id.backImageView)
	public void backImageViewClick() {
		setResult(RESULT_CANCELED);
		finish();
	}
}
