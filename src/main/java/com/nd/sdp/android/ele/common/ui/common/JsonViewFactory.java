/*
 * Builds condition views and condition data objects from JSON. A static block maps the type string
 * of each of eight view classes to its class. makeView reads the lowercased "type" field, looks up
 * the class, calls its Context constructor through reflection and hands the view the JSON text.
 * The other static helpers read single fields with defaults and turn "options" arrays into sort
 * and filter condition objects. A missing key is replaced by a generated "key-N" from a counter
 * shared across the process.
 */
package com.nd.sdp.android.ele.common.ui.common;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.view.MenuFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.PanelFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.SingleFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.TreeFilterView;
import com.nd.sdp.android.ele.common.ui.sort.data.ComboSortCondition;
import com.nd.sdp.android.ele.common.ui.sort.data.SingleSortCondition;
import com.nd.sdp.android.ele.common.ui.sort.view.ComboSortView;
import com.nd.sdp.android.ele.common.ui.sort.view.DropDownSortView;
import com.nd.sdp.android.ele.common.ui.sort.view.SingleSortView;
import com.nd.sdp.android.ele.common.ui.sort.view.SwitchSortView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonViewFactory {

    /**
     * JSON field names read by the getters below.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_CHECKED = "checked";
    public static final String EXTRA_SWITCH_DOWN = "switch_down";
    public static final String EXTRA_SWITCH = "switch";
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_VALUE = "value";
    public static final String EXTRA_OPTIONS = "options";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_OK_TEXT = "okText";
    public static final String EXTRA_RESET_TEXT = "resetText";
    public static final String EXTRA_MULTI_MODE = "multi_mode";
    /**
     * The view classes makeView can build; ClassTypeUtil gives each its map key, e.g.
     * DropDownSortView becomes "dropdownsort" and SingleFilterView becomes "singlefilter".
     */
    private static Class[] mClassArray = {
            ComboSortView.class,
            DropDownSortView.class,
            SingleSortView.class,
            SwitchSortView.class,
            SingleFilterView.class,
            TreeFilterView.class,
            MenuFilterView.class,
            PanelFilterView.class,
    };


    /**
     * Filled once by the static block with lowercase keys; getType lowercases the JSON value
     * before lookup, so "SingleSort" still matches "singlesort".
     */
    private static ArrayMap<String, Class> mTypeMap = new ArrayMap<>();

    /**
     * Shared by every caller of generateKey; AtomicInteger gives concurrent callers distinct
     * numbers.
     */
    private static AtomicInteger mKeyCounter = new AtomicInteger(0);

    static {
        for (int i = 0; i < mClassArray.length; i++) {
            mTypeMap.put(ClassTypeUtil.getType(mClassArray[i]), mClassArray[i]);
        }
    }

    /**
     * addAndGet increments before reading, so the first key is "key-1", then "key-2", and so on.
     */
    public static String generateKey() {
        StringBuilder sb = new StringBuilder("key-");
        sb.append(mKeyCounter.addAndGet(1));
        return sb.toString();
    }


    /**
     * Returns null if json or context is null, if the type is missing or not in mTypeMap, or if
     * the created object is not an AbsConditionView; reflection errors are printed and swallowed,
     * which also yields null.
     */
    public static AbsConditionView makeView(Context context, JSONObject json) {
        if (json != null && context != null) {
            try {
                String type = getType(json);
                Class klass = mTypeMap.get(type);
                if (klass != null) {
                    // The class must declare a constructor taking exactly one Context;
                    // setAccessible lets a non-public one be used.
                    Constructor constructor = klass.getDeclaredConstructor(Context.class);
                    constructor.setAccessible(true);
                    Object obj = constructor.newInstance(context);
                    if (obj instanceof AbsConditionView) {
                        AbsConditionView view = (AbsConditionView) obj;
                        // The view gets the whole object as a string and reads its own fields from
                        // it.
                        view.setJson(json.toString());
                        return view;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * On a parse error the exception is printed and json stays null, so the other overload returns
     * null.
     */
    public static AbsConditionView makeView(Context context, String jsonStr) {
        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return makeView(context, json);
    }

    /**
     * optString gives "" for a missing key and turns non-string values into text; null comes back
     * only when json itself is null.
     */
    public static String getString(JSONObject json, String key) {
        String str = null;
        if (json != null) {
            str = json.optString(key);
        }
        return str;
    }

    /**
     * false when json is null, the key is missing or the value is not a boolean.
     */
    public static boolean getBoolean(JSONObject json, String key) {
        boolean val = false;
        if (json != null) {
            val = json.optBoolean(key);
        }
        return val;
    }

    /**
     * Each call on an object without a key produces a new key, so callers that need one key for
     * several objects must read it once and reuse it.
     */
    public static String getKey(JSONObject json) {
        String val = getString(json, EXTRA_KEY);
        if (TextUtils.isEmpty(val)) {
            val = generateKey();
        }
        return val;
    }

    public static boolean getChecked(JSONObject json) {
        return getBoolean(json, EXTRA_CHECKED);
    }


    public static boolean getMultiMode(JSONObject json) {
        return getBoolean(json, EXTRA_MULTI_MODE);
    }

    public static boolean getIsSwitch(JSONObject json) {
        return getBoolean(json, EXTRA_SWITCH);
    }

    public static boolean getIsSwitchDown(JSONObject json) {
        return getBoolean(json, EXTRA_SWITCH_DOWN);
    }

    public static String getText(JSONObject json) {
        return getString(json, EXTRA_TEXT);
    }

    public static String getOkText(JSONObject json) {
        return getString(json, EXTRA_OK_TEXT);
    }

    public static String getResetText(JSONObject json) {
        return getString(json, EXTRA_RESET_TEXT);
    }

    public static String getTitle(JSONObject json) {
        return getString(json, EXTRA_TITLE);
    }

    public static String getValue(JSONObject json) {
        return getString(json, EXTRA_VALUE);
    }

    /**
     * Returns null for a missing or empty type, otherwise the lowercase form that matches mTypeMap
     * keys.
     */
    public static String getType(JSONObject json) {
        String typeStr = getString(json, EXTRA_TYPE);
        return TextUtils.isEmpty(typeStr) ? null : typeStr.toLowerCase();
    }

    /**
     * A missing "switch_down" reads as false, so the condition defaults to switching up.
     */
    public static SingleSortCondition getSingleSortCondition(JSONObject json) {
        SingleSortCondition ssc = new SingleSortCondition()
                .setKey(getKey(json))
                .setText(getText(json))
                .setTitle(getTitle(json))
                .setValue(getValue(json))
                .setSwitch(getIsSwitch(json))
                .setSwitchUp(!getIsSwitchDown(json));
        ssc.setChecked(getChecked(json));
        return ssc;
    }

    /**
     * The key is read once and forced onto every item, so all items share the combo's key even if
     * they carry their own. An item that throws JSONException is skipped. When several items are
     * checked, each call to setCheckedItem replaces the last, so the last checked item wins. A
     * missing "options" array gives an empty list.
     */
    public static ComboSortCondition getComboSortCondition(JSONObject json) {
        String key = getKey(json);
        JSONArray items = getOptions(json);
        ComboSortCondition scb = new ComboSortCondition()
                .setKey(key).setText(getText(json));
        SingleSortCondition item;
        List<SingleSortCondition> items_list = new ArrayList<>();
        for (int i = 0; items != null && i < items.length(); i++) {
            item = null;
            try {
                item = getSingleSortCondition((JSONObject) items.get(i)).setKey(key);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            items_list.add(item);
            if (item.isChecked()) {
                scb.setCheckedItem(item);
            }
        }
        scb.setData(items_list);
        return scb;
    }


    /**
     * Copies only text, value and checked; each call creates a new node, which takes a fresh
     * global node id in its constructor.
     */
    public static ConditionTreeNode getNode(JSONObject json) {
        if (json == null) {
            return null;
        } else {
            return new ConditionTreeNode().setText(getText(json))
                    .setValue(getValue(json))
                    .setChecked(getChecked(json));
        }
    }

    /**
     * The title is first taken from "text" and then replaced by "title" when that is non-empty:
     * {"text":"A","title":"B"} gives "B", {"text":"A"} gives "A".
     */
    public static SingleFilterCondition getSingleFilterCondition(JSONObject json) {
        SingleFilterCondition cond = new SingleFilterCondition()
                .setKey(getKey(json))
                .setTitle(getText(json))
                .setMultiMode(getMultiMode(json));
        String title = getTitle(json);
        if (!TextUtils.isEmpty(title)) {
            cond.setTitle(title);
        }
        JSONArray items = getOptions(json);
        ConditionTreeNode item;
        for (int i = 0; items != null && i < items.length(); i++) {
            try {
                item = getNode((JSONObject) items.get(i));
                cond.addDataItem(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs after all options are added; each index i is the position cond.get(i) reports for a
        // checked node.
        for (int i = 0; i < cond.getCount(); i++) {
            item = cond.get(i);
            if (item != null && item.isChecked()) {
                cond.addDefaultCheckedIndex(i);
            }
        }
        return cond;
    }

    /**
     * Each entry of the outer "options" array becomes one SingleFilterCondition, and its own
     * "options" array becomes that condition's nodes.
     */
    public static List<AbsFilterCondition> getFilterConditionList(JSONObject json) {
        List<AbsFilterCondition> list = new ArrayList<>();
        JSONArray items = getOptions(json);
        SingleFilterCondition item;
        for (int i = 0; items != null && i < items.length(); i++) {
            try {
                item = getSingleFilterCondition((JSONObject) items.get(i));
                if (item != null) {
                    list.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    /**
     * getJSONArray throws when "options" is missing or is not an array; the exception is printed
     * and null returned, and callers' loops test for null and run zero times.
     */
    public static JSONArray getOptions(JSONObject json) {
        JSONArray items = null;
        try {
            if (json != null) {
                items = json.getJSONArray(EXTRA_OPTIONS);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }
}
