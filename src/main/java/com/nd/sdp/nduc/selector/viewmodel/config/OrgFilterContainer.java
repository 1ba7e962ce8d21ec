/*
 * Files Org objects by path in a FilterContainer, taking each org's parent id from the first entry
 * of its relation list.
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.OrgRelation;

import java.util.List;
import java.util.Map;

/**
 * 过滤器容器.
 *
 */
public class OrgFilterContainer {
    /**
     * 单位.
     */
    private FilterContainer<Org> orgFilterContainer;

    /**
     * 添加.
     *
     * @param org 待添加
     * @return 是否添加成功
     */
    public boolean add(Org org) {
        // -1 means no usable relation, so the org is rejected. Parent 0 goes to the "" path list,
        // which is created if needed. Any other parent needs a path registered earlier by the
        // path-taking add.
        long parentId = getParentId(org);
        if (parentId < 0) {
            return false;
        }
        if (parentId == 0) {
            orgFilterContainer.add(0, "", org);
            return true;
        } else {
            return orgFilterContainer.add(parentId, org);
        }
    }

    public OrgFilterContainer() {
        orgFilterContainer = new FilterContainer<>();
    }

    public void add(String path, Org org) {

        long parentId = getParentId(org);
        orgFilterContainer.add(parentId, path, org);
    }

    /**
     * Only the first relation is read, e.g. relations with parents 5 then 7 give 5; an empty list
     * or a null first entry gives -1.
     */
    private long getParentId(Org org) {
        long parentId;
        List<? extends OrgRelation> orgRelationList = org.getOrgRelation();
        if (CollectionUtils.isEmpty(orgRelationList)) {
            return -1;
        }
        OrgRelation orgRelation = orgRelationList.get(0);
        if (orgRelation == null) {
            return -1;
        }
        parentId = orgRelation.getParentId();
        return parentId;
    }

    public Map<String, List<Org>> getOrgListMap() {

        return orgFilterContainer.getListMap();
    }

}
