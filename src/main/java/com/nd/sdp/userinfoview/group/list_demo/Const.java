/*
 * Holds the demo's shared constants and helpers: a fixed list of user ids, one reusable
 * extra-parameter map, and a static view slot. getExtraParams rebuilds that single map on each
 * call from the login state and the template id, and getText formats a list label from a position
 * and the id stored there.
 */
package com.nd.sdp.userinfoview.group.list_demo;

import android.view.View;

import com.nd.smartcan.accountclient.UCManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Const {
    private Const() {
    }

    // sample user ids shown by the demo screens
    public static final long[] sUIDS = {
            2082956967,
            2082956967,
            2138843925,
            2138843925,

            2107145056,
            2107145056,
            2080705596,
            2107145056,

            2107148680,
            2107148680,
            2107148680,
            2107148680,
            0,
            2107148680,
            2107148680,
            2107148680,
            2107148680,
            2107159102,
            2107164733,
            2107150457,
            2107156972,
            2107148143,
            2107160743,
            2107160743,
            2107160743,
            2107153569,
            2079463921,
            2107140764,
            2107140764,
            -1,
            2107140764,
            2107140764,
            2138843925,
            2107140764,
            2079452257,
            2079466994,
            2079891471,
            2107154445,
            2107161676,
            2079465400,
            2079457859,
            2079453656,
            2079453171,
            2079467866,
            2107158757,
            2107150714,
            2107146812,
            2079469315,
            2107143247,
            2107166696,
            2107147707,
            2107160854,
            2107163798,
            2107148970,
            2107146361,
            2107159589,
            2107149457,
            2079455504,
            2107163762,
            2107163475,
            2082954047,
            2107141906,
            2079415189,
            2107145182,
            2079462970,
            2080034934,
            2107163577,
            2107146278,
            2080331192,
            2079936412,
            2080172387,
            2107142274,
            2107142188,
            2107145056,
            2079466994,
            2080033492,
            0,
            0
    };

    /**
     * One map instance is shared by every caller, and getExtraParams empties and refills it, so a
     * map returned by an earlier call changes when the method is called again.
     */
    public static Map<String, String> sExtraParams = new HashMap<>();

    public static View sInsertView = null;


    /**
     * templateId must not be null, since equals is called on it. Example: a signed-in user with
     * "A03" gets suid plus type IM, and with "A08" gets type WEIBO. "A07" gets no type key, and a
     * guest never gets suid.
     */
    public static Map<String, String> getExtraParams(String templateId) {

        // Clearing first drops keys left by the previous call, such as a type key that the new
        // template does not set.
        sExtraParams.clear();

        if (!UCManager.getInstance().isGuest()) {
            sExtraParams.put("suid", String.valueOf(UCManager.getInstance().getCurrentUserId()));
        }

        if (templateId.equals("A01") ||
                templateId.equals("A02") ||
                templateId.equals("A03") ||
                templateId.equals("A04") ||
                templateId.equals("A05") ||
                templateId.equals("A06")
                ) {
            sExtraParams.put("type", "IM");
        } else if (templateId.equals("A08") || templateId.equals("A09")) {
            sExtraParams.put("type", "WEIBO");
        }


        return sExtraParams;

    }


    /**
     * Pads one-digit positions to two digits, so position 5 gives "05-2107145056". A position
     * outside the array throws ArrayIndexOutOfBoundsException.
     */
    public static String getText(int position) {

        String prefix = String.valueOf(position);
        if (prefix.length() == 1) {
            prefix = "0" + prefix;
        }

        return String.format(Locale.US, "%s-%d", prefix, sUIDS[position]);
    }

}
