/*
 * Group-setting variant of the setting debug screen. It reuses the parent's form and inject flow,
 * but keeps its own static history and builds TestSettingProviderGroup instances, so injections
 * answer group-setting queries.
 */
package com.nd.module_im.im.activity.debug.p2pSetting;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class GroupSettingDebugActivity extends P2pSettingDebugActivity {

    /**
     * A separate static list, so the two screens show independent histories.
     */
    private static List<String> mInjectItems = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, GroupSettingDebugActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected List<String> getInjectedItems() {
        return mInjectItems;
    }

    @Override
    protected void saveInjectItem(String item) {
        mInjectItems.add(item);
    }

    @Override
    protected TestSettingProviderBase getProvider(Integer group, Integer position, Integer priority) {
        return new TestSettingProviderGroup(mType,group,position,priority);
    }

}
