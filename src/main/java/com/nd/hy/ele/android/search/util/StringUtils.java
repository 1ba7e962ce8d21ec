/*
 * Builds localized hint and empty-result messages that name the searchable unit types. Each
 * message method maps the known unit-type keys to display strings and uses both the course and the
 * lecturer key when no types are given. concatString joins the mapped names with a localized
 * separator and substitutes the result into a format template from resources.
 */
package com.nd.hy.ele.android.search.util;

import android.content.Context;

import com.nd.hy.ele.android.search.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StringUtils {

    public static String getXSearchHint(Context context, String[] unit_type) {
        String s = getString(context, R.string.ele_mysearch_x_search_hint);
        String and = getString(context, R.string.ele_mysearch_x_and);

        Map<String, String> map = new HashMap<>();
        map.put("global_ue_course", getString(context, R.string.ele_mysearch_unit_type_business_course));
        map.put("global_lecturer_new", getString(context, R.string.ele_mysearch_unit_type_lecturer));

        if (unit_type == null) {
            unit_type = new String[]{"global_ue_course", "global_lecturer_new"};
        }

        return concatString(s, and, unit_type, map);
    }

    public static String getXSearchEmptyText(Context context, String[] unit_type) {
        String s = getString(context, R.string.ele_mysearch_x_empty_hint4);
        String or = getString(context, R.string.ele_mysearch_x_or);

        Map<String, String> map = new HashMap<>();
        map.put("global_ue_course", getString(context, R.string.ele_mysearch_course));
        map.put("global_lecturer_new", getString(context, R.string.ele_mysearch_lecturer));

        if (unit_type == null) {
            unit_type = new String[]{"global_ue_course", "global_lecturer_new"};
        } else if (unit_type.length == 1) {
            // With exactly one unit type no empty text is built and the caller gets null; an empty
            // array is not caught here and yields the template filled with an empty string.
            return null;
        }

        return concatString(s, or, unit_type, map);
    }

    /**
     * Keys missing from the map are skipped and order is kept: keys {"global_ue_course", "x",
     * "global_lecturer_new"} mapped to A and B with token T give "ATB". text is then used as a
     * format string with that joined string as its only argument.
     */
    public static String concatString(String text, String token, String[] keys, Map<String, String> map) {
        List<String> ss = new ArrayList<>();
        if (keys != null) {
            for (String key : keys) {
                if (map.containsKey(key)) {
                    ss.add(map.get(key));
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ss.size(); i++) {
            String s = ss.get(i);
            sb.append(s);
            if (i < ss.size() - 1) {
                sb.append(token);
            }
        }

        return String.format(text, sb.toString());
    }

    public static String getString(Context context, int id) {
        return context.getResources().getString(id);
    }

}
