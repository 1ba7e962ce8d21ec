package com.nd.sdp.android.appraise.model.feedback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 举报（反馈）组件的 data 参数：被举报内容的类型、id 和名称；toString 给出 json
 */
public class FeedBackData implements Serializable {

    private String type;

    private String id;

    private String name;

    public FeedBackData(String type, String id, String name) {
        this.type = type;
        this.id = id;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("resource_type", type);
            json.put("resource_id", id);
            json.put("resource_name", name);
        } catch (JSONException e) {
            // 键都是常量，不会发生
        }
        return json.toString();
    }
}
