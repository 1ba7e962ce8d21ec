/*
 * Abstract chat fragment that shows one conversation's message list; subclasses supply the
 * presenter through initPresenter and report the chat type, and the presenter drives the list, tip
 * banner, multi-check bar and dialogs through the IView methods here. onActivityCreated looks up
 * views, creates the presenter, feeds it the arguments and conversation id, and stops early if
 * checkConversation leaves no conversation. Only after a conversation exists are the plugin view,
 * the top menu popup and the injected top tips built; the last two are computed on an IO scheduler
 * and applied on the main thread. Lifecycle callbacks fan out to the mLifeCycles set, plugin
 * lifecycles from ChatFragmentManager and app-wide events, except when the host is a message
 * selector. Pinch zoom changes the global font level, and multi-check mode swaps the toolbar title
 * and shows a bottom button bar.
 */
package com.nd.module_im.im.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IExtChatContext;
import com.nd.android.im.extend.interfaces.view.multi_msg_menu.IMultiMsgMenu;
import com.nd.android.im.extend.interfaces.view.multi_msg_menu.IMultiMsgMenuCreator;
import com.nd.android.sdp.im_plugin_sdk.PluginClass;
import com.nd.android.sdp.im_plugin_sdk.group_ad.IGroupAdFunction;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.common.activity_skin.BaseChatSkinActivity;
import com.nd.module_im.common.activity_skin.BaseChatSkinFragment;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.helper.AudioPlayInfo;
import com.nd.module_im.common.helper.MultiAudioPlayerHelper;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.BottomPaddingDecoration;
import com.nd.module_im.im.adapter.SDPMessageAdapter;
import com.nd.module_im.im.chatTheme.ChatActivityThemefactory;
import com.nd.module_im.im.chatTheme.ChatThemeType;
import com.nd.module_im.im.fragment.utils.ChatFragmentMenuManager;
import com.nd.module_im.im.msgAnimation.recyclerView.ChatRvMessagesItemAnimator;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.selectmsg.IMsgSelector;
import com.nd.module_im.im.util.Font2StringUtil;
import com.nd.module_im.im.util.LifeCycleUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.util.MotionEventManager;
import com.nd.module_im.im.widget.CustomView;
import com.nd.module_im.im.widget.ResizeRelativeLayout;
import com.nd.module_im.im.widget.SnappingLinearLayoutManager;
import com.nd.module_im.im.widget.chat_bottom.editStyle.IEditTextStyle;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Audio;
import com.nd.module_im.im.widget.chat_listitem.showImg.ShowImgManager;
import com.nd.module_im.im.widget.chat_top_tip.ChatTopTipView;
import com.nd.module_im.im.widget.chat_top_tip.ChatTopTipViewData;
import com.nd.module_im.im.widget.multi_btn_menu.ChatMutilButtonUtils;
import com.nd.module_im.im.widget.multi_btn_menu.impl.ChatMutilButtonBase;
import com.nd.module_im.im.widget.multi_btn_menu.impl.ChatMutilButton_Provider;
import com.nd.module_im.im.widget.multi_btn_menu.impl.ChatMutilButton_ServiceLoader;
import com.nd.module_im.im.widget.popView.ChatPopNewMessage;
import com.nd.module_im.notification.IMNotificationManager;
import com.nd.module_im.plugin.ChatFragmentManager;
import com.nd.module_im.plugin.IMPluginManager;
import com.nd.module_im.plugin.function.IChatAnimationFunction;
import com.nd.module_im.plugin.service.IChatFragmentTopPluginService;
import com.nd.module_im.pluginWrapper.PluginWrapper;
import com.nd.module_im.replaceLayoutSupport.ReplaceLayoutSupporter;
import com.nd.module_im.viewInterface.burn.BurnCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.longClick.MultiMenuItem;
import com.nd.module_im.viewInterface.chat.picture.FirstFrameData;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.texteffect.EffectInputPreview;
import com.tumblr.remember.Remember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.noDisturb.INoDisturbExtObserver;
import nd.sdp.android.im.sdk.im.noDisturb.INoDisturbObserver;
import nd.sdp.android.im.sdk.im.noDisturb.NoDisturbManager;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The host activity must implement ChatUIInterface and BurnCallback, which onAttach enforces,
 * because many methods cast getActivity() to ChatUIInterface. A subclass's initPresenter must
 * assign mChatPresenter, since onActivityCreated uses it right after that call and nearly every
 * other method dereferences it without a null check.
 */
public abstract class ChatFragment extends BaseChatSkinFragment implements IChatFragmentPresenter.IView, PluginClass, IExtChatContext {

    /**
     * Request codes for startActivityForResult. Of these, onActivityResult here acts only on
     * REQUEST_CODE_MESSAGE_FORWARD.
     */
    public static final int REQUEST_CODE_CAMERA = 18;

    public static final int REQUEST_CODE_LOCAL = 19;

    public static final int REQUEST_CODE_SMALL_VEDIO = 20;

    public static final int REQUEST_CODE_MESSAGE_FORWARD = 25;
    public static final int REQUEST_CODE_NETDISK = 26;
    public static final int REQUEST_CODE_COLLECTION = 27;
    private static final String TAG = "ChatFragment";

    /**
     * 聊天的好友id,值是 String conactId
     */
    public static final String CHAT_CONTACT_ID = "contactId";
    /**
     * 聊天好友名称,值是 String contactName
     */
    public static final String CHAT_NAME = "name";

    /**
     * 聊天的会话id
     */
    public static final String CHAT_CONVID = "conversationId";
    /**
     * Argument key for the font style in effect when the screen was opened. A missing key reads as
     * the sentinel -1000, which onActivityCreated replaces with the current FontPref style.
     */
    public static final String PARAM_OLD_FONT_STYLE = "old_font_size";
    /**
     * Argument key for a list of file paths. onSaveInstanceState copies it into the saved state,
     * and checkAndRemoveSendedFile drops it from the arguments when a recreated fragment finds the
     * same list saved.
     */
    public static final String CHAT_SEND_FILES = "files";
    public static final String PARAM_SEARCHED_MSG_TIME = "PARAM_SEARCHED_MSG_TIME";
    public static final String CHAT_TYPE = "chatType";
    /**
     * 转发结果返回后关闭当前页面
     */
    public static final String CHAT_FORWARD_AND_FINISH_PAGE = "chatForwardAndFinishPage";


    public static final String RECEIVE_EVENT_REFRESH = "com.nd.sdp.android.im.refresh.chat.tip";

    public static final String REPOST_TYPE = "repost_type";
    //转发
    public static final int REPOST_TYPE_FORWARD = 0;
    //重发
    public static final int REPOST_TYPE_SEND = 1;
    //重发object
    public static final int REPOST_TYPE_SEND_OBJECT = 2;
    public static final int REPOST_TYPE_FORWARD_MSGS = 3;
    public static final String REPOST_DATA = "repost_data";
    public static final String REPOST_DATAS = "repost_datas";
    public static final String REPOST_CONTENT_TYPE = "repost_content_type";

    /**
     * The wire string values of the content types, reused as values for REPOST_CONTENT_TYPE.
     */
    public static final String REPOST_CONTENT_TYPE_IMAGE = ContentType.PICTURE.getStringValue();
    public static final String REPOST_CONTENT_TYPE_AUDIO = ContentType.AUDIO.getStringValue();
    public static final String REPOST_CONTENT_TYPE_FILE = ContentType.FILE.getStringValue();

    /**
     * Divider text resources, ordered from week to month to year.
     */
    public static final int[] TIME_DIVIDER_STRING_RES = {R.string.im_chat_time_week_ago,
            R.string.im_chat_time_month_ago, R.string.im_chat_time_year_ago};

    //选择好的消息，用于返回
    public static final String TYPE_SELECT_MSG = "onMsgSelected";

    // 聊天顶部注入提示的数据提供者过滤 key
    public static final String FILTER_INJECT_CHAT_TIP = "com.nd.sdp.android.im.filter.chat.tip";

    /**
     * Created by initAdapter through the overridable getMessageAdapter. It stays null until the
     * presenter calls initAdapter, which is why several callbacks check it first.
     */
    protected SDPMessageAdapter mAdapter;
    protected LinearLayoutManager mLayoutManager;

    /**
     * Assigned by the subclass's initPresenter. Detach and destroy forward to it.
     */
    protected IChatFragmentPresenter mChatPresenter;
    protected Toolbar mToolbar;
    protected TextView mTvTitle;

    protected TextView mTvSubTitle;
    protected TextView mTvTip;
    protected ImageView mIvChatTipArrow;
    protected View mllChatTipBody;
    /**
     * Stays null when no top menu items were produced. onOptionsItemSelected uses that null to
     * choose between opening the details screen and showing this popup.
     */
    protected PopupWindow mTopMenu;
    /**
     * Created lazily on the first showProgressDialog and reused afterwards.
     */
    protected ProgressDialog mProgressDialog;

    private ChatPopNewMessage mChatPopNewMessage;
    /**
     * Defaults to DefaultUnReadTipOperator in initComponent. A null value makes doCheckTip do
     * nothing.
     */
    protected TipOperator mTipOperator;
    /**
     * 插件用于存放参数的Map
     */
    private Map<String, Object> mPluginParamMap;
    /**
     * 加载顶部View的ViewStub
     */
    private ViewStub mPluginVStub;

    private MenuItem mItemMore;
    private LinearLayout mLnBottomMoreBtn;
    private LinearLayout mLl_mutil_btn_layout;
    /**
     * Built in onLoadMutliCheckSucs. doMultiMenuOpen uses its emptiness to decide whether the
     * presenter must load the buttons first.
     */
    private List<ChatMutilButtonBase> mMultiBtnList;
    protected ViewGroup mChatTipViewGroup;
    protected RelativeLayout mRlChatTopTip;
    /**
     * Both subscriptions are cancelled in onDestroy so their main-thread callbacks cannot touch
     * views after the fragment is gone.
     */
    private Subscription mInitTipSubscription;
    private Subscription mGenTopMenusSub;

