/*
 * Opens SearchGroupDetailActivity for a group with no preconditions: show packs the group id, the
 * membership flag and, when present, the group info map into extras, starts the screen and always
 * returns true.
 */
package com.nd.module_im.group.impl.showDetail;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.android.im.extend_group.IShowGroupDetail;
import com.nd.module_im.group.activity.SearchGroupDetailActivity;

import java.util.HashMap;

/**
 * 显示群详情的实现
 */
public class ShowGroupDetail implements IShowGroupDetail {

    @Override
    public boolean show(Context context, long gid, boolean isMyGroup, HashMap<String, Object> groupInfo) {
        Intent intent = new Intent(context, SearchGroupDetailActivity.class);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        Bundle b = new Bundle();
        b.putBoolean("KEY_IS_MY_GROUP", isMyGroup);
        b.putLong("KEY_GID", gid);

        // A null map is left out, so the detail screen then gets only the id and the flag.
        if (groupInfo != null) {
            b.putSerializable("KEY_DETAIL", groupInfo);
        }

        intent.putExtras(b);

        context.startActivity(intent);

        return true;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
