/*
 * Reacts to a first-result event whose map payload carries a numeric "value" and a "hash_code". A
 * type-2 config holds a map from operator keys ("eq", "gt", "lt", "ge", "le") to limits, and the
 * value must satisfy every entry. When all entries pass, a value of exactly 1.0 shows an
 * inspire-like tip. Any other passing value shows a talk with a keep-working button that links to
 * finishing the page identified by the hash code. Any failed step returns without showing
 * anything.
 */
package com.nd.ele.android.exp.core.ai.handler;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.model.AIButtonItem;
import com.nd.ele.android.exp.core.utils.DoubleUtils;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.ele.android.exp.data.model.PluginConfigItemConfig;
import com.nd.ele.android.exp.data.util.NumberUtil;
import com.nd.ele.android.exp.data.util.ObjectMapperWrapperUtils;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * 首次满分
 *
 */
public class FirstCompleteHandler extends AbsAIHandler {

    private static final String TAG = FirstCompleteHandler.class.getSimpleName();

    public FirstCompleteHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object eventData) {
        // Payloads that are not a Map are ignored.
        if (eventType == AIConfig.EVENT_FIRST_RESULT && eventData instanceof Map) {
            Map data = (Map) eventData;

            Object obj = data.get("value");
            if (!(obj instanceof Number)) {
                return false;
            }

            PluginConfigItemConfig itemConfig = mConfig.getConfig();
            if (itemConfig == null) {
                return false;
            }

            if (itemConfig.getType() == 2 && itemConfig.getValue() != null) {
                Map items = null;
                try {
                    // The config value is serialized to JSON and read back so it becomes a plain
                    // HashMap, whatever type it was deserialized as.
                    String json = ObjectMapperUtils.getMapperInstance().writeValueAsString(itemConfig.getValue());
                    items = ObjectMapperWrapperUtils.readValue(json, HashMap.class);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }

                if (items == null) {
                    return false;
                }

                double value = 0;
                Set<String> keys = items.keySet();
                // An empty condition map shows nothing.
                if (keys != null && !keys.isEmpty()) {
                    for (String key : keys) {
                        double limit;
                        try {
                            // The value is re-read on every pass, but the result is the same each
                            // time. For example, with value 0.8 and conditions {"ge":0.6,"lt":1},
                            // 0.8 is not below 0.6 and is below 1, so both pass and the
                            // keep-working talk is shown.
                            value = NumberUtil.toDouble(obj);
                            limit = NumberUtil.toDouble(items.get(key));
                        } catch (NumberFormatException e) {
                            ExpLog.e(TAG, e.toString());
                            // A non-numeric value or limit stops the whole check without showing
                            // anything.
                            return false;
                        }
                        if (!rangeMatch(value, limit, key)) {
                            // A single failing entry, including any key outside the five
                            // operators, blocks the tip.
                            return false;
                        }
                    }

                    // BigDecimal equality is exact, so only 1.0 takes this branch; 0.9999 goes to
                    // the other.
                    if (BigDecimal.valueOf(value).equals(BigDecimal.valueOf(1.0))) {
                        // Passes 24*60*60 as the role voice type, with the status flag on.
                        showInspireLike(mConfig.getNotice(), null, 24 * 60 * 60, true);
                    } else {
                        List<AIButtonItem> buttonItems = new ArrayList<>(1);

                        AIButtonItem buttonItem = new AIButtonItem();
                        buttonItem.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_keep_on_working);
                        buttonItem.style = 0;
                        // If the payload has no "hash_code", the link ends in the text "null".
                        buttonItem.cmpLink = "event://ele_exp_core_finish_current_page?hash_code=" + data.get("hash_code");
                        buttonItems.add(buttonItem);

                        showTalk(mConfig.getNotice(), buttonItems);
                    }
                }
            }
        }

        return false;
    }

    /**
     * Compares left with right using the operator named by range, based on the -1/0/1 result of
     * DoubleUtils.compare. "ge" means not less than and "le" means not greater than. An empty or
     * unknown operator returns false.
     */
    private boolean rangeMatch(double left, double right, String range) {
        if (TextUtils.isEmpty(range)) {
            return false;
        }

        boolean isMatch = false;
        switch (range) {
            case "eq":
                isMatch = DoubleUtils.compare(left, right) == 0;
                break;
            case "gt":
                isMatch = DoubleUtils.compare(left, right) == 1;
                break;
            case "lt":
                isMatch = DoubleUtils.compare(left, right) == -1;
                break;
            case "ge":
                isMatch = DoubleUtils.compare(left, right) != -1;
                break;
            case "le":
                isMatch = DoubleUtils.compare(left, right) != 1;
                break;
            default:
                break;
        }

        return isMatch;
    }
}
