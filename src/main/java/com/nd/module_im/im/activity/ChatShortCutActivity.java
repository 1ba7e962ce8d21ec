/*
 * Entry activity for shortcuts and external jumps. With no signed-in user it opens the login page
 * and finishes. Otherwise it hands itself to ShortCutActionManager when the intent carries a
 * CONTACT_TYPE_CONVERSATION extra or has CHAT_SHORT_CUT_ACTION as its action, and finishes for any
 * other intent. The static builders create explicit intents aimed at this activity with that
 * action and a shortCutType extra of "chat", "chatFileList" or "cmp".
 */
package com.nd.module_im.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.module_im.im.activity.short_cut.ShortCutActionManager;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 快捷方式入口，交给ShortCutActionManager分发处理。
 *
 * 也接受外部action为CHAT_SHORT_CUT_ACTION的跳转
 * 外部传参数见getChatFileListShortCutAction和getCmpShortCutAction和getChatShortCutAction
 */
public class ChatShortCutActivity extends Activity {
    /**
     * Shared by all three builders and checked again in init, so intents built here always pass
     * the dispatch test.
     */
    public static final String CHAT_SHORT_CUT_ACTION = "com.nd.module_im.action.BIZSHORTCUT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The login check runs first, so without a current user no shortcut is dispatched, even
        // one with a valid action.
        if (UCManager.getInstance().getCurrentUser() == null) {
            AppFactory.instance().goPage(this, "cmp://com.nd.sdp.uc_component/login");
            finish();
        } else {
            // 外部跳转消息
            boolean isConversationAction = getIntent().getExtras() != null && getIntent().getExtras().containsKey("CONTACT_TYPE_CONVERSATION");
            // 只有IM的快捷方式，才用执行我的ShortCut动作
            if (isConversationAction || (getIntent().getAction()!= null && getIntent().getAction().equals(CHAT_SHORT_CUT_ACTION))) {
                // The activity is not finished here; the manager receives it together with its
                // intent.
                ShortCutActionManager.getInstance().doShortCutAction(this);

            } else {
                finish();
            }
        }

    }
    /**
     * 生成快捷方式的intent
     * @param contactId            联系人id
     * @param contactType            会话类型
     */
    public static Intent getChatShortCutAction(Context context, String contactId, int contactType) {
        Intent action = new Intent(CHAT_SHORT_CUT_ACTION);
        action.putExtra("shortCutType", "chat");
        action.putExtra("CONTACT_ID_KEY", contactId);
        action.putExtra("CONTACT_TYPE_KEY", contactType);
        // Setting the class name makes the intent explicit, so it opens this activity in the
        // caller's own package.
        action.setClassName(context.getPackageName(), ChatShortCutActivity.class.getName());
        return action;
    }

    /**
     * 生成快捷方式的intent
     *
     * @param contactId            联系人id
     * @param contactType            会话类型
     * @param convId                   会话id
     */
    public static Intent getChatFileListShortCutAction(Context context, String contactId, String convId, int contactType) {
        Intent action = new Intent(CHAT_SHORT_CUT_ACTION);
        // Carries the same contact keys as the chat shortcut plus convId.
        action.putExtra("shortCutType", "chatFileList");
        action.putExtra("convId", convId);
        action.putExtra("CONTACT_ID_KEY", contactId);
        action.putExtra("CONTACT_TYPE_KEY", contactType);
        action.setClassName(context.getPackageName(), ChatShortCutActivity.class.getName());
        return action;
    }

    /**
     * 生成快捷方式的intent
     * @param cmp  cmp链接
     */
    public static Intent getCmpShortCutAction(Context context, String cmp) {
        Intent action = new Intent(CHAT_SHORT_CUT_ACTION);
        // The cmp shortcut carries only the link and no contact keys.
        action.putExtra("shortCutType", "cmp");
        action.putExtra("cmp", cmp);
        action.setClassName(context.getPackageName(), ChatShortCutActivity.class.getName());
        return action;
    }
}
