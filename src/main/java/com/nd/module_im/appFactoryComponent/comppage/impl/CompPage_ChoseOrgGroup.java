/*
 * Opens the contact checker for choosing people and organisation groups, and returns the choice to
 * the caller. goPageForResult parses the URI parameters into preselected people and groups, a
 * title, a virtual-organisation flag, and separate user and group limits. It hands them to a
 * CheckContactActivity.Builder, which starts with the listener's request code. Preselected groups
 * are resolved through the IM manager's local group list, so only groups known on this device
 * appear as selected. getPageName provides the "chose_org_groups" key.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.text.TextUtils;

import com.nd.module_im.search_v2.activity.CheckContactActivity;
import com.nd.module_im.search_v2.activity.CheckContactHeader_MyGroup;
import com.nd.module_im.search_v2.activity.CheckContactHeader_Org;
import com.nd.module_im.search_v2.activity.CheckReachLimitOp_UserGroupLimit;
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
 * 选择组织架构群
 */
public class CompPage_ChoseOrgGroup extends CompPage_Base {

    //打开页面
    private static final String PAGE_CONTACTS_CHOOSE = "chose_org_groups";
    //是否展示虚拟组
    public static final String PARAM_SHOW_VORG = "showVOrg";
    //展示虚拟组
    public static final String VORG_SHOW = "1";
    //不展示虚拟组
    public static final String VORG_GONE = "0";
    //标题
    private static final String PARAM_TITLE = "title";
    //已选UserId，多个以逗号分隔
    private static final String PARAM_SEL_UIDS = "seluids";
    //已选GroupId，多个以逗号分隔
    private static final String PARAM_SEL_GIDS = "selGids";

    //选择好友上限
    private static final String PARAM_SELECT_USER_SIZE = "selectUserSize";

    //选择群组上限
    private static final String PARAM_SELECT_GROUP_SIZE = "selectGroupSize";

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        Map<String, String> param = pageUri.getParam();

        //初始化检查页面条件
        ArrayList<SearchResult> selectListItem = new ArrayList<>();
        // These defaults hold when the parameter map is null or empty: no title, virtual groups
        // shown, and both limits 0.
        String title = null;
        boolean showVOrg = true;
        int selectUserSize = 0;
        int selectGroupSize = 0;

        // Virtual groups are hidden only when showVOrg is exactly "0"; a missing key or any other
        // value, such as "false", keeps them shown.
        if (param != null && !param.isEmpty()) {
            //是否展示虚拟组
            showVOrg = !VORG_GONE.equals(param.get(PARAM_SHOW_VORG));

            title = param.get(PARAM_TITLE);
            String selUserIds = param.get(PARAM_SEL_UIDS);
            String selGroupIds = param.get(PARAM_SEL_GIDS);
            // Each comma-separated id must parse as a long, and Long.parseLong throws
            // NumberFormatException on text such as "a1", which ends the method before the page
            // opens. People need no lookup and are added straight from their uid.
            if (!TextUtils.isEmpty(selUserIds)) {
                String[] split = selUserIds.split(",");
                for (String s : split) {
                    selectListItem.add(PersonResult.fromUid(Long.parseLong(s)));
                }
            }
            if (!TextUtils.isEmpty(selGroupIds)) {
                String[] split = selGroupIds.split(",");
                for (String s : split) {
                    // A group id with no local group is skipped silently, so "1,2" with only group
                    // 1 stored preselects just group 1.
                    Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(Long.parseLong(s));
                    if (null != group) {
                        // The raw id string is kept as the group id, together with the local
                        // group's conversation id and name.
                        selectListItem.add(GroupResult.newInstance(s, group.getConvid(), group.getGroupName(), MatchTypes.START));
                    }
                }
            }

            // StringUtils.getInt converts each limit, and absent keys leave that limit at 0.
            if (param.containsKey(PARAM_SELECT_USER_SIZE)) {
                selectUserSize = StringUtils.getInt(param.get(PARAM_SELECT_USER_SIZE));
            }

            if (param.containsKey(PARAM_SELECT_GROUP_SIZE)) {
                selectGroupSize = StringUtils.getInt(param.get(PARAM_SELECT_GROUP_SIZE));
            }
        }

        //选择联系人-搜索页头
        ArrayList<ICheckContactHeader> listCheckHeader = new ArrayList<>();
        // Both headers go to the builder as one list, my groups first and then organisation.
        listCheckHeader.add(new CheckContactHeader_MyGroup());
        listCheckHeader.add(new CheckContactHeader_Org());

        // The person search type, the preselection and the user/group limit check are all set on
        // this one builder chain. startForResult takes the listener's request code so the result
        // can be matched to this request.
        new CheckContactActivity.Builder(callBackListener.getActivityContext())
                .searchType(new PersonType(null))
                .contactHeader(listCheckHeader)
                .selectContact(selectListItem)
                .title(title)
                .checkReachLimitOp(new CheckReachLimitOp_UserGroupLimit(selectUserSize, selectGroupSize))
                .showVOrg(showVOrg)
                .startForResult(callBackListener.getRequestCode());
    }

    @Override
    public String getPageName() {
        return PAGE_CONTACTS_CHOOSE;
    }
}
