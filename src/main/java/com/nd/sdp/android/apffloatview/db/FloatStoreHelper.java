/*
 * Persists the float-view records as one JSON array string under a single key in a private
 * SharedPreferences file. A lazily created singleton caches the preferences object and one shared
 * Editor, and init must supply a Context before any read or write can succeed. Without one, reads
 * return an empty list and writes return false. Every read goes through getFloatStoreDatas, which
 * parses the whole string and sorts it. Insert and delete take that list, change it in memory,
 * serialize the whole list again and commit it synchronously. Records are matched only by their
 * trimmed uri.
 */
package com.nd.sdp.android.apffloatview.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 存储帮助类
 */
public class FloatStoreHelper {

    private static final String NAME = "apf_float_store_sp";
    private static final String FLOAT_STORE_LIST = "float_store_list";
    private static final String FLOAT_STORE_TITLE = "float_store_title";
    private static final String FLOAT_STORE_URL = "float_store_url";
    private static final String FLOAT_STORE_DESC = "float_store_desc";
    private static final String FLOAT_STORE_TIME = "float_store_time";
    private static final String FLOAT_STORE_LAST_TIME = "float_store_last_time";
    private static final String TAG = FloatStoreHelper.class.getSimpleName();
    private Context context;
    private SharedPreferences msp;
    /**
     * Volatile so the double-checked locking in instance() never hands out a half-built object to
     * another thread.
     */
    private static volatile FloatStoreHelper mInstance;
    private SharedPreferences.Editor editor;

