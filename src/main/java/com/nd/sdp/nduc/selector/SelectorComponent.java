/*
 * Turns a "cmp" page request into a configured selector screen and starts it for a result.
 * goPageForResult matches the page URL against the SelectorConstKey fragments and picks one
 * builder per selector kind. Each builder reads its options through a PageUriParamsReader and
 * returns a Bundle made by SelectorBundleHelper that names SelectorFragment and a view model
 * class. startSelectorActivity then opens NdUcContainerActivity with that bundle, and the chosen
 * items return to the caller's activity through onActivityResult. A null bundle stops the flow
 * before any screen opens.
 */
package com.nd.sdp.nduc.selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.sdp.nduc.base.container.NdUcContainerActivity;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.sdp.nduc.selector.view.SelectorFragment;
import com.nd.sdp.nduc.selector.viewmodel.ConditionSelectorViewModel;
import com.nd.sdp.nduc.selector.viewmodel.mul.OrgAndNodeSelectorMulViewModel;
import com.nd.sdp.nduc.selector.viewmodel.mul.OrgSelectorMulViewModel;
import com.nd.sdp.nduc.selector.viewmodel.mul.UserSelectorMulViewModel;
import com.nd.sdp.nduc.selector.viewmodel.single.OrgAndNodePublicSelectorSingleViewModel;
import com.nd.sdp.nduc.selector.viewmodel.single.OrgAndNodeSelectorSingleViewModel;
import com.nd.sdp.nduc.selector.viewmodel.single.OrgPublicSelectorSingleViewModel;
import com.nd.sdp.nduc.selector.viewmodel.single.OrgSelectorSingleViewModel;
import com.nd.sdp.nduc.selector.viewmodel.single.UserSelectorSingleViewModel;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;

/**
 * 选择器组件入口
 */
@SuppressWarnings({"unused", "deprecation"})
public class SelectorComponent extends LazyComponentBase {

    private static final String TAG = SelectorComponent.class.getSimpleName();

    // Returns no page wrapper, so this component can't be embedded as a page. Callers must use
    // goPageForResult.
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    // Does nothing, so a plain page jump opens no selector. Only the for-result route is handled.
    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        // Both the URI and the listener are needed: the listener supplies the activity and the
        // request code used to start the screen.
        if (pageUri == null || callBackListener == null) {
            return;
        }

        Logger.d(TAG, "goPageForResult, pageUri=" + pageUri.getPageUrl());

        // Only URIs whose protocol is exactly "cmp" are served. Any other protocol returns
        // silently, and the listener is never called.
        if (!TextUtils.equals("cmp", pageUri.getProtocol())) {
            return;
        }

        Bundle startBundle = null;
        // One reader is shared by whichever builder is picked, so every builder sees the same
        // parsed parameters.
        PageUriParamsReader paramsReader = new PageUriParamsReader(pageUri);

        // Matching uses contains(), so order matters. "choose_org_single_before_login" also
        // contains "choose_org_single", and the or-node before-login key also contains
        // "choose_org_or_node_single". The before-login checks must therefore come first, or a URL
        // like ".../choose_org_single_before_login" would get the logged-in org selector.
        if (pageUri.getPageUrl().contains(SelectorConstKey.PRE_URL_CHOOSE_ORG_SINGLE_BEFORE_LOGIN)) {
            startBundle = getChooseOrgSingleBeforeLoginBundle(paramsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.PRE_URL_CHOOSE_ORG_OR_NODE_SINGLE_BEFORE_LOGIN)) {
            startBundle = getChooseOrgAndNodeSingleBeforeLoginBundle(paramsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.PRE_URL_CHOOSE_ORG_SINGLE)) {
            startBundle = getChooseOrgSingleBundle(paramsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.PRE_URL_CHOOSE_ORG_MULTI)) {
            startBundle = getChooseOrgMulBundle(paramsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.PRE_URL_CHOOSE_ORG_OR_NODE_SINGLE)) {
            startBundle = getChooseOrgAndNodeSingleBundle(paramsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.PRE_URL_CHOOSE_ORG_OR_NODE_MULTI)) {
            startBundle = getChooseOrgAndNodeMulBundle(paramsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.CHOOSE_USER_SINGLE)) {
            startBundle = getChooseUserSingleBundle(paramsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.CHOOSE_USER_MULTI)) {
            startBundle = getChooseUserMulMulBundle(paramsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.PRE_URL_CHOOSE_NODE_SINGLE)) {
            startBundle = getChooseNodeSingleBundle(paramsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.PRE_URL_CHOOSE_NODE_MULTI)) {
            startBundle = getChooseNodeMulBundle(paramsReader);
        } else if (pageUri.getPageUrl().contains(SelectorConstKey.PRE_URL_CHOOSE_CONDITION_MULTI)) {
            // The condition selector takes no URI parameters; its bundle comes entirely from the
            // view model class.
            startBundle = ConditionSelectorViewModel.createStartBundle();
        }

