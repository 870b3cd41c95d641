/*
 * Stores a classification tree in the local table teacher_tree as a nested set, where each node's
 * lft and rgt enclose the lft and rgt of all its descendants, and maps rows to TeacherTreeVo. One
 * database handle opened in the constructor serves every method until closeDB. Nodes can be
 * inserted with caller-given bounds or appended under a parent with recomputed bounds, updated
 * wholesale by id, and read by id, name, level, parent, bound range, subject or highest
 * versionnum. Lookups by name, level, parent and subject skip rows with state 3; the other reads
 * include them.
 */
package com.cytedex.teacheronline.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cytedex.rest.domain.vo.TeacherTreeVo;

import java.util.ArrayList;
import java.util.List;

public class TeacherTreeDb {
    /**
     * Shared handle opened once per instance; every query and update below runs on it.
     */
    private SQLiteDatabase db;

    public TeacherTreeDb(Context context){
        DatabaseManager dbmanager = new DatabaseManager(context);
        db = dbmanager.openDatabase();
    };
    /**
     * 插入树节点信息
     * @param ttv
     */
    public void insertTeacherTree(TeacherTreeVo ttv){
        String sql = "insert into teacher_tree(id,addDate,ids,lastDate,levelinfo,lft,name,rgt,sortnum,state,versionnum,pid,shows) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // lft and rgt are written exactly as given, with no shifting of other nodes, so the caller
        // must supply bounds that already fit the tree; addDate and lastDate are stored as NULL.
        db.execSQL(sql, new Object[]{ttv.getId(),null,ttv.getIds(),null,ttv.getLevelinfo(),ttv.getLft(),ttv.getName(),
                ttv.getRgt(),ttv.getSortnum(),ttv.getState(),ttv.getVersionnum(),ttv.getPid(),ttv.getShows()});
    }

