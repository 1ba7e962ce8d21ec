/*
 * Turns an appraisal Config into a component-page URI and opens it through the app factory's page
 * navigator. Whether a biz code is present decides the URI shape. Without one, the
 * biz_id/object_id/object_name template is used and only role may be added. With one, the
 * biz_code/object_id template is used and each further field is appended as a query pair only when
 * it is non-empty. Every value goes through Uri.encode before it enters the URI.
 */
package com.nd.sdp.android.appraise.fragment.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.android.appraise.fragment.AppraisalContainerFragment;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * com.nd.sdp.android.appraise.fragment.helper
 *
 * @Description 一体化点评入口工具
 */
public class AppraisalContainerFragmentHelper {

    /**
     * Template for configs without a biz code; the three %s slots take biz_id, object_id and
     * object_name in that order.
     */
    private static final String APPRAISE_ENTRANCE_URL = "cmp://com.nd.sdp.component.elearning-appraise-pro/comment?biz_id=%s&object_id=%s&object_name=%s";
    /**
     * Template for configs with a biz code; object_name is not part of it and is appended later
     * only when present.
     */
    private static final String APPRAISE_ENTRANCE_URL_NEW = "cmp://com.nd.sdp.component.elearning-appraise-pro/comment?biz_code=%s&object_id=%s";


    /**
     * 打开点评入口页面
     *
     * @param config 点评入口参数
     * bizId + objectId
     * bizCode + objectId
     */
    public static final void doComment(Context context, AppraisalContainerFragment.Config config) {
        // A null config opens nothing and returns silently.
        if (config == null) {
            return;
        }
        //bizID + objectId
        if (TextUtils.isEmpty(config.getBizCode())) {
            // Encoding each value keeps characters such as & or = inside a name from splitting it
            // into extra query parameters; for example, an object name "A&B" is sent as A%26B.
            String s = String.format(APPRAISE_ENTRANCE_URL, Uri.encode(config.getBizId()), Uri.encode(config.getObjectId()), Uri.encode(config.getObjectName()));
            StringBuilder sb = new StringBuilder(s);
            if (!TextUtils.isEmpty(config.getRole())) {
                sb.append("&role=");
                sb.append(Uri.encode(config.getRole()));
            }
            AppFactory.instance().getIApfPage().goPage(context, sb.toString());
        } else {
            //bizCode + objectId
            String s = String.format(APPRAISE_ENTRANCE_URL_NEW, Uri.encode(config.getBizCode()), Uri.encode(config.getObjectId()));
            StringBuilder sb = new StringBuilder(s);
            // Optional fields follow the template in a fixed order, each only when non-empty, so
            // an empty field never produces a bare key such as "&title=".
            if (!TextUtils.isEmpty(config.getObjectName())) {
                sb.append("&object_name=");
                sb.append(Uri.encode(config.getObjectName()));
            }
            if (!TextUtils.isEmpty(config.getBizContainer())) {
                sb.append("&biz_container=");
                sb.append(Uri.encode(config.getBizContainer()));
            }

            if (!TextUtils.isEmpty(config.getBizField1())) {
                sb.append("&biz_field1=");
                sb.append(Uri.encode(config.getBizField1()));
            }
            if (!TextUtils.isEmpty(config.getBizField2())) {
                sb.append("&biz_field2=");
                sb.append(Uri.encode(config.getBizField2()));
            }
            if (!TextUtils.isEmpty(config.getRole())) {
                sb.append("&role=");
                sb.append(Uri.encode(config.getRole()));
            }
            if (!TextUtils.isEmpty(config.getTitle())) {
                sb.append("&title=");
                sb.append(Uri.encode(config.getTitle()));
            }
            AppFactory.instance().getIApfPage().goPage(context, sb.toString());
        }
    }

    /**
     * 防止实例化 该工具类
     */
    private AppraisalContainerFragmentHelper() {

    }

}
