/*
 * Base model for injected setting items, filled by parsing a JSON string in refresh. refresh reads
 * the shared fields (id, label, type, group, position, priority) and then calls initData so
 * subclasses can read their own fields from the same object.
 */
package com.nd.module_im.im.widget.settingInject;

import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项扩展注入基类数据模型
 */
public abstract class SettingInjectItemDataBase {

    private static final String TAG = "SettingInjectItemData";

    private static final String KEY_POSITION = "position";
    private static final String KEY_GROUP = "group";
    private static final String KEY_PRIORITY = "priority";

    private String mId;

    //名称
    private String mLabel;

    private int mType;
    //显示组
    private int mGroup = 100;
    //显示位置(同一组的项的位置)
    private int mPosition = 100;
    //组内显示顺序
    private int mPriority = 0;

    /**
     * 刷新数据
     * @param data 数据
     */
    public void refresh(String data) {
        // A null payload keeps every previous value.
        if(data == null){
            return;
        }
        Logger.i(TAG,"refresh:" + data);
        try {
            // Missing string fields become empty strings and missing ints become 0, so an absent
            // type means ONE_LABEL.
            JSONObject json = new JSONObject(data);
            /**
             * ID，该项的唯一标识
             */
            mId = json.optString("id");
            /**
             * 名称，显示到列表中的label
             */
            mLabel = json.optString("label");
            /**
             * 类型，用于客户端显示，其中：0表示只有一项label；1表示有两项label；2表示switch开关
             */
            mType = json.optInt("type");
            // Priority resets to 0 on each refresh that lacks it, while group and position below
            // change only when their keys are present, so they keep 100 or the last value.
            mPriority = json.optInt("priority");
            if(json.has(KEY_GROUP)){
                mGroup = json.optInt(KEY_GROUP);
            }
            if(json.has(KEY_POSITION)){
                mPosition = json.optInt(KEY_POSITION);
            }
            // Runs after the shared fields are set, so a subclass failure leaves those fields
            // already updated.
            initData(json);
        } catch (JSONException e) {
            // Parse failures are only logged; the item keeps whatever was assigned before the
            // error.
            Logger.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    abstract void initData(JSONObject jsonObject) throws JSONException;

    public String getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }
    public int getGroup(){
        return mGroup;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getPriority() {
        return mPriority;
    }

    public int getType() {
        return mType;
    }

}