    /**
     * The layout id may be replaced through ReplaceLayoutSupporter. For the birthday theme the
     * plain inflater is used, so the activity's theme applies; otherwise the view is inflated with
     * the normal IM module theme wrapped around the activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int chatFragmentRes = R.layout.im_chat_activity_chat;

        if (((ChatUIInterface) getActivity()).needBirthdayTheme()) {
            return inflater.inflate(ReplaceLayoutSupporter.Instance.getChatFragmentRes(chatFragmentRes), container, false);
        } else {
            return StyleUtils.getThemeInflater(getActivity(), R.style.im_chat_IMModuleTheme_Normal).inflate(ReplaceLayoutSupporter.Instance.getChatFragmentRes(chatFragmentRes), container, false);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // dispatchOnCreateLifeCycle first calls the loadLifeCycles hook so subclasses can fill
        // mLifeCycles before the create event reaches them.
        dispatchOnCreateLifeCycle();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initialises the Remember preference store, keyed by the app's package name, before
        // anything in this screen reads it.
        Remember.init(getActivity(), getActivity().getPackageName());

        Bundle extras = getArguments();
        // A chat screen opened without arguments closes its host activity at once. If there is no
        // activity, execution continues with null extras, and the font style falls back to the
        // -1000 sentinel.
        if (extras == null && getActivity() != null) {
            getActivity().finish();
            return;
        }

        // A non-null saved state means the fragment is being recreated, so a file list already
        // recorded in the saved state is dropped from the arguments.
        if (savedInstanceState != null) {
            checkAndRemoveSendedFile(savedInstanceState);
        }

        int oldFontstyle;
        if (extras == null) {
            oldFontstyle = -1000;
        } else {
            oldFontstyle = extras.getInt(PARAM_OLD_FONT_STYLE, -1000);
        }
        // Example: no PARAM_OLD_FONT_STYLE argument gives -1000, so the current FontPref style is
        // stored. onFinish later compares the font style against this stored value to detect a
        // change made while chatting.
        mOldFontStyleRes = oldFontstyle == -1000 ? FontPref.getFontStyle() : oldFontstyle;

        // View fields are looked up before the presenter exists, so view methods the presenter
        // calls, such as resetNoDisturb or initAdapter, find mToolbar, mTvTitle and mRvMessages
        // already set.
        initComponent();
        initView();

        initPresenter();
        // The presenter receives the raw arguments first. initArguments then resolves the
        // conversation id, with a saved-state fallback, and hands it over.
        mChatPresenter.initArguments(extras);

        initArguments(savedInstanceState);

        initActivityEvent();

        mChatPresenter.checkConversation();

        // Without a conversation, the plugin view, top menu, created-lifecycle dispatch and top
        // tips are all skipped, and onResume records an empty current conversation id.
        if (mChatPresenter.getConversation() == null) {
            return;
        }

        initPluginService();
        initChatTopMenu();

        dispatchOnActivityCreatedLifeCycle();

        // The injected tips are queried off the main thread because initInjectChatTipView asks
        // every matching data provider in turn. The resulting views are built on the main thread.
        mInitTipSubscription = Observable.create(new Observable.OnSubscribe<List<ChatTopTipViewData>>() {
            @Override
            public void call(Subscriber<? super List<ChatTopTipViewData>> subscriber) {
                subscriber.onNext(initInjectChatTipView());
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ChatTopTipViewData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<ChatTopTipViewData> list) {
                        // Guards against the result arriving after the fragment left its activity.
                        if (isDetached()) {
                            return;
                        }
                        // Clears earlier children so each result replaces the tip views instead of
                        // adding to them.
                        mChatTipViewGroup.removeAllViews();
                        // Orders the tips by ChatTopTipViewData's natural ordering before they are
                        // added top to bottom. Tips whose view creation returns null are skipped.
                        Collections.sort(list);
                        for (ChatTopTipViewData data : list) {
                            View view = createChatTopTipView(data);
                            if (view != null) {
                                mChatTipViewGroup.addView(view);
                            }
                        }
                    }
                });

        applyDecorHierarchyListener();
    }

    /**
     * Watches the decor view for a gallery pager being added or removed, and reports full-size
     * picture viewing to the lifecycles with the current conversation id. The class-name check is
     * exact, so subclasses of GalleryPager do not match. setOnHierarchyChangeListener replaces any
     * listener already set on the decor view.
     */
    private void applyDecorHierarchyListener() {
        Activity activity = StyleUtils.contextWrapperToActivity(getContext());
        if (activity == null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (!child.getClass().getName().equals(GalleryPager.class.getName())) {
                    return;
                }
                LifeCycleUtils.onChatShowBigPicIn(mLifeCycles, getConversationId());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (!child.getClass().getName().equals(GalleryPager.class.getName())) {
                    return;
                }
                LifeCycleUtils.onChatShowBigPicOut(mLifeCycles, getConversationId());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatchOnStartLifeCycle();
    }

    /**
     * Removes CHAT_SEND_FILES from the arguments only when the saved list has the same size and
     * contains every current path. Example: arguments [a, b] and saved [b, a] give a match, so the
     * key is removed; saved [a] keeps it. Any null or empty list leaves the arguments untouched.
     */
    private void checkAndRemoveSendedFile(Bundle savedInstanceState) {
        Bundle argument = getFragmentArguments();
        if (argument == null) {
            return;
        }

        List<String> filePath = argument.getStringArrayList(ChatFragment.CHAT_SEND_FILES);
        if (filePath == null || filePath.isEmpty()) {
            return;
        }

        List<String> lastTimeSendFiles = savedInstanceState.getStringArrayList(ChatFragment.CHAT_SEND_FILES);
        if (lastTimeSendFiles == null || lastTimeSendFiles.isEmpty()) {
            return;
        }
        if (filePath.size() != lastTimeSendFiles.size()) {
            return;
        }
        for (String file : filePath) {
            if (!lastTimeSendFiles.contains(file)) {
                return;
            }
        }
        argument.remove(CHAT_SEND_FILES);
    }

    public int getOldFontStyleRes() {
        return mOldFontStyleRes;
    }

    private int mOldFontStyleRes;

    /**
     * Builds the drop-down popup with one equally weighted tab per menu item. A null or empty list
     * leaves mTopMenu null, so the toolbar detail button opens details directly.
     */
    private void initChatTopMenuWith(List<IChatTopMenu> menu) {
        if (isDetached()) {
            return;
        }
        if (menu == null || menu.isEmpty()) {
            return;
        }
        mTopMenu = new PopupWindow(getActivity());
        mTopMenu.setTouchable(true);
        mTopMenu.setOutsideTouchable(true);
        mTopMenu.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        // A non-null background drawable, even one wrapping no bitmap, lets outside touches
        // dismiss the popup on older platform versions.
        mTopMenu.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), (Bitmap) null));
        put("topMenuPopup", mTopMenu);
        final LinearLayout llPop = (LinearLayout) getActivity().getLayoutInflater().inflate(
                R.layout.im_chat_top_menu_layout, mRoot, false);
        LinearLayout llContactTab = (LinearLayout) llPop.findViewById(R.id.llContactTab);
        // The weight sum equals the item count, so each tab takes an equal share of the width.
        llContactTab.setWeightSum(menu.size());
        llContactTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.im_chat_top_menu_bg));
        for (final IChatTopMenu item : menu) {
            TextView tvMenuItem = (TextView) StyleUtils.getThemeInflater(getActivity(), R.style.im_chat_IMModuleTheme).inflate(R.layout.im_chat_top_menu_item, llContactTab, false);
            tvMenuItem.setCompoundDrawablesWithIntrinsicBounds(0, item.getICon(), 0, 0);
            tvMenuItem.setText(item.getName(getActivity()));
            llContactTab.addView(tvMenuItem);
            tvMenuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The presenter handles the item first, then the popup is closed.
                    mChatPresenter.doOnTopMenuItemClicked(item);
                    mTopMenu.dismiss();
                }
            });
        }

        llPop.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTopMenu.setFocusable(true);
        mTopMenu.setContentView(llPop);
        mTopMenu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mTopMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mTopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any popup dismissal, including an outside touch, counts as user interaction for
                // the group-ad plugin.
                onUserInteraction();
            }
        });

        // Top menu services run in a posted runnable, so detachment and activity are checked again
        // when it runs. Each service receives the popup, its content layout and the current
        // conversation.
        mToolbar.post(new Runnable() {
            @Override
            public void run() {
                if (isDetached()) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }
                for (TopMenuService service : ChatFragmentManager.getInstance().getTopMenuServices()) {
                    service.onInit(mTopMenu, llPop, mChatPresenter.getConversation());
                }
            }
        });
    }

    /**
     * Errors from the menu observable are dropped silently, which leaves mTopMenu null.
     */
    protected void initChatTopMenu() {
        mGenTopMenusSub = genTopMenus().subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<IChatTopMenu>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<IChatTopMenu> menu) {
                        initChatTopMenuWith(menu);
                    }
                });
    }

    /**
     * The conversation id from the arguments wins. The saved state is consulted only when the
     * arguments give null or empty. Example: arguments without CHAT_CONVID and a saved "c1" give
     * "c1". A null id is still passed on to the presenter.
     */
    private void initArguments(Bundle savedInstanceState) {
        String conversationId = null;
        if (getArguments() != null) {
            conversationId = getArguments().getString(ChatFragment.CHAT_CONVID);
        }

        if (savedInstanceState != null && savedInstanceState.containsKey(CHAT_CONVID) && TextUtils.isEmpty(conversationId)) {
            conversationId = savedInstanceState.getString(CHAT_CONVID);
        }
        mChatPresenter.initConversation(conversationId);
    }

    protected void initComponent() {
        mChatPopNewMessage = (ChatPopNewMessage) findViewById(R.id.tv_new_message);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Clears the toolbar's own title so only the tvTitle view inside it shows the chat name.
        mToolbar.setTitle("");
        mTvTitle = (TextView) mToolbar.findViewById(R.id.tvTitle);
        ((ChatUIInterface) getActivity()).setToolbar(mToolbar);
        mTipOperator = new DefaultUnReadTipOperator();
        mPluginParamMap = new HashMap<>();
        mPluginVStub = (ViewStub) findViewById(R.id.vTopPlugin);
        mChatTipViewGroup = (ViewGroup) findViewById(R.id.chatTopTipViewGroup);
        mRlChatTopTip = (RelativeLayout) findViewById(R.id.chatTopTip);
    }


    /**
     * The top plugin is optional. When present it inflates its view into the vTopPlugin stub for
     * the current conversation.
     */
    private void initPluginService() {
        IChatFragmentTopPluginService pluginService = IMPluginManager.INSTANCE.getTopPluginService();
        if (pluginService != null) {
            pluginService.inflateAndInitView(this, mPluginVStub, mChatPresenter.getConversation());
        }
    }

    /**
     * Called by the host with every touch. It returns mIsOnZoom only while a zoom manager exists
     * and the message list has focus, so a true result means the pinch gesture consumed the event.
     * Touches outside this fragment, a false canZoom and thrown exceptions all return false.
     */
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (!touchInFragment(motionEvent)) {
            return false;
        }

        if (!canZoom()) {
            return false;
        }

        try {
            if (mRvMessages.isFocused() && mChatMotionEventManager != null) {
                mChatMotionEventManager.onTouched(motionEvent);
                return mIsOnZoom;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds the fragment view's rectangle from getLocationInWindow and its size, and tests the
     * event's raw coordinates against it. Rect.contains excludes the right and bottom edges. No
     * view means no hit.
     */
    private boolean touchInFragment(MotionEvent motionEvent) {
        float x = motionEvent.getRawX();
        float y = motionEvent.getRawY();

        View view = getView();
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();

        Rect rect = new Rect(left, top, right, bottom);
        return rect.contains((int) x, (int) y);
    }

    /**
     * Copies the conversation id and the file list from the arguments into the saved state, so
     * initArguments and checkAndRemoveSendedFile can read them after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String conversationId = bundle.getString(ChatFragment.CHAT_CONVID);
        if (!TextUtils.isEmpty(conversationId)) {
            outState.putString(ChatFragment.CHAT_CONVID, conversationId);
        }

        ArrayList<String> filePath = bundle.getStringArrayList(ChatFragment.CHAT_SEND_FILES);
        if (filePath != null) {
            outState.putStringArrayList(ChatFragment.CHAT_SEND_FILES, filePath);
        }

        super.onSaveInstanceState(outState);

    }

    private OnChatListTouchListener mOnTouchListener = new OnChatListTouchListener();

    /**
     * Position distance beyond which the list jumps instead of animating. Smooth scrolling over
     * more than 30 rows would take visibly long.
     */
    public static final int SCROLL_SMOOTH_MESSAGE_DIVIDER_COUNT = 30;


    protected RecyclerView mRvMessages;
    protected ResizeRelativeLayout mRoot;
    private LinearLayout mllMsgListBottomContainer;
    private ChatMotionEventManager mChatMotionEventManager;
    protected RelativeLayout mBtnSendFlower;
    protected RelativeLayout mRlContent;
    protected TextView mTvRedEnvelope;
    protected EffectInputPreview mEipEffectPreview;
    protected boolean mShowRightTopSendFlowerBtn = false;
    private LinearLayout mllHeaderContainer;
    /**
     * Fragment lifecycle listeners filled by loadLifeCycles. Being a HashSet, it gives no dispatch
     * order and drops duplicates.
     */
    protected Set<IFragmentLifeCycle> mLifeCycles = new HashSet<>();
    /**
     * Reacts only to events whose conversation id equals the current one. A failure restores the
     * title icon to the reported state and shows a toast; a change only updates the icon.
     */
    INoDisturbObserver noDisturbObserver = new INoDisturbExtObserver() {
        @Override
        public void onNoDisturbStatusFail(String oldConvId, boolean isNOdisturb) {
            if (mChatPresenter.getConversation() == null) {
                return;
            }
            String convId = mChatPresenter.getConversation().getConversationId();
            if (convId != null && convId.equals(oldConvId)) {
                resetNoDisturb(isNOdisturb);
                ToastUtils.display(getActivity().getApplicationContext(), R.string.im_chat_friend_detail_setting_no_disturb_fail);
            }
        }


        @Override
        public void onNoDisturbStatusChanged(String oldConvId, boolean isNOdisturb) {
            if (mChatPresenter.getConversation() == null) {
                return;
            }
            String convId = mChatPresenter.getConversation().getConversationId();
            if (convId != null && convId.equals(oldConvId)) {
                resetNoDisturb(isNOdisturb);
            }
        }
    };
    /**
     * Set only by openMultiCheckView. Until then closeMultiCheckView returns false and does
     * nothing.
     */
    protected boolean mMultiChooseEnable = false;
    /**
     * Remembered so that onCreateOptionsMenu applies a visibility requested before the menu
     * existed.
     */
    private boolean isShowMenuItem = true;
    /**
     * True from the start of a zoom gesture until the finger lifts. dispatchTouchEvent returns it
     * to tell the host whether the event was consumed.
     */
    private boolean mIsOnZoom = false;
    private MultiAudioPlayerHelper mMultiAudioPlayerHelper;
    private List<FragmentLifeCycle> mFragmentLifeCycles = new ArrayList<>();
    @SuppressWarnings("FieldCanBeLocal")
    private boolean mIsPause = false;
    /**
     * Owns the extension menu items appended in onCreateOptionsMenu and is destroyed in onDestroy.
     */
    protected ChatFragmentMenuManager chatFragmentMenuManager = new ChatFragmentMenuManager(this);

    public Bundle getFragmentArguments() {
        return getArguments();//final方法
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /**
     * The helper reads the list given here each time it asks for messages, so it sees later
     * changes made to that same list object.
     */
    public void initMultiAudioPlayerHelper(final List<ISDPMessage> sdpMessages) {
        mMultiAudioPlayerHelper = new MultiAudioPlayerHelper(getContext(), new MultiAudioPlayerHelper.IMsgContainer() {
            @Override
            public List<ISDPMessage> getMsgs() {
                return sdpMessages;
            }
        });
        mMultiAudioPlayerHelper.setPlayListener(mMultiAudioPlayListener);
    }

    /**
     * Wires the adapter's multi-check and audio callbacks, then adds the top padding for the
     * pinned tip and the bottom padding decorations.
     */
    public void initAdapter(List<ISDPMessage> messageList, IConversation conversation) {
        mAdapter = getMessageAdapter(messageList, conversation);
        mAdapter.setMultiCheckCallback(mMultiCheckCallback);
        mAdapter.setOnAudioClick(mOnAudioClick);
        mRvMessages.setAdapter(mAdapter);
        mRvMessages.addItemDecoration(new HeaderPaddingDecoration());
        mRvMessages.addItemDecoration(new BottomPaddingDecoration());
    }

    @Override
    public SDPMessageAdapter getAdapter() {
        return mAdapter;
    }


    /**
     * Override point that lets subclasses supply their own adapter type to initAdapter.
     */
    public SDPMessageAdapter getMessageAdapter(List<ISDPMessage> messageList, IConversation conversation) {
        return new SDPMessageAdapter(getActivity(), mRvMessages, messageList, conversation);
    }

    /**
     * True when position pos lies below the last visible row. Example: last visible 10 and pos 12
     * give true; pos 10 gives false.
     */
    @Override
    public boolean checkShowPopMessage(int pos) {
        return mLayoutManager.findLastVisibleItemPosition() < pos - 1 + 1;
    }

    public ChatPopNewMessage get_tv_new_message() {
        return mChatPopNewMessage;
    }

    @Override
    public ViewGroup getAnimationContainer() {
        return mRlContent;
    }

    @Override
    public MultiAudioPlayerHelper getMultiAudioPlayerHelper() {
        return mMultiAudioPlayerHelper;
    }

    @Override
    public ResizeRelativeLayout getRootView() {
        return mRoot;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    /**
     * Scrolls to the first new message. Example: 50 messages and a count of 5 give pos 45; with
     * the last visible row at 20 the gap is 25, under 30, so it smooth-scrolls to 46. A count
     * larger than the list clamps pos to 0.
     */
    private View.OnClickListener onTextClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = mChatPresenter.getSdpMessages().size() - mChatPopNewMessage.getCount();
            if (pos < 0) {
                pos = 0;
            }
            int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            if (pos - lastVisibleItem < SCROLL_SMOOTH_MESSAGE_DIVIDER_COUNT) {
                mRvMessages.smoothScrollToPosition(pos + 1);
            } else {
                mRvMessages.scrollToPosition(pos + 1);
            }
            mChatPopNewMessage.setVisibility(View.GONE);
        }
    };

    @Override
    public View.OnClickListener getOnTextClick() {
        return onTextClick;
    }

    @Override
    public boolean IsPause() {
        return mIsPause;
    }

    /**
     * Tapping the item that is already playing stops it. Tapping a different item stops the
     * current one and plays the new one, because playback is stopped before needPlay is acted on.
     */
    private ChatItemView_Audio.OnAudioClick mOnAudioClick = new ChatItemView_Audio.OnAudioClick() {
        @Override
        public void onAudioClick(AudioPlayInfo playInfo) {
            boolean needPlay = !playInfo.equals(mMultiAudioPlayerHelper.getPlayingInfo());
            MultiAudioPlayerHelper.stopPlay();
            if (needPlay) {
                mMultiAudioPlayerHelper.play(getActivity(), playInfo);
            }
        }
    };

    /**
     * Every playback state change redraws all rows so their playing indicators match the helper.
     */
    private MultiAudioPlayerHelper.PlayListener mMultiAudioPlayListener = new MultiAudioPlayerHelper.PlayListener() {

        @Override
        public void onStartPlay() {
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onStopPlay() {
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onCompletePlay() {
            mAdapter.notifyDataSetChanged();
        }

    };

    /**
     * Extra listeners receive every list touch after OnChatListTouchListener hides the keyboard.
     * They cannot consume the event.
     */
    protected void addListTouchListener(View.OnTouchListener listener) {
        mOnTouchListener.mOnTouchListeners.add(listener);
    }

    protected void removeListTouchListener(View.OnTouchListener listener) {
        mOnTouchListener.mOnTouchListeners.remove(listener);
    }

    /**
     * Scale at the last font level change. handleOnDoubleTouchTown resets it to 1.
     */
    private float mLastScale;

    public RecyclerView getRvMessages() {
        return mRvMessages;
    }

    public RecyclerView.OnScrollListener getOnGetMoreScrollListener() {
        return onGetMoreScrollListener;
    }


    public TipOperator getTipOperator() {
        return mTipOperator;
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    /**
     * Shows or clears the do-not-disturb icon at the end of the title. The drawable comes from the
     * edit-text style of the host's chat theme, with 15 px padding.
     */
    @Override
    public void resetNoDisturb(boolean bNoDisturb) {
        if (bNoDisturb) {
            mTvTitle.setCompoundDrawablePadding(15);
            IEditTextStyle iEditTextStyle = ChatActivityThemefactory.INSTANCE.getEditTextStyle(((ChatUIInterface) getActivity()).getChatThemeType());
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    iEditTextStyle.getNoDisturbingDrawable(getActivity()), null);
        } else {
            mTvTitle.setCompoundDrawablePadding(0);
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }


    @Override
    public void jumpActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void jumpActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public Observable<List<IChatTopMenu>> genTopMenus() {
        return mChatPresenter.getTopMenuObservable();
    }

    @Override
    public int getGotoDetailIconRes() {
        return R.drawable.chat_top_icon_man;
    }

    /**
     * Enters forward-style multi-check. The title becomes a cancel action that triggers back, the
     * up arrow is hidden, and switchMultiForward(true) shows or loads the bottom buttons.
     * cancelMultiCheckView reverses each step.
     */
    @Override
    public void setMultiCheckOpenView() {
        mTvTitle.setText(R.string.im_chat_cancel);
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        switchMultiForward(true);
        if (getActivity() != null && getActivity() instanceof BaseChatSkinActivity) {
            ((BaseChatSkinActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        if (mAdapter != null) {
            mAdapter.setMultiCheck(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Multi-check mode for a selector host, entered from onCreateOptionsMenu. Checks and unchecks
     * go to the presenter and then push the full checked list to the IMsgSelector activity, which
     * this cast requires. The bottom button bar and detail item stay hidden.
     */
    @Override
    public void openMultiCheckView() {
        mMultiChooseEnable = true;
        mLl_mutil_btn_layout.removeAllViews();
        mLnBottomMoreBtn.setVisibility(View.GONE);
        if (mAdapter != null) {
            mAdapter.setMultiCheck(true);
            mAdapter.setMultiCheckCallback(new ChatMultiCheckCallback() {
                @Override
                public void check(ISDPMessage sdpMessage) {
                    Log.d("SEL", "msg:" + sdpMessage.getMsgId());
                    mChatPresenter.checkMessage(sdpMessage);
                    ((IMsgSelector) getActivity()).onCheckUpdate(mChatPresenter.getMultiCheckList());
                }

                @Override
                public void unCheck(ISDPMessage sdpMessage) {
                    Log.d("SEL", "msg:" + sdpMessage.getMsgId());
                    mChatPresenter.unCheckMessage(sdpMessage);
                    ((IMsgSelector) getActivity()).onCheckUpdate(mChatPresenter.getMultiCheckList());
                }

                @Override
                public void openMultiCheck() {

                }
            });
            ((IMsgSelector) getActivity()).onCheckUpdate(mChatPresenter.getMultiCheckList());
            mAdapter.notifyDataSetChanged();
        }
        if (mItemMore != null) {
            mItemMore.setVisible(false);
        }
    }

    /**
     * Returns true whenever selector mode was entered, even if the adapter had nothing to undo.
     * When the adapter is in multi-check, the "checked" extra is removed from every message, the
     * presenter's checked list is cleared, buttons are disabled and the chat name is restored.
     */
    @Override
    public boolean closeMultiCheckView() {
        if (!mMultiChooseEnable) {
            return false;
        }
        if (mAdapter != null && mAdapter.getMultiCheck()) {
            mAdapter.setMultiCheck(false);
            if (mItemMore != null) {
                mItemMore.setVisible(true);
            }
            for (ISDPMessage msg : mChatPresenter.getSdpMessages()) {
                msg.removeExtraValue("checked", false);
            }
            mAdapter.notifyDataSetChanged();
            if (mChatPresenter.getMultiCheckList() != null) {
                mChatPresenter.getMultiCheckList().clear();
                setBtnUnEnable();
            }
            mTvTitle.setText(mChatPresenter.getChatNameString());
        }
        return true;
    }

    /**
     * Returns false when not in multi-check, so callers such as back handling can fall through.
     * Otherwise it restores the title, its click, the up arrow and the adapter state.
     */
    @Override
    public boolean cancelMultiCheckView() {
        if (mAdapter != null && mAdapter.getMultiCheck()) {
            switchMultiForward(false);
            mTvTitle.setText(mChatPresenter.getChatNameString());
            mTvTitle.setOnClickListener(null);
            if (getActivity() instanceof BaseChatSkinActivity) {
                ((BaseChatSkinActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            mAdapter.setMultiCheck(false);
            mAdapter.notifyDataSetChanged();

            return true;
        }
        return false;
    }

    /**
     * Posted to the list so the layout manager's visible positions reflect the laid-out list when
     * the tip is checked. Listeners run after every posted check, even when checkTip returned
     * early.
     */
    @Override
    public void doCheckTip() {
        if (mTipOperator == null) {
            return;
        }

        mRvMessages.post(new Runnable() {
            @Override
            public void run() {
                if (isDetached()) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }

                mTipOperator.checkTip();

                for (AfterCheckTipListener listener : mAfterCheckTipListeners) {
                    if (listener == null) {
                        continue;
                    }
                    listener.afterCheckTip();
                }
            }
        });
    }

    protected void afterCheckNoTip() {

    }

    /**
     * Strategy for deciding whether to show the unread banner. doCheckTip invokes it after layout.
     */
    public interface TipOperator {
        void checkTip();
    }

    private final List<AfterCheckTipListener> mAfterCheckTipListeners = new ArrayList<>();

    public void addAfterCheckTipListener(AfterCheckTipListener listener) {
        mAfterCheckTipListeners.add(listener);
    }

    public interface AfterCheckTipListener {
        void afterCheckTip();
    }

    /**
     * Shows the unread banner at most once per operator and marks the first unread message with a
     * "newMessageDivider" extra. It registers itself as a scroll listener so the banner hides once
     * the divider scrolls into view.
     */
    public class DefaultUnReadTipOperator extends RecyclerView.OnScrollListener implements TipOperator {

        /**
         * Set after the first check that gets past the guards, so the banner is evaluated only
         * once.
         */
        private boolean noMoreCheck;

        /**
         * Hides the banner. When the presenter holds a first unread message outside the loaded
         * first frame, it opens the history screen at it. Otherwise it scrolls to the row after
         * the first message carrying the divider.
         */
        private View.OnClickListener mOnTipClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mllChatTipBody.setVisibility(View.GONE);
                mTvTip.setVisibility(View.GONE);
                mIvChatTipArrow.setVisibility(View.GONE);
                if (mChatPresenter.getFirstUnreadMsgWhenFirstFrameMsgsOutMax() != null) {
                    mChatPresenter.goChatHistoryMsgActivity(mChatPresenter.getFirstUnreadMsgWhenFirstFrameMsgsOutMax());
                    return;
                }

                ActivityUtil.hideSoftInput(getActivity());
                if (!mChatPresenter.getSdpMessages().isEmpty()) {
                    int count = mChatPresenter.getSdpMessages().size();
                    for (int i = 0; i < count; i++) {
                        if (MessageUtils.hasKey(mChatPresenter.getSdpMessages().get(i), "newMessageDivider")) {
                            // Example: first visible row 100 and divider at index 20 give a
                            // distance of 80, over 30, so the list jumps to position 21 instead of
                            // animating.
                            if (mLayoutManager.findFirstVisibleItemPosition() - i > SCROLL_SMOOTH_MESSAGE_DIVIDER_COUNT) {
                                mRvMessages.scrollToPosition(i + 1);
                            } else {
                                mRvMessages.smoothScrollToPosition(i + 1);
                            }
                            break;
                        }
                    }
                }
            }
        };

        @Override
        public void checkTip() {
            if (isDetached()) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            if ((mChatPresenter.getConversation() == null)) {
                return;
            }

            if (noMoreCheck) {
                return;
            }
            // The banner appears only when the unread messages do not fit on screen. Example: 15
            // unread with rows 0 to 9 visible (10 rows) shows it; 8 unread does not.
            int unReadCount = mChatPresenter.getUnreadMessageAmount();
            int visibleItemCount = mLayoutManager.findLastVisibleItemPosition() - mLayoutManager.findFirstVisibleItemPosition() + 1;
            if (!mChatPresenter.getSdpMessages().isEmpty() && unReadCount > visibleItemCount) {
                mllChatTipBody.setVisibility(View.VISIBLE);
                mTvTip.setVisibility(View.VISIBLE);
                mIvChatTipArrow.setVisibility(View.VISIBLE);
                mTvTip.setText(getString(R.string.im_chat_messages_unread, unReadCount));
                mTvTip.setOnClickListener(mOnTipClickListener);
                // Removing before adding keeps this operator registered only once.
                mRvMessages.removeOnScrollListener(this);
                mRvMessages.addOnScrollListener(this);
                // Example: 40 loaded and 15 unread give index 25, the oldest unread message. An
                // unread count above the loaded size clamps to 0. The list is known to be
                // non-empty here.
                int dividerIndex = mChatPresenter.getSdpMessages().size() - mChatPresenter.getUnreadMessageAmount();
                if (dividerIndex < 0) {
                    dividerIndex = 0;
                }
                mChatPresenter.getSdpMessages().get(dividerIndex).addExtValue("newMessageDivider", "true", false);
                mAdapter.notifyDataSetChanged();
            } else {
                afterCheckNoTip();
            }
            // Reached after either branch, so later checks return at once.
            noMoreCheck = true;
        }

        /**
         * Hides the banner and unregisters once the message just above the first visible row
         * (index clamped at 0) carries the divider. An emptied list also hides it.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (mTvTip.getVisibility() == View.VISIBLE) {
                if (mChatPresenter.getSdpMessages().isEmpty()) {
                    mllChatTipBody.setVisibility(View.GONE);
                    mTvTip.setVisibility(View.GONE);
                    mRvMessages.removeOnScrollListener(this);
                    return;
                }
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition >= 0) {
                    if (firstVisibleItemPosition < mChatPresenter.getSdpMessages().size()) {
                        int position = Math.max(0, firstVisibleItemPosition - 1);
                        if (MessageUtils.hasKey(mChatPresenter.getSdpMessages().get(position), "newMessageDivider")) {
                            mllChatTipBody.setVisibility(View.GONE);
                            mTvTip.setVisibility(View.GONE);
                            mRvMessages.removeOnScrollListener(this);
                        }
                    }
                }
            }
        }
    }

    /**
     * True when a registered lifecycle consumed the back press. It is false for selector hosts.
     */
    public boolean onBackPressed() {
        if (dispatchOnBackpress()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A successful forward ends forward-style multi-check. Other request codes and non-OK results
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_MESSAGE_FORWARD) {
            cancelMultiCheckView();
        }
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public void onAttach(Activity activity) {
        // Both interface checks throw IllegalArgumentException, failing fast before any cast to
        // these interfaces runs.
        super.onAttach(activity);

        if (!(activity instanceof ChatUIInterface)) {
            throw new IllegalArgumentException();
        }
        if (!(activity instanceof BurnCallback)) {
            throw new IllegalArgumentException();
        }
        ActivityUtil.hideSoftInput(getActivity());
    }

    /**
     * Handles only the detail item. Without a popup it fires an event and opens the chat details;
     * with one it drops the popup 1 px below the toolbar.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != R.id.chat_menu_detail) {
            return false;
        }
        if (mTopMenu == null) {
            EventAspect.triggerEvent("IM_talk_news" , "聊天设置");
            mChatPresenter.gotoDetail();
        } else {
            mTopMenu.showAsDropDown(mToolbar, 0, 1);
        }
        return true;
    }

    /**
     * Selector hosts get no menu. They are initialised with this view and the presenter and go
     * straight into multi-check. Other hosts get the detail item with a skinned icon if available,
     * falling back to the plain resource.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        FragmentActivity context = getActivity();
        if (context == null) {
            return;
        }
        if (context instanceof IMsgSelector) {
            ((IMsgSelector) context).init(getView(), this.mChatPresenter);
            openMultiCheckView();
        } else {
            inflater.inflate(R.menu.im_chat_chat, menu);

            mItemMore = menu.findItem(R.id.chat_menu_detail);

            Drawable icon = ChatPartialSkinUtils.getDrawable(context, getGotoDetailIconRes());
            if (icon != null) {
                mItemMore.setIcon(icon);
            } else {
                mItemMore.setIcon(getGotoDetailIconRes());
            }
            mItemMore.setVisible(isShowMenuItem);

            //添加聊天界面扩展按钮
            if (chatFragmentMenuManager.appendExtendMenu(menu)) {
                // appendExtendMenu returned true, so the detail item gives way to the appended
                // extension items.
                mItemMore.setVisible(false);
            }
            // The detail item is handed along with the menu so the dynamic extension step can see
            // the existing items.
            List<MenuItem> menuItems = new ArrayList<>();
            menuItems.add(mItemMore);
            chatFragmentMenuManager.getDynExtendChatMenu(menu, menuItems);
        }
    }

    /**
     * Forwards user interaction to the group-ad plugin when it is installed.
     */
    public void onUserInteraction() {
        IGroupAdFunction function = PluginWrapper.getGroupAdFunction();
        if (function != null) {
            function.onUserInteraction(this);
        }
    }

    @Override
    public Object get(String key) {
        return mPluginParamMap.get(key);
    }

    @Override
    public void put(String key, Object value) {
        mPluginParamMap.put(key, value);
    }

    /**
     * The layout manager recycles children on detach, and the zoom manager exists only when the
     * host reports zoom support, so dispatchTouchEvent never zooms otherwise. The list touch
     * listener must be set here because it gives the list the focus that dispatchTouchEvent
     * checks.
     */
    protected void initView() {
        mRvMessages = (RecyclerView) findViewById(R.id.list);
        mTvTip = (TextView) findViewById(R.id.tvChatTip);
        mIvChatTipArrow = (ImageView) findViewById(R.id.ivChatTipArrow);
        mllChatTipBody = findViewById(R.id.llChatTipBody);
        mLnBottomMoreBtn = (LinearLayout) findViewById(R.id.more_bottom_btn_ln);
        mLl_mutil_btn_layout = (LinearLayout) findViewById(R.id.ll_mutil_btn_layout);
        mRoot = (ResizeRelativeLayout) findViewById(R.id.root_layout);

        mEipEffectPreview = (EffectInputPreview) findViewById(R.id.eip_effect_preview);

        mRvMessages.addOnScrollListener(mOnCheckNewMsgScrollListener);
        mRvMessages.setOnTouchListener(mOnTouchListener);
        mLayoutManager = new SnappingLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setRecycleChildrenOnDetach(true);
        mRvMessages.setLayoutManager(mLayoutManager);
        mRvMessages.setItemAnimator(new ChatRvMessagesItemAnimator());
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ChatUIInterface && ((ChatUIInterface) activity).isSupportZoom()) {
            mChatMotionEventManager = new ChatMotionEventManager();
        }

        mBtnSendFlower = (RelativeLayout) findViewById(R.id.rl_chat_send_flower);
        mRlContent = (RelativeLayout) findViewById(R.id.rl_content);
        mTvRedEnvelope = (TextView) findViewById(R.id.tv_red_envelope);
        attachAnimationView();
    }

    /**
     * Collects menus from every IMultiMsgMenuCreator found by ServiceLoader, skipping null lists,
     * and sorts them by ascending priority. Collections.sort is stable, so equal priorities keep
     * discovery order. It requires mMultiBtnList to be set already, as onLoadMutliCheckSucs does.
     */
    private void appendServiceMultiCheck() {
        List<IMultiMsgMenuCreator> creators = ServiceLoaderUtils.getFromServiceLoader(IMultiMsgMenuCreator.class);
        List<IMultiMsgMenu> menus = new ArrayList<>();
        for (IMultiMsgMenuCreator creator : creators) {
            List<IMultiMsgMenu> menuList = creator.create();
            if (menuList == null) {
                continue;
            }
            menus.addAll(menuList);
        }
        Collections.sort(menus, new Comparator<IMultiMsgMenu>() {
            @Override
            public int compare(IMultiMsgMenu menu1, IMultiMsgMenu menu2) {
                if (menu1.getPriority() < menu2.getPriority()) {
                    return -1;
                } else if (menu1.getPriority() > menu2.getPriority()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        for (IMultiMsgMenu menu : menus) {
            mMultiBtnList.add(new ChatMutilButton_ServiceLoader(getContext(), mChatPresenter, this, menu));
        }
    }

    /**
     * Rebuilds the bottom bar in a fixed order: built-in buttons, then one per provider item, then
     * service-loaded menus. Each gets equal weight across the bar. The bar is shown and the detail
     * item hidden even when no button resulted.
     */
    @Override
    public void onLoadMutliCheckSucs(List<MultiMenuItem> multiMenuItems) {
        mLl_mutil_btn_layout.removeAllViews();
        mMultiBtnList = ChatMutilButtonUtils.getMutilButtonList(getActivity(), mChatPresenter);
        if (mMultiBtnList == null) {
            mMultiBtnList = new ArrayList<>();
        }
        if (multiMenuItems != null && !multiMenuItems.isEmpty()) {
            for (MultiMenuItem item : multiMenuItems) {
                mMultiBtnList.add(new ChatMutilButton_Provider(getContext(), mChatPresenter, this, item));
            }
        }
        appendServiceMultiCheck();
        if (!ParamUtils.isListEmpty(mMultiBtnList)) {
            for (ChatMutilButtonBase mutilButtonBase : mMultiBtnList) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1;
                mLl_mutil_btn_layout.addView(mutilButtonBase.getView(), params);
            }
        }
        mLnBottomMoreBtn.setVisibility(View.VISIBLE);
        if (mItemMore != null) {
            mItemMore.setVisible(false);
        }
    }

    /**
     * Reuses already built buttons. Only an empty or missing list asks the presenter to load them,
     * which ends in onLoadMutliCheckSucs.
     */
    private void doMultiMenuOpen() {
        if (!ParamUtils.isListEmpty(mMultiBtnList)) {
            mLnBottomMoreBtn.setVisibility(View.VISIBLE);
            if (mItemMore != null) {
                mItemMore.setVisible(false);
            }
            return;
        }
        mChatPresenter.loadMultiCheckButton();
    }

    private void attachAnimationView() {
        IChatAnimationFunction chatAnimationFunction = PluginWrapper.getChatAnimationFunction();
        if (chatAnimationFunction != null) {
            chatAnimationFunction.attachView(mRlContent);
        }
    }

    @Override
    public void setBtnUnEnable() {
        if (ParamUtils.isListEmpty(mMultiBtnList)) {
            return;
        }
        for (ChatMutilButtonBase btn : mMultiBtnList) {
            btn.setEnabled(false);
        }
    }

    /**
     * Any pending button load is cancelled before either branch. Closing clears every message's
     * "checked" extra and the presenter's checked list, and disables the buttons, mirroring
     * closeMultiCheckView.
     */
    protected void switchMultiForward(boolean bMultiForward) {
        mChatPresenter.cancelLoadMultiCheckButton();
        if (bMultiForward) {
            doMultiMenuOpen();
        } else {
            if (mItemMore != null) {
                mItemMore.setVisible(true);
            }
            mLnBottomMoreBtn.setVisibility(View.GONE);
            for (ISDPMessage msg : mChatPresenter.getSdpMessages()) {
                msg.removeExtraValue("checked", false);
            }
            mAdapter.notifyDataSetChanged();
            if (mChatPresenter.getMultiCheckList() != null) {
                mChatPresenter.getMultiCheckList().clear();
                setBtnUnEnable();
            }
        }
    }

    /**
     * When the font style differs from the one stored at creation and skipFontCheck is false, the
     * component is told about the new size. Then the view-destroy step runs and the finish event
     * is dispatched.
     */
    public void onFinish(boolean skipFontCheck) {
        int fontstyle = FontPref.getFontStyle();
        if (mOldFontStyleRes != fontstyle && !skipFontCheck) {
            IMComponent.onFontSizeChanged(getActivity(), fontstyle);
            Logger.w(ChatFragment.class, "onFinish fontstyle changed currentFontStyle=" + fontstyle);
        }
        super.onDestroyView();

        dispatchOnFinishLifeCycle();
    }

    private void notifyFontSizeChange() {
        if (mAdapter != null) {
            mAdapter.onFontSizeChange();
        }
    }

    private void handleOnUp() {
        mIsOnZoom = false;
        if (mAdapter != null) {
            mAdapter.setIsOnZoom(false);
        }
    }

    /**
     * Moves the font level by at most one step per call. Example: last scale 1 and factor 1.6 give
     * a diff of 0.6, so the level rises by one and is clamped to the preference's range.
     * mLastScale changes only when the level changes, so small steps add up until the 0.5
     * threshold is crossed. It returns true when nothing changed, including a level of -1.
     */
    private boolean handleOnZoom(float scaleFactor) {
        float diff = scaleFactor - mLastScale;
        int oldFontLevel = FontPref.getFontStyleLevel();
        int maxLevel = FontPref.getMaxFontStyleLevel();
        int minLevel = FontPref.getMinFontStyleLevel();
        int tempLevel = 0;
        if (diff > 0.5) {
            tempLevel = 1;
        } else if (diff < -0.5) {
            tempLevel = -1;
        }
        int newLevel = oldFontLevel;
        if (oldFontLevel != -1) {
            newLevel += tempLevel;
            if (newLevel > maxLevel) {
                newLevel = maxLevel;
            }
            if (newLevel < minLevel) {
                newLevel = minLevel;
            }
            if (newLevel != oldFontLevel) {
                FontPref.setFontStyleLevel(newLevel);
                // Applying the style to the activity theme, then notifying the adapter, lets rows
                // rebuilt afterwards pick up the new text size.
                getActivity().getTheme().applyStyle(FontPref.getFontStyle(), true);
                notifyFontSizeChange();
                ToastUtils.display(getActivity(), Font2StringUtil.fontToString(getResources(), newLevel));
            } else {
                return true;
            }
        } else {
            return true;
        }
        mLastScale = scaleFactor;
        EventAspect.triggerEvent("IM_talk_news" , "缩放");
        return false;
    }

    /**
     * At the start of a zoom gesture the scale baseline resets to 1, and a pending long press and
     * queued input (API 19 and later only) are cancelled so rows do not react to the pinch.
     */
    private void handleOnDoubleTouchTown() {
        mIsOnZoom = true;
        mLastScale = 1;
        if (mRvMessages != null) {
            mRvMessages.cancelLongPress();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mRvMessages.cancelPendingInputEvents();
            }
        }
        if (mAdapter != null) {
            mAdapter.setIsOnZoom(true);
        }
    }

    /**
     * Must assign mChatPresenter. It is called in onActivityCreated after the views are looked up
     * and before initArguments.
     */
    protected abstract void initPresenter();

    public boolean enableMultMsgActivityMenu() {
        return true;
    }

    protected boolean canZoom() {
        return true;
    }

    /**
     * Loads the chat name and registers the no-disturb observer that onDestroy removes.
     */
    protected void initActivityEvent() {
        mChatPresenter.getChatName();
        NoDisturbManager.INSTANCE.addNoDisturbObserver(noDisturbObserver);
    }

    public abstract int getChatType();

    @Override
    public ChatThemeType getChatThemeType() {
        return ((ChatUIInterface) getActivity()).getChatThemeType();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mChatPresenter != null) {
            mChatPresenter.onViewDetached();
        }
    }

    /**
     * All cleanup sits in one try, so an exception skips the remaining steps but never the
     * super.onDestroy call. Subscriptions are cancelled first so no late callback reaches the
     * torn-down views.
     */
    @Override
    public void onDestroy() {
        try {
            if (mInitTipSubscription != null) {
                mInitTipSubscription.unsubscribe();
            }

            if (mGenTopMenusSub != null) {
                mGenTopMenusSub.unsubscribe();
            }

            if (mChatPresenter != null) {
                mChatPresenter.onDestroy();
            }

            NoDisturbManager.INSTANCE.removeNoDisturbObserver(noDisturbObserver);

            MultiAudioPlayerHelper.stopPlayAndRelease();
            if (mTopMenu != null) {
                mTopMenu.setOnDismissListener(null);
            }
            if (!ParamUtils.isListEmpty(mMultiBtnList)) {
                for (ChatMutilButtonBase btn : mMultiBtnList) {
                    btn.destroy();
                }
            }
            if (mRvMessages != null) {
                mRvMessages.setAdapter(null);
            }
            dispatchOnDestroyLifeCycle();
            chatFragmentMenuManager.destroy();
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.e("chatFragment", Log.getStackTraceString(ex));
        }

        super.onDestroy();
    }

    /**
     * Marks all messages read on stop. Failures are only logged so the fragment still stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            mChatPresenter.setAllMessageRead();
            dispatchOnStopLifeCycle();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Publishes this conversation as the current chat globally, or an empty id when there is none,
     * and marks messages read only when some are loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            mIsPause = false;
            cancelNotify();
            if (mChatPresenter.getConversation() != null) {
                IMGlobalVariable.setCurrChatConversationId(mChatPresenter.getConversation().getConversationId());
                if (!mChatPresenter.getSdpMessages().isEmpty()) {
                    mChatPresenter.setAllMessageRead();
                }
            } else {
                IMGlobalVariable.setCurrChatConversationId("");
            }
            dispatchOnResumeLifeCycle();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void cancelNotify() {
        IMNotificationManager.INSTANCE.cancel();
    }

    /**
     * Stops audio and clears the global current chat id so the rest of the app no longer treats
     * this chat as showing.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            MultiAudioPlayerHelper.stopPlayAndRelease();
            IMGlobalVariable.setCurrChatConversationId("");
            mIsPause = true;
            dispatchOnPauseLifeCycle();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns false so the list still scrolls normally. Requesting focus here is what lets
     * dispatchTouchEvent pass touches on to the zoom manager.
     */
    private class OnChatListTouchListener implements View.OnTouchListener {
        private Set<View.OnTouchListener> mOnTouchListeners = new HashSet<>();

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ActivityUtil.hideSoftInput(getActivity());
            mRvMessages.requestFocus();
            for (View.OnTouchListener listener : mOnTouchListeners) {
                listener.onTouch(v, event);
            }
            return false;
        }
    }

    /**
     * Hides the new-message popup once the new messages are on screen. Example: 50 messages and a
     * count of 5 with the last visible row at 46 give 51, over 50, so it hides.
     */
    private RecyclerView.OnScrollListener mOnCheckNewMsgScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (mChatPopNewMessage.getVisibility() == View.VISIBLE) {
                int count = mChatPopNewMessage.getCount();
                int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
                if (lastVisiblePosition + count > mChatPresenter.getSdpMessages().size()) {
                    mChatPopNewMessage.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Not registered here. It is exposed through getOnGetMoreScrollListener and forwards each
     * scroll state to the presenter for loading older messages.
     */
    private RecyclerView.OnScrollListener onGetMoreScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            mChatPresenter.doOnGetMoreScrollStateChanged(newState);
        }
    };

    /**
     * Event payload with the contact id from the arguments, the conversation id (null without a
     * conversation) and the chat type.
     */
    private MapScriptable chatInfoParam() {
        MapScriptable params = new MapScriptable();
        int chatType = getChatType();

        params.put("contactId", getArguments().getString(CHAT_CONTACT_ID));
        params.put("convId", mChatPresenter != null && mChatPresenter.getConversation() != null ? mChatPresenter.getConversation().getConversationId() : null);
        params.put("type", chatType);
        return params;
    }

    /**
     * 进入聊天界面
     */
    private void tellOtherChatCreate() {
        AppFactory appFactory = AppFactory.instance();
        appFactory.triggerEvent(getActivity(), "on_chat_activity_open", chatInfoParam());
    }

    /**
     * 退出聊天界面
     */
    private void tellOtherChatDestory() {
        AppFactory appFactory = AppFactory.instance();
        appFactory.triggerEvent(getActivity(), "on_chat_activity_close", chatInfoParam());
    }

    //聊天界面恢复
    private void tellOtherChatResume() {
        AppFactory appFactory = AppFactory.instance();
        appFactory.triggerEvent(getActivity(), "on_chat_activity_resume", chatInfoParam());
    }

    //聊天界面暂停
    private void tellOtherChatPause() {
        AppFactory appFactory = AppFactory.instance();
        appFactory.triggerEvent(getActivity(), "on_chat_activity_pause", chatInfoParam());
    }

    //聊天界面停止
    private void tellOtherChatStop() {
        AppFactory appFactory = AppFactory.instance();
        appFactory.triggerEvent(getActivity(), "on_chat_activity_stop", chatInfoParam());
    }

    /**
     * Checking an unchecked message enables every bar button; already checked messages are
     * ignored. Unchecking disables them once the checked count reaches zero. openMultiCheck enters
     * forward-style multi-check.
     */
    private ChatMultiCheckCallback mMultiCheckCallback = new ChatMultiCheckCallback() {
        @Override
        public void check(ISDPMessage msg) {
            mChatPresenter.getMultiCheckList();
            if (!mChatPresenter.isMessageChecked(msg)) {
                mChatPresenter.checkMessage(msg);
                if (!ParamUtils.isListEmpty(mMultiBtnList)) {
                    for (ChatMutilButtonBase btn : mMultiBtnList) {
                        btn.setEnabled(true);
                    }
                }
            }
        }

        @Override
        public void unCheck(ISDPMessage msg) {
            mChatPresenter.unCheckMessage(msg);
            if (mChatPresenter.getCheckedCount() <= 0) {
                setBtnUnEnable();
            }
        }

        @Override
        public void openMultiCheck() {
            setMultiCheckOpenView();
        }
    };

    public List<MenuItem> getExtendMenuItem() {
        return chatFragmentMenuManager.getExtendMenuItems();
    }

    /**
     * Acts only when the screen was opened with CHAT_FORWARD_AND_FINISH_PAGE. It shows the
     * outcome, then leaves through the host's back handling.
     */
    @Override
    public void onForwardResult(boolean isSuccess) {
        if (getArguments().containsKey(ChatFragment.CHAT_FORWARD_AND_FINISH_PAGE)) {
            if (isSuccess) {
                RemindUtils.instance.showMessage(getHostActivity(), R.string.im_chat_forward_msg_success);
            } else {
                RemindUtils.instance.showMessage(getHostActivity(), R.string.im_chat_forward_msg_failed);
            }
            getHostActivity().onBackPressed();
        }
    }

    public boolean isNeedPicListButton() {
        return true;
    }

    public boolean isEffectTextEnable() {
        return false;
    }

    public Observable<ISDPMessage> getNeedEffectTextMessage() {
        return mChatPresenter.getNeedEffectTextMessage();
    }

    public void updateEffectText(ISDPMessage msg) {
        mChatPresenter.updateEffectText(msg);
    }

    public void clearEffectText() {
        mChatPresenter.clearEffectText();
    }

    /**
     * Gathers picture keys for the loaded, non-burn messages in adapter order as the gallery's
     * first frame. It returns null without an adapter or messages.
     */
    public FirstFrameData getFirstFrameMsgPicture() {
        if (null == this.mAdapter) {
            return null;
        }
        List<ISDPMessage> sdpMessages = this.mAdapter.getData();
        if (null == sdpMessages || sdpMessages.isEmpty()) {
            return null;
        }

        List<PictureKeyMessage> pictureKeyMsgs = new ArrayList<>();

        for (ISDPMessage msg : sdpMessages) {
            if (msg.isBurn()) {
                continue;
            }

            PictureKeyMessage pictureKey = PictureKeyTableOperator.getPictureKeyByMessage(msg);
            if (null != pictureKey) {
                pictureKeyMsgs.add(pictureKey);
            }
        }

        return FirstFrameData.hasLastNoNext(pictureKeyMsgs);
    }

    /**
     * Pages picture keys after the given id within this conversation, up to limit. It needs a
     * current conversation.
     */
    public List<PictureKeyMessage> getNextFrameMsgPicture(long id, int limit) {
        return PictureKeyTableOperator.getPictureKeyListAfter(mChatPresenter.getConversation().getConversationId(), id, limit);
    }

    public List<PictureKeyMessage> getLastFrameMsgPicture(long id, int limit) {
        return PictureKeyTableOperator.getPictureKeyListBefore(mChatPresenter.getConversation().getConversationId(), id, limit);
    }

    public SDPLongClickPlugin getGalleryLongClickPlugin() {
        return ShowImgManager.getDefaultLongClickPlugin(mChatPresenter.getConversation());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LifeCycleUtils.onLowMemory(mLifeCycles);
    }

    /**
     * Not a fragment callback; the host must forward trim-memory levels for the lifecycles to
     * receive them.
     */
    public void onTrimMemory(int level) {
        LifeCycleUtils.onTrimMemory(mLifeCycles, level);
    }

    /**
     * Runs on the IO scheduler. Each provider matching the filter receives the same JSON context
     * with the contact and, when there is a conversation, its group type value. Providers
     * returning empty text or throwing are skipped. A null presenter or provider list yields an
     * empty list.
     */
    private List<ChatTopTipViewData> initInjectChatTipView() {
        Logger.i(TAG, "initInjectChatTipView");

        if (mChatPresenter == null) {
            Log.e(TAG, "initInjectChatTipView without chat presenter");
            return new ArrayList<>();
        }

        List<IKvDataProvider> providers = AppFactory.instance().getIApfData().getDataCenter()
                .queryKvProviderByFilter(FILTER_INJECT_CHAT_TIP);
        if (providers == null) {
            return new ArrayList<>();
        }
        Logger.i("ChatTopTipInjectView", "inject" + providers);

        JSONObject contextObj = new JSONObject();
        try {
            contextObj.put("contact", mChatPresenter.getContactId());
            IConversation conversation = mChatPresenter.getConversation();
            if (conversation != null) {
                contextObj.put("type", conversation.getEntityGroupTypeValue());
            }
        } catch (JSONException e) {
            Logger.e("ChatTopTipInjectView", e.getMessage());
            e.printStackTrace();
        }

        List<ChatTopTipViewData> result = new ArrayList<>();
        for (IKvDataProvider provider : providers) {
            try {
                String json = provider.getString(contextObj.toString());
                if (TextUtils.isEmpty(json)) {
                    continue;
                }
                result.add(new ChatTopTipViewData(contextObj.toString(), json, provider));
            } catch (Exception e) {
                Logger.e("ChatTopTipInjectView", e.getMessage());
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * A tip naming a view class gets a custom view, which may be null and is then skipped by the
     * caller. Otherwise the stock tip view is used.
     */
    private View createChatTopTipView(ChatTopTipViewData data) {
        if (!TextUtils.isEmpty(data.getViewClass())) {
            return CustomView.getCustomView(getActivity(), data);
        }

        ChatTopTipView viewTip = new ChatTopTipView(getActivity());
        viewTip.setData(data);
        return viewTip;
    }

    /**
     * The cancel listener is attached only when the dialog is first created. Cancelling stops the
     * presenter's forward file check.
     */
    @Override
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            FragmentActivity context = getHostActivity();
            String title = context.getString(R.string.im_chat_forwarding);
            mProgressDialog = ActivityUtil.showProgressDialogCancelable(context, mProgressDialog, null, title);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mChatPresenter.unsubscribeMultiForwardFileCheck();
                }
            });
        }
        mProgressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        ImMaterialDialogUtil.dismissDialog(mProgressDialog);
    }

    /**
     * Returns an empty string rather than null when there is no conversation.
     */
    @Override
    public String getConversationId() {
        IConversation conversation = mChatPresenter.getConversation();
        if (conversation == null) {
            return "";
        }
        return conversation.getConversationId();
    }

    /**
     * A message that is not loaded opens the history screen and returns false. When a single child
     * is visible and is already the target's position (index + 1), nothing scrolls. The given
     * listeners are added to the list and are not removed here.
     */
    @Override
    public boolean scrollTo(ISDPMessage message, RecyclerView.OnScrollListener... onScrollListeners) {
        if (message == null) {
            return false;
        }
        List<ISDPMessage> messages = mChatPresenter.getSdpMessages();
        int position = -1;
        if (!messages.isEmpty()) {
            position = messages.indexOf(message);
        }

        if (position < 0) {
            mChatPresenter.goChatHistoryMsgActivity(message);
            return false;
        }

        int first = mRvMessages.getChildLayoutPosition(mRvMessages.getChildAt(0));
        int count = mRvMessages.getChildCount();
        int last = mRvMessages.getChildLayoutPosition(mRvMessages.getChildAt(count - 1));
        if (first == last && (position + 1) == last) {
            return false;
        }

        if (onScrollListeners != null && onScrollListeners.length > 0) {
            for (RecyclerView.OnScrollListener listener : onScrollListeners) {
                mRvMessages.addOnScrollListener(listener);
            }
        }

        mRvMessages.smoothScrollToPosition(position + 1);

        return true;
    }

    @Override
    public Observable<List<ISDPMessage>> getMessageListObs() {
        return mChatPresenter.getSdpMessagesObs();
    }


    public void onItemUpdate(long msgId) {
        getAdapter().onItemUpdate(msgId);
    }

    /**
     * Each dispatch method returns early for selector hosts, so picking messages never fires chat
     * lifecycle events.
     */
    private void dispatchOnCreateLifeCycle() {
        if (getActivity() instanceof IMsgSelector) {
            return;
        }
        loadLifeCycles();
        LifeCycleUtils.onCreate(mLifeCycles, this);
    }

    /**
     * Order: app-wide open event, then plugin lifecycles with the conversation, then the
     * mLifeCycles set.
     */
    private void dispatchOnActivityCreatedLifeCycle() {
        if (getActivity() instanceof IMsgSelector) {
            return;
        }

        tellOtherChatCreate();

        for (ChatFragmentLifeCycle life : ChatFragmentManager.getInstance().getFragmentLifeCycles()) {
            life.onCreate(this, mChatPresenter.getConversation());
        }
        LifeCycleUtils.onActivityCreated(mLifeCycles, this);
    }

    private void dispatchOnStartLifeCycle() {
        if (getActivity() instanceof IMsgSelector) {
            return;
        }
        LifeCycleUtils.onStart(mLifeCycles, this);
    }

    private void dispatchOnResumeLifeCycle() {
        if (getActivity() instanceof IMsgSelector) {
            return;
        }

        tellOtherChatResume();

        for (FragmentLifeCycle cycle : mFragmentLifeCycles) {
            cycle.onResume(this);
        }
        for (ChatFragmentLifeCycle cycle : ChatFragmentManager.getInstance().getFragmentLifeCycles()) {
            cycle.onResume(this, mChatPresenter.getConversation());
        }
        LifeCycleUtils.onResume(mLifeCycles, this);
    }

    private void dispatchOnPauseLifeCycle() {
        if (getActivity() instanceof IMsgSelector) {
            return;
        }

        tellOtherChatPause();
        LifeCycleUtils.onPause(mLifeCycles, this);
    }

    private void dispatchOnStopLifeCycle() {
        if (getActivity() instanceof IMsgSelector) {
            return;
        }

        tellOtherChatStop();
        LifeCycleUtils.onStop(mLifeCycles, this);
    }

    private void dispatchOnFinishLifeCycle() {
        if (getActivity() instanceof IMsgSelector) {
            return;
        }

        tellOtherChatDestory();

        LifeCycleUtils.onFinish(mLifeCycles, this);
    }

    /**
     * Plugin lifecycles are told first, then the deprecated per-fragment list, then the
     * mLifeCycles set.
     */
    private void dispatchOnDestroyLifeCycle() {
        if (getActivity() instanceof IMsgSelector) {
            return;
        }

        for (ChatFragmentLifeCycle life : ChatFragmentManager.getInstance().getFragmentLifeCycles()) {
            life.onDestroy(this, mChatPresenter.getConversation());
        }

        for (FragmentLifeCycle cycle : mFragmentLifeCycles) {
            cycle.onDestroy(this);
        }
        LifeCycleUtils.onDestroy(mLifeCycles, this);
    }

    private boolean dispatchOnBackpress() {
        if (getActivity() instanceof IMsgSelector) {
            return false;
        }
        return LifeCycleUtils.onBackpress(mLifeCycles, this);
    }

    /**
     * Hook for subclasses to fill mLifeCycles. It runs in onCreate, before the create event is
     * dispatched.
     */
    protected void loadLifeCycles() {
    }

    /**
     * Prefers a container already in the activity, otherwise inflates the fragment's stub. The
     * result is cached, since a ViewStub can be inflated only once.
     */
    @Override
    public LinearLayout getHeaderContainer() {
        if (mllHeaderContainer == null) {
            mllHeaderContainer = (LinearLayout) getActivity().findViewById(R.id.ll_header_container);
        }
        if (mllHeaderContainer == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.stub_header_container);
            mllHeaderContainer = (LinearLayout) viewStub.inflate();
        }
        return mllHeaderContainer;
    }

    /**
     * Same lookup as the header container. When the stub is inflated, a layout listener re-pads
     * the last row whenever the container's height changes, and keeps that row in view if it was
     * visible.
     */
    @Override
    public LinearLayout getMessageListBottomContainer() {
        if (mllMsgListBottomContainer == null) {
            mllMsgListBottomContainer = (LinearLayout) getActivity().findViewById(R.id.ll_messagelist_bottom_container);
        }
        if (mllMsgListBottomContainer == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.stub_messaglist_bottom_container);
            mllMsgListBottomContainer = (LinearLayout) viewStub.inflate();
            //容器高度变化时刷新列表最后一项的底部空白
            ViewTreeObserver viewTreeObserver = mllMsgListBottomContainer.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Height captured when the listener is created. Later layouts compare against the
                // last seen value, so only real height changes refresh.
                int height = mllMsgListBottomContainer.getHeight();
                @Override
                public void onGlobalLayout() {
                    if (height == mllMsgListBottomContainer.getHeight()) {
                        // 如果布局变化结束后高度和之前相比没有变化的话，不再做重复刷新
                        return;
                    }
                    height = mllMsgListBottomContainer.getHeight();
                    if (mAdapter == null) {
                        return;
                    }
                    if (mRvMessages.getAdapter() == null) {
                        return;
                    }
                    int lastPos = mAdapter.getItemCount() - 1;
                    // Lists with fewer than two items are skipped.
                    if (lastPos < 1) {
                        return;
                    }
                    // The payload asks the adapter to refresh only the last row's bottom padding
                    // instead of rebinding it fully.
                    mAdapter.notifyItemChanged(lastPos, "refreshOnlyLastViewBottomPadding");
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRvMessages.getLayoutManager();
                    if (layoutManager != null) {
                        final int index = layoutManager.findLastVisibleItemPosition();
                        if (mAdapter.getItemCount() - 1 == index) {
                            mRvMessages.post(new Runnable() {
                                @Override
                                public void run() {
                                    mRvMessages.scrollToPosition(index);
                                }
                            });
                        }
                    }
                }
            });
        }
        return mllMsgListBottomContainer;
    }

    @Override
    public void showChatBottomView(boolean show) {
    }

    @Override
    public RecyclerView getRvMessage() {
        return mRvMessages;
    }

    @Override
    public RelativeLayout getContent() {
        return mRoot;
    }

    @Override
    public LinearLayout getBottomContent() {
        return null;
    }

    /**
     * Thread-safe extras store. As a ConcurrentHashMap, it throws on null keys or values; keep and
     * putExtra store entries the same way.
     */
    private Map<String, Object> mExtra = new ConcurrentHashMap<>();

    @Override
    public Object getExtra(String key) {
        return mExtra.get(key);
    }

    @Override
    public void putExtra(String key, Object object) {
        mExtra.put(key, object);
    }

    @Override
    public void removeExtra(String key) {
        mExtra.remove(key);
    }

    @Override
    public void keep(String key, Object object) {
        mExtra.put(key, object);
    }

    /**
     * Finds an existing subtitle view, otherwise inflates the stub once and caches the result.
     */
    @Override
    public TextView getSubTitle() {
        if (mTvSubTitle == null) {
            mTvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
        }
        if (mTvSubTitle == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.tvSubTitle);
            mTvSubTitle = (TextView) viewStub.inflate();
        }
        return mTvSubTitle;
    }

    @Override
    public void showAppBar(boolean isShow) {
        View view = findViewById(R.id.appbar);
        if (view == null) {
            return;
        }
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 设置菜单显示与隐藏
     *
     * @param isShow true 显示 false:隐藏
     */
    public void showChatMenuItem(boolean isShow) {
        // Stored first so a menu created later honours it.
        isShowMenuItem = isShow;
        if (mItemMore == null) {
            return;
        }
        mItemMore.setVisible(isShow);
    }

    /**
     * 设置扩展区菜单项文字
     */
    @Override
    public void setExtendMenuItemTitleRes(int titleId) {
        if (chatFragmentMenuManager != null) {
            chatFragmentMenuManager.setExtendMenuItemTitleRes(titleId);
        }
    }

    /**
     * 设置扩展区菜单项icon
     */
    @Override
    public void setExtendMenuItemIconRes(int iconId) {
        if (chatFragmentMenuManager != null) {
            chatFragmentMenuManager.setExtendMenuItemIconRes(iconId);
        }
    }

    /**
     * Adds the pinned top tip's current height above adapter position 0 when that tip is visible.
     * Before layout its height is 0, so no offset results until it has been measured.
     */
    private class HeaderPaddingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            if (mAdapter == null || mAdapter.getItemCount() == 0) {
                return;
            }
            int pos = parent.getChildAdapterPosition(view);
            if (pos != 0) {
                return;
            }

            int topPaddingOffset =0 ;

            //顶部固定消息
            if (mRlChatTopTip != null && mRlChatTopTip.getVisibility() == View.VISIBLE) {
                topPaddingOffset = mRlChatTopTip.getHeight();
            }

            outRect.top += topPaddingOffset;
        }
    }

    /**
     * Maps the last visible layout position to a message index by subtracting one, matching the
     * index + 1 positions used by scrollTo. Example: last visible 10 gives message 9, clamped to
     * the last message. It returns null for position 0 or no messages.
     */
    public ISDPMessage getLastVisibleMsg() {
        if (mLayoutManager == null) {
            return null;
        }
        int lastPos = mLayoutManager.findLastVisibleItemPosition() - 1;
        if (lastPos < 0) {
            return null;
        }
        List<ISDPMessage> messages = mAdapter.getData();
        if (messages == null || messages.isEmpty()) {
            return null;
        }
        if (lastPos > messages.size() - 1) {
            lastPos = messages.size() - 1;
        }

        return messages.get(lastPos);
    }

    /**
     * Routes zoom gestures to the fragment. Only onZoom's return value depends on the font change;
     * onUp still defers to the base manager.
     */
    private class ChatMotionEventManager extends MotionEventManager {
        public ChatMotionEventManager() {
        }

        @Override
        protected boolean onZoom(float scaleFactor, float focus) {
            return handleOnZoom(scaleFactor);
        }

        @Override
        protected boolean onDoubleTouchTown() {
            handleOnDoubleTouchTown();
            return false;
        }

        @Override
        protected boolean onUp(float x, float y) {
            handleOnUp();
            return super.onUp(x, y);
        }
    }


    /**
     * Invoked from a posted runnable after the top menu popup and its content layout are built.
     */
    public interface TopMenuService {
        void onInit(PopupWindow topMenu, LinearLayout contain, IConversation conv);
    }

    /**
     * Only resume and destroy are dispatched, through mFragmentLifeCycles.
     */
    @Deprecated
    public interface FragmentLifeCycle {
        void onResume(ChatFragment fragment);

        void onDestroy(ChatFragment fragment);
    }

    /**
     * Plugin lifecycles come from ChatFragmentManager. onCreate fires only after a conversation
     * exists, and each call receives the current conversation.
     */
    public interface ChatFragmentLifeCycle {
        void onCreate(ChatFragment fragment, IConversation conv);

        void onResume(ChatFragment fragment, IConversation conv);

        void onDestroy(ChatFragment fragment, IConversation conv);
    }

    /**
     * Contract the host activity must fulfil. Toolbar setup, zoom support, theme choice and
     * birthday layout are read from it.
     */
    public interface ChatUIInterface {
        void setToolbar(Toolbar toolbar);

        void onChatError();

        boolean isSupportZoom();

        boolean needBirthdayTheme();

        ChatThemeType getChatThemeType();

        void onTransmitMsg(Bundle arg, Class<? extends ChatFragment> cls);
    }
}
