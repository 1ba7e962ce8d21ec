/*
 * Shows an info screen for an agent's P2P conversation: avatar, display name, pin-to-top and
 * no-disturb switches, and entries to view or clear the chat history. start passes the agent URI
 * as an intent extra. onCreate resolves the URI to a conversation and closes the screen if either
 * is missing, then binds the views before filling them. The name lookup and each message deletion
 * go into one CompositeSubscription that onDestroy clears. After a successful clear, an app-wide
 * event carrying the conversation id is fired.
 */
package com.nd.module_im.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.widget.ExtendSwitchCompat;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.activity.ChatHistoryMsgActivity;
import com.nd.module_im.im.bean.ChatType;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.TopDisturbChatConfigHelper;
import com.nd.module_im.im.widget.friendDetail.SwitchCompatNoDisturb;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.CsManager;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class AgentInfoActivity extends BaseIMCompatActivity {

    /**
     * Intent extra key for the agent URI; onCreate finishes the activity when the extra is absent.
     */
    public static final String AGENT_URI = "AGENT_URI";

    private String mUri;

    /**
     * Holds the display-name lookup and every deletion started by clearAllMsg, so onDestroy can
     * drop them together.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Resolved from mUri in onCreate and never null once initView runs, so the setters and click
     * handlers use it without null checks.
     */
    private IConversation mConversation;

    private Toolbar mToolbar;
    private SwitchCompatNoDisturb mSwitchCompatNoDisturb;
    private RoundedImageView mIvLogo;
    private TextView mTvName;
    private ExtendSwitchCompat mSwitchTop;
    private TextView mTvViewHistoryMsg;
    private TextView mTvClearHistoryMsg;

    /**
     * Entry point; agentUri travels as the AGENT_URI extra, and a null value makes onCreate finish
     * at once.
     */
    public static void start(Context context, String agentUri) {
        Intent intent = new Intent(context, AgentInfoActivity.class);
        intent.putExtra(AGENT_URI, agentUri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_agent_info);

        mUri = getIntent().getStringExtra(AGENT_URI);

        if (null == mUri) {
            finish();
            return;
        }

        // Looks the conversation up by URI as P2P; if the SDK has none, the screen closes, because
        // every section below needs its conversation id.
        mConversation = _IMManager.instance.getConversation(mUri, EntityGroupType.P2P);
        if (null == mConversation) {
            finish();
            return;
        }

        // initView must run before initData, because each set* method dereferences the view fields
        // it assigns.
        initView();

        initData();
    }

    /**
     * Hides the pin-to-top row together with its divider; passed as the hide callback to
     * TopDisturbChatConfigHelper.setSwitchTop.
     */
    private void goneStickTop() {
        findViewById(R.id.ll_switch_top).setVisibility(View.GONE);
        findViewById(R.id.v_divider_between_top_and_disturb).setVisibility(View.GONE);
    }

    /**
     * Hides the no-disturb row and the divider below it; passed as the hide callback to
     * setSwitchNoDisturb.
     */
    private void goneDisturb() {
        findViewById(R.id.rl_new_msg_notification).setVisibility(View.GONE);
        findViewById(R.id.v_divider_between_disturb_and_history).setVisibility(View.GONE);
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mIvLogo = (RoundedImageView) findViewById(R.id.riv_agent_avatar);
        mTvName = (TextView) findViewById(R.id.name_tv);
        mSwitchTop = (ExtendSwitchCompat) findViewById(R.id.scTop);
        mSwitchCompatNoDisturb = (SwitchCompatNoDisturb) findViewById(R.id.scNoDisturb);
        mTvViewHistoryMsg = (TextView) findViewById(R.id.tv_view_history_msg);
        mTvClearHistoryMsg = (TextView) findViewById(R.id.tv_clear_chat_recorder);
    }

    private void initData() {
        setTitle();

        setAvatar();

        setName();

        setSwitchTop();

        setSwitchNoDisturb();

        setViewHistoryMsg();

        setClearHistoryMsg();
    }

    /**
     * Making the toolbar the action bar lets the home arrow reach onOptionsItemSelected as
     * android.R.id.home.
     */
    private void setTitle() {
        mToolbar.setTitle(R.string.im_chat_agent_info_title);
        setSupportActionBar(mToolbar);
        if(null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setAvatar() {
        AvatarManger.instance.displayAvatar(EntityGroupType.P2P,
                mUri,
                mIvLogo,
                true,
                CsManager.CS_FILE_SIZE.SIZE_120,
                null);
    }

    private void setName() {
        // The name arrives asynchronously from the contact cache as an AGENT entry, and each
        // emitted value overwrites the label. Errors only print a stack trace, which leaves the
        // label as laid out.
        mCompositeSubscription.add(ContactCacheManagerProxy.getInstance().getDisplayName(ContactCacheType.AGENT, mUri)
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CharSequence name) {
                        mTvName.setText(name);
                    }
                }));
    }

    private void setSwitchTop() {
        // The helper sets the switch state for this conversation id and runs the Action0 to hide
        // the row in cases it decides itself.
        TopDisturbChatConfigHelper.setSwitchTop(ChatType.agent,
                mConversation.getConversationId(),
                mSwitchTop,
                new Action0() {
                    @Override
                    public void call() {
                        goneStickTop();
                    }
                });

        // Each toggle, including any programmatic setChecked after this point, passes the new
        // checked state to ConversationUtils.switchTopTime for this conversation.
        mSwitchTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ConversationUtils.switchTopTime(mConversation, b);
            }
        });
    }

    private void setSwitchNoDisturb() {
        // The no-disturb switch is configured by the same helper; it keeps an observer that
        // onDestroy removes.
        TopDisturbChatConfigHelper.setSwitchNoDisturb(ChatType.agent, mSwitchCompatNoDisturb,
                mConversation.getConversationId(), new Action0() {
                    @Override
                    public void call() {
                        goneDisturb();
                    }
                });
    }

    private void setViewHistoryMsg() {
        mTvViewHistoryMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the id at click time and opens the history screen with the chatter URI and
                // conversation id; the last argument is null.
                String id = mConversation.getConversationId();
                ChatHistoryMsgActivity.start(AgentInfoActivity.this, mConversation.getChatterURI(),
                        id, null);
            }
        });
    }

    private void setClearHistoryMsg() {
        mTvClearHistoryMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion runs only from the positive button; the negative button just closes the
                // dialog.
                new MaterialDialog.Builder(AgentInfoActivity.this)
                        .title(R.string.im_chat_clear_chat_history)
                        .content(R.string.im_chat_sure_clear_chat_history)
                        .positiveText(R.string.im_chat_ok)
                        .negativeText(R.string.im_chat_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                clearAllMsg();
                            }
                        })
                        .show();
            }
        });
    }

    private void clearAllMsg() {
        // deleteAllMessages runs on the IM IO scheduler, and the result is observed on the main
        // thread because it shows a toast. Exceptions reach onError and are only printed.
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(mConversation.deleteAllMessages());
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean isSuc) {
                        // A false result is silent; only true shows the toast and fires the clear
                        // event.
                        if(isSuc) {
                            RemindUtils.instance.showMessage(AgentInfoActivity.this, R.string.im_chat_deleted);
                            //通知
                            notifyOtherAgentMsgClear();
                        }
                    }
                }));
    }

    /**
     * Fires the AppFactory event im_on_agent_messages_clear with key agentUri set to the
     * conversation id, not mUri, so subscribers to that event learn which history was cleared.
     */
    private void notifyOtherAgentMsgClear() {
        MapScriptable mapScriptable = new MapScriptable<>();
        mapScriptable.put("agentUri", mConversation.getConversationId());
        AppFactory.instance().triggerEvent(this, "im_on_agent_messages_clear", mapScriptable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow behaves like Back; any other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing unsubscribes a pending name lookup or deletion, so their callbacks do not touch
        // the destroyed activity's views.
        mCompositeSubscription.clear();
        // views are not bound when onCreate finished early
        if (null != mSwitchCompatNoDisturb) {
            mSwitchCompatNoDisturb.removeObserver();
        }
    }
}
