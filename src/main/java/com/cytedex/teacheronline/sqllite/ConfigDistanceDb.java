/*
 * Keeps distance configuration rows in the local SQLite table config_distance and converts them to
 * and from DistanceVo. Every method uses the one handle opened by the constructor, so closeDB must
 * be the last call on an instance. Rows can be inserted, updated by id, read by id, listed without
 * state 3, or summarised by their highest versionnum.
 */
package com.cytedex.teacheronline.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cytedex.rest.domain.vo.DistanceVo;

import java.util.ArrayList;
import java.util.List;

public class ConfigDistanceDb {

	private SQLiteDatabase db;
	
	public ConfigDistanceDb(Context context){
		DatabaseManager dbmanager = new DatabaseManager(context);
		db = dbmanager.openDatabase();
	}
	
	/**
	 * 插入距离配置信息
	 * 
	 * @param dvo
	 */
	public void insertDistanceVo(DistanceVo dvo){
			String sql = "insert into config_distance(id,addDate,lastDate,versionnum,maxnum,minnum,name,state) values(?,?,?,?,?,?,?,?)";
			// addDate and lastDate are stored as NULL; the arguments bind by position to the
			// column list above.
			db.execSQL(sql, new Object[]{dvo.getId(),null,null,dvo.getVersionnum(),dvo.getMax(),dvo.getMin(),dvo.getName(),dvo.getState()});
	}
	
	/**
	 * 查询本地最高版本数
	 * @return
	 */
	public DistanceVo findConfigDistanceMaxVersionNum(){
		DistanceVo dvo = null;
		// With a single max() aggregate, SQLite takes the bare id from the row holding the highest
		// versionnum; an empty table still yields one all-NULL row, so the result is not null.
		String sql = "select id,max(versionnum) from config_distance";
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToNext()) {
			dvo = new DistanceVo();
			dvo.setId(cursor.getLong(0));
			dvo.setVersionnum(cursor.getLong(1));
		}
		cursor.close();
		return dvo;
	}
	
	/**
	 * 根据配置ID查询
	 * @param id
	 * @return
	 */
	public DistanceVo findDistanceVoById(Long id){
		DistanceVo dvo = null;
		String sql = "select * from config_distance where id = ?";
		Cursor cursor = db.rawQuery(sql, new String[]{id + ""});
		if (cursor.moveToNext()) {
			dvo = new DistanceVo();
			// Indexes follow the insert's column order (versionnum 3, maxnum 4, minnum 5, name 6,
			// state 7); addDate and lastDate are not read.
			dvo.setId(cursor.getLong(0));
			dvo.setVersionnum(cursor.getLong(3));
			dvo.setMax(cursor.getInt(4));
			dvo.setMin(cursor.getInt(5));
			dvo.setName(cursor.getString(6));
			dvo.setState(cursor.getInt(7));
		}
		cursor.close();
		return dvo;
	}
	
	/**
	 * 配置修改
	 * @param dvo
	 */
	public int updateLocalDistanceVo(DistanceVo dvo){
		ContentValues values = new ContentValues();
		values.put("addDate", "");
		values.put("versionnum", dvo.getVersionnum());
		values.put("maxnum", dvo.getMax());
		values.put("minnum", dvo.getMin());
		values.put("name", dvo.getName());
		values.put("state", dvo.getState());
		// Returns the count of rows changed, 0 when no row has this id.
		return db.update("config_distance", values, "id=" + dvo.getId(), null);
	}
	
	/**
	 * 取全部数据
	 */
	public List<DistanceVo> findAllDistanceVoList(){
		List<DistanceVo> list = new ArrayList<DistanceVo>();
		String sql = "select * from config_distance where state != 3";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			DistanceVo dvo = new DistanceVo();
			dvo.setId(cursor.getLong(0));
			dvo.setVersionnum(cursor.getLong(3));
			dvo.setMax(cursor.getInt(4));
			dvo.setMin(cursor.getInt(5));
			dvo.setName(cursor.getString(6));
			dvo.setState(cursor.getInt(7));
			list.add(dvo);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * 关闭连接
	 */
	public void closeDB(){
		db.close();
	}
	
}
