/*
 * Builds the in-module model for a group held in the local cache, choosing the class by the
 * group's tag: GROUP gives the normal model, DEPARTMENT the department model and RECOMMEND the
 * recommend model.
 */
package com.nd.module_im.group.domainModel;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

public class DefaultGroupModelProvider implements IGroupModelProvider {

    @Override
    public IGroupModel getModel(long gid) {

        IGroupModel model = null;

        Group group = MyGroups.getInstance().getLocalGroupByGid(gid);
        if (group == null) {
            // A group missing from the local cache yields null here, and so does a tag that
            // matches none of the three branches, because model is left null.
            return null;
        }

        if (group.getTag() == GroupTag.GROUP.getValue()) {
            model = new NormalGroupModel(group);
        }
        else if (group.getTag() == GroupTag.DEPARTMENT.getValue()) {
            model = new DepartmentGroupModel(group);
        }
        else if (group.getTag() == GroupTag.RECOMMEND.getValue()) {
            model = new RecommendGroupModel(group);
        }


        return model;
    }
}
