/*
 * Sends the held file paths to the first selected group by handing them to
 * SelectContactManager.transmitMsg in a Bundle under "files".
 */
package com.nd.module_im.group.listener.impl;

import android.app.Activity;
import android.os.Bundle;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.group.listener.ISelGroupsListener;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * 批量文件发送监听
 */
public class SelGroupsListener_SendFiles implements ISelGroupsListener {
    /**
     * The paths are stored as an ArrayList because Bundle.putStringArrayList requires that type.
     */
    private ArrayList<String> mPaths;

    public SelGroupsListener_SendFiles(ArrayList<String> paths) {
        mPaths = paths;
    }

    @Override
    public void onSelGroups(Activity activity, List<String> gids, boolean isSyncBurnAfterRead) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("files", mPaths);
        // Only gids.get(0) is used, and an empty list makes that call throw. Any further groups
        // and the burn-after-read flag are ignored.
        SelectContactManager.transmitMsg(activity,
                EntityGroupType.GROUP,
                ContactCacheType.GROUP,
                gids.get(0),
                bundle);
    }
}
