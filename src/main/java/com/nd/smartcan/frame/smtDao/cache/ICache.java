package com.nd.smartcan.frame.smtDao.cache;

import android.database.sqlite.SQLiteStatement;

import java.util.List;
import java.util.Map;

/**
 * SMTDao 缓存数据库的读写：缓存表、列表请求与详情请求的记录、过期与删除
 */
interface ICache {

    String getDbName();

    Map<String, String> getColumns(String tableName);

    boolean createCacheTable(String tableName, Map<String, String> columns);

    boolean existTable(String tableName);

    boolean updateMstrExpire(String request, long delta, String apiName, String apiNs);

    List<String> getTableColumns(String tableName);

    boolean addTableColumns(String tableName, Map<String, String> columns);

    boolean updateCacheData(String tableName, Map<String, Object> highTable, String memberId, int cacheSeq, String keyField, Map<String, String> aesFields, List<String> typeList);

    boolean existCacheRecord(SQLiteStatement qstmtCacheRecord, int entityId, String key, String uniqKey);

    long insertCacheRecord(SQLiteStatement stmt, List<String> typeList, Map<String, Object> highTable, Map<String, String> aesFields, Map<String, Object> columns, String memberId);

    long replaceOrInsertRequestDet(SQLiteStatement stmt, int req, int cacheSeq, int listOrder);

    boolean existListRequest(String request, String lastSeq, int page, String memberId, String apiName, String apiNs);

    List<Map<String, Object>> arrayOfListRequest(String tableName, String request, String lastSeq, int page, int pageSize, String memberId, String apiName, String apiNs);

    Map<String, Object> globalVarForListRequest(String request, String lastSeq, int page, String memberId, String apiName, String apiNs);

    boolean listRequestExpired(String request, String lastSeq, int page, String memberId, String apiName, String apiNs);

    String listCacheField(String field, String request, String lastSeq, int page, String memberId, String apiName, String apiNs);

    void deleteListCache(int entityId, String apiNs, String apiName, String tableName, boolean clearTable);

    List<Map<String, Object>> searchListCache(String tableName, int page, int pageSize, String query, boolean isClearUnUsed, String memberId);

    String listCacheField(String table, String field, String query, boolean isClearUnUsed, String memberId);

    boolean existDetailRequest(String request, String apiNs, String apiName, String memberId);

    String detailCacheField(String field, String request, String apiNs, String apiName, String key, String memberId);

    boolean detailRequestExpired(String request, String apiNs, String apiName, String key, String memberId);

    void deleteDetailCache(int entityId, String apiNs, String apiName);

    List<String> detailCacheFieldList(String field, String apiNs, String apiName, List<String> arr, String memberId);
}
