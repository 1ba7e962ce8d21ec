/*
 * Routes a shortcut launch to one of three actions, chosen by the shortcut type carried in the
 * launching activity's intent extras. A single eager instance registers the chat, chat-file-list
 * and cmp actions in its constructor, keyed by each action's getActionName. doShortCutAction looks
 * up the type and falls back to the chat action when the type is missing or unknown. For example,
 * shortCutType "chatFileList" selects the file-list action.
 */
package com.nd.module_im.im.activity.short_cut;

import android.app.Activity;
import android.os.Bundle;

import com.nd.module_im.im.activity.short_cut.impl.ChatShortCutAction_Chat;
import com.nd.module_im.im.activity.short_cut.impl.ChatShortCutAction_ChatFileList;
import com.nd.module_im.im.activity.short_cut.impl.ChatShortCutAction_Cmp;

import java.util.HashMap;
import java.util.Map;

public class ShortCutActionManager {
    private static final ShortCutActionManager ourInstance = new ShortCutActionManager();

    public static ShortCutActionManager getInstance() {
        return ourInstance;
    }

    private IChatShortCutAction mDefaultAction;
    private Map<String, IChatShortCutAction> mActionMap;

    private ShortCutActionManager() {
        mActionMap = new HashMap<>();
        // The chat action is also kept as the fallback, so registering it first under its own name
        // makes it reachable both by key and by default.
        mDefaultAction = new ChatShortCutAction_Chat();
        register((mDefaultAction));
        register(new ChatShortCutAction_ChatFileList());
        register(new ChatShortCutAction_Cmp());
    }

    private void register(IChatShortCutAction action) {
        // Keys come from getActionName, so a second action with the same name replaces the earlier
        // one in the map.
        mActionMap.put(action.getActionName(), action);
    }

    public void doShortCutAction(Activity activity) {
        Bundle bundle = activity.getIntent().getExtras();
        // Without extras there is no type to dispatch on, so the activity is closed at once and no
        // action runs.
        if (bundle == null) {
            activity.finish();
            return;
        }
        String actionName = bundle.getString(ShortCutConst.KEY_SHORT_CUT_TYPE);
        IChatShortCutAction action = mActionMap.get(actionName);
        if (action != null) {
            action.doAction(activity);
        }else {
            mDefaultAction.doAction(activity);
        }
    }
}
