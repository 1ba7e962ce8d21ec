/*
 * Keeps a local SQLite copy of static search data and answers keyword searches against it.
 * pullAndSaveSearchData downloads lists from each comma-separated URL in fetchDataUrl, splits each
 * item's text into words, and replaces the current language's rows. checkDbEnable reports whether
 * any rows exist for that language. searchTab counts matches per group code. searchRevision
 * returns one ranked page of matches inside a group, with the keyword wrapped in mark tags. Every
 * method reads the static helper that instance() creates, so instance() must run first; deprecated
 * methods build SQL text with quoted literals, while newer ones bind ? arguments.
 */
package com.nd.hy.ele.android.search.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.refactor.elearning.carlibrary.requst.common.SchedulerFactory;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVoX;
import com.nd.hy.ele.android.search.module.Resource4GlobalExtra;
import com.nd.hy.ele.android.search.module.Resource4GlobalVo;
import com.nd.hy.ele.android.search.module.StaticSearchTab;
import com.nd.hy.ele.android.search.request.ClientApiGenerator;
import com.nd.hy.ele.android.search.request.StaticClientApi;
import com.nd.hy.ele.android.search.request.depend.EleSearchDataModule;
import com.nd.hy.ele.android.search.util.ArrayUtils;
import com.nd.hy.ele.android.search.util.ResourceUtil;
import com.nd.hy.ele.android.search.util.split.SplitChineseWord;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;

/**
 * 搜索数据操作类
 */
public class XSearchDbUtils {

    /**
     * Read outside the lock in instance(); volatile makes a thread that sees a non-null value also
     * see the fully built object and the helper assigned before it.
     */
    private static volatile XSearchDbUtils xSearchDbUtils;
    /**
     * Created once inside instance() and never replaced; every database method calls it for a
     * readable or writable handle.
     */
    private static XSearchSQLiteHelper helper;
    /**
     * Assigned only by the deprecated methods, each of which overwrites it with a fresh handle
     * before use.
     */
    private SQLiteDatabase searchDb;
    /**
     * Tab counts and result rows are read from the same table as TABLE_DATA_NAME, so one save
     * feeds both kinds of query.
     */
    private static final String TABLE_TAB_NAME = "t_search_table";
    private static final String TABLE_DATA_NAME = "t_search_table";
    public final static String L_ZH_CN = "zh-CN";
    String TAG = "XSearchDbUtils";
    private static final boolean CASE_SENSITIVE_LIKE = true;

    /**
     * Set to true as soon as a pull is requested, before the deferred download has subscribed or
     * run.
     */
    public boolean isFetchingData;
    /**
     * Comma-separated list of absolute URLs. Only the first URL's scheme and authority choose the
     * host; every URL contributes just its path and query.
     */
    public String fetchDataUrl = "";

    public static XSearchDbUtils instance() {
        if (null == xSearchDbUtils) {
            synchronized (XSearchDbUtils.class) {
                if (null == xSearchDbUtils) {
                    helper = new XSearchSQLiteHelper(AppContextUtils.getContext(), "StaticSearchDatabase_new", null, 2);
                    //开启SQLite区分大小写
                    if (CASE_SENSITIVE_LIKE) {
                        PlutoSqliteInstrumentation.execSQL(helper.getReadableDatabase(), "PRAGMA case_sensitive_like=ON;");
                        PlutoSqliteInstrumentation.execSQL(helper.getWritableDatabase(), "PRAGMA case_sensitive_like=ON;");
                    }
                    xSearchDbUtils = new XSearchDbUtils();
                }
            }
        }

        return xSearchDbUtils;
    }

