/*
 * Stores collected analytics records (session status, login history, events, errors and device
 * info) in five SQLite tables, and reads, counts and removes them again. Each insert copies an
 * object's getters into ContentValues columns and writes one row. query() rebuilds objects from
 * the rows of four tables into a CollectedData, and delete(CollectedData) removes rows by the _id
 * values those objects carry. Each table has its own lock object, held only around the single
 * database call, so work on different tables can run at once. Public methods catch exceptions, log
 * them and return -1, 0 or an empty result instead of throwing.
 */
package com.nd.cloudatlas.persist.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.cloudatlas.data.CollectedData;
import com.nd.cloudatlas.data.DeviceInfo;
import com.nd.cloudatlas.data.Error;
import com.nd.cloudatlas.data.Event;
import com.nd.cloudatlas.data.LoginHis;
import com.nd.cloudatlas.data.SessionStatus;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.util.LinkedList;
import java.util.List;

public class SqliteCollectedDataDao implements CollectedDataDao{

	/**
	 * Source of the database; getWritableDatabase is called again on every operation, reads
	 * included, instead of keeping a handle in a field.
	 */
	private final SqliteHelper mSqliteHelper;
	/**
	 * One lock per table: a method holds only the lock of the table it touches, and only around
	 * the insert, delete, query or rawQuery call, so building ContentValues and walking cursors
	 * happen outside it.
	 */
	private final Object mSessionLock = new Object();
	private final Object mLoginHisLock = new Object();
	private final Object mEventLock = new Object();
	private final Object mErrorLock = new Object();
	private final Object mDeviceInfoLock = new Object();

	public SqliteCollectedDataDao(SqliteHelper mSqliteHelper) {
		super();
		this.mSqliteHelper = mSqliteHelper;
	}

	@Override
	public long insertSessionStatus(SessionStatus sessionStatus) {
		if(sessionStatus == null){
			return -1;
		}

		try {
			SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
			// Values are built before taking the lock so the lock covers only the write itself.
			ContentValues values =  this.convertSessionStatus(sessionStatus);
			synchronized(this.mSessionLock){
				// The null third argument sits where SQLiteDatabase.insert takes its
				// nullColumnHack, passed through the instrumentation wrapper.
				return PlutoSqliteInstrumentation.insert(db,"session_status", null,values);
			}
		} catch (Exception e) {
			LogProxy.e(e.getMessage(), e);
			return -1;
		}
	}
	/**
	 * Keys must match the names querySessionStatus looks up with getColumnIndex; renaming a column
	 * on only one side makes reading that table throw.
	 */
	private ContentValues convertSessionStatus(SessionStatus sessionStatus){
		ContentValues values = new ContentValues();
		values.put("session_id", sessionStatus.getSessionId());
		values.put("session_status", sessionStatus.getSessionStatus());
		values.put("user_id", sessionStatus.getUserId());
		values.put("app_ver", sessionStatus.getAppVer());
		values.put("is_register", sessionStatus.getIsRegister());
		values.put("time", sessionStatus.getTime());
		values.put("time_format", sessionStatus.getTimeFormat());
		values.put("ip", sessionStatus.getIp());
		values.put("gps", sessionStatus.getGps());
		values.put("network_type", sessionStatus.getNetworkType());
		values.put("battery", sessionStatus.getBattery());
		values.put("remain_ram", sessionStatus.getRemainRam());
		return values;
	}
	
	@Override
	public long insertLoginHis(LoginHis loginHis) {
		if(loginHis == null){
			return -1;
		}
		
		try {
			SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("userId", loginHis.getUserId());
			values.put("provider", loginHis.getProvider());
			values.put("session_id", loginHis.getSessionId());
			values.put("time", loginHis.getTime());
			values.put("timeFormat", loginHis.getTimeFormat());
			values.put("type", loginHis.getType());
			synchronized(this.mLoginHisLock){
				return PlutoSqliteInstrumentation.insert(db,"login_his",null,values);
			}
			
		} catch (Exception e) {
			
			LogProxy.e(e.getMessage(), e);
			
			return -1;
		}
	}

