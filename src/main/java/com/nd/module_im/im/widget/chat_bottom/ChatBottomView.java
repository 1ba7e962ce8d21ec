/*
 * Drives the input bar at the bottom of a chat screen. It switches between text and voice input,
 * and opens a function pager, an emoji panel and a text-effect chooser inside a shared menu area
 * (llMenu). It sends text, audio, picture, shake and typing messages through the current
 * IConversation. The menu slides in and out by the keyboard's height, using the soft-input mode
 * and keyboard-height callbacks, so that panels and keyboard take each other's place. Taps made
 * while a split screen is showing are stored and replayed once the split screen reports
 * BOTTOM_HIDDEN. The owner must call initDepView and setConversation before the user interacts,
 * because many handlers use the recycler view, the effect preview and the conversation they
 * supply.
 */
package com.nd.module_im.im.widget.chat_bottom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.nd.android.common.widget.player.AudioRecordPlayer;
import com.nd.android.common.widget.recorder.library.AudioRecordConfig;
import com.nd.android.common.widget.recorder.library.AudioRecordManager;
import com.nd.android.common.widget.recorder.library.AudioRecordPopWindow;
import com.nd.android.common.widget.recorder.library.AudioRecordTouchListener;
import com.nd.android.common.widget.recorder.library.DefaultAudioRecordCallback;
import com.nd.android.common.widget.recorder.library.UUIDFileNameGenerator;
import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.coresdk.common.tools.IMSharedPreferenceUtils;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionView;
import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.android.skin.util.ReflectionUtils;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.utils.UcNickNameHelper;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_QuickReply;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.CommonConfig;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.GroupMemberAtActivity;
import com.nd.module_im.group.domainModel.GroupModelProxy;
import com.nd.module_im.im.bean.QuickReply;
import com.nd.module_im.im.chatTheme.ChatActivityThemefactory;
import com.nd.module_im.im.chatTheme.ChatThemeType;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.presenter.bottomFunction.creator.IBottomFunctionCreator;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.util.QuickReplyManager;
import com.nd.module_im.im.util.RecentPicManager;
import com.nd.module_im.im.util.SplitScreenHelper;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.im.viewmodel.IEmotionType;
import com.nd.module_im.im.widget.AtSpan;
import com.nd.module_im.im.widget.IKeyboardHeightActivity;
import com.nd.module_im.im.widget.KeyboardHeightObserver;
import com.nd.module_im.im.widget.KeyboardHeightProvider;
import com.nd.module_im.im.widget.ResizeRelativeLayout;
import com.nd.module_im.im.widget.SimpleAnimatorListener;
import com.nd.module_im.im.widget.chat_bottom.editStyle.IEditTextStyle;
import com.nd.module_im.im.widget.popView.PopQuickReply;
import com.nd.module_im.replaceLayoutSupport.ReplaceLayoutSupporter;
import com.nd.module_im.viewInterface.chat.EffectText.IEffectTextCallBack;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_Camera;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_SmallVideo;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.sdp.android.check.spell.view.Speller;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.im.split_screen.OnScreenChangeListener;
import com.nd.sdp.android.im.split_screen.ScreenState;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.texteffect.EffectChooseView;
import com.nd.texteffect.EffectInputPreview;
import com.nd.texteffect.IEffectEvent;
import com.nd.texteffect.bean.EffectType;
import com.tumblr.remember.Remember;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.member.GroupMemberNickManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;
import nd.sdp.android.im.sdk.im.enumConst.ControlType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageAudioInfo;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * As an OnClickListener it handles the bar's buttons. As a KeyboardHeightObserver it resizes the
 * menu area to the keyboard's height. As an OnScreenChangeListener it replays taps that were
 * deferred while a split screen was open.
 */
public class ChatBottomView extends LinearLayout implements View.OnClickListener, KeyboardHeightObserver, OnScreenChangeListener {
    /**
     * Preference key for the persisted chosen effect value. A stored -1 means nothing was saved,
     * and loadEffectChosen then falls back to NORMAL.
     */
    private static final String SHANLIAO_DEFAULT_MODE = "SHANLIAO_DEFAULT_EFFECT_MODE";
    /**
     * Limit on CommonUtils.checkTextLength of the input. Above it the effect icon is disabled and
     * sendText falls back to the NORMAL effect code.
     */
    private static final int MAX_SHANLIAO_LIMIT = 58;
    private static final String TAG = "ChatBottomView";

    private ChatFragment.ChatUIInterface mCallback;
    private ImageView btModeText;
    private ImageView btModeVoice;
    private View btSend;
    private TextView buttonPressToSpeak;
    private LinearLayout rlCommonArea;
    private LinearLayout rlPspMenuArea;
    private RelativeLayout rlPspBottomSwitch;
    private ImageView ivPspSwitchIcon;
    private EmotionAppcompatEditText mEtText;
    private ImageView btnMore;
    private ViewGroup llMenu;
    private View mIvEmotionSwitch;
    private ImageView mIvEffectChoose;
    private ChatBottomViewPager mBottomViewPager;
    private EmotionView mEmotionView;
    private EffectChooseView mEffectChooseView;
    private EffectInputPreview mEffectPreviewView;
    private RecyclerView mRecyclerView;
    private Subscription mGetAudioPathSub;
    /**
     * Holds the latest bottom-function list. setConversation first publishes the creator's default
     * list and then any lists the creator loads. Each new subscriber in doShowBottomViewPager
     * receives only the most recent one.
     */
    private BehaviorSubject<List<IBottomFunction>> mBottomFunctionSubject = BehaviorSubject.create();

    private Subscription mBottomFuntionSub;
    private Subscription mLoadBottomFuntionSub;
    /**
     * Set through setPause. While true, onKeyboardHeightChanged still records the current height
     * but neither persists it nor resizes the menu.
     */
    private boolean isPause;

    /**
     * Becomes true in the recorder's startRecord callback and false in sendAudio or recordError.
     * isRecording reports it.
     */
    private boolean mIsRecording = false;

    private Subscription mGetGroupMemberSub;
    /**
     * Index of the '@' character that the next mention name is inserted after. Set by doAtFunction
     * and by the head long-click handler, and read by appendAtSpan.
     */
    private int mAtTextPostion;

    /**
     * Minimum gap of ten seconds between shake messages. A last shake time of 0 means none has
     * been sent since the view was created.
     */
    private static final int SHAKE_DURATION = 10 * 1000;
    private long mLastShakeTime = 0;

    private boolean mIsBurn;
    private ChatThemeType mChatThemeType = ChatThemeType.Normal;

    /**
     * The user's selected effect, which can be RANDOM. The preview field below always holds a
     * concrete effect, and sendText attaches that one. For RANDOM, sendText draws a new preview
     * after each effect message.
     */
    private EffectType mEffectTypeChosen = EffectType.NORMAL;
    private EffectType mEffectTypePreview = EffectType.NORMAL;

    /**
     * Floor for the menu area's height, read from resources in initDepView. Stored or reported
     * keyboard heights below it are raised to it.
     */
    private int mBottomMinHeight;
    private IConversation mConversation;

    /**
     * Every translation animator started by the menu show and hide methods. onDetachedFromWindow
     * removes their listeners, so no end callback touches the views after detach.
     */
    private List<Animator> mAnimators = new ArrayList<>();

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Set by willShowMenu when a panel is about to replace the keyboard. onKeyboardHeightChanged
     * uses it to avoid restoring the split screen when the keyboard closes for that reason.
     */
    private boolean mWillShowMenu = false;

    /**
     * Set by willShowInput when the keyboard is about to replace the menu. The menu-gone animation
     * checks it to skip restoring the split screen.
     */
    private boolean mWillShowInput = false;

    /**
     * Created in initMenuView. While it is null, switchBottomShow swaps the common and menu areas
     * without animation.
     */
    private TranslateAnimation mHiddenAction;
    /**
     * Codes kept in mSplitHideAction for a tap that first had to hide the split screen.
     * onStateChange runs the matching action once the state becomes BOTTOM_HIDDEN, then resets the
     * code to -1.
     */
    private static final int SPLIT_HIDE_ACTION_EDIT_TOUCH = 1;
    private static final int SPLIT_HIDE_ACTION_MENU_SHOW = 2;
    private static final int SPLIT_HIDE_ACTION_EMOTION_CLICKED = 3;
    private static final int SPLIT_HIDE_ACTION_MORE_CLICKED = 4;

    private int mSplitHideAction;
    public static final String KEYBOARD_HEIGHT = "keyboard_height";
    private Subscription mQuickReplySub;
    /**
     * Prebuilt message sent instead of plain text when the first popup entry is chosen and its
     * text still equals mReplies[0]. Built by showPopQuickForSendFlower.
     */
    private ISDPMessage mQuickReplyMsg;
    private String[] mReplies;
    private PopupWindow mRecentPicPopup;

