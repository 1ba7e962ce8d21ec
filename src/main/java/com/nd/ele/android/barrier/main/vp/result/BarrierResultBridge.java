/*
 * Exposes methods that the result page's JavaScript can call. Each call wraps the page's JSON
 * payload and the owning activity's id in a MapScriptable and fires a named app event, which
 * BarrierResultActivity handles. All methods except setResultTitle first record an analytics click
 * from payload fields. If a field is missing, the JSONException is only printed and the event
 * still fires, leaving the activity's handler to reject the payload.
 */
package com.nd.ele.android.barrier.main.vp.result;

import com.nd.ele.android.barrier.data.common.BarLog;
import com.nd.ele.android.barrier.main.utils.BarrierAnalyticsUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONException;
import org.json.JSONObject;

class BarrierResultBridge {
    private static final String TAG = "BarrierResultBridge";
    /**
     * Holds the owner activity's hashCode; checkValid there compares it with the "id" entry of
     * each event.
     */
    private int mId;

    BarrierResultBridge(int id) {
        this.mId = id;
    }

    //   param: { levelgame_title, level_title }
    @JsMethod
    public void setResultTitle(INativeContext iNativeContext, JSONObject jsonObject) {
        BarLog.d(TAG, "#setResultTitle");
        MapScriptable param = new MapScriptable();
        param.put("param", jsonObject);
        param.put("id", mId);
        // The event goes out on the context of the calling page, with the same "param" and "id"
        // keys that every handler reads.
        AppFactory.instance().getIApfEvent().triggerEvent(iNativeContext.getContext(), "ele_bar_barrier_result_title", param);
    }


    //   param: { exam_id, level_id }
    @JsMethod
    public void retryLevelGameExam(INativeContext iNativeContext, JSONObject jsonObject) {
        BarLog.d(TAG, "#retryLevelGameExam");
        try {
            // Analytics runs before the event fires, so a missing exam_id or level_id skips only
            // the analytics call.
            BarrierAnalyticsUtil.restarpassClick(jsonObject.getString("exam_id"),
                    jsonObject.getString("level_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MapScriptable param = new MapScriptable();
        param.put("param", jsonObject);
        param.put("id", mId);
        AppFactory.instance().getIApfEvent().triggerEvent(iNativeContext.getContext(), "ele_bar_barrier_result_retry", param);
    }

    //   param: { exam_id, next_level_id }
    @JsMethod
    public void nextLevelGameExam(INativeContext iNativeContext, JSONObject jsonObject) {
        BarLog.d(TAG, "#nextLevelGameExam");
        try {
            BarrierAnalyticsUtil.nextpassClick(jsonObject.getString("exam_id"),
                    jsonObject.getString("next_level_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MapScriptable param = new MapScriptable();
        param.put("param", jsonObject);
        param.put("id", mId);
        AppFactory.instance().getIApfEvent().triggerEvent(iNativeContext.getContext(), "ele_bar_barrier_result_next", param);


    }


    //   param: { level_id }
    @JsMethod
    public void toLevelRank(INativeContext iNativeContext, JSONObject jsonObject) {
        BarLog.d(TAG, "#toLevelRank");
        try {
            // The fixed "result_level_rank" string is passed along with the level id.
            BarrierAnalyticsUtil.rankingListClick("result_level_rank",
                    jsonObject.getString("level_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MapScriptable param = new MapScriptable();
        param.put("param", jsonObject);
        param.put("id", mId);
        AppFactory.instance().getIApfEvent().triggerEvent(iNativeContext.getContext(), "ele_bar_barrier_result_rank", param);
    }

    //   param: { session_id, level_id }
    @JsMethod
    public void checkAnalysis(INativeContext iNativeContext, JSONObject jsonObject) {
        BarLog.d(TAG, "#checkAnalysis");
        try {
            // Only level_id is reported, although the payload also carries session_id.
            BarrierAnalyticsUtil.analyingClick(

                    jsonObject.getString("level_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MapScriptable param = new MapScriptable();
        param.put("param", jsonObject);
        param.put("id", mId);
        AppFactory.instance().getIApfEvent().triggerEvent(iNativeContext.getContext(), "ele_bar_barrier_result_check_analysis", param);
    }
}