    /**
     * The unsynchronized first check keeps later calls cheap, and the second check inside the lock
     * stops two threads that both saw null from creating two helpers.
     */
    public static FloatStoreHelper instance() {
        if(mInstance == null) {
            synchronized(FloatStoreHelper.class) {
                if(mInstance == null) {
                    mInstance = new FloatStoreHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * A null context is ignored. Only the first non-null context opens the preferences, and later
     * calls replace the stored context but keep the already opened preferences and editor.
     */
    public void init(Context context) {
        if(context == null) {
            return;
        }
        this.context = context;

        if(msp == null) {
            msp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
            editor = msp.edit();
        }
    }

    /**
     * Reuses the cached editor so every write goes through the same Editor. It is created from the
     * preferences on first use, or is null when no context was ever given.
     */
    private SharedPreferences.Editor getEditor() {
        if(editor != null) {
            return editor;
        }
        SharedPreferences sp = getSharedPreferences();
        if(sp == null) {
            Log.w(TAG, "getEditor getSharedPreferences is null");
            return null;
        }
        editor = sp.edit();
        return editor;
    }

    private SharedPreferences getSharedPreferences() {
        if(msp != null) {
            return msp;
        }
        if(context == null) {
            Log.w(TAG, "getSharedPreferences context is null");
            return null;
        }
        msp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return msp;
    }

    /**
     * 插入数据
     */
    public boolean insertData(FloatStoreBean data) {
        if(data == null) {
            return false;
        }
        // The list comes back sorted, so inserting at index 0 fixes the order only in the stored
        // string; the next read sorts it again by FloatStoreBean's ordering.
        List<FloatStoreBean> list = getFloatStoreDatas();
        boolean isHave = isHaveSameData(data.getUri(), list);
        if(isHave) {
            Log.w(TAG, "insertData 有相同的数据，无须插入");
            return false;
        }
        /**此处为添加永远插入第一位**/
        list.add(0, data);
        String value = listToJson(list);
        editor = getEditor();
        if(editor == null) {
            Log.w(TAG, "insertData editor 为空");
            return false;
        }
        editor.putString(FLOAT_STORE_LIST, value);
        // commit writes synchronously and returns whether the write reached storage, which becomes
        // the caller's result.
        return editor.commit();
    }

    /**
     * 删除数据
     */
    public boolean delFloatData(FloatStoreBean data) {
        if(data == null) {
            return false;
        }
        // Trims here, and the String overload trims again, so padded and unpadded uris match the
        // same record.
        return delFloatData(data.getUri().trim());
    }
    /**
     * 删除数据
     */
    public boolean delFloatData(String uri) {

        uri = uri.trim();
        if(TextUtils.isEmpty(uri)) {
            return false;
        }
        List<FloatStoreBean> list = getFloatStoreDatas();
        if(list.size() == 0) {
            return false;
        }
        // Only the first match is removed, which is enough because insertData never stores a
        // second record with the same trimmed uri.
        FloatStoreBean result = null;
        for(FloatStoreBean temp : list) {
            if(temp.getUri().trim().equals(uri)) {
                result = temp;
                break;
            }
        }
        if(result != null) {
            list.remove(result);
        }
        // The list is written back even when nothing matched. When the last record is removed,
        // listToJson yields "", which later reads treat as no data.
        String value = listToJson(list);
        editor = getEditor();
        if(editor == null) {
            Log.w(TAG, "delFloatData editor 为空");
            return false;
        }
        editor.putString(FLOAT_STORE_LIST, value);
        return editor.commit();
    }

    /**
     * 清空数据
     */
    public boolean clear() {
        editor = getEditor();
        if(editor == null) {
            Log.w(TAG, "clear editor 为空");
            return false;
        }
        // An empty string reads back as an empty list, the same as if the key had never been
        // written.
        editor.putString(FLOAT_STORE_LIST, "");
        return editor.commit();
    }


    /**
     * 是否可以插入数据：数量未达到最大值，且没有相同数据
     */
    public boolean canInsertData(String uri, int max) {
        if(TextUtils.isEmpty(uri)) {
            return false;
        }
        List<FloatStoreBean> list = getFloatStoreDatas();
        // With max 5 and five records stored, 5 >= 5 gives false. A max of 0 or less always gives
        // false.
        if(list.size() >= max) {
            return false;
        }
        // This overload reads and parses the preferences a second time rather than reusing the
        // list above.
        if(isHaveSameData(uri)) {
            return false;
        }
        return true;
    }

    /**
     * 判断当前缓冲集合是否有相同数据
     */
    public boolean isHaveSameData(String uri) {
        uri = uri.trim();
        if(TextUtils.isEmpty(uri)) {
            return false;
        }
        List<FloatStoreBean> list = getFloatStoreDatas();
        return isHaveSameData(uri, list);
    }

    /**
     * 判断当前是否有相同数据
     */
    public boolean isHaveSameData(String data, List<FloatStoreBean> list) {
        // Both sides are compared after trimming, so " a " matches a stored "a". An empty uri, or
        // one that is only blanks, never matches.
        data = data.trim();
        if(TextUtils.isEmpty(data)) {
            return false;
        }

        if(list == null || list.size() == 0) {
            return false;
        }
        boolean isSame = false;
        for(FloatStoreBean db : list) {
            if(db.getUri().trim().equals(data)) {
                isSame = true;
                break;
            }
        }
        return isSame;
    }

    /**
     * 获取所有数据
     */
    public List<FloatStoreBean> getFloatStoreDatas() {
        List<FloatStoreBean> list = new ArrayList<>();
        // Assigning the result back caches the preferences in the field when this call is the one
        // that first opens them.
        msp = getSharedPreferences();
        if(msp == null) {
            return list;
        }
        String content = msp.getString(FLOAT_STORE_LIST, "");
        if(TextUtils.isEmpty(content)) {
            return list;
        }
        list = jsonToList(content);
        /**按 FloatStoreBean 的自然顺序排序**/
        Collections.sort(list);
        return list;
    }

    /**
     * 获取加载的数量
     */
    public int getStoreNum() {
        List<FloatStoreBean> list = getFloatStoreDatas();
        return list.size();
    }

    /**
     * Each bean becomes one JSON object holding title, uri, desc, creation time and last-open
     * time. A null or empty list gives "" rather than "[]".
     */
    private String listToJson(List<FloatStoreBean> list) {
        String jsonStr = "";
        if(list == null || list.size() == 0) {
            return jsonStr;
        }
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                FloatStoreBean temp = list.get(i);
                JSONObject jo = new JSONObject();
                jo.put(FLOAT_STORE_TITLE, temp.getTitle());
                jo.put(FLOAT_STORE_URL, temp.getUri());
                jo.put(FLOAT_STORE_DESC, temp.getDesc());
                /**创建时间**/
                jo.put(FLOAT_STORE_TIME, temp.getCreate_time());
                /**上次打开时间**/
                jo.put(FLOAT_STORE_LAST_TIME, temp.getLast_open_time());
                jsonArray.put(jo);
            }
            jsonStr = jsonArray.toString();
        } catch (Exception ex) {
            Log.e(TAG, "listToJson Exception e：" + ex.getMessage());
        }
        return jsonStr;
    }
    /**
     * json字符串转该对象
     */
    private List<FloatStoreBean> jsonToList(String jsonStr) {
        List<FloatStoreBean> list = new ArrayList<>();
        if(TextUtils.isEmpty(jsonStr)) {
            return list;
        }
        try {
            // A string that is not a JSON array throws here, so the catch below returns an empty
            // list.
            JSONArray json = new JSONArray(jsonStr);
            for (int i = 0; i < json.length(); i++) {
                // Title and description may be absent and read back as null; any other missing
                // key throws. Entries parsed before the failing
                // element are kept and returned.
                JSONObject jo = json.getJSONObject(i);
                String title = jo.optString(FLOAT_STORE_TITLE, null);
                String url = jo.getString(FLOAT_STORE_URL);
                String desc = jo.optString(FLOAT_STORE_DESC, null);
                long time = jo.getLong(FLOAT_STORE_TIME);
                long timeLastOpen = jo.getLong(FLOAT_STORE_LAST_TIME);
                FloatStoreBean fsb = new FloatStoreBean();
                fsb.setUri(url);
                fsb.setTitle(title);
                fsb.setDesc(desc);
                fsb.setCreate_time(time);
                fsb.setLast_open_time(timeLastOpen);
                list.add(fsb);
            }
        } catch (Exception ex) {
            Log.e(TAG, "jsonToList Exception e：" + ex.getMessage());
        }
        return list;
    }

    /**
     * Drops the singleton reference, so the next instance() builds a fresh helper that has no
     * context or preferences until init is called again.
     */
    public static void unRegister() {
        if(mInstance != null) {
            mInstance = null;
        }
    }


}
