/*
 * Static helpers that open a filter popup and send its results back. The popup can be
 * PanelFilterActivity, a caller-supplied intent, or a page URL handed to AppFactory. Every opening
 * path tags the request with an OK button id and a node id under BTN_ID and NODE_ID. The send
 * methods put the same ids into local broadcasts, adding text and value when the result comes from
 * a third-party page. The constants are the shared extra keys and action names that tie the two
 * sides together.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.sdp.android.ele.common.ui.filter.view.panel.PanelFilterActivity;
import com.nd.sdp.android.ele.common.ui.filter.view.receiver.FilterBroadcastReceiver;
import com.nd.sdp.android.ele.common.ui.filter.view.receiver.NotifyChangeBroadcastReceiver;
import com.nd.smartcan.appfactory.AppFactory;

public class FilterUtil {

    // 与PanelFilterActivity约定的Intent Key
    public static final String BTN_ID = "btn_id";
    public static final String NODE_ID = "node_id";
    public static final String TITLE = "title";
    public static final String OK_BTN_TEXT = "ok_btn_text";
    public static final String RESET_BTN_TEXT = "reset_btn_text";

    // 与FilterBroadcastReceiver约定的Action
    public static final String ACTION_NODE_SELECTED_IN_SECOND_PAGE = "com.nd.sdp.android.sort.filter.NODE_SELECTED_IN_2_PAGE";
    public static final String ACTION_NODE_SELECTED_IN_THIRD_PARTY_PAGE = "com.nd.sdp.android.sort.filter.NODE_SELECTED_IN_3_PAGE";

    // 与NotifyChangeBroadcastReceiver约定的Action
    private static final String ACTION_PANEL_FILTER_OK_PREFIX = "com.nd.sdp.android.sort.filter.OK_BTN_ID_";
    public static final String ACTION_PANEL_FILTER_CLOSE_PANEL = "com.nd.sdp.android.sort.filter.CLOSEPANEL";
    // 与FilterBroadcastReceiver约定的Key
    public static final String TEXT = "text";
    public static final String VALUE = "value";
    public static final String ACTION_BLOCK_CALENDAR_PREFIX = "com.nd.sdp.android.sort.filter.BLOCK_CALENDAR_";

    /**
     * Appends the id to a private prefix, so each button id yields its own action string; for
     * example, button 7 gets the prefix followed by "7".
     */
    public static String generatePanelFilterAction(int okBtnId) {
        return ACTION_PANEL_FILTER_OK_PREFIX + okBtnId;
    }

    /**
     * 打开下拉页面
     *
     * @param context 上下文
     * @param okBtnId OK按钮的id
     * @param nodeId  该按钮的数据根节点的id
     * @param title   按钮文字
     */
    public static void openFilterPage(Context context, int okBtnId, int nodeId, String title) {
        // Passes null for both button texts, so the panel receives null OK and reset extras.
        openFilterPageWithOkResetText(context, okBtnId, nodeId, title, null, null);
    }

    /**
     * 打开下拉页面
     *
     * @param context 上下文
     * @param okBtnId OK按钮的id
     * @param nodeId  该按钮的数据根节点的id
     * @param title   按钮文字
     */
    public static void openFilterPageWithOkResetText(Context context, int okBtnId, int nodeId, String title, String okText, String rstText) {
        // A null context silently does nothing, and no activity is started.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PanelFilterActivity.class);
        intent.putExtra(FilterUtil.BTN_ID, okBtnId);
        intent.putExtra(FilterUtil.NODE_ID, nodeId);
        intent.putExtra(FilterUtil.TITLE, title);
        intent.putExtra(FilterUtil.OK_BTN_TEXT, okText);
        intent.putExtra(FilterUtil.RESET_BTN_TEXT, rstText);
        // Android requires this flag when an activity is started from a context that is not an
        // Activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 用自定义的Activity页面打开弹窗，可以用此接口打开ECP/APF等页面。
     *
     * @param context         上下文
     * @param thirdPartyIntent 自定义的Intent
     * @param okBtnId         OK按钮的id
     * @param nodeId          该按钮的数据根节点的id
     */
    public static void open3rdPartyIntent(Context context, Intent thirdPartyIntent, int okBtnId, int nodeId) {
        if (context == null || thirdPartyIntent == null) {
            return;
        }
        // Any failure to start the intent, such as ActivityNotFoundException when nothing resolves
        // it, is only printed, so the caller gets no signal.
        try {
            // The caller's intent is changed in place, and any btn_id or node_id extras already on
            // it are overwritten.
            thirdPartyIntent.putExtra(FilterUtil.BTN_ID, okBtnId);
            thirdPartyIntent.putExtra(FilterUtil.NODE_ID, nodeId);
            thirdPartyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(thirdPartyIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用ECP组件打开弹窗。
     *
     * @param context         上下文
     * @param open3rdPartyCmp cmp组件的URL
     * @param okBtnId         OK按钮的id
     * @param nodeId          该按钮的数据根节点的id
     */
    public static void open3rdPartyCmp(Context context, String open3rdPartyCmp, int okBtnId, int nodeId) {
        if (context == null || TextUtils.isEmpty(open3rdPartyCmp)) {
            return;
        }
        // The ids are appended as query parameters. For example, "page" becomes
        // "page?btn_id=3&node_id=9", and "page?a=1" gets "&" before them. A URL already ending in
        // "?" or "&" gets no extra separator.
        if (!open3rdPartyCmp.contains("?")) {
            open3rdPartyCmp += "?";
        } else if (!open3rdPartyCmp.endsWith("&") && !open3rdPartyCmp.endsWith("?")) {
            open3rdPartyCmp += "&";
        }
        open3rdPartyCmp += BTN_ID + "=" + okBtnId + "&" + NODE_ID + "=" + nodeId;

        // Navigation goes through the page service that AppFactory returns; no intent is built
        // here.
        AppFactory.instance().getIApfPage().goPage(context, open3rdPartyCmp);
    }

    /**
     * 从Activity中返回数据
     *
     * @param context 上下文
     * @param okBtnId Panel中指定的OK按钮的id
     * @param nodeId  Panel中指定的nodeId
     * @param text    需要显示的文字
     * @param value   返回的值
     */
    public static void sendBroadcastFrom3rdPartyPage(Context context, int okBtnId, int nodeId, String text, String value) {
        // LocalBroadcastManager delivers only to receivers registered in this process for the
        // third-party action. The broadcast carries both ids plus the display text and the
        // returned value.
        Intent intent = new Intent(context, FilterBroadcastReceiver.class);
        intent.setAction(ACTION_NODE_SELECTED_IN_THIRD_PARTY_PAGE);
        intent.putExtra(BTN_ID, okBtnId);
        intent.putExtra(NODE_ID, nodeId);
        intent.putExtra(TEXT, text);
        intent.putExtra(VALUE, value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 从第二级的Activity中返回数据
     *
     * @param context      上下文
     * @param okBtnFragId  Panel中指定的OK按钮的id
     * @param seletepropId Panel中指定的nodeId
     */
    public static void sendBroadcastFromSecondPage(Context context, int okBtnFragId, int seletepropId) {
        // Same route as the third-party broadcast, but with its own action and no text or value
        // extras, so the action is what tells the two apart.
        Intent intent = new Intent(context, FilterBroadcastReceiver.class);
        intent.setAction(ACTION_NODE_SELECTED_IN_SECOND_PAGE);
        intent.putExtra(BTN_ID, okBtnFragId);
        intent.putExtra(NODE_ID, seletepropId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 关闭当前Panel弹窗
     *
     * @param context 上下文
     */
    public static void sendBroadcastFromClosePanel(Context context) {
        // Carries no extras; the close action alone is the whole message.
        Intent intent = new Intent(context, NotifyChangeBroadcastReceiver.class);
        intent.setAction(ACTION_PANEL_FILTER_CLOSE_PANEL);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
