/*
 * Keeps price configuration rows in the local SQLite table config_price and converts them to and
 * from PriceVo. Rows can be inserted, updated by id, read by id, listed without state 3, or
 * summarised by highest versionnum, all through one handle opened in the constructor and released
 * by closeDB.
 */
package com.cytedex.teacheronline.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cytedex.rest.domain.vo.PriceVo;

import java.util.ArrayList;
import java.util.List;

public class ConfigPriceDb {

	private SQLiteDatabase db;
	
	public ConfigPriceDb(Context context) {
		DatabaseManager dbmanager = new DatabaseManager(context);
		db = dbmanager.openDatabase();
	}
	
	/**
	 * 插入价格配置信息
	 * 
	 * @param pvo
	 */
	public void insertPriceVo(PriceVo pvo){
			String sql = "insert into config_price(id,addDate,lastDate,state,versionnum,maxnum,minnum,name) values(?,?,?,?,?,?,?,?)";
			// Here state is the fourth column, before versionnum; addDate and lastDate are stored
			// as NULL.
			db.execSQL(sql, new Object[]{pvo.getId(),null,null,pvo.getState(),pvo.getVersionnum(),pvo.getMax(),pvo.getMin(),pvo.getName()});
	}
	
	/**
	 *查询本地最高版本数
	 * @return
	 */
	public PriceVo findConfigPriceMaxVersionNum(){
		PriceVo pvo = null;
		// The bare id comes from the row with the highest versionnum; an empty table still returns
		// one all-NULL row, so the result is not null.
		String sql = "select id,max(versionnum) from config_price";
		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToNext()) {
			pvo = new PriceVo();
			pvo.setId(cursor.getLong(0));
			pvo.setVersionnum(cursor.getLong(1));
		}
		cursor.close();
		return pvo;
	}
	
	/**
	 * 根据配置ID查询
	 * @param id
	 * @return
	 */
	public PriceVo findPriceVoById(Long id){
		PriceVo pvo = null;
		String sql = "select * from config_price where id = ?";
		Cursor cursor = db.rawQuery(sql, new String[]{id + ""});
		if (cursor.moveToNext()) {
			pvo = new PriceVo();
			// Indexes assume the insert's column order (versionnum 4, maxnum 5, minnum 6, name 7);
			// index 3, state, is not copied into the PriceVo.
			pvo.setId(cursor.getLong(0));
			pvo.setVersionnum(cursor.getLong(4));
			pvo.setMax(cursor.getInt(5));
			pvo.setMin(cursor.getInt(6));
			pvo.setName(cursor.getString(7));
		}
		cursor.close();
		return pvo;
	}
	
	/**
	 * 配置修改
	 */
	public int updateLocalPriceVo(PriceVo pvo){
		ContentValues values = new ContentValues();
		values.put("addDate", "");
		values.put("state", pvo.getState());
		values.put("versionnum", pvo.getVersionnum());
		values.put("maxnum", pvo.getMax());
		values.put("minnum", pvo.getMin());
		values.put("name", pvo.getName());
		// Returns the count of rows changed; 0 if no row has this id.
		return db.update("config_price", values, "id=" + pvo.getId(), null);
	}
	
	/**
	 * 取全部数据
	 */
	public List<PriceVo> findAllPriceVoList(){
		List<PriceVo> list = new ArrayList<PriceVo>();
		String sql = "select * from config_price where state != 3";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			PriceVo pvo = new PriceVo();
			pvo.setId(cursor.getLong(0));
			pvo.setVersionnum(cursor.getLong(4));
			pvo.setMax(cursor.getInt(5));
			pvo.setMin(cursor.getInt(6));
			pvo.setName(cursor.getString(7));
			list.add(pvo);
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
