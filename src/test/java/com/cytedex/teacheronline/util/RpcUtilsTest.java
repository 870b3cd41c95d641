package com.cytedex.teacheronline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cytedex.rest.api.AreaApi;
import com.cytedex.rest.api.TeacherApi;
import com.cytedex.rest.domain.dto.TeacherFindDto;
import com.cytedex.rest.domain.page.AreaPageVo;
import com.cytedex.rest.domain.page.TeacherPageVo;
import com.cytedex.rest.domain.vo.AreaVo;
import com.cytedex.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class RpcUtilsTest {

	private BackendStandIn backend;

	@Before
	public void startBackend() throws Exception {
		File data = new File(getClass().getResource("/rpc-data.json").toURI());
		backend = new BackendStandIn(data, data.getParentFile());
		HttpUtils.rootUrl = "http://127.0.0.1:" + backend.start(0) + "/";
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	@Test
	public void pageAnswerArrivesWithItsTypedList() {
		AreaPageVo page = RpcUtils.get(AreaApi.class).findCitys();
		assertEquals(0, (int) page.getCode());
		AreaVo second = page.getList().get(1);
		assertEquals(Integer.valueOf(8), second.getId());
		assertEquals("苏州", second.getName());
	}

	@Test
	public void dtoArgumentSelectsTheAnswerListedForIt() {
		TeacherFindDto dto = new TeacherFindDto();
		dto.setSex("女");
		dto.setPageNo(1);
		TeacherPageVo listed = RpcUtils.get(TeacherApi.class).searchByFind(dto);
		assertEquals("陈老师", listed.getList().get(0).getName());

		dto.setSex("男");
		TeacherPageVo other = RpcUtils.get(TeacherApi.class).searchByFind(dto);
		assertEquals(1, (int) other.getCode());
		assertEquals("没有找到老师", other.getMsg());
	}

	@Test
	public void refusedConnectionAndMissingEntryGiveNull() throws Exception {
		assertNull(RpcUtils.get(TeacherApi.class).search(null));
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		HttpUtils.rootUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		assertNull(RpcUtils.get(AreaApi.class).findCitys());
	}
}