	@Override
	public long insertEvent(Event event) {
		if(event == null){
			return -1;
		}

		try {
			SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("userId", event.getUserId());
			values.put("app_ver", event.getAppVer());
			values.put("id", event.getId());
			values.put("time", event.getTime());
			values.put("timeFormat", event.getTimeFormat());
			values.put("value", event.getValueMapStr());
			synchronized(this.mEventLock){
				return PlutoSqliteInstrumentation.insert(db,"event",null,values);
			}

		} catch (Exception e) {
			LogProxy.e(e.getMessage(), e);
			return -1;
		}
	}

	@Override
	public long insertError(Error error) {
		if(error == null){
			return -1;
		}
		
		try {
			SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("app_ver", error.getAppVer());
			values.put("type", error.getType());
			values.put("time", error.getTime());
			values.put("timeFormat", error.getTimeFormat());
			values.put("msg", error.getMsg());
			values.put("value", error.getValueMapStr());
			synchronized (mErrorLock) {
				return PlutoSqliteInstrumentation.insert(db,"error",null,values);
			}	
		} catch (Exception e) {
			
			LogProxy.e(e.getMessage(), e);
			
			return -1;
		}
	}

	@Override
	public long insertDeviceInfo(DeviceInfo deviceInfo) {
		if(deviceInfo == null){
			return -1;
		}
		
		try {
			final SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("brand", deviceInfo.getBrand());
			values.put("capacity", deviceInfo.getCapacity());
			values.put("carrier", deviceInfo.getCarrier());
			values.put("channelId", deviceInfo.getChannelId());
			values.put("cpu", deviceInfo.getCpu());
			values.put("cpuCoreNumber", deviceInfo.getCpuCoreNumber());
			values.put("cpuFrequency", deviceInfo.getCpuFrequency());
			values.put("curBattery", deviceInfo.getCurBattery());
			values.put("lang", deviceInfo.getLang());
			values.put("manufacturer", deviceInfo.getManufacturer());
			values.put("model", deviceInfo.getModel());
			values.put("network", deviceInfo.getNetwork());
			values.put("ram", deviceInfo.getRam());
			values.put("screenHeight", deviceInfo.getScreenHeight());
			values.put("screenWidth", deviceInfo.getScreenWidth());
			values.put("systemName", deviceInfo.getSystemName());
			values.put("systemVersion", deviceInfo.getSystemVersion());
			values.put("validSince", deviceInfo.getValidSince());
			values.put("validSinceFormat", deviceInfo.getValidSinceFormat());
			synchronized (mDeviceInfoLock) {
				return PlutoSqliteInstrumentation.insert(db, "device", null, values);
			}
		} catch (Exception e) {
			
			LogProxy.e(e.getMessage(), e);
			
			return -1;
		}
		
	}
	
	@Override
	public void clear() {
		try {
			deleteSessionStatus((String) null,(String[]) null);
			deleteLoginHis((String) null,(String[]) null);
			deleteEvent((String) null, (String[]) null);
			deleteError((String) null, (String[]) null);
			deleteDevice((String) null, (String[]) null);
		} catch (Exception e) {
			
			LogProxy.e(e.getMessage(), e);
		}
	}