    /**
     * Returns false only when the outer try in getBooleanObservable catches. A failing or empty
     * URL is logged and skipped, so true can arrive with partial data or none.
     */
    public Observable<Boolean> pullAndSaveSearchData() {
        isFetchingData = true;
        // defer postpones the blocking download and save until subscription. The work then runs on
        // the IO scheduler, and the result is delivered on the Android main thread.
        return Observable.defer(new Func0<Observable<Boolean>>() {
                          @Override
                          public Observable<Boolean> call() {
                              // getBooleanObservable runs synchronously inside call(), so its
                              // blocking requests execute on the subscribing IO thread.
                              return Observable.just(getBooleanObservable());
                          }
                      }
        ).subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Synchronized so two pulls cannot interleave their requests and delete-then-insert steps on
     * this instance. Items from all URLs are gathered first and saved in one batch.
     */
    private synchronized Boolean getBooleanObservable() {
        // An empty fetchDataUrl splits into one empty element, so the loop still runs once.
        String[] urls = fetchDataUrl.split(",");

        try {
            List<Resource4GlobalVo> voList = new ArrayList<>();
            StaticClientApi staticClientApi = null;

            for (int i = 0; i < urls.length; i++) {
                URI uri = new URI(urls[i]);

                // The API client is built only for the first URL. Later URLs are sent to that same
                // host, and their own scheme and authority are ignored.
                if (i == 0) {
                    // Writes a static field of EleSearchDataModule, so the chosen host is visible
                    // outside this class.
                    EleSearchDataModule.STATIC_HOST = uri.getScheme() + "://" + uri.getAuthority();
                    staticClientApi = ClientApiGenerator.buildApi(StaticClientApi.class, EleSearchDataModule.STATIC_HOST, EleSearchDataModule.mRequestInterceptor, new UcClient("ele-search"));
                }

                // The raw query keeps its percent-encoding. For example, path "/a/list" with query
                // "x=1" gives "/a/list?x=1".
                String queryUrl = uri.getPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");

                // Drops the leading slash so the request path is relative to the client's base
                // host, turning "/a/list?x=1" into "a/list?x=1".
                if (queryUrl.length() > 0) {
                    queryUrl = queryUrl.substring(1);
                }

                // The inner try lets one failed request be logged while the remaining URLs are
                // still fetched.
                try {
                    // toBlocking().first() waits on this thread for the first emitted list.
                    List<Resource4GlobalVo> value = staticClientApi.getSearchStaticDatas(queryUrl).toBlocking().first();
                    if (null != value && value.size() > 0) {
                        voList.addAll(value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Ln.e(TAG, "getBooleanObservable" + e.getMessage());
                }
            }

            // Saving happens only when something was fetched. If every request fails or returns
            // nothing, the stored rows for the language are left untouched.
            if (voList.size() > 0) {
                //save to database
                batchSaveSearchData(voList);
            }

        } catch (Exception e) {
            // Reached when a URL cannot be parsed, which stops the loop before any save, or when
            // saving throws, since saveData rethrows its errors.
            return false;
        }

        return true;
    }


    /**
     * 检测数据库是否可用
     */
    public Observable<Boolean> checkDbEnable() {
        // Emits true when the current language has at least one row. A query error also yields
        // false, because searchCount returns 0 on failure.
        return Observable.defer(new Func0<Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call() {
                        int count = searchCount();
                        LogHandler.w(TAG, "checkDbEnable 查询到的数量：" + count);
                        return Observable.just(count > 0);
                    }
                }
        ).subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询当前语言数量
     */
    public int searchCount() {
        // Uses the same ResourceUtil.getLanguage() value that deleteOldDataAndSaveDataAnd stores,
        // so it counts what the last save wrote for this locale.
        return searchCount(helper.getReadableDatabase(), ResourceUtil.getLanguage());
    }

    /**
     * Counts rows whose language column equals the argument. It returns 0 for a null cursor, an
     * empty cursor or any throwable, and always closes the cursor in finally.
     */
    public int searchCount(SQLiteDatabase db, String language) {
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = PlutoSqliteInstrumentation.query(db, TABLE_DATA_NAME, new String[]{"count(*)"}, "language=?", new String[]{language}, null, null, null, null);
            if (null == cursor) {
                return 0;
            }
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            } else {
                count = 0;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "searchCount 查询数量时出错，" + e.getMessage());
            return 0;
        } finally {
            try {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                LogHandler.w(TAG, "searchCount 关闭cursor时出错，" + e.getMessage());
            }
        }
        return count;
    }

    /**
     * Writes fts_content into the caller's items in place, then passes the same list on for
     * storage.
     */
    public void batchSaveSearchData(List<Resource4GlobalVo> models) {
        // Each item's title, description and remark (with "##" turned into spaces) are split into
        // words and stored as fts_content. A missing extra or remark counts as empty.
        SplitChineseWord splitChineseWord = new SplitChineseWord();
        for (int i = 0; i < models.size(); i++) {
            Resource4GlobalVo item = models.get(i);
            //split
            String splitStr = splitChineseWord.split(item.getTitle() + " " + item.getDescription() + " " + (item.getExtra() != null && item.getExtra().getRemark() != null ? item.getExtra().getRemark().replace("##", " ") : ""));
            item.setFts_content(splitStr);
        }
        // Logs only; nothing has been written to the database at this point.
        Log.e("batchSaveSearchData", "分词成功");

        // The callee also removes the current language's old rows, so this save replaces the data
        // rather than appending to it.
        deleteOldDataAndSaveDataAnd(models);
    }

    /**
     * Replaces all rows for the current language in one outer transaction. saveData opens a nested
     * one, and on Android an inner transaction that ends unsuccessfully fails the whole outer one.
     * If any insert throws, the delete is rolled back too, the old rows survive, and the exception
     * reaches the caller.
     */
    public void deleteOldDataAndSaveDataAnd(List<Resource4GlobalVo> models) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Read once so the delete and every insert use the same language, even if the locale
        // changes during the call.
        String language = ResourceUtil.getLanguage();

        //分词
        SplitChineseWord splitChineseWord = new SplitChineseWord();
        // Each item gets "title description remark" passed to the splitter. For example, title
        // "A", description "B" and remark "x##y" give "A B x y". A null title or description is
        // concatenated as the text "null".
        for (int i = 0; i < models.size(); i++) {
            Resource4GlobalVo item = models.get(i);
            //split
            String splitStr = splitChineseWord.split(item.getTitle() + " " + item.getDescription() + " " + (item.getExtra() != null && item.getExtra().getRemark() != null ? item.getExtra().getRemark().replace("##", " ") : ""));
            item.setFts_content(splitStr);
        }
        Log.d(TAG, "saveDataAndDeleteOldData 分词成功");

        // The transaction makes the delete and the inserts visible together, so readers never see
        // the language with no rows.
        db.beginTransaction();
        try {
            //删除旧数据
            deleteData(db, language);

            //添加新数据
            saveData(db, models, language);
            // Reached only after both the delete and saveData succeed; otherwise endTransaction
            // discards both.
            db.setTransactionSuccessful();
        } finally {
            // Runs even when saveData throws, so the transaction is always closed before the
            // exception propagates.
            db.endTransaction();
        }
    }

