/*
 * Runs a one-to-one chat screen on top of the shared chat fragment. A P2P presenter drives the
 * title, subtitle, detail menu, quick-phone item and send-flower button through the IView
 * callbacks this class implements. initPresenter stores one presenter in both mP2PPresenter and
 * mChatPresenter. initActivityEvent feeds each conversation-id map the presenter needs from the
 * conversation's stream. A ten-second idle timer is restarted on create and on each dispatched
 * touch; when it fires, the red-envelope and flower buttons slide up and hide, and the next touch
 * shows them again. onDestroy releases both subscriptions.
 */
package com.nd.module_im.im.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.IP2pChatFragmentLifeCycle;
import com.nd.android.sdp.im_plugin_sdk.chatIntimacy.IChatIntimacyFunction;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.im.presenter.IChatFragment_P2PPresenter;
import com.nd.module_im.im.presenter.impl.ChatFragment_P2PPresenter;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.pluginWrapper.PluginWrapper;
import com.nd.sdp.android.common.lazyloader.manifest.ManifestSetLoader;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChatFragment_P2P extends CommonChatFragment implements IChatFragment_P2PPresenter.IView {
    /**
     * Value returned by getChatType for this fragment.
     */
    public static final int CHAT_TYPE_PERSON = 1;
    protected IChatFragment_P2PPresenter mP2PPresenter;
    /**
     * Set only when the conversation is a P2P conversation, so it can still be null when onDestroy
     * checks it.
     */
    private Subscription mGetConvIdSub;
    private ImageView mChatLevelIcon;
    private LinearLayout mLlUserInfoContainer;
    /**
     * Subtitle visibility saved when multi-check opens. cancelMultiCheckView restores it to the
     * subtitle, the level icon and the user info container alike.
     */
    private int mSubTitleVisibility;
    /**
     * One-shot ten-second timer; startTimer subscribes to it again on every call, so it must be
     * assigned before the first startTimer.
     */
    protected Observable mActivateTimer;
    /**
     * Holds only the newest countdown, because startTimer cancels the previous one before
     * subscribing.
     */
    protected Subscription mActivateSubscription;
    private MenuItem mDetailMenu;
    /**
     * Kept so onCheckQuickPhoneResult can add the phone item after the presenter answers; it is
     * null until onCreateOptionsMenu runs.
     */
    private Menu mMenu;
    private MenuItem mCallMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before startTimer on the next line, which would otherwise subscribe to a null
        // observable.
        mActivateTimer = Observable.timer(10L, TimeUnit.SECONDS);
        startTimer();
    }

    @Override
    protected void loadLifeCycles() {
        // Lifecycle hooks come from two sources into one collection: the manifest set under this
        // key, then any IP2pChatFragmentLifeCycle services appended after it.
        mLifeCycles = ManifestSetLoader.create(this.getActivity(), "im_lifecycle_chat_p2p", IFragmentLifeCycle
                .class).load();
        mLifeCycles.addAll(ServiceLoaderUtils.getFromServiceLoader(IP2pChatFragmentLifeCycle.class));
    }

    @Override
    protected void initView() {
        super.initView();
        if (IMComConfig.isActRedenvelope()) {
            mTvRedEnvelope.setVisibility(View.VISIBLE);
        }
        initChatLevelIcon();
    }

    private void initChatLevelIcon() {
        mChatLevelIcon = (ImageView) findViewById(R.id.chatLevelIcon);
        IChatIntimacyFunction function = PluginWrapper.getChatIntimacyFunction();
        // The click handler is attached only when the intimacy plugin is present, but the icon is
        // made visible either way.
        if (function != null) {
            mChatLevelIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.handleUrlEventCMPAndHttp(getContext(),
                            function.getChatIntimacySetting());
                }
            });
        }
        mLlUserInfoContainer = (LinearLayout) findViewById(R.id.ll_user_info_container);
        mChatLevelIcon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initPresenter() {
        // The same object goes into mChatPresenter too, so base-class calls and P2P-specific calls
        // share one presenter state.
        mP2PPresenter = new ChatFragment_P2PPresenter();
        mP2PPresenter.onViewAttached(this);
        mChatPresenter = mP2PPresenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read after the base view setup so the subtitle view comes from the fully created view.
        mTvSubTitle = getSubTitle();
    }

    @Override
    protected void initActivityEvent() {
        super.initActivityEvent();

        IConversation conversation = mP2PPresenter.getConversation();
        // Other conversation types expose no id stream, so nothing is subscribed for them.
        if (conversation instanceof IConversation_P2P) {
            // Maps are delivered on the main thread before reaching the presenter; errors are only
            // printed and end the stream.
            mGetConvIdSub = ((IConversation_P2P) conversation).getConvIdObs()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Map<String,String>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(Map<String, String> stringStringMap) {
                    mP2PPresenter.doOnReceiveBroadcast(stringStringMap);
                }
            });
        }

        mTvRedEnvelope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mP2PPresenter.goRedEvenlope();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGetConvIdSub != null) {
            mGetConvIdSub.unsubscribe();
        }
        if (mActivateSubscription != null) {
            mActivateSubscription.unsubscribe();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        mMenu = menu;
        // The detail item is stored so refreshDetailMenu can toggle it. checkQuickPhone answers
        // through onCheckQuickPhoneResult, which needs mMenu set just above.
        mDetailMenu = menu.findItem(R.id.chat_menu_detail);
        refreshDetailMenu();
        mP2PPresenter.checkQuickPhone();
    }

    @Override
    public void initSendFlowerView(View flowerView) {
        // A null view hides the container. Otherwise the view is added and the flag makes the idle
        // animation include this button.
        if (flowerView == null) {
            mBtnSendFlower.setVisibility(View.GONE);
        } else {
            mBtnSendFlower.addView(flowerView);
            mShowRightTopSendFlowerBtn = true;
            mBtnSendFlower.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MenuItem getDetailMenu() {
        return mDetailMenu;
    }

    @Override
    public void refreshDetailMenu() {
        // Before the options menu exists there is no item to toggle.
        if (mDetailMenu == null) {
            return;
        }
        // The item is visible only with a conversation whose server conversation id is non-empty.
        // The cast expects a P2P conversation.
        if (mP2PPresenter.getConversation() != null
                && !TextUtils.isEmpty(((IConversation_P2P) mP2PPresenter.getConversation()).getServerConversationId())) {
            mDetailMenu.setVisible(true);
        } else {
            mDetailMenu.setVisible(false);
        }
    }

    @Override
    public TextView getTvSubTitle() {
        return mTvSubTitle;
    }

    @Override
    public boolean isFragmentAdded() {
        return isAdded();
    }

    @Override
    public int getChatType() {
        return CHAT_TYPE_PERSON;
    }

    @Override
    public void changeTypingStatus(final boolean showTyping) {
        final Activity activity = getActivity();
        // No activity, a detached fragment or an active multi-check selection all leave the title
        // unchanged.
        if (null == activity) {
            return;
        }

        if (isDetached()) {
            return;
        }

        if (mAdapter != null && mAdapter.getMultiCheck()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again because the fragment can detach between posting the runnable and
                // running it.
                if (isDetached()) {
                    return;
                }

                // Exceptions from the presenter or the title update are printed and not rethrown
                // from the UI-thread runnable.
                try {
                    mP2PPresenter.notifyOnlineStatus();
                    if (showTyping) {
                        mTvTitle.setText(getString(R.string.im_chat_sender_writing));
                    } else {
                        mTvTitle.setText(mP2PPresenter.getChatNameString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public RelativeLayout getBtnSendFlower() {
        return mBtnSendFlower;
    }

    @Override
    public LinearLayout getUserInfoContainer() {
        return mLlUserInfoContainer;
    }

    @Override
    public void onCheckQuickPhoneResult(final String phoneNumber) {
        // A null or empty number adds no call item.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        // Each non-empty result adds another item with group, id and order 0 to the stored menu.
        mCallMenu = mMenu.add(0, 0, 0, R.string
                .im_chat_quick_phone);
        // A skin drawable is preferred; when the skin returns null, the theme resource id is used
        // directly.
        int res = ThemeUtils.getAttrResourceId(getActivity(), R.attr.im_chat_top_icon_phone);
        Drawable drawable = ChatPartialSkinUtils.getDrawable(getActivity(), res);
        if (drawable != null) {
            mCallMenu.setIcon(drawable);
        } else {
            mCallMenu.setIcon(res);
        }
        mCallMenu.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        mCallMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                CommonUtils.callPhoneNumber(getContext(), phoneNumber);
                // Returning false reports the click as not consumed after the call is started.
                return false;
            }
        });
    }

    @Override
    public ImageView getChatLevelIcon() {
        return mChatLevelIcon;
    }

    @Override
    public int getGotoDetailIconRes() {
        return ThemeUtils.getAttrResourceId(getContext(), R.attr.im_chat_menu_detail);
    }

    @Override
    public void setMultiCheckOpenView() {
        super.setMultiCheckOpenView();
        // Saved for cancelMultiCheckView to restore later.
        mSubTitleVisibility = mTvSubTitle.getVisibility();
        mTvSubTitle.setVisibility(View.GONE);
    }

    @Override
    public boolean isEffectTextEnable() {
        return true;
    }

    @Override
    public boolean cancelMultiCheckView() {
        // Restores only while the adapter is still in multi-check mode. All three views get the
        // subtitle's saved visibility.
        if (mAdapter != null && mAdapter.getMultiCheck()) {
            mTvSubTitle.setVisibility(mSubTitleVisibility);
            mChatLevelIcon.setVisibility(mSubTitleVisibility);
            mLlUserInfoContainer.setVisibility(mSubTitleVisibility);
        }
        return super.cancelMultiCheckView();
    }

    @Override
    public void openMultiCheckView() {
        super.openMultiCheckView();
        // Unlike setMultiCheckOpenView, this also hides the level icon and the user info
        // container.
        mSubTitleVisibility = mTvSubTitle.getVisibility();
        mTvSubTitle.setVisibility(View.GONE);
        mChatLevelIcon.setVisibility(View.GONE);
        mLlUserInfoContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each event restarts the idle countdown before the base class handles it.
        activate();
        return super.dispatchTouchEvent(ev);
    }

    protected void activate() {
        startTimer();
    }

    protected void startTimer() {
        // Cancelling first means only the last touch counts. With touches at 0 s and 7 s, the
        // buttons hide at 17 s.
        if (mActivateSubscription != null) {
            mActivateSubscription.unsubscribe();
        }
        mActivateSubscription = mActivateTimer.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onInactivate();
            }
        });
        // Runs at once on every restart, so a touch stops any slide and shows the buttons again.
        onActivate();
    }

    protected void onActivate() {
        animationStop();
        Log.d("animation", "close");
    }

    protected void onInactivate() {
        Log.d("animation", "show");
        animationStart();
    }

    protected void animationStart() {
        // Both animations move the view from 0 to -1.0 of its own height on the Y axis over 1000
        // ms, then mark it GONE when they end.
        if (IMComConfig.isActRedenvelope() && mTvRedEnvelope != null) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
            animation.setDuration(1000);
            mTvRedEnvelope.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mTvRedEnvelope.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        if (mShowRightTopSendFlowerBtn) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation
                    .RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
            animation.setDuration(1000);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mBtnSendFlower.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mBtnSendFlower.startAnimation(animation);
        }
    }

    protected void animationStop() {
        // Reverses animationStart under the same conditions: visible again, with any running
        // animation cleared.
        if (mShowRightTopSendFlowerBtn) {
            mBtnSendFlower.setVisibility(View.VISIBLE);
            mBtnSendFlower.clearAnimation();
        }

        if (IMComConfig.isActRedenvelope() && mTvRedEnvelope != null) {
            mTvRedEnvelope.setVisibility(View.VISIBLE);
            mTvRedEnvelope.clearAnimation();
        }
    }

    @Override
    public String getConversationId() {
        IConversation conversation = mChatPresenter.getConversation();
        // Without a conversation an empty string is returned, not null.
        if (conversation == null) {
            return "";
        }
        return conversation.getConversationId();
    }

    @Override
    public boolean scrollTo(ISDPMessage message, RecyclerView.OnScrollListener... listeners) {
        if (message == null) {
            return false;
        }
        List<ISDPMessage> sdpMessages = mChatPresenter.getSdpMessages();
        // indexOf gives -1 when the message is absent; an empty list skips the search.
        int index = sdpMessages.isEmpty() ? -1 : sdpMessages.indexOf(message);
        if (index >= 0) {

            // Layout positions of the first and last laid-out children.
            int firstVisibleItem = mRvMessages.getChildLayoutPosition(mRvMessages.getChildAt(0));
            int lastVisibleItem = mRvMessages.getChildLayoutPosition(mRvMessages.getChildAt(mRvMessages.getChildCount() - 1));
            // With a single visible child sitting right after the target, no scroll happens. For
            // example, index 4 with one visible child at position 5 returns false.
            if (firstVisibleItem == lastVisibleItem && index + 1 == lastVisibleItem) {
                return false;
            }

            // Listeners are registered only when a scroll will happen. Nothing here removes them.
            if (listeners != null && listeners.length > 0) {
                for (RecyclerView.OnScrollListener listener : listeners) {
                    mRvMessages.addOnScrollListener(listener);
                }
            }

            // The target position is one past the message's list index, so index 4 scrolls to
            // position 5.
            mRvMessages.smoothScrollToPosition(index + 1);
            return true;
        }
        return false;
    }
}