	@Override
	public int delete(CollectedData collectedData) {
		
		if(collectedData == null){
			
			LogProxy.w("delete failed" + " for collectedData is null");
			
			return 0;
		}
		
		try {
			
			final List<SessionStatus> sessionStatusList = collectedData.getSessionList();
			final List<Event> eventList = collectedData.getEventList();
			final List<Error> errorList = collectedData.getErrorList();
			final List<DeviceInfo> deviceInfoList = collectedData.getDeviceList();
			
			// size() is called on each list before any delete, so a null list throws here, before
			// any row is removed, and the catch below returns 0.
			final int sessionStatusListSize = sessionStatusList.size();
			final int eventListSize = eventList.size();
			final int errorListSize = errorList.size();
			final int deviceInfoListSize = deviceInfoList.size();
			
			LogProxy.d(SqliteCollectedDataDao.class.getSimpleName() + " delete start"
					+ ", totalSize=" + (sessionStatusListSize + eventListSize + errorListSize + deviceInfoListSize)
					+ ", sessionSize=" + sessionStatusListSize
					+ ", eventSize=" + eventListSize
					+ ", errorSize=" + errorListSize
					+ ", deviceSize=" + deviceInfoListSize);
			
			// Each row is deleted under its own table lock with no surrounding transaction, so
			// other threads can insert or delete between rows.
			final int sessionStatusListDeletedCount = this.deleteSessionStatus(sessionStatusList);
			final int eventListDeletedCount = this.deleteEvent(eventList);
			final int errorListDeletedCount = this.deleteError(errorList);
			final int deviceInfoListDeletedCount  = this.deleteDevice(deviceInfoList);
			final int count = sessionStatusListDeletedCount + eventListDeletedCount + errorListDeletedCount + deviceInfoListDeletedCount;
			
			LogProxy.d(SqliteCollectedDataDao.class.getSimpleName() + " delete end"
					+", totalRows=" + count
					+", sessionRows=" + sessionStatusListDeletedCount
					+", eventRows=" + eventListDeletedCount
					+", errorRows=" + errorListDeletedCount
					+", deviceRows=" + deviceInfoListDeletedCount);
			
			return count;
			
		} catch (Exception e) {
			
			// If a later table's delete throws, rows already removed from earlier tables stay
			// removed while the method still returns 0.
			LogProxy.e(e.getMessage(), e);
			
			return 0;
		} 
	}

	/**
	 * Shared by clear (null clause, all rows) and by the per-row overload (match on _id); returns
	 * the number of rows the delete reports.
	 */
	private int deleteSessionStatus(String whereClause, String[] whereArgs){
		final SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
		synchronized(this.mSessionLock){
			return PlutoSqliteInstrumentation.delete(db,"session_status", whereClause, whereArgs);
		}
	}
	/**
	 * Matches on the primary key: an object with _id 42 becomes where "_id = ? " with args {"42"};
	 * a null object contributes 0 and runs no SQL.
	 */
	private int deleteSessionStatus(SessionStatus sessionStatus){
		if(sessionStatus == null){
			return 0;
		}
		
		return this.deleteSessionStatus("_id = ? ",
				new String[]{String.valueOf(sessionStatus.get_id())});
	}
	/**
	 * The list must not be null; null elements are skipped by the single-row overload.
	 */
	private int deleteSessionStatus(List<SessionStatus> sessionStatusList){
		int deletedCount = 0;
		for(SessionStatus sessionStatus : sessionStatusList){
			deletedCount += this.deleteSessionStatus(sessionStatus);
		}
		return deletedCount;
	}

	/**
	 * Same shape as the session delete, but under the login history lock and on "login_his".
	 */
	private int deleteLoginHis(String whereClause, String[] whereArgs){
		final SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
		synchronized(this.mLoginHisLock){
			return PlutoSqliteInstrumentation.delete(db,"login_his", whereClause, whereArgs);
		}
		
	}
	private int deleteLoginHis(LoginHis loginHis){
		if(loginHis == null){
			return 0;
		}
		
		// Matches the login_his row whose _id equals the object's get_id value.
		return this.deleteLoginHis("_id = ? ",
				new String[]{String.valueOf(loginHis.get_id())});
	}
	private int deleteLoginHis(List<LoginHis> loginHisList){
		int deletedCount = 0;
		for(LoginHis loginHis : loginHisList){
			deletedCount += this.deleteLoginHis(loginHis);
		}
		return deletedCount;
	}
	
	/**
	 * Event table delete; the "_id" it matches is the row key, not the event's "id" column.
	 */
	private int deleteEvent(String whereClause, String[] whereArgs){
		final SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
		synchronized (this.mEventLock) {
			return PlutoSqliteInstrumentation.delete(db, "event", whereClause, whereArgs);
		}
		
	}
	private int deleteEvent(Event event){
		if(event == null){
			return 0;
		}
		
		return this.deleteEvent("_id = ? ",
				new String[]{String.valueOf(event.get_id())});
	}
	/**
	 * Sums per-row event deletes; an empty list returns 0 without touching the database.
	 */
	private int deleteEvent(List<Event> eventList){
		int deletedCount = 0;
		for(Event event : eventList){
			deletedCount += this.deleteEvent(event);
		}
		return deletedCount;
	}

