/*
 * Handles the select_room_member route for a result. It checks the page parameters and turns them
 * into a room id, a maximum pick count, a title and a list of already selected member ids. It then
 * starts ChooseChatroomMemberActivity with the activity context and request code taken from the
 * callback listener.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.text.TextUtils;

import com.nd.android.im.chatroom_ui.view.activity.setting.member.ChooseChatroomMemberActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;

public class CompPage_ChooseChatroomMember {

    public static final String PAGE_CHOOSE_MEMBER = "select_room_member";

    /** 群ID */
    private static final String PARAM_ROOM_ID = "roomId";
    /** 抬头文字 */
    private static final String PARAM_TITLE = "title";
    /** 最多选人数 */
    private static final String PARAM_COUNT = "count";
    /** 已选用户ID */
    private static final String PARAM_CHECK_URI = "selectedUids";

    /**
     * A missing parameter map or an empty roomId logs a warning under the page name and returns
     * without opening the page.
     */
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        Map<String,String> param = pageUri.getParam();
        if (null == param) {
            Logger.w(PAGE_CHOOSE_MEMBER, "param is null");
            return;
        }

        String roomId = param.get(PARAM_ROOM_ID);
        if (TextUtils.isEmpty(roomId)) {
            Logger.w(PAGE_CHOOSE_MEMBER, "roomId is null");
            return;
        }

        // count stays 0 when the key is absent; otherwise StringUtils.getInt converts the string
        // value.
        int count = 0;
        if (param.containsKey(PARAM_COUNT)) {
            count = StringUtils.getInt(param.get(PARAM_COUNT));
        }

        String title = param.get(PARAM_TITLE);

        // 过滤人员
        String selectedUids = param.get(PARAM_CHECK_URI);

        ArrayList<String> checkedMembers = null;
        String strCheckMembers = param.get(PARAM_CHECK_URI);
        if (!TextUtils.isEmpty(strCheckMembers)) {
            // selectedUids is a comma-separated list, so "1001,1002" becomes the list [1001,
            // 1002]; an empty or missing value leaves checkedMembers null.
            checkedMembers = new ArrayList<>(Arrays.asList(strCheckMembers.split(",")));
        }

        // A missing title arrives as null and a missing count as 0, and the two remaining null
        // arguments are always passed as null.
        ChooseChatroomMemberActivity.startForResult(callBackListener.getActivityContext(), callBackListener.getRequestCode(),
                roomId, null, checkedMembers,
                title,  count, null);
    }
}
