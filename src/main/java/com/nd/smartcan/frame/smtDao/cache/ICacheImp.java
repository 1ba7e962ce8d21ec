/*
 * Keeps a SQLite cache of list and detail API responses in a database opened by name through
 * DbManager. Each entity has its own mirror table of rows. Shared tables track list requests
 * (cp_list_request_mstr), link a request to its cached rows in order (cp_list_requestd_det),
 * record key fields (cp_req_dict) and hold detail responses (cp_detail_cache). Callers create or
 * extend a mirror table, write rows through statements they compile, link rows to a request, then
 * read pages back by request or by a free WHERE clause. Marked columns are encrypted with the
 * member id on write and decrypted on read, guided by an _encrypt bitmask.
 */
package com.nd.smartcan.frame.smtDao.cache;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.database.ExtendSQLiteDb;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.Base64;
import com.nd.smartcan.datalayer.db.DbManager;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.smartcan.datalayer.tools.DbUtil;
import com.nd.smartcan.frame.smtDao.DaoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ICacheImp implements ICache {

    private final String TAG = ICacheImp.class.getSimpleName();
    private final ExtendSQLiteDb db;
    /**
     * Default database name, used when the constructor gets a null or blank name; otherwise it
     * becomes "new_way_Dao_" plus the given name, so "orders" gives "new_way_Dao_orders".
     */
    private String dbName = "new_way_Dao_defaultNewDao_datalayer";

    public ICacheImp(final Context context, final String _dbName) {
        if (_dbName != null && !_dbName.trim().isEmpty()) {
            dbName = "new_way_Dao_" + _dbName;
        }
        // Sets the application on SdkManager only when none is set yet, so an existing one is
        // never replaced; the cast requires getApplicationContext() to return an Application.
        if (SdkManager.sharedManager().getApp() == null) {
            SdkManager.sharedManager().setApp((Application) context.getApplicationContext());
        }
		Map<String, Object> memberParams = new HashMap<String, Object>();
		memberParams.put("member_type", 1);
        db = DbManager.instance().getExtendDb(null, dbName, memberParams);
        // Every construction purges list requests whose expiry is more than 30 days past; with a
        // null keyField only the two request tables are touched, never a mirror table.
        doDeleteExpiredTempCache(db, null);
    }

    /**
     * Package-visible access to the SQLiteDatabase that ExtendSQLiteDb wraps; the SQLiteStatement
     * arguments of the insert and existence methods below run against whichever database compiled
     * them.
     */
    android.database.sqlite.SQLiteDatabase getDb() {
        return db.getSQLiteDatabase();
    }

    @Override
    public String getDbName() {
        return dbName;
    }

    @Override
    public Map<String, String> getColumns(final String tableName) {
        Map<String, String> reMap = new LinkedHashMap<String, String>();
        if (DaoUtils.isBusinessEmpty(tableName)) {
            return reMap;
        }
        Cursor cr = null;
        try {
            cr = db.rawQuery("PRAGMA table_info('" + tableName + "')", null);
            if (cr != null) {
                int ni = cr.getColumnIndex("name");
                int ti = cr.getColumnIndex("type");
                while (cr.moveToNext()) {
                    String name = cr.getString(ni);
                    String type = cr.getString(ti);
                    reMap.put(name, type);
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, tableName + "获取表详情错误 " + e.getMessage());
        } finally {
            if (cr != null) {
                PlutoSqliteInstrumentation.cursorClose(cr);
            }
        }
        return reMap;
    }

	/**
	 * 创建cpList的缓存表
	 */
    @Override
    public boolean createCacheTable(final String tableName,  final Map<String, String> columns) {
        // Returns false for a blank name or an existing table, so an existing table is never
        // altered here; addTableColumns does that. The columns map must be non-null.
        if (tableName == null || tableName.trim().isEmpty()) {
            Logger.w(TAG, "要创建的表名称是是空");
            return false;
        }
        if (existTable(tableName)) {
            Logger.w(TAG, "要创建的表已经存在，不用在创建");
            return false;
        }
        StringBuilder sb = new StringBuilder();
        // Seven built-in bookkeeping columns come first, then each caller column as nullable. For
        // example, columns {title: varchar, price: double} on table t give "create table t
        // (_cache_seq ..., _tick int not null default 0, title varchar default null, price double
        // default null)".
        sb.append(String.format("create table %1$s (_cache_seq INTEGER PRIMARY KEY AUTOINCREMENT ,_entity_id int not null default 0,_member_id varchar not null default 0,"
                +"_key varchar not null default 0,_uniq_key varchar not null default 0,_last_update timestamp not null default (datetime('now', 'localtime')),"
                + "_tick int not null default 0,", tableName));
        for (String key : columns.keySet()) {
        	//内置字段，不在这里创建
        	if ("_entity_id".equals(key) || "_member_id".equals(key) ||
        			"_key".equals(key) || "_uniq_key".equals(key)
        			|| "_last_update".equals(key) || "_tick".equals(key)) {
        		continue;
			}
            String type = columns.get(key);
            sb.append(String.format(Locale.getDefault(), " %1$s %2$s default null,", key, type));
        }
        // Removes the trailing comma left by the last caller column, or by the built-in prefix
        // when every caller column was skipped, before closing the parenthesis.
        String tableSql = sb.substring(0, sb.length() - 1) + ")";
        Logger.d(TAG, tableSql);
        db.execSQL(tableSql);
        createIndex(tableName);
        return true;
    }

    /**
     * 创建索引
     */
	private void createIndex(final String tableName) {
		// Non-unique index named tableName + "_key" on (_entity_id, _key, _member_id); "if not
		// exists" makes a repeat call harmless.
		String indexSql = "create index if not exists " + tableName + "_key on " + tableName
                + "(" + "_entity_id" + "," + "_key" + ", " +  "_member_id" + ")";
        Logger.d(TAG,indexSql);
        db.execSQL(indexSql);
	}

	@Override
	public boolean existTable(String tableName) {
		// Checks against this cache's own database, not a default one.
		return DbManager.instance().existTable(db.getSQLiteDatabase(), tableName);
	}


    @Override
    public boolean updateMstrExpire(final String request, final long delta, final String apiName, final String apiNs) {
        // Turns a relative lifetime into an absolute expiry in epoch seconds: at now 1,700,000,000
        // a delta of 3600 stores 1,700,003,600. A delta of 0 stores now, which isDateExpire treats
        // as expired because it compares with <=.
        long deltaSeconds = System.currentTimeMillis() / 1000;
        return updateMstrExpireValue(request, deltaSeconds + delta, apiName, apiNs);
    }

    private boolean updateMstrExpireValue(final String request, final long expire, final String apiName, final String apiNs) {
        try {
            // Matches only request, api name and namespace, so the master rows of every member,
            // lastSeq and page for that request get the same expiry. It returns true whenever
            // execSQL does not throw, even when no row matched.
            String sql = "update cp_list_request_mstr set expire=" + expire + " where request=?"
                    + " and api_name=? and api_ns=?";
            // String.valueOf turns a null argument into the text "null", so binding never receives
            // a Java null.
            db.execSQL(sql, new Object[]{String.valueOf(request), String.valueOf(apiName), String.valueOf(apiNs)});
            return true;
        } catch (Exception e) {
            Logger.w(TAG, "" + e.getMessage());
        }
        return false;
    }

    @Override
    public List<String> getTableColumns(String tableName) {
        Map<String, String> cols = getColumns(tableName);
        List<String> reList = new ArrayList<String>();
        if (cols.size() > 0) {
            reList.addAll(cols.keySet());
        }
        return reList;
    }

    @Override
    public boolean addTableColumns(String tableName, final Map<String, String> columns) {
        // Each missing column is added by its own ALTER TABLE with a null default; columns already
        // present are logged and skipped.
        if (tableName == null || tableName.trim().isEmpty()) {
            Logger.w(TAG, "要addTableColumns表名称是是空");
            return false;
        }
        if (!existTable(tableName)) {
            Logger.w(TAG, "表不存在，请先创建表 " + tableName);
            return false;
        }
        if (columns == null || columns.isEmpty()) {
            Logger.w(TAG, "要添加的字段是空");
            return false;
        }
        Map<String, String> oldColumns = getColumns(tableName);
        boolean checkOldColumn = false;
        if (oldColumns.size() > 0) {
            checkOldColumn = true;
        }
        Set<String> newColns = columns.keySet();
        StringBuilder sb = new StringBuilder();
        for (String coln : newColns) {
            if (!checkOldColumn || !oldColumns.containsKey(coln)) {
                sb.append("alter table ");
                sb.append(tableName);
                sb.append(" add ");
                sb.append(coln);
                sb.append(" ");
                sb.append(columns.get(coln));
                sb.append(" default null");
                Logger.i(TAG, sb.toString());
                // An execSQL failure propagates rather than returning false, and columns added
                // before it remain.
                db.execSQL(sb.toString());
                // Clears the builder so the next column starts a fresh single ALTER statement
                // instead of being appended to the previous one.
                sb.delete(0, sb.length());
            } else {
                Logger.i(TAG, tableName + "该表已经存在改字段 " + coln);
            }
        }
        return true;
    }

    @Override
    public boolean updateCacheData(String tableName, Map<String, Object> highTable, String memberId, int cacheSeq, String keyField, Map<String, String> aesFields, List<String> typeList) {
        try {
			// The row's _key comes from the value under keyField, read before the identity entries
			// are removed; a missing keyField throws NullPointerException and lands in the generic
			// catch, which returns false.
			String entityKey = highTable.get(keyField).toString();
			StringBuilder sb = new StringBuilder();
			sb.append(String.format(Locale.getDefault(), "update %1$s set _member_id=?,_key=?,", tableName));
			// These removals mutate the caller's map, so the identity columns are never rewritten
			// from it, and the caller no longer sees them afterwards.
			highTable.remove("_cache_seq");
			highTable.remove("_member_id");
			highTable.remove("_key");
			highTable.remove("_uniq_key");

			int objLen = highTable.size();
			// Holds memberId and the key first, then one value per remaining column, then memberId
			// again for the WHERE clause; with 3 remaining columns the array has 6 slots.
			Object[] datas = new Object[objLen + 3];
			datas[0] = String.valueOf(memberId);
			datas[1] = entityKey;
			int len = highTable.size();
			int i = 0;
			for (String coln : highTable.keySet()) {
				// Dotted field names are stored with "__", so "user.name" becomes column
				// user__name; formDbField reverses this on read.
				sb.append(toDbField(coln));
				sb.append("=?");
				// Listed columns are stored encrypted, and an "_encrypt" entry is replaced by the
				// bitmask computed from typeList and aesFields.
				Object datavalue = getEncryptData(aesFields, typeList, coln, highTable.get(coln), memberId);
				datas[i + 2] = datavalue;
				i++;
				if (i != len) {
					sb.append(",");
				}
			}
			// The row is matched on both _cache_seq and _member_id, so a sequence owned by another
			// member updates nothing.
			sb.append(String.format(Locale.getDefault(), " where _cache_seq=%1$d and _member_id=?", cacheSeq));
			datas[objLen + 2] = String.valueOf(memberId);
			Logger.i(TAG, sb.toString());
			db.execSQL(sb.toString(), datas);
			return true;
		} catch (SQLiteException ex) {
			Logger.w(TAG, "更新缓存数据执行sql语句出现问题，会重试" + ex.getMessage());
			// SQLiteException is rethrown so the caller can retry; any other failure, such as a
			// type mismatch, only returns false.
			throw ex;
		} catch (Exception ex) {
			Logger.w(TAG, "注意同一个表的数据类型一定要一致。 " + ex.getMessage());
			return false;
		}
    }

    @Override
    public boolean existCacheRecord(SQLiteStatement qstmtCacheRecord, int entityId, String key, String uniqKey) {
        // With a null statement the 9999 default makes the method report the record as existing.
        long dataCount = 9999L;
        if (qstmtCacheRecord != null) {
            // Placeholders 1 to 3 of the caller's statement must take entity id, key and uniqKey
            // in that order, and the statement must return one long; a result above zero means the
            // record exists.
            qstmtCacheRecord.bindLong(1, entityId);
            qstmtCacheRecord.bindString(2, key);
            qstmtCacheRecord.bindString(3, uniqKey);
            dataCount = qstmtCacheRecord.simpleQueryForLong();
        }
        return !(dataCount <= 0);
    }

    @Override
    public long insertCacheRecord(SQLiteStatement stmt, List<String> typeList, Map<String, Object> highTable, Map<String, String> aesFields, Map<String, Object> columns, String memberId) {
        long newId;
        try {
            int index = 1;
            // Values are bound to placeholders 1..n in the key order of columns, so that order
            // must match the caller's INSERT column list; the values stored in columns are not
            // used.
            for (String dbColumn: columns.keySet()) {
                Object v = highTable.get(dbColumn);
                if (v == null) {
                    // A missing built-in value gets the table default: 0 for _entity_id,
                    // _member_id and _tick, "0" for _key and _uniq_key. Any other missing column
                    // is bound to NULL.
                    if ("_entity_id".equals(dbColumn)) {
                        stmt.bindLong(index, (long) 0);
                    } else if ("_member_id".equals(dbColumn)) {
                        stmt.bindLong(index, (long) 0);
                    } else if ("_key".equals(dbColumn)) {
                        stmt.bindString(index, "0");
                    } else if ("_tick".equals(dbColumn)) {
                        stmt.bindLong(index, (long) 0);
                    } else if ("_uniq_key".equals(dbColumn)) {
                        stmt.bindString(index, "0");
                    } else {
                        stmt.bindNull(index);
                    }
                } else {
                    Object mv = getEncryptData(aesFields, typeList, dbColumn, v, memberId);
                    // Long and Integer are bound as integers and Double as real. Everything else,
                    // including Float, Boolean and encrypted Base64 text, is bound through
                    // toString.
                    if (mv instanceof Long) {
                        stmt.bindLong(index, (Long) mv);
                    } else if (mv instanceof Integer) {
                        stmt.bindLong(index, (Integer) mv);
                    } else if (mv instanceof Double) {
                        stmt.bindDouble(index, (Double) mv);
                    } else {
                        stmt.bindString(index, mv.toString());
                    }
                }
                index += 1;
            }
            newId = stmt.executeInsert();
        } catch (SQLiteException ex) {
            Logger.w("dbInsertPer", "插入缓存数据执行sql语句出现问题，会重试" + ex.getMessage());
            // SQLiteException is rethrown for a retry by the caller; other errors give -1, the
            // same value executeInsert returns when the insert fails.
            throw ex;
        } catch (Exception ex) {
            newId = -1;
            Logger.w("dbInsertPer", "注意同一个表的数据类型一定要一致。 " + ex.getMessage());
        }
        return newId;
    }

    @Override
    public long replaceOrInsertRequestDet(SQLiteStatement stmt, int req, int cacheSeq, int listOrder) {
        // Placeholders 1 to 3 take request seq, cache seq and list order. Nothing is caught, so
        // SQLite errors reach the caller.
        stmt.bindLong(1, (long) req);
        stmt.bindLong(2, (long) cacheSeq);
        stmt.bindLong(3, (long) listOrder);
        return stmt.executeInsert();
    }

	public boolean deleteCacheData(String request, String memberId, String apiName, String apiNs) {
		try {
			if (DaoUtils.isBusinessEmpty(request)) {
				Logger.w(TAG, "delete expire list cache 删除过期缓存 关键字 request 是空");
				return false;
			}

			// The same four arguments serve both statements below, in the same placeholder order.
			Object[] args = new Object[]{request, String.valueOf(memberId), String.valueOf(apiName), String.valueOf(apiNs)};
			// Links are deleted first because their subquery finds the request through the master
			// row that the second statement removes; in the other order the links could no longer
			// be found. Mirror-table rows are left in place.
			String sql = "delete from cp_list_requestd_det where request_seq in " +
					"(select req from cp_list_request_mstr where request=? and _member_id=? and api_name=? and api_ns=?)";
			Logger.d(TAG, "delete expire list cache : " + sql);
			db.execSQL(sql, args);

			sql = "delete from cp_list_request_mstr where request=? and _member_id=? and api_name=? and api_ns=?";
			Logger.d(TAG, "delete expire list cache : " + sql);
			db.execSQL(sql, args);
			return true;
		} catch (Exception ex) {
			Logger.e(TAG, "删除缓存出现异常 " + ex.getMessage());
			return false;
		}
	}

    private boolean isEncrypt(final Map<String, String> aesFields, final String key) {
        // A column counts as encrypted when its name is a key of aesFields; the map's values are
        // not consulted here.
        if (aesFields != null && aesFields.containsKey(key)) {
            return true;
        }
        return false;
    }

	/**
	 * @param aesFields 需要加密的字段
	 * @param typeList 加密字段列表
	 */
	private Object getEncryptData(Map<String, String> aesFields, List<String> typeList, String key, Object value, String memberId) {
		if ("_encrypt".equals(key)) {
			return generateEncryptInt(typeList, aesFields);
		}
		if (isEncrypt(aesFields, key)) {
			// Encrypted output is Base64 text, so an encrypted number is stored as a string.
			return Base64.encode(DbUtil.toEncrypt(value, String.valueOf(memberId)));
		} else {
			return value;
		}
	}

    /**
     * Treats typeList as the ordered column list and writes one binary digit per column, '1' when
     * aesFields holds a non-null value for it. It then parses the string in base 2, so [a, b, c]
     * with a and c encrypted gives "101", which is 5.
     */
    public static int generateEncryptInt(List<String>  typeList, Map<String, String> aesFields) {
        int encryInt = 0;
        // Null or empty typeList or aesFields gives 0.
        if (typeList != null && typeList.size() > 0 && aesFields != null && !aesFields.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String coln : typeList) {
                if (aesFields.get(coln) != null) {
                    sb.append("1");
                } else {
                    sb.append("0");
                }
            }
            String str = sb.toString();
            // A digit string whose value exceeds Integer.MAX_VALUE, such as 32 columns with the
            // first one encrypted, makes Integer.valueOf throw NumberFormatException, which the
            // insert and update callers catch.
            encryInt = Integer.valueOf(str, 2);
        }
        return encryInt;
    }

    public boolean deleteListDetailCache(String keys, String request, String tableName, int entityId, String apiName, String apiNs)
    {
        // The keys argument is placed verbatim inside IN (...), so callers pass already formatted
        // SQL literals such as "'a','b'".
        Logger.i(TAG, "deleteListDetailCache begin, keys=" + keys + ", request=" + request + ", tableName=" + tableName);
        try {
            // A missing table returns false before anything is deleted; the finally log still runs
            // on this and every other path.
            if (!existTable(tableName)) {
                Logger.i(TAG, "deleteListDetailCache delete tableName " + tableName +" 不存在 ");
                return false;
            }

            //几个一起删除；

            String sql = String.format(Locale.getDefault(), "delete from cp_list_requestd_det where request_seq=" +
                    "(select req from cp_list_request_mstr where request=? and api_name=? and api_ns=?) " +
                    "and cache_seq in ( select _cache_seq from %1$s where _entity_id=%2$d" +
                    " and _key in (%3$s) )", tableName, entityId, keys);
            // Links are removed before the mirror rows because their subquery finds cache_seq
            // through those rows. Only this request's links are cleared, while the mirror rows are
            // deleted for the entity whatever else links to them.
            db.execSQL(sql, new Object[]{String.valueOf(request), String.valueOf(apiName), String.valueOf(apiNs)});
            Logger.i(TAG, "deleteListDetailCache cp_list_requestd_det");

             /*
			 * 最后删除本表
			 */
            sql = String.format(Locale.getDefault(), "delete from %1$s where _entity_id=%2$d and _key in (%3$s) ", tableName, entityId, keys);
            db.execSQL(sql);
            Logger.i(TAG, "deleteListDetailCache delete from %1$s");
        } catch (Exception ex) {
            Logger.w(TAG, "" + ex.getMessage());
            return false;
        } finally {
            Logger.i(TAG, "deleteListDetailCache end");
        }
        return true;
    }

    public boolean doUpdateTickForListRequest(long tick, String request, String memberId, String apiName, String apiNs) {
        try {
            // The tick is concatenated into the SQL as a number; the method returns true whenever
            // execSQL does not throw, matched or not.
            String sql = "update cp_list_request_mstr set tick=" + tick + " where request=? and _member_id=?" +
                    " and api_name=? and api_ns=?";
            db.execSQL(sql, new Object[]{String.valueOf(request), String.valueOf(memberId), String.valueOf(apiName), String.valueOf(apiNs)});
            return true;
        } catch (Exception e) {
            Logger.w(TAG, "" + e.getMessage());
        }
        return false;
    }

    private void doDeleteExpiredTempCache(final ExtendSQLiteDb db, final String keyField) {
        // 过期超过 30 天的列表请求
        long deltaSeconds = System.currentTimeMillis() / 1000 - 2592000L;
        Cursor cr = null;
        try {
            String sql = "select req,entity_id, api_ns, api_name from cp_list_request_mstr where expire<" + deltaSeconds;
            // The db parameter shadows the field; the constructor passes the same object.
            cr = db.rawQuery(sql, null);
            if (cr != null) {
                while (cr.moveToNext()) {
                    int req = cr.getInt(cr.getColumnIndex("req"));
                    int entityId = cr.getInt(cr.getColumnIndex("entity_id"));
                    String apiNs = cr.getString(cr.getColumnIndex("api_ns"));
                    String apiName = cr.getString(cr.getColumnIndex("api_name"));
                    // Each expired request loses its links first, then its master row, both
                    // addressed by its integer req.
                    sql = String.format(Locale.getDefault(), "delete from cp_list_requestd_det where request_seq=%1$d", new Object[]{req});
                    db.execSQL(sql);
                    sql = String.format(Locale.getDefault(), "delete from cp_list_request_mstr where req=%1$d", new Object[]{req});
                    db.execSQL(sql);

                    // keyField is passed on as a mirror-table name, so a non-blank value also
                    // prunes that table's rows left unreferenced.
                    if (keyField != null && !keyField.trim().isEmpty()) {
                        deleteUnUsedListCache(keyField, entityId, apiNs, apiName);
                    }
                }
            }
        } catch (Exception e) {
            // A single catch surrounds the loop, so one failure stops purging the remaining
            // expired rows.
            Logger.w(TAG, "" + e.getMessage());
        } finally {
            if (cr != null) {
                PlutoSqliteInstrumentation.cursorClose(cr);
                cr = null;
            }
        }
    }

	/**
	 * 给表的字段添加默认索引
	 */
    public void checkKeyFieldIndex(String tableName, String keyField, String apiNs, String apiName, int entityId) {
        try {
            // A blank key field means no index is wanted.
            if (StringUtils.isEmpty(keyField)) {
                return;
            }
            String indexCols = tableName + "_i_" + keyField;
            String indexSql = getIndexSql(db, indexCols, tableName);
            // An existing index whose stored SQL ends with ", _member_id)" already has the full
            // unique form, so nothing is changed.
            if (!TextUtils.isEmpty(indexSql) && indexSql.toLowerCase().endsWith(", _member_id)")) {
                return;
            }
            // The key field recorded in cp_req_dict for this API decides what is dropped. When
            // none is recorded, the index is created below but cp_req_dict is never written.
            String dbKeyField = getKeyField(apiNs, apiName);
            if (!StringUtils.isEmpty(dbKeyField)) {
                indexSql = "drop index if exists " + tableName + "_i_" + dbKeyField;
                db.execSQL(indexSql);
                // When the key field changes, all of this entity's rows in the table are deleted
                // before the new key field is recorded with replace into.
                if (!keyField.equalsIgnoreCase(dbKeyField)) {
                    String sql = String.format(Locale.getDefault(), "delete from %1$s where _entity_id=%2$d ", tableName, entityId);
                    db.execSQL(sql);
                    Object[] args = new Object[]{apiNs, apiName, keyField};
                    db.execSQL("replace into cp_req_dict(api_ns,api_name,key_field) values(?,?,?) ", args);
                }
            }
            // A unique index on (_entity_id, keyField, _member_id); a failure, for example from
            // duplicate rows, is only logged, leaving no index.
            String create = "create unique index if not exists " + indexCols + " on " + tableName + "(_entity_id," + keyField + ", _member_id)";
            db.execSQL(create);
        } catch (Exception e) {
            Logger.w(TAG, "创建索引失败 " + e.getMessage());
        }
    }

    @Override
    public boolean existListRequest(String request, String lastSeq, int page, String memberId, String apiName, String apiNs) {
        boolean isExist = false;
        Cursor cr = null;
        try {
            // A row must match request, lastSeq, page, member and API; a query error counts as
            // absent.
            String sql = "select req from cp_list_request_mstr where request=? and last_seq=? and page=" + page +
                    " and _member_id=? and api_name=? and api_ns=?";
            cr = db.rawQuery(sql, new String[]{String.valueOf(request), String.valueOf(lastSeq), String.valueOf(memberId),
                    String.valueOf(apiName), String.valueOf(apiNs)});
            Logger.i(getClass(), sql);
            if (cr != null && cr.moveToFirst()) {
                isExist = true;
            }
        } catch (Exception e) {
            Logger.w(getClass(), "" + e.getMessage());
        } finally {
            if (cr != null) {
                PlutoSqliteInstrumentation.cursorClose(cr);
            }
        }
        return isExist;
    }

    @Override
    public List<Map<String, Object>> arrayOfListRequest(String tableName, String request, String lastSeq, int page, int pageSize, String memberId, String apiName, String apiNs) {
        List<Map<String, Object>> arr = new ArrayList<Map<String, Object>>();
        Cursor cr = null;
        try {
            String sql = String.format(Locale.getDefault(), "select req from cp_list_request_mstr where request=? and last_seq=? and page=%1$d and _member_id=? and api_name=? and api_ns=?",
                    page);
            cr = db.rawQuery(sql, new String[]{String.valueOf(request), String.valueOf(lastSeq), String.valueOf(memberId),
                    String.valueOf(apiName), String.valueOf(apiNs)});
            // req becomes the matching master row's id, or -1 when none matches, and -1 is then
            // used as request_seq in the join; if the cursor is null req stays 0.
            int req = 0;
            if (cr != null) {
                if (cr.moveToFirst()) {
                    req = cr.getInt(cr.getColumnIndex("req"));
                } else {
                    req = -1;
                }
                PlutoSqliteInstrumentation.cursorClose(cr);
                cr = null;
            }
            // A missing mirror table returns the empty list even when the request exists.
            if (!existTable(tableName)) {
                return arr;
            }
            // Rows come back in list_order through the links of this request.
            sql = String.format(Locale.getDefault(), "select %1$s.* from %2$s,cp_list_requestd_det where cache_seq=%3$s._cache_seq and request_seq=%4$d order by list_order"
                    , tableName, tableName, tableName, req);
            if (pageSize > 0) {
                sql += String.format(Locale.getDefault(), " limit %1$d", pageSize);
                String orderSql = String.format(Locale.getDefault(), "select list_order from cp_list_requestd_det where request_seq=%1$d order by list_order", req);
                cr = db.rawQuery(orderSql, null);
                if (cr != null) {
                    if (cr.moveToFirst()) {
                        int sl = cr.getInt(cr.getColumnIndex("list_order"));
                        if (sl > 0) {
                            // The offset subtracts the smallest list_order of this request from
                            // page * pageSize. With page 2, pageSize 20 and smallest list_order 40
                            // the offset is 0; a smallest list_order of 0 adds no offset at all.
                            sql += String.format(Locale.getDefault(), " offset %1$d", page * pageSize - sl);
                        }
                    }
                    PlutoSqliteInstrumentation.cursorClose(cr);
                    cr = null;
                }
            }
            querySqlToList(arr, sql, memberId, request, apiName, apiNs);
        } catch (Exception e) {
            Logger.w(getClass(), "" + e.getMessage());
        } finally {
            if (cr != null) {
                PlutoSqliteInstrumentation.cursorClose(cr);
            }
        }
        return arr;
    }

    private void querySqlToList(List<Map<String, Object>> arr, String sql, String memberId, String request, String apiName, String apiNs) {
        Cursor cr;
        // Records whether any encrypted value failed to decrypt, so the request can be expired
        // after the read.
        boolean isAesFail = false;
        Logger.d(getClass(), sql);
        cr = db.rawQuery(sql, null);
        if (cr != null) {
            try {
                Map<String, Object> tb;
                Object obj;
                String data;
                // Every value is read with getString, so numbers come back as text; map keys go
                // through formDbField.
                String[] coln = cr.getColumnNames();
                while (cr.moveToNext()) {
                    tb = new HashMap<String, Object>();
                    String encrypStr = null;
                    int encryIndex = cr.getColumnIndex("_encrypt");
                    if (encryIndex > -1) {
                        int enc = cr.getInt(encryIndex);
                        // Expands the stored bitmask to a string of coln.length characters;
                        // character i marks cursor column i as encrypted.
                        encrypStr = DbUtil.getEncryptBinaryStr(coln.length, enc);
                    }
                    for (int i = 0; i < coln.length; i++) {
                        String col = coln[i];
                        if ("_encrypt".equals(col)) {
                            continue;
                        }
                        obj = null;
                        data = null;
                        if (encrypStr != null && '1' == encrypStr.charAt(i)) {
                            String raw = cr.getString(cr.getColumnIndex(col));
                            if (raw != null) {
                                // Encrypted values are Base64-decoded and then decrypted with the
                                // member id; a null result, or one equal to the stored text,
                                // counts as a failure.
                                data = DbUtil.toDecrypt(Base64.decode(raw), String.valueOf(memberId));
                                obj = data;
                                if (data == null || data.equals(raw)) {
                                    isAesFail = true;
                                    Logger.d(getClass(), "解密失败");
                                }
                            }
                        } else {
                            data = cr.getString(cr.getColumnIndex(col));
                            obj = data;
                        }
                        // A value with the three-character marker prefix is parsed as a JSON list,
                        // and one with the four-character prefix as a JSON map, after the prefix
                        // is stripped. Because obj is checked first, data is never null when
                        // startsWith runs.
                        if (obj != null && data.startsWith("\u00a9\u00a9\u00a9")) {
                            obj = JsonUtils.json2list(data.substring(3));
                        } else if (obj != null && data.startsWith("\u2122\u2122\u2122\u2122")) {
                            obj = JsonUtils.json2map(data.substring(4));
                        }
                        tb.put(formDbField(col), obj);
                    }
                    arr.add(tb);
                }
            } catch (Exception e) {
                // An exception stops the loop but keeps rows already added to arr.
                Logger.w(getClass(), "catch Exception : " + e.getMessage());
            } finally {
                PlutoSqliteInstrumentation.cursorClose(cr);
            }
        }
        // A non-empty request whose data failed to decrypt gets an expiry of now, so the next
        // listRequestExpired reports it expired; searchListCache passes "" and never triggers
        // this.
        if (isAesFail && !TextUtils.isEmpty(request)) {
            updateMstrExpire(request, 0, apiName, apiNs);
            Logger.d(getClass(), "解密失败，设置缓存过期时间");
        }
    }

    @Override
    public Map<String, Object> globalVarForListRequest(String request, String lastSeq, int page, String memberId, String apiName, String apiNs) {
        // Always reads with lastSeq "" and page 0, whatever the arguments are. The stored JSON is
        // parsed by Json2Std, and null is returned when no row or an empty value is found.
        String globalJson = listCacheField("global", request, "", 0, memberId, apiName, apiNs);
        if (!StringUtils.isEmpty(globalJson)) {
            Json2Std j = new Json2Std(globalJson);
            return j.getResultMap();
        }
        return null;
    }

    @Override
    public boolean listRequestExpired(String request, String lastSeq, int page, String memberId, String apiName, String apiNs) {
        String expire = listCacheField("expire", request, lastSeq, page, memberId, apiName, apiNs);
        // A missing row, an empty value or non-numeric text all count as expired.
        if (StringUtils.isEmpty(expire)) {
            return true;
        }
        try {
            long timeDelta = Long.valueOf(expire);
            return isDateExpire(timeDelta);
        } catch (Exception e) {
            return true;
        }
    }

    public boolean isDateExpire(long timeDiffSeconds) {
        long deltaSeconds = System.currentTimeMillis() / 1000;
        // An expiry equal to the current second already counts as expired: at now 1,700,000,000 an
        // expire of 1,700,000,000 returns true.
        return timeDiffSeconds <= deltaSeconds;
    }

    @Override
    public String listCacheField(String field, String request, String lastSeq, int page, String memberId, String apiName, String apiNs) {
        String result = "";
        Cursor cr = null;
        try {
            // The field name is formatted into the SELECT as is, so it must be a real column of
            // cp_list_request_mstr; a bad name is logged and gives "".
            String sql = String.format(Locale.getDefault(), "select %1$s from cp_list_request_mstr where request=? and last_seq=? and page=%2$d and _member_id=? and api_name=? and api_ns=?"
                    , field, page);
            Logger.d(getClass(), sql);
            cr = db.rawQuery(sql, new String[]{String.valueOf(request), String.valueOf(lastSeq), String.valueOf(memberId),
                    String.valueOf(apiName), String.valueOf(apiNs)});
            if (cr != null) {
                if (cr.moveToFirst()) {
                    result = cr.getString(cr.getColumnIndex(field));
                }
                PlutoSqliteInstrumentation.cursorClose(cr);
                cr = null;
            }
        } catch (Exception e) {
            Logger.w(getClass(), "" + e.getMessage());
        } finally {
            if (cr != null) {
                PlutoSqliteInstrumentation.cursorClose(cr);
            }
        }
        return result;
    }

    private String getKeyField(final String apiNs, final String apiName) {
        String keyField;
        String sql = "select key_field from cp_req_dict where api_ns=? and api_name=?";
        // The first recorded key field for the API, or "" when none exists.
        Cursor ck = db.rawQuery(sql, new String[]{String.valueOf(apiNs), String.valueOf(apiName)});
        if (ck != null) {
            if (ck.moveToNext()) {
                keyField = ck.getString(0);
                PlutoSqliteInstrumentation.cursorClose(ck);
                return keyField;
            }
            PlutoSqliteInstrumentation.cursorClose(ck);
        }
        return "";
    }

	/**
	 * @param index   索引名称
	 * @param table  表名称
	 */
    private String getIndexSql(final ExtendSQLiteDb db, String index, String table) {
        // Returns the CREATE statement that sqlite_master stores for the named index on the table,
        // or "" when it does not exist; the finally closes the cursor even when returning from
        // inside try.
        Cursor c = db.rawQuery("SELECT sql FROM sqlite_master"
                + " WHERE type = 'index' and name = ? and tbl_name = ?", new String[]{index, table});
        try {
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        } finally {
            if (c != null) {
                PlutoSqliteInstrumentation.cursorClose(c);
            }
        }
        return "";
    }

	/**
	 * 删除不再被列表请求引用的缓存记录
	 */
    private void deleteUnUsedListCache(String mirrorTable, int entityId, String apiNs, String apiName) {
        // Deletes the entity's rows that no link from any master row of the same entity and API
        // still references, such as rows orphaned after expired requests are purged.
        if (existTable(mirrorTable)) {
            String sql = String.format(Locale.getDefault(), "delete from %1$s where _entity_id=%2$d and _cache_seq not in " +
                            "(select cache_seq from cp_list_requestd_det,cp_list_request_mstr where entity_id=%3$d and " +
                            "request_seq=cp_list_request_mstr.req and api_ns=? and api_name=?)"
                    , mirrorTable, entityId, entityId);
            db.execSQL(sql, new Object[]{String.valueOf(apiNs), String.valueOf(apiName)});
        }
    }

    private String toDbField(String field) {
        // "a.b" becomes "a__b".
        return field.replace(".", "__");
    }

    private String formDbField(String dbField) {
        // Reverses toDbField, so a column whose original name already held "__", such as my__x,
        // comes back as "my.x".
        return dbField.replace("__", ".");
    }

    @Override
    public void deleteListCache(int entityId, String apiNs, String apiName, String tableName, boolean clearTable) {
        try {
            // Links are deleted before the master rows because their subquery selects through
            // those rows.
            Object[] args = new Object[]{String.valueOf(apiNs), String.valueOf(apiName)};
            String sql = String.format(Locale.getDefault(), "delete from cp_list_requestd_det where request_seq in " +
                    "(select req from cp_list_request_mstr where entity_id=%1$d and api_ns=? and api_name=?)"
                    , entityId);
            db.execSQL(sql, args);
            sql = String.format(Locale.getDefault(), "delete from cp_list_request_mstr where entity_id=%1$d and api_ns=? and api_name=?"
                    , entityId);
            db.execSQL(sql, args);
            if (existTable(tableName)) {
                // Mirror rows are removed for the entity whatever API stored them, and the table
                // is kept for other entities' rows.
                sql = String.format(Locale.getDefault(), "delete from %1$s where _entity_id=%2$d ", tableName, entityId);
                db.execSQL(sql);
                // With clearTable the table is dropped only when no rows of any entity remain.
                // Errors are only logged, and steps already run stay done.
                if (clearTable) {
                    sql = String.format(Locale.getDefault(), "select count(*) from %1$s ", tableName);
                    Cursor cr = db.rawQuery(sql, null);
                    if (cr != null) {
                        cr.moveToFirst();
                        int cc = cr.getInt(0);
                        if (cc == 0) {
                            sql = String.format(Locale.getDefault(), "drop table if exists %1$s ", tableName);
                            db.execSQL(sql);
                        }
                        PlutoSqliteInstrumentation.cursorClose(cr);
                    }
                }
            }
        } catch (Exception e) {
            Logger.w(getClass(), "" + e.getMessage());
        }
    }

    @Override
    public List<Map<String, Object>> searchListCache(String tableName, int page, int pageSize, String query, boolean isClearUnUsed, String memberId) {
        List<Map<String, Object>> arr = new ArrayList<Map<String, Object>>();
        try {
            // query is raw WHERE text; empty means every row, through " 1=1 ".
            String where = query;
            if (StringUtils.isEmpty(where)) {
                where = " 1=1 ";
            }
            String memStr = "";
            if (isClearUnUsed) {
                // When isClearUnUsed is set, rows are limited to this member or to shared rows
                // with _member_id '0'; sqlEscapeString quotes the member id.
                memStr = String.format(Locale.getDefault(), " _member_id in (%1$s,'0') and ", DatabaseUtils.sqlEscapeString(String.valueOf(memberId)));
            }
            if (!existTable(tableName)) {
                return arr;
            }
            // page 2 with pageSize 10 gives limit 10 offset 20; a pageSize of 0 switches to the
            // unlimited query below.
            String sql = String.format(Locale.getDefault(), "select * from %1$s where %2$s %3$s limit %4$d offset %5$d "
                    , tableName, memStr, where, pageSize, page * pageSize);
            if (pageSize == 0) {
                sql = String.format(Locale.getDefault(), "select * from %1$s where %2$s %3$s", tableName, memStr, where);
            }
            // Passing "" as the request means a decryption failure here never changes any expiry.
            querySqlToList(arr, sql, memberId, "", "", "");
        } catch (Exception e) {
            Logger.w(getClass(), "" + e.getMessage());
        }
        return arr;
    }

    @Override
    public String listCacheField(String table, String field, String query, boolean isClearUnUsed, String memberId) {
        String result = "";
        try {
            String where = query;
            if (StringUtils.isEmpty(where)) {
                where = " 1=1 ";
            }
            String memStr = "";
            if (isClearUnUsed) {
                memStr = String.format(Locale.getDefault(), " _member_id in (%1$s,'0') and ", DatabaseUtils.sqlEscapeString(String.valueOf(memberId)));
            }
            if (!existTable(table)) {
                return "";
            }
            // The field goes through toDbField, so "user.name" selects user__name. The first
            // returned row's raw stored text is given back, without decryption or JSON parsing.
            String sql = String.format(Locale.getDefault(), "select %1$s from %2$s where %3$s %4$s ", toDbField(field), table, memStr, where);
            Cursor cr = db.rawQuery(sql, null);
            if (cr != null) {
                if (cr.moveToNext()) {
                    result = cr.getString(0);
                }
                PlutoSqliteInstrumentation.cursorClose(cr);
            }
        } catch (Exception e) {
            Logger.w(getClass(), "" + e.getMessage());
        }
        return result;
    }

    @Override
    public boolean existDetailRequest(String request, String apiNs, String apiName, String memberId) {
        boolean isExist = false;
        try {
            // Only request and member id filter this count; apiNs and apiName are not used.
            String sql = "select count(*) from cp_detail_cache where request=? and member_id=?";
            Cursor cr = db.rawQuery(sql, new String[]{String.valueOf(request), String.valueOf(memberId)});
            if (cr != null) {
                if (cr.moveToFirst()) {
                    if (cr.getInt(0) > 0) {
                        isExist = true;
                    }
                }
                PlutoSqliteInstrumentation.cursorClose(cr);
            }
        } catch (Exception e) {
            Logger.w(getClass(), "" + e.getMessage());
        }
        return isExist;
    }

    @Override
    public String detailCacheField(String field, String request, String apiNs, String apiName, String key, String memberId) {
        String result = "";
        try {
            String sql = null;
            String[] args;
            // A non-null request looks up by request and member; otherwise the lookup uses API
            // namespace, name, key and member. Both give "" when no row is found or an error
            // occurs.
            if (request != null) {
                sql = "select " + field + " from cp_detail_cache where request=? and member_id=?";
                args = new String[]{request, String.valueOf(memberId)};
            } else {
                sql = "select " + field + " from cp_detail_cache where api_ns=? and api_name=? and key=?" +
                        " and member_id=?";
                args = new String[]{String.valueOf(apiNs), String.valueOf(apiName), String.valueOf(key), String.valueOf(memberId)};
            }
            Cursor cr = db.rawQuery(sql, args);
            if (cr != null) {
                if (cr.moveToFirst()) {
                    result = cr.getString(cr.getColumnIndex(field));
                }
                PlutoSqliteInstrumentation.cursorClose(cr);
            }
        } catch (Exception e) {
            Logger.w(getClass(), "" + e.getMessage());
        }
        return result;
    }

    @Override
    public boolean detailRequestExpired(String request, String apiNs, String apiName, String key, String memberId) {
        String expire = detailCacheField("expire", request, apiNs, apiName, key, memberId);
        // A missing row yields "", which fails Long.valueOf and is counted as expired in the
        // catch.
        if (expire == null) {
            return true;
        }
        try {
            long timeDelta = Long.valueOf(expire);
            return isDateExpire(timeDelta);
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public void deleteDetailCache(int entityId, String apiNs, String apiName) {
        try {
            // Removes the entity's detail rows for the API across every member.
            String sql = String.format(Locale.getDefault(), "delete from cp_detail_cache where entity_id=%1$d and api_ns=? and api_name=?"
                    , entityId);
            db.execSQL(sql, new Object[]{String.valueOf(apiNs), String.valueOf(apiName)});

        } catch (Exception e) {
            Logger.w(getClass(), "" + e.getMessage());
        }
    }

    @Override
    public List<String> detailCacheFieldList(String field, String apiNs, String apiName, List<String> arr, String memberId) {
        List<String> reList = new ArrayList<String>();
        if (arr == null || arr.isEmpty()) {
            return reList;
        }
        // Arrays.toString gives "[a, b]", and stripping the brackets leaves "a, b" placed unquoted
        // into IN (...). Each element must therefore already be SQL literal text: entries "'k1'"
        // and "'k2'" give key in ('k1', 'k2').
        String conString = Arrays.toString(arr.toArray());
        if (conString.length() > 2) {
            conString = conString.substring(1, conString.length() - 1);
            try {
                String sql = "select " + field + " from cp_detail_cache where api_ns=? and api_name=? and key in (" +
                        conString +") and member_id=?";
                Cursor cr = db.rawQuery(sql, new String[]{String.valueOf(apiNs), String.valueOf(apiName), String.valueOf(memberId)});
                if (cr != null) {
                    // One string per matching row in SQLite's order; keys without a row add
                    // nothing.
                    while (cr.moveToNext()) {
                        reList.add(cr.getString(0));
                    }
                    PlutoSqliteInstrumentation.cursorClose(cr);
                }
            } catch (Exception e) {
                Logger.w(getClass(), "detailCacheFieldList:" + e.getMessage());
            }
        }
        return reList;
    }
}