	/**
	 * Error table delete under mErrorLock.
	 */
	private int deleteError(String whereClause, String[] whereArgs){
		final SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
		synchronized (this.mErrorLock) {
			return PlutoSqliteInstrumentation.delete(db, "error", whereClause, whereArgs);
		}
		
	}
	private int deleteError(Error error){
		if(error == null){
			return 0;
		}
		
		return this.deleteError("_id = ? ",
				new String[]{String.valueOf(error.get_id())});
	}
	/**
	 * Sums per-row error deletes, as for the other tables.
	 */
	private int deleteError(List<Error> errorList){
		int deletedCount = 0;
		for(Error error : errorList){
			deletedCount += this.deleteError(error);
		}
		return deletedCount;
	}

	/**
	 * Device table delete; the table name is "device", matching insertDeviceInfo.
	 */
	private int deleteDevice(String whereClause, String[] whereArgs){
		final SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
		synchronized (this.mDeviceInfoLock) {
			return PlutoSqliteInstrumentation.delete(db, "device", whereClause, whereArgs);
		}
		
	}
	private int deleteDevice(DeviceInfo deviceInfo){
		if(deviceInfo == null){
			return 0;
		}
		
		return this.deleteDevice("_id = ? ",
				new String[]{String.valueOf(deviceInfo.get_id())});
	}
	/**
	 * Sums per-row device deletes.
	 */
	private int deleteDevice(List<DeviceInfo> deviceInfoList){
		int deletedCount = 0;
		for(DeviceInfo deviceInfo : deviceInfoList){
			deletedCount += this.deleteDevice(deviceInfo);
		}
		return deletedCount;
	}

	@Override
	public CollectedData query() {
		
		final CollectedData collectedData = new CollectedData();
		
		try {
			
			LogProxy.d(SqliteCollectedDataDao.class.getSimpleName() + " query start");
			
			final List<SessionStatus> sessionStatusList = this.querySessionStatus();
			final List<Event> eventList = this.queryEvent();
			final List<Error> errorList = this.queryError();
			final List<DeviceInfo> deviceInfoList = this.queryDeviceInfo();
			
			// Used only for the log line; the four lists are what the caller receives.
			final int totalSize = sessionStatusList.size() + eventList.size() + errorList.size() + deviceInfoList.size();
			
			LogProxy.d(SqliteCollectedDataDao.class.getSimpleName() + " query end"
					+ ", totalRows=" + totalSize
					+ ", sessionRows=" + sessionStatusList.size()
					+ ", eventRows=" + eventList.size()
					+ ", errorRows=" + errorList.size()
					+ ", deviceRows=" + deviceInfoList.size());
			
			collectedData.getSessionList().addAll(sessionStatusList);
			collectedData.getEventList().addAll(eventList);
			collectedData.getErrorList().addAll(errorList);
			collectedData.getDeviceList().addAll(deviceInfoList);
			
		} catch (Exception e) {
			
			LogProxy.e(e.getMessage(), e);
			
		}
		
		return collectedData;
	}
	
