/*
 * Matches device model strings against a fixed set of exact names and one prefix, both filled once
 * when the class loads.
 */
package com.nd.sdp.ele.android.video.engine.mp;

import java.util.ArrayList;
import java.util.List;

public class MPAnrKillerList {

    private static List<String> schindlerList = new ArrayList<>();
    private static List<String> prefixModel = new ArrayList<>();


    static {
        schindlerList.add("latte");
        schindlerList.add("virgo");
        schindlerList.add("hlte");

        prefixModel.add("Lenovo TB");
    }


    /**
     * Exact, case-sensitive match only.
     */
    public static boolean isInList(String model) {
        return schindlerList.contains(model);
    }

    /**
     * Matches by prefix, so a model such as "Lenovo TB-X" returns true.
     */
    public static boolean isModelPrefix(String model) {
        for (String str: prefixModel) {
            if (model.startsWith(str)) {
                return true;
            }
        }
        return false;
    }
}