    /**
     * The edit text starts non-focusable (setEditClickableMode(true)), so the first tap arrives
     * here as a click. performEditClick can then close panels before focus and the keyboard
     * appear.
     */
    private OnClickListener editClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            performEditClick();
        }
    };
    /**
     * Uri of the pending camera capture, stored by getCameraAction. It is kept across activity
     * recreation by onSaveInstanceState and onRestoreInstanceState.
     */
    private Uri mImageUri;
    private Subscription mRecentPic;
    private Subscription mShowQuickReplySub;
    private Action0 mTextChangeCallback;

    /**
     * Posted 100 ms after the menu is hidden in hideMenuShowInput. It is removed before each post
     * and on detach, so at most one request is pending.
     */
    private Runnable mRunnableShowInput = new Runnable() {
        @Override
        public void run() {
            InputMethodManager inputManager = (InputMethodManager) getContext().getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mEtText, 0);
        }
    };

    private PopQuickReply popQuickReply;

    /**
     * For entry 0, when a prebuilt message exists and the reply text still matches, that message
     * (possibly audio) is sent. Any other choice sends a new text message carrying the burn flag.
     * Afterwards the popup closes, the menu hides without animation and the split screen is
     * restored.
     */
    private PopQuickReply.onItemSelectListener itemSelectListener =new PopQuickReply.onItemSelectListener() {
        @Override
        public void onItemSelect(int position, String reply) {
            if (mConversation != null) {
                EventAspect.triggerEvent("IM_talk_input", "\u5feb\u6377\u56de\u590d");

                ISDPMessage message;
                if (position == 0 && mQuickReplyMsg != null && reply.equals(mReplies[0])) {
                    message = mQuickReplyMsg;
                } else {
                    message = MessageFactory.createTextMessage(reply)
                            .setIsBurn(mIsBurn)
                            .create();
                }
                mConversation.sendMessage(message);
                dismissPopQuickReply();
                doMenuGoneAnimator(false);
                showSplitScreen();
            }
        }
    };
    /**
     * Set by addTextToEt so that the text watcher skips @-mention detection once, when a restored
     * draft is written into the field.
     */
    private boolean mEtTextChageFromInit;
    /**
     * Last height reported by onKeyboardHeightChanged, including 0. doMenuVisibleAnimator compares
     * it with the persisted height to tell whether the keyboard is already open at full size.
     */
    private int mCurrentKeyboardHeight;
    private IKeyboardHeightActivity mKeyboardHeightActivity;

    /**
     * Handles a long press on a chat head by inserting an @-mention of that user. It treats the
     * conversation's chatter URI as a group id and looks up the member on the IO scheduler. An
     * empty uri, a missing local group or a missing member inserts nothing.
     */
    private IChatItemHeadLongClick mIChatItemHeadLongClick = new IChatItemHeadLongClick() {
        @Override
        public void onChatItemHeadLongClick(final String uri) {
            if (TextUtils.isEmpty(uri)) {
                return;
            }

            // Mentions are only inserted while the text field is shown, not in voice mode.
            if (mEtText != null && mEtText.getVisibility() == VISIBLE) {
                // Cancels a lookup still in flight, so fast repeated long presses append only one
                // '@'.
                if (mGetGroupMemberSub != null) {
                    mGetGroupMemberSub.unsubscribe();
                }

                mGetGroupMemberSub = Observable.create(new Observable.OnSubscribe<GroupMember>() {
                    @Override
                    public void call(Subscriber<? super GroupMember> subscriber) {
                        long gid = StringUtils.getLong(mConversation.getChatterURI());
                        Group group = MyGroups.getInstance().getLocalGroupByGid(gid);
                        if (group == null) {
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                            return;
                        }

                        subscriber.onNext(group.getGroupMemberByUid(uri));
                        subscriber.onCompleted();
                    }
                })
                        .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<GroupMember>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(GroupMember groupMember) {
                                if (null == groupMember) {
                                    return;
                                }

                                try {
                                    // The '@' is appended with the start-at watcher removed, so
                                    // doAtFunction does not open the member picker for it. The
                                    // name comes from onAtGroupMember instead.
                                    mEtText.removeTextChangedListener(mStartAtTextWatcher);
                                    mEtText.getText().append("@");
                                    mEtText.addTextChangedListener(mStartAtTextWatcher);

                                    // The '@' is now the last character. For example, "hi" becomes
                                    // "hi@", of length 3, so the position is 2.
                                    mAtTextPostion = mEtText.getText().length() - 1;
                                    onAtGroupMember(uri);

                                    mEtText.requestFocus();
                                } catch (Exception e) {
                                    Logger.e(TAG, "mIChatItemHeadLongClick error : " + e.getMessage());
                                }
                            }
                        });
            }
        }
    };

    /**
     * Create a new {@link ChatBottomView}.
     *
     * @param context
     * @param attrs
     */
    public ChatBottomView(Context context, AttributeSet attrs) {
        // initView must run first: it inflates the layout and finds mEtText, btnMore and the other
        // views that initEvent attaches listeners to. loadEffectChosen reads the stored effect on
        // a separate thread.
        super(context, attrs);
        initView();
        initEvent();
        loadEffectChosen();
        Log.d(TAG, "ChatBottomView created");
    }

    /**
     * Called by the owner to keep the pending camera uri under the "imageUri" key, so
     * getCameraFile still works after the activity is recreated.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (mImageUri != null) {
            String imageUriStr = mImageUri.toString();
            if (!TextUtils.isEmpty(imageUriStr)) {
                outState.putString("imageUri", imageUriStr);
            }
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String imageUriStr = savedInstanceState.getString("imageUri");
            if (!TextUtils.isEmpty(imageUriStr)) {
                mImageUri = Uri.parse(imageUriStr);
            }
        }
    }

    /**
     * Resubscribes to quick-reply events on the main thread, dropping any earlier subscription. A
     * popup appears only when the event's uid matches the chatter URI (ignoring case), the
     * conversation's entity group type is 0 and the contact type is 1. Empty audio and text are
     * passed, so no prebuilt message is set.
     */
    private void initInputQuickReply() {
        if (mQuickReplySub != null) {
            mQuickReplySub.unsubscribe();
        }
        mQuickReplySub = ReceiveEvent_QuickReply.getQuickReplyObs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReceiveEvent_QuickReply.QuickReplyInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ReceiveEvent_QuickReply.QuickReplyInfo info) {
                        String chatterURI = mConversation.getChatterURI();
                        if (chatterURI != null && chatterURI.equalsIgnoreCase(info.getUid())
                                && mConversation.getEntityGroupTypeValue() == 0) {
                            int contactType = info.getContactType();
                            if (contactType == 1) {
                                showPopQuickForSendFlower(info.getReplies(), "", "");
                            }
                        }
                    }
                });
    }

    /**
     * Resets the bar to its collapsed state when the screen starts: it clears the show flags,
     * closes every panel, slides the menu away and restores the effect icon. initDepView must
     * already have supplied mEffectPreviewView.
     */
    public void onStart() {
        willNotShow();
        initInputQuickReply();
        hideEmotionView();
        hideBottomViewPager();
        doMenuGoneAnimator();
        hideEffectChooseView();
        mEffectPreviewView.setVisibility(GONE);
        mIvEffectChoose.setImageDrawable(getChatEffectText());
    }

    /**
     * If the split screen is showing, it is hidden first and this method runs again from
     * onStateChange. Otherwise the menu is made visible. When the keyboard is open at the stored
     * height, the menu simply takes its place and only the quick-reply popup is offered. In every
     * other case the whole bar slides up.
     */
    private void doMenuVisibleAnimator() {
        if (llMenu != null && llMenu.getVisibility() != VISIBLE) {
            if (SplitScreenHelper.isSplitShowing(getContext())) {
                mSplitHideAction = SPLIT_HIDE_ACTION_MENU_SHOW;
                SplitScreenHelper.hideSplitScreen(getContext());
                return;
            }

            llMenu.setVisibility(VISIBLE);
            int keyBoardHeight = Remember.getInt(KEYBOARD_HEIGHT, 0);
            if (mCurrentKeyboardHeight != 0 && mCurrentKeyboardHeight == keyBoardHeight) {
                boolean enable = isQuickReplyEnable(mConversation);
                if (enable) {
                    showQuickReplay();
                }
                return;
            }

            // Slide distance is the larger of the menu's height and the stored keyboard height.
            // For example, before the first layout the height is 0; with a stored 700, the slide
            // is 700. If both are 0, the slide waits for the next layout pass.
            int newHeight = Math.max(llMenu.getHeight(), keyBoardHeight);
            if (newHeight == 0) {
                ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        showAnimation(llMenu.getHeight());
                        llMenu.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                };
                llMenu.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            } else {
                showAnimation(newHeight);
            }
        }
    }

    /**
     * Moves the whole bar down by oldHeight at once, then animates it back to 0. The duration in
     * milliseconds equals the height, but is cut to 250 above 500. For example, 300 px takes 300
     * ms and 700 px takes 250 ms.
     */
    private void showAnimation(int oldHeight) {
        setTranslationY(oldHeight);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(this, "translationY", oldHeight, 0);
        translationY.setDuration((oldHeight > 500 ? 250 : oldHeight));
        translationY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Scrolls to the last item on every frame, so the newest message stays visible
                // while the bar moves.
                RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
                if (adapter != null) {
                    mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        });

        translationY.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the slide, when the activity is still running, the split screen is hidden
                // if still showing. Then either the recent-picture popup or the quick-reply popup
                // is anchored to the more button.
                if (!activityIsFinish()) {
                    if (SplitScreenHelper.isSplitShowing(getContext())) {
                        SplitScreenHelper.hideSplitScreen(getContext());
                    }
                    dealQuickReplyOrRecentPicPop(btnMore);
                }
            }
        });

        translationY.start();
        mAnimators.add(translationY);
    }

    private void doMenuGoneAnimator() {
        doMenuGoneAnimator(true);
    }

    /**
     * With animator false, the menu is hidden at once. Otherwise the whole bar slides down by the
     * menu's height, then hides the menu and resets the translation. If the measured height is 0,
     * no animator runs and the menu keeps its visibility.
     */
    private void doMenuGoneAnimator(boolean animator) {
        if (llMenu != null && llMenu.getVisibility() != GONE) {
            if (!animator) {
                llMenu.setVisibility(GONE);
                return;
            }
            int oldHeight = llMenu.getHeight();
            if (oldHeight != 0) {
                ObjectAnimator translationY = ObjectAnimator.ofFloat(this, "translationY", 0, oldHeight);
                translationY.setDuration((oldHeight > 500 ? 250 : oldHeight));
                translationY.addListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        llMenu.setVisibility(GONE);
                        setTranslationY(0);
                        // The split screen comes back only when the keyboard is not about to take
                        // the menu's place.
                        if (!mWillShowInput) {
                            showSplitScreen();
                        }
                    }
                });
                translationY.start();
                mAnimators.add(translationY);
            }

        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * Reads the persisted effect on a plain thread; -1, meaning unset, becomes NORMAL. The preview
     * is then derived from it, and for RANDOM this draws one concrete effect.
     */
    private void loadEffectChosen() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int value = IMSharedPreferenceUtils.getInt(SHANLIAO_DEFAULT_MODE, -1);
                if (value == -1) {
                    value = EffectType.NORMAL.getValue();
                }

                mEffectTypeChosen = EffectType.getType(value);
                value = getPreviewEffectType();
                mEffectTypePreview = EffectType.getType(value);
            }
        }).start();
    }

    /**
     * A null conversation is ignored, so the previous one stays in use.
     */
    public void refreshAfterConversationReInited(IConversation newConversation) {
        if (newConversation == null) {
            return;
        }

        mConversation = newConversation;
    }

    public void setChatUIInterface(ChatFragment.ChatUIInterface callback) {
        mCallback = callback;
    }

    /**
     * Inflates the layout returned by ReplaceLayoutSupporter for the default bottom layout, then
     * finds the views. The three text watchers are added in this order: start-at (button toggle,
     * typing tip, @ detection), at-span editing, then effect-length check.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(getContext()).inflate(ReplaceLayoutSupporter.Instance.getChatBottomRes(R.layout.im_chat_bottom_view), this);

        btModeText = (ImageView) this.findViewById(R.id.btn_set_mode_keyboard);
        btModeVoice = (ImageView) this.findViewById(R.id.btn_set_mode_voice);
        btSend = this.findViewById(R.id.btn_send);
        buttonPressToSpeak = (TextView) this.findViewById(R.id.btn_press_to_speak);
        rlPspBottomSwitch = (RelativeLayout) this.findViewById(R.id.rl_chat_psp_switch);
        rlCommonArea = (LinearLayout) findViewById(R.id.rl_bottom);
        rlPspMenuArea = (LinearLayout) findViewById(R.id.rl_psp_chat_menu);
        ivPspSwitchIcon = (ImageView) findViewById(R.id.iv_psp_switch_icon);
        mEtText = (EmotionAppcompatEditText) findViewById(R.id.et_sendmessage);
        // The field starts non-focusable, so taps reach editClick.
        setEditClickableMode(true);

        // Posted so that spell checking and the three-line limit are applied only after the view
        // is attached, and are skipped if the activity is finishing.
        mEtText.post(new Runnable() {
            @Override
            public void run() {
                if (!activityIsFinish()) {
                    setSpellCheck();
                    mEtText.setMaxLines(3);
                }
            }
        });

        btnMore = (ImageView) findViewById(R.id.btn_more);
        llMenu = (ViewGroup) findViewById(R.id.llMenu);
        setBottomDividerSkinHeight();
        mEtText.addTextChangedListener(mStartAtTextWatcher);
        mEtText.addTextChangedListener(mAtTextWatcher);
        mEtText.addTextChangedListener(mEffectTextValidWatcher);
    }

    /**
     * true makes the field non-focusable, so a tap becomes a click. false lets it take focus and
     * the keyboard. initEvent switches back to true whenever focus is lost.
     */
    private void setEditClickableMode(boolean isCanClick) {
        mEtText.setFocusable(!isCanClick);
        mEtText.setFocusableInTouchMode(!isCanClick);
    }

    /**
     * If the split screen is showing, this tap is deferred. Otherwise the field becomes focusable,
     * a visible menu is folded away behind the keyboard, every panel is closed, the effect preview
     * is hidden and its icon reset, and the keyboard is requested.
     */
    private void performEditClick() {
        Context context = mEtText.getContext();
        if (SplitScreenHelper.isSplitShowing(context)) {
            mSplitHideAction = SPLIT_HIDE_ACTION_EDIT_TOUCH;
            SplitScreenHelper.hideSplitScreen(context);
            return;
        }
        setEditClickableMode(false);
        setMenuForKeyboardShow();
        hideEmotionView();
        hideBottomViewPager();
        hideEffectChooseView();
        mEffectPreviewView.setVisibility(GONE);
        mIvEffectChoose.setImageDrawable(getChatEffectText());

        showInputer();
    }

    /**
     * Reads the spell-check setting on the IO scheduler and attaches Speller autocorrection to the
     * field only when the setting is true. The subscription is kept in the composite, so detaching
     * cancels it.
     */
    private void setSpellCheck() {
        Subscription spellCheckSub = CommonConfig.getInstance()
                .getSpellCheck()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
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
                    public void onNext(Boolean isSpellChecked) {
                        if (isSpellChecked) {
                            try {
                                Speller.with(StyleUtils.contextThemeWrapperToActivity(getContext())).autoCheck(mEtText);//输入框智能纠错
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.e(TAG, e.getMessage());
                            }
                        }
                    }
                });
        mCompositeSubscription.add(spellCheckSub);
    }

    /**
     * Sets the divider's height from the skin's dimension. Params are created with MATCH_PARENT
     * width when the view has none.
     */
    private void setBottomDividerSkinHeight() {
        View view = findViewById(R.id.bottom_line);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = ChatPartialSkinUtils.getDimensionPixelSize(getContext(), R.dimen.im_chat_chat_bottom_divider);
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            view.setLayoutParams(params);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * 动画切换图标
     *
     * @param targets
     */
    private void animateShowBtn(final View... targets) {
        SpringSystem springSystem = SpringSystem.create();
        Spring spring = springSystem.createSpring();
        SpringConfig config = SpringConfig.fromOrigamiTensionAndFriction(10, 5);
        spring.setSpringConfig(config);

        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float currentValue = (float) spring.getCurrentValue();
                for (View target : targets) {
                    target.setAlpha(currentValue);
                }
            }
        });

        spring.setEndValue(1);
    }

    /**
     * Wires the focus, click and touch handlers. The send button starts hidden because the field
     * is empty. The press-to-speak button gets its recorder touch listener only after the audio
     * cache directory has been resolved on the IO scheduler. An empty path, or a finishing
     * activity, leaves the button without one.
     */
    private void initEvent() {
        mEtText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    setEditClickableMode(true);
                }
            }
        });

        mEtText.setOnClickListener(editClick);
        btnMore.setOnClickListener(this);
        btSend.setOnClickListener(this);
        btModeVoice.setOnClickListener(this);
        btModeText.setOnClickListener(this);
        btSend.setVisibility(GONE);
        mIvEmotionSwitch = findViewById(R.id.iv_emoticons_normal);
        mIvEffectChoose = (ImageView) findViewById(R.id.iv_effect_choose);

        mIvEmotionSwitch.setOnClickListener(this);
        mIvEffectChoose.setOnClickListener(this);
        rlPspBottomSwitch.setOnClickListener(this);

        mGetAudioPathSub = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String path = FilePathManager.getAudioParentPathInSDCardCache(getContext());
                subscriber.onNext(path);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String audioParentPath) {
                        if (TextUtils.isEmpty(audioParentPath) || activityIsFinish()) {
                            Logger.e(TAG, "getAudioParentPathInSDCardCache null");
                            return;
                        }

                        UUIDFileNameGenerator generator = new UUIDFileNameGenerator(audioParentPath);
                        Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
                        // Recording is limited to 180 s at most and 1 s at least, and volume
                        // updates come every 300 ms. Files get UUID names inside the audio cache
                        // directory.
                        AudioRecordTouchListener touchListener = AudioRecordManager.getTouchListener(new AudioRecordConfig.Builder()
                                .setMaxRecordTime(180 * 1000L)
                                .setMinRecordTime(1000)
                                .setRecrodPathGenerator(generator)
                                .setVolumeChangeDuration(300L)
                                .setCallback(new DefaultAudioRecordCallback(activity) {
                                    @Override
                                    public void startRecord() {
                                        try {
                                            super.startRecord();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        mIsRecording = true;
                                        AudioRecordManager.stopPlayer();
                                        AudioRecordPlayer.INSTANCE.stopAndRelease();
                                        if (activityIsFinish()) {
                                            return;
                                        }

                                        buttonPressToSpeak.setText(R.string.im_chat_release_to_end);
                                        setSpeakButtonBackground(R.attr.im_chat_bottom_chat_btn_record_press_bg);
                                    }

                                    @Override
                                    public void recordTooLong(String filePath, TimeoutException e) {
                                        if (activityIsFinish()) {
                                            return;
                                        }

                                        AudioRecordPopWindow popupWindow = this.getPopupWindow();
                                        if ((popupWindow != null) && popupWindow.isShowing()) {
                                            popupWindow.patchDismiss();
                                        }

                                        sendAudio(filePath);
                                        buttonPressToSpeak.setText(R.string.im_chat_button_pushtotalk);
                                        setSpeakButtonBackground(R.attr.im_chat_bottom_chat_btn_record_normal_bg);
                                    }

                                    @Override
                                    public void recordSuccess(String filePath) {
                                        try {
                                            super.recordSuccess(filePath);
                                        } catch (Exception e) {
                                        }

                                        if (activityIsFinish()) {
                                            return;
                                        }

                                        sendAudio(filePath);
                                        buttonPressToSpeak.setText(R.string.im_chat_button_pushtotalk);
                                        setSpeakButtonBackground(R.attr.im_chat_bottom_chat_btn_record_normal_bg);
                                    }

                                    @Override
                                    public void recordError(Throwable e) {
                                        try {
                                            super.recordError(e);
                                        } catch (Exception ex) {
                                        }

                                        mIsRecording = false;
                                        if (activityIsFinish()) {
                                            return;
                                        }

                                        buttonPressToSpeak.setText(R.string.im_chat_button_pushtotalk);
                                        setSpeakButtonBackground(R.attr.im_chat_bottom_chat_btn_record_normal_bg);
                                    }

                                    @Override
                                    public void tryToCancelRecord() {
                                        try {
                                            super.tryToCancelRecord();
                                        } catch (Exception e) {
                                        }

                                        if (activityIsFinish()) {
                                            return;
                                        }
                                        buttonPressToSpeak.setText(R.string.im_chat_release_to_cancel_record);
                                        setSpeakButtonBackground(R.attr.im_chat_bottom_chat_btn_record_press_bg);
                                    }

                                    @Override
                                    public void normalRecord() {
                                        try {
                                            super.normalRecord();
                                        } catch (Exception e) {
                                        }
                                        if (activityIsFinish()) {
                                            return;
                                        }

                                        buttonPressToSpeak.setText(R.string.im_chat_release_to_end);
                                        setSpeakButtonBackground(R.attr.im_chat_bottom_chat_btn_record_press_bg);
                                    }

                                    // Only sends a file that exists. The recording flag is cleared
                                    // even when the file is missing. An IMException from creating
                                    // or sending the message is shown as a toast.
                                    private void sendAudio(String filePath) {
                                        mIsRecording = false;
                                        if (filePath != null && new File(filePath).exists()) {
                                            try {
                                                if (mConversation != null) {
                                                    ISDPMessage message = MessageFactory.createAudioMessage(filePath)
                                                            .setIsBurn(mIsBurn)
                                                            .create();
                                                    mConversation.sendMessage(message);
                                                }
                                            } catch (IMException e) {
                                                e.printStackTrace();
                                                CommonUtils.displayToast(getContext(), e.getMessage());
                                            }
                                        }
                                    }
                                })
                                .build());

                        buttonPressToSpeak.setOnTouchListener(touchListener);
                        buttonPressToSpeak.setOnLongClickListener(touchListener);
                    }
                });
    }

    /**
     * The attribute is resolved against the current theme first, then the skin supplies the
     * drawable.
     */
    private void setSpeakButtonBackground(int r) {
        Drawable drawable = ChatPartialSkinUtils.getDrawable(getContext(), ThemeUtils.getAttrResourceId(getContext(), r));
        buttonPressToSpeak.setBackgroundDrawable(drawable);
    }
    /**
     * 发送抖屏的消息
     */
    private void sendShakeMessage() {
        ISDPMessage shakeMsg = MessageFactory.createControlMessage(ControlType.SHAKING)
                .create();
        shakeMsg.addExtValue("extra_sender_name",
                ContactCacheManager.getInstance().getName(ContactCacheType.USER, IMGlobalVariable.getCurrentUri()).second.toString(),
                false);
        mConversation.sendMessage(shakeMsg);
        mLastShakeTime = System.currentTimeMillis();
    }

    /**
     * Returns the host activity's intent, or null when the context does not resolve to an
     * activity.
     */
    private Intent getIntent() {
        Activity activity = StyleUtils.contextWrapperToActivity(getContext());
        if (activity == null) {
            return null;
        }

        Intent intent = activity.getIntent();
        return intent;
    }

    private String getFunction() {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }

        return intent.getStringExtra("FUNCTION");
    }

    /**
     * Posted so that it runs after the current layout pass. The "FUNCTION" extra selects short
     * video, camera or voice mode. The extra is removed afterwards, even when its value matched
     * none of them, so the action runs once per intent.
     */
    private void dealAutoFunction() {
        post(new Runnable() {
            @Override
            public void run() {
                Activity activity = StyleUtils.contextWrapperToActivity(getContext());
                if ((activity == null) || activity.isFinishing()) {
                    return;
                }

                String function = getFunction();
                if (!TextUtils.isEmpty(function)) {
                    if ("shortVideo".equals(function)) {
                        new BottomFunction_SmallVideo().onClick(StyleUtils.contextWrapperToActivity(getContext()));
                    } else if ("camera".equals(function)) {
                        // The camera function receives getCameraAction, so the capture uri ends up
                        // in mImageUri.
                        new BottomFunction_Camera(getCameraAction()).onClick(StyleUtils.contextWrapperToActivity(getContext()));
                    } else if ("audio".equals(function)) {
                        showVoiceMode();
                    }

                    Intent inIntent = getIntent();
                    if (inIntent != null) {
                        inIntent.removeExtra("FUNCTION");
                    }
                }
            }
        });
    }

    /**
     * Restores the saved draft, decoding @-spans and emotions at the field's text size. It applies
     * the theme's background and cursor and hides the effect icon when effects are not allowed. It
     * publishes the creator's default functions at once and loaded ones later. With a null creator
     * an empty list is published, and dealAutoFunction does not run.
     */
    public void setConversation(final IConversation conversation,  IBottomFunctionCreator creator, boolean isBurn) {
        mConversation = conversation;
        mIsBurn = isBurn;
        initPopQuickReply();
        CharSequence draftContent = ConversationUtils.getDraft(conversation);
        if (!TextUtils.isEmpty(draftContent)) {
            // Text size is truncated to whole pixels; for example, 42.7 becomes 42. Emotion images
            // are decoded at that size in both dimensions.
            int size = (int) mEtText.getTextSize();
            Spannable spannable = MessageUtils.decodeAtSpannable(draftContent);
            addTextToEt(EmotionManager.getInstance().decode(spannable, size, size));
        }

        if (mEtText == null) {
            return;
        }

        IEditTextStyle style = ChatActivityThemefactory.INSTANCE.getEditTextStyle(mChatThemeType);
        Drawable editTextBackground = style.getBackgroundDrawble(getContext(), mEtText);
        mEtText.setBackgroundDrawable(editTextBackground);
        Drawable cursor = style.getCursorDrawable(getContext());
        refreshCursorDrawable(cursor);

        if (! isNeedTextEffect()) {
            mIvEffectChoose.setVisibility(GONE);
        }

        if (null == creator) {
            mBottomFunctionSubject.onNext(new ArrayList<IBottomFunction>());
            return;
        }

        List<IBottomFunction> functionList = creator.getDefault();
        mBottomFunctionSubject.onNext(functionList);
        // The loader runs on the io scheduler, and each list it emits replaces the subject's
        // latest value. The field is cleared when the loader completes or fails, so detach only
        // cancels a load still running.
        mLoadBottomFuntionSub = creator
                .create()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<IBottomFunction>>() {
                    @Override
                    public void onCompleted() {
                        mLoadBottomFuntionSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mLoadBottomFuntionSub = null;
                    }

                    @Override
                    public void onNext(List<IBottomFunction> iBottomFunctions) {
                        mBottomFunctionSubject.onNext(iBottomFunctions);
                    }
                });

        dealAutoFunction();
    }

    /**
     * Creates the popup once, with the current user's uid and the item listener. Always returns
     * true.
     */
    private boolean initPopQuickReply() {
        if (popQuickReply == null) {
            popQuickReply = new PopQuickReply(getContext(), IMGlobalVariable.getCurrentUid());
            popQuickReply.setOnItemSelectListener(itemSelectListener);
        }
        return true;
    }

    /**
     * Turns the stored capture uri into a file and first broadcasts a media-scan request for its
     * path. Returns null when no capture uri is stored.
     */
    public File getCameraFile() {
        if (mImageUri != null) {
            String path = mImageUri.getPath();
            notifyMediaScanner(path);

            File mTmpFile = new File(path);
            return mTmpFile;
        }

        return null;
    }

    private void notifyMediaScanner(String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(path);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        getContext().sendBroadcast(mediaScanIntent);
    }

    /**
     * 关闭弹出框
     */
    public void dismissPopQuickReply() {
        if (popQuickReply != null) {
            popQuickReply.dismiss();
            if (mQuickReplyMsg != null || (mReplies != null && mReplies.length > 0)) {
                popQuickReply.setQuickReply(null);
                mQuickReplyMsg = null;
                mReplies = null;
                popQuickReply.setAllowEdit(true);
            }
        }
    }

    /**
     * 关闭菜单，表情，输入法的弹出窗口
     *
     * @return true 说明弹出框存在
     */
    public boolean dismiss() {
        dismissPopQuickReply();
        if (mRecentPicPopup != null) {
            mRecentPicPopup.dismiss();
        }

        if (llMenu.getVisibility() == VISIBLE) {
            hideBottomViewPager();
            hideEmotionView();
            if (isEffectChooseViewVisible()) {
                hideEffectChooseView();
                mEffectPreviewView.setVisibility(GONE);
                setMenuForKeyboardShow();
                mIvEffectChoose.setImageDrawable(getChatEffectText());
                mEtText.requestFocus();
                showInputer();
            } else {
                doMenuGoneAnimator();
            }
            return true;
        }

        return false;
    }

    /**
     * The emoji panel is inflated from its stub on first use and reused after that.
     */
    private void showEmotionView() {
        if (mEmotionView == null) {
            mEmotionView = initEmotionView();
        }

        if (isEmotionViewVisible()) {
            return;
        }

        mEmotionView.setVisibility(VISIBLE);
    }

    private EmotionView initEmotionView() {
        ViewStub stubEmotion = (ViewStub) findViewById(R.id.stub_emotion_view);
        EmotionView mEmotionView = (EmotionView) stubEmotion.inflate();

        // 初始化表情控件
        mEmotionView.init(getEmotionType(), new IEmotionEventV2() {
            /** 发送图片 */
            @Override
            public void onEmotionSend(String emotionId, int width, int height, long imgSize) {
                if (TextUtils.isEmpty(emotionId)) {
                    return;
                }

                String smileyUrl = EmotionManager.getInstance().decodePic(emotionId);
                String format = null;//默认PNG
                if ((!TextUtils.isEmpty(smileyUrl)) && (smileyUrl.startsWith("file://") || smileyUrl.startsWith("assets://"))) {
                    format = IMFileUtils.getExtensionName(smileyUrl);
                }
                if (TextUtils.isEmpty(format)) {
                    format = "png";
                }
                JSONObject obj = new JSONObject();
                try {
                    obj.put("SMILEY_ID", emotionId);
                    obj.put("WIDTH", width);
                    obj.put("HEIGHT", height);
                    obj.put("SIZE", imgSize);
                    obj.put("MIME", format);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    sendGifSmileyMsg(obj.toString());
                } catch (IMException e) {
                    e.printStackTrace();
                }
            }
        }, mEtText, this.getWidth());
        return mEmotionView;
    }

    private void hideEmotionView() {
        if (isEmotionViewVisible()) {
            mEmotionView.setVisibility(GONE);
        }
    }

    private boolean isEmotionViewVisible() {
        return (mEmotionView != null) && (mEmotionView.getVisibility() == VISIBLE);
    }

    /**
     * The first call, and each call after a hide, subscribes to the function list subject. Because
     * it is a BehaviorSubject, the latest list, default or loaded, arrives at once. Later lists
     * reuse the inflated pager.
     */
    private void doShowBottomViewPager() {
        // The pager is already showing the subject's data, so it only needs to become visible.
        // hideBottomViewPager unsubscribes, which forces a fresh subscription on the next show.
        if (mBottomViewPager != null && mBottomFuntionSub != null && !mBottomFuntionSub.isUnsubscribed()) {
            showBottomViewPager();
            return;
        }

        if (mBottomFuntionSub != null) {
            mBottomFuntionSub.unsubscribe();
        }

        mBottomFuntionSub = mBottomFunctionSubject.subscribe(new Subscriber<List<IBottomFunction>>() {
            @Override
            public void onCompleted() {
                mBottomFuntionSub = null;
            }

            @Override
            public void onError(Throwable e) {
                mBottomFuntionSub = null;
                e.printStackTrace();
            }

            @Override
            public void onNext(List<IBottomFunction> list) {
                // A later list updates the pager's data and sets it GONE, so the visibility check
                // in showBottomViewPager passes and the conversation is refreshed.
                if (mBottomViewPager == null) {
                    mBottomViewPager = initBottomViewPager(list);
                } else {
                    mBottomViewPager.setBottomMenuData(list);
                    mBottomViewPager.setVisibility(GONE);
                }
                showBottomViewPager();
            }
        });
    }

    /**
     * Assumes the pager has been inflated. Showing it also passes the current conversation to the
     * pager.
     */
    private void showBottomViewPager() {
        if (isBottomViewPagerVisible()) {
            return;
        }

        mBottomViewPager.setVisibility(VISIBLE);
        mBottomViewPager.refreshAfterConversationReInited(mConversation);
    }

    /**
     * The freshly inflated pager is set GONE, so the showBottomViewPager call that follows makes
     * it visible and passes the conversation.
     */
    private ChatBottomViewPager initBottomViewPager(List<IBottomFunction> list) {
        ViewStub stubFunction = (ViewStub) findViewById(R.id.stub_function_view);
        ChatBottomViewPager chatBottomViewPager = (ChatBottomViewPager) stubFunction.inflate();
        chatBottomViewPager.setBottomMenuData(list);
        chatBottomViewPager.setVisibility(GONE);
        return chatBottomViewPager;
    }

    /**
     * Has no effect before the pager is inflated. It also does not update the subject, so the next
     * resubscription replaces this list with the subject's latest one.
     */
    public void setBottomMenuData(List<IBottomFunction> list) {
        if (mBottomViewPager == null) {
            return;
        }

        mBottomViewPager.setBottomMenuData(list);
    }

    /**
     * Unsubscribes first, so lists loaded later cannot make the pager visible again while it is
     * meant to be hidden.
     */
    private void hideBottomViewPager() {
        if (mBottomFuntionSub != null) {
            mBottomFuntionSub.unsubscribe();
        }

        if (isBottomViewPagerVisible()) {
            mBottomViewPager.setVisibility(GONE);
        }
    }

    private boolean isBottomViewPagerVisible() {
        return (mBottomViewPager != null) && (mBottomViewPager.getVisibility() == VISIBLE);
    }

    private void showEffectChooseView() {
        if (mEffectChooseView == null) {
            mEffectChooseView = initEffectChooseView();
        }

        if (isEffectChooseViewVisible()) {
            return;
        }

        mEffectChooseView.setVisibility(VISIBLE);
    }

    /**
     * Handles a selection: type -1 is ignored; NORMAL hides the preview and saves it; any other
     * type is saved and previewed with the current text. Saving also sets a new preview effect
     * before it plays.
     */
    private EffectChooseView initEffectChooseView() {
        ViewStub view = (ViewStub) findViewById(R.id.stub_effect_choose_view);
        EffectChooseView mEffectChooseView = (EffectChooseView) view.inflate();

        // 初始化特效选择控件
        mEffectChooseView.init(new IEffectEvent () {

            @Override
            public void onSelected(int type, int rawEffect) {
                if (mEffectPreviewView == null) {
                    return;
                }

                if (type == -1) {
                    return;
                }

                if (type == EffectType.NORMAL.getValue()) {
                    mEffectPreviewView.setVisibility(GONE);
                    saveEffectChosen(type);
                } else {
                    mEffectPreviewView.setVisibility(VISIBLE);
                    saveEffectChosen(type);
                    playTextEffect();
                }

            }
        });

        return mEffectChooseView;
    }

    private void hideEffectChooseView() {
        if (isEffectChooseViewVisible()) {
            mEffectChooseView.setVisibility(GONE);
        }
    }

    private boolean isEffectChooseViewVisible() {
        return (mEffectChooseView != null) && (mEffectChooseView.getVisibility() == VISIBLE);
    }

    /**
     * 当前bottomMenu是否显示
     * @return true 标示显示
     */
    public boolean isMenuVisible() {
        return llMenu.getVisibility() == VISIBLE;
    }

    private void hideKeyboard() {
        ChatActivityJumpUtils.getInstance().hideSoftInput(mEtText);
    }

    /**
     * 语音模式
     */
    private void showVoiceMode() {
        btModeVoice.setVisibility(GONE);
        btModeText.setVisibility(VISIBLE);
        animateShowBtn(buttonPressToSpeak);
        mEtText.setVisibility(GONE);
        buttonPressToSpeak.setVisibility(VISIBLE);
        btSend.setVisibility(GONE);
        btnMore.setVisibility(VISIBLE);
        mIvEmotionSwitch.setVisibility(GONE);
        mIvEffectChoose.setVisibility(GONE);
    }

    /**
     * 文本输入模式
     */
    public void showTextMode() {
        btModeVoice.setVisibility(VISIBLE);
        btModeText.setVisibility(GONE);
        mIvEmotionSwitch.setVisibility(VISIBLE);

        if (isNeedTextEffect()) {
            mIvEffectChoose.setImageDrawable(getChatEffectText());
            mIvEffectChoose.setVisibility(VISIBLE);
        }

        animateShowBtn(mEtText);
        mEtText.setVisibility(VISIBLE);
        buttonPressToSpeak.setVisibility(GONE);
        if (TextUtils.isEmpty(mEtText.getText())) {
            btnMore.setVisibility(VISIBLE);
            btSend.setVisibility(GONE);
        } else {
            btnMore.setVisibility(GONE);
            btSend.setVisibility(VISIBLE);
        }
    }

    /**
     * The two show flags are exclusive; willNotShow clears both, so keyboard and menu changes are
     * then not attributed to this view.
     */
    private void willShowInput() {
        mWillShowInput = true;
        mWillShowMenu = false;
    }

    private void willShowMenu() {
        mWillShowMenu = true;
        mWillShowInput = false;
    }

    /** 键盘隐藏或者显示是否由BottomView控制，默认为否 */
    public void willNotShow(){
        mWillShowInput = false;
        mWillShowMenu = false;
    }

    /**
     * Pressing send while the effect chooser is open first returns to the keyboard. Errors from
     * sendText are logged and never thrown out of the click.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send) {
            willShowInput();
            if (isEffectChooseViewVisible()) {
                switchEffectChooseMode();
            }

            Editable text = mEtText.getText();
            try {
                sendText(text);
            } catch (Exception e) {
                Logger.w(TAG, "onClick sendText Error msg:" + e.getMessage());
                e.printStackTrace();
            }
        } else if (id == R.id.iv_emoticons_normal) { //表情
            // The emoji and more taps are deferred while a split screen is showing, and replayed
            // from onStateChange once it is hidden.
            if (SplitScreenHelper.isSplitShowing(getContext())) {
                mSplitHideAction = SPLIT_HIDE_ACTION_EMOTION_CLICKED;
                SplitScreenHelper.hideSplitScreen(getContext());
                return;
            }
            performEmotionClick();
        } else if (id == R.id.btn_more) { //更多菜单
            if (SplitScreenHelper.isSplitShowing(getContext())) {
                mSplitHideAction = SPLIT_HIDE_ACTION_MORE_CLICKED;
                SplitScreenHelper.hideSplitScreen(getContext());
                return;
            }
            performMoreClick();
        } else if (id == R.id.btn_set_mode_voice) { //语音输入
            willNotShow();
            switchVoiceMode();
        } else if (id == R.id.btn_set_mode_keyboard) { //文本输入
            willShowInput();
            EventAspect.triggerEvent("IM_talk_input", "\u70b9\u51fb\u952e\u76d8");
            showTextMode();
        } else if (id == R.id.rl_chat_psp_switch) {
            willNotShow();
            switchBottomShow();
        } else if (id == R.id.iv_effect_choose) { // 文字特效
            switchEffectChooseMode();
        }
    }

    /**
     * There are three cases. An open quick-reply popup is simply closed through dismiss. A hidden
     * pager is opened in place of the keyboard, sliding the menu up when needed. A visible pager
     * hands the space back to the keyboard. The panel-change broadcast reports true or false for
     * the last two cases.
     */
    private void performMoreClick() {
        mEtText.clearFocus();
        hideEffectChooseView();
        mEffectPreviewView.setVisibility(GONE);
        EventAspect.triggerEvent("IM_talk_input", "\u66f4\u591a");
        showTextMode();
        if ((popQuickReply != null) && popQuickReply.isShow()) { //dismiss quickreply view
            dismiss();
        } else if (!isBottomViewPagerVisible()) { //没有更多菜单显示
            KeyboardHeightProvider.sendMorePanelChangeBroadcast(getContext().getApplicationContext(), true);
            willShowMenu();
            hideKeyboard();

            if (llMenu.getVisibility() == GONE) { //菜单不可见
                setMenuVisibleForKeyboardHidden();
            }

            doShowBottomViewPager();

            hideEmotionView();
        } else { //已经有更多菜单显示
            KeyboardHeightProvider.sendMorePanelChangeBroadcast(getContext().getApplicationContext(), false);
            willShowInput();
            setMenuForKeyboardShow();
            performEditClick();
        }
    }

    /**
     * Opening the emoji panel keeps the menu in place of the keyboard and closes the function
     * pager. Tapping again while emojis show returns to the keyboard through performEditClick.
     */
    private void performEmotionClick() {
        /**
         * 如果点击表情，将语音模式转为文本模式
         */
        showTextMode();
        hideEffectChooseView();
        mEffectPreviewView.setVisibility(GONE);

        if (!isEmotionViewVisible()) { //表情菜单没有显示
            willShowMenu();
            hideKeyboard();
            if (llMenu.getVisibility() == GONE) { //菜单不可见
                setMenuVisibleForKeyboardHidden();
            }
            hideBottomViewPager();
            showEmotionView();
        } else {
            willShowInput();
            setMenuForKeyboardShow();
            performEditClick();
        }
    }

    /**
     * Cancels any earlier lookup, then reads the last picture on the IO scheduler. A picture for
     * which RecentPicManager.isLastChange is true gets the recent-picture popup; otherwise the
     * quick-reply popup opens if allowed. A null picture shows nothing.
     */
    private void dealQuickReplyOrRecentPicPop(final View parent) {
        if (mRecentPic != null && !mRecentPic.isUnsubscribed()) {
            mRecentPic.unsubscribe();
        }

        mRecentPic = Observable.create(new Observable.OnSubscribe<RecentPicManager.PicInfo>() {
            @Override
            public void call(Subscriber<? super RecentPicManager.PicInfo> subscriber) {
                RecentPicManager.PicInfo pic = RecentPicManager.getLastPicture(getContext());
                subscriber.onNext(pic);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecentPicManager.PicInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.w(TAG, "dealQuickReplyOrRecentPicPop error=" + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RecentPicManager.PicInfo picInfo) {
                        if (activityIsFinish()) {
                            return;
                        }

                        if (picInfo == null) {
                            return;
                        }

                        if (RecentPicManager.isLastChange(picInfo)) {
                            showRecentPic(parent, picInfo);
                        } else {
                            if (isQuickReplyEnable(mConversation)) {
                                showQuickReplay();
                            }
                        }
                    }
                });
    }

    /**
     * A visible menu slides away and every panel closes before the keyboard is hidden and voice
     * mode is shown.
     */
    private void switchVoiceMode() {
        EventAspect.triggerEvent("IM_talk_input", "\u70b9\u51fb\u8bdd\u7b52");
        if (llMenu.getVisibility() == VISIBLE) {  // 菜单可见
            hideBottomViewPager();
            hideEmotionView();
            doMenuGoneAnimator();

            hideEffectChooseView();
            mEffectPreviewView.setVisibility(GONE);
        }
        hideKeyboard();
        showVoiceMode();
    }

    /**
     * Opening the chooser keeps the menu in place of the keyboard, shows the live preview, swaps
     * the icon and selects the stored effect. Closing does the reverse and refocuses the field
     * with the keyboard.
     */
    private void switchEffectChooseMode() {
        if (isEffectChooseViewVisible()) {
            willShowInput();
            hideBottomViewPager();
            hideEmotionView();

            setMenuForKeyboardShow();

            hideEffectChooseView();
            mEffectPreviewView.setVisibility(GONE);
            mIvEffectChoose.setImageDrawable(getChatEffectText());
            mEtText.requestFocus();
            showInputer();
        } else {
            willShowMenu();
            hideKeyboard();

            hideBottomViewPager();
            hideEmotionView();
            if (llMenu.getVisibility() == GONE) { //菜单不可见
                setMenuVisibleForKeyboardHidden();
            }

            showEffectChooseView();
            mEffectPreviewView.setVisibility(VISIBLE);
            Drawable drawable = ChatPartialSkinUtils.getDrawable(getContext(), R.drawable.flashchat_input_icon_text);
            mIvEffectChoose.setImageDrawable(drawable);
            mEffectChooseView.setSelectedEffect(mEffectTypeChosen.getValue());
        }
    }

    private Drawable getChatEffectText() {
        Drawable d = ChatPartialSkinUtils.getDrawable(getContext(), R.drawable.chat_effect_text);
        return d;
    }

    /**
     * The popup is placed at the parent's right edge, with its bottom at the parent's top. On API
     * 24 and later the offsets are relative to the parent's bottom-left: for a 48 px parent and a
     * 200 px popup, y is -248. Earlier versions use window coordinates with TOP gravity instead.
     */
    private void showRecentPic(View parent, RecentPicManager.PicInfo picInfo) {
        PopupWindow recentPopup = RecentPicManager.getRecentPopup(getContext(), picInfo);

        mRecentPicPopup = recentPopup;
        if (null == mRecentPicPopup) {
            return;
        }

        View contentView = mRecentPicPopup.getContentView();
        if (Build.VERSION.SDK_INT >= 24) {
            int x = parent.getRight();
            int y = -contentView.getMeasuredHeight() - parent.getHeight();
            mRecentPicPopup.showAsDropDown(parent, x, y);
        } else {
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            location[0] += parent.getWidth();
            location[1] -= contentView.getMeasuredHeight();
            mRecentPicPopup.showAtLocation(parent, Gravity.TOP, location[0], location[1]);
        }
    }

    /**
     * 显示菜单时临时切换为 adjustPan，200ms 后恢复 adjustResize
     */
    private void setMenuVisibleForKeyboardHidden() {
        // Pan mode stops the window from resizing while the keyboard goes away, so the sliding
        // menu fills the space the keyboard leaves.
        setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        doMenuVisibleAnimator();
        llMenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }, 200);
    }

    /**
     * Toggles between the common input area and the menu area, closing the keyboard first. The
     * same translate animation, which slides the view down by its own height over 200 ms, is used
     * in both directions. The areas swap only when it ends, and its listener is replaced on every
     * toggle.
     */
    private void switchBottomShow() { //显示聊天菜单栏
        hideKeyboard();

        //打开
        if (rlCommonArea.getVisibility() == VISIBLE) {
            if (mHiddenAction != null) {
                AnimationSet set = new AnimationSet(true);
                mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rlCommonArea.setVisibility(GONE);
                        rlPspMenuArea.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                set.addAnimation(mHiddenAction);
                startAnimation(set);
            } else {
                rlCommonArea.setVisibility(GONE);
                rlPspMenuArea.setVisibility(VISIBLE);
            }

            notifyMenuAreaChange(true);

            hideBottomViewPager();
            hideEmotionView();
            doMenuGoneAnimator();

            //改小键盘小图标
            Drawable drawable = ChatPartialSkinUtils.getDrawable(getContext(), R.drawable.chat_input_bottom_switchkeyboard);
            ivPspSwitchIcon.setImageDrawable(drawable);
        } else { //关闭
            if (mHiddenAction != null) {
                AnimationSet showAction = new AnimationSet(true);
                mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rlPspMenuArea.setVisibility(GONE);
                        rlCommonArea.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                showAction.addAnimation(mHiddenAction);
                startAnimation(showAction);
            } else {
                rlPspMenuArea.setVisibility(GONE);
                rlCommonArea.setVisibility(VISIBLE);
            }
            notifyMenuAreaChange(false);
            //改大键盘小图标
            Drawable drawable = ChatPartialSkinUtils.getDrawable(getContext(), R.drawable.chat_input_bottom_menu);
            ivPspSwitchIcon.setImageDrawable(drawable);
        }

    }

    /**
     * 可见性改变时通知
     *
     * @param rlPspMenuAreVisible
     */
    private void notifyMenuAreaChange(boolean rlPspMenuAreVisible) {
        int childCount = rlPspMenuArea.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = rlPspMenuArea.getChildAt(i);
            if (childAt instanceof IBottomMenuView) {
                if (rlPspMenuAreVisible) {
                    ((IBottomMenuView) childAt).onMenuAreaShow();
                } else {
                    ((IBottomMenuView) childAt).onMenuAreaHide();
                }
            }

        }
    }

    /**
     * Nothing is sent for null, empty or whitespace-only text. A missing conversation shows a
     * toast. The attached effect is NORMAL unless effects are allowed and the text is within the
     * length limit, in which case the preview effect is used. Text with an effect is trimmed, and
     * every @-span uid goes into an At header.
     */
    private void sendText(Editable text) throws IMException {
        Logger.w(TAG, "sendText msg");
        if (text == null) {
            return;
        }

        if (mConversation == null) {
            Logger.w(TAG, "mConversation is null");
            Toast.makeText(getContext(), R.string.im_chat_conversation_init_id_fail, Toast.LENGTH_SHORT).show();
            return;
        }

        String msgText = text.toString();

        if (TextUtils.isEmpty(msgText)) {
            return;
        }
        if (TextUtils.isEmpty(msgText.trim())) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        EventAspect.triggerEvent("IM_talk_input", "\u53d1\u9001\u6587\u5b57");
        if (text.length() > 0) {
            int effectCode = EffectType.NORMAL.getValue();
            if (isNeedTextEffect() && !isEffectTextLengthOutLimit(text)) {
                effectCode = mEffectTypePreview.getValue();
            }

            String content = msgText;
            if (effectCode != EffectType.NORMAL.getValue()) {
                content = content.trim();
            }

            ISDPMessage message = MessageFactory.createTextMessage(content)
                    .setIsBurn(mIsBurn)
                    .setBlinkCode(effectCode)
                    .create();
            String[] uids = initAtMsgs(text);
            if (uids != null) {
                MessageHeader_At atHeader = message.createHeader(MessageHeader_At.class);
                if (atHeader != null) {
                    atHeader.setAtUids(uids);
                }
            }

            // After a RANDOM effect is used, a new concrete effect is drawn, so the next message
            // can differ.
            if (effectCode != EffectType.NORMAL.getValue() && mEffectTypeChosen == EffectType.RANDOM) {
                effectCode = getPreviewEffectType();
                mEffectTypePreview = EffectType.getType(effectCode);
            }

            mConversation.sendMessage(message);
            // Setting the time one second ahead makes the clearing setText fire no typing tip: now
            // minus (now + 1000) is negative, below 4500. Resetting it to 0 afterwards lets the
            // next keystroke send one at once.
            mlastSendTypingTipTime = System.currentTimeMillis() + 1000;
            mEtText.setText("");
            mlastSendTypingTipTime = 0;
        }
    }

    /**
     * Collects the uids of every AtSpan in span order, keeping only the first copy of each.
     * Returns null when the text has no spans. The at-all mention adds the uid "all".
     */
    private String[] initAtMsgs(Editable text) {
        int end = text.length();
        AtSpan[] atSpans = text.getSpans(0, end, AtSpan.class);
        if (atSpans != null && atSpans.length > 0) {
            List<String> uids = new ArrayList<>();
            for (AtSpan atSpan : atSpans) {
                if (uids.contains(atSpan.uid)) {
                    continue;
                }
                uids.add(atSpan.uid);
            }
            String[] uidArray = new String[uids.size()];
            return uids.toArray(uidArray);
        }
        return null;
    }

    /** 发送gif表情包消息 */
    private void sendGifSmileyMsg(String info) throws IMException {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        if (info.length() > 0) {
            ISDPMessage message = MessageFactory.createPictureMessage(info).create();
            if (message == null) {
                return;
            }

            mConversation.sendMessage(message);
            mlastSendTypingTipTime = 0;
        }
    }

    /**
     * Toggles the keyboard only when the input method manager reports that it is not active.
     */
    public void openSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (!isOpen) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private long mlastSendTypingTipTime;

    /**
     * Typing tips are sent only for non-group conversations (the caller also requires P2P), at
     * most once every 4.5 s. For example, with the last tip at 10000 ms, a keystroke at 13000
     * sends nothing and one at 15000 sends one.
     */
    private void sendTypingTip() {
        if (mConversation == null) {
            return;
        }

        if (ConversationUtils.isGroupConversation(mConversation)) {
            return;
        }
        if (System.currentTimeMillis() - mlastSendTypingTipTime > 4500) {
            ISDPMessage typingMessage = MessageFactory.createControlMessage(ControlType.TYPING)
                    .create();
            mConversation.sendMessage(typingMessage);
            mlastSendTypingTipTime = System.currentTimeMillis();
        }
    }

    @SuppressWarnings("deprecation")
    public void hideMenuShowInput() {
        hideMenuShowInput(false);
    }

    @SuppressWarnings("deprecation")
    public void hideMenuShowInput(boolean isAnimated) {
        doMenuGoneAnimator(isAnimated);
        hideEmotionView();
        hideBottomViewPager();
        mEtText.requestFocus();
        mEtText.removeCallbacks(mRunnableShowInput);
        mEtText.postDelayed(mRunnableShowInput, 100);
    }

    /**
     * Replaces the menu area's content with the given view and shows the switch button. It also
     * builds the 200 ms slide that moves the view down by its full height. With showMenuArea true,
     * the bar starts on the menu area with the keyboard-style switch icon.
     */
    public void initMenuView(IBottomMenuView iBottomMenuView, boolean showMenuArea) {
        rlPspMenuArea.removeAllViews();
        rlPspMenuArea.addView(iBottomMenuView);
        rlPspBottomSwitch.setVisibility(VISIBLE);

        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(200);

        if (showMenuArea) {
            rlCommonArea.setVisibility(GONE);
            rlPspMenuArea.setVisibility(VISIBLE);

            hideBottomViewPager();
            hideEmotionView();

            //改小键盘小图标
            Drawable drawable = ChatPartialSkinUtils.getDrawable(getContext(), ThemeUtils.getAttrResourceId(getContext(), R.attr.im_chat_bottom_switch_keyboard_icon));
            ivPspSwitchIcon.setImageDrawable(drawable);
        }
    }

    /**
     * Clears focus and both show flags before asking the helper to show the split screen, so later
     * keyboard changes are not attributed to this view.
     */
    private void showSplitScreen() {
        mEtText.clearFocus();
        willNotShow();
        SplitScreenHelper.showSplitScreen(getContext());
    }

    /**
     * Opens the group member picker when exactly one '@' has just been typed in a group
     * conversation, remembering its index. A true Boolean tag under chat_id_at_function blocks
     * reopening. The group model's own at-screen is tried first, and GroupMemberAtActivity is
     * started with request code 10111 only when that returns false.
     */
    private void doAtFunction(CharSequence s, int start, int count) {
        if (mConversation == null) {
            return;
        }

        if (!ConversationUtils.isGroupConversation(mConversation)) {
            return;
        }

        if (start >= s.length() || start < 0 || count != 1) {
            return;
        }

        char atChar = s.charAt(start);

        if (atChar != '@') {
            return;
        }

        // 保存要@的位置
        mAtTextPostion = start;
        Object obj = mEtText.getTag(R.id.chat_id_at_function);  //正在执行@功能没有退出
        boolean bLoading = false;
        if (obj != null) {
            bLoading = (Boolean) obj;
        }
        if (bLoading) {
            return;
        }
        String uri = mConversation.getChatterURI();
        hideKeyboard();
        Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
        long gid = StringUtils.getLong(uri);
        if (!GroupModelProxy.getInstance().enterAtActivity(activity, gid, 10111)) {
            GroupMemberAtActivity.startActivity(activity, gid, 10111);
        }
    }

    /**
     * Each change runs with this watcher removed, so its own edits to the text do not call it
     * again.
     */
    private TextWatcher mAtTextWatcher = new TextWatcher() {
        private int beforeLength; // 字符串改变前长度

        @Override
        public void afterTextChanged(Editable arg0) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mEtText.removeTextChangedListener(this);
            Editable editText = mEtText.getText();
            if (s.length() > beforeLength) {
                // 在 AtSpan 后输入内容时移除该 AtSpan
                if (beforeLength > 0) {
                    AtSpan[] atSpans = editText.getSpans(start - 1, start, AtSpan.class);
                    if (atSpans.length > 0) {
                        editText.removeSpan(atSpans[0]);
                    }
                }
            } else {
                // 删除时若光标位于 AtSpan 末尾，则整段删除该 @ 内容
                AtSpan[] spans0 = editText.getSpans(start - 1, start, AtSpan.class);
                if (spans0.length > 0) {
                    AtSpan span = spans0[0];
                    int spanStart = editText.getSpanStart(span);
                    int spanEnd = editText.getSpanEnd(span);
                    if (start == spanEnd) {
                        editText.replace(spanStart, spanEnd, "");
                    }
                    editText.removeSpan(span);
                }
            }
            mEtText.addTextChangedListener(this);
        }
    };


    /**
     * Swaps the more and send buttons between empty and non-empty text, with a fade-in, and calls
     * the external text-change callback. It runs @ detection on each change except one flagged as
     * a draft restore. In P2P conversations, afterTextChanged may send a typing tip.
     */
    private TextWatcher mStartAtTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mTextChangeCallback != null) {
                mTextChangeCallback.call();
            }

            if (TextUtils.isEmpty(s)) {
                if (btnMore.getVisibility() == GONE) {

                    btnMore.setVisibility(VISIBLE);
                    btSend.setVisibility(GONE);
                    animateShowBtn(btnMore);
                }
            } else {
                if (btSend.getVisibility() == GONE) {
                    btnMore.setVisibility(GONE);
                    btSend.setVisibility(VISIBLE);
                    animateShowBtn(btSend);
                }
            }

            if (mEtTextChageFromInit) {
                mEtTextChageFromInit = false;
                return;
            }

            doAtFunction(s, start, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mConversation instanceof IConversation_P2P) {
                sendTypingTip();
            }
        }
    };

    /**
     * Also true when the context does not resolve to an activity, so callbacks stop updating views
     * in that case too.
     */
    private boolean activityIsFinish() {
        Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
        return activity == null || activity.isFinishing();
    }

    /**
     * Registers for keyboard heights only when the host activity implements
     * IKeyboardHeightActivity. Split-screen changes are registered under TAG, and
     * onDetachedFromWindow undoes both.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        Activity activity = StyleUtils.contextWrapperToActivity(getContext());
        if (activity instanceof IKeyboardHeightActivity) {
            mKeyboardHeightActivity = (IKeyboardHeightActivity) activity;
            mKeyboardHeightActivity.addKeyboardHeightObserver(this);
        }

        SplitScreenHelper.registerScreenChangeListener(getContext(), TAG, this);
    }

    /**
     * Cancels every pending subscription and the delayed keyboard request, unregisters both
     * observers and strips listeners from the menu animators.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        mCompositeSubscription.clear();
        mEtText.removeCallbacks(mRunnableShowInput);
        if (mQuickReplySub != null) {
            mQuickReplySub.unsubscribe();
        }

        if (mBottomFuntionSub != null) {
            mBottomFuntionSub.unsubscribe();
        }

        if (mLoadBottomFuntionSub != null) {
            mLoadBottomFuntionSub.unsubscribe();
        }

        if (mGetAudioPathSub != null) {
            mGetAudioPathSub.unsubscribe();
        }

        if (mShowQuickReplySub != null) {
            mShowQuickReplySub.unsubscribe();
        }

        if (mGetGroupMemberSub != null) {
            mGetGroupMemberSub.unsubscribe();
        }

        if (mKeyboardHeightActivity != null) {
            mKeyboardHeightActivity.removeKeyboardHeightObserver(this);
        }

        SplitScreenHelper.unregisterScreenChangeListener(getContext(), TAG);

        for (Animator animator : mAnimators) {
            if (animator != null) {
                animator.removeAllListeners();
            }
        }
    }


    /**
     * Mentions everyone, using "all" both as the visible name and as the uid collected by
     * initAtMsgs.
     */
    public void onAtAll() {
        appendAtSpan("all", "all");
    }

    /**
     * 获取群成员
     */
    public void onAtGroupMember(final String uri) {
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                CharSequence name = null;
                try {
                    name = GroupMemberNickManager.getInstance().
                            getGroupMemberNick(mConversation.getChatterURI(), uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(name)) {
                    name = UcNickNameHelper.getUcNickName(uri);
                }
                subscriber.onNext(name);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CharSequence memberName) {
                        String name = uri;
                        if (!TextUtils.isEmpty(memberName)) {
                            name = memberName.toString();
                        }
                        appendAtSpan(name, uri);
                    }
                }));

    }

    /**
     * @param uri
     * @param name
     */
    public void onAtGroupMember(String uri, String name) {
        appendAtSpan(name, uri);
    }

    private void appendAtSpan(String name, String uri) {
        String sl = mEtText.getText().toString();
        int postion = mAtTextPostion;
        if (postion + 1 > sl.length()) {
            return;
        }

        Editable sp = mEtText.getText();
        String insertText = name + " ";
        int maxLength = getContext().getResources().getInteger(R.integer.im_max_chat_input_length);
        if ((postion + insertText.length()) > maxLength) {
            ToastUtils.display(getContext(), R.string.im_chat_content_too_long);
            return;
        }

        sp.insert(postion + 1, insertText);
        AtSpan atSpan = new AtSpan(uri);
        sp.setSpan(atSpan, postion, insertText.length() + postion,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mEtText.setText(sp);
        mEtText.setSelection(postion + 1 + insertText.length());
    }

    /**
     * Quick replies are offered for group conversations and for conversations whose chatter URI
     * maps to MessageEntity.PERSON. A null conversation returns false.
     */
    public boolean isQuickReplyEnable(IConversation conversation) {
        if (conversation == null) {
            return false;
        }

        boolean isGroup = ConversationUtils.isGroupConversation(conversation);
        MessageEntity type = MessageEntity.getType(conversation.getChatterURI());
        if ((type == MessageEntity.PERSON) || isGroup) {
            return true;
        }

        return false;
    }

    public void setPause(boolean isPause) {
        this.isPause = isPause;
    }

    /**
     * Supplies views owned by the screen; the other argument is not stored. It must run before
     * onStart or the click handlers, which use the recycler and preview. A stored keyboard height
     * sizes the menu, raised to the minimum: a stored 300 with a minimum of 400 gives 400.
     */
    public void initDepView(ListView listView, RecyclerView recyclerView, ResizeRelativeLayout rootView, EffectInputPreview effectView) {
        mRecyclerView = recyclerView;
        mEffectPreviewView = effectView;
        mBottomMinHeight = getResources().getDimensionPixelSize(R.dimen.im_chat_bottom_min_height);

        setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        int keyBoardHeight = Remember.getInt(KEYBOARD_HEIGHT, 0);
        if (keyBoardHeight > 0) {
            if (keyBoardHeight < mBottomMinHeight) {
                keyBoardHeight = mBottomMinHeight;
            }
            ViewGroup.LayoutParams params = llMenu.getLayoutParams();
            params.height = keyBoardHeight;
            llMenu.requestLayout();
        }
    }

    /**
     * A positive height is persisted and sizes the menu. A height of 0 (keyboard closed) restores
     * the split screen, unless a panel is about to replace the keyboard.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int oldHeight) {
        mCurrentKeyboardHeight = height;
        if (isPause) {
            return;
        }

        if (height > 0) {
            Remember.putInt(KEYBOARD_HEIGHT, height);
            updateMenuOnKeyboardHeightChange(height);
        }

        if ((height == 0) && !mWillShowMenu) {
            showSplitScreen();
        }
    }

    /**
     * Scrolls to the newest item only while the field is focusable, meaning keyboard input is
     * active. The menu is resized only when its height differs. A height below the minimum is
     * raised to it and does not count as a change. A real change also folds a visible menu behind
     * the keyboard.
     */
    private void updateMenuOnKeyboardHeightChange(int height) {
        //列表中显示最后一条
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null && getEditText().isFocusable()) {
            mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }

        boolean changed = false;
        ViewGroup.LayoutParams params = llMenu.getLayoutParams();
        if (params.height != height) {
            int keyBoardHeight = height;
            if (height < mBottomMinHeight) {
                keyBoardHeight = mBottomMinHeight;
            } else {
                changed = true;
            }

            params.height = keyBoardHeight;
            llMenu.requestLayout();

            if (changed) {
                setMenuForKeyboardShow();
            }

            requestLayout();
        }
    }

    /**
     * Keeps a visible menu up for 200 ms in pan mode while the keyboard rises over it. Then it
     * hides the menu (unless the activity is finishing) and restores resize mode, so the window is
     * not resized during the swap.
     */
    private void setMenuForKeyboardShow() {
        if (llMenu.getVisibility() == VISIBLE) {
            setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            llMenu.setVisibility(VISIBLE);
            llMenu.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activityIsFinish()) {
                        llMenu.setVisibility(GONE);
                    }
                    setSoftMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            }, 200);
        }
    }

    /**
     * Inside an embedded activity the parent's window is the one whose soft-input mode applies, so
     * that window is used.
     */
    private void setSoftMode(int SoftMode) {
        Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
        Activity realActivity = activity.getParent() == null ? activity : activity.getParent();
        realActivity.getWindow().setSoftInputMode(SoftMode);
    }

    @Override
    public void onSplitSizeChange(int keyBoardHeight, int oldHeight) {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null) {
            mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Runs at most one deferred tap per hide, because the code is reset to -1 afterwards. Other
     * states leave the code untouched.
     */
    @Override
    public void onStateChange(ScreenState state) {
        if (state == ScreenState.BOTTOM_HIDDEN) {
            switch (mSplitHideAction) {
                case SPLIT_HIDE_ACTION_EDIT_TOUCH:
                    performEditClick();
                    break;
                case SPLIT_HIDE_ACTION_MENU_SHOW:
                    doMenuVisibleAnimator();
                    break;
                case SPLIT_HIDE_ACTION_EMOTION_CLICKED:
                    performEmotionClick();
                    break;
                case SPLIT_HIDE_ACTION_MORE_CLICKED:
                    performMoreClick();
                    break;
            }
            mSplitHideAction = -1;
        }
    }

    public IChatItemHeadLongClick getChatItemHeadLongClick() {
        return mIChatItemHeadLongClick;
    }

    /**
     * Encodes @-spans into the draft form that setConversation decodes. Whitespace-only text
     * yields null.
     */
    public Spanned getDraft() {
        if (mEtText != null) {
            Editable editable = mEtText.getText();
            Spanned sp = MessageUtils.encodeAtSpannable(editable);
            if (TextUtils.isEmpty(sp.toString().trim())) {
                sp = null;
            }
            return sp;
        }
        return null;
    }

    /**
     * Empty text is ignored. Otherwise the field gets the text with the cursor at its end, and the
     * flag makes the watcher skip @ detection for this change.
     */
    private void addTextToEt(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        mEtTextChageFromInit = true;
        mEtText.setText(text);
        mEtText.requestFocus();
        mEtText.setSelection(text.length());
    }

    /**
     * A JSON audio description becomes a prebuilt audio message: from the local file when its path
     * exists, otherwise from its md5 with amr as the default MIME. Malformed JSON leaves no
     * prebuilt message. Non-empty text is used only when no audio is given. The popup then shows a
     * copy of the replies and cannot be edited.
     */
    public void showPopQuickForSendFlower(String[] replies, String audio, String txt) {
        if (!initPopQuickReply()) {
            return;
        }
        mQuickReplyMsg = null;
        if (!TextUtils.isEmpty(audio)) {
            try {
                JSONObject json = new JSONObject(audio);
                MessageAudioInfo audioInfo = new MessageAudioInfo();
                audioInfo.md5 = json.optString("md5");
                audioInfo.duration = json.optInt("duration", 0);
                audioInfo.size = json.optLong("size", 0);
                audioInfo.dentryId = json.optString("dentryId");
                audioInfo.path = json.optString("path");
                audioInfo.name = "";
                audioInfo.mime = json.optString("mime");
                if (TextUtils.isEmpty(audioInfo.mime)) {
                    audioInfo.mime = "amr";
                }

                if (!TextUtils.isEmpty(audioInfo.path) && new File(audioInfo.path).exists()) {
                    mQuickReplyMsg = MessageFactory.createAudioMessage(audioInfo.path)
                            .setIsBurn(mIsBurn)
                            .create();
                }

                if (mQuickReplyMsg == null) {
                    mQuickReplyMsg = MessageFactory.createAudioMessageByMd5(audioInfo)
                            .create();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(txt)) {
            mQuickReplyMsg = MessageFactory.createTextMessage(txt)
                    .setIsBurn(mIsBurn)
                    .create();
        }

        mReplies = replies != null ? replies.clone() : null;
        popQuickReply.setAllowEdit(false);
        popQuickReply.setQuickReply(mReplies);
        showQuickReplay();
    }

    /**
     * Does nothing when the chat page does not support quick replies. Replies are loaded on the IO
     * scheduler and shown next to the more button over the message list, replacing any earlier
     * load.
     */
    private void doShowQuickReply() {
        if (!CompPage_Chat.isSupportQuickReply()) {
            return;
        }

        if (mShowQuickReplySub != null) {
            mShowQuickReplySub.unsubscribe();
        }

        mShowQuickReplySub = QuickReplyManager.INSTANCE
                .getQuickReplies()
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<QuickReply>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<QuickReply> list) {
                        popQuickReply.show(btnMore, mRecyclerView, list);
                    }
                });
    }

    /**
     * Posted on the message list so that the popup opens after pending layout has finished.
     */
    private void showQuickReplay() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                doShowQuickReply();
            }
        });
    }

    /**
     * The host activity can choose the emotion type; otherwise the burn flag picks between the two
     * fixed values.
     */
    private int getEmotionType() {
        Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
        if (activity instanceof IEmotionType) {
            IEmotionType emotionType = (IEmotionType) activity;
            return emotionType.getEmotionType();
        }

        return mIsBurn ? 6 : 14;
    }

    public void setTextChangeCallback(Action0 action) {
        mTextChangeCallback = action;
    }

    /**
     * Disables the effect icon while the text is over the limit and re-enables it once the text is
     * back within it. Each branch returns early when the icon already has the right state, so the
     * drawable is reset only on transitions.
     */
    private TextWatcher mEffectTextValidWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mIvEffectChoose == null) {
                return;
            }

            if (isEffectTextLengthOutLimit(s)) {
                if (mIvEffectChoose.isEnabled() == false) {
                    return;
                }

                Drawable d = getChatEffectText();
                mIvEffectChoose.setImageDrawable(d);
                mIvEffectChoose.setEnabled(false);
            } else {
                if (mIvEffectChoose.isEnabled() == true) {
                    return;
                }

                Drawable d = getChatEffectText();
                mIvEffectChoose.setImageDrawable(d);
                mIvEffectChoose.setEnabled(true);
            }
        }
    };

    /**
     * 闪聊文本长度是否超过限制
     */
    private boolean isEffectTextLengthOutLimit(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }

        int length = CommonUtils.checkTextLength(s);
        return length > MAX_SHANLIAO_LIMIT;
    }

    public void setChatThemeType(ChatThemeType chatThemeType) {
        mChatThemeType = chatThemeType;
    }

    /**
     * Below API 28 it sets the field editor's cursor drawables by reflection, using the same
     * drawable for both entries. A missing field or a reflection failure leaves the default
     * cursor.
     */
    public void refreshCursorDrawable(Drawable drawable) {
        if (null == drawable) {
            return;
        }

        // API 28 及以上不再通过反射设置光标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return;
        }

        try {
            Field editor = ReflectionUtils.getDeclaredField(mEtText, "mEditor");
            if (null == editor) {
                return;
            }

            editor.setAccessible(true);
            final Object editorObj = editor.get(mEtText);

            ReflectionUtils.setFieldValue(editorObj, "mCursorDrawable", new Drawable[]{drawable, drawable});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The returned action stores the capture uri, which onSaveInstanceState keeps and
     * getCameraFile reads.
     */
    public Action1<Uri> getCameraAction() {
        return new Action1<Uri>() {
            @Override
            public void call(Uri uri) {
                mImageUri = uri;
            }
        };
    }

    /**
     * Allows one shake every ten seconds. For example, with the last shake at 100000 ms, a call at
     * 105000 only shows a toast and one at 111000 sends. The absolute difference also treats a
     * clock moved backwards as elapsed time.
     */
    public Action0 getShakeAction() {
        return new Action0() {
            @Override
            public void call() {
                if (mLastShakeTime == 0) {
                    sendShakeMessage();
                } else {
                    long diff = Math.abs(System.currentTimeMillis() - mLastShakeTime);
                    if (diff < SHAKE_DURATION) {
                        ToastUtils.display(getContext(), R.string.im_chat_attach_shake_invalid);
                    } else {
                        sendShakeMessage();
                    }
                }
            }
        };
    }

    public EditText getEditText() {
        return mEtText;
    }

    /**
     * For RANDOM it asks an effect chooser for a random effect, using a temporary chooser on the
     * application context when none has been inflated yet. Any other choice returns its own value.
     */
    private int getPreviewEffectType() {
        int value = 0;
        EffectChooseView effectChooseView = mEffectChooseView;
        if (mEffectTypeChosen == EffectType.RANDOM) {
            if (effectChooseView == null) {
                effectChooseView = new EffectChooseView(getContext().getApplicationContext());
            }

            value = effectChooseView.getRandom();
        } else {
            value = mEffectTypeChosen.getValue();
        }

        return value;
    }

    /**
     * Updates the chosen and preview effects in memory at once and writes the preference on a
     * separate thread.
     */
    private void saveEffectChosen(final int value) {
        mEffectTypeChosen = EffectType.getType(value);
        mEffectTypePreview = EffectType.getType(getPreviewEffectType());
        new Thread(new Runnable() {
            @Override
            public void run() {
                IMSharedPreferenceUtils.saveInt(SHANLIAO_DEFAULT_MODE, value);
            }
        }).start();
    }

    /**
     * Plays the preview effect on the field's current text, which may be empty.
     */
    private void playTextEffect() {
        if (mEffectPreviewView == null) {
            return;
        }

        String text = null;
        if (mEtText != null && mEtText.getText() != null) {
            text = mEtText.getText().toString();
        }

        mEffectPreviewView.setVisibility(VISIBLE);

        mEffectPreviewView.setEffectView(mEffectTypePreview.getValue(), text);
    }

    /**
     * Focuses the field before asking ActivityUtil to show the keyboard for it in the host
     * activity.
     */
    private void showInputer() {
        Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
        mEtText.requestFocus();
        ActivityUtil.showSoftInput(activity, mEtText);
    }

    /**
     * Effects need all three: the chat page's flash-chat feature turned on, a conversation not in
     * burn mode, and a host activity implementing IEffectTextCallBack that reports effects
     * enabled.
     */
    private boolean isNeedTextEffect() {
        //闪聊功能未设置的情况下直接返回false
        if (! CompPage_Chat.isFlashChatEnable()) {
            return false;
        }

        //"阅后即焚"模式下也不显示
        if (mIsBurn) {
            return false;
        }

        Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
        if (activity instanceof IEffectTextCallBack == false) {
            return false;
        }

        IEffectTextCallBack callBack = (IEffectTextCallBack)activity;
        return callBack.isEffectTextEnable();
    }

    /**
     * 获取是否正在录音
     * @return
     */
    public boolean isRecording() {
        return mIsRecording;
    }
}