	/**
	 * Null projection, selection and ordering select every column of every row in whatever order
	 * SQLite returns them; the LinkedList keeps that order.
	 */
	private List<SessionStatus> querySessionStatus(){
		
		final List<SessionStatus> sessionStatusList = new LinkedList<SessionStatus>();
		final SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
		Cursor cursor = null;
		
		try{
			// The lock covers only the query call; rows are read from the cursor after it is
			// released.
			synchronized (this.mSessionLock) {
				cursor = PlutoSqliteInstrumentation.query(db,"session_status", null, null, null, null, null, null);
			}
			
			// moveToFirst is false on an empty table, giving an empty list.
			if(cursor != null && cursor.moveToFirst()){
				do{
					final SessionStatus sessionStatus = new SessionStatus();
					// Column 0 is read as the row id: with a null projection columns come in table
					// order, so the table's first column must be the _id key the delete methods
					// match on.
					sessionStatus.set_id(cursor.getLong(0));
					
					// getColumnIndex returns -1 for a name the table lacks, and the getter then
					// throws, which ends the whole query() call in its catch.
					sessionStatus.setSessionId(cursor.getString(cursor.getColumnIndex("session_id")));
					sessionStatus.setSessionStatus(cursor.getInt(cursor.getColumnIndex("session_status")));
					sessionStatus.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
					sessionStatus.setAppVer(cursor.getString(cursor.getColumnIndex("app_ver")));
					sessionStatus.setIsRegister(cursor.getInt(cursor.getColumnIndex("is_register")));
					sessionStatus.setTime(cursor.getLong(cursor.getColumnIndex("time")));
					sessionStatus.setTimeFormat(cursor.getString(cursor.getColumnIndex("time_format")));
					sessionStatus.setIp(cursor.getString(cursor.getColumnIndex("ip")));
					sessionStatus.setGps(cursor.getString(cursor.getColumnIndex("gps")));
					sessionStatus.setNetworkType(cursor.getString(cursor.getColumnIndex("network_type")));
					sessionStatus.setBattery(cursor.getInt(cursor.getColumnIndex("battery")));
					sessionStatus.setRemainRam(cursor.getString(cursor.getColumnIndex("remain_ram")));
					
					sessionStatusList.add(sessionStatus);
					
				}while(cursor.moveToNext());
			}
		}finally{
			// Closing in finally covers a row-mapping exception; the cursor is still null if the
			// query call itself threw.
			if(cursor != null){
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
			
		}
		
		return sessionStatusList;
	}

	private List<LoginHis> queryLoginHis(){
		// Builds LoginHis objects from login_his rows with the same cursor pattern as the session
		// read, using that table's camelCase column names.
		final List<LoginHis> loginHisList = new LinkedList<LoginHis>();
		
		final SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
		Cursor cursor = null;
		
		try{
			synchronized (this.mLoginHisLock) {
				cursor = PlutoSqliteInstrumentation.query(db,"login_his", null, null, null, null, null, null);
			}
			
			if(cursor != null && cursor.moveToFirst()){
				do{
					final LoginHis loginHis = new LoginHis();
					// As with sessions, the first column is taken to be _id.
					loginHis.set_id(cursor.getLong(0));
					loginHis.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
					loginHis.setProvider(cursor.getString(cursor.getColumnIndex("provider")));
					loginHis.setSessionId(cursor.getString(cursor.getColumnIndex("session_id")));
					loginHis.setType(cursor.getInt(cursor.getColumnIndex("type")));
					loginHis.setTime(cursor.getLong(cursor.getColumnIndex("time")));
					loginHis.setTimeFormat(cursor.getString(cursor.getColumnIndex("timeFormat")));
					
					loginHisList.add(loginHis);
					
				}while(cursor.moveToNext());
			}
		}finally{
			if(cursor != null){
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
			
		}
		
		return loginHisList;
	}

	private List<Event> queryEvent(){
		// Builds Event objects from every event row; "value" comes back as the stored string
		// without parsing here.
		final List<Event> eventList = new LinkedList<Event>();
		
		final SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
		Cursor cursor = null;
		
		try{
			synchronized (this.mEventLock) {
				cursor = PlutoSqliteInstrumentation.query(db,"event", null, null, null, null, null, null);
			}
			
			if(cursor != null && cursor.moveToFirst()){
				do{
					final Event event = new Event();
					// Row key from column 0, kept apart from the event "id" read just below.
					event.set_id(cursor.getLong(0));
					
					event.setId(cursor.getString(cursor.getColumnIndex("id")));
					event.setAppVer(cursor.getString(cursor.getColumnIndex("app_ver")));
					event.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
					event.setTime(cursor.getLong(cursor.getColumnIndex("time")));
					event.setTimeFormat(cursor.getString(cursor.getColumnIndex("timeFormat")));
					event.setValueMapStr(cursor.getString(cursor.getColumnIndex("value")));
					
					eventList.add(event);
					
				}while(cursor.moveToNext());
			}
		}finally{
			if(cursor != null){
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
			
		}
		
		return eventList;
	}
	
	private List<Error> queryError(){
		// Builds Error objects from every error row, under mErrorLock for the query call only.
		final List<Error> errorList = new LinkedList<Error>();
		
		final SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
		Cursor cursor = null;
		
		try{
			synchronized (this.mErrorLock) {
				cursor = PlutoSqliteInstrumentation.query(db,"error", null, null, null, null, null, null);
			}
			
			
			// Empty or null cursor leaves the list empty.
			if(cursor != null && cursor.moveToFirst()){
				do{
					final Error error = new Error();
					error.set_id(cursor.getLong(0));
					
					error.setAppVer(cursor.getString(cursor.getColumnIndex("app_ver")));
					error.setType(cursor.getInt(cursor.getColumnIndex("type")));
					error.setTime(cursor.getLong(cursor.getColumnIndex("time")));
					error.setTimeFormat(cursor.getString(cursor.getColumnIndex("timeFormat")));
					error.setMsg(cursor.getString(cursor.getColumnIndex("msg")));
					error.setValueMapStr(cursor.getString(cursor.getColumnIndex("value")));
					
					errorList.add(error);
					
				}while(cursor.moveToNext());
			}
		}finally{
			if(cursor != null){
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
			
		}
		
		return errorList;
	}
	
	private List<DeviceInfo> queryDeviceInfo(){
		// Builds DeviceInfo objects from every device row; the error-level log lines mark progress
		// through the method.
		final List<DeviceInfo> deviceInfoList = new LinkedList<DeviceInfo>();
		LogProxy.e("queryDeviceInfo.. 1");
		
		final SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
		LogProxy.e("queryDeviceInfo.. 2");
		Cursor cursor = null;
		
		try{
			synchronized (this.mDeviceInfoLock) {
				cursor = PlutoSqliteInstrumentation.query(db,"device", null, null, null, null, null, null);
			}
			LogProxy.e("queryDeviceInfo.. 3");

			if(cursor != null && cursor.moveToFirst()){
				do{
					final DeviceInfo deviceInfo = new DeviceInfo();
					// Row key from column 0, used later by deleteDevice.
					deviceInfo.set_id(cursor.getLong(0));
					
					deviceInfo.setBrand(cursor.getString(cursor.getColumnIndex("brand")));
					deviceInfo.setCapacity(cursor.getString(cursor.getColumnIndex("capacity")));
					deviceInfo.setCarrier(cursor.getString(cursor.getColumnIndex("carrier")));
					deviceInfo.setChannelId(cursor.getString(cursor.getColumnIndex("channelId")));
					deviceInfo.setCpu(cursor.getString(cursor.getColumnIndex("cpu")));
					deviceInfo.setCpuCoreNumber(cursor.getInt(cursor.getColumnIndex("cpuCoreNumber")));
					deviceInfo.setCpuFrequency(cursor.getInt(cursor.getColumnIndex("cpuFrequency")));
					deviceInfo.setCurBattery(cursor.getInt(cursor.getColumnIndex("curBattery")));
					deviceInfo.setLang(cursor.getString(cursor.getColumnIndex("lang")));
					deviceInfo.setManufacturer(cursor.getString(cursor.getColumnIndex("manufacturer")));
					deviceInfo.setModel(cursor.getString(cursor.getColumnIndex("model")));
					deviceInfo.setNetwork(cursor.getString(cursor.getColumnIndex("network")));
					deviceInfo.setRam(cursor.getString(cursor.getColumnIndex("ram")));
					deviceInfo.setScreenHeight(cursor.getInt(cursor.getColumnIndex("screenHeight")));
					deviceInfo.setScreenWidth(cursor.getInt(cursor.getColumnIndex("screenWidth")));
					deviceInfo.setSystemName(cursor.getString(cursor.getColumnIndex("systemName")));
					deviceInfo.setSystemVersion(cursor.getString(cursor.getColumnIndex("systemVersion")));
					// validSince is read with getLong to match the long value written by
					// insertDeviceInfo.
					deviceInfo.setValidSince(cursor.getLong(cursor.getColumnIndex("validSince")));
					deviceInfo.setValidSinceFormat(cursor.getString(cursor.getColumnIndex("validSinceFormat")));
					
					deviceInfoList.add(deviceInfo);
					
				}while(cursor.moveToNext());
			}
		}finally{
			if(cursor != null){
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
			
		}
		
		return deviceInfoList;
	}
	@Override
	public int count() {
		
		try {
			
			final int sessionStatusCount = this.countSessionStatus();
			final int eventCount = this.countEvent();
			final int errorCount = this.countError();
			final int deviceCount = this.countDeviceInfo();
			
			final int totalDataCount = sessionStatusCount + eventCount + errorCount + deviceCount;
			
			LogProxy.d("totalDataCount=" + totalDataCount 
					+ ", sessionCount=" + sessionStatusCount
					+ ", eventCount=" + eventCount
					+ ", errorCount=" + errorCount
					+ ", deviceCount=" + deviceCount);
			
			return totalDataCount;
			
		} catch (Exception e) {
			
			LogProxy.e(e.getMessage(),e);
			
			return 0;
		}
	}
	
	private int countSessionStatus(){
		// The rawQuery runs outside the try, so if it throws there is no cursor to close and the
		// exception reaches count's catch.
		final SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
			Cursor cursor=null;
			synchronized (this.mSessionLock) {
				cursor = PlutoSqliteInstrumentation.rawQuery(db, " select count(*) from session_status",null);
			}
		
		int result = 0;
		try
		{
			// The result stays 0 when the cursor is null or has no row; otherwise count(*) is in
			// column 0 of the single row.
			if(cursor!=null&&cursor.moveToFirst()){
				result = cursor.getInt(0);
			}
		}finally{
			if(cursor!=null){
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
			
		}
		
		
		return result;
	}
	
	private int countLoginHis(){
		// Counts login_his rows in the same way as the other tables.
		final SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
		Cursor cursor=null;
		int result = 0;

		synchronized (this.mLoginHisLock) {
			cursor = PlutoSqliteInstrumentation.rawQuery(db, " select count(*) from login_his",null);
		}
		
		try
		{
			if(cursor!= null && cursor.moveToFirst()){
				result = cursor.getInt(0);
			}
		}finally
		{
			if(cursor!=null){
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
			
		}
		
		return result;
	}
	
	private int countEvent(){
		// Event row count, with the same 0 default for a null or empty cursor.
		final SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
		Cursor cursor=null;
		synchronized (this.mEventLock) {
			cursor = PlutoSqliteInstrumentation.rawQuery(db, " select count(*) from event",null);
		}
		
		int result = 0;
		try{
			if(cursor!= null && cursor.moveToFirst()){
				result = cursor.getInt(0);
			}
		}finally{
			if(cursor!=null){
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
			
		}
		
	
		return result;
	}
	private int countError(){
		// Error row count under mErrorLock.
		final SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
		Cursor cursor=null;
		synchronized (this.mErrorLock) {
			cursor = PlutoSqliteInstrumentation.rawQuery(db, " select count(*) from error",null);
		}
		
		int result = 0;
		try{
			if(cursor!= null && cursor.moveToFirst()){
				result = cursor.getInt(0);
			}
		}finally{
			if(cursor!=null){
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
			
		}
		
		return result;
	}
	private int countDeviceInfo(){
		// Device row count, added last in count().
		final SQLiteDatabase db = this.mSqliteHelper.getWritableDatabase();
		Cursor cursor=null;
		synchronized (this.mDeviceInfoLock) {
			cursor = PlutoSqliteInstrumentation.rawQuery(db, " select count(*) from device",null);
		}
		
		int result = 0;
		try
		{
			if(cursor!= null && cursor.moveToFirst()){
				result = cursor.getInt(0);
			}
			
		}finally
		{
			if(cursor!=null){
				PlutoSqliteInstrumentation.cursorClose(cursor);
			}
		}
		
		return result;
	}
}
