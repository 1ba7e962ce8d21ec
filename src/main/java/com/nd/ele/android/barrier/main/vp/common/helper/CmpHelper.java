package com.nd.ele.android.barrier.main.vp.common.helper;

import android.content.Context;

import com.nd.ele.android.barrier.data.common.BarLog;
import com.nd.ele.android.barrier.main.vp.common.constants.CmpConstants;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

public class CmpHelper {
    public static final String TAG = "BarrierCmpHelper";

    /**
     * 闯关答题
     */
    public static void gotoAnswer(Context context, String barrierId, String sessionId) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("cmp://com.nd.sdp.component.elearning-exam-player/");
        buffer.append("barrier_answer");
        buffer.append("?");
        buffer.append(CmpConstants.Param.SESSION_ID);
        buffer.append("=");
        buffer.append(sessionId);
        buffer.append("&");
        buffer.append("result_cmp");
        buffer.append("=");
        StringBuilder resultBuffer = new StringBuilder();
        resultBuffer.append("cmp://com.nd.sdp.component.elearning-barrier/");
        resultBuffer.append(CmpConstants.PageName.BARRIER_RESULT);
        resultBuffer.append("?");
        resultBuffer.append(CmpConstants.Param.BARRIER_ID);
        resultBuffer.append("=");
        resultBuffer.append(barrierId);
        resultBuffer.append("&");
        resultBuffer.append(CmpConstants.Param.SESSION_ID);
        resultBuffer.append("=");
        resultBuffer.append(sessionId);
        // Encoding keeps the inner ? and & from being read as parts of the outer address. Without
        // it, result_cmp would stop at the first inner &, and session_id would show up as a second
        // outer parameter.
        buffer.append(ProtocolUtils.UriEncode(resultBuffer.toString()));
        goPage(context, buffer.toString());
    }

    /**
     * 闯关解析
     */
    public static void gotoAnalyse(Context context, String sessionId) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("cmp://com.nd.sdp.component.elearning-exam-player/");
        buffer.append("barrier_analyse");
        buffer.append("?");
        buffer.append(CmpConstants.Param.SESSION_ID);
        buffer.append("=");
        buffer.append(sessionId);
        goPage(context, buffer.toString());
    }

    /**
     * 打开资源
     *
     * @param context    context
     * @param activityId activityId
     */
    public static void gotoResourcesActivity(Context context, String activityId) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("cmp://com.nd.sdp.component.ele-resources-activity/");
        buffer.append("playResource");
        buffer.append("?");
        buffer.append("activityId");
        buffer.append("=");
        buffer.append(activityId);
        goPage(context, buffer.toString());
    }

    /**
     * 闯关地图排行榜
     *
     * @param context    context
     * @param mapId      mapId
     */
    public static void gotoBarrierMapRank(Context context, String mapId){
        // The map rank and barrier rank pages share the react rank host and the id key, and differ
        // only in the page name, game versus web_game.
        StringBuilder bufferBarrierMap = new StringBuilder();
        bufferBarrierMap.append("react://com.nd.sdp.component.ele-rank/");
        bufferBarrierMap.append("game");
        bufferBarrierMap.append("?");
        bufferBarrierMap.append("id");
        bufferBarrierMap.append("=");
        bufferBarrierMap.append(mapId);
        goPage(context, bufferBarrierMap.toString());
    }

    /**
     * 闯关地图关卡排行榜
     *
     * @param context    context
     * @param barrierId      barrierId
     */
    public static void gotoBarrierRank(Context context, String barrierId){
        StringBuilder bufferBarrier = new StringBuilder();
        bufferBarrier.append("react://com.nd.sdp.component.ele-rank/");
        bufferBarrier.append("web_game");
        bufferBarrier.append("?");
        bufferBarrier.append("id");
        bufferBarrier.append("=");
        bufferBarrier.append(barrierId);
        goPage(context, bufferBarrier.toString());
    }
    public static void goPage(Context context, String url){
        // Each full address is logged at debug level before navigation, giving one place to trace
        // every route this helper opens.
        BarLog.d(TAG, "url=" + url);
        EleAppFactory.getInstance().goPage(context, url);
    }
}
