/*
 * Shows the messages bundled inside one multi-message forward and acts on that bundle. It has two
 * modes. Preview mode reads a serialized "multi_msg" extra and shows a forward button that sends
 * the bundle to a chat stored in the intent. View mode loads the inner messages of an
 * IAssociateMessage on the IO scheduler and offers a menu to forward, collect or delete it. Both
 * modes end in setListData, which tags each inner message, computes time dividers, builds the
 * adapter and sets a start–end time subtitle. In view mode a recall listener closes the screen
 * when the shown message is recalled. A BehaviorSubject carries the current effect-text message to
 * item views.
 */
package com.nd.module_im.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.adapter.MultiForwardMsgAdapter;
import com.nd.module_im.im.presenter.IMultiMsgCollectPresenter;
import com.nd.module_im.im.presenter.impl.MultiMsgCollectPresenter;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.viewmodel.IMultiMsgActivitySupportMenu;
import com.nd.module_im.im.widget.chat_listitem.ITranslationNotifier;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.IChatViewCallActivity;
import com.nd.module_im.viewInterface.chat.EffectText.IEffectTextCallBack;
import com.nd.module_im.viewInterface.chat.picture.FirstFrameData;
import com.nd.module_im.viewInterface.chat.picture.IPictureDataSupplier;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.entityGroup.ForwardMessageList;
import nd.sdp.android.im.core.im.messageImpl.AssociateMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.AssociateMessageViewer;
import nd.sdp.android.im.sdk.im.message.ForwardMessage;
import nd.sdp.android.im.sdk.im.message.IAssociateMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

/**
 * 转发消息列表页
 * 会话列表点击列表消息
 * 消息点击(多条转发消息)
 * 若是会话列表转发的消息，需要增加底部转发按钮
 */
