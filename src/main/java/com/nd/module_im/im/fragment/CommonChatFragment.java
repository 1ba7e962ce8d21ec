/*
 * Base chat screen that adds the bottom input area to the shared chat fragment and ties it to the
 * fragment lifecycle, the split-screen helper and activity results. initView inflates the
 * ChatBottomView, and later lifecycle callbacks forward save and restore, start, resume, pause and
 * back presses to it. onPause also saves its draft through the presenter. onActivityCreated
 * registers a screen-change listener and a recall listener with SplitScreenHelper, and onDestroy
 * removes both. Camera, picker, file and handwriting results reach onActivityResult and go to the
 * presenter, which must implement ICommonChatFragmentPresenter because mChatPresenter is cast to
 * it there.
 */
package com.nd.module_im.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.nd.android.sdp.common.photopicker.PreviewActivity;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.skin.log.Logger;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.im.bean.PhotoPickerData;
import com.nd.module_im.im.presenter.ICommonChatFragmentPresenter;
import com.nd.module_im.im.selectmsg.IMsgSelector;
import com.nd.module_im.im.util.SplitScreenHelper;
import com.nd.module_im.im.widget.chat_bottom.ChatBottomView;
import com.nd.sdp.android.im.split_screen.OnScreenChangeListener;
import com.nd.sdp.android.im.split_screen.ScreenState;
import com.nd.smartcan.accountclient.UCManager;

import java.io.File;
import java.util.List;

import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_Split;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Split;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 通用聊天界面
 */
public abstract class CommonChatFragment extends ChatFragment implements ICommonChatFragmentPresenter.IView {

    protected ChatBottomView mBottomView;// 聊天底部输入系统的view
    /**
     * Current user id, read in onActivityCreated before the split-screen restore is posted and
     * then used by it.
     */
    private long mUserId;
    /**
     * Key under which the screen-change listener is registered in onActivityCreated and
     * unregistered in onDestroy; both calls must pass the same value.
     */
    public static final String SPLIT_STORAGE = "SplitStorage";
    /**
     * Cached bottom content container, resolved lazily by getBottomContent.
     */
    private LinearLayout mLlBottomContent;

    /**
     * Kept so the exact instance added to SplitScreenHelper can be removed in onDestroy; it stays
     * null until onActivityCreated runs.
     */
    private Runnable mSplitRecalledListener;

    public CommonChatFragment() {
        super();
    }

