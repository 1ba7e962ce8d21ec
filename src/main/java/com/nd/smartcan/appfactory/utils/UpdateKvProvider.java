/*
 * Builds a JSON snapshot of app and device facts (package, build code, environment, platform, SDK
 * level, language, device model, version name, disk space) once in the constructor, then serves
 * and patches it through the key-value provider interface. Reads go through getString, either per
 * key or as the whole serialized object under user_protrait. Both upDate overloads compare
 * incoming values with stored ones as strings and call notifyChange only for keys that actually
 * differ.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//更新kvprovider信息
class UpdateKvProvider extends KvDataProviderBase {
    private static final String TAG = UpdateKvProvider.class.getSimpleName();

    /**
     * Current snapshot; replaced wholesale when user_protrait is updated, otherwise changed key by
     * key.
     */
    private JSONObject mJsonData;

    /**
     * Rejects a null context or language before building anything, so no provider exists with a
     * partial snapshot; version name and disk space are added only when non-empty, so those two
     * keys may be absent.
     */
    public UpdateKvProvider(Context context, String sLang) throws  JSONException, IllegalArgumentException {
        if (null == context) {
            String sMsg = "context is null!";
            Logger.w(TAG, sMsg);
            throw new IllegalArgumentException("context 为空!");
        }
        if (sLang == null) {
            String sMsg = "language is null!";
            Logger.w(TAG, sMsg);
            throw new IllegalArgumentException("language 为空!");
        }
        mJsonData = new JSONObject();
        // 1.业务的包名
        mJsonData.put("package_name", context.getPackageName());
        // 2.业务的构建编号
        mJsonData.put("build_code", String.valueOf(Tools.getVersionCode(context)));
        // 3.运行的环境
        mJsonData.put("env_client", AppFactory.instance().getEnvironment("env_client"));
        // 4.运行的平台:Android
        mJsonData.put("platform", "Android");
        // 5操作系统版本
        mJsonData.put("system_version", Build.VERSION.SDK_INT);

        mJsonData.put("language", sLang);
        //机型
        mJsonData.put("device_model_id", Uri.encode(Build.MANUFACTURER) + "," + Uri.encode(Build.MODEL));
        String sVersionName = Tools.getVersionName(context);
        if (!TextUtils.isEmpty(sVersionName)) {
            mJsonData.put("version_name", sVersionName);
        }
        String sDiskSpacePath = getDiskSize(context);
        if (!TextUtils.isEmpty(sDiskSpacePath)) {
            mJsonData.put("disk_space", sDiskSpacePath);
        }
    }

    @Override
    public void upDate(Map<String, String> jsonData) {
        try{
            if(jsonData != null && !jsonData.isEmpty()){
                String key;
                String value;
                // Collects only the changed keys so listeners get one notification for the whole
                // batch rather than one per key.
                Map<String,String> diff = new HashMap<String, String>();
                for(Iterator i = jsonData.keySet().iterator(); i.hasNext();){
                    key = (String)i.next();
                    value = jsonData.get(key);
                    // Stored values are read back with optString, so the comparison is textual:
                    // system_version stored as the int 30 reads as "30", and an incoming "30"
                    // counts as unchanged.
                    Object actualData = mJsonData.has(key) ? mJsonData.optString(key) : null;
                    // A null value for a present key is put as null, which org.json treats as
                    // removing the key.
                    if(value == null && actualData != null){
                        diff.put(key,value);
                        mJsonData.put(key,value);
                    }
                    if(value != null && actualData == null){
                        diff.put(key,value);
                        mJsonData.put(key,value);
                    }
                    if(value != null && !value.equals(actualData)){
                        diff.put(key,value);
                        mJsonData.put(key,value);
                    }
                }
                if(!diff.isEmpty()){
                    notifyChange(diff);
                }
            }
        }catch (JSONException e){
            // If a put throws, the loop stops; earlier puts stay applied but no notification is
            // sent for them.
            Logger.w(TAG,e.getMessage());
        }
    }

    @Override
    public void upDate(String key,String value) {
        try{
            // user_protrait stands for the whole snapshot: a value differing from the current
            // serialization is parsed and replaces it, and an unparsable value throws before the
            // assignment, so the old snapshot is kept and only a warning is logged.
            if(TextUtils.equals(key,"user_protrait")){
                if(value != null && !TextUtils.equals(value,mJsonData.toString())) {
                    mJsonData = new JSONObject(value);
                    notifyChange(key, value);
                }
            }else{
                if(key == null){
                    return ;
                }
                // Same textual comparison as the map overload, but a change notifies just this
                // key.
                boolean hasChange = false;
                Object actualData = mJsonData.has(key) ? mJsonData.optString(key) : null;
                if(value == null && actualData != null){
                    mJsonData.put(key,value);
                    hasChange = true;
                }
                if(value != null && actualData == null){
                    mJsonData.put(key,value);
                    hasChange = true;
                }
                if(value != null && !value.equals(actualData)){
                    mJsonData.put(key,value);
                    hasChange = true;
                }
                if(hasChange){
                    notifyChange(key,value);
                }
            }
        }catch (JSONException e){
            Logger.w(TAG,e.getMessage());
        }
    }

    @Override
    public List<String> getProviderFilter() {
        List<String> filter = new ArrayList<>();
        filter.add("com.apf.user.portrait.provider.filter");
        return filter;
    }

    @Override
    public String getProviderName() {
        return "com.apf.user.portrait.provider";
    }

    @Override
    public String getString(String key) {
        if(TextUtils.isEmpty(key)){
            return null;
        }
        // user_protrait returns the whole snapshot as JSON text; other keys come back through
        // getString as text, e.g. system_version as "30", and absent keys fall through to null.
        if(TextUtils.equals(key,"user_protrait")){
            return mJsonData.toString();
        }else{
            if(mJsonData.has(key)){
                try {
                    String actualData = null;
                    actualData = mJsonData.getString(key);
                    return actualData;
                }catch (JSONException e){
                    Logger.w(TAG,e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * Numeric reads always return null, so callers must read numbers through getString.
     */
    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }

    /**
     * Returns "available/total" bytes of the external files directory, or null before the user
     * agreement is accepted, when no directory is found, or on any exception.
     */
    private static String getDiskSize(Context context) {
        try {
            if (!Tools.getUcAgreement(context)) {
                Logger.w(TAG, "用户同意隐私协议前，暂时不允许任何访问sdcard的操作(沙盒也不行)！");
                return null;
            }

            if (context != null) {
                Logger.w(TAG, "SDCARD " + "UpdateKvProvider" + " getDiskSize");
                File sdcardDir = Tools.getExternalFileOrBoot(context);
                if (sdcardDir == null || TextUtils.isEmpty(sdcardDir.getPath())) {
                    Logger.w(TAG, "SDCARD " + "UpdateKvProvider" + " sdcardDir or path is null");
                    return null;
                }
                StatFs sf = new StatFs(sdcardDir.getPath());
                // Block values are held in long so the products use long arithmetic; e.g. block
                // size 4096 with 1000 available of 2000 blocks yields "4096000/8192000".
                long blockSize = sf.getBlockSize();
                long blockCount = sf.getBlockCount();
                long availCount = sf.getAvailableBlocks();
                return availCount * blockSize + "/" + blockCount * blockSize;
            }
        } catch (Exception e) {
            Logger.e(TAG, "SDCARD " + "UpdateKvProvider" + " Exception e =" + e.getMessage());
        }
        return null;
    }
}
