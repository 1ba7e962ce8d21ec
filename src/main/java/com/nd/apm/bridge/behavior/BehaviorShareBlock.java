/*
 * Keeps recent behavior lines and exposes them to the bridge as JSON. Lines go into a queue
 * created on first use with a limit of 50, and getValue joins them, each followed by a newline,
 * under the "logcat" key.
 */
package com.nd.apm.bridge.behavior;

import com.nd.apm.bridge.ILoaderShareBlock;
import com.nd.apm.utils.LimitQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class BehaviorShareBlock extends ILoaderShareBlock {

    private static final String NAME = "behavior";
    private LimitQueue<String> behaviorQueue;

    public BehaviorShareBlock() {
        // The fixed name "behavior" identifies this block to the bridge.
        super(NAME);
    }

    private LimitQueue<String> getBehaviorQueue() {
        if (behaviorQueue == null) {
            behaviorQueue = new LimitQueue<>(50);
        }
        return behaviorQueue;
    }

    public void putBehaviorString(String value) {
        getBehaviorQueue().offer(value);
    }

    private String behaviorQueue2String(LimitQueue<String> behaviorQueue) {
        StringBuffer sb = new StringBuffer();
        for (String ele : behaviorQueue) {
            sb.append(ele);
            sb.append("\n");
        }
        return sb.toString();
    }

    @Override
    public JSONObject getValue(String key) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("logcat", behaviorQueue2String(getBehaviorQueue()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