    @Override
    protected void initView() {
        super.initView();

        // A ViewStub can be inflated only once, and most later methods use mBottomView without a
        // null check, so they rely on this having run.
        mBottomView = (ChatBottomView) ((ViewStub) findViewById(R.id.stub_chatBottomView)).inflate();
        // The host activity must implement ChatUIInterface, otherwise these casts throw
        // ClassCastException.
        mBottomView.setChatThemeType(((ChatUIInterface) getActivity()).getChatThemeType());
        mBottomView.setChatUIInterface((ChatUIInterface) getActivity());
        // Hands the bottom view the parent fragment's message list, root and effect preview views.
        mBottomView.initDepView(null, mRvMessages, mRoot, this.mEipEffectPreview);

        //消息多选模式下，不显示输入框相关的View
        if (getActivity() instanceof IMsgSelector) {
            mBottomView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initAdapter(List<ISDPMessage> sdpMessages, IConversation conversation) {
        super.initAdapter(sdpMessages, conversation);

        // The head long-click handler comes from the bottom view, so initView must have run before
        // the adapter is created.
        mAdapter.setChatItemHeadLongClick(mBottomView.getChatItemHeadLongClick());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores only on recreation; the bottom view wrote this state in onSaveInstanceState.
        if (savedInstanceState != null) {
            mBottomView.onRestoreInstanceState(savedInstanceState);
        }

        mUserId = UCManager.getInstance().getCurrentUserId();

        // Posted to run on a later pass of the main thread's queue, so the activity is checked
        // again there because it may be finishing by then.
        mBottomView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    FragmentActivity activity = getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        SplitScreenHelper.showIfHadStorage(activity, mUserId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        SplitScreenHelper.registerScreenChangeListener(getContext(), SPLIT_STORAGE, new OnScreenChangeListener() {
            @Override
            public void onStateChange(ScreenState screenState) {
                try {
                    // The listener can fire at any time, so a missing presenter or conversation
                    // means the state change is ignored.
                    if (mChatPresenter == null) {
                        return;
                    }
                    final IConversation conversation = mChatPresenter.getConversation();
                    if (conversation == null) {
                        return;
                    }

                    IConversationExt_Split splitExt = new ConversationExt_Split();
                    // Both bottom states count as the split pane being open; any other state is
                    // saved as closed and also clears the stored fragment info.
                    boolean showing = screenState == ScreenState.BOTTOM_SHOWING ||
                            screenState == ScreenState.BOTTOM_HIDDEN;
                    splitExt.setSplitShowing(showing);
                    conversation.saveOrUpdateExtraInfo(splitExt);

                    if (!showing) {
                        //删除保存的分屏数据
                        SplitScreenHelper.clearFragmentInfoStorage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onSplitSizeChange(int barHeight, int browserHeight) {
                SplitScreenHelper.updateHeight(barHeight);
            }
        });

        registerMessageRecalledListener();
    }

    private void registerMessageRecalledListener(){
        // When a split message is recalled, the split screen is closed for this fragment's
        // context.
        mSplitRecalledListener = new Runnable() {
            @Override
            public void run() {
                SplitScreenHelper.closeSplitScreen(getContext());
            }
        };
        SplitScreenHelper.addSplitMessageRecalledListener(mSplitRecalledListener);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The bottom view writes into the same bundle that onActivityCreated later reads back.
        mBottomView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mBottomView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBottomView.setPause(false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The draft is saved only while a conversation exists, so leaving before one is loaded
        // stores nothing.
        if (mChatPresenter.getConversation() != null) {
            mChatPresenter.saveDraft(mBottomView.getDraft());
        }
        if (mBottomView != null) {
            // Set back to false in onResume.
            mBottomView.setPause(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        SplitScreenHelper.unregisterScreenChangeListener(getContext(), SPLIT_STORAGE);
        // The recall listener is null if onActivityCreated never ran, so removal is skipped then.
        if(mSplitRecalledListener != null){
            SplitScreenHelper.removeSplitMessageRecalledListener(mSplitRecalledListener);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Both calls run before the results are combined, so the bottom view is dismissed even
        // when the parent already handled the press; the press counts as handled if either did.
        boolean isSuper = super.onBackPressed();
        boolean isDismiss = mBottomView.dismiss();
        return isSuper || isDismiss;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches the parent consumes stop here; otherwise the checks below run and false is
        // returned so normal dispatch goes on.
        if (super.dispatchTouchEvent(ev)) {
            return true;
        }

        try {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            Rect rect = new Rect();

            // Only ACTION_DOWN is inspected, comparing raw screen coordinates with global visible
            // rects.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mRvMessages.getGlobalVisibleRect(rect);
                // A down inside the message list calls willNotShow on the bottom view and hides
                // the soft keyboard.
                if (rect.contains(x, y)) {
                    mBottomView.willNotShow();
                    ActivityUtil.hideSoftInput(getActivity());
                }

                // 避免bottomMenu隐藏不正常，添加坐标处理
                if (mBottomView.isMenuVisible()) {
                    mBottomView.getGlobalVisibleRect(rect);
                    // A down outside the bottom view while its menu is open dismisses it; for
                    // example a touch at y=100 with the bottom view spanning y=1500 to 2000 falls
                    // outside the rect and closes the menu.
                    if (!rect.contains(x, y)) {
                        mBottomView.willNotShow();
                        mBottomView.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final ICommonChatFragmentPresenter presenter = (ICommonChatFragmentPresenter) mChatPresenter;
        Activity activity = getActivity();
        // Results arriving after the activity is gone or finishing are dropped with a warning.
        if(activity == null || activity.isFinishing()){
            Logger.w(CommonChatFragment.class, "onActivityResult activity == null || activity.isFinishing()");
            return;
        }

        // Only successful results are handled, and the bottom view's open panel is dismissed
        // first.
        if (resultCode == Activity.RESULT_OK) {
            mBottomView.dismiss();

            // Codes other than 18 and 19 pass the raw Intent, which may be null, to the matching
            // presenter method.
            switch (requestCode) {
                case 18:// 处理从相机拍摄的结果
                    // The camera wrote to the file the bottom view supplied; the photo goes to
                    // preview with request code 19, so the edited result comes back through case
                    // 19 below.
                    File cameraFile = mBottomView.getCameraFile();
                    if (cameraFile != null && cameraFile.exists()) {
                        PhotoPickerData photoPicker = new PhotoPickerData(MediaType.IMAGE, Uri.fromFile(cameraFile).toString());
                        PreviewActivity.startPreview(activity, photoPicker, 19);
                    }
                    break;
                case 19:// 处理图片预览编辑界面回传结果
                    if (data != null) {
                        PhotoPickerResult photoPickerResult = data.getParcelableExtra("SELECTED_PHOTOS_V2");
                        List<Uri> uriList = null;
                        if (photoPickerResult != null) {
                            uriList = photoPickerResult.getUriList();
                        }

                        // A missing or empty selection only logs a warning and sends nothing.
                        if (uriList != null && !uriList.isEmpty()) {
                            // photoPickerResult cannot be null here, since uriList is only set
                            // from it.
                            presenter.sendSelectedPictures(uriList, photoPickerResult.isOriginal());
                        } else {
                            Logger.w(CommonChatFragment.class, "onActivityResult uriList != null && !uriList.isEmpty()");
                        }
                    }

                    break;
                case 27:// 收藏不进入预览编辑界面的回传结果
                    presenter.onCollectionResult(data);
                    break;
                case 26:// 点击网盘文件的回传结果
                    presenter.onNetDiskResult(data);
                    break;
                case 20:// 点击小视频的回传结果
                    presenter.onSmallVideoResult(data);
                    break;
                case 4100:// 本地文件选择器返回的回传结果
                    presenter.doSendLocalFile(data);
                    break;
                case 4098:// 手写板发送回来的手写图结果
                    presenter.onHandWriteResult(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public ChatBottomView getBottomView() {
        return mBottomView;
    }

    @Override
    public void refreshBottomFunction(IConversation conversation) {
        if (mBottomView != null && conversation != null) {
            mBottomView.refreshAfterConversationReInited(conversation);
        }
    }

    @Override
    public void setEditValue(CharSequence text) {
        EditText editText = mBottomView.getEditText();
        int textSize = (int) editText.getTextSize();
        // Emotion codes are decoded using the editor's text size for both size arguments.
        CharSequence decodeText = EmotionManager.getInstance().decode(text, textSize, textSize);
        //若文本最终长度大于限制长度，则不append
        int len = decodeText.length() + editText.length();
        int maxLen = editText.getResources().getInteger(R.integer.im_max_chat_input_length);
        if (len > maxLen){
            return;
        }
        editText.append(decodeText);
        // Moves the cursor to the end of the appended text.
        editText.setSelection(editText.length());
    }

    @Override
    public boolean canZoom() {
        // Zoom is refused while the bottom view is recording and allowed when there is no bottom
        // view.
        return mBottomView != null ? !mBottomView.isRecording() : true;
    }

    /**
     * desc:
     * 默认是显示聊天输入数据框的 只有在特殊处理的情况下需要使它不显示
     * @param isShow 是否显示
     */
    @Override
    public void showChatBottomView(boolean isShow) {
        if (isShow) {
            if (!(getActivity() instanceof IMsgSelector)) {//必须同时满足不是多选模式才显示
                mBottomView.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding also closes the soft keyboard, while showing is suppressed in multi-select
            // mode to match initView.
            mBottomView.setVisibility(View.GONE);
            ActivityUtil.hideSoftInput(getActivity());
        }
    }

    @Override
    public LinearLayout getBottomContent() {
        if (mLlBottomContent == null) {//优先从Activity中查找底部内容区
            mLlBottomContent = (LinearLayout) getActivity().findViewById(R.id.ll_bottom_content);
        }
        if (mLlBottomContent == null) { //找不到则自己加载这个layout
            // Because the result is cached, the stub is inflated at most once.
            mLlBottomContent = (LinearLayout) ((ViewStub) findViewById(R.id.stub_bottom_content)).inflate();
        }
        return mLlBottomContent;
    }

}
