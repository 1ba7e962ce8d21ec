/*
 * Chooses which create-group sub action runs next. When the class loads, it fetches every
 * ICreateGroupSubAction from the service loader and sorts them by ascending step, then by
 * descending priority. getNext reads the wanted step from the caller's extras under next_step,
 * returns the first matching action that is valid for the tag, and writes the following step back
 * into the same map. Repeated calls with one map therefore walk the steps in order.
 */
package com.nd.android.im.extend_group;

import android.util.Log;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CreateGroupSubActionFactory {

    private static final String KEY_NEXT_STEP = "next_step";
    private static final List<ICreateGroupSubAction> mActions = new ArrayList<>();
    private static final String TAG = "CreateGroupSubAction";

    static {
        // find all sub action
        List<ICreateGroupSubAction> finds = ServiceLoaderUtils.getFromServiceLoader(ICreateGroupSubAction.class);
        mActions.addAll(finds);
        Collections.sort(mActions, new Comparator<ICreateGroupSubAction>() {
            @Override
            public int compare(ICreateGroupSubAction o1, ICreateGroupSubAction o2) {
                // Example: actions at step 1 come before those at step 2; among two step-1 actions
                // with priorities 5 and 9, the one with priority 9 comes first.
                int compare = o1.getStep() - o2.getStep();
                if (compare != 0) {
                    return compare;
                }

                // 优先级的使用是倒叙
                return o2.getPriority() - o1.getPriority();
            }
        });
    }

    /**
     * 获取下一个Action
     *
     * @param extras
     * @param tag    场景标识，返回当前step的中的第一个
     * @return
     */
    public static ICreateGroupSubAction getNext(Map extras, int tag) {
        if (extras == null) {
            Log.w(TAG, "get next action with null param");
            return null;
        }
        int wantStep = StringUtils.getInt(extras.get(KEY_NEXT_STEP));
        for (ICreateGroupSubAction action : mActions) {
            if (action.getStep() == wantStep && action.isValidForTag(tag)) {
                extras.put(KEY_NEXT_STEP, wantStep + 1);
                printLog(wantStep, action);
                return action;
            }
        }

        // No valid action sits at the exact step, so the smallest later step is used. Example:
        // wanting step 2 with actions only at steps 1 and 4 picks the step-4 action and stores 5.
        for (ICreateGroupSubAction action : mActions) {
            if (action.getStep() > wantStep && action.isValidForTag(tag)) {
                extras.put(KEY_NEXT_STEP, action.getStep() + 1);
                printLog(wantStep, action);
                return action;
            }
        }
        return null;
    }

    private static void printLog(int wantStep, ICreateGroupSubAction action) {
        LogProxy.i(TAG, "getNext: " + action.getClass().getSimpleName() + ",want step:" + wantStep +
                ",find step:" + action.getStep() +
                ",priority:" + action.getPriority());
    }

}