        // Null means either no fragment matched or a multi-select builder rejected the
        // preselection as over the limit. In both cases no activity starts and the callback
        // listener gets nothing.
        if (startBundle == null) {
            return;
        }

        startSelectorActivity(callBackListener, startBundle);
    }

    // Uses the component's own context rather than the caller's activity, so it can be called
    // before any activity is known.
    private void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    // Multi-select user picker. It is the only builder that passes the ext filter together with
    // the limit and the preselection.
    private Bundle getChooseUserMulMulBundle(PageUriParamsReader paramsReader) {
        int limit = paramsReader.getLimit();
        ArrayList<Long> selectedIds = paramsReader.getSelectedIdList();
        String overFlowTips = paramsReader.getOverFlowTips();
        int selectedIdsType = paramsReader.getSelectedType();

        // The preselection must fit within the limit unless its ids are DISABLE_SELECT. For
        // example, with limit 3, five PRE_SELECT ids show the overflow tip and return null, while
        // five DISABLE_SELECT ids pass. A count equal to the limit is allowed.
        if (selectedIdsType != SelectorConst.SelectedIdType.DISABLE_SELECT &&
                limit < selectedIds.size()) {
            toast(overFlowTips);
            return null;
        }
        return SelectorBundleHelper.create()
                .withTitle(getTitle(paramsReader, R.string.nduc_selector_title_select_user))
                .withLimitSize(limit)
                .withRootOrgId(paramsReader.getRootOrgId())
                .withRootNodeId(paramsReader.getRootNodeId())
                .withRootIdList(paramsReader.getRootIdList())
                .withOverFlowTips(overFlowTips)
                .withSelectedIdList(selectedIds)
                .withSelectedIdType(selectedIdsType)
                .withExtFilter(paramsReader.getExtFilter())
                .withShowHistory(paramsReader.showHistory())
                .withShowGroup(paramsReader.showCustomGroup())
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(UserSelectorMulViewModel.class)
                .build();
    }

    // Single user picker. It has no limit, preselection or overflow settings, but it keeps the
    // root org, root node, root list and ext filter from the URI.
    private Bundle getChooseUserSingleBundle(PageUriParamsReader paramsReader) {
        return SelectorBundleHelper.create()
                .withTitle(getTitle(paramsReader, R.string.nduc_selector_title_select_user))
                .withRootOrgId(paramsReader.getRootOrgId())
                .withRootNodeId(paramsReader.getRootNodeId())
                .withRootIdList(paramsReader.getRootIdList())
                .withShowHistory(paramsReader.showHistory())
                .withShowGroup(paramsReader.showCustomGroup())
                .withExtFilter(paramsReader.getExtFilter())
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(UserSelectorSingleViewModel.class)
                .build();
    }

    // Node-only multi picker. It reuses the org-and-node multi view model and restricts it with
    // withOnlyNode(true), so it shares that view model with choose_org_or_node_multi.
    private Bundle getChooseNodeMulBundle(PageUriParamsReader paramsReader) {
        int limit = paramsReader.getLimit();
        String overFlowTips = paramsReader.getOverFlowTips();
        ArrayList<Long> selectedIds = paramsReader.getSelectedIdList();
        int selectedIdsType = paramsReader.getSelectedType();

        // Same overflow rule as the user multi picker: DISABLE_SELECT ids are exempt, and any
        // other type with more ids than the limit shows the tip and aborts.
        if (selectedIdsType != SelectorConst.SelectedIdType.DISABLE_SELECT
                && limit < selectedIds.size()) {
            toast(overFlowTips);
            return null;
        }
        return SelectorBundleHelper.create()
                .withTitle(getTitle(paramsReader, R.string.nduc_selector_title_select_node))
                .withSelectedIdList(selectedIds)
                .withSelectedIdType(selectedIdsType)
                .withLimitSize(limit)
                .withRootOrgId(paramsReader.getRootOrgId())
                .withRootNodeId(paramsReader.getRootNodeId())
                .withRootIdList(paramsReader.getRootIdList())
                .withOverFlowTips(overFlowTips)
                .withShowHistory(paramsReader.showHistory())
                .withShowGroup(paramsReader.showCustomGroup())
                .withOnlyNode(true)
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(OrgAndNodeSelectorMulViewModel.class)
                .build();
    }

    // Org-or-node multi picker. It differs from the node-only variant only in its default title
    // and the absence of withOnlyNode.
    private Bundle getChooseOrgAndNodeMulBundle(PageUriParamsReader paramsReader) {
        int limit = paramsReader.getLimit();
        ArrayList<Long> selectedIds = paramsReader.getSelectedIdList();
        String overFlowTips = paramsReader.getOverFlowTips();
        int selectedIdsType = paramsReader.getSelectedType();

        // Overflow rule shared with the other multi pickers. For example, with limit 2 and ids [7,
        // 8, 9] of type FORCE_SELECT, 2 < 3, so the tip is shown and no screen opens.
        if (selectedIdsType != SelectorConst.SelectedIdType.DISABLE_SELECT
                && limit < selectedIds.size()) {
            toast(overFlowTips);
            return null;
        }

        return SelectorBundleHelper.create()
                .withTitle(getTitle(paramsReader, R.string.nduc_selector_title_select_org_or_node))
                .withSelectedIdList(selectedIds)
                .withSelectedIdType(selectedIdsType)
                .withLimitSize(limit)
                .withRootOrgId(paramsReader.getRootOrgId())
                .withRootNodeId(paramsReader.getRootNodeId())
                .withRootIdList(paramsReader.getRootIdList())
                .withOverFlowTips(overFlowTips)
                .withShowHistory(paramsReader.showHistory())
                .withShowGroup(paramsReader.showCustomGroup())
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(OrgAndNodeSelectorMulViewModel.class)
                .build();
    }

    // Single org-or-node picker. It carries roots, history and group options but no preselected
    // ids.
    private Bundle getChooseOrgAndNodeSingleBundle(PageUriParamsReader paramsReader) {
        return SelectorBundleHelper.create()
                .withTitle(getTitle(paramsReader, R.string.nduc_selector_title_select_org_or_node))
                .withRootOrgId(paramsReader.getRootOrgId())
                .withRootNodeId(paramsReader.getRootNodeId())
                .withRootIdList(paramsReader.getRootIdList())
                .withShowHistory(paramsReader.showHistory())
                .withShowGroup(paramsReader.showCustomGroup())
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(OrgAndNodeSelectorSingleViewModel.class)
                .build();
    }

    // Single node picker. It uses the org-and-node single view model narrowed by
    // withOnlyNode(true).
    private Bundle getChooseNodeSingleBundle(PageUriParamsReader paramsReader) {
        return SelectorBundleHelper.create()
                .withTitle(getTitle(paramsReader, R.string.nduc_selector_title_select_node))
                .withRootOrgId(paramsReader.getRootOrgId())
                .withRootNodeId(paramsReader.getRootNodeId())
                .withRootIdList(paramsReader.getRootIdList())
                .withShowHistory(paramsReader.showHistory())
                .withShowGroup(paramsReader.showCustomGroup())
                .withOnlyNode(true)
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(OrgAndNodeSelectorSingleViewModel.class)
                .build();
    }

    // Pre-login org-or-node picker. Nothing in it depends on the current user: history, custom
    // groups, the condition filter, the root org and "my org" are all turned off, and the public
    // flag is set. Only the title, area type, disabled-org display and join-type tag come from the
    // URI.
    private Bundle getChooseOrgAndNodeSingleBeforeLoginBundle(PageUriParamsReader paramsReader) {
        return SelectorBundleHelper.create()
                .withTitle(getTitle(paramsReader, R.string.nduc_selector_title_select_org_or_node))
                .withShowHistory(false)
                .withShowGroup(false)
                .withOpenConditionFilter(false)
                .withIsPublic(true)
                .withNoRootOrg(true)
                .withNoShowMyOrg(true)
                .withAreaType(paramsReader.getAreaType())
                .withShowDisabledOrg(paramsReader.showDisableOrg())
                .withShowPersonJoinTypeTag(paramsReader.showPersonJoinTypeTag())
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(OrgAndNodePublicSelectorSingleViewModel.class)
                .build();
    }

    // Org multi picker. Unlike the user and node pickers, it takes roots only from the root id
    // list and ignores rootOrgId and rootNodeId.
    private Bundle getChooseOrgMulBundle(PageUriParamsReader paramsReader) {
        int limit = paramsReader.getLimit();
        String overFlowTips = paramsReader.getOverFlowTips();
        ArrayList<Long> selectedIds = paramsReader.getSelectedIdList();
        int selectedIdsType = paramsReader.getSelectedType();

        // Written as size > limit, which is the same test as limit < size in the other builders. A
        // count equal to the limit still passes.
        if (selectedIdsType != SelectorConst.SelectedIdType.DISABLE_SELECT
                && selectedIds.size() > limit) {
            toast(overFlowTips);
            return null;
        }
        return SelectorBundleHelper.create()
                .withTitle(getTitle(paramsReader, R.string.nduc_selector_title_select_org))
                .withRootIdList(paramsReader.getRootIdList())
                .withSelectedIdList(selectedIds)
                .withSelectedIdType(selectedIdsType)
                .withLimitSize(limit)
                .withOverFlowTips(overFlowTips)
                .withShowHistory(paramsReader.showHistory())
                .withShowGroup(paramsReader.showCustomGroup())
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(OrgSelectorMulViewModel.class)
                .build();
    }

    // Single org picker. It takes only the root id list, history and group flags from the URI.
    private Bundle getChooseOrgSingleBundle(PageUriParamsReader paramsReader) {
        return SelectorBundleHelper.create()
                .withTitle(getTitle(paramsReader, R.string.nduc_selector_title_select_org))
                .withRootIdList(paramsReader.getRootIdList())
                .withShowHistory(paramsReader.showHistory())
                .withShowGroup(paramsReader.showCustomGroup())
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(OrgSelectorSingleViewModel.class)
                .build();
    }

    /**
     * 获取传入的Title
     */
    private String getTitle(PageUriParamsReader paramsReader, int defaultId) {
        // A null or empty title from the URI falls back to the string resource given by the
        // caller. Each builder passes the default that matches its selector kind.
        String title = paramsReader.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = ResourceUtil.getString(defaultId);
        }
        return title;
    }

    // Pre-login single org picker. It is built like the org-or-node pre-login bundle but names
    // OrgPublicSelectorSingleViewModel, so it picks orgs only.
    private Bundle getChooseOrgSingleBeforeLoginBundle(PageUriParamsReader paramsReader) {
        return SelectorBundleHelper.create()
                .withTitle(getTitle(paramsReader, R.string.nduc_selector_title_select_org))
                .withShowHistory(false)
                .withShowGroup(false)
                .withOpenConditionFilter(false)
                .withIsPublic(true)
                .withNoRootOrg(true)
                .withNoShowMyOrg(true)
                .withAreaType(paramsReader.getAreaType())
                .withShowPersonJoinTypeTag(paramsReader.showPersonJoinTypeTag())
                .withShowDisabledOrg(paramsReader.showDisableOrg())
                .withFragmentClass(SelectorFragment.class)
                .withViewModelClass(OrgPublicSelectorSingleViewModel.class)
                .build();
    }

    private void startSelectorActivity(ICallBackListener callBackListener, Bundle startBundle) {
        // Starts from the listener's activity rather than the component context. The result then
        // goes to that activity's onActivityResult with the listener's request code.
        Activity context = callBackListener.getActivityContext();
        Intent intent = new Intent(context, NdUcContainerActivity.class);
        // The whole bundle becomes the intent extras, so the container reads its fragment class,
        // view model class and options straight from the intent.
        intent.putExtras(startBundle);
        context.startActivityForResult(intent, callBackListener.getRequestCode());
    }
}
