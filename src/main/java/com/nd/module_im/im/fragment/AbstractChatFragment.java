/*
 * Base fragment for the chat history screen: it inflates the history layout, titles the toolbar,
 * builds the search menu and passes other menu events to the first IBaseHistoryChatLifeCycle found
 * through the service loader. onActivityCreated runs, in order, the lifecycle lookup, view setup,
 * gesture manager creation, then the audio helper and intent extras. Touches the host forwards to
 * dispatchTouchEvent feed a MotionEventManager subclass: a double tap enters zoom mode, pinching
 * steps the stored font level, and lifting the finger ends zoom. Audio and font changes redraw the
 * adapter, and onFinish relaunches the app's launch activity when the font style differs from the
 * one recorded at creation.
 */
package com.nd.module_im.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.im.extend.interfaces.IBaseHistoryChatLifeCycle;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.common.fragment.BaseIMFragment;
import com.nd.module_im.common.helper.AudioPlayInfo;
import com.nd.module_im.common.helper.MultiAudioPlayerHelper;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.activity.ChatHistoryMsgSearchActivity;
import com.nd.module_im.im.adapter.MessageHistoryAdapter;
import com.nd.module_im.im.util.Font2StringUtil;
import com.nd.module_im.im.util.MotionEventManager;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.im.widget.chat_listitem.ChatItemView_Audio;
import com.nd.module_im.im.widget.chat_listitem.ITranslationNotifier;
import com.nd.sdp.android.common.res.FontPref;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 聊天基类
 */
public abstract class AbstractChatFragment extends BaseIMFragment implements ChatItemView_Audio.OnAudioClick, MultiAudioPlayerHelper.PlayListener, ITranslationNotifier {

    protected static final String KEY_MSG = "msg";//消息键

    protected RecyclerView mListView;
    protected LinearLayoutManager mlistManager;
    /**
     * Assigned by subclasses; most methods here null-check it, but the audio helper's getMsgs
     * callback calls it directly.
     */
    protected MessageHistoryAdapter adapter;
    protected Toolbar mToolbar;
    protected String mConversationId;
    protected IConversation mConversation;
    /**
     * First implementation found by the service loader, or null when none is registered, in which
     * case the menu callbacks skip it.
     */
    protected IBaseHistoryChatLifeCycle baseChatFragmentLifeCycle;
    protected MultiAudioPlayerHelper mMultiAudioPlayerHelper;
    protected MenuItem mSearchItem;

    private ChatMotionEventManager chatMotionEventManager;
    /**
     * True from a double tap until the finger lifts; while true and the list has focus,
     * dispatchTouchEvent reports events as consumed.
     */
    protected boolean isOnZoom = false;
    protected boolean mIsShowSearch = true;
    /**
     * Pinch scale at which the font level last changed; reset to 1.0 on each double tap and used
     * as the baseline in handleOnZoom.
     */
    private float lastScale;
    /**
     * Font style captured in onActivityCreated, before any pinch can change it, so onFinish can
     * tell whether the user changed it.
     */
    private int oldFontStyleRes;

    /**
     * 聊天ui接口
     */
    public interface ChatUIInterface {
        /**
         * The host activity must implement this; initView casts getActivity() to it and would
         * throw ClassCastException otherwise.
         */
        void setToolbar(Toolbar toolbar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.im_chat_activity_chat_history, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        oldFontStyleRes = FontPref.getFontStyle();
        initChatFragmentLifeCycle();
        initView();
        initEvent();
        initOtherParams(savedInstanceState);
    }

    /**
     * 初始化聊天生命周期控件
     */
    protected void initChatFragmentLifeCycle() {
        // Only the first registered implementation is kept; an empty or null list leaves the field
        // null.
        List<IBaseHistoryChatLifeCycle> IBaseChatFragmentLifeCycleList =
                ServiceLoaderUtils.getFromServiceLoader(IBaseHistoryChatLifeCycle.class);
        if (!ListUtils.isEmpty(IBaseChatFragmentLifeCycleList)) {
            baseChatFragmentLifeCycle = IBaseChatFragmentLifeCycleList.get(0);
        }

    }

