/*
 * Writes API responses into a SQLite cache and reads them back through a single ICacheImp built
 * from a Context and a database name. saveDataToCache checks the request metadata in param,
 * optionally deletes listed keys, then routes by cache_mode. In list mode, updateListCache stores
 * rows in a per-API table, keeps a page record in cp_list_request_mstr and links rows to that page
 * in cp_list_requestd_det. In detail mode, updateDetailCache stores one JSON row in
 * cp_detail_cache. In increment mode, tick and expire may be refreshed afterwards, and most other
 * methods just forward reads, expiry checks and deletes to cacheImp.
 */
package com.nd.smartcan.frame.smtDao.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.smtDao.DaoUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Holds nothing but cacheImp, so every read and write below reaches SQLite through that one object
 * and its database handle.
 */
public final class BusinessCache {
    private static final String TAG = "BusinessCache";
    private final ICacheImp cacheImp;

    public BusinessCache(Context context, String database) {
        this.cacheImp = new ICacheImp(context, database);
    }

    /**
     * Returns false before any write when param is null or lacks request, member_id (Integer or
     * String only) or a Long tick; a missing or non-Integer entity_id falls back to 0. The result
     * is that of the mode-specific update, and an unknown cache_mode yields false while the tick
     * and expire refresh further down still runs.
     */
    public boolean saveDataToCache(String table, List<Map<String, Object>> list, Map<String, Object> global_list, Map<String, Object> param, Map<String, String> table_schema) {
        if (param == null) {
            Logger.w(TAG, "saveDataToCache : info is null");
            return false;
        }
        String want_delete_keys = null;
        if (param.get("want_delete_keys") != null) {
            want_delete_keys = param.get("want_delete_keys").toString();
        }
        String request;
        if (param.get("request") == null) {
            Logger.w(TAG, "saveDataToCache : REQUEST is null");
            return false;
        }
        request = param.get("request").toString();
        Object member_id_obj = param.get("member_id");
        String member_id;
        if (member_id_obj == null) {
            Logger.w(TAG, "saveDataToCache : MEMBER_ID is null");
            return false;
        }
        if (!(member_id_obj instanceof Integer) && !(member_id_obj instanceof String)) {
            Logger.w(TAG, "saveDataToCache : MEMBER_ID is not Integer or String");
            return false;
        }
        // Integer 7 and String "7" both become "7", so both forms address the same cached rows.
        member_id = String.valueOf(member_id_obj);
        int entity_id_int = 0;
        Object entity_id_obj = param.get("entity_id");
        if (entity_id_obj != null && entity_id_obj instanceof Integer) {
            entity_id_int = (Integer) entity_id_obj;
        }

        long tick_val;
        Object tick_val_obj = param.get("tick");
        // tick must be a boxed Long here; an Integer tick such as 5 is rejected, although the
        // update methods later parse tick from its string form.
        if (tick_val_obj == null || !(tick_val_obj instanceof Long)) {
            Logger.w(TAG, "saveDataToCache : tick is null");
            return false;
        }
        tick_val = (Long) tick_val_obj;

        String _api_name = "";
        if (param.get("name") != null)
            _api_name = param.get("name").toString();
        String _api_ns = "";
        if (param.get("ns") != null)
            _api_ns = param.get("ns").toString();

        // Deletion runs before cache_mode is checked, so it still takes effect when the call then
        // returns false for a missing cache_mode.
        if (null != want_delete_keys && !DaoUtils.isBusinessEmpty(want_delete_keys)) {
            this.deleteListCache(want_delete_keys, request, table, entity_id_int, _api_name, _api_ns);
        }

        Object cacheMode_obj = param.get("cache_mode");
        if (cacheMode_obj == null) {
            Logger.w(TAG, "saveDataToCache : cacheMode is null");
            return false;
        }
        String cacheMode = cacheMode_obj.toString();
        boolean ret = false;
        if (TextUtils.equals(cacheMode, "list_mode")) {
            ret = this.updateListCache(table, request, list, global_list, param, entity_id_int, member_id, table_schema);
        } else {
            if (TextUtils.equals(cacheMode, "detail_mode")) {
                ret = this.updateDetailCache(request, list, param, entity_id_int, member_id);
            } else {
                ret = false;
            }
        }
        //update tick  should_update_tick
        boolean isIncrementMode = false;
        // incrementMode and both should_update flags are cast straight to Boolean, so a String
        // value such as "true" throws ClassCastException out of this method.
        if (param.get("incrementMode") != null && (Boolean) param.get("incrementMode")) {
            isIncrementMode = true;
        }
        if (isIncrementMode) {
            if (param.get("should_update_tick") != null && (Boolean) param.get("should_update_tick")) {
                this.cacheImp.doUpdateTickForListRequest(tick_val, request, member_id, _api_name, _api_ns);
            }
            if (param.get("should_update_expire") != null && (Boolean) param.get("should_update_expire")) {
                // expire must be a boxed Integer here, unlike the update methods, which parse it
                // from its string form; a missing expire fails the unboxing with
                // NullPointerException.
                int expire = (Integer) param.get("expire");
                this.cacheImp.updateMstrExpire(request, expire, _api_name, _api_ns);
            }
        }
        return ret;
    }

