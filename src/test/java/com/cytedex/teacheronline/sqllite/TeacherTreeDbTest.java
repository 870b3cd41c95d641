/*
 * Checks TeacherTreeDb on a small nested-set tree, in which each node carries a level, lft/rgt
 * bounds enclosing its descendants, a parent id, a sort number and a state. A fresh TeacherTreeDb
 * is opened before each test and closed after it. insertTree fills it, and the tests then query by
 * level, by a subject's range, by parent and by highest version.
 */
package com.cytedex.teacheronline.sqllite;

import static org.junit.Assert.assertEquals;

import com.cytedex.rest.domain.vo.TeacherTreeVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeacherTreeDbTest {

	private TeacherTreeDb db;

	/**
	 * Sets ids to the id as text and shows to 1 on every node.
	 */
	private static TeacherTreeVo node(int id, String name, int level, int lft, int rgt, int pid, int sortnum,
			int state, long version) {
		TeacherTreeVo t = new TeacherTreeVo();
		t.setId(id); t.setName(name); t.setLevelinfo(level); t.setLft(lft); t.setRgt(rgt); t.setPid(pid);
		t.setSortnum(sortnum); t.setState(state); t.setVersionnum(version); t.setIds("" + id); t.setShows(1);
		return t;
	}

	private static List<String> names(List<TeacherTreeVo> nodes) {
		List<String> names = new ArrayList<String>();
		for (TeacherTreeVo t : nodes) {
			names.add(t.getName());
		}
		return names;
	}

	@Before
	public void emptyDb() {
		db = new TeacherTreeDb(RuntimeEnvironment.getApplication());
	}

	@After
	public void close() {
		db.closeDB();
	}

	/** 根 > (小学 > (一年级 > 数学, 语文[deleted]), 二年级[deleted]), (初中 > 英语) */
	private void insertTree() {
		db.insertTeacherTree(node(1, "根", 1, 1, 16, 0, 0, 1, 1));
		db.insertTeacherTree(node(2, "小学", 2, 2, 11, 1, 2, 1, 3));
		db.insertTeacherTree(node(3, "一年级", 3, 3, 8, 2, 1, 1, 2));
		db.insertTeacherTree(node(4, "数学", 4, 4, 5, 3, 1, 1, 5));
		db.insertTeacherTree(node(5, "语文", 4, 6, 7, 3, 2, 3, 4));
		db.insertTeacherTree(node(6, "二年级", 3, 9, 10, 2, 2, 3, 2));
		db.insertTeacherTree(node(7, "初中", 2, 12, 15, 1, 1, 1, 2));
		db.insertTeacherTree(node(8, "英语", 4, 13, 14, 7, 1, 1, 1));
	}

	@Test
	public void insertUpdateAndMaxVersion() {
		assertEquals(Long.valueOf(0), db.findTeacherTreeVoMaxVersionNum().getVersionnum());
		insertTree();
		TeacherTreeVo max = db.findTeacherTreeVoMaxVersionNum();
		// 数学 has the highest version, 5, among the eight nodes.
		assertEquals(Integer.valueOf(4), max.getId());
		assertEquals(Long.valueOf(5), max.getVersionnum());

		// Setting 英语 to state 3 with version 6 still makes it the highest-version node, so the
		// version query counts deleted nodes. The level-4 list leaves it out.
		assertEquals(1, db.updateLocalTeacherVo(node(8, "英语", 4, 13, 14, 7, 1, 3, 6)));
		assertEquals(Integer.valueOf(8), db.findTeacherTreeVoMaxVersionNum().getId());
		assertEquals(Arrays.asList("数学"), names(db.findAllTeacherTreeVoListForLevel(4)));
		// An update for the absent id 9 changes no row.
		assertEquals(0, db.updateLocalTeacherVo(node(9, "物理", 4, 17, 18, 7, 1, 1, 7)));
	}

	@Test
	public void treeQueriesByLevelSubjectAndParentSkipDeletedNodes() {
		// In insertTree, 数学 (4-5) and 语文 (6-7) fall inside 小学's 2-11 and 英语 (13-14) does not. 语文
		// and 二年级 have state 3, so each query below leaves them out.
		insertTree();
		// The expected order, 初中 then 小学, matches their sortnum of 1 and 2, not the insertion or
		// lft order.
		assertEquals(Arrays.asList("初中", "小学"), names(db.findAllTeacherTreeVoListForLevel(2)));
		assertEquals(Arrays.asList("一年级"), names(db.findAllTeacherTreeVoListForLevel(3)));

		// level-4 nodes inside 小学's lft/rgt range only
		assertEquals(Arrays.asList("数学"), names(db.findAllTeacherTreeVoListForSubject("小学")));
		// direct children only
		assertEquals(Arrays.asList("一年级"), names(db.findByTeacherTreeVoListForPid(db.findTeacherVoById(2))));
	}
}