    /**
     * 初始化view.
     */
    protected void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.im_chat_view_history_msg);
        ((ChatUIInterface) getActivity()).setToolbar(mToolbar);
    }

    protected void setTitleText(String title) {
        // Any failure, such as mToolbar still being null before initView, is swallowed and the
        // title is left as it was.
        try {
            mToolbar.setTitle(title);
        } catch (Throwable throwable) {
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.im_chat_hisroty_msg_menu, menu);
        mSearchItem = menu.findItem(R.id.chat_menu_search);
        // The extra read in initOtherParams can ask for the item, but a missing cloud search
        // capability below hides it regardless.
        mSearchItem.setVisible(mIsShowSearch);
        ThemeUtils.setMenuIconFromSkin(mSearchItem, R.drawable.general_top_icon_search_android);
        if (!CompPage_Chat.isSupportCloudMsgSearch()) {
            mSearchItem.setVisible(false);
        }
        if (baseChatFragmentLifeCycle != null) {
            baseChatFragmentLifeCycle.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.chat_menu_search) {
            // Opens search for this conversation with request code 0x1003 and returns true;
            // lifecycle listeners only see other items, and for those super's result is returned
            // whatever the listener does.
            ChatHistoryMsgSearchActivity.start(getActivity(), mConversationId, 0x1003);
            return true;
        } else {
            if (baseChatFragmentLifeCycle != null) {
                baseChatFragmentLifeCycle.onOptionsItemSelected(item);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化参数
     *
     * @param savedInstanceState 保存的状态
     */
    protected void initOtherParams(Bundle savedInstanceState) {
        // The helper asks the adapter for its message list through this callback each time it
        // needs it, so it sees the adapter's current messages.
        mMultiAudioPlayerHelper = new MultiAudioPlayerHelper(getContext(), new MultiAudioPlayerHelper.IMsgContainer() {
            @Override
            public List<ISDPMessage> getMsgs() {
                return adapter.getMsgs();
            }
        });
        mMultiAudioPlayerHelper.setPlayListener(this);

        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            // Defaults to showing search when the SHOW_SEARCH extra is absent.
            mIsShowSearch = extras.getBoolean("SHOW_SEARCH", true);
        }
    }


    protected void initEvent() {
        // 消息手势监听器
        chatMotionEventManager = new ChatMotionEventManager();
    }

    /**
     * Fragments do not get this call from the framework, so the host activity must forward events;
     * it returns true only while zooming with a focused list, otherwise false.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Gestures are only tracked while the list holds focus.
            if (mListView.isFocused() && chatMotionEventManager != null) {
                chatMotionEventManager.onTouched(ev);
                if (isOnZoom) {
                    return true;
                }
            }

            // Raw screen coordinates are compared with the list's global visible rect, so the down
            // and up hooks fire only for touches inside the list.
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();

            Rect viewRect = new Rect();

            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mListView.getGlobalVisibleRect(viewRect);
                if (viewRect.contains(x, y)) {
                    onTouchDown(viewRect, x, y);
                }
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                mListView.getGlobalVisibleRect(viewRect);
                if (viewRect.contains(x, y)) {
                    onTouchUp(viewRect, x, y);
                }
            }
        } catch (Exception e) {
            // Any exception, for example when mListView has not been assigned yet, is printed and
            // the event is reported as not consumed.
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The conversation ID is saved only when it is non-empty.
        if (!TextUtils.isEmpty(mConversationId)) {
            outState.putString("CONVERSATION_ID", mConversationId);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 手指在列表区域内按下
     *
     * @param viewRect mListView
     * @param rawX     原始x
     * @param rawY     原始y
     */
    protected void onTouchDown(Rect viewRect, int rawX, int rawY) {

    }

    /**
     * 触摸手指升起
     *
     * @param viewRect mListView
     * @param rawX     原始x
     * @param rawY     原始y
     */
    protected void onTouchUp(Rect viewRect, int rawX, int rawY) {

    }

    /**
     * If the font style changed on this screen, the launch activity is started with
     * FLAG_ACTIVITY_CLEAR_TOP; super.onDestroyView is then called directly.
     */
    public void onFinish() {
        if (oldFontStyleRes != FontPref.getFontStyle()) {
            Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launchIntent);
        }
        super.onDestroyView();
    }

    /**
     * Maps MotionEventManager callbacks onto this fragment's zoom state and font level handling.
     */
    private class ChatMotionEventManager extends MotionEventManager {

        /**
         * 处理双指放大缩小.
         *
         * @param currentScale  当前多点缩放.也就是第二触点对应放大倍数.
         * @param previousScale 上一次多点缩放.
         * @return 是否消耗该事件.
         */
        @Override
        protected boolean onZoom(float currentScale, float previousScale) {
            return handleOnZoom(currentScale);
        }

        /**
         * 处理双击屏幕.
         *
         * @return 是否消耗该事件.
         */
        @Override
        protected boolean onDoubleTouchTown() {
            handleOnDoubleTouchTown();
            // Double taps are never reported as consumed.
            return false;
        }

        /**
         * 处理双击时抬起事件.
         *
         * @param x 第一触点x坐标
         * @param y 第一触点y坐标
         * @return 是否消耗该事件.
         */
        @Override
        protected boolean onUp(final float x, final float y) {
            handleOnUp();
            // Zoom mode is cleared before the base class handles the lift.
            return super.onUp(x, y);
        }
    }

    private void handleOnUp() {
        isOnZoom = false;
        if (adapter != null) {
            adapter.setIsOnZoom(isOnZoom);
        }
    }

    /**
     * 处理缩放事件
     *
     * @param scale 缩放级别
     * @return 字体级别未改变时返回true
     */
    private boolean handleOnZoom(float scale) {
        // Example: after a double tap lastScale is 1.0; a pinch to 1.6 gives 0.6, above 0.5, so
        // the level rises by one and lastScale becomes 1.6, and a further step needs a scale above
        // 2.1; changes between -0.5 and 0.5 leave the level alone.
        float changeScale = scale - lastScale;
        int currentFontStyle = FontPref.getFontStyleLevel();
        int maxFontSlle = FontPref.getMaxFontStyleLevel();
        int minFontStyle = FontPref.getMinFontStyleLevel();
        int fontChangeLevel = 0;
        if (changeScale > 0.5) {
            fontChangeLevel = 1;
        } else if (changeScale < -0.5) {
            fontChangeLevel = -1;
        }
        // When the level reads -1 nothing is changed and true is returned.
        if (currentFontStyle != -1) {
            currentFontStyle += fontChangeLevel;
            // The level is clamped to the min and max range; at a bound it equals the stored
            // level, so no toast is shown and true is returned.
            currentFontStyle = currentFontStyle > maxFontSlle ? maxFontSlle : currentFontStyle;
            currentFontStyle = currentFontStyle < minFontStyle ? minFontStyle : currentFontStyle;

            if (currentFontStyle != FontPref.getFontStyleLevel()) {
                FontPref.setFontStyleLevel(currentFontStyle);
                // The new style is applied to the activity theme before the list is redrawn, so
                // rebound items use it; a toast then names the new level.
                getActivity().getTheme().applyStyle(FontPref.getFontStyle(), true);
                notifyDataSetChanged();
                String fontLevelString = Font2StringUtil.fontToString(getResources(), currentFontStyle);
                ToastUtils.display(getActivity(), fontLevelString);
                // The baseline moves only on an actual step, so the next step is measured from the
                // scale that produced this one.
                lastScale = scale;
                return false;
            }
        }
        return true;
    }

    /**
     * 处理双击事件
     */
    private void handleOnDoubleTouchTown() {
        isOnZoom = true;
        // Starts each pinch from a baseline of 1.0.
        lastScale = 1.0f;
        if (mListView != null) {
            // Cancels any pending long press and queued input on the list so the double tap does
            // not also act on a list item.
            mListView.cancelLongPress();
            // cancelPendingInputEvents exists only from API 19.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mListView.cancelPendingInputEvents();
            }
        }
        if (adapter != null) {
            adapter.setIsOnZoom(isOnZoom);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped and released through the static helper, and the listener is cleared
        // so no callbacks reach this destroyed fragment.
        MultiAudioPlayerHelper.stopPlayAndRelease();
        if (mMultiAudioPlayerHelper != null) {
            mMultiAudioPlayerHelper.setPlayListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio never keeps playing while the fragment is paused.
        MultiAudioPlayerHelper.stopPlayAndRelease();
    }

    @Override
    public void onAudioClick(AudioPlayInfo audioPlayInfo) {
        // The check runs before stopPlay; clicking the playing item only stops it, while any other
        // item stops the current one and starts itself.
        boolean isSameAudioPlay = audioPlayInfo.equals(mMultiAudioPlayerHelper.getPlayingInfo());

        MultiAudioPlayerHelper.stopPlay();
        if (!isSameAudioPlay) {
            mMultiAudioPlayerHelper.play(getActivity(), audioPlayInfo);
        }

    }

    @Override
    public void onStartPlay() {
        // Each playback event redraws the whole list so item play states follow the helper.
        notifyDataSetChanged();
    }

    @Override
    public void onStopPlay() {
        notifyDataSetChanged();
    }

    @Override
    public void onCompletePlay() {
        notifyDataSetChanged();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Hides the soft keyboard as soon as the fragment attaches.
        ActivityUtil.hideSoftInput(getActivity());
    }

    /**
     * 返回会话内所有图片消息
     *
     * @return 图片消息list
     */
    public List<PictureKeyMessage> getMessagesWithPicture() {
        // Returns null, not an empty list, when there is no adapter or no message; otherwise
        // returns the picture key entries found, in adapter order, possibly none.
        List<ISDPMessage> messages = adapter == null ? null : adapter.getMsgs();
        if (messages == null || messages.isEmpty()) {
            return null;
        }
        List<PictureKeyMessage> pictureKeyMessages = new ArrayList<>();
        for (ISDPMessage isdpMessage : messages) {
            PictureKeyMessage keyMsg = PictureKeyTableOperator.getPictureKeyByMessage(isdpMessage);
            if (keyMsg != null) {
                pictureKeyMessages.add(keyMsg);
            }
        }
        return pictureKeyMessages;
    }

    protected void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public RecyclerView getRecyclerView() {
        return mListView;
    }

    /**
     * Empty hook for subclasses to handle the back key.
     */
    public void onBackPress() {

    }
}
