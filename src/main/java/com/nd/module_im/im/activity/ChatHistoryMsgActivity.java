/*
 * Hosts one chat-history fragment for a conversation and passes activity callbacks, touches, menus
 * and results on to it. The static start helpers build their intent through getIntent, which
 * refuses a null cid or activity with a toast. It records whether the conversation is an agent
 * one, plus a position value: the target message's time for agent conversations and its message id
 * otherwise. onCreate reuses the tagged fragment after recreation, or else builds one from a
 * fragment class in the intent or from the agent flag. List items get picture, effect-text and
 * touch-position data through the implemented interfaces, mostly by delegation to that fragment.
 */
package com.nd.module_im.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.domainModel.GroupModelProxy;
import com.nd.module_im.im.fragment.AbstractChatFragment;
import com.nd.module_im.im.fragment.ChatFragment_History;
import com.nd.module_im.im.fragment.ChatFragment_HistoryOld;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.viewmodel.IMultiMsgActivitySupportMenu;
import com.nd.module_im.im.widget.chat_listitem.ITranslationNotifier;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.IChatViewCallActivity;
import com.nd.module_im.viewInterface.chat.EffectText.IEffectTextCallBack;
import com.nd.module_im.viewInterface.chat.picture.FirstFrameData;
import com.nd.module_im.viewInterface.chat.picture.IPictureDataSupplier;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class ChatHistoryMsgActivity extends BaseIMCompatActivity implements
        AbstractChatFragment.ChatUIInterface,
        ITranslationNotifier,
        IChatViewCallActivity,
        IMultiMsgActivitySupportMenu,
        IPictureDataSupplier,
        IEffectTextCallBack {

    private static final String TAG = ChatHistoryMsgActivity.class.getSimpleName();

    //query cid
    public static final String CONVERSATION_ID = "CONVERSATION_ID";
    // whether the conversation is an agent one
    public static final String IS_AGENT = "IS_AGENT";

    /**
     * One tag is used both to add the fragment and to find it again after recreation.
     */
    private static final String TAG_CHAT_HISTORY = "chat_history";

    /**
     * Extra key for a fragment Class, which onCreate instantiates reflectively in place of the
     * default fragment.
     */
    private static final String TARGET = "target";

    /**
     * Assigned in onCreate; most delegating methods below use it without a null check, so they
     * rely on onCreate having run.
     */
    private AbstractChatFragment mFragment;

    /**
     * Set to true only by the for-result starters, and passed to the fragment inside its arguments
     * bundle.
     */
    public static final String SELECTOR = "selector";

    /**
     * The list is cast to Serializable when stored, so callers must pass a list type that
     * implements it or the cast throws ClassCastException.
     */
    public static final String SELECTED_MESSAGES = "selected_messages";

    /**
     * Request code used by both for-result starters, so the caller's onActivityResult can
     * recognise this screen's result.
     */
    public static final int REQUEST_SELECT_MSGS = 10001;

    /**
     * Only the startWithoutSearch variants put this extra, always as false.
     */
    public static final String SHOW_SEARCH = "SHOW_SEARCH";

    /**
     * GroupModelProxy gets the first chance; when it reports the entry as handled, this activity
     * is not launched at all.
     */
    public static void start(Activity activity, String conversationType, String cid, @Nullable ISDPMessage targetMsg) {
        if (GroupModelProxy.getInstance().enterHistoryActivity(activity, conversationType, cid, targetMsg)) {
            return;
        }
        start(activity, conversationType, cid, targetMsg, null);
    }

    /**
     * Passes an empty conversation type and no target message, so the msgId extra ends up as 0.
     */
    public static void start(Activity activity, String cid, String title) {
        start(activity, "", cid, null, null, title);
    }

    public static void startForResult(Activity activity, String conversationType, String cid, @Nullable ISDPMessage targetMsg, Class<? extends AbstractChatFragment> target, List<ISDPMessage> checkMsgs) {
        Intent intent = getIntent(activity, conversationType, cid, targetMsg, "");
        // A null intent means getIntent has already shown a toast, so nothing is launched.
        if (intent == null) return;
        if (target != null) {
            intent.putExtra(TARGET, target);
        }
        intent.putExtra(SELECTOR, true);
        if (checkMsgs != null) {
            intent.putExtra(SELECTED_MESSAGES, (Serializable) checkMsgs);
        }
        activity.startActivityForResult(intent, REQUEST_SELECT_MSGS);
    }

    public static void startWithoutSearch(Activity activity, String conversationType, String cid, @Nullable ISDPMessage targetMsg) {
        Intent intent = getIntent(activity, conversationType, cid, targetMsg, "");
        if (intent == null) return;
        intent.putExtra(SHOW_SEARCH, false);
        activity.startActivity(intent);
    }

    public static void startWithoutSearchForResult(Activity activity, String conversationType, String cid, @Nullable ISDPMessage targetMsg, List<ISDPMessage> checkMsgs) {
        Intent intent = getIntent(activity, conversationType, cid, targetMsg, "");
        if (intent == null) return;
        intent.putExtra(SELECTOR, true);
        intent.putExtra(SHOW_SEARCH, false);
        if (checkMsgs != null) {
            intent.putExtra(SELECTED_MESSAGES, (Serializable) checkMsgs);
        }
        activity.startActivityForResult(intent, REQUEST_SELECT_MSGS);
    }

    public static void start(Activity activity, String conversationType, String cid, @Nullable ISDPMessage targetMsg, Class<? extends AbstractChatFragment> target, String title) {
        Intent intent = getIntent(activity, conversationType, cid, targetMsg, title);
        if (intent == null) return;
        if (target != null) {
            intent.putExtra(TARGET, target);
        }
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String conversationType, String cid, @Nullable ISDPMessage targetMsg, Class<? extends AbstractChatFragment> target) {
        Intent intent = getIntent(activity, conversationType, cid, targetMsg, "");
        if (intent == null) return;
        if (target != null) {
            intent.putExtra(TARGET, target);
        }
        activity.startActivity(intent);
    }

    /**
     * Worked cases: an agent conversation with a target message of time T stores T under msgId; a
     * non-agent one whose target has id 42 stores 42; a null target stores 0 either way.
     */
    private static Intent getIntent(Activity activity, String conversationType, String cid, @Nullable ISDPMessage targetMsg, String title) {
        if (cid == null) {
            ToastUtils.display(activity, R.string.im_chat_conversation_init_id_fail);
            return null;
        }
        if (activity == null) {
            ToastUtils.display(AppFactory.instance().getApplicationContext(), "no context");
            return null;
        }
        boolean isAgent;
        long time = 0;
        if (MessageUtils.isNewAgentConversation(conversationType, cid)) {
            isAgent = true;
            if (targetMsg != null) {
                time = targetMsg.getTime();
            }
            Log.d(TAG, "start agent history with time:" + time);
        } else {
            if (targetMsg != null) {
                time = targetMsg.getMsgId();
            }
            Log.d(TAG, "start other history with msgId:" + time);
            isAgent = false;
        }
        Intent intent = new Intent(activity, ChatHistoryMsgActivity.class);
        intent.putExtra(CONVERSATION_ID, cid);
        intent.putExtra(IS_AGENT, isAgent);
        // This one key holds either a time or a message id, so anything reading it must check
        // IS_AGENT to know which.
        intent.putExtra("msgId", time);
        intent.putExtra("title", title);

        return intent;
    }

    /**
     * Coordinates of the most recent ACTION_DOWN, in pixels truncated to int, exposed through the
     * getters below.
     */
    private int mLastDownMotionX;
    private int mLastDownMotionY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the window background drawable, so only the fragment's content is drawn.
        getWindow().setBackgroundDrawable(null);
        Bundle bundle = getIntent().getExtras();
        boolean isAgent = false;
        Serializable target = null;
        if (bundle != null) {
            isAgent = bundle.getBoolean(IS_AGENT);
            target = bundle.getSerializable(TARGET);
        }
        // After recreation the fragment manager has already restored the fragment, and finding it
        // by tag avoids adding a second copy.
        if (savedInstanceState != null) {
            mFragment = (AbstractChatFragment) getSupportFragmentManager().findFragmentByTag(TAG_CHAT_HISTORY);
        }
        if (mFragment == null) {
            if (target != null) {
                try {
                    // newInstance needs an accessible no-argument constructor; if it fails, the
                    // exception is printed and mFragment stays null, so the agent-based default
                    // below is used.
                    mFragment = (AbstractChatFragment) ((Class) target).newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            if (mFragment == null) {
                if (isAgent) {
                    mFragment = new ChatFragment_History();
                } else {
                    mFragment = new ChatFragment_HistoryOld();
                }
            }
            // The whole extras bundle, which may be null, becomes the fragment's arguments, so it
            // sees every extra getIntent and the starters put.
            mFragment.setArguments(bundle);
            // The fragment replaces the content root directly, with no layout inflated by this
            // activity.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mFragment, TAG_CHAT_HISTORY).commit();
        }
    }

    @Override
    protected void initTheme() {
        setTheme(R.style.im_chat_IMModuleTheme_Normal);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down event updates the stored position, so later moves and ups leave it at the
        // touch's start.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLastDownMotionX = (int) event.getX();
            mLastDownMotionY = (int) event.getY();
        }
        try {
            // The fragment sees each event first, and super runs only if the fragment did not
            // consume it; an exception from either is printed and reported as unhandled.
            if ((mFragment != null && mFragment.dispatchTouchEvent(event)) || super.dispatchTouchEvent(event)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        // The fragment's onFinish always runs before the activity finishes, whether the exit came
        // from the home button, back or elsewhere.
        if (mFragment != null) {
            mFragment.onFinish();
        }
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true always shows the menu, with whatever items the fragment inflated.
        mFragment.onCreateOptionsMenu(menu, getMenuInflater());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Records an analytics event before finishing.
            EventAspect.triggerEvent("IM_talk_news", "\u8fd4\u56de");
            finish();
            return true;
        } else {
            return mFragment.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    @Override
    public FirstFrameData getFirstFrameMsgPicture() {
        // The first frame holds every picture message the fragment returns, marked as having no
        // earlier or later frames; the next and last frame methods below return new empty lists.
        return FirstFrameData.noLastNext(mFragment.getMessagesWithPicture());
    }

    @Override
    public List<PictureKeyMessage> getNextFrameMsgPicture(long baseMsgId, int frameSize) {
        return new ArrayList<>();
    }

    @Override
    public List<PictureKeyMessage> getLastFrameMsgPicture(long baseMsgId, int frameSize) {
        return new ArrayList<>();
    }

    public int getLastDownMotionX() {
        return mLastDownMotionX;
    }

    public int getLastDownMotionY() {
        return mLastDownMotionY;
    }

    @Override
    public boolean enableMultMsgActivityMenu() {
        return true;
    }

    @Override
    public boolean isNeedPicListButton() {
        return true;
    }

    @Override
    public boolean isEffectTextEnable() {
        return true;
    }

    /**
     * BehaviorSubject replays its latest value to each new subscriber, so a late observer still
     * gets the current effect-text message or the null from clearEffectText.
     */
    private BehaviorSubject<ISDPMessage> mEffectTextMessageSubject = BehaviorSubject.create();

    @Override
    public Observable<ISDPMessage> getNeedEffectTextMessage() {
        return mEffectTextMessageSubject.asObservable();
    }

    @Override
    public void updateEffectText(ISDPMessage ISDPMessage) {
        // Invalid messages are ignored, leaving the last emitted value in place.
        if (!MessageUtils.isValidEffectTextMessage(ISDPMessage)) return;
        mEffectTextMessageSubject.onNext(ISDPMessage);
    }

    @Override
    public void clearEffectText() {
        mEffectTextMessageSubject.onNext(null);
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Unlike the other delegates, this returns null when no fragment exists yet.
        return mFragment == null ? null : mFragment.getRecyclerView();
    }

    @Override
    public void onItemUpdate(long itemId) {
        mFragment.onItemUpdate(itemId);
    }

    @Override
    public void onBackPressed() {
        // The fragment is notified before the default back handling, which finishes the activity
        // and so also calls onFinish through finish().
        mFragment.onBackPress();
        super.onBackPressed();
    }
}