    /**
     * Stores only the first element of data, as one JSON string; with null or empty data it writes
     * an empty json string under key "0". The key comes from that element's keyField value when
     * keyField is set and present, otherwise it stays "0". SQLite's replace into removes any row
     * that clashes on a unique constraint before inserting, and any exception, including a JSON
     * failure, turns into a false result.
     */
    private boolean updateDetailCache(String request, List<Map<String, Object>> data, Map<String, Object> param, int entity_id, String member_id) {
        boolean ret = false;
        final String zero = "0";
        try {
            String json = "";
            String key = zero;
            if (null != data && data.size() > 0) {
                Map<String, Object> item = data.get(0);
                json = JsonUtils.map2jsonStr(item);
                String keyField = MapHelper.getStringValueByKey(param, "keyField", "");
                if (!TextUtils.isEmpty(keyField) && item.get(keyField) != null) {
                    key = item.get(keyField).toString();
                }
            }
            String _api_ns = "";
            if (param.get("ns") != null)
                _api_ns = param.get("ns").toString();
            String _api_name = "";
            if (param.get("name") != null)
                _api_name = param.get("name").toString();
            //expire_val
            long expire_val = 0;
            Object expire_val_obj = param.get("expire");
            if (null != expire_val_obj) {
                // Parsing the string form accepts Integer 60, Long 60 or "60" alike; an unparsable
                // value gives 0, so the entry expires at the current second.
                expire_val = StringUtils.parseStringToLong(expire_val_obj.toString(), 0);
            }
            // Converts the relative lifetime into absolute epoch seconds, which is what the expire
            // column holds.
            long expire = BusinessCache.expireTime(expire_val);

            long tick_val = 0;
            Object tick_val_obj = param.get("tick");
            if (null != tick_val_obj) {
                tick_val = StringUtils.parseStringToLong(tick_val_obj.toString(), 0);
            }
            SQLiteDatabase db = cacheImp.getDb();
            Object[] bindArgs = new Object[]{
                    request, entity_id, member_id, _api_ns, _api_name, key, json, expire, tick_val
            };
            String sql = "replace into cp_detail_cache (request,entity_id,member_id,api_ns,api_name,key,data,expire,tick) values(?,?,?,?,?,?,?,?,?)";
            db.execSQL(sql, bindArgs);
            ret = true;
        } catch (Exception ex) {
            Logger.w(getClass(), ex.getMessage() + "");
            ret = false;
        }
        return ret;
    }

