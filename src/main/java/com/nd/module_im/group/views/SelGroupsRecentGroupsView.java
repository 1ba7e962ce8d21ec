/*
 * Reuses the my-groups picker but asks for recent groups instead, and passes each delivered list
 * to an optional callback after the adapter has received it.
 */
package com.nd.module_im.group.views;

import android.content.Context;

import com.nd.module_im.group.bean.CheckableGroupInfo;

import java.util.List;

public class SelGroupsRecentGroupsView extends SelGroupsMyGroupsView {
    
    private IOnGroupRecentDataCallback mOnGroupRecentDataCallback;

    public SelGroupsRecentGroupsView(Context context, int frag, String rowGid) {
        super(context, frag, rowGid);
    }

    @Override
    protected void getData() {
        // The superclass init calls this during construction, so only state the superclass sets
        // up, such as mPresenter, is ready at that point.
        mPresenter.getRecentGroupList(getFilterTags());
    }

    @Override
    public void setMyGroupsData(List<CheckableGroupInfo> checkableGroupInfoList) {
        super.setMyGroupsData(checkableGroupInfoList);
        if (mOnGroupRecentDataCallback != null) {
            mOnGroupRecentDataCallback.onGroupDataCallback(checkableGroupInfoList);
        }
    }
    
    public interface IOnGroupRecentDataCallback {
        void onGroupDataCallback(List<CheckableGroupInfo> checkableGroupInfoList);
    }

    public void setOnGroupRecentDataCallback(IOnGroupRecentDataCallback onGroupRecentDataCallback) {
        mOnGroupRecentDataCallback = onGroupRecentDataCallback;
    }
}
