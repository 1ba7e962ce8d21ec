/*
 * Opens a picker that can select both people and groups for a result. Preselected users and groups
 * from the URI are turned into search results, then CheckContactActivity is built with a group
 * header, a limit check, the title and the visibility option, and started under the caller's
 * request code.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.text.TextUtils;

import com.nd.module_im.search_v2.activity.CheckContactActivity;
import com.nd.module_im.search_v2.activity.CheckContactHeader_Group;
import com.nd.module_im.search_v2.activity.CheckReachLimitOp_Limit;
import com.nd.module_im.search_v2.activity.ICheckContactHeader;
import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.pojo.PersonResult;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.type.PersonType;
import com.nd.module_im.search_v2.utils.MatchTypes;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

/**
 * 选取联系人或群
 */
public class CompPage_ChoseContacts2 extends CompPage_Base {
    private static final String PAGE_CONTACTS_CHOOSE = "chose_person_groups";

    public static final String VORG_SHOW = "1";
    public static final String VORG_GONE = "0";

    public static final String PARAM_SHOW_VORG = CompPage_ChoseContact.PARAM_SHOW_VORG;
    private static final String PARAM_SEL_UIDS = "seluids";
    private static final String PARAM_LIMIT_SIZE = "limitSize";
    private static final String PARAM_SEL_GIDS = "selGids";
    private static final String PARAM_TITLE = "title";

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener callBack) {
        Map<String, String> param = uri.getParam();

        // Starts empty so the builder always gets a list, even when no parameters are given.
        ArrayList<SearchResult> selects = new ArrayList<>();
        String title = null;
        int limitSize = 0;
        boolean showVOrg = true;
        if (param != null && !param.isEmpty()) {
            // Any value except "0", including a missing key, shows the virtual organisation.
            showVOrg = !"0".equals(param.get(PARAM_SHOW_VORG));
            title = param.get(PARAM_TITLE);
            String selUids = param.get(PARAM_SEL_UIDS);
            String gids = param.get(PARAM_SEL_GIDS);

            if (param.containsKey(PARAM_LIMIT_SIZE)) {
                // Stays 0 when the key is absent; CheckReachLimitOp_Limit receives this value as
                // is.
                limitSize = StringUtils.getInt(param.get(PARAM_LIMIT_SIZE));
            }

            // Each comma separated uid, e.g. "100,200", becomes one PersonResult; entries must
            // parse as long numbers, since Long.parseLong throws for anything else.
            if (!TextUtils.isEmpty(selUids)) {
                String[] arrUids = selUids.split(",");
                for (String uid : arrUids) {
                    selects.add(PersonResult.fromUid(Long.parseLong(uid)));
                }
            }

            if (!TextUtils.isEmpty(gids)) {
                String[] arrGids = gids.split(",");
                for (String gid : arrGids) {
                    // Groups are looked up only in the locally cached list of the user's groups; a
                    // gid with no local group is skipped, so it is not preselected.
                    Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(Long.parseLong(gid));
                    if (group != null) {
                        selects.add(GroupResult.newInstance(gid, group.getConvid(), group.getGroupName(), MatchTypes.START));
                    }
                }
            }
        }


        // The group header is the only header passed to the builder.
        final ArrayList<ICheckContactHeader> headers = new ArrayList<>();
        headers.add(new CheckContactHeader_Group());

        new CheckContactActivity.Builder(callBack.getActivityContext())
                .searchType(new PersonType(null))
                .contactHeader(headers)
                .selectContact(selects)
                .title(title)
                .checkReachLimitOp(new CheckReachLimitOp_Limit(limitSize))
                .showVOrg(showVOrg)
                .returnOnSubSelectResultOk(true)
                .startForResult(callBack.getRequestCode());
    }

    @Override
    public String getPageName() {
        return PAGE_CONTACTS_CHOOSE;
    }
}
