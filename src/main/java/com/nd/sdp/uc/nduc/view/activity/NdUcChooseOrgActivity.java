/*
 * Bridges a nativeJs request to the single-organization picker. It reads options from the
 * launching intent, opens the matching picker page for a result, reports the choice as an event on
 * return, and then finishes itself. The caller's tag is stored in onCreate and echoed back in the
 * event, so the script can match each answer to its request. The picker's result code and data are
 * also passed on unchanged as this activity's own result.
 */
package com.nd.sdp.uc.nduc.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 主要用于 nativeJs 中，
 * 只支持选择 单个组织
 */

public class NdUcChooseOrgActivity extends CommonBaseCompatActivity {

    /**
     * 状态区分码
     */
    private static int REQUEST_CODE = 18;

    private static final String UC_SELECT_ORG_RESULT_EVENT = "uc_select_org_result_event";

    private String mTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 前端 nativeJs 会传入 tag 字段，结果中原样回传
        mTag = getIntent().getStringExtra("tag");

        // 是否展示加入类型
        boolean showJoinType = getIntent().getBooleanExtra("showJoinType", false);
        // 是否展示已禁用的组织
        boolean showDisabledOrg = getIntent().getBooleanExtra("showDisabledOrg", false);

        // 是否允许选择节点
        boolean allowSelectNode = getIntent().getBooleanExtra("allow_select_node", false);

        // 国际化区域编码
        int areaType = ConfigPropertyHelper.getAreaType();

        // Each boolean option becomes a 0/1 query flag, so showJoinType true and showDisabledOrg
        // false give showJoinType=1&showDisabledOrg=0 after the areaType value.
        String toExtra = "cmp://com.nd.sdp.component.nduc-selector/choose_org_single_before_login"
                + "?areaType=" + areaType
                + "&showJoinType=" + (showJoinType ? 1 : 0)
                + "&showDisabledOrg=" + (showDisabledOrg ? 1 : 0);

        // With allow_select_node set, the same query goes to the page that also lets a node be
        // chosen instead of only an organization.
        if (allowSelectNode) {
            toExtra = "cmp://com.nd.sdp.component.nduc-selector/choose_org_or_node_single_before_login"
                    + "?areaType=" + areaType
                    + "&showJoinType=" + (showJoinType ? 1 : 0)
                    + "&showDisabledOrg=" + (showDisabledOrg ? 1 : 0);
        }

        AppFactory.instance().getIApfPage().goPageForResult(new PageUri(toExtra), new ICallBackListener() {
            @Override
            public int getRequestCode() {
                return REQUEST_CODE;
            }

            @Override
            public Activity getActivityContext() {
                return NdUcChooseOrgActivity.this;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 通过事件回传给 nativeJs 的结果
        MapScriptable<String, Object> map = new MapScriptable<>();

        map.put("tag", mTag);

        // A cancelled pick, or one that returns no data, is reported as result false with only the
        // tag. org_id falls back to 0 when the nodeId extra is absent.
        if (resultCode == RESULT_OK && data != null) {
            map.put("result", true);

            map.put("org_id", data.getLongExtra("nodeId", 0));
            map.put("org_code", data.getStringExtra("org_code"));
            map.put("org_name", data.getStringExtra("nodeName"));
        } else {
            map.put("result", false);
        }

        AppFactory.instance().getIApfEvent().triggerEvent(getApplicationContext(), UC_SELECT_ORG_RESULT_EVENT, map);

        setResult(resultCode, data);
        finish();
    }
}
