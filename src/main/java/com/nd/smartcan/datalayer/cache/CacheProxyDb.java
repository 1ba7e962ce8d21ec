package com.nd.smartcan.datalayer.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;

import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datalayer.db.DbManager;
import com.nd.smartcan.datalayer.tools.DbUtil;
import com.nd.smartcan.datalayer.tools.MemberWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 数据层缓存(cache proxy)的存取。
 * <p>
 * 列表数据按接口(Api)存在各自的表里(见 {@link #tableNameForApi(Api)})，每条记录一行：
 * 记录的 json 存在 _data 字段，顶层的简单字段另存为同名字段，供按条件查询；
 * 每次列表请求的每一页在 cp_list_request_mstr 中有一行，页中记录的顺序存在 cp_list_requestd_det。
 * 详情数据存在 cp_detail_cache，以请求标识和用户区分。
 * 缓存都按当前用户(MemberWrapper.memberSeq)区分，过期时间以秒为单位；
 * 定义中要加密的字段以当前用户为密钥加密存放。
 */
public final class CacheProxyDb {
    private static final String TAG = "CacheProxyDb";
    private static final int ENTITY_ID = 0;
    private static final String TABLE_PREFIX = "cp_";
    private static final String COLUMN_DATA = "_data";
    private static final String DB_PREFIX = "cache_proxy_";
    /**
     * 加密字段值的前缀
     */
    private static final String ENCRYPT_MARK = "\u00ae\u00ae\u00ae";

    private static final CacheProxyDb INSTANCE = new CacheProxyDb();

    private CacheProxyDb() {
    }

    public static CacheProxyDb instance() {
        return INSTANCE;
    }

    /**
     * 接口的列表缓存表名，如 Api("uc","users") 对应 cp_uc__users
     */
    public String tableNameForApi(Api api) {
        return TABLE_PREFIX + toColumnName(api.ns) + "__" + toColumnName(api.name);
    }

    /**
     * 接口指定了库名时缓存放在 cache_proxy_库名 中，避免和业务自己的数据库重名
     */
    SQLiteDatabase getDb(Api api) {
        String dbName = api.getDbName();
        return DbManager.instance().getDb(dbName == null ? null : DB_PREFIX + dbName);
    }

    static String currentMember() {
        return MemberWrapper.instance().memberSeq();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ------------------------------------------------------------------ 详情缓存

    /**
     * 保存一次详情请求的结果
     *
     * @param request 请求标识
     * @param key     记录的主键值，没有时为 "0"
     * @param json    结果 json
     * @param expire  有效秒数
     */
    public void saveDetailCache(Api api, String request, String key, String json, int expire) {
        ContentValues values = new ContentValues();
        values.put("request", request);
        values.put("entity_id", ENTITY_ID);
        values.put("member_id", currentMember());
        values.put("api_ns", api.ns);
        values.put("api_name", api.name);
        values.put("key", TextUtils.isEmpty(key) ? "0" : key);
        values.put("data", json);
        values.put("expire", now() + expire);
        values.put("tick", System.currentTimeMillis());
        getDb(api).replace("cp_detail_cache", null, values);
    }

    /**
     * @return 请求对应的缓存 json，没有时返回 null
     */
    public String detailCacheForRequest(String request, Api api) {
        return detailCacheField(api, "data", "request=? and member_id=?", new String[]{request, currentMember()});
    }

    /**
     * @return 请求的详情缓存是否不存在或已过期
     */
    public boolean detailRequestExpired(String request, Api api) {
        String expire = detailCacheField(api, "expire", "request=? and member_id=?", new String[]{request, currentMember()});
        return isExpired(expire);
    }

    /**
     * @param key 记录主键值
     * @return 该接口下主键为 key 的详情缓存 json，没有时返回 null
     */
    public String detailCache(String key, Api api) {
        return detailCacheField(api, "data", "api_ns=? and api_name=? and key=? and member_id=?",
                new String[]{api.ns, api.name, key, currentMember()});
    }

    /**
     * @return 主键在 keys 中的详情缓存 json 列表
     */
    public List<String> detailCacheList(Api api, List<String> keys) {
        List<String> result = new ArrayList<>();
        if (keys == null || keys.isEmpty()) {
            return result;
        }
        StringBuilder in = new StringBuilder();
        List<String> args = new ArrayList<>();
        args.add(api.ns);
        args.add(api.name);
        args.add(currentMember());
        for (String key : keys) {
            in.append(in.length() == 0 ? "?" : ",?");
            args.add(key);
        }
        Cursor cursor = getDb(api).rawQuery("select data from cp_detail_cache where api_ns=? and api_name=? and member_id=? and key in ("
                + in + ")", args.toArray(new String[args.size()]));
        try {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public void deleteDetailCache(Api api) {
        getDb(api).delete("cp_detail_cache", "entity_id=? and api_ns=? and api_name=?",
                new String[]{String.valueOf(ENTITY_ID), api.ns, api.name});
    }

    private String detailCacheField(Api api, String field, String where, String[] args) {
        Cursor cursor = getDb(api).rawQuery("select " + field + " from cp_detail_cache where " + where, args);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    // ------------------------------------------------------------------ 列表缓存

    /**
     * 保存列表请求的一页数据，page 为 0 时先清掉该请求以前的各页
     *
     * @param request  请求标识(不含分页参数)
     * @param page     页号，从 0 开始
     * @param pageSize 每页条数，决定记录的顺序号
     * @param items    该页的记录
     * @param global   返回中除记录外的其他字段
     * @param keyField 记录主键字段，为空时按请求和顺序区分记录
     * @param expire   有效秒数
     * @param encrypt  加密存放的字段，可以为 null
     */
    public void saveListPage(Api api, String request, int page, int pageSize, List<Map<String, Object>> items,
                             Map<String, Object> global, String keyField, int expire, List<String> encrypt) {
        SQLiteDatabase db = getDb(api);
        String table = tableNameForApi(api);
        String member = currentMember();
        db.beginTransaction();
        try {
            ensureListTable(db, table, items);
            if (page == 0) {
                deleteListRequest(db, api, request, member);
            }
            long req = listRequestSeq(db, api, request, page, member);
            if (req < 0) {
                ContentValues master = new ContentValues();
                master.put("entity_id", ENTITY_ID);
                master.put("api_ns", api.ns);
                master.put("api_name", api.name);
                master.put("request", request);
                master.put("page", page);
                master.put("last_seq", "");
                master.put("_member_id", member);
                req = db.insert("cp_list_request_mstr", null, master);
            } else {
                db.delete("cp_list_requestd_det", "request_seq=?", new String[]{String.valueOf(req)});
            }
            ContentValues master = new ContentValues();
            master.put("global", global == null ? null : toJson(global));
            master.put("expire", now() + expire);
            master.put("tick", System.currentTimeMillis());
            db.update("cp_list_request_mstr", master, "req=?", new String[]{String.valueOf(req)});
            int order = page * pageSize;
            for (Map<String, Object> item : items) {
                Object keyValue = TextUtils.isEmpty(keyField) ? null : item.get(keyField);
                String key = keyValue != null ? keyValue.toString() : request + "#" + order;
                long cacheSeq = saveListRow(db, table, key, encryptFields(item, encrypt, member), member);
                ContentValues det = new ContentValues();
                det.put("request_seq", req);
                det.put("cache_seq", cacheSeq);
                det.put("list_order", order++);
                db.replace("cp_list_requestd_det", null, det);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * @return 列表请求某一页的记录，没有缓存时返回 null
     */
    public List<Map<String, Object>> listPage(Api api, String request, int page) {
        SQLiteDatabase db = getDb(api);
        long req = listRequestSeq(db, api, request, page, currentMember());
        String table = tableNameForApi(api);
        if (req < 0 || !DbManager.instance().existTable(db, table)) {
            return null;
        }
        return queryRows(db, "select t." + COLUMN_DATA + " from " + table + " t, cp_list_requestd_det d"
                + " where d.cache_seq=t._cache_seq and d.request_seq=? order by d.list_order", new String[]{String.valueOf(req)});
    }

    /**
     * @return 列表请求某一页返回中除记录外的字段，没有时返回 null
     */
    public Map<String, Object> listGlobal(Api api, String request, int page) {
        String global = listRequestField(api, "global", request, page);
        return TextUtils.isEmpty(global) ? null : new Json2Std(global).getResultMap();
    }

    /**
     * @return 列表请求某一页的缓存是否不存在或已过期
     */
    public boolean listRequestExpired(Api api, String request, int page) {
        return isExpired(listRequestField(api, "expire", request, page));
    }

    /**
     * 删除该接口的全部列表缓存
     */
    public void deleteListCache(Api api) {
        SQLiteDatabase db = getDb(api);
        String[] args = {String.valueOf(ENTITY_ID), api.ns, api.name};
        db.beginTransaction();
        try {
            db.execSQL("delete from cp_list_requestd_det where request_seq in (select req from cp_list_request_mstr"
                    + " where entity_id=? and api_ns=? and api_name=?)", args);
            db.delete("cp_list_request_mstr", "entity_id=? and api_ns=? and api_name=?", args);
            String table = tableNameForApi(api);
            if (DbManager.instance().existTable(db, table)) {
                db.delete(table, "_entity_id=?", new String[]{String.valueOf(ENTITY_ID)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 在接口的列表缓存表中按条件查询一个字段(可以是 count(*) 这类函数)
     *
     * @param select        字段
     * @param where         条件，为空时不加条件
     * @param api           接口
     * @param currentMember 是否只查当前用户的记录
     * @return 第一行的值，没有时返回 null
     */
    public String listResultFieldWithCondition(String select, String where, Api api, boolean currentMember) {
        SQLiteDatabase db = getDb(api);
        String table = tableNameForApi(api);
        if (!DbManager.instance().existTable(db, table)) {
            return null;
        }
        List<String> args = new ArrayList<>();
        String sql = "select " + select + " from " + table + " where " + condition(where, currentMember, args);
        Cursor cursor = db.rawQuery(sql, args.toArray(new String[args.size()]));
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 在接口的列表缓存表中按条件分页查询记录
     *
     * @param pageSize 每页条数，0 表示不分页
     */
    List<Map<String, Object>> searchList(Api api, String where, boolean currentMember, int page, int pageSize, String memberId) {
        SQLiteDatabase db = getDb(api);
        String table = tableNameForApi(api);
        if (!DbManager.instance().existTable(db, table)) {
            return new ArrayList<>();
        }
        List<String> args = new ArrayList<>();
        String sql = "select " + COLUMN_DATA + ", _member_id from " + table + " where "
                + condition(where, currentMember, args, memberId) + " order by _cache_seq";
        if (pageSize > 0) {
            sql += " limit " + pageSize + " offset " + page * pageSize;
        }
        return queryRows(db, sql, args.toArray(new String[args.size()]));
    }

    /**
     * @return 接口列表缓存中主键为 key 的记录，没有时返回 null
     */
    Map<String, Object> listRow(Api api, String key, String memberId) {
        SQLiteDatabase db = getDb(api);
        String table = tableNameForApi(api);
        if (key == null || !DbManager.instance().existTable(db, table)) {
            return null;
        }
        List<Map<String, Object>> rows = queryRows(db, "select " + COLUMN_DATA + ", _member_id from " + table
                + " where _entity_id=? and _key=? and _member_id=?", new String[]{String.valueOf(ENTITY_ID), key,
                memberId == null ? currentMember() : memberId});
        return rows.isEmpty() ? null : rows.get(0);
    }

    private String condition(String where, boolean currentMember, List<String> args) {
        return condition(where, currentMember, args, null);
    }

    private String condition(String where, boolean currentMember, List<String> args, String memberId) {
        StringBuilder sb = new StringBuilder("_entity_id=").append(ENTITY_ID);
        if (currentMember) {
            sb.append(" and _member_id=?");
            args.add(memberId == null ? currentMember() : memberId);
        }
        if (!TextUtils.isEmpty(where) && where.trim().length() > 0) {
            sb.append(" and (").append(where).append(")");
        }
        return sb.toString();
    }

    private long listRequestSeq(SQLiteDatabase db, Api api, String request, int page, String member) {
        Cursor cursor = db.rawQuery("select req from cp_list_request_mstr where request=? and page=? and _member_id=?"
                + " and api_ns=? and api_name=?", new String[]{request, String.valueOf(page), member, api.ns, api.name});
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    private String listRequestField(Api api, String field, String request, int page) {
        Cursor cursor = getDb(api).rawQuery("select " + field + " from cp_list_request_mstr where request=? and page=?"
                        + " and _member_id=? and api_ns=? and api_name=?",
                new String[]{request, String.valueOf(page), currentMember(), api.ns, api.name});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private void deleteListRequest(SQLiteDatabase db, Api api, String request, String member) {
        String[] args = {request, member, api.ns, api.name};
        db.execSQL("delete from cp_list_requestd_det where request_seq in (select req from cp_list_request_mstr"
                + " where request=? and _member_id=? and api_ns=? and api_name=?)", args);
        db.delete("cp_list_request_mstr", "request=? and _member_id=? and api_ns=? and api_name=?", args);
    }

    /**
     * 按主键写入(存在时覆盖)一条记录，返回其 _cache_seq
     */
    private long saveListRow(SQLiteDatabase db, String table, String key, Map<String, Object> item, String member) {
        ContentValues values = new ContentValues();
        values.put("_entity_id", ENTITY_ID);
        values.put("_member_id", member);
        values.put("_key", key);
        values.put("_tick", System.currentTimeMillis());
        values.put(COLUMN_DATA, toJson(item));
        for (Map.Entry<String, Object> entry : item.entrySet()) {
            Object value = entry.getValue();
            String column = toColumnName(entry.getKey());
            if (column.startsWith("_")) {
                continue;
            }
            // 字段名加引号，避免和 sql 关键字冲突
            column = "\"" + column + "\"";
            if (value instanceof Integer || value instanceof Long || value instanceof Short) {
                values.put(column, ((Number) value).longValue());
            } else if (value instanceof Number) {
                values.put(column, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value ? 1 : 0);
            } else if (value instanceof String) {
                values.put(column, (String) value);
            }
        }
        Cursor cursor = db.rawQuery("select _cache_seq from " + table + " where _entity_id=? and _key=? and _member_id=?",
                new String[]{String.valueOf(ENTITY_ID), key, member});
        try {
            if (cursor.moveToFirst()) {
                long seq = cursor.getLong(0);
                db.update(table, values, "_cache_seq=?", new String[]{String.valueOf(seq)});
                return seq;
            }
        } finally {
            cursor.close();
        }
        return db.insert(table, null, values);
    }

    /**
     * 建表，或为记录中新出现的简单字段补上字段
     */
    private void ensureListTable(SQLiteDatabase db, String table, List<Map<String, Object>> items) {
        if (!DbManager.instance().existTable(db, table)) {
            db.execSQL("create table " + table + " (_cache_seq INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " _entity_id int not null default 0, _member_id varchar not null default '0',"
                    + " _key varchar not null default '0', _uniq_key varchar not null default '0',"
                    + " _last_update timestamp not null default (datetime('now', 'localtime')),"
                    + " _tick int not null default 0, " + COLUMN_DATA + " text)");
            db.execSQL("create unique index if not exists " + table + "_key on " + table + "(_entity_id, _key, _member_id)");
        }
        Set<String> columns = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        for (Map<String, Object> item : items) {
            for (Map.Entry<String, Object> entry : item.entrySet()) {
                String column = toColumnName(entry.getKey());
                Object value = entry.getValue();
                if (column.startsWith("_") || columns.contains(column)
                        || !(value instanceof Number || value instanceof Boolean || value instanceof String)) {
                    continue;
                }
                db.execSQL("alter table " + table + " add \"" + column + "\" default null");
                columns.add(column);
            }
        }
    }

    /**
     * 要加密的字段换成 加密标记 + Base64(加密的 json)，不改动原记录
     */
    private static Map<String, Object> encryptFields(Map<String, Object> item, List<String> encrypt, String member) {
        if (encrypt == null || encrypt.isEmpty()) {
            return item;
        }
        Map<String, Object> stored = new HashMap<>(item);
        for (String field : encrypt) {
            Object value = stored.get(field);
            if (value != null) {
                byte[] data = DbUtil.toEncrypt(toJson(value), member);
                stored.put(field, ENCRYPT_MARK + Base64.encodeToString(data, Base64.NO_WRAP));
            }
        }
        return stored;
    }

    /**
     * 解密记录中带加密标记的字段，解密失败的字段为 null
     */
    private static void decryptFields(Map<String, Object> row, String member) {
        for (Map.Entry<String, Object> entry : row.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String && ((String) value).startsWith(ENCRYPT_MARK)) {
                Object plain = null;
                try {
                    String json = DbUtil.toDecrypt(Base64.decode(((String) value).substring(ENCRYPT_MARK.length()),
                            Base64.NO_WRAP), member);
                    plain = json == null ? null : Json2Std.getObectMapper().readValue(json, Object.class);
                } catch (Exception e) {
                    Logger.w(TAG, "解密失败 " + entry.getKey());
                }
                entry.setValue(plain);
            }
        }
    }

    private List<Map<String, Object>> queryRows(SQLiteDatabase db, String sql, String[] args) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String member = currentMember();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                Map<String, Object> row = new Json2Std(cursor.getString(0)).getResultMap();
                if (row == null) {
                    row = new HashMap<>();
                }
                decryptFields(row, cursor.getColumnCount() > 1 ? cursor.getString(1) : member);
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private static boolean isExpired(String expire) {
        if (TextUtils.isEmpty(expire)) {
            return true;
        }
        try {
            return Long.parseLong(expire) <= now();
        } catch (NumberFormatException e) {
            return true;
        }
    }

    static String toJson(Object value) {
        try {
            return Json2Std.getObectMapper().writeValueAsString(value);
        } catch (Exception e) {
            Logger.w(TAG, "toJson " + e.getMessage());
            return null;
        }
    }

    /**
     * 字段名中字母、数字、下划线以外的字符换成下划线
     */
    private static String toColumnName(String name) {
        return name == null ? "" : name.replaceAll("[^A-Za-z0-9_]", "_");
    }
}
