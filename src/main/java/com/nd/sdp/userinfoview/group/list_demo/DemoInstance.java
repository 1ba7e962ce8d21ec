/*
 * Process-wide singleton holding the demo's current template id and user id list, created lazily
 * with double-checked locking on a volatile field.
 */
package com.nd.sdp.userinfoview.group.list_demo;

import java.util.Arrays;

public final class DemoInstance {

    private static volatile DemoInstance sInstance;

    public static DemoInstance instance() {
        if (sInstance == null) {
            synchronized (DemoInstance.class) {
                if (sInstance == null) {
                    sInstance = new DemoInstance();
                }
            }
        }
        return sInstance;
    }

    String mTemplateId;

    public String getTemplateId() {
        return mTemplateId;
    }

    public void setTemplateId(String templateId) {
        mTemplateId = templateId;
    }

    long[] uids = Const.sUIDS;

    public long[] getUids() {
        return uids;
    }

    public void setUids(long[] uids) {
        this.uids = uids;
    }

    /**
     * Grows the list by copying it into a new array one element longer, so Const.sUIDS itself
     * stays unchanged. Before the first add, getUids returns that shared array.
     */
    public void addUid(long uid) {
        uids = Arrays.copyOf(uids, uids.length + 1);
        uids[uids.length - 1] = uid;
    }

    public String mComponentId() {
        return "com.nd.sdp.component.userinfo-view-single-app";
    }

}
