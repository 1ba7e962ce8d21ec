/*
 * Exposes methods that the web page's JavaScript calls on this object after BarrierMapFragment
 * injects it as "LevelgameBridge". Several methods wrap the JSON argument as "param" in a
 * MapScriptable together with the container id given at construction and fire an app-factory
 * event, so receivers can tell which hosted map sent it. The learn and activity methods navigate
 * directly with the stored Context, while the exam start and resume methods post bus events that
 * the map fragment handles. Some also record an analytics click first.
 */
package com.nd.ele.android.barrier.main.vp.map;

import android.content.Context;
import android.text.TextUtils;

import com.nd.ele.android.barrier.data.common.BarLog;
import com.nd.ele.android.barrier.main.utils.BarrierAnalyticsUtil;
import com.nd.ele.android.barrier.main.vp.common.helper.CmpHelper;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONException;
import org.json.JSONObject;

class BarrierMapBridge {
    private static final String TAG = "BarrierMapBridge";

    /**
     * Id of the container the hosting fragment sits in; copied into each event payload so
     * receivers can compare it with their own container.
     */
    private int mContainerId;
    private Context mContext;

    BarrierMapBridge(Context context, int containerId) {
        mContext = context;
        mContainerId = containerId;
    }

    /**
     * js从webview跳转到另外一个webview的时候，就会调用此函数
     */
    @JsMethod
    public boolean isAndroidGoPage(INativeContext iNativeContext, JSONObject obj) {
        // Answers true to the page on every call.
        return true;
    }

    /**
     * 关卡游戏 页面的顶部显示 标题
     */
    @JsMethod
    public void gameLevelTitle(INativeContext iNativeContext, JSONObject obj) {
        BarLog.d(TAG, "#gameLevelTitle");

        MapScriptable mBarrierMapScriptable = new MapScriptable();
        mBarrierMapScriptable.put("param", obj);
        mBarrierMapScriptable.put("barrier_map_container_id", mContainerId);
        AppFactory.instance().getIApfEvent().triggerEvent(iNativeContext.getContext(), "gameLevelTitle", mBarrierMapScriptable);
    }

    /**
     * 跳转到 我的排位
     */
    @JsMethod
    public void linkToRank(INativeContext iNativeContext, JSONObject obj) {
        BarLog.d(TAG, "#linkToRank");
        // Overall ranking click, recorded with no level id.
        BarrierAnalyticsUtil.rankingListClick("rank", "");

        MapScriptable mBarrierMapScriptable = new MapScriptable();
        mBarrierMapScriptable.put("param", obj);
        mBarrierMapScriptable.put("barrier_map_container_id", mContainerId);
        AppFactory.instance().getIApfEvent().triggerEvent(iNativeContext.getContext(), "linkToRank", mBarrierMapScriptable);

    }

    /**
     * 跳转到 当前关卡排位
     */
    @JsMethod
    public void linkToLevelRank(INativeContext iNativeContext, JSONObject obj) {
        BarLog.d(TAG, "#linkToLevelRank");

        // A missing "levelId" only skips the analytics call; the event below still fires.
        try {
            BarrierAnalyticsUtil.rankingListClick("level_rank", obj.getString("levelId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MapScriptable mBarrierMapScriptable = new MapScriptable();
        mBarrierMapScriptable.put("param", obj);
        mBarrierMapScriptable.put("barrier_map_container_id", mContainerId);
        AppFactory.instance().getIApfEvent().triggerEvent(iNativeContext.getContext(), "linkToLevelRank", mBarrierMapScriptable);
    }

    /**
     * 进入LevelGameLearn 学习
     */
    @JsMethod
    public void toLevelGameLearn(INativeContext iNativeContext, JSONObject obj) {
        BarLog.d(TAG, "#toLevelGameLearn");
        if (obj == null) {
            return;
        }
        try {
            // optString gives an empty string instead of throwing when examId or levelId is
            // absent, so analytics cannot stop navigation.
            BarrierAnalyticsUtil.learningClick(obj.optString("examId"), obj.optString("levelId"));

            // Throws JSONException when levelActivityVo is absent or not an object, ending the
            // method without navigating.
            JSONObject levelActivityVo = obj.getJSONObject("levelActivityVo");
            if (levelActivityVo == null) {
                return;
            }
            String learning_activity_id = levelActivityVo.getString("learning_activity_id");
            // Navigates only for a non-empty activity id.
            if (!TextUtils.isEmpty(learning_activity_id)) {
                CmpHelper.gotoResourcesActivity(mContext, learning_activity_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到 LevelGameActivity
     */
    @JsMethod
    public void toLevelGameActivity(INativeContext iNativeContext, JSONObject obj) {
        BarLog.d(TAG, "#toLevelGameActivity");
        if (obj == null) {
            return;
        }
        try {
            String url = obj.getString("url");

            // Adds _maf_left_button=back, picking the separator by whether a query already exists:
            // "page" becomes "page?_maf_left_button=back" and "page?a=1" becomes
            // "page?a=1&_maf_left_button=back". An empty url is passed on unchanged.
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("?")) {
                    url = url + "&_maf_left_button=back";
                } else {
                    url = url + "?_maf_left_button=back";
                }
            }

            CmpHelper.goPage(mContext,url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到 考试
     */
    @JsMethod
    public void toLevelGameExam(INativeContext iNativeContext, JSONObject obj) {
        BarLog.d(TAG, "#toLevelGameExam");
        try {
            // A missing id only skips analytics; the bus event below is still posted.
            BarrierAnalyticsUtil.passingClick(obj.getString("examId"), obj.getString("levelId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Received by BarrierMapFragment.onAnswerClick, which maps this object into
        // JsStartAnswerInfo and asks the presenter for an exam session.
        EventBus.postEvent("on_map_start_answer_click",obj);
    }

    /**
     * 触发 继续答题
     */
    @JsMethod
    public void resumeLevelGameExam(INativeContext iNativeContext, JSONObject obj) {
        BarLog.d(TAG, "#resumeLevelGameExam");
        try {
            BarrierAnalyticsUtil.answeringClick(obj.getString("examId"), obj.getString("levelId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Received by BarrierMapFragment.continueAnswer, which needs both levelId and sessionId in
        // this object.
        EventBus.postEvent("on_map_continue_answer_click",obj);
    }

    /**
     * 获取指定一组用户信息
     */
    @JsMethod
    public void requestUsers(INativeContext iNativeContext, JSONObject obj) {
        BarLog.d(TAG, "#requestUsers");
        MapScriptable mBarrierMapScriptable = new MapScriptable();
        mBarrierMapScriptable.put("param", obj);
        mBarrierMapScriptable.put("barrier_map_container_id", mContainerId);
        AppFactory.instance().getIApfEvent().triggerEvent(iNativeContext.getContext(), "requestUsers", mBarrierMapScriptable);
    }

    @JsMethod
    public void handleUserAvatorClick(INativeContext iNativeContext, JSONObject obj) {
        BarLog.d(TAG, "#handleUserAvatorClick");
        MapScriptable mBarrierMapScriptable = new MapScriptable();
        mBarrierMapScriptable.put("param", obj);
        mBarrierMapScriptable.put("barrier_map_container_id", mContainerId);
        AppFactory.instance().getIApfEvent().triggerEvent(iNativeContext.getContext(), "handleUserAvatorClick", mBarrierMapScriptable);
    }
}