public class MultiForwardMsgActivity extends BaseIMCompatActivity implements IMultiMsgCollectPresenter.IView,
        IChatViewCallActivity,
        IEffectTextCallBack,
        ITranslationNotifier,
        IMultiMsgActivitySupportMenu,
        IPictureDataSupplier {

    public static final String MULTI_FORWARD_SHOW_NAME = "multi_forward_show_name";
    /**
     * Intent extra keys written by the start overloads and read back in initData.
     */
    private static final String PARAM_TITLE = "preview_title";
    private static final String PARAM_MSG = "associate_msg";
    private static final String PARAM_SOURCE_ID = "source_id";
    private static final String PARAM_IS_PREVIEW = "is_preview";
    private static final String PARAM_SHOW_MENU = "show_menu";

    private Toolbar mToolbar;
    private ProgressBar mProgressBar;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout mTvForwardLn;
    private ImageView mTvForward;
    private MultiForwardMsgAdapter mAdapter;
    /**
     * Set only in view mode; while it is null, the recall listener, the options menu and the
     * first-frame picture data are all skipped.
     */
    private IAssociateMessage mAssociateMessage;
    /**
     * Defaults to true when the extra is absent, as with the collectionId-only and the preview
     * start overloads.
     */
    private boolean mShowMenu;
    private IMultiMsgCollectPresenter mCollectPresenter;
    /**
     * A non-empty value means the bundle was opened from a collection: the menu then offers delete
     * instead of collect.
     */
    private String mCollectSourceId;
    private MaterialDialog mProgressDialog;
    private Subscription mRecallSub;
    /**
     * Holds the latest effect-text message, and a new subscriber receives it at once; null is
     * pushed to clear it.
     */
    private BehaviorSubject<ISDPMessage> mEffectTextMessageSubject = BehaviorSubject.create();

    /**
     * Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, so the
     * flag is added only when the caller passed the application context.
     */
    public static void start(Context context, String title, IAssociateMessage message, String collectionId, boolean showMenu) {
        Intent intent = new Intent(context, MultiForwardMsgActivity.class);
        if (context == context.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_MSG, message);
        intent.putExtra(PARAM_SOURCE_ID, collectionId);
        intent.putExtra(PARAM_SHOW_MENU, showMenu);
        context.startActivity(intent);
    }

    public static void start(Context context, String title, IAssociateMessage message, String collectionId) {
        Intent intent = new Intent(context, MultiForwardMsgActivity.class);
        if (context == context.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_MSG, message);
        intent.putExtra(PARAM_SOURCE_ID, collectionId);
        context.startActivity(intent);
    }

    /**
     * Unlike the two overloads above, this one adds no new-task flag and no source id, so the
     * delete menu item never shows.
     */
    public static void start(Context context, String title, IAssociateMessage message, boolean showMenu) {
        Intent intent = new Intent(context, MultiForwardMsgActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_MSG, message);
        intent.putExtra(PARAM_SHOW_MENU, showMenu);
        context.startActivity(intent);
    }

    /**
     * Preview entry: the caller's extras must hold the serialized "multi_msg" message that
     * setListDataFromAssociateMessage reads. The target chat fields are stored for the forward
     * button. Started for a result, so the caller gets RESULT_OK after a forward.
     */
    public static void start(Activity context, Bundle extras, String title, EntityGroupType type, String toId, String conversationId, String forwardNickName) {
        Intent intent = new Intent(context, MultiForwardMsgActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_IS_PREVIEW, true);
        intent.putExtras(extras);
        intent.putExtra("chatType", type.getTypeString());
        intent.putExtra("contactId", String.valueOf(toId));
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("name", forwardNickName);
        context.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_multi_forward_msg);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mProgressBar = (ProgressBar)findViewById(R.id.progress_bar);
        setSupportActionBar(mToolbar);

        mRecyclerView = (RecyclerView) findViewById(R.id.rvMessages);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setRecycleChildrenOnDetach(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mTvForward = (ImageView) findViewById(R.id.tvForward);
        mTvForwardLn = (LinearLayout) findViewById(R.id.tvForward_ln);
        // The presenter is created before initData; the collect and delete actions use it later.
        mCollectPresenter = new MultiMsgCollectPresenter(this);
        initData();
    }

    @Override
    protected void initTheme(){
    	setTheme(R.style.im_chat_IMModuleTheme_Normal);
    }

    private void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra(PARAM_TITLE);
        getSupportActionBar().setTitle(title);
        // Preview mode leaves mAssociateMessage null, which turns off the menu and recall
        // handling.
        if (intent.getBooleanExtra(PARAM_IS_PREVIEW, false)) {
            mTvForwardLn.setVisibility(View.VISIBLE);
            mTvForward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle extras = getIntent().getExtras();
                    // All forward targets come from the intent extras stored by the preview start
                    // overload. The activity then returns RESULT_OK and closes.
                    SelectContactManager.forwardMsg(extras, EntityGroupType.getType(extras.getString("chatType")), extras.getString("contactId"),
                            extras.getString("conversationId"), extras.getString("name"), v.getContext());
                    MultiForwardMsgActivity.this.setResult(RESULT_OK);
                    finish();
                }
            });
            setListDataFromAssociateMessage(intent);
        } else {
            // The inner list is fetched on the IO scheduler and delivered on the main thread,
            // bound to the activity lifecycle.
            mAssociateMessage = (IAssociateMessage) intent.getSerializableExtra(PARAM_MSG);
            mProgressBar.setVisibility(View.VISIBLE);
            AssociateMessageViewer.getFrowardMessageObservable(mAssociateMessage)
                    .compose(this.<List<ForwardMessage>>getActivityLifecycleProvider().bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                    .subscribe(new Action1<List<ForwardMessage>>() {
                @Override
                public void call(List<ForwardMessage> resultList) {
                    MultiForwardMsgActivity.this.setListData(resultList);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // On error the spinner is hidden and the list stays empty, with no message to
                    // the user.
                    throwable.printStackTrace();
                    mProgressBar.setVisibility(View.GONE);
                }
            }, new Action0() {
                @Override
                public void call() {
                    // The spinner is hidden only on completion or error, not when the list
                    // arrives.
                    mProgressBar.setVisibility(View.GONE);
                }
            });

        }
		// Read after both branches so that both modes set these fields before the options menu
		// needs them.
		mCollectSourceId = intent.getStringExtra(PARAM_SOURCE_ID);
        mShowMenu = intent.getBooleanExtra(PARAM_SHOW_MENU, true);
        // Must run after mAssociateMessage is set; in preview mode it returns without subscribing.
        initRecallListener();
    }

    private void setListDataFromAssociateMessage(Intent intent) {
        AssociateMessageImpl msg = (AssociateMessageImpl) intent.getSerializableExtra("multi_msg");
        // Without the serialized message there is nothing to preview, so the screen closes.
        if (msg == null) {
            finish();
            return;
        }
        msg.getMessageListObservable()
                .compose(RxJavaUtils.<ForwardMessageList>applyDefaultSchedulers())
                .subscribe(new Action1<ForwardMessageList>() {
            @Override
            public void call(ForwardMessageList messages) {
                // A null list becomes an empty one, which setListData then ignores.
                setListData(messages == null ? new ArrayList<ForwardMessage>() :
                        messages.messages);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // In preview mode a load failure closes the screen.
                finish();
            }
        });
    }

    private void initRecallListener() {
        if(null == mAssociateMessage){
            return;
        }
        // Any earlier subscription is ended first so that only one recall listener is active.
        if(RxJavaUtils.isSubscribed(mRecallSub)){
            mRecallSub.unsubscribe();
        }

        mRecallSub = _IMManager.instance.getMsgRecalled()
                .compose(RxJavaUtils.<ISDPMessage>applyDefaultSchedulers())
                .subscribe(new Action1<ISDPMessage>() {
            @Override
            public void call(ISDPMessage isdpMessage) {
                // Local ids are compared, with "" used when either message is null; e.g. a recall
                // whose local id matches the shown bundle's closes the screen, and other recalls
                // are ignored.
                String currentMsgId = null == mAssociateMessage ? "" : mAssociateMessage.getLocalMsgID();
                String msgId = null == isdpMessage ? "" : isdpMessage.getLocalMsgID();
                if(currentMsgId.equals(msgId)){
                    finish();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
   }
   /**
    * An empty list returns before any adapter exists, leaving the list blank and no subtitle.
    */
   private void setListData(List<ForwardMessage> messages) {
        if (messages.size() == 0) {
            return;
        }

       // An entry without a parsed message is kept only if its custom type splits on '|' into
       // exactly two parts; e.g. "a|b" is skipped over, while "abc" closes the whole screen.
       for (ForwardMessage forwardMessage : messages) {
           ISDPMessage message = forwardMessage.getMessage();
           if (message == null) {
               if (forwardMessage.getCustomType().split("\\|").length != 2) {
                   finish();
                   return;
               }
               continue;
           }
           // Each inner message gets both ext flags set to "true" before the adapter is built, so
           // item views see them from their first bind.
           message.addExtValue("KEY_DOWNLOAD_WITHOUT_TOKEN", "true", false);
           message.addExtValue(MULTI_FORWARD_SHOW_NAME, "true", false);
       }



        // Dividers are computed before the adapter is created, so the first binding already sees
        // them.
        setTimeDivider(messages);
        mAdapter = new MultiForwardMsgAdapter(this, messages, mShowMenu);
        mRecyclerView.setAdapter(mAdapter);

        // Scans from each end for the first entry with a message; e.g. entries [null, m1, m2,
        // null] give start m1 and end m2, and the subtitle becomes their two formatted times
        // joined by "~".
        ISDPMessage startMsg = null;
        for (int i = 0; i < messages.size(); i++) {
            startMsg = messages.get(i).getMessage();
            if (startMsg != null) {
                break;
            }
        }
        ISDPMessage endMsg = null;
        for (int i = messages.size() - 1; i >= 0; i--) {
            endMsg = messages.get(i).getMessage();
            if (endMsg != null) {
                break;
            }
        }

        // Happens only when no entry has a message; then no subtitle is set.
        if (startMsg == null || endMsg == null) {
            return;
        }

        long startTime = startMsg.getTime();
        long endTime = endMsg.getTime();
        getSupportActionBar().setSubtitle(MessageUtils.getMessageTime(startTime) + "~" + MessageUtils.getMessageTime(endTime));
    }

    /**
     * Each message's old divider is removed, then divideTime is passed through
     * MessageUtils.setTimeExtraValue, which gets the carried value and returns the next one. The
     * value starts at 0 for the first message, and entries without a message leave it unchanged.
     */
    private void setTimeDivider(List<ForwardMessage> messageList) {
        long divideTime = 0;
        for (int i = 0; i < messageList.size(); i++) {
            ForwardMessage forwardMsg = messageList.get(i);
            ISDPMessage message = forwardMsg.getMessage();
            if (message == null) {
                continue;
            }
            message.removeExtraValue("timeDivider", false);
            divideTime = MessageUtils.setTimeExtraValue(message, divideTime);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu appears only for a real associate message with menus allowed, so never in
        // preview mode.
        if (mAssociateMessage != null && mShowMenu) {
            this.getMenuInflater().inflate(R.menu.im_chat_multi_msg_menu, menu);
            MenuItem menuItem = menu.findItem(R.id.action_settings);
            menuItem.setIcon(CommonSkinUtils.getDrawable(this, R.drawable.general_top_icon_more));

			MenuItem collectionMenu = menu.findItem(R.id.chat_menu_collection);
            MenuItem deleteMenu = menu.findItem(R.id.chat_menu_delete);

            // Collect shows only outside a collection and when collection is enabled; delete shows
            // only inside one, so at most one of the two is visible.
            collectionMenu.setVisible(TextUtils.isEmpty(mCollectSourceId) && IMComConfig.isCollectionAvailable());
            deleteMenu.setVisible(!TextUtils.isEmpty(mCollectSourceId));
		}
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Forward consumes the event; collect and delete fall through to the superclass.
        if (item.getItemId() == R.id.chat_menu_forward) {
            forwardMsg();
            return true;
        } else if (item.getItemId() == R.id.chat_menu_collection) {
            mCollectPresenter.collect(this, mAssociateMessage);
        } else if (item.getItemId() == R.id.chat_menu_delete) {
            delete();
        }
        return super.onOptionsItemSelected(item);
    }

    private void delete() {
        new MaterialDialog.Builder(this)
                .title(R.string.im_chat_collection)
                .content(R.string.im_chat_ensure_delete)
                .positiveText(R.string.im_chat_agree)
                .negativeText(R.string.im_chat_button_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // The presenter reports back through onDeleteSuccess or onDeleteFaild;
                        // success closes the screen.
                        mCollectPresenter.delete(MultiForwardMsgActivity.this, mCollectSourceId);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * A clone of the associate message is forwarded, not the displayed instance. If cloning
     * throws, nothing is forwarded and no event is recorded.
     */
    private boolean forwardMsg() {
        ISDPMessage msg;
        try {
            msg = MessageFactory.cloneMessage(mAssociateMessage);
        } catch (IMException e) {
            e.printStackTrace();
            return true;
        }
        EventAspect.triggerEvent("IM_talk_news", "转发");
        SelectContactManager.startSelectContactActivityByForward(this, msg);
        return false;
    }

    @Override
    public void showPending(int resId) {
        // Each call builds a new indeterminate, non-cancelable dialog and replaces the stored
        // reference. The dialog is shown only while the activity is not finishing.
        mProgressDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .cancelable(false)
                .content(resId)
                .build();
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissPend() {
        ImMaterialDialogUtil.dismissDialog(mProgressDialog);
    }

    @Override
    public void onDeleteSuccess() {
        // The application context is used because finish follows right after the toast.
        ToastUtils.display(getApplicationContext(), R.string.im_chat_delet_success);
        finish();
    }

    @Override
    public void onDeleteFaild(Throwable throwable) {
        ToastUtils.display(this, R.string.im_chat_delet_faild);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is null when the list never loaded or came back empty.
        if(null != mAdapter){
        	mAdapter.onDestroy();
        }

        // The recall subscription is not bound to the lifecycle, so it is ended here by hand.
        if(RxJavaUtils.isSubscribed(mRecallSub)){
            mRecallSub.unsubscribe();
        }
    }

    @Override
    public boolean isNeedPicListButton() {
        return false;
    }

    @Override
    public boolean enableMultMsgActivityMenu() {
        return true;
    }

    @Override
    public List<PictureKeyMessage> getLastFrameMsgPicture(long currentID, int extend) {
        return null;
    }

    @Override
    public List<PictureKeyMessage> getNextFrameMsgPicture(long currentID, int extend) {
        return null;
    }

    @Override
    public boolean isEffectTextEnable() {
        return true;
    }

    @Override
    public Observable<ISDPMessage> getNeedEffectTextMessage() {
        return mEffectTextMessageSubject.asObservable();
    }

    @Override
    public void updateEffectText(ISDPMessage message) {
        // Invalid messages are dropped; a valid one replaces the subject's current value.
        if (!MessageUtils.isValidEffectTextMessage(message)) {
            return;
        }
        mEffectTextMessageSubject.onNext(message);
    }

    @Override
    public void clearEffectText() {
        // Null is the clear signal, so subscribers must accept a null item.
        mEffectTextMessageSubject.onNext(null);
    }



    @Override
    public FirstFrameData getFirstFrameMsgPicture() {
        // Built from the associate message's own list, not from the adapter, so preview mode
        // returns null. Each inner message that has a picture-key record adds one entry, in list
        // order.
        if (mAssociateMessage == null) {
            return null;
        }
        ForwardMessageList messageList = mAssociateMessage.getMessageList();
        if (messageList == null) {
            return null;
        }
        List<ForwardMessage> messages = messageList.messages;
        if (ParamUtils.isListEmpty(messages)) {
            return null;
        }
        List<PictureKeyMessage> keyMessages = new ArrayList<>();
        for (ForwardMessage message : messages) {
            if (message == null) {
                continue;
            }
            PictureKeyMessage item = PictureKeyTableOperator.getPictureKeyByMessage(message.getMessage());
            if (item != null) {
                keyMessages.add(item);
            }
        }
        return FirstFrameData.noLastNext(keyMessages);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onItemUpdate(long itemId) {
        // The adapter may not exist yet if loading has not finished or produced nothing.
        if (mAdapter != null) {
            mAdapter.onItemUpdate(itemId);
        }
    }
}
