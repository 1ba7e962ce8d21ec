/*
 * A create-group step at step 10 and priority 0 that is valid for every tag. It starts the basic
 * join screen with the selected members, params and campus, and returns null because no group is
 * created here.
 */
package com.nd.module_im.group.impl.createGroup;

import android.app.Activity;

import com.nd.android.im.extend_group.ICreateGroupSubAction;
import com.nd.module_im.group.activity.CreateGroupJoinActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class CreateGroupSimpleAction implements ICreateGroupSubAction<Void> {

    @Override
    public Void onAction(Activity context, ArrayList<String> selMembers, Map<String, Serializable> params,
                         int campus) throws Exception {
        CreateGroupJoinActivity.start(context, selMembers, params, campus);

        return null;
    }

    @Override
    public boolean isValidForTag(int campus) {
        return true;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getStep() {
        return 10;
    }
}
