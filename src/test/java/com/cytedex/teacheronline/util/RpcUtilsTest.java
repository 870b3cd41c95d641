/*
 * Points HttpUtils.rootUrl at a local backend started before each test and stopped after it. It
 * then checks that RpcUtils proxies return null instead of throwing when a request gets no usable
 * answer.
 */
package com.cytedex.teacheronline.util;

import static org.junit.Assert.assertNull;

import com.cytedex.rest.api.AreaApi;
import com.cytedex.rest.api.TeacherApi;
import com.cytedex.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;

/** RpcUtils' error paths, which the job tests do not take. */
@RunWith(RobolectricTestRunner.class)
public class RpcUtilsTest {

	private BackendStandIn backend;

	@Before
	public void startBackend() throws Exception {
		File data = new File(getClass().getResource("/rpc-data.json").toURI());
		backend = new BackendStandIn(data, data.getParentFile());
		// Port 0 lets the backend take any free port; start returns the one it got.
		HttpUtils.rootUrl = "http://127.0.0.1:" + backend.start(0) + "/";
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	@Test
	public void refusedConnectionAndMissingEntryGiveNull() throws Exception {
		assertNull(RpcUtils.get(TeacherApi.class).search(null));
		// Binding port 0 and then closing the socket gives a local port nothing listens on, so the
		// next request is refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		HttpUtils.rootUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		assertNull(RpcUtils.get(AreaApi.class).findCitys());
	}
}
