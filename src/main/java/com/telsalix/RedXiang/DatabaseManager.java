/*
 * Creates five tables in RedXiang.db the first time it is opened, and keys every row to a camera
 * only by the dev_uid text. Each database method opens its own connection, does one step and
 * closes it before returning, so a call never leaves a connection open for the next. Deleting a
 * camera takes one remove call per table, since no table's rows vanish with another's.
 */
package com.telsalix.RedXiang;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's SQLite store: saved cameras, their snapshots, the SSIDs of AP cameras, per-camera
 * settings and the models the cameras reported.
 */
public class DatabaseManager extends SQLiteOpenHelper {

	private static final String DB_NAME = "RedXiang.db";
	/**
	 * A higher value makes SQLiteOpenHelper call onUpgrade, which changes nothing, so databases
	 * already on a device keep these tables as created.
	 */
	private static final int DB_VERSION = 1;

	public static final String TABLE_DEVICE = "device";
	public static final String TABLE_SNAPSHOT = "snapshot";
	public static final String TABLE_AP_CAMERA = "ap_camera";
	public static final String TABLE_DEVICE_SETTING = "device_setting";
	public static final String TABLE_DVS_PARAM = "dvs_param";

	public DatabaseManager(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// ask_format_sdcard defaults to 1 and snapshot to null, because deviceValues sets neither,
		// so a new camera starts with both.
		db.execSQL("CREATE TABLE " + TABLE_DEVICE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "dev_nickname TEXT, dev_uid TEXT, dev_name TEXT, dev_pwd TEXT, view_acc TEXT, view_pwd TEXT, "
				+ "event_notification INTEGER, camera_channel INTEGER, snapshot BLOB, ask_format_sdcard INTEGER DEFAULT 1)");
		db.execSQL("CREATE TABLE " + TABLE_SNAPSHOT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "dev_uid TEXT, file_path TEXT, time INTEGER)");
		db.execSQL("CREATE TABLE " + TABLE_AP_CAMERA + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "dev_uid TEXT, ssid TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_DEVICE_SETTING + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "dev_uid TEXT, dvs_setting INTEGER)");
		db.execSQL("CREATE TABLE " + TABLE_DVS_PARAM + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "dev_uid TEXT, dvs_model TEXT, dvs_param INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Saves a camera with its setting row (0) and returns the new row id.
	 */
	public long addDevice(String nickname, String uid, String name, String pwd, String viewAcc,
			String viewPwd, int eventNotification, int channel) {
		SQLiteDatabase db = getWritableDatabase();
		// insertOrThrow throws an SQLException on failure instead of returning -1, so no setting
		// row is added then.
		long id = db.insertOrThrow(TABLE_DEVICE, null,
				deviceValues(uid, nickname, name, pwd, viewAcc, viewPwd, eventNotification, channel));
		ContentValues setting = new ContentValues();
		setting.put("dev_uid", uid);
		// Starting the setting row at 0 gives updateDeviceSettingByUID a row to update for every
		// camera saved here.
		setting.put("dvs_setting", 0);
		db.insertOrThrow(TABLE_DEVICE_SETTING, null, setting);
		db.close();
		return id;
	}

	public void updateDeviceInfoByDBID(long dbid, String uid, String nickname, String name, String pwd,
			String viewAcc, String viewPwd, int eventNotification, int channel) {
		// addDevice takes nickname before uid, while this method and deviceValues take uid first;
		// the update rewrites all eight columns but leaves snapshot and ask_format_sdcard as they
		// were.
		update(TABLE_DEVICE, deviceValues(uid, nickname, name, pwd, viewAcc, viewPwd, eventNotification, channel),
				"_id = ?", String.valueOf(dbid));
	}

	private static ContentValues deviceValues(String uid, String nickname, String name, String pwd,
			String viewAcc, String viewPwd, int eventNotification, int channel) {
		ContentValues values = new ContentValues();
		values.put("dev_uid", uid);
		values.put("dev_nickname", nickname);
		values.put("dev_name", name);
		values.put("dev_pwd", pwd);
		values.put("view_acc", viewAcc);
		values.put("view_pwd", viewPwd);
		values.put("event_notification", eventNotification);
		values.put("camera_channel", channel);
		return values;
	}

	public void updateDeviceAskFormatSDCardByUID(String uid, boolean askFormatSDCard) {
		ContentValues values = new ContentValues();
		values.put("ask_format_sdcard", askFormatSDCard ? 1 : 0);
		// The match is by UID, so every device row with that UID is changed.
		update(TABLE_DEVICE, values, "dev_uid = ?", uid);
	}

	public void updateDeviceChannelByUID(String uid, int channel) {
		ContentValues values = new ContentValues();
		values.put("camera_channel", channel);
		update(TABLE_DEVICE, values, "dev_uid = ?", uid);
	}

	public void updateDeviceSnapshotByUID(String uid, byte[] snapshot) {
		ContentValues values = new ContentValues();
		values.put("snapshot", snapshot);
		update(TABLE_DEVICE, values, "dev_uid = ?", uid);
	}

	/**
	 * Sets the camera's setting value, adding its row when it has none.
	 */
	public void updateDeviceSettingByUID(String uid, int setting) {
		ContentValues values = new ContentValues();
		values.put("dvs_setting", setting);
		// update returns the number of rows changed; for a UID with no row and setting 3 it
		// returns 0, and a row (UID, 3) is inserted.
		if (update(TABLE_DEVICE_SETTING, values, "dev_uid = ?", uid) == 0) {
			values.put("dev_uid", uid);
			SQLiteDatabase db = getWritableDatabase();
			// insert returns -1 on failure without throwing, and that result is not checked.
			db.insert(TABLE_DEVICE_SETTING, null, values);
			db.close();
		}
	}

	public void removeDeviceByUID(String uid) {
		// Removes every device row with the UID; snapshot, AP and setting rows need their own
		// calls.
		delete(TABLE_DEVICE, uid);
	}

	public void removeSnapshotByUID(String uid) {
		delete(TABLE_SNAPSHOT, uid);
	}

	public void removeApCameraSSID(String uid) {
		delete(TABLE_AP_CAMERA, uid);
	}

	public void removeDeviceSettingByUID(String uid) {
		delete(TABLE_DEVICE_SETTING, uid);
	}

	public void addApCameraSSID(String uid, String ssid) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("dev_uid", uid);
		values.put("ssid", ssid);
		// Each call adds a row, so one UID can have several SSID rows.
		db.insert(TABLE_AP_CAMERA, null, values);
		db.close();
	}

	/**
	 * The saved AP cameras, UID to SSID.
	 */
	public Map<String, String> queryApCameraSSID() {
		Map<String, String> map = new HashMap<String, String>();
		SQLiteDatabase db = getReadableDatabase();
		// Rows come in _id order and each put replaces the previous one, so for a repeated UID the
		// SSID inserted last is returned.
		Cursor cursor = db.query(TABLE_AP_CAMERA, new String[] { "dev_uid", "ssid" }, null, null, null, null, "_id");
		while (cursor.moveToNext())
			map.put(cursor.getString(0), cursor.getString(1));
		cursor.close();
		db.close();
		return map;
	}

	public void addDvsParamToTable(String uid, String model, int param) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("dev_uid", uid);
		values.put("dvs_model", model);
		values.put("dvs_param", param);
		// Like the AP table, this adds a new row on every call, so one UID can have several models
		// stored.
		db.insert(TABLE_DVS_PARAM, null, values);
		db.close();
	}

	/**
	 * The where clause takes a single bound argument, and the number of changed rows goes back to
	 * the caller.
	 */
	private int update(String table, ContentValues values, String where, String arg) {
		SQLiteDatabase db = getWritableDatabase();
		int rows = db.update(table, values, where, new String[] { arg });
		db.close();
		return rows;
	}

	private void delete(String table, String uid) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(table, "dev_uid = ?", new String[] { uid });
		db.close();
	}

	public static Bitmap getBitmapFromByteArray(byte[] data) {
		// data must not be null, since its length is read; bytes that cannot be decoded give a
		// null Bitmap.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public static byte[] getByteArrayFromBitmapJPG(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Compresses at JPEG quality 90; a failed compress returns null instead of partial bytes.
		if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out))
			return null;
		return out.toByteArray();
	}
}
