/*
 * Routes page requests with protocol "cmp" to org-tree screens, which are started through the UC
 * org adapter from OrgTreeAdapterManager. goPage opens a tree view for URLs that contain
 * "org_tree". goPageForResult picks one of five selection screens by which key the page URL
 * contains, and passes the caller's activity context and request code so the screen can report
 * back to that caller. Each branch reads its URL-decoded query parameters, turning comma lists
 * into string or positive long lists and an optional rootOrgId into a map passed last.
 */
package com.nd.sdp.uc;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class OrgTreeComponent extends LazyComponentBase {
    private static final String TAG = "OrgTreeComponent";
    private static final String KEY_EXPAND_NODE_ID = "expandNodeId";
    private static final String KEY_ROOT_ORG_ID = "rootOrgId";
    private static final String KEY_ORG_TREE = "org_tree";
    private static final String CHOOSE_ORG_SINGLE = "choose_org_single";
    private static final String CHOOSE_USER_SINGLE = "choose_user_single";
    private static final String CHOOSE_USER_MULTI = "choose_user_multi";
    private static final String CHOOSE_NODE_SINGLE = "choose_node_single";
    private static final String CHOOSE_NODE_MULTI = "choose_node_multi";
    private static final String LIMIT_SIZE = "limitSize";
    private static final String SEL_UIDS = "selUids";
    private static final String CHECK_UIDS = "checkUids";
    private static final String ROOT_MY_ORG = "rootMyOrg";
    private static final String TITLE = "title";
    private static final String SEL_NODE_ID = "selNodeId";
    private static final String SEL_NODE_IDS = "selNodeIds";
    private static final String ALIAS_NAME_PROVIDER = "aliasNameProvider";

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // A null pageUri or any protocol other than "cmp" does nothing; getPageUrl is only called
        // after the protocol check passes.
        if (pageUri != null && TextUtils.equals("cmp", pageUri.getProtocol())) {
            if (pageUri.getPageUrl().contains(KEY_ORG_TREE)) {
                // A missing expandNodeId is parsed with 0 supplied as the default value.
                String id = pageUri.getParamHaveURLDecoder(KEY_EXPAND_NODE_ID);
                OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startOrgTree(context, StringUtils.parseStringToLong(id, 0L), getContainRootOrgIdMap(pageUri));
            }
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // This component only launches screens; it never builds an embeddable page, so callers
        // always get null here.
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        Logger.d("appPerformance", " begin NdUcComponent  goPageForResult ");
        // Without a callback listener there is no activity context or request code to launch with,
        // so the request is dropped.
        if (pageUri == null || callBackListener == null) {
            return;
        }
        Logger.d(TAG, "goPageForResult, pageUri=" + pageUri.getPageUrl());
        if (TextUtils.equals("cmp", pageUri.getProtocol())) {
            // Branches are tested in order with contains; only the first key found in the URL is
            // acted on.
            if (pageUri.getPageUrl().contains(CHOOSE_USER_SINGLE)) {
                OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelectUser(callBackListener.getActivityContext(), callBackListener.getRequestCode(), getContainRootOrgIdMap(pageUri));
            } else if (pageUri.getPageUrl().contains(CHOOSE_USER_MULTI)) {
                String limitSizeStr = pageUri.getParamHaveURLDecoder(LIMIT_SIZE);
                // limitSize falls back to 20 as the given default, e.g.
                // "…choose_user_multi?limitSize=5" yields 5 and no limitSize yields 20.
                int limitSize = StringUtils.parseStringToInt(limitSizeStr, 20);
                ArrayList<String> selUidList = getStringsFormPageUri(pageUri, SEL_UIDS);
                ArrayList<String> checkUidList = getStringsFormPageUri(pageUri, CHECK_UIDS);
                String type = "";
                // Only the exact value "1" enables rootMyOrg; "true" or "yes" leave it false.
                boolean isRootMyOrg = "1".equals(pageUri.getParamHaveURLDecoder(ROOT_MY_ORG));
                String title = pageUri.getParamHaveURLDecoder(TITLE);
                OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelUsersActivity(callBackListener.getActivityContext(), callBackListener.getRequestCode(), limitSize, selUidList, checkUidList, type, isRootMyOrg, title, getContainRootOrgIdMap(pageUri));
            } else if (pageUri.getPageUrl().contains(CHOOSE_ORG_SINGLE)) {
                long selNodeId = StringUtils.parseStringToLong(pageUri.getParamHaveURLDecoder(SEL_NODE_ID), 0L);
                String title = pageUri.getParamHaveURLDecoder(TITLE);
                // Unlike the node branches, organisation single-choice passes null instead of the
                // rootOrgId map and true for the boolean flag.
                OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelOrgNodeActivity(callBackListener.getActivityContext(), callBackListener.getRequestCode(), selNodeId, null, title, true, null);
            } else if (pageUri.getPageUrl().contains(CHOOSE_NODE_SINGLE)) {
                long selNodeId = StringUtils.parseStringToLong(pageUri.getParamHaveURLDecoder(SEL_NODE_ID), 0L);
                String title = pageUri.getParamHaveURLDecoder(TITLE);

                // Same call as the org branch, but with false for the flag and the rootOrgId map
                // from the URL.
                OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelOrgNodeActivity(callBackListener.getActivityContext(), callBackListener.getRequestCode(), selNodeId, null, title, false, getContainRootOrgIdMap(pageUri));
            } else if (pageUri.getPageUrl().contains(CHOOSE_NODE_MULTI)) {
                ArrayList<String> selNodeStringIds = getStringsFormPageUri(pageUri, SEL_NODE_IDS);
                // For selNodeIds=3,0,9 this gives [3, 9], because non-positive ids are filtered
                // out.
                ArrayList<Long> selNodeLongIds = getLongListFormStringList(selNodeStringIds);
                String title = pageUri.getParamHaveURLDecoder(TITLE);
                String aliasNameProvider = pageUri.getParamHaveURLDecoder(ALIAS_NAME_PROVIDER);
                String limitSizeStr = pageUri.getParamHaveURLDecoder(LIMIT_SIZE);
                int limitSize = StringUtils.parseStringToInt(limitSizeStr, 20);
                OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelOrgNodesActivity(callBackListener.getActivityContext(), callBackListener.getRequestCode(), selNodeLongIds, title, aliasNameProvider, limitSize, getContainRootOrgIdMap(pageUri));
            }
        }
    }

    /**
     * Returns null when rootOrgId is absent or empty. If the value is not a valid long, it returns
     * an empty map, because the map is created before parsing. For rootOrgId=42 it returns
     * {rootOrgId: 42L}.
     */
    private Map<String, Object> getContainRootOrgIdMap(PageUri pageUri) {
        Map<String, Object> containRootOrgIdMap = null;
        String rootOrgIdStr = pageUri.getParamHaveURLDecoder(KEY_ROOT_ORG_ID);
        if (!TextUtils.isEmpty(rootOrgIdStr)) {
            containRootOrgIdMap = new HashMap<>();
            // The parse failure is only printed, so a bad rootOrgId never aborts the screen
            // launch.
            try {
                containRootOrgIdMap.put(KEY_ROOT_ORG_ID, Long.parseLong(rootOrgIdStr));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return containRootOrgIdMap;
    }

    /**
     * Always returns a list, never null: empty when the parameter is missing, otherwise the pieces
     * of a comma split, e.g. "a,b" gives [a, b].
     */
    private ArrayList<String> getStringsFormPageUri(PageUri pageUri, String key) {
        ArrayList<String> stringsList = new ArrayList<>();
        String stringStr = pageUri.getParamHaveURLDecoder(key);
        if (!TextUtils.isEmpty(stringStr)) {
            // String.split keeps inner empty pieces but drops trailing ones, so "a,,b," yields [a,
            // "", b].
            String[] stringsArray = stringStr.split(",");
            Collections.addAll(stringsList, stringsArray);
        }
        return stringsList;
    }

    /**
     * Converts each string with 0 as the parse default and keeps only values above 0, so "5",
     * "-3", "7" become [5, 7]. A null or empty input gives an empty list.
     */
    private ArrayList<Long> getLongListFormStringList(ArrayList<String> stringsArray) {
        ArrayList<Long> longList = new ArrayList<>();
        if (stringsArray != null && !stringsArray.isEmpty()) {
            for (String selNodeId : stringsArray) {
                long selLongId = StringUtils.parseStringToLong(selNodeId, 0L);
                if (selLongId > 0L) {
                    longList.add(selLongId);
                }
            }
        }
        return longList;
    }

}
