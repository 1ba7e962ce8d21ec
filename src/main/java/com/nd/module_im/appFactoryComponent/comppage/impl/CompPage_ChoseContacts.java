/*
 * Opens the multi-member picker for a result. goPageForResult parses comma separated uid lists, a
 * selection limit and several options from the URI, then starts SelectMemberActivity with a
 * SelectUserAction built from the same limit and confirm event. When the user confirms, the action
 * either refuses an over-limit selection with a toast, returns the uids through setResult, or
 * raises the configured app event with them.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.SelectMemberActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class CompPage_ChoseContacts extends CompPage_Base {
    private static final String PAGE_CHOOSE_USERS = "contact_choose_multi";
    private static final String PARAM_SELECTS = "selUids";
    private static final String PARAM_CHECK = "checkUids";
    private static final String PARAM_LIMIT_SIZE = "limitSize";
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_CONFIRM_EVENT = "confirmEvent";
    private static final String PARAM_CONTACT_SELECT_PROVIDER_FILTER = "contactSelectProvider";
    private static final String RESULT_UIDS = "uids";

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener callBack) {
        Map<String, String> param = uri.getParam();

        ArrayList<String> selectUids = null;
        ArrayList<String> checkedUids = null;
        int limitSize = 0;
        boolean showVOrg = true;

        String title = null;
        String confirmEvent = null;
        String contactSelectProvider = null;
        boolean allow_empty = false;

        if (param != null) {
            String selUids;
            if (param.containsKey(PARAM_SELECTS) &&
                    !TextUtils.isEmpty(selUids = param.get(PARAM_SELECTS))) {
                // Split on commas, e.g. "11,22,33" gives three ids; copying into a new ArrayList
                // makes the list resizable, unlike the fixed-size Arrays.asList view.
                selectUids = new ArrayList<>(Arrays.asList(selUids.split(",")));
            }

            String checkedUidStr;
            if (param.containsKey(PARAM_CHECK) &&
                    !TextUtils.isEmpty(checkedUidStr = param.get(PARAM_CHECK))) {
                checkedUids = new ArrayList<>(Arrays.asList(checkedUidStr.split(",")));
            }

            if (param.containsKey(PARAM_LIMIT_SIZE)) {
                limitSize = CommonUtils.getInt(param.get(PARAM_LIMIT_SIZE));
            }

            // Shares the showVOrg key with the single picker: any value but "0" shows the virtual
            // organisation.
            showVOrg = !"0".equals(param.get(CompPage_ChoseContact.PARAM_SHOW_VORG));
            if (param.containsKey(PARAM_TITLE)) {
                title = param.get(PARAM_TITLE);
            }
            if (param.containsKey(PARAM_CONFIRM_EVENT)) {
                confirmEvent = param.get(PARAM_CONFIRM_EVENT);
            }

            if (param.containsKey(PARAM_CONTACT_SELECT_PROVIDER_FILTER)) {
                contactSelectProvider = param.get(PARAM_CONTACT_SELECT_PROVIDER_FILTER);
            }

            if (param.containsKey("allowEmpty")) {
                // Empty selection is allowed only for the exact value "1".
                allow_empty = "1".equals(param.get("allowEmpty"));
            }

        }

        // Empty lists replace null so the activity and selectUids.size() never receive null.
        if (selectUids == null) {
            selectUids = new ArrayList<>();
        }
        if (checkedUids == null) {
            checkedUids = new ArrayList<>();
        }

        // Formats the exceed-limit message with limitSize, e.g. 5 into the string's placeholder,
        // before the picker opens.
        String limitReachTips = String.format(getString(R.string.im_chat_exceed_selected_user_limit),
                limitSize);

        SelectMemberActivity.startForResult(callBack.getActivityContext(),
                callBack.getRequestCode(),
                selectUids,
                checkedUids,
                new SelectUserAction(limitSize, selectUids.size(), confirmEvent),
                showVOrg,
                title,
                limitSize,
                limitReachTips,
                contactSelectProvider,
                allow_empty);
    }

    @Override
    public String getPageName() {
        return PAGE_CHOOSE_USERS;
    }

    /**
     * Confirmation handler handed to SelectMemberActivity; it keeps the limit and confirm event
     * given at launch.
     */
    public static class SelectUserAction implements SelectMemberActivity.Action {
        private int mLimit;
        private int mSelected;
        private String mConfirmEvent;

        public SelectUserAction(int limit, int selected, String confirmEvent) {
            mLimit = limit;
            mSelected = selected;
            mConfirmEvent = confirmEvent;
        }

        @Override
        public void select(Activity activity, ArrayList<String> uids, int selected) {
            // A limit of 0 means unlimited; otherwise too many ids, e.g. 6 with a limit of 5,
            // shows the exceed toast and returns without closing the page.
            if (mLimit != 0 && uids.size() > mLimit) {
                ToastUtils.display(activity,
                        String.format(activity.getString(R.string.im_chat_exceed_selected_user_limit),
                                mLimit));
                return;
            }

            // With no confirm event the ids go back as the activity result under "uids", the soft
            // keyboard is hidden and the picker finishes.
            if (TextUtils.isEmpty(mConfirmEvent)) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_UIDS, uids);
                activity.setResult(Activity.RESULT_OK, intent);
                ActivityUtil.hideSoftInput(activity);
                activity.finish();

            } else {
                // With a confirm event the ids are sent in a map under the same key through
                // AppFactory.triggerEvent, and this method does not finish the activity.
                MapScriptable outParam = new MapScriptable<>();
                outParam.put(RESULT_UIDS, uids);
                AppFactory.instance().triggerEvent(activity, mConfirmEvent, outParam);
            }
        }

        @Override
        public boolean isExcuteOnSubActivityResult() {
            // True exactly when results go back through setResult, that is, when no confirm event
            // was set.
            return TextUtils.isEmpty(mConfirmEvent);
        }
    }
}