    /**
     * Writes one page of list rows. It parses the paging fields, resets them in increment mode,
     * stamps global_list with _last_seq, then finds or creates the cp_list_request_mstr record for
     * this request, last_seq, page, member and API to get its req number. Each item is then
     * written into table and linked to that req with a running list_order. Any exception makes it
     * return false.
     */
    private boolean updateListCache(String table, String request, List<Map<String, Object>> data, Map<String, Object> global_list, Map<String, Object> param, int entity_id, String member_id, Map<String, String> table_schema) {
        if (request == null) {
            Logger.w(TAG, "updateListCache : param can not be null");
            return false;
        }
        if (global_list == null) {
            Logger.w(TAG, "updateListCache : param can not be null");
            return false;
        }
        Logger.i(TAG, "begin-1/15-----updateListCache ");

        Object _expire_obj = param.get("expire");
        long _expire_val = 0;
        if (_expire_obj != null) {
            _expire_val = StringUtils.parseStringToLong(_expire_obj.toString(), 0);
        }
        Object _tick_obj = param.get("tick");
        long _tick_val = 0;
        if (_tick_obj != null) {
            _tick_val = StringUtils.parseStringToLong(_tick_obj.toString(), 0);
        }
        Object _page_obj = param.get("page");
        int _page_val = 0;
        if (_page_obj != null) {
            _page_val = StringUtils.parseStringToInt(_page_obj.toString(), 0);
        }

        Object _page_size_obj = param.get("pageSize");
        // pageSize only sets where list_order starts; the default is 100 when it is missing or
        // unparsable.
        int _page_size_val = 100;
        if (_page_size_obj != null) {
            _page_size_val = StringUtils.parseStringToInt(_page_size_obj.toString(), 100);
        }

        String _last_seq_val = "";
        if (param.get("lastSeq") != null)
            _last_seq_val = param.get("lastSeq").toString();
        boolean isIncrementMode = false;
        if (param.get("incrementMode") != null) {
            isIncrementMode = (Boolean) param.get("incrementMode");
        }

        String _api_ns = "";
        if (param.get("ns") != null)
            _api_ns = param.get("ns").toString();
        String _api_name = "";
        if (param.get("name") != null)
            _api_name = param.get("name").toString();

        //增量刷新时 lastseq为""  page=0
        if (isIncrementMode) {
            //last_seq
            _last_seq_val = "";
            //page
            _page_val = 0;
        }
        Logger.i(TAG, "begin-2/15-----updateListCache " + " incrementMode" + isIncrementMode);
        // All three default to "", and an empty keyField turns off the look-up of existing rows
        // further down.
        String keyField = MapHelper.getStringValueByKey(param, "keyField", "");
        String uniKey = MapHelper.getStringValueByKey(param, "uniqKey", "");
        String sortField = MapHelper.getStringValueByKey(param, "sortField", "");
        Logger.i(TAG, "begin-2/15-----updateListCache " + " keyField：" + keyField + "--- uniqKey: " + uniKey);

        // 全局变量增加_last_seq 字段
        if (!StringUtils.isEmpty(sortField) && data != null && data.size() != 0) {
            // global_list is the caller's map and is changed in place. _last_seq is the last
            // item's sortField value, for example "42" when the last item has time 42 and
            // sortField is "time", and "0" when that item lacks the field.
            global_list.put("_last_seq", MapHelper.getStringValueByKey(data.get(data.size() - 1), sortField, "0"));
        } else {
            global_list.put("_last_seq", "");
        }

        String global = null;
        try {
            // On IOException global stays null, and null is what gets written to the global column
            // below.
            global = JsonUtils.map2jsonStr(global_list);
        } catch (IOException e) {
            Logger.w(getClass(), "updateListCache IOException：" + e.getMessage());
        }
        Logger.i(TAG, "begin-3/15-----updateListCache " + " begin mSyncLock.lock()");
        Logger.i(TAG, "begin-4/15-----updateListCache " + " end mSyncLock.lock()");

        //使用事务
        boolean isNotTransaction = true;
        Cursor contractCursor = null;
        SQLiteStatement stmtDetail = null;
        SQLiteStatement stmtInsert = null;
        Map<String, SQLiteStatement> stmtSelectMap = null;

        try {
            long expire = BusinessCache.expireTime(_expire_val);
            //清理老数据
            //非增量刷新
            if (!isIncrementMode && _page_val == 0) {
                // Only a full refresh that starts at page 0 wipes this request's earlier data, so
                // later pages add to what page 0 left.
                this.cacheImp.deleteCacheData(request, member_id, _api_name, _api_ns);
            }

            long cache_seq = -1;
            long request_seq = 0;

            // page is concatenated into the SQL as an int while the string keys are bound; the
            // same query is run again after an insert to read back the new req.
            String sql = "select req from cp_list_request_mstr where request=? and last_seq=? and page=" + _page_val + " and _member_id=? and api_name=? and api_ns=?";
            String[] selectArgs = {request, _last_seq_val, member_id, _api_name, _api_ns};
            String contractStmtSelectSql = sql;
            contractCursor = cacheImp.getDb().rawQuery(contractStmtSelectSql, selectArgs);
            Logger.i(TAG, "begin-5/15-----updateListCache " + " cp_list_request_mstr");
            if (null != contractCursor) {
                if (contractCursor.moveToFirst()) {
                    request_seq = contractCursor.getInt(contractCursor.getColumnIndex("req"));
                    // On a full refresh of an existing page record, expire, tick and global are
                    // updated and the page's old detail links are dropped, so the page is
                    // re-linked in its new order. In increment mode the record and its old links
                    // are left as they are.
                    if (!isIncrementMode) {
                        SQLiteDatabase db = cacheImp.getDb();
                        String contractStmtUpdateSql = "update cp_list_request_mstr set expire=?,tick=?,global=? where request=? and last_seq=? and page=? and _member_id=? and api_name=? and api_ns=?";
                        Object[] bindArgs = {expire, _tick_val, global,
                                request,
                                _last_seq_val,
                                _page_val,
                                member_id,
                                _api_name,
                                _api_ns
                        };
                        db.execSQL(contractStmtUpdateSql, bindArgs);
                        String sqlDeleteReqDet = "delete from cp_list_requestd_det where request_seq=" + request_seq;
                        db.execSQL(sqlDeleteReqDet);
                    }

                    Logger.i(TAG, "begin-6/15-----updateListCache " + " !incrementMode");
                } else {
                    if (isIncrementMode) {
                        // A page record first created in increment mode stores tick 0, and since
                        // _tick_val is reassigned, the rows written below also get _tick 0.
                        _tick_val = 0;
                    }
                    SQLiteDatabase db = cacheImp.getDb();
                    Object[] bindArgs = {
                            request,
                            _last_seq_val,
                            _page_val,
                            entity_id,
                            _api_ns,
                            _api_name,
                            expire,
                            _tick_val,
                            global,
                            member_id
                    };

                    String contractStmtInsertSql = "insert into cp_list_request_mstr (request,last_seq,page,entity_id,api_ns,api_name,expire,tick,global,_member_id) values(?,?,?,?,?,?,?,?,?,?)";
                    db.execSQL(contractStmtInsertSql, bindArgs);

                    String stmtSelectSql = sql;
                    // Reads back the req that the insert produced; if no row is found, request_seq
                    // stays 0 and the links below use 0.
                    Cursor stmtCursor = cacheImp.getDb().rawQuery(stmtSelectSql, selectArgs);
                    if (null != stmtCursor) {
                        if (stmtCursor.moveToFirst()) {
                            request_seq = stmtCursor.getInt(stmtCursor.getColumnIndex("req"));
                        }
                        PlutoSqliteInstrumentation.cursorClose(stmtCursor);
                    }

                    Logger.i(TAG, "begin-7/15-----updateListCache " + " incrementMode");
                }
                PlutoSqliteInstrumentation.cursorClose(contractCursor);
            }

            Logger.i(TAG, "begin-8/15-----updateListCache " + " end mSyncLock.lock()");

            // With null or empty data no rows or links are written, but the page record above has
            // already been created or updated, and the method returns true.
            if (null != data && data.size() > 0) {
                String stmtDetailSql = "insert or replace into cp_list_requestd_det (request_seq,cache_seq,list_order) values(?,?,?)";
                stmtDetail = cacheImp.getDb().compileStatement(stmtDetailSql);
                long total2 = data.size();//当前页面数量
                stmtSelectMap = new HashMap<>();
                SQLiteStatement stmtSelect = null;

                // Example: page 2 with pageSize 100 starts list_order at 200, so pages keep a
                // global order.
                int l_curr_list_order = _page_val * _page_size_val;//排序
                int limitSize = 1100;
                // values merges the keys of all items on the page, later items overwriting earlier
                // values, so the schema check and the insert column list cover every column that
                // any item has.
                Map<String, Object> values = new HashMap<>();
                for (int i = 0; i < total2; i++) {
                    values.putAll(data.get(i));
                }
                values.put("_encrypt", 0);

                stmtInsert = null;

                List<String> fieldList = null;
                String key = "";

                // uniqKey 有值时按 _uniq_key 字段判重，否则按 keyField
                String uniKey_ExtreamCase;
                // Duplicates are detected by the _uniq_key column when uniqKey is non-blank,
                // otherwise by keyField, which may be "".
                if (!TextUtils.isEmpty(uniKey) && uniKey.trim().length() != 0) {
                    uniKey_ExtreamCase = "_uniq_key";
                } else {
                    uniKey_ExtreamCase = keyField;
                }

                Log.i(TAG, "begin-9/15-----updateListCache " + " uniqKeyName = " + uniKey_ExtreamCase);
                for (int i = 0; i < total2; i++) {
                    // A transaction is opened lazily at the start of each batch, and reopened
                    // after each batch commit.
                    if (isNotTransaction) {
                        Log.i(TAG, "begin-9/15-----updateListCache " + " cacheImp.getDb().beginTransaction();");
                        cacheImp.getDb().beginTransaction();
                        isNotTransaction = false;
                    }
                    Map<String, Object> item = data.get(i);
                    // Items are the caller's maps and gain _encrypt and the bookkeeping fields
                    // below in place.
                    item.put("_encrypt", 0); //不加密
                    // Done once, on the first item: the bookkeeping columns are added to values so
                    // the table and the insert statement include them. key is still "" here, so
                    // for request "r1" values holds _uniq_key "r1_".
                    if (0 == i) {
                        values.put("_uniq_key", request + "_" + key);
                        values.put("_entity_id", entity_id);
                        values.put("_member_id", member_id);
                        values.put("_key", key);
                        values.put("_tick", _tick_val);

                        // Creates the table or adds missing columns before the statements that
                        // name those columns are compiled; its boolean result is ignored.
                        checkTableFieldForApi(table, values, table_schema);

                        this.cacheImp.checkKeyFieldIndex(table, uniKey_ExtreamCase, _api_ns, _api_name, entity_id);
                        fieldList = cacheImp.getTableColumns(table);
                        Logger.i(TAG, "begin-10-1/15-----updateListCache " + " 检查缓存表及key字段 ");
                        String sqlDetail = getCacheDaoDetailSql(values, table);

                        // Compiled once and reused for every item, so its column list is fixed by
                        // values rather than by each item.
                        stmtInsert = cacheImp.getDb().compileStatement(sqlDetail);
                        Logger.i(TAG, "begin-10-2/15----- detailSql detailStmt ok ");
                    }

                    // Without keyField, key stays "" for every item and stmtSelect stays null, so
                    // every item goes down the insert path.
                    if (!StringUtils.isEmpty(keyField)) {
                        Object keyObj = item.get(keyField);
                        if (keyObj != null) {
                            key = keyObj.toString();
                        } else {
                            key = "";
                        }
                        // The count statement is cached under the column name; that name is the
                        // same for every item, so it is compiled once per call.
                        if (null == (stmtSelect = stmtSelectMap.get(uniKey_ExtreamCase))) {
                            String countSql = String.format("select count(*) from %1$s where _entity_id=? and " + quoteIdentifier(uniKey_ExtreamCase) + "=? and _member_id=? ", table);
                            stmtSelect = cacheImp.getDb().compileStatement(countSql);
                            stmtSelectMap.put(uniKey_ExtreamCase, stmtSelect);
                        }
                    }

                    // Example: request "r1" and key "42" give _uniq_key "r1_42".
                    item.put("_uniq_key", request + "_" + key);
                    item.put("_entity_id", entity_id);
                    item.put("_member_id", member_id);
                    item.put("_key", key);
                    item.put("_tick", _tick_val);
                    // Returns -1 when an existing row is found but cannot be updated; that -1 is
                    // still linked below.
                    cache_seq = this.updateListCacheRowOpt(stmtInsert, table, stmtSelect, uniKey_ExtreamCase, item, entity_id, member_id, table_schema, fieldList, values);
                    if (i % limitSize == 0 && i != 0/*插入1100个*/) {
                        Logger.i(TAG, "begin-11/15-----updateListCache " + " " + limitSize + " updateListCacheRow stmt");
                    }

                    stmtDetail.bindLong(1, request_seq);
                    stmtDetail.bindLong(2, cache_seq);
                    stmtDetail.bindLong(3, l_curr_list_order);
                    // executeInsert returns -1 on failure, and list_order advances only on
                    // success, so the stored orders stay contiguous.
                    if (stmtDetail.executeInsert() != -1) {
                        l_curr_list_order++;
                    }

                    // 每1100条或到最后一条时提交一次事务
                    if (i != 0 && i % limitSize == 0 || i == total2 - 1/*到了最后一个*/) {
                        Logger.i(TAG, "----------begin -11/15--------cacheImp.getDb().setTransactionSuccessful();------i--" + i + " total " + total2);
                        cacheImp.getDb().setTransactionSuccessful();
                        Logger.i(TAG, "begin-12/15-----updateListCache " + " " + limitSize + " insert into cp_list_requestd_det stmt");
                        try {
                            cacheImp.getDb().endTransaction();
                            Logger.i(TAG, "begin-13/15-----updateListCache " + " cacheImp.getDb().endTransaction() i=" + i + " total " + total2);
                            isNotTransaction = true;
                        } catch (Exception e) {
                            LogHandler.w(getClass().getSimpleName(), "getDb().endTransaction() error 不影响使用" + e.getMessage());
                        }
                    }
                }
                // stmtInsert is non-null here because data is non-empty, so the i == 0 step ran.
                stmtInsert.close();
                stmtDetail.close();
                if (stmtSelectMap.size() > 0) {
                    Logger.i(TAG, "begin-13-1/15-----stmtSelectMap size " + stmtSelectMap.size());
                    for (String key2 : stmtSelectMap.keySet()) {
                        if (null != stmtSelectMap.get(key2)) {
                            stmtSelectMap.get(key2).close();
                        }
                    }
                    stmtSelectMap.clear();
                }
            }
        } catch (Exception e) {
            // Closes whatever was opened and returns false; the finally block below still runs
            // first on the way out.
            Logger.w(getClass(), "updateListCache：" + e.getMessage());
            if (null != contractCursor) {
                PlutoSqliteInstrumentation.cursorClose(contractCursor);
            }
            if (null != stmtInsert) {
                stmtInsert.close();
            }
            if (null != stmtDetail) {
                stmtDetail.close();
            }
            if (null != stmtSelectMap) {
                for (SQLiteStatement s : stmtSelectMap.values()) {
                    if (null != s) {
                        s.close();
                    }
                }
            }
            return false;
        } finally {
            // A transaction still open here, as after an exception in the middle of a batch, is
            // marked successful and ended, so the rows already written in that batch are kept.
            if (!isNotTransaction) {
                cacheImp.getDb().setTransactionSuccessful();
                Log.i(TAG, "last  14-1/15 cacheImp.getDb().setTransactionSuccessful()");
                try {
                    cacheImp.getDb().endTransaction();
                    Logger.i(TAG, "last 14-2/15 cacheImp.getDb().endTransaction();");
                } catch (Exception e) {
                    LogHandler.w(getClass().getSimpleName(), "getDb().endTransaction() error 不影响使用" + e.getMessage());
                }
            }
            Logger.i(TAG, "begin-15/15-----updateListCache " + " mSyncLock.unlock()");
        }

        return true;
    }

