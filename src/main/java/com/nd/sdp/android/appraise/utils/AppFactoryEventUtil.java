/*
 * Publishes appraisal changes as AppFactory events. Each method builds a MapScriptable payload,
 * triggers the event through the AppFactory event interface with the application context, then
 * logs the values it sent. Deletion uses its own event name and carries only object_id. The
 * praise, comment, reply and addition-comment updates share APPRAISE_PRO_EVENT_UPDATE_SUCCESS and
 * are told apart by the action key, each with content_id and a nested data map.
 */
package com.nd.sdp.android.appraise.utils;

import android.util.Log;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.Map;

public class AppFactoryEventUtil {

    private static final String LOG_TAG = "AppFactoryEventUtil";
    /**
     * Private constructor: the class is used only through its static methods.
     */
    private AppFactoryEventUtil() {

    }

    /**
     * 点评删除事件
     *
     * @param objectId 点评删除时返回的 objectId
     */
    public final static void notifyAppraisalDelete(final String objectId) {
        MapScriptable map = new MapScriptable();
        map.put("object_id", objectId);
        // This method gets its context from AppContextUtil, whereas the update methods use
        // AppContextUtils.
        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtil.getContext(), "APPRAISE_PRO_EVENT_DELETE_SUCCESS", map);
        Log.i(LOG_TAG, "notifyAppraisalDelete :: objectId-->" + objectId);
    }

    /**
     * 点赞事件
     *
     * @param contentId 被点赞内容的 contentId
     * @param hasPraised 当前登录用户是否已点赞
     * @param praiseCount 被点赞内容总赞数
     */
    public final static void notifyPraiseUpdate(final String contentId, final boolean hasPraised, final int praiseCount) {
        MapScriptable map = new MapScriptable();
        map.put("action", "praise");
        map.put("content_id", contentId);

        Map dataMap = new HashMap();
        // has_praised goes out as the string "true" or "false", while praise_count is stored as a
        // boxed Integer, so receivers see different value types in the same map.
        dataMap.put("has_praised", hasPraised ? "true" : "false");
        dataMap.put("praise_count", praiseCount);
        map.put("data", dataMap);

        // The trigger runs before logging, so if it throws, the log line is never written.
        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "APPRAISE_PRO_EVENT_UPDATE_SUCCESS", map);
        Log.i(LOG_TAG, "notifyPraiseUpdate :: contentId-->" + contentId + " , has_praised-->" + hasPraised + " , praise_count-->" + praiseCount);
    }

    /**
     * 点评评论事件
     *
     * @param contentId 点评的 contentId
     * @param commentCount 点评总的评论数
     */
    public final static void notifyCommentCountUpdate(final String contentId, final int commentCount) {
        MapScriptable map = new MapScriptable();
        map.put("action", "comment");
        map.put("content_id", contentId);

        Map dataMap = new HashMap();
        dataMap.put("comment_count", commentCount);

        // The counts sit in a nested data map rather than at the top level of the payload.
        map.put("data", dataMap);

        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "APPRAISE_PRO_EVENT_UPDATE_SUCCESS", map);
        Log.i(LOG_TAG, "notifyCommentCountUpdate :: contentId-->" + contentId + " , comment_count-->" + commentCount);
    }

    /**
     * 点评回复事件
     *
     * @param contentId 点评的 contentId
     * @param commentCount 点评总的评论数
     */
    public final static void notifyReplyCountUpdate(final String contentId, final int commentCount) {
        MapScriptable map = new MapScriptable();
        // Reply events reuse the comment_count key in data; only this action value sets them apart
        // from comment events.
        map.put("action", "reply");
        map.put("content_id", contentId);

        Map dataMap = new HashMap();
        dataMap.put("comment_count", commentCount);
        map.put("data", dataMap);

        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "APPRAISE_PRO_EVENT_UPDATE_SUCCESS", map);
        Log.i(LOG_TAG, "notifyReplyCountUpdate :: contentId-->" + contentId + " , comment_count-->" + commentCount);
    }

    /**
     * 点评追评事件
     *
     * @param contentId 点评的 contentId
     * @param additionComment 点评的追评内容
     */
    public final static void notifyAdditionCommentUpdate(final String contentId, final String additionComment) {
        MapScriptable map = new MapScriptable();
        map.put("action", "addition_comment");
        map.put("content_id", contentId);

        Map dataMap = new HashMap();
        // The payload key is additional_content, not the parameter name, so listeners must read
        // that key.
        dataMap.put("additional_content", additionComment);

        map.put("data", dataMap);

        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "APPRAISE_PRO_EVENT_UPDATE_SUCCESS", map);
        Log.i(LOG_TAG, "notifyAdditionCommentUpdate :: contentId-->" + contentId + " , additionComment-->" + additionComment);
    }


}