    /**
     * 保存数据
     */
    public void saveData(SQLiteDatabase db, List<Resource4GlobalVo> models, String language) {
        // All inserts share one transaction. Any throwable skips setTransactionSuccessful, so
        // endTransaction rolls back the whole batch; the error is logged and rethrown to the
        // caller.
        db.beginTransaction();
        // Each model becomes one row built from a fresh ContentValues.
        try {
            for (Resource4GlobalVo item : models) {
                ContentValues contentValues = new ContentValues();
                // getNotNullStr turns null into an empty string, so string columns receive ""
                // instead of null.
                contentValues.put("unit_id", getNotNullStr(item.getUnitId()));//资源ID
                contentValues.put("resource_type", getNotNullStr(item.getResourceType()));//资源维度
                contentValues.put("title", getNotNullStr(item.getTitle()));//标题
                contentValues.put("cover_url", getNotNullStr(item.getCoverUrl()));//封面地址
                // user_count is stored as a number, while the other values here go in as strings.
                contentValues.put("user_count", item.getUserCount());//学习人数
                // A missing extra stores empty strings for period, remark and unit count alike.
                contentValues.put("extra_period", getNotNullStr(item.getExtra() != null ? item.getExtra().getPeriod() : ""));//开课时间
                contentValues.put("extra_remark", getNotNullStr(item.getExtra() != null ? item.getExtra().getRemark() : ""));//备注
                contentValues.put("mobile_url", getNotNullStr(item.getMobileUrl()));//移动端地址
                contentValues.put("fts_content", getNotNullStr(item.getFts_content()));//分词结果
                contentValues.put("description", getNotNullStr(item.getDescription()));//描述
                contentValues.put("unit_count", getNotNullStr((item.getExtra() != null ? item.getExtra().getUnitCount() : "")));//单元数量
                contentValues.put("group_code", getNotNullStr(item.getGroupCode()));//分组编码
                contentValues.put("group_type_title", getNotNullStr(item.getGroupTypeTitle()));//分组模块名称
                // The sort value is stored as text; searchTabResult orders groups by this column.
                contentValues.put("group_sort_number", getNotNullStr(item.getGroupSortNumber()));//分组排序
                // Every query in this class filters on this column, so rows stored under another
                // language stay invisible until the locale matches.
                contentValues.put("language", getNotNullStr(language));//语言
                // The returned row id is only logged; no value depends on it.
                long id = PlutoSqliteInstrumentation.insert(db, TABLE_DATA_NAME, null, contentValues);
                LogHandler.w(TAG, "saveData 插入数据id=" + id);
            }
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "saveData 插入数据出错，" + e.getMessage());
            // Wrapping in RuntimeException lets a checked throwable pass through this void method
            // while the finally block still ends the transaction.
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 删除当前语言数据
     */
    public int deleteData(SQLiteDatabase db, String language) {
        String whereClause = "language=?";
        String[] whereArgs = new String[]{language};
        // Removes every row of the given language and returns how many were deleted, which is only
        // logged here.
        int deleteCount = PlutoSqliteInstrumentation.delete(db, TABLE_DATA_NAME, whereClause, whereArgs);
        LogHandler.w(TAG, "deleteData 删除数据条数：" + deleteCount);
        return deleteCount;
    }

    /**
     * Unlike pullAndSaveSearchData and checkDbEnable, there is no observeOn, so subscribers
     * receive the list on the IO thread.
     */
    public Observable<List<StaticSearchTab>> searchTab(final String keyword, final Map<String, String[]> tabPropertyMap) {
        return Observable.defer(new Func0<Observable<List<StaticSearchTab>>>() {
                    @Override
                    public Observable<List<StaticSearchTab>> call() {
                        return Observable.just(searchTabResult(keyword, tabPropertyMap));
                    }
                }
        ).subscribeOn(SchedulerFactory.getIoScheduler());
    }

    /**
     * Binds the current locale and the shared readable handle, then delegates.
     */
    public List<StaticSearchTab> searchTabResult(String keyword, Map<String, String[]> tabPropertyMap) {
        return searchTabResult(helper.getReadableDatabase(), keyword, tabPropertyMap, ResourceUtil.getLanguage());
    }

    /**
     * Builds a parameterized WHERE clause, groups matches by group_code and counts them. Any
     * throwable leaves the list empty. Example: map {G1: [title, remark]} with keyword "a_b" gives
     * the condition ((t.group_code=? and (t.title like ? escape '/' or t.extra_remark like ?
     * escape '/'))) and the args [language, G1, "%a/_b%", "%a/_b%"].
     */
    public List<StaticSearchTab> searchTabResult(SQLiteDatabase db, String keyword, Map<String, String[]> tabPropertyMap, String language) {
        Cursor cursor = null;
        List<StaticSearchTab> list = new ArrayList<>();
        try {

            // Unquoted form, because the pattern is bound as an argument rather than placed in the
            // SQL text.
            String likeWord = getLikeWord(keyword, false);

            //拼接搜索条件
            StringBuffer condition = new StringBuffer();
            // Opens the parenthesis that wraps every group condition, so the " or " joining groups
            // cannot bind to the language filter.
            condition.append("(");
            List<String> selectionArgsList = new ArrayList<>();
            // Arguments must be added in the same order as the ? marks appear in the selection.
            // Language comes first because the selection starts with t.language=?.
            selectionArgsList.add(language);
            if (null != tabPropertyMap && !tabPropertyMap.isEmpty()) {
                List<String> keyList = new ArrayList<>(tabPropertyMap.keySet());
                for (int i = 0; i < keyList.size(); i++) {
                    String groupCode = keyList.get(i);
                    String[] properties = tabPropertyMap.get(groupCode);
                    // Entries with an empty code, a null array or no properties add neither SQL
                    // text nor arguments.
                    if (TextUtils.isEmpty(groupCode) || properties == null) {
                        continue;
                    }
                    if (properties.length == 0) {
                        continue;
                    }
                    // Added before that group's like arguments, matching its t.group_code=?
                    // placeholder.
                    selectionArgsList.add(groupCode);
                    //like 条件
                    StringBuilder groupCondition = new StringBuilder();
                    groupCondition  .append("(");
                    for (int j = 0; j < properties.length; j++) {
                        // The column name is placed into the SQL text rather than bound, so each
                        // property must name a column after getField mapping.
                        String propertyField = getField(properties[j]);
                        groupCondition  .append("t.").append(propertyField).append(" like ? escape '/'");
                        selectionArgsList.add(likeWord);
                        if (j < properties.length - 1) {
                            groupCondition  .append(" or ");
                        }
                    }
                    groupCondition  .append(")");
                    // A length above 1 means a group was already written after the opening
                    // parenthesis, so the next group is joined with " or ".
                    if (condition.length() > 1) {
                        condition   .append(" or ");
                    }
                    condition   .append("(").append("t.group_code=?").append(" and ");
                    condition   .append(groupCondition);
                    condition   .append(")");
                }
            } else {
                // With no map, the three default columns are searched across all groups, and three
                // like arguments are added to match.
                condition   .append("(");
                condition   .append("t.title like ? escape '/'");
                condition   .append(" or t.extra_remark like ? escape '/'");
                condition   .append(" or t.description like ? escape '/'");
                condition   .append(")");
                selectionArgsList.add(likeWord);
                selectionArgsList.add(likeWord);
                selectionArgsList.add(likeWord);
            }
            condition   .append(")");

            //搜索结果
            String table = TABLE_TAB_NAME + " as t";
            // COUNT(*) counts matching rows per group. In SQLite, bare columns in an aggregate
            // query such as group_type_title take their values from one row of that group.
            String[] columns = new String[]{"t.group_code", "t.group_type_title", "t.group_sort_number", "COUNT(*) as count"};
            String selection = "t.language=? And " + condition.toString();
            String[] selectionArgs = new String[selectionArgsList.size()];
            selectionArgsList.toArray(selectionArgs);

            //日志
            StringBuilder logStringBuilder = new StringBuilder();
            logStringBuilder.append("searchResult条件：").append("\n");
            logStringBuilder.append("table：").append(table).append("\n");
            logStringBuilder.append("columns：").append(ArrayUtils.arrayToString(columns)).append("\n");
            logStringBuilder.append("selection：").append(selection).append("\n");
            logStringBuilder.append("selectionArgs：").append(ArrayUtils.arrayToString(selectionArgs)).append("\n");
            logStringBuilder.append("groupBy：").append("t.group_code").append("\n");
            logStringBuilder.append("having：").append((String) null).append("\n");
            logStringBuilder.append("orderBy：").append("t.group_sort_number").append("\n");
            logStringBuilder.append("limit：").append((String) null).append("\n");
            LogHandler.w(TAG, logStringBuilder.toString());

            // Groups by group_code, orders the groups by group_sort_number, and uses no having
            // clause or limit.
            cursor = PlutoSqliteInstrumentation.query(db, table, columns, selection, selectionArgs, "t.group_code", null, "t.group_sort_number", null);
            // Rows are read by column name, so the "count" alias in columns must match the name
            // cursorToTabList looks up.
            List<StaticSearchTab> staticSearchTabList = cursorToTabList(cursor);
            list.addAll(staticSearchTabList);
            LogHandler.w(TAG, "searchTabResult：数量=" + list.size());
        } catch (Throwable e) {
            // The list stays empty on failure, because addAll runs only after the query and
            // conversion succeed.
            e.printStackTrace();
            LogHandler.w(TAG, "searchTabResult：查询tab时出错，" + e.getMessage());
        } finally {
            try {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogHandler.w(TAG, "searchTabResult：关闭cursor时储存，" + e.getMessage());
            }
        }
        return list;
    }

    /**
     * Maps each grouped row to a tab holding its code, title and match count. A null cursor gives
     * an empty list.
     */
    private List<StaticSearchTab> cursorToTabList(Cursor cursor) {
        List<StaticSearchTab> list = new ArrayList<>();
        if (null == cursor) {
            LogHandler.w(TAG, "searchTabResult：cursor=null");
            return list;
        }
        while (cursor.moveToNext()) {
            StaticSearchTab tab = new StaticSearchTab();
            tab.setGroupCode(cursor.getString(cursor.getColumnIndex("group_code")));
            tab.setGroupTypeTitle(cursor.getString(cursor.getColumnIndex("group_type_title")));
            tab.setCount(cursor.getInt(cursor.getColumnIndex("count")));
            list.add(tab);
        }
        PlutoSqliteInstrumentation.cursorClose(cursor);
        return list;
    }

    /**
     * 查询TAB
     *
     * @param keyword  搜索关键词
     * @return Observable<List<StaticSearchTab>>
     */
    @Deprecated
    public Observable<List<StaticSearchTab>> searchTab(final String keyword) {
        // A null map falls back to searching title, remark and description across all groups.
        return searchTab(keyword, null);
    }

    /**
     * Runs caller-built SQL with no bound arguments. Expects the result columns group_code,
     * group_type_title and count, and returns whatever was read before any exception.
     */
    @Deprecated
    private List<StaticSearchTab> searchTabResult(String sql) {
        searchDb = helper.getReadableDatabase();
        Cursor cursor = null;
        List<StaticSearchTab> list = new ArrayList<>();
        try {
            cursor = PlutoSqliteInstrumentation.rawQuery(searchDb, sql.toString(), null);
            if (null == cursor) {
                return list;
            }
            while (cursor.moveToNext()) {
                StaticSearchTab tab = new StaticSearchTab();
                tab.setGroupCode(cursor.getString(cursor.getColumnIndex("group_code")));
                tab.setGroupTypeTitle(cursor.getString(cursor.getColumnIndex("group_type_title")));
                tab.setCount(cursor.getInt(cursor.getColumnIndex("count")));

                list.add(tab);
            }
            PlutoSqliteInstrumentation.cursorClose(cursor);
        } catch (Exception e) {
            e.printStackTrace();
            Ln.e(TAG, "searchTabResult" + e.getMessage());
        } finally {
            try {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Ln.e(TAG, "searchTabResult" + e.getMessage());
            }
        }

        return list;
    }

    /**
     * 查询sql
     *
     * @param keyword  搜索关键词
     */
    @Deprecated
    public String searchSqlTabCreate(String keyword, Map<String, String[]> tabPropertyMap) {
        //like查询条件
        String temp = getLikeWord(keyword, true);

        //过滤条件condition
        StringBuffer whereCondition = new StringBuffer();

        // The same per-group structure as searchTabResult, except the pattern and group code are
        // written into the SQL text as quoted literals.
        if (null != tabPropertyMap && !tabPropertyMap.isEmpty()) {
            whereCondition.append(" where (");
            List<String> keyList = new ArrayList<>(tabPropertyMap.keySet());
            for (int i = 0; i < keyList.size(); i++) {
                String groupCode = keyList.get(i);
                String[] properties = tabPropertyMap.get(groupCode);
                if (TextUtils.isEmpty(groupCode) || properties == null) {
                    continue;
                }
                if (properties.length == 0) {
                    continue;
                }

                //group_code 条件
                String groupCode_eq = "t.group_code==" + "'" + groupCode.replace("'", "''") + "'";
                //like 条件
                StringBuilder like = new StringBuilder();
                // Example: with properties [title, remark] and keyword "it's", this produces
                // (t.title like '%it''s%' escape '/' or t.extra_remark like '%it''s%' escape '/').
                like.append("(");
                for (int j = 0; j < properties.length; j++) {
                    String propertyField = getField(properties[j]);
                    like.append("t.").append(propertyField).append(" like ").append(temp).append(" escape '/'");
                    if (j < properties.length - 1) {
                        like.append(" or ");
                    }
                }
                like.append(")");

                //拼接
                if (whereCondition.length() > " where (".length()) {
                    // A length greater than that of " where (" means a group was already written,
                    // so a separator is needed.
                    whereCondition.append(" or ");
                }
                whereCondition = whereCondition.append("(").append(groupCode_eq).append(" and ");
                whereCondition.append(like);
                whereCondition.append(")");
            }
            // Closes the parenthesis opened by " where (", so the groups' or terms stay together
            // before the language condition.
            whereCondition.append(")");
        } else {
            whereCondition.append(" where (");
            whereCondition.append("t.title like ").append(temp).append(" escape '/'");
            whereCondition.append(" or t.extra_remark like ").append(temp).append(" escape '/'");
            whereCondition.append(" or t.description like ").append(temp).append("  escape '/'");
            whereCondition.append(")");
        }

        //语言
        String language = ResourceUtil.getLanguage();
        // Follows the closing parenthesis directly, giving text like ...)and t.language='...';
        // SQLite tokenizes this without a space.
        whereCondition = whereCondition.append("and t.language=").append("'" + language + "'");

        //sql
        StringBuffer sqlBuffer = new StringBuffer();
        // Rows are grouped by group_code, and the groups are ordered ascending by
        // group_sort_number.
        sqlBuffer.append("select ")
                .append("t.group_code,t.group_type_title,t.group_sort_number,COUNT(*) as count from t_search_table as t ")
                .append(whereCondition).append("group by t.group_code order by t.group_sort_number").append(" ASC");
        return sqlBuffer.toString();
    }

    @Deprecated
    private String searchSqlTabCreate(String keyword) {
        return searchSqlTabCreate(keyword, null);
    }

    /**
     * 全局搜索
     *
     * @param keyword  搜索关键词
     * @param qurik    偏移量
     * @param pageSize 每页最大条数
     * @return PagerResultResource4GlobalVoX
     */
    @Deprecated
    public Observable<PagerResultResource4GlobalVoX> search(String keyword, int qurik, final int pageSize) {
        // Both SQL strings are built on the calling thread; only their execution is deferred.
        Map<String, String> sqlMap = searchSqlCreate(keyword, qurik, pageSize);
        final String selectSql = sqlMap.get("selectSql");
        final String countSql = sqlMap.get("countSql");
        Log.d(TAG, selectSql + "                   =========   " + countSql);
        return Observable.defer(new Func0<Observable<PagerResultResource4GlobalVoX>>() {
                    @Override
                    public Observable<PagerResultResource4GlobalVoX> call() {
                        PagerResultResource4GlobalVoX result = new PagerResultResource4GlobalVoX();
                        // The total comes from a separate count query, so it can differ from the
                        // number of items on this page.
                        result.setTotal(searchCount(countSql));
                        // Runs the page query and then wraps keyword matches in mark tags.
                        result.setItems(searchResultHightLight(searchResult(selectSql), keyword));
                        return Observable.just(result);
                    }
                }
        ).subscribeOn(SchedulerFactory.getIoScheduler());
    }


    /**
     * Returns two SQL texts under the keys selectSql and countSql. Both share one WHERE clause, so
     * the count matches the set being paged.
     */
    @Deprecated
    private Map<String, String> searchSqlCreate(String keyword, int qurik, final int pageSize) {
        Map<String, String> sqlMap = new HashMap<String, String>();

        String temp = getLikeWord(keyword, true);

        //排序condition
        StringBuffer orderCondition = new StringBuffer();
        // Rank expression: a title match ranks 1, otherwise remark 2, otherwise description 3,
        // else 4. It is selected as rankidex and reused for ordering, so title hits come first.
        orderCondition.append(" (case ");
        orderCondition.append("when t.title like ").append(temp).append(" escape '/' then 1 ");
        orderCondition.append("when t.extra_remark  like ").append(temp).append(" escape '/' then 2 ");
        orderCondition.append("when t.description like ").append(temp).append(" escape '/' then 3 ");
        orderCondition.append("else 4 end)");

        //过滤条件condition
        StringBuffer whereCondition = new StringBuffer();
        whereCondition.append(" where ");
        whereCondition.append("t.title like ").append(temp).append(" escape '/'");
        whereCondition.append(" or t.extra_remark like ").append(temp).append(" escape '/'");
        whereCondition.append(" or t.description like").append(temp);

        //sql
        StringBuffer sqlBuffer = new StringBuffer();
        // LIMIT pageSize OFFSET qurik selects one page. For example, pageSize 10 with qurik 20
        // returns ranked rows 21 to 30.
        sqlBuffer.append("select ").append(orderCondition).append(" as rankidex , t.* from t_search_table as t ")
                .append(whereCondition).append(" order by ").append(orderCondition).append("ASC").append(" LIMIT ").append(pageSize).append(" OFFSET ").append(qurik);
        sqlMap.put("selectSql", sqlBuffer.toString());

        //查询条数
        StringBuffer buffer = new StringBuffer();
        buffer.append("select ");
        buffer.append(" count(*) ");
        buffer.append("from ");
        buffer.append(" t_search_table ");
        buffer.append(" as t ");
        buffer.append(whereCondition);
        // The count query reuses the same whereCondition buffer without the rank or limit.
        sqlMap.put("countSql", buffer.toString());
        return sqlMap;
    }

    /**
     * Deferred, so the query and highlighting run on the IO scheduler at subscription. Only the
     * items are set on the result.
     */
    public Observable<PagerResultResource4GlobalVoX> searchRevision(String keyword, int qurik, final int pageSize, String groupCode, final String[] fields) {
        return Observable.defer(new Func0<Observable<PagerResultResource4GlobalVoX>>() {
                    @Override
                    public Observable<PagerResultResource4GlobalVoX> call() {
                        PagerResultResource4GlobalVoX result = new PagerResultResource4GlobalVoX();
                        List<Resource4GlobalVo> voList = searchResult(keyword, qurik, pageSize, groupCode, fields);
                        result.setItems(searchResultHighLight(voList, keyword, fields));
                        return Observable.just(result);
                    }
                }
        ).subscribeOn(SchedulerFactory.getIoScheduler());
    }

    /**
     * A null fields array makes both the query and the highlighting use title, remark and
     * description.
     */
    public Observable<PagerResultResource4GlobalVoX> searchRevision(String keyword, int qurik, final int pageSize, String groupCode) {
        return searchRevision(keyword, qurik, pageSize, groupCode, null);
    }

    /**
     * 查询sql
     *
     * @param keyword  搜索关键词
     * @param qurik    偏移量
     * @param pageSize 每页最大条数
     */
    @Deprecated
    public String searchSqlRevisionCreate(String keyword, int qurik, final int pageSize, String groupCode, String[] fields) {
        //like查询条件
        String temp = getLikeWord(keyword, true);

        // When groupCode is null this gives the text 'null', but the value is appended only when
        // groupCode is not blank.
        String groupCodeEq = "'" + (groupCode == null ? null : groupCode.replace("'", "''")) + "'";

        //排序condition
        StringBuffer orderCondition = new StringBuffer();
        // Field j ranks j+1 and non-matches rank fields.length+1. For example, [description,
        // title] ranks description hits 1, title hits 2 and others 3.
        if (null != fields && fields.length != 0) {
            orderCondition.append(" (case ");
            for (int j = 0; j < fields.length; j++) {
                String propertyField = getField(fields[j]);
                orderCondition.append("when t.").append(propertyField).append(" like ").append(temp).append(" escape '/' then ").append(j + 1).append(" ");
            }
            orderCondition.append("else ").append(fields.length + 1).append(" end)");
        } else {
            orderCondition.append(" (case ");
            orderCondition.append("when t.title like ").append(temp).append(" escape '/' then 1 ");
            orderCondition.append("when t.extra_remark  like ").append(temp).append(" escape '/' then 2 ");
            orderCondition.append("when t.description like ").append(temp).append(" escape '/' then 3 ");
            orderCondition.append("else 4 end)");
        }

        //过滤条件condition
        StringBuffer whereCondition = new StringBuffer();

        // A row matches if any listed field contains the keyword.
        if (null != fields && fields.length != 0) {
            whereCondition.append(" where (");
            for (int i = 0; i < fields.length; i++) {
                String propertyField = getField(fields[i]);
                whereCondition.append("t.").append(propertyField).append(" like ").append(temp).append(" escape '/'");
                if (i < fields.length - 1) {
                    whereCondition.append(" or ");
                }
            }
            whereCondition.append(")");
        } else {
            whereCondition.append(" where (");
            whereCondition.append("t.title like ").append(temp).append(" escape '/'");
            whereCondition.append(" or t.extra_remark like ").append(temp).append(" escape '/'");
            whereCondition.append(" or t.description like").append(temp).append(" escape '/'");
            whereCondition.append(")");
        }


        // Without a group code, rows from every group are searched.
        if (!StringUtil.isBlank(groupCode)) {
            whereCondition.append("and t.group_code==").append(groupCodeEq);
        }


        //语言
        String language = ResourceUtil.getLanguage();
        whereCondition = whereCondition.append("and t.language=").append("'" + language + "'");

        //sql
        StringBuffer sqlBuffer = new StringBuffer();
        // Ordered by the rank expression, then limited to pageSize rows starting at offset qurik.
        sqlBuffer.append("select ")
                .append(orderCondition).append(" as rankidex , t.* from t_search_table as t ")
                .append(whereCondition).append(" order by ").append(orderCondition).append("ASC").append(" LIMIT ").append(pageSize).append(" OFFSET ").append(qurik);
        return sqlBuffer.toString();
    }

    @Deprecated
    private String searchSqlRevisionCreate(String keyword, int qurik, final int pageSize, String groupCode) {
        return searchSqlRevisionCreate(keyword, qurik, pageSize, groupCode, null);
    }

    /**
     * Wraps each keyword in turn in title, description and remark. It relies on every item having
     * an extra, which cursorToDataList always provides.
     */
    private List<Resource4GlobalVo> searchResultHightLight(List<Resource4GlobalVo> voList, List<String> keywords) {
        //高亮关键字
        for (int i = 0; i < voList.size(); i++) {
            Resource4GlobalVo vo = voList.get(i);
            for (int j = 0; j < keywords.size(); j++) {
                vo.setTitle(addHightLightIfMatch(vo.getTitle(), keywords.get(j)));
                vo.setDescription(addHightLightIfMatch(vo.getDescription(), keywords.get(j)));
                vo.getExtra().setRemark(addHightLightIfMatch(vo.getExtra().getRemark(), keywords.get(j)));
            }
        }

        return voList;
    }

    /**
     * Highlights only the fields named by property: "title", "description" or "remark". Other
     * names such as "period" are ignored, and a null or empty array highlights all three.
     */
    private List<Resource4GlobalVo> searchResultHighLight(List<Resource4GlobalVo> voList, String keyword, String[] fields) {
        //高亮关键字
        for (int i = 0; i < voList.size(); i++) {
            Resource4GlobalVo vo = voList.get(i);
            if (null != fields && fields.length !=0) {
                if (ArrayUtils.contains(fields, "title")) {
                    vo.setTitle(addHightLightIfMatch(vo.getTitle(), keyword));
                }
                if (ArrayUtils.contains(fields, "description")) {
                    vo.setDescription(addHightLightIfMatch(vo.getDescription(), keyword));
                }
                if (ArrayUtils.contains(fields, "remark")) {
                    vo.getExtra().setRemark(addHightLightIfMatch(vo.getExtra().getRemark(), keyword));
                }
            } else {
                vo.setTitle(addHightLightIfMatch(vo.getTitle(), keyword));
                vo.setDescription(addHightLightIfMatch(vo.getDescription(), keyword));
                vo.getExtra().setRemark(addHightLightIfMatch(vo.getExtra().getRemark(), keyword));
            }
        }

        return voList;
    }

    /**
     * Passing null for fields makes searchResultHighLight highlight title, description and remark.
     */
    private List<Resource4GlobalVo> searchResultHightLight(List<Resource4GlobalVo> voList, String keyword) {
        return searchResultHighLight(voList, keyword, null);
    }

    /**
     * String.replace is literal and case-sensitive and replaces every occurrence. For example,
     * "java and Java" with "Java" becomes "java and <mark>Java</mark>". Null or empty input comes
     * back unchanged.
     */
    private String addHightLightIfMatch(String affectString, String keyWord) {
        String rs = affectString;
        if (TextUtils.isEmpty(affectString)) {
            return rs;
        }
        rs = affectString.replace(keyWord, "<mark>" + keyWord + "</mark>");
        return rs;
    }

    /**
     * Returns the first column of the first row of caller-built SQL, or 0 for a null cursor, no
     * rows or any exception.
     */
    @Deprecated
    private synchronized int searchCount(String sqlCount) {
        searchDb = helper.getReadableDatabase();
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = PlutoSqliteInstrumentation.rawQuery(searchDb, sqlCount, null);
            if (null == cursor) {
                return 0;
            }
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            } else {
                count = 0;
            }

            PlutoSqliteInstrumentation.cursorClose(cursor);
        } catch (Exception e) {
            e.printStackTrace();
            Ln.e(TAG, "searchCount" + e.getMessage());
        } finally {
            try {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Ln.e(TAG, "searchCount" + e.getMessage());
            }
        }

