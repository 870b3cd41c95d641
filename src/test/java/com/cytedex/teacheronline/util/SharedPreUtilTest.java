/*
 * Checks that the login and the chosen city stored through SharedPreUtil outlive the instance that
 * wrote them. Each newInstance call re-initialises the singleton from the application, so values
 * read afterwards come from preferences. Storing a null login clears it without touching the city.
 */
package com.cytedex.teacheronline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.cytedex.rest.domain.StudentLoginVo;
import com.cytedex.rest.domain.vo.AreaVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreUtilTest {

	/** Initialises a new instance, as a restarted app does. */
	private static SharedPreUtil newInstance() {
		SharedPreUtil.initSharedPreference(RuntimeEnvironment.getApplication());
		return SharedPreUtil.getInstance();
	}

	@Test
	public void loginAndCitySurviveANewInstanceAndNullLogsOut() {
		SharedPreUtil first = newInstance();
		StudentLoginVo login = new StudentLoginVo();
		login.setId(9L);
		login.setName("小明");
		first.putStudentLoginVo(login);
		AreaVo city = new AreaVo();
		city.setId(8);
		city.setName("苏州");
		first.putAreaInfo(city);

		SharedPreUtil second = newInstance();
		// A different instance shows the values are not just held in the first object's memory.
		assertNotSame(first, second);
		assertEquals(Long.valueOf(9), second.getStudentLoginVo().getId());
		assertEquals("小明", second.getStudentLoginVo().getName());
		assertEquals(Integer.valueOf(8), second.getAreaInfo().getId());
		assertEquals("苏州", second.getAreaInfo().getName());

		// Putting null logs out: the third instance must see no login but still the saved city.
		second.putStudentLoginVo(null);
		SharedPreUtil third = newInstance();
		assertNull(third.getStudentLoginVo());
		assertEquals("苏州", third.getAreaInfo().getName());
	}
}
