/*
 * Rate-limits server update checks per component to at most one per day, remembering the last
 * check time in a private preferences file keyed by componentId.
 */
package com.nd.smartcan.appfactory.script.hotfix.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.appfactory.script.hotfix.ILightUpdatePolicy;

public class SystemLightUpdatePolicy implements ILightUpdatePolicy {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private final static long UPDATE_CHECK_INTERVAL = 24*60*60*1000l; //一天的毫秒数
    SharedPreferences sp;
    public SystemLightUpdatePolicy (Context context) {
        sp = context.getSharedPreferences("light_app_last_update_time", Context.MODE_PRIVATE);
    }
    @Override
    public boolean needServerCheck(String componentId){
        long now = System.currentTimeMillis();
        // A component never checked reads as 0, so its first call always returns true.
        long last = sp.getLong(componentId, 0);
        // Returning true also records now, so a call made 23 hours later returns false even if the
        // check that followed had failed.
        if (now - last > UPDATE_CHECK_INTERVAL){
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(componentId, now);
            editor.apply();
            return true;
        } else {
            return false;
        }
    }
}