    /**
     * 修改树结构的lft或rgt
     * @param ttv
     */
    public void updateTeacherVoLftOrRgt(TeacherTreeVo ttv){
        // Appends ttv as the last child of its parent: the parent's rgt becomes the new node's
        // lft, and every bound at or past it moves right by 2 to make room. Example: parent 1-4
        // with child 2-3 gives parentRgt 4; the parent becomes 1-6 and the new node is 4-5. If no
        // row has the parent id, nothing is shifted or inserted.
        String sql = "select rgt from teacher_tree where id = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{ttv.getPid() + ""});
        if(cursor.moveToNext()){
            int parentRgt = cursor.getInt(0);//父节点rgt
            //修改补位后的父节点lft时
            String sql1 = "select id,lft from teacher_tree where lft >= ?";
            Cursor cursor1 = db.rawQuery(sql1, new String[]{parentRgt + ""});
            while (cursor1.moveToNext()){
                ContentValues values = new ContentValues();
                values.put("lft",cursor1.getInt(1) + 2);
                db.update("teacher_tree", values, "id = " + cursor1.getInt(0), null);
            }
            cursor1.close();
            //修改补位后的父节点rgt时
            String sql2 = "select id,rgt from teacher_tree where rgt >= ?";
            Cursor cursor2 = db.rawQuery(sql2, new String[]{parentRgt + ""});
            while (cursor2.moveToNext()){
                ContentValues values = new ContentValues();
                values.put("rgt",cursor2.getInt(1) + 2);
                db.update("teacher_tree", values, "id = " + cursor2.getInt(0), null);
            }
            cursor2.close();
            String sql3 = "insert into teacher_tree(id,addDate,ids,lastDate,levelinfo,lft,name,rgt,sortnum,state,versionnum,pid,shows) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // The lft and rgt carried by ttv are ignored; the node gets parentRgt and parentRgt +
            // 1, making it a leaf.
            db.execSQL(sql3, new Object[]{ttv.getId(),null,ttv.getIds(),null,ttv.getLevelinfo(),parentRgt,ttv.getName(),
                    (parentRgt + 1),ttv.getSortnum(),ttv.getState(),ttv.getVersionnum(),ttv.getPid(),ttv.getShows()});
        }
        cursor.close();
    }
    /**
     * 根据lft和rgt范围查询
     * @param vo
     * @return
     */
    public List<TeacherTreeVo> findAllTeacherTreeVoListForLftOrRgt(TeacherTreeVo vo){
        List<TeacherTreeVo> list = new ArrayList<TeacherTreeVo>();
        // Both bounds are inclusive, so passing a node's own lft and rgt returns that node and all
        // its descendants, including rows with state 3.
        String sql = "select * from teacher_tree where lft >= ? and rgt <= ?";
        Cursor cursor = db.rawQuery(sql, new String[]{vo.getLft() + "",vo.getRgt() + ""});
        while (cursor.moveToNext()) {
            TeacherTreeVo ttv = new TeacherTreeVo();
            // Indexes follow the insert's column order (ids 2, levelinfo 4, lft 5, name 6, rgt 7,
            // sortnum 8, state 9, versionnum 10, pid 11, shows 12); addDate 1 and lastDate 3 are
            // not read. The same mapping repeats in every reader below.
            ttv.setId(cursor.getInt(0));
            ttv.setIds(cursor.getString(2));
            ttv.setLevelinfo(cursor.getInt(4));
            ttv.setLft(cursor.getInt(5));
            ttv.setName(cursor.getString(6));
            ttv.setRgt(cursor.getInt(7));
            ttv.setSortnum(cursor.getInt(8));
            ttv.setState(cursor.getInt(9));
            ttv.setVersionnum(cursor.getLong(10));
            ttv.setPid(cursor.getInt(11));
            ttv.setShows(cursor.getInt(12));
            list.add(ttv);
        }
        cursor.close();
        return list;
    }
    /**
     * 获取科目全部信息
     * @param subject
     * @return
     */
    public List<TeacherTreeVo> findAllTeacherTreeVoListForSubject(String subject){
        List<TeacherTreeVo> list = new ArrayList<TeacherTreeVo>();
        String sql = "select * from teacher_tree where name = ? and state != 3";
        Cursor cursor = db.rawQuery(sql, new String[]{subject});
        // Only the first row with this name is used if several match; with no match the list stays
        // empty.
        if(cursor.moveToNext()){
            int lft = cursor.getInt(5);
            int rgt = cursor.getInt(7);
            // Collects nodes inside the named node's bounds at levelinfo 4, so the named node
            // itself appears only when it is itself at level 4.
            String sql1 = "select * from teacher_tree where lft >= ? and rgt <= ? and levelinfo = 4 and state != 3";
            Cursor cursor1 = db.rawQuery(sql1, new String[]{lft + "",rgt + ""});
            while (cursor1.moveToNext()){
                TeacherTreeVo ttv = new TeacherTreeVo();
                ttv.setId(cursor1.getInt(0));
                ttv.setIds(cursor1.getString(2));
                ttv.setLevelinfo(cursor1.getInt(4));
                ttv.setLft(cursor1.getInt(5));
                ttv.setName(cursor1.getString(6));
                ttv.setRgt(cursor1.getInt(7));
                ttv.setSortnum(cursor1.getInt(8));
                ttv.setState(cursor1.getInt(9));
                ttv.setVersionnum(cursor1.getLong(10));
                ttv.setPid(cursor1.getInt(11));
                ttv.setShows(cursor1.getInt(12));
                list.add(ttv);
            }
            cursor1.close();
        }
        cursor.close();
        return list;
    }
    /**
     * 根据分类等级查询
     * @param level
     * @return
     */
    public List<TeacherTreeVo> findAllTeacherTreeVoListForLevel(int level){
        List<TeacherTreeVo> list = new ArrayList<TeacherTreeVo>();
        // Ordered by sortnum ascending, unlike the other lists, which come back in whatever order
        // SQLite returns.
        String sql = "select * from teacher_tree where levelinfo = ? and state != 3 order by sortnum asc";
        Cursor cursor = db.rawQuery(sql, new String[]{level + ""});
        while (cursor.moveToNext()) {
            TeacherTreeVo ttv = new TeacherTreeVo();
            ttv.setId(cursor.getInt(0));
            ttv.setIds(cursor.getString(2));
            ttv.setLevelinfo(cursor.getInt(4));
            ttv.setLft(cursor.getInt(5));
            ttv.setName(cursor.getString(6));
            ttv.setRgt(cursor.getInt(7));
            ttv.setSortnum(cursor.getInt(8));
            ttv.setState(cursor.getInt(9));
            ttv.setVersionnum(cursor.getLong(10));
            ttv.setPid(cursor.getInt(11));
            ttv.setShows(cursor.getInt(12));
            list.add(ttv);
        }
        cursor.close();
        return list;
    }
    /**
     * 根据父级查询
     * @param ttv
     * @return
     */
    public List<TeacherTreeVo> findByTeacherTreeVoListForPid(TeacherTreeVo ttv){
        List<TeacherTreeVo> list = new ArrayList<TeacherTreeVo>();
        // Returns only direct children, whose pid equals ttv's id, not deeper descendants; the id
        // is concatenated into the SQL.
        String sql = "select * from teacher_tree where state != 3 and pid = " + ttv.getId();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            TeacherTreeVo ttv1 = new TeacherTreeVo();
            ttv1.setId(cursor.getInt(0));
            ttv1.setIds(cursor.getString(2));
            ttv1.setLevelinfo(cursor.getInt(4));
            ttv1.setLft(cursor.getInt(5));
            ttv1.setName(cursor.getString(6));
            ttv1.setRgt(cursor.getInt(7));
            ttv1.setSortnum(cursor.getInt(8));
            ttv1.setState(cursor.getInt(9));
            ttv1.setVersionnum(cursor.getLong(10));
            ttv1.setPid(cursor.getInt(11));
            ttv1.setShows(cursor.getInt(12));
            list.add(ttv1);
        }
        cursor.close();
        return list;
    }
    /**
     * 查询本地最高版本数
     * @return
     */
    public TeacherTreeVo findTeacherTreeVoMaxVersionNum(){
        TeacherTreeVo ttv = null;
        // With a single max(), the bare id comes from the row holding the highest versionnum; an
        // empty table still yields one all-NULL row, so the result is not null.
        String sql = "select id,max(versionnum) from teacher_tree";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToNext()) {
            ttv = new TeacherTreeVo();
            ttv.setId(cursor.getInt(0));
            ttv.setVersionnum(cursor.getLong(1));
        }
        cursor.close();
        return ttv;
    }

    /**
     * 根据id查询
     * @param id
     * @return
     */
    public TeacherTreeVo findTeacherVoById(int id){
        TeacherTreeVo ttv = null;
        // Matches regardless of state, unlike the lookup by name below; returns null when the id
        // is absent.
        String sql = "select * from teacher_tree where id = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{id + ""});
        if (cursor.moveToNext()) {
            ttv = new TeacherTreeVo();
            ttv.setId(cursor.getInt(0));
            ttv.setIds(cursor.getString(2));
            ttv.setLevelinfo(cursor.getInt(4));
            ttv.setLft(cursor.getInt(5));
            ttv.setName(cursor.getString(6));
            ttv.setRgt(cursor.getInt(7));
            ttv.setSortnum(cursor.getInt(8));
            ttv.setState(cursor.getInt(9));
            ttv.setVersionnum(cursor.getLong(10));
            ttv.setPid(cursor.getInt(11));
            ttv.setShows(cursor.getInt(12));
        }
        cursor.close();
        return ttv;
    }

    /**
     * 根据分类名查询
     * @param name
     * @return
     */
    public TeacherTreeVo findTeacherVoByName(String name){
        TeacherTreeVo ttv = null;
        // First row with this name whose state is not 3, or null if none.
        String sql = "select * from teacher_tree where name = ? and state != 3";
        Cursor cursor = db.rawQuery(sql, new String[]{name});
        if (cursor.moveToNext()) {
            ttv = new TeacherTreeVo();
            ttv.setId(cursor.getInt(0));
            ttv.setIds(cursor.getString(2));
            ttv.setLevelinfo(cursor.getInt(4));
            ttv.setLft(cursor.getInt(5));
            ttv.setName(cursor.getString(6));
            ttv.setRgt(cursor.getInt(7));
            ttv.setSortnum(cursor.getInt(8));
            ttv.setState(cursor.getInt(9));
            ttv.setVersionnum(cursor.getLong(10));
            ttv.setPid(cursor.getInt(11));
            ttv.setShows(cursor.getInt(12));
        }
        cursor.close();
        return ttv;
    }

    /**
     * 修改树节点
     * @param ttv
     */
    public int updateLocalTeacherVo(TeacherTreeVo ttv){
        ContentValues values = new ContentValues();
        values.put("ids", ttv.getIds());
        values.put("lastDate", "");
        values.put("levelinfo", ttv.getLevelinfo());
        values.put("lft", ttv.getLft());
        values.put("name", ttv.getName());
        values.put("rgt", ttv.getRgt());
        values.put("sortnum", ttv.getSortnum());
        values.put("state", ttv.getState());
        values.put("versionnum", ttv.getVersionnum());
        values.put("pid", ttv.getPid());
        values.put("shows", ttv.getShows());
        // Every column, lft and rgt included, is overwritten from ttv without shifting other
        // nodes, so the bounds must already be consistent; returns the number of rows changed.
        return db.update("teacher_tree", values, "id=" + ttv.getId(), null);
    }
    /**
     * 取全部数据
     * @return
     */
    public List<TeacherTreeVo> findAllTeacherTreeVoList(){
        List<TeacherTreeVo> list = new ArrayList<TeacherTreeVo>();
        // No state filter here, so rows with state 3 are included.
        String sql = "select * from teacher_tree";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            TeacherTreeVo ttv = new TeacherTreeVo();
            ttv.setId(cursor.getInt(0));
            ttv.setIds(cursor.getString(2));
            ttv.setLevelinfo(cursor.getInt(4));
            ttv.setLft(cursor.getInt(5));
            ttv.setName(cursor.getString(6));
            ttv.setRgt(cursor.getInt(7));
            ttv.setSortnum(cursor.getInt(8));
            ttv.setState(cursor.getInt(9));
            ttv.setVersionnum(cursor.getLong(10));
            ttv.setPid(cursor.getInt(11));
            ttv.setShows(cursor.getInt(12));
            list.add(ttv);
        }
        cursor.close();
        return list;
    }

    /**
     * 关闭连接
     */
    public void closeDB(){
        // After this, the other methods on this instance fail because they share this handle.
        db.close();
    };
}
