package com.cytedex.teacheronline.sqllite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's local database and creates its tables on first use. The tables start empty.
 * Column order matters: ConfigDistanceDb, ConfigPriceDb and TeacherTreeDb read "select *" rows
 * by index, in the order of their insert statements.
 */
public class DatabaseManager extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "teacheronline.db";
	private static final int DATABASE_VERSION = 1;

	public DatabaseManager(Context context) {
		super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * 打开数据库. Each call gives the handle of this helper; the Db classes close it in closeDB.
	 */
	public SQLiteDatabase openDatabase() {
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// "if not exists": MyApplication's background fill and a screen may open the new database at once.
		// 分类树 (nested set: lft/rgt)
		db.execSQL("create table if not exists teacher_tree(id integer primary key, addDate text, ids text, lastDate text,"
				+ " levelinfo integer, lft integer, name text, rgt integer, sortnum integer, state integer,"
				+ " versionnum integer, pid integer, shows integer)");
		// 价格配置: state comes before versionnum here
		db.execSQL("create table if not exists config_price(id integer primary key, addDate text, lastDate text, state integer,"
				+ " versionnum integer, maxnum integer, minnum integer, name text)");
		// 距离配置
		db.execSQL("create table if not exists config_distance(id integer primary key, addDate text, lastDate text,"
				+ " versionnum integer, maxnum integer, minnum integer, name text, state integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 exists.
	}
}
