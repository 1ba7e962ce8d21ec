package com.nd.ele.android.exp.pk.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.utils.CmpUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.util.HashMap;
import java.util.Map;

public class PkGoPageHelper {

    public static final String TAG = "ExpMainGoPageHelper";

    public static void goPagePkAnswer(Context context, String pkId, String name, boolean isFirstAnswer) {
        String format = "cmp://com.nd.sdp.component.elearning-exam-player/pk_answer?pk_id=%1$s&name=%2$s&is_first_answer=%3$s";
        // The name may contain spaces or reserved characters, so it is encoded before it goes into
        // the query.
        String encodeParam = ProtocolUtils.UriEncode(name);
        // The boolean becomes the text true or false in is_first_answer.
        String uri = String.format(format,pkId, encodeParam, String.valueOf(isFirstAnswer));
        ExpGoPageHelper.goPage(context, uri);
    }

    public static void goPagePkChallenge(Context context, String pkId, String rivalId) {

        String format = "cmp://com.nd.sdp.component.elearning-exam-player/pk_challenge?pk_id=%1$s&rival_id=%2$s";

        // String.format turns a null rivalId into the text null here, unlike in goPagePkMatch.
        String uri = String.format(format, pkId, rivalId);

        ExpGoPageHelper.goPage(context, uri);
    }

    public static void goPagePkMatch(Context context, String pkId, String rivalId) {
        String format = "cmp://com.nd.sdp.component.elearning-exam-player/pk_match?pk_id=%1$s&rival_id=%2$s";

        // A null rival becomes an empty rival_id, for example pk_match?pk_id=7&rival_id=.
        String uri = String.format(format, pkId, rivalId == null ? "" : rivalId);


        ExpGoPageHelper.goPage(context, uri);

    }

    public static String generatePkPrepare(String pkId) {
        String format = "cmp://com.nd.sdp.component.elearning-exam-player/pk_prepare?pk_id=%1$s";
        return String.format(format,pkId);
    }

    public static void goPageToPkRanking(Context context, String id){
        String uri = "react://com.nd.sdp.component.ele-rank/web_pk_rank?id="+ id;
        // The ranking page uses the context-aware navigation call instead of the one used for the
        // cmp pages.
        ExpGoPageHelper.goPageWithContext(context, uri);
    }

    public static void goPagePkResult(Context context, long pkRecordId) {
        // Delegates with no accept time, so user_latest_answer_time is left out.
        goPagePkResult(context, pkRecordId, null);
    }

    public static void goPagePkResult(Context context, long pkRecordId, String acceptTime) {
        Map<String, String> params = new HashMap<>();
        params.put("pk_record_id", String.valueOf(pkRecordId));

        // A null or empty accept time leaves the parameter out; CmpUtils joins the map into the
        // query of the base URI.
        if(!TextUtils.isEmpty(acceptTime)) {
            params.put("user_latest_answer_time", acceptTime);
        }
        String uri = CmpUtils.montageCmpParam("cmp://com.nd.sdp.component.elearning-exam-player/pk_result",params);
        ExpGoPageHelper.goPage(context, uri);
    }
}
