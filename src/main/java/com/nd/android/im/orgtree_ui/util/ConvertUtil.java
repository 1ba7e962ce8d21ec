/*
 * Converts three kinds of organization records into OrgTreeNodeInfo lists for the tree UI. Each
 * method builds a new list and never returns null: a null or empty input gives an empty list.
 * Organization records become nodes whose node id and org id are both the org id and whose last
 * constructor flag is true. OrgNodeInfo records keep separate node and org ids and pass false.
 */
package com.nd.android.im.orgtree_ui.util;

import com.nd.android.im.orgtree_ui.bean.OrgTreeNodeInfo;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

public class ConvertUtil {

    private ConvertUtil() {

    }

    /**
     * OrgInfo 转 OrgTreeNodeInfo
     */
    public static List<OrgTreeNodeInfo> convertFromOrgInfoList(List<OrgInfo> orgInfoList) {

        List<OrgTreeNodeInfo> orgTreeNodeInfoList = new ArrayList<>();

        if (orgInfoList == null || orgInfoList.size() == 0) {
            return orgTreeNodeInfoList;
        }
        for (OrgInfo orgInfo : orgInfoList) {
            // The org id is passed twice, as node id and as org id, with the org's own user count.
            OrgTreeNodeInfo orgTreeNodeInfo = new OrgTreeNodeInfo(orgInfo.getOrgId(), orgInfo.getOrgName(),
                    orgInfo.getOrgId(), orgInfo.getUserAmount(), true);
            orgTreeNodeInfo.setNodeType(orgInfo.getNodeType());
            orgTreeNodeInfo.setJoinType(orgInfo.getPersonJoinType());
            orgTreeNodeInfo.setOrgCode(orgInfo.getOrgCode());
            orgTreeNodeInfoList.add(orgTreeNodeInfo);
        }
        return orgTreeNodeInfoList;
    }

    public static List<OrgTreeNodeInfo> convertFromOrgPublicInfoList(List<Org> orgPublicInfos) {

        List<OrgTreeNodeInfo> orgTreeNodeInfoList = new ArrayList<>();

        if (orgPublicInfos == null || orgPublicInfos.size() == 0) {
            return orgTreeNodeInfoList;
        }
        for (Org orgInfo : orgPublicInfos) {
            // User amount is fixed at 0 on this path. Unlike convertFromOrgInfoList, this path
            // also copies the type name and both area codes.
            OrgTreeNodeInfo orgTreeNodeInfo = new OrgTreeNodeInfo(orgInfo.getOrgId(), orgInfo.getOrgName(),
                    orgInfo.getOrgId(), 0, true);
            orgTreeNodeInfo.setNodeType(orgInfo.getNodeType());
            orgTreeNodeInfo.setTypeName(orgInfo.getTypeName());
            orgTreeNodeInfo.setAreaCodeLevelOne(orgInfo.getAreaCodeLevelOne());
            orgTreeNodeInfo.setAreaCodeLevelTwo(orgInfo.getAreaCodeLevelTwo());
            orgTreeNodeInfo.setJoinType(orgInfo.getPersonJoinType());
            orgTreeNodeInfo.setOrgCode(orgInfo.getOrgCode());
            orgTreeNodeInfoList.add(orgTreeNodeInfo);
        }

        return orgTreeNodeInfoList;
    }

    /**
     * OrgNodeInfo 转 OrgTreeNodeInfo
     */
    public static List<OrgTreeNodeInfo> convertFromOrgNodeInfoList(List<OrgNodeInfo> orgNodeInfoList) {

        List<OrgTreeNodeInfo> orgTreeNodeInfoList = new ArrayList<>();

        if (orgNodeInfoList == null || orgNodeInfoList.size() == 0) {
            return orgTreeNodeInfoList;
        }
        for (OrgNodeInfo orgNodeInfo : orgNodeInfoList) {
            // Only id, name, org id and user count are copied. Node type, join type and org code
            // stay at whatever the constructor sets.
            OrgTreeNodeInfo orgTreeNodeInfo = new OrgTreeNodeInfo(orgNodeInfo.getNodeId(), orgNodeInfo.getNodeName(),
                    orgNodeInfo.getOrgId(), orgNodeInfo.getUserAmount(), false);

            orgTreeNodeInfoList.add(orgTreeNodeInfo);
        }

        return orgTreeNodeInfoList;
    }
}