    /**
     * Builds an insert of the form insert into T ("a","b") values (?,?), with columns in the
     * key-set order of fields, each name mapped through CacheDbUtils.toDbField and quoted. The
     * table name itself is not quoted. It returns null when fields or table is null.
     */
    private String getCacheDaoDetailSql(Map<String, Object> fields, String table) {
        String result = null;
        if (fields != null && table != null) {
            Set<String> nameSet = fields.keySet();
            StringBuilder exists = new StringBuilder();
            exists.append(String.format("insert into %1$s ( ", table));

            StringBuilder polder = new StringBuilder();
            polder.append(" values (");

            int total = nameSet.size();
            int limit = 0;
            for (String key : nameSet) {
                limit++;
                String field = CacheDbUtils.toDbField(key);
                exists.append(quoteIdentifier(field));
                polder.append("?");
                if (limit != total) {
                    exists.append(",");
                    polder.append(",");
                }
            }

            exists.append(")");
            polder.append(")");
            exists.append(polder);
            result = exists.toString();
            Logger.i(getClass().getSimpleName(), result);
        } else {
            Logger.w(TAG, "getCacheDaoDetailSql : param can not be null");
        }
        return result;
    }

    private static String quoteIdentifier(String name) {
        // Wraps the name in double quotes and doubles any inner quote, so a"b becomes "a""b".
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    //检查表和字段
    private boolean checkTableFieldForApi(String table, Map<String, Object> item, Map<String, String> table_schema) {
        // guessDict infers column types from the item and the optional schema; the table is then
        // created when missing or widened with any new columns.
        Map<String, String> fieldDict = CacheDbUtils.guessDict(item, table_schema);
        if (!cacheImp.existTable(table)) {
            //创建表
            return cacheImp.createCacheTable(table, fieldDict);
        } else {
            return cacheImp.addTableColumns(table, fieldDict);
        }
    }

    /**
     * Forwards to cacheImp; saveDataToCache calls this before writing any new data.
     */
    public boolean deleteListCache(String want_delete_keys, String request, String table, int entity_id, String _api_name, String _api_ns) {
        return cacheImp.deleteListDetailCache(want_delete_keys, request, table, entity_id, _api_name, _api_ns);
    }

    /**
     * Example: at 1000000 epoch seconds with expire 60 the result is 1000060; seconds, not
     * milliseconds.
     */
    public static long expireTime(long expire) {
        return System.currentTimeMillis() / 1000 + expire;
    }

    /**
     * Flattens nested values first. When a count statement and key column are given and a row with
     * the same _entity_id, key value and _member_id exists, that row is updated by its _cache_seq,
     * which is returned, or -1 if the update or the look-up fails. Otherwise the item is inserted
     * through stmtInsert and the result of insertCacheRecord is returned.
     */
    private long updateListCacheRowOpt(SQLiteStatement stmtInsert, String table, SQLiteStatement stmtSelect, String keyField, Map<String, Object> item, int entity_id, String member_id, Map<String, String> table_schema, List<String> fieldList, Map<String, Object> values) {

        long cache_seq = -1;
        //嵌套的 Map/List 转成字符串
        dealWithSecondaryData(item);
        //记录已存在时更新
        if (null != stmtSelect && !StringUtils.isEmpty(keyField)) {
            String key;
            if (item.get(keyField) != null) {
                key = item.get(keyField).toString();
            } else {
                key = "";
            }
            boolean bExisted = cacheImp.existCacheRecord(stmtSelect, entity_id, key, member_id);
            if (bExisted) {
                // entity_id is formatted into the SQL with %d, while the key value and member_id
                // are bound.
                String sql = String.format(Locale.getDefault(), "select _cache_seq from %1$s where _entity_id=%2$d and %3$s=? and _member_id=?", table, entity_id, quoteIdentifier(keyField));
                Cursor c = cacheImp.getDb().rawQuery(sql, new String[]{key, member_id});
                try {
                    if (null != c && c.moveToFirst()) {
                        int ndx = c.getInt(0);
                        boolean ok = cacheImp.updateCacheData(table, item, member_id, ndx, keyField, table_schema, fieldList);
                        if (ok) {
                            cache_seq = ndx;
                        } else {
                            cache_seq = -1;
                        }
                    } else {
                        cache_seq = -1;
                    }
                } finally {
                    if (null != c) {
                        PlutoSqliteInstrumentation.cursorClose(c);
                    }
                }
                return cache_seq;
            }
        }
        return cacheImp.insertCacheRecord(stmtInsert, fieldList, item
                , table_schema, values, member_id);

    }

    /**
     * Nested Map values become one marker prefix plus JSON, and List values a different marker
     * plus JSON, so each column gets a plain string that shows which kind was flattened. If
     * serialization fails, toString is stored instead. Only existing keys are overwritten, and
     * none are added or removed during the loop.
     */
    private void dealWithSecondaryData(Map<String, Object> item) {
        //多层Map/List存储映射表
        if (null == item || item.size() == 0) {
            return;
        }
        Set<String> keySet = item.keySet();
        Object obj;
        for (String key : keySet) {
            obj = item.get(key);
            if (obj instanceof Map) {
                try {
                    item.put(key, "\u2122\u2122\u2122\u2122" + JsonUtils.map2jsonStr((Map<String, Object>) obj));
                } catch (Exception e) {
                    item.put(key, obj.toString());
                    Logger.w(getClass(), "" + e.getMessage());
                }
            } else if (obj instanceof List) {
                try {
                    item.put(key, "\u00a9\u00a9\u00a9" + JsonUtils.obj2json(obj));
                } catch (Exception e) {
                    item.put(key, obj.toString());
                    Logger.w(getClass(), "" + e.getMessage());
                }
            }
        }
    }

    public boolean existListRequest(String table, String request, int entity_id, String _api_name, String _api_ns, String member_id) {
        // Forwards unchanged to cacheImp.
        return this.cacheImp.existListRequest(table, request, entity_id, _api_name, _api_ns, member_id);
    }

    public List<Map<String, Object>> getCacheListResult(String table, String request, String member_id, int entity_id, String last_seq, int page, String _api_name, String _api_ns) {
        // Passes page before last_seq, the reverse of this method's own parameter order.
        return this.cacheImp.arrayOfListRequest(table, request, member_id, entity_id, page, last_seq, _api_name, _api_ns);
    }

    /**
     * Package-private, unlike the other read methods; it forwards unchanged to cacheImp.
     */
    boolean listRequestExpired(String table, String request, int entity_id, String _api_name, String _api_ns, String member_id) {
        return cacheImp.listRequestExpired(table, request, entity_id, _api_name, _api_ns, member_id);
    }

    public Map<String, Object> getCacheGlobal(String table, String request, int entity_id, String _api_name, String _api_ns, String member_id) {
        return this.cacheImp.globalVarForListRequest(table, request, entity_id, _api_name, _api_ns, member_id);
    }

    public void deleteListCache(int entity_id, String table, String request, String member_id) {
        // Always passes true as the last argument to cacheImp.deleteListCache.
        this.cacheImp.deleteListCache(entity_id, table, request, member_id, true);
    }

    public List<Map<String, Object>> searchListCache(String table, int entity_id, int limit, String member_id, boolean desc, String sql) {
        return this.cacheImp.searchListCache(table, entity_id, limit, member_id, desc, sql);
    }

    public String listCacheField(String field, String table, String member_id, boolean desc, String request) {
        return this.cacheImp.listCacheField(field, table, member_id, desc, request);
    }

    public boolean existDetailRequest(String request, String _api_name, String _api_ns, String member_id) {
        return this.cacheImp.existDetailRequest(request, _api_name, _api_ns, member_id);
    }

    public String detailCacheField(String field, String request, String _api_name, String _api_ns, String member_id, String key) {
        return this.cacheImp.detailCacheField(field, request, _api_name, _api_ns, member_id, key);
    }

    public boolean detailRequestExpired(String request, String expire, String _api_name, String _api_ns, String member_id) {
        return this.cacheImp.detailRequestExpired(request, expire, _api_name, _api_ns, member_id);
    }

    public Map<String, Object> getCacheDetailResult(String request, String value2, String expire, String _api_name, String _api_ns) {
        // Reads the data column written by updateDetailCache and parses it back into a map; on
        // IOException the stack trace is printed and null is returned.
        String data = this.detailCacheField("data", request, value2, expire, _api_name, _api_ns);
        Map<String, Object> result = null;
        try {
            result = JsonUtils.json2map(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void deleteDetailCache(int entity_id, String request, String key) {
        // Forwards unchanged to cacheImp.
        this.cacheImp.deleteDetailCache(entity_id, request, key);
    }

    public List<String> detailCacheFieldList(String request, String expire, String _api_name, List<String> list, String _api_ns) {
        // Forwards unchanged to cacheImp, with the caller's list passed through as given.
        return this.cacheImp.detailCacheFieldList(request, expire, _api_name, list, _api_ns);
    }
}
