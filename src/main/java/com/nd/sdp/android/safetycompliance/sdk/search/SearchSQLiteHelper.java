/*
 * Keeps a local SQLite copy of search resources fetched over HTTP and answers tab and list
 * searches against it, with every row scoped to the current app accept-language.
 * pullAndSaveSearchData replaces the current language's rows with items parsed from each URL's
 * JSON array. updateSearchList fills in library names on rows already stored. searchTab and
 * searchList build parameterized WHERE clauses from the same group, library and keyword filters.
 * The table is created by createXSearchTable at the start of each of the four data methods instead
 * of in onCreate, and the cursor helpers turn query results into value objects, with searchList
 * also ranking rows by which fields matched and wrapping keyword hits in mark tags.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchSQLiteHelper extends SQLiteOpenHelper {
    private static final String TAG = "SearchSQLiteHelper";

    public SearchSQLiteHelper(Context context) {
        // Version 1 is passed with no upgrade logic, so the schema lives entirely in
        // createXSearchTable rather than in onCreate or onUpgrade.
        super(context, DB_NAME, null, 1);
        PlutoSqliteInstrumentation.execSQL(this.getReadableDatabase(), "PRAGMA case_sensitive_like=ON;");
        PlutoSqliteInstrumentation.execSQL(this.getWritableDatabase(), "PRAGMA case_sensitive_like=ON;");
    }

    /**
     * Left empty because the table is created on demand by createXSearchTable before each read or
     * write.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Describes the single table as a map from column name to SQL type; apart from the SID key
     * every value, including counts and sort numbers, is stored as text, which is why those
     * columns are cast or parsed when read.
     */
    private void createXSearchTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A HashMap gives no defined column order, so nothing here depends on column position;
        // every read looks columns up by name through getColumnIndex.
        Map<String, String> createColumns = new HashMap<>();
        createColumns.put("SID", "integer primary key autoincrement");
        createColumns.put("unit_id", "text");
        createColumns.put("resource_type", "text");
        createColumns.put("title", "text");
        createColumns.put("cover_url", "text");
        createColumns.put("description", "text");
        createColumns.put("user_count", "text");
        createColumns.put("extra_period", "text");
        createColumns.put("extra_remark", "text");
        createColumns.put("extra_unit_count", "text");
        createColumns.put("web_url", "text");
        createColumns.put("mobile_url", "text");
        createColumns.put("group_code", "text");
        createColumns.put("group_type_title", "text");
        createColumns.put("group_sort_number", "text");
        createColumns.put("language", "text");
        createColumns.put("library_id", "text");
        createColumns.put("library_name", "text");
        SearchDbUtils.createTable(db, SEARCH_DATA_TABLE, createColumns);
    }

    /**
     * All work runs in one transaction, so the delete and all inserts commit together. An
     * exception from searchHttp.get is outside the inner catch, so it skips
     * setTransactionSuccessful and rolls back the delete as well, leaving the old rows in place; a
     * JSON error only ends processing of that one URL's response.
     */
    public void pullAndSaveSearchData(String[] searchUrls, ISearchHttp searchHttp) throws Throwable {
        LogHandler.w(TAG, "pullAndSaveSearchData, urls=" + Arrays.toString(searchUrls));
        createXSearchTable();
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // Only rows tagged with the current accept-language are deleted before re-inserting, so
        // rows stored for other languages survive a refresh.
        try {

        //先删除已经存在的language的数据
        SearchDbUtils.delete(db, SEARCH_DATA_TABLE, "language=?"//language
                , new String[]{ClientResourceUtils.getAppMafAcceptLanguage()});//language

        //遍历urls请求义卷列表数据
        if (searchUrls != null && searchUrls.length != 0) {
            // Null or empty entries are skipped; URLs are fetched one at a time in array order and
            // their items are appended in that order, each getting a new autoincrement SID.
            for (String url : searchUrls) {
                if (!TextUtils.isEmpty(url)) {
                    String data = searchHttp.get(url, null);
                    LogHandler.w(TAG, "pullAndSaveSearchData, data=" + data);
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            // The response must parse as a JSON array of objects; if it does not,
                            // or position i is not an object, the exception lands in the catch
                            // below, and items already inserted from this URL stay in the
                            // transaction.
                            JSONArray jsonArray = new JSONArray(data);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = jsonArray.getJSONObject(i);
                                // A missing or non-object extra is replaced by an empty object, so
                                // the three extra_ columns fall back to "" like any other absent
                                // key.
                                JSONObject extra = item.optJSONObject("extra");
                                if (extra == null) {
                                    extra = new JSONObject();
                                }

                                ContentValues values = new ContentValues();
                                // isNull is true both for an absent key and an explicit JSON null,
                                // and objToString turns that null into "", so no column here is
                                // stored as SQL NULL; other values are stringified, e.g. a numeric
                                // user_count 12 is stored as "12".
                                values.put("unit_id", objToString(item.isNull("unit_id") ? null : item.opt("unit_id")));//unit_id
                                values.put("resource_type", objToString(item.isNull("resource_type") ? null : item.opt("resource_type")));//resource_type
                                values.put("title", objToString(item.isNull("title") ? null : item.opt("title")));//title
                                values.put("cover_url", objToString(item.isNull("cover_url") ? null : item.opt("cover_url")));//cover_url
                                values.put("description", objToString(item.isNull("description") ? null : item.opt("description")));//description
                                values.put("user_count", objToString(item.isNull("user_count") ? null : item.opt("user_count")));//user_count
                                values.put("extra_period", objToString(extra.isNull("period") ? null : extra.opt("period")));//extra->period
                                values.put("extra_remark", objToString(extra.isNull("remark") ? null : extra.opt("remark")));//extra->remark
                                values.put("extra_unit_count", objToString(extra.isNull("unit_count") ? null : extra.opt("unit_count")));//extra->unit_count
                                values.put("web_url", objToString(item.isNull("web_url") ? null : item.opt("web_url")));//web_url
                                values.put("mobile_url", objToString(item.isNull("mobile_url") ? null : item.opt("mobile_url")));//mobile_url
                                values.put("group_code", objToString(item.isNull("group_code") ? null : item.opt("group_code")));//group_code
                                values.put("group_type_title", objToString(item.isNull("group_type_title") ? null : item.opt("group_type_title")));//group_type_title
                                values.put("group_sort_number", objToString(item.isNull("group_sort_number") ? null : item.opt("group_sort_number")));//group_sort_number
                                values.put("library_id", objToString(item.isNull("library_id") ? null : item.opt("library_id")));//library_id
                                // library_name starts empty and is filled later by
                                // updateSearchList, matched by library_id.
                                values.put("library_name", "");//library_name
                                // Each row is tagged with the accept-language so the language=?
                                // filters in the delete, the searches and the updates can find it.
                                values.put("language", objToString(ClientResourceUtils.getAppMafAcceptLanguage()));//language
                                SearchDbUtils.insert(db, SEARCH_DATA_TABLE, values);
                            }
                        } catch (Throwable e) {
                            // Parse failures are swallowed here so one malformed response does not
                            // stop the remaining URLs or the final commit.
                            e.printStackTrace();
                            LogHandler.w(TAG, "pullAndSaveSearchData error, " + e);
                        }
                    }
                }
            }
            LogHandler.w(TAG, "pullAndSaveSearchData end");
        } else {
            LogHandler.w(TAG, "pullAndSaveSearchData, urls is empty");
        }
        // Reached only when no exception escaped; without it endTransaction would roll back every
        // change made above.
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Produces one entry per group_code with its row count. The filter is language=? AND (any
     * listed group code) AND (any listed library id) AND (keyword in any search field), each
     * parenthesized part added only when its input is non-empty; e.g. group codes {a,b} with no
     * library ids or keyword give "language=? and (group_code=? or group_code=?)" with args [lang,
     * a, b].
     */
    public List<IAppGlobalResourceTypeVo> searchTab(ISearchTabRequest request) {
        createXSearchTable();
        SQLiteDatabase db = this.getWritableDatabase();
        String[] columns = new String[]{"group_code", "group_type_title", "COUNT(*) as count"};
        StringBuilder where = new StringBuilder();
        where.append("language=?");
        List<String> whereArgList = new ArrayList<>();
        whereArgList.add(ClientResourceUtils.getAppMafAcceptLanguage());
        if (request.getGroupCodes() != null && request.getGroupCodes().length > 0) {
            where.append(" and (");
            for (int i = 0; i < request.getGroupCodes().length; i++) {
                String item = request.getGroupCodes()[i];
                if (i > 0) {
                    where.append(" or ");
                }
                where.append("group_code");
                where.append("=?");
                whereArgList.add(item);
            }
            where.append(")");
        }

        if (request.getLibraryIds() != null && request.getLibraryIds().length > 0) {
            where.append(" and (");
            for (int i = 0; i < request.getLibraryIds().length; i++) {
                String item = request.getLibraryIds()[i];
                if (i > 0) {
                    where.append(" or ");
                }
                where.append("library_id");
                where.append("=?");
                whereArgList.add(item);
            }
            where.append(")");
        }

        if (!TextUtils.isEmpty(request.getKeyword())) {
            String[] searchFields = request.getSearchFields();
            if (searchFields == null || searchFields.length == 0) {
                // Without explicit fields the keyword is searched in title, remark (mapped to
                // extra_remark) and description.
                searchFields = new String[]{"title", "remark", "description"};
            }

            where.append(" and (");
            for (int i = 0; i < searchFields.length; i++) {
                String item = searchFields[i];
                if (i > 0) {
                    where.append(" or ");
                }
                where.append(convertField(item));
                where.append(" like ? escape '/'");
                // The same escaped %keyword% pattern is bound once per field, so the argument
                // order matches the ? placeholders appended in this loop.
                whereArgList.add(convertLikeWord(request.getKeyword(), false));
            }
            where.append(")");
        }

        String[] selectionArgs = new String[whereArgList.size()];
        whereArgList.toArray(selectionArgs);

        LogHandler.w(TAG, "searchTab"
                + "\ncolumns=" + Arrays.toString(columns)
                + "\nselection=" + where
                + "\nselectionArgs=" + Arrays.toString(selectionArgs)
                + "\ngroupBy=" + "group_code"
                + "\norderBy=" + "group_sort_number");
        // Grouping by group_code makes COUNT(*) count rows per group, and group_type_title comes
        // from one of the group's rows. group_sort_number is text, so it is cast to INTEGER for
        // ordering; as text "10" would sort before "2".
        Cursor cursor = SearchDbUtils.query(db, SEARCH_DATA_TABLE,
                columns,//group_code, type_title, count
                where.toString(),//language and inputWhereArg1, inputWhereArg2
                selectionArgs,
                "group_code",//group by group_code
                "CAST(group_sort_number AS INTEGER)",//order by group_sort_number
                null,
                null);
        // A null cursor yields a null list rather than an empty one.
        List<IAppGlobalResourceTypeVo> result = cursorToAppGlobalResourceTypeVoList(cursor);

        LogHandler.w(TAG, "searchTab, result=" + result);
        return result;
    }

    /**
     * Returns one page of full rows without grouping; when a keyword is given it also orders rows
     * by which search fields matched and passes the same field list on for highlighting.
     */
    public IPagerResultResource4GlobalVo searchList(ISearchListRequest request) {
        createXSearchTable();
        SQLiteDatabase db = this.getWritableDatabase();
        String[] columns = new String[]{"*"};
        StringBuilder where = new StringBuilder();
        where.append("language=?");
        List<String> whereArgList = new ArrayList<>();
        whereArgList.add(ClientResourceUtils.getAppMafAcceptLanguage());
        if (request.getGroupCodes() != null && request.getGroupCodes().length > 0) {
            where.append(" and (");
            for (int i = 0; i < request.getGroupCodes().length; i++) {
                String item = request.getGroupCodes()[i];
                if (i > 0) {
                    where.append(" or ");
                }
                where.append("group_code");
                where.append("=?");
                whereArgList.add(item);
            }
            where.append(")");
        }

        if (request.getLibraryIds() != null && request.getLibraryIds().length > 0) {
            where.append(" and (");
            for (int i = 0; i < request.getLibraryIds().length; i++) {
                String item = request.getLibraryIds()[i];
                if (i > 0) {
                    where.append(" or ");
                }
                where.append("library_id");
                where.append("=?");
                whereArgList.add(item);
            }
            where.append(")");
        }
        String[] searchFields = request.getSearchFields();
        // highLightFields serves both as the keyword search fields and as the highlight list,
        // defaulting to title, remark and description.
        String[] highLightFields = searchFields != null && searchFields.length != 0 ? searchFields : new String[]{"title", "remark", "description"};

        StringBuilder orderBy = new StringBuilder();
        if (!TextUtils.isEmpty(request.getKeyword())) {
            where.append(" and (");
            for (int i = 0; i < highLightFields.length; i++) {
                String item = highLightFields[i];
                if (i > 0) {
                    where.append(" or ");
                }
                where.append(convertField(item));
                where.append(" like ? escape '/'");
                whereArgList.add(convertLikeWord(request.getKeyword(), false));
            }
            where.append(")");

            //按关键字命中的字段组合排序，排在前面的搜索字段优先级更高
            orderBy.append("(case");
            // With n fields there are 2^n - 1 non-empty match combinations, each a bitmask;
            // ignorePow is the all-fields mask, e.g. 7 for three fields.
            int ignorePow = (1 << highLightFields.length) - 1;
            for (int i = 0; i < ignorePow; i++) {
                // mi counts down from the all-fields mask to 1, so combinations are tested in
                // descending mask order and the CASE returns the rank of the first one that holds.
                int mi = ignorePow - i;
                StringBuilder whenWhere = new StringBuilder();
                for (int j = 0; j < highLightFields.length; j++) {
                    int pow = 1 << j;
                    // Bit j stands for field n-j-1, so the highest bit is the first field. With
                    // title, remark, description: mask 7 (all) ranks 1, 6 (title, remark) 2, 5
                    // (title, description) 3, 4 (title) 4, 3 (remark, description) 5, 2 (remark)
                    // 6, 1 (description) 7, so any title match sorts before every row without one.
                    if ((pow & mi) == pow) {
                        if (whenWhere.length() != 0) {
                            whenWhere.append(" and ");
                        }
                        whenWhere.append(convertField(highLightFields[highLightFields.length - j - 1]));
                        whenWhere.append(" like ");
                        // Here the keyword is inlined as a quoted SQL literal (sqValueMode true)
                        // because the ORDER BY string is passed without selection arguments.
                        whenWhere.append(convertLikeWord(request.getKeyword(), true));
                        whenWhere.append(" escape '/'");
                    }
                }
                orderBy.append(" when ");
                orderBy.append(whenWhere);
                orderBy.append(" then ");
                orderBy.append(i + 1);

            }
            orderBy.append(" else ");
            // The else branch gives rank 2^n, e.g. 8 for three fields.
            orderBy.append(ignorePow + 1);
            orderBy.append(" end)");
        }

        String[] selectionArgs = new String[whereArgList.size()];
        whereArgList.toArray(selectionArgs);
        // pageNo is zero-based: pageSize 20 and pageNo 2 give offset 40 and limit 20, i.e. rows 41
        // to 60.
        String offset = String.valueOf(request.getPageSize() * request.getPageNo());
        String limit = String.valueOf(request.getPageSize());
        LogHandler.w(TAG, "searchList"
                + "\ncolumns=" + Arrays.toString(columns)
                + "\nselection=" + where
                + "\nselectionArgs=" + Arrays.toString(selectionArgs)
                + "\norderBy=" + orderBy
                + "\noffset=" + offset
                + "\nlimit=" + limit);
        // With no keyword orderBy stays empty and null is passed, so row order is left to SQLite.
        Cursor cursor = SearchDbUtils.query(db, SEARCH_DATA_TABLE,
                columns,
                where.toString(),//language and inputWhereArg1, inputWhereArg2
                selectionArgs,
                null,
                orderBy.length() == 0 ? null : orderBy.toString(),
                offset,
                limit);
        IPagerResultResource4GlobalVo result = new IPagerResultResource4GlobalVoImpl();
        // The raw keyword, not the escaped pattern, is used for highlighting.
        result.setItems(cursorToResource4GlobalVoList(cursor, request.getKeyword(), highLightFields));
        LogHandler.w(TAG, "searchList, result=" + result);
        return result;
    }

    /**
     * Fills library_name on stored rows of the current language, one UPDATE per map key matched on
     * library_id; returns early on a null request or an empty map. These updates run outside any
     * transaction, so each one stands on its own.
     */
    public void updateSearchList(ISearchUpdateRequest request) {
        if (request == null || request.getLibraryNames() == null || request.getLibraryNames().isEmpty()) {
            LogHandler.w(TAG, "updateSearchList, request is null or request.getLibraryNames is empty");
            return;
        }
        createXSearchTable();
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        for (String libraryId : request.getLibraryNames().keySet()) {
            // The single ContentValues is reused; put replaces the previous name, so each update
            // writes only the current key's value. A library id with no stored rows changes
            // nothing.
            values.put("library_name", request.getLibraryNames().get(objToString(libraryId)));
            SearchDbUtils.update(db, SEARCH_DATA_TABLE, values
                    , "language=? and library_id=?"
                    , new String[]{ClientResourceUtils.getAppMafAcceptLanguage(), libraryId});
        }
    }

    /**
     * Reads group_code, group_type_title and count by name, so the "count" alias in the column
     * list of searchTab must stay as is; the cursor is closed after the last row.
     */
    private List<IAppGlobalResourceTypeVo> cursorToAppGlobalResourceTypeVoList(Cursor cursor) {
        LogHandler.w(TAG, "cursorToAppGlobalResourceTypeVoList, cursor=" + cursor);
        if (cursor == null) {
            return null;
        }
        List<IAppGlobalResourceTypeVo> rtn = new ArrayList<>();
        while (cursor.moveToNext()) {
            IAppGlobalResourceTypeVo item = new IAppGlobalResourceTypeVoImpl();
            item.setGroupCode(cursor.getString(cursor.getColumnIndex("group_code")));
            item.setTitle(cursor.getString(cursor.getColumnIndex("group_type_title")));
            item.setCount(cursor.getInt(cursor.getColumnIndex("count")));
            rtn.add(item);
        }
        PlutoSqliteInstrumentation.cursorClose(cursor);
        return rtn;
    }

    /**
     * Maps each row to an item, moving the three extra_ columns back into an extra map under their
     * JSON names, and wraps keyword hits in mark tags.
     */
    private List<IResource4GlobalVo> cursorToResource4GlobalVoList(Cursor cursor, String keyword, String[] highLightFields) {
        LogHandler.w(TAG, "cursorToResource4GlobalVoList, cursor=" + cursor
                + ",keyword=" + keyword
                + ",highLightFields=" + Arrays.toString(highLightFields));
        if (cursor == null) {
            return null;
        }
        List<IResource4GlobalVo> rtn = new ArrayList<>();
        boolean titleHigh = false;
        boolean remarkHigh = false;
        boolean descriptionHigh = false;
        // Only title, remark and description can be highlighted; other search fields still filter
        // and rank rows, but their values come back unmarked.
        if (highLightFields != null && highLightFields.length > 0) {
            for (String item : highLightFields) {
                if (TextUtils.equals(item, "title")) {
                    titleHigh = true;
                } else if (TextUtils.equals(item, "remark")) {
                    remarkHigh = true;
                } else if (TextUtils.equals(item, "description")) {
                    descriptionHigh = true;
                }
            }
        }
        while (cursor.moveToNext()) {
            IResource4GlobalVo item = new IResource4GlobalVoImpl();
            item.setUnitId(cursor.getString(cursor.getColumnIndex("unit_id")));
            item.setResourceType(cursor.getString(cursor.getColumnIndex("resource_type")));
            item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            item.setCoverUrl(cursor.getString(cursor.getColumnIndex("cover_url")));
            item.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            // user_count is stored as text, so an empty or non-numeric value becomes null here.
            item.setUserCount(stringToInteger(cursor.getString(cursor.getColumnIndex("user_count"))));
            item.setExtra(new HashMap<>());
            item.getExtra().put("period", cursor.getString(cursor.getColumnIndex("extra_period")));
            item.getExtra().put("remark", cursor.getString(cursor.getColumnIndex("extra_remark")));
            item.getExtra().put("unit_count", cursor.getString(cursor.getColumnIndex("extra_unit_count")));
            item.setWebUrl(cursor.getString(cursor.getColumnIndex("web_url")));
            item.setMobileUrl(cursor.getString(cursor.getColumnIndex("mobile_url")));
            item.setLibraryId(cursor.getString(cursor.getColumnIndex("library_id")));
            item.setLibraryName(cursor.getString(cursor.getColumnIndex("library_name")));

            // Highlighting runs after all values are read, so remark is replaced inside the extra
            // map rather than read again from the cursor.
            if (!TextUtils.isEmpty(keyword)) {
                if (titleHigh) {
                    item.setTitle(highLight(item.getTitle(), keyword));
                }
                if (remarkHigh) {
                    item.getExtra().put("remark", highLight((String) item.getExtra().get("remark"), keyword));
                }
                if (descriptionHigh) {
                    item.setDescription(highLight(item.getDescription(), keyword));
                }
            }
            LogHandler.w(TAG, "searchList, item=" + item);
            rtn.add(item);
        }
        PlutoSqliteInstrumentation.cursorClose(cursor);
        return rtn;
    }

    /**
     * Null becomes "", anything else its String.valueOf form, e.g. Boolean true becomes "true".
     */
    private String objToString(Object obj) {
        return obj == null ? "" : String.valueOf(obj);
    }

    /**
     * Returns null for null, "" or non-numeric text, e.g. "12" gives 12 while "" and "1.5" give
     * null; the failure is only printed.
     */
    private Integer stringToInteger(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps request field names to column names: period, unit_count and remark live in
     * extra_-prefixed columns; any other name is double-quoted as an SQL identifier with inner
     * quotes doubled, e.g. title becomes "title".
     */
    private String convertField(String field) {
        switch (field) {
            case "period":
                return "extra_period";
            case "unit_count":
                return "extra_unit_count";
            case "remark":
                return "extra_remark";
            default:
                return "\"" + field.replace("\"", "\"\"") + "\"";
        }
    }


    /**
     * 转义like中的特殊字符（转义符为'/'），并在两端加上%
     * sqValueMode为true时生成可直接拼入sql的带单引号的字符串
     */
    private String convertLikeWord(String word, boolean sqValueMode) {
        // The escape character is doubled first; otherwise the slashes added by the later
        // replacements would themselves be escaped again.
        word = word.replace("/", "//");
        // In literal mode a quote is doubled to survive inside the SQL string; in bound mode it
        // gets the escape prefix instead. Example: keyword 50%_a gives %50/%/_a% when bound, and
        // it's gives '%it''s%' as a literal.
        if (sqValueMode) word = word.replace("'", "''");
        else word = word.replace("'", "/'");
        word = word.replace("[", "/[");
        word = word.replace("]", "/]");
        word = word.replace("%", "/%");
        word = word.replace("&", "/&");
        word = word.replace("_", "/_");
        word = word.replace("(", "/(");
        word = word.replace(")", "/)");
        // The surrounding % wildcards turn the pattern into a substring match.
        if (sqValueMode) word = "'%" + word + "%'";
        else word = "%" + word + "%";
        return word;
    }

    /**
     * Replaces every exact, case-sensitive occurrence, e.g. source "Safe safety" with keyword
     * "safe" becomes "Safe <mark>safe</mark>ty"; an empty source or keyword returns the source
     * unchanged.
     */
    private String highLight(String source, String keyword) {
        return !TextUtils.isEmpty(source) && !TextUtils.isEmpty(keyword) ? source.replace(keyword, "<mark>" + keyword + "</mark>") : source;
    }

    /**
     * Database file name passed to SQLiteOpenHelper in the constructor.
     */
    private static final String DB_NAME = "x_search_db";
    /**
     * The only table read and written by every method here.
     */
    private static final String SEARCH_DATA_TABLE = "search_data_table2";
}