        return count;
    }

    /**
     * Uses the shared readable handle and the current locale, then delegates.
     */
    public List<Resource4GlobalVo> searchResult(String keyword, int qurik, final int pageSize, String groupCode, String[] fields) {
        return searchResult(helper.getReadableDatabase(), keyword, qurik, pageSize, groupCode, fields, ResourceUtil.getLanguage());
    }

    /**
     * Returns one ranked page of rows in a single group. Any throwable, including failing to bind
     * a null groupCode, gives an empty list.
     */
    public List<Resource4GlobalVo> searchResult(SQLiteDatabase db, String keyword, int qurik, final int pageSize, String groupCode, String[] fields, String language) {
        Cursor cursor = null;
        List<Resource4GlobalVo> list = new ArrayList<>();
        try {
            //like查询条件
            String temp = getLikeWord(keyword, true);

            //排序condition
            StringBuilder orderCondition = new StringBuilder();
            // Reassigning the parameter leaves the caller's array untouched. searchRevision
            // applies the same default when it highlights.
            if (null == fields || fields.length == 0) {
                fields = new String[]{"title", "remark", "description"};
            }
            // The rank text uses the quoted pattern, because it becomes part of a selected column
            // expression rather than a bound argument.
            orderCondition.append(OrderConditionUtils.getOrderCondition("t", fields, temp, groupCode));

            //查询条件
            String table = TABLE_DATA_NAME + " as " + "t";
            // The rank expression is selected as rankidex so orderBy can refer to it by name.
            String[] columns = new String[]{orderCondition.toString() + " as rankidex", "t" + ".*"};
            StringBuilder conditions = new StringBuilder();
            conditions.append("t");
            conditions.append(".language=? And ");
            conditions.append("t");
            conditions.append(".group_code=? And (");
            for (int i = 0; i < fields.length; i++) {
                String propertyField = getField(fields[i]);
                conditions.append("t").append(".").append(propertyField).append(" like ? escape '/'");
                if (i < fields.length - 1) {
                    conditions.append(" or ");
                }
            }
            conditions.append(")");
            String selection = conditions.toString();
            // Two fixed arguments, language and group code, followed by one like pattern per
            // field. The default three fields therefore give five arguments.
            String[] selectionArgs = new String[fields.length + 2];
            selectionArgs[0] = language;
            selectionArgs[1] = groupCode;
            for (int j = 2; j < selectionArgs.length; j++) {
                // The unquoted pattern is bound here. In this mode a quote is escaped as /'
                // instead of being doubled.
                selectionArgs[j] = getLikeWord(keyword, false);
            }
            String groupBy = null;
            String having = null;
            String orderBy = "rankidex";
            // SQLite reads "LIMIT a,b" as offset a and count b. For example, qurik 20 and pageSize
            // 10 give "20,10", returning rows 21 to 30.
            String limitLocks = qurik + "," + pageSize;

            //日志
            StringBuilder logStringBuilder = new StringBuilder();
            logStringBuilder.append("searchResult条件：").append("\n");
            logStringBuilder.append("table：").append(table).append("\n");
            logStringBuilder.append("columns：").append(ArrayUtils.arrayToString(columns)).append("\n");
            logStringBuilder.append("selection：").append(selection).append("\n");
            logStringBuilder.append("selectionArgs：").append(ArrayUtils.arrayToString(selectionArgs)).append("\n");
            logStringBuilder.append("groupBy：").append(groupBy).append("\n");
            logStringBuilder.append("having：").append(having).append("\n");
            logStringBuilder.append("orderBy：").append(orderBy).append("\n");
            logStringBuilder.append("limit：").append(limitLocks).append("\n");
            LogHandler.w(TAG, logStringBuilder.toString());

            cursor = PlutoSqliteInstrumentation.query(db, table, columns, selection, selectionArgs, groupBy, having, orderBy, limitLocks);
            List<Resource4GlobalVo> rsList = cursorToDataList(cursor);
            list.addAll(rsList);
        } catch (Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "searchResult出错了，" + e.getMessage());
        } finally {
            try {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogHandler.e(TAG, "searchResult cursor close 出错，" + e.getMessage());
            }
        }

        return list;
    }

    /**
     * Maps rows to items by column name and always sets an extra built from period, remark and
     * unit count. Group fields and fts_content are not read back.
     */
    private List<Resource4GlobalVo> cursorToDataList(Cursor cursor) {
        List<Resource4GlobalVo> voList = new ArrayList<>();
        if (null == cursor) {
            LogHandler.w(TAG, "searchResult cursor = null");
            return voList;
        }
        while (cursor.moveToNext()) {
            Resource4GlobalVo item = new Resource4GlobalVo();
            item.setCoverUrl(cursor.getString(cursor.getColumnIndex("cover_url")));
            item.setUnitId(cursor.getString(cursor.getColumnIndex("unit_id")));
            item.setResourceType(cursor.getString(cursor.getColumnIndex("resource_type")));
            item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            String period = cursor.getString(cursor.getColumnIndex("extra_period"));
            String remark = cursor.getString(cursor.getColumnIndex("extra_remark"));
            String unitCount = cursor.getString(cursor.getColumnIndex("unit_count"));
            Resource4GlobalExtra extra = new Resource4GlobalExtra(period, remark);
            extra.setUnitCount(unitCount);
            item.setExtra(extra);
            item.setMobileUrl(cursor.getString(cursor.getColumnIndex("mobile_url")));
            // user_count is read as an int, matching how saveData stored it.
            item.setUserCount(cursor.getInt(cursor.getColumnIndex("user_count")));
            item.setDescription(cursor.getString(cursor.getColumnIndex("description")));

            voList.add(item);
        }
        PlutoSqliteInstrumentation.cursorClose(cursor);
        return voList;
    }

    /**
     * Runs caller-built SQL and maps rows in the same way as cursorToDataList.
     */
    @Deprecated
    private List<Resource4GlobalVo> searchResult(String sql) {
        searchDb = helper.getReadableDatabase();
        Cursor cursor = null;
        List<Resource4GlobalVo> list = new ArrayList<>();
        try {
            cursor = PlutoSqliteInstrumentation.rawQuery(searchDb, sql.toString(), null);
            if (null == cursor) {
                return list;
            }
            while (cursor.moveToNext()) {
                Resource4GlobalVo item = new Resource4GlobalVo();
                item.setCoverUrl(cursor.getString(cursor.getColumnIndex("cover_url")));
                item.setUnitId(cursor.getString(cursor.getColumnIndex("unit_id")));
                item.setResourceType(cursor.getString(cursor.getColumnIndex("resource_type")));
                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                String period = cursor.getString(cursor.getColumnIndex("extra_period"));
                String remark = cursor.getString(cursor.getColumnIndex("extra_remark"));
                String unitCount = cursor.getString(cursor.getColumnIndex("unit_count"));
                Resource4GlobalExtra extra = new Resource4GlobalExtra(period, remark);
                extra.setUnitCount(unitCount);
                item.setExtra(extra);
                item.setMobileUrl(cursor.getString(cursor.getColumnIndex("mobile_url")));
                item.setUserCount(cursor.getInt(cursor.getColumnIndex("user_count")));
                item.setDescription(cursor.getString(cursor.getColumnIndex("description")));

                list.add(item);
            }
            PlutoSqliteInstrumentation.cursorClose(cursor);
        } catch (Exception e) {
            e.printStackTrace();
            Ln.e(TAG, "searchResult" + e.getMessage());
        } finally {
            try {
                if (cursor != null) {
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Ln.e(TAG, "searchResult" + e.getMessage());
            }
        }
        return list;
    }

    /**
     * Inserts through one compiled statement reused for every row. An exception is logged and not
     * rethrown, and with no setTransactionSuccessful the whole batch rolls back.
     */
    @Deprecated
    public void saveAll(List<Resource4GlobalVo> models) {
        searchDb = helper.getWritableDatabase();
        // The fifteen ? marks bind by position in the order of the column list, which the bind
        // indexes 1 to 15 below follow.
        SQLiteStatement sqLiteStatement = searchDb.compileStatement("insert into t_search_table(unit_id" +
                ",resource_type" +
                ",title" +
                ",cover_url" +
                ",user_count" +
                ",extra_period" +
                ",extra_remark" +
                ",mobile_url" +
                ",fts_content" +
                ",description" +
                ",unit_count" +
                ",group_code" +
                ",group_type_title" +
                ",group_sort_number" +
                ",language" +
                ") " +
                "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        searchDb.beginTransaction();
        try {
            for (Resource4GlobalVo item : models) {
                sqLiteStatement.bindString(1, getNotNullStr(item.getUnitId()));//资源ID
                sqLiteStatement.bindString(2, getNotNullStr(item.getResourceType()));//资源维度
                sqLiteStatement.bindString(3, getNotNullStr(item.getTitle()));//标题
                sqLiteStatement.bindString(4, getNotNullStr(item.getCoverUrl()));//封面地址
                // The user count is bound as a long to match the numeric column.
                sqLiteStatement.bindLong(5, item.getUserCount());//学习人数
                sqLiteStatement.bindString(6, getNotNullStr(item.getExtra() != null ? item.getExtra().getPeriod() : ""));//开课时间
                sqLiteStatement.bindString(7, getNotNullStr(item.getExtra() != null ? item.getExtra().getRemark() : ""));//备注
                sqLiteStatement.bindString(8, getNotNullStr(item.getMobileUrl()));//移动端地址
                sqLiteStatement.bindString(9, getNotNullStr(item.getFts_content()));//分词结果
                sqLiteStatement.bindString(10, getNotNullStr(item.getDescription()));//描述
                sqLiteStatement.bindString(11, getNotNullStr((item.getExtra() != null ? item.getExtra().getUnitCount() : "")));//单元数量
                sqLiteStatement.bindString(12, getNotNullStr(item.getGroupCode()));//分组编码
                sqLiteStatement.bindString(13, getNotNullStr(item.getGroupTypeTitle()));//分组模块名称
                sqLiteStatement.bindString(14, getNotNullStr(item.getGroupSortNumber()));//分组排序
                // Language is read again for every row, unlike deleteOldDataAndSaveDataAnd, which
                // reads it once.
                sqLiteStatement.bindString(15, getNotNullStr(ResourceUtil.getLanguage()));
                long last = sqLiteStatement.executeInsert();
                Log.e("batchSaveSearchData", "Insert成功" + last);
            }

            searchDb.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("batchSaveSearchData", e.getMessage());
        } finally {
            // The transaction ends before the statement is closed, and both run even after a
            // failure.
            searchDb.endTransaction();
            sqLiteStatement.close();
        }
        Log.e("batchSaveSearchData", "全部Insert成功");
    }

    /**
     * 获取属性对应的字段名
     *
     * @param property 属性名称
     * @return 字段名
     */
    public static String getField(String property) {
        // Maps the property names "remark" and "period" to their extra_ columns; any other name is
        // returned unchanged. A null property throws NullPointerException from the string switch.
        switch (property) {
            case "remark":
                return "extra_remark";
            case "period":
                return "extra_period";
        }
        // The result is written directly into SQL text, so the caller must pass a real column
        // name.
        return property;
    }

    /**
     * 获取like检索词
     */
    public String getLikeWord(String keyword, boolean hasQuotes) {
        //转义
        keyword = keyword.replace("/", "//");
        // Slashes are doubled before any other escape is added, so the escape slashes inserted
        // next are not doubled again. keyword must be non-null.
        String fixKey = keyword;
        // Quoted mode doubles single quotes for an SQL literal. For example, "it's" gives
        // '%it''s%'.
        if (hasQuotes) {
            fixKey = keyword.replace("'", "''");
        } else {
            // Bound mode escapes the quote with /, so "it's" gives %it/'s%, and /' matches a
            // single quote under escape '/'.
            fixKey = keyword.replace("'", "/'");
        }
        // Each special character is prefixed with /, so under escape '/' it matches literally. For
        // example, "50%_a" becomes "50/%/_a".
        fixKey = fixKey.replace("[", "/[").replace("]", "/]")
                .replace("%", "/%").replace("&", "/&")
                .replace("_", "/_").replace("(", "/(").replace(")", "/)");
        // Wrapping in % on both sides matches the keyword anywhere in the column.
        if (hasQuotes) {
            return "'%" + fixKey + "%'";
        } else {
            return "%" + fixKey + "%";
        }
    }

    /**
     * Maps null to an empty string, because SQLiteStatement.bindString rejects null values.
     */
    public String getNotNullStr(String val) {
        return null == val ? "" : val;
    }
}
