/*
 * Uploads a 20,000-byte file through UploadUtil to a local backend and waits on a latch for the
 * done callback. It then checks the HTTP code, the JSON answer, the bytes the backend stored, and
 * the sizes reported to the listener. The listener writes volatile fields, which the test thread
 * reads once the latch is released.
 */
package com.cytedex.teacheronline.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytedex.standin.BackendStandIn;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UploadUtilTest {

	/**
	 * Holds the uploaded file and the backend's served folder; JUnit deletes both after the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * These fields are volatile because the listener may be called from a thread other than the
	 * one running the test.
	 */
	private volatile int fileSize;
	private volatile int uploaded;
	private volatile int code;
	private volatile String answer;

	@Test
	public void fileReachesTheBackendAndItsAnswerIsReported() throws Exception {
		File served = tmp.newFolder("served");
		BackendStandIn backend = new BackendStandIn(new File(getClass().getResource("/rpc-data.json").toURI()), served);
		String url = "http://127.0.0.1:" + backend.start(0) + "/files/uploadsimple2.htm?id=9";
		byte[] bytes = new byte[20000];
		// A fixed seed gives the same bytes on every run.
		new Random(5).nextBytes(bytes);
		File avatar = tmp.newFile("avatar.png");
		Files.write(avatar.toPath(), bytes);

		// Counted down only by onUploadDone; the test waits at most 10 seconds for it.
		final CountDownLatch done = new CountDownLatch(1);
		UploadUtil util = UploadUtil.getInstance();
		util.setOnUploadProcessListener(new UploadUtil.OnUploadProcessListener() {
			public void initUpload(int size) {
				fileSize = size;
			}

			public void onUploadProcess(int uploadSize) {
				uploaded = uploadSize;
			}

			public void onUploadDone(int responseCode, String message) {
				code = responseCode;
				answer = message;
				done.countDown();
			}
		});
		try {
			util.uploadFile(avatar.getPath(), "file", url, null);
			assertTrue("no answer in 10 s", done.await(10, TimeUnit.SECONDS));
		} finally {
			// Stopped in finally so that a timeout does not leave the backend running.
			backend.stop();
		}

		assertEquals(200, code);
		JSONObject json = new JSONObject(answer);
		assertEquals(0, json.getInt("code"));
		// The stored path combines the id=9 query parameter with the file name.
		assertEquals("upload/9-avatar.png", json.getString("url"));
		assertArrayEquals(bytes, Files.readAllBytes(new File(served, "upload/9-avatar.png").toPath()));
		assertEquals(bytes.length, fileSize);
		// The last progress report must equal the file size, so the whole file was counted.
		assertEquals(bytes.length, uploaded);
	}
}
