package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 我的群组页（入口名沿用Style2，界面同GroupsActivityStyle3）
 */
public class GroupsActivityStyle2 extends GroupsActivityStyle3 {

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, GroupsActivityStyle2.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
