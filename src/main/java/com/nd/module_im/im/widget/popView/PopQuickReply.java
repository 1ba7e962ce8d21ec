/*
 * Shows a popup list of quick-reply texts above an anchor view. The first show builds the
 * PopupWindow, ListView and adapter; later shows reuse them and only refresh the data and the list
 * size, and mIsInit decides which path runs. Items are the texts given to setQuickReply when there
 * are any. Otherwise they are the list passed to show, plus, when editing is allowed, a trailing
 * settings entry that opens QuickReplyAcitivty. Clicking any other item reports its position and
 * text to the listener, and every click dismisses the popup.
 */
package com.nd.module_im.im.widget.popView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.module_im.im.activity.QuickReplyAcitivty;
import com.nd.module_im.im.adapter.QuickReplyAdapter;
import com.nd.module_im.im.bean.QuickReply;
import com.nd.module_im.im.bean.QuickReplyList;
import com.nd.module_im.im.widget.quick_replay.QuickReplayItemView;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.List;

public class PopQuickReply {

    private PopupWindow mWindow;
    private ListView lvQuickReply;
    private int mItemHeight;
    private QuickReplyAdapter mQuickReplyAdapter;
    private boolean mIsInit = false;
    private QuickReplyList mReplyList;
    private String[] mPostQuickReplies; // 通过接口设置的QuickReplys
    private onItemSelectListener mItemSelectListener;
    private Context mContext;
    /**
     * Caps the rows used to size the list; longer lists scroll inside the ListView.
     */
    private final static int MAX_ITEM = 5;
    /**
     * When true, getReplyTexts appends a settings entry and the click handler treats the last
     * position as that entry.
     */
    private boolean mbIsAllowEdit = true;

    public PopQuickReply(Context context, long conversationId) {
        mContext = context;
    }
    
    public void setAllowEdit(boolean bIsAllowEdit) {
        mbIsAllowEdit = bIsAllowEdit;
    }

    public void setOnItemSelectListener(onItemSelectListener sl) {
        mItemSelectListener = sl;
    }

    private void buildWindow(View contaner, int contanerHeight , List<QuickReply> quickReplies) {
        mWindow = new PopupWindow(mContext);
        mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setTouchable(true);
        mWindow.setOutsideTouchable(true);
        mWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        // A non-null background drawable, even one with no bitmap, lets the PopupWindow handle
        // outside touches on older platform versions.
        mWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // 需要显示的布局
        View view = inflater.inflate(R.layout.im_chat_layout_quick_reply, null);
        mWindow.setContentView(view);

        lvQuickReply = (ListView) view.findViewById(R.id.lv_quickreply);

        // 设置选项的数据
        mIsInit = true;
        getReplyTexts(quickReplies);
        mQuickReplyAdapter = new QuickReplyAdapter(mContext, mReplyList);
        mQuickReplyAdapter.setState(QuickReplayItemView.ITEM_STATE.POP_STATE);
        lvQuickReply.setAdapter(mQuickReplyAdapter);
        lvQuickReply.setOnItemClickListener(itemClickListener);
        //计算listview的高度
        mItemHeight = DisplayUtil.dip2px(mContext,48);
        // Rows are 48dp each: 3 replies give 144dp, while 8 replies are capped at 5 rows, 240dp.
        int maxH = Math.min(mItemHeight * mReplyList.size(), mItemHeight * MAX_ITEM);
        // The container limit applies only when it is taller than two rows; e.g. a 200dp container
        // with 5 rows gives min(240dp, 175dp) = 175dp.
        if (contanerHeight > 2 * mItemHeight) {
            // 限制listview的最大高度不超过容器高度
            int diff = 25;
            maxH = Math.min(maxH, contanerHeight - DisplayUtil.dip2px(mContext, diff));
        }
        // The list takes half the container's width.
        int width = contaner.getWidth()/2;
        int height = maxH;

        // The cast relies on the ListView's parent in im_chat_layout_quick_reply being a
        // FrameLayout.
        ViewGroup.LayoutParams lp = lvQuickReply.getLayoutParams();
        ((FrameLayout.LayoutParams) lp).width = width;
        ((FrameLayout.LayoutParams) lp).height = height;
        lvQuickReply.setLayoutParams(lp);

    }

    /**
     * Repeats the sizing from buildWindow on the existing window, so it must only run after
     * buildWindow.
     */
    private void updateWindow(View contaner, int contanerHeight , List<QuickReply> quickReplies) {
        // 设置选项的数据
        getReplyTexts(quickReplies);
        //计算listview的高度
        mItemHeight = DisplayUtil.dip2px(mContext,48);
        int maxH = Math.min(mItemHeight * mReplyList.size(), mItemHeight * MAX_ITEM);
        if (contanerHeight > 2 * mItemHeight) {
            // 限制listview的最大高度不超过容器高度
            int diff = 25;
            maxH = Math.min(maxH, contanerHeight - DisplayUtil.dip2px(mContext, diff));
        }
        int width = contaner.getWidth()/2;
        int height = maxH;

        ViewGroup.LayoutParams lp = lvQuickReply.getLayoutParams();
        ((FrameLayout.LayoutParams) lp).width = width;
        ((FrameLayout.LayoutParams) lp).height = height;
        lvQuickReply.setLayoutParams(lp);

        // getReplyTexts may have replaced mReplyList with a new object, so the adapter has to be
        // given the current list before refreshing.
        mQuickReplyAdapter.setData(mReplyList);
        mQuickReplyAdapter.notifyDataSetChanged();

    }

    public void setQuickReply(String[] postQuickReplies) {
        if (postQuickReplies == null) {
            mPostQuickReplies = null;
            return;
        }

        // The copy keeps later changes to the caller's array from altering the shown items.
        mPostQuickReplies = postQuickReplies.clone();
    }

    public void getReplyTexts(List<QuickReply> quickReplies ) {

        // Texts given to setQuickReply override the passed list, and no settings entry is added in
        // this branch.
        if (mPostQuickReplies != null && mPostQuickReplies.length > 0) {
            if (mReplyList  == null) {
                mReplyList = new QuickReplyList();
            }
            // The existing list object is reused and cleared, so items from the previous show do
            // not pile up.
            mReplyList.clear();
            for (int i = 0; i < mPostQuickReplies.length; i++) {
                QuickReply temp = new QuickReply();
                temp.setText(mPostQuickReplies[i]);
                mReplyList.add(temp);
            }
        } else {
            mReplyList = new QuickReplyList();
            mReplyList.addAll(quickReplies);
            if (mReplyList  == null) {
                mReplyList = new QuickReplyList();
            }
            // The settings entry goes last, which is the position the click handler checks for.
            if (mbIsAllowEdit) {
                QuickReply quickReply = new QuickReply();
                quickReply.setText(mContext.getString(R.string.im_chat_set));
                mReplyList.add(quickReply);
            }
        }
    }

    public void show(View anchor, View contaner, List<QuickReply> quickReplies) {
        int contanerHeight = contaner.getHeight();
        if (!mIsInit) {
            buildWindow(contaner, contanerHeight , quickReplies);
        } else {
            updateWindow(contaner, contanerHeight , quickReplies);
        }

        // Each show starts scrolled to the first item.
        lvQuickReply.setSelection(0);

        // From API 24 the popup is placed with showAsDropDown offsets. With a 300px-wide list and
        // a 100px-wide anchor, offX = -300 + 100 - 8dp, so the list's right edge sits 8dp left of
        // the anchor's right edge. offY moves the popup from below the anchor's bottom to the
        // list's height above its top.
        if (Build.VERSION.SDK_INT >= 24) {
            // 以anchor为基准，向上偏移列表高度并与anchor右侧对齐
            int offX = -lvQuickReply.getLayoutParams().width + anchor.getWidth();
            offX -= DisplayUtil.dip2px(mContext, 8);
            int offY = -lvQuickReply.getLayoutParams().height - anchor.getHeight();
            // A failure to show is only printed, and the popup stays hidden.
            try {
                mWindow.showAsDropDown(anchor, offX, offY);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // On older versions the position is computed by hand: x starts at the anchor's right
            // edge and y is the anchor's top minus the list height.
            int[] location = new int[2];
//            获取anchor左上角的坐标数据
            anchor.getLocationInWindow(location);
            location[0] +=anchor.getWidth();
            location[1] -=lvQuickReply.getLayoutParams().height;
//            showAtLocation得到的坐标是从左上角开始计算的。由于showAsDropDown()的效果是在View的左下角开始显示，所以使用showAtLocation()时需要自己换算一下X、Y坐标
            try {
                mWindow.showAtLocation(anchor, Gravity.TOP, location[0], location[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Does nothing before the first show creates the window, and dismiss failures are only
     * printed.
     */
    public void dismiss() {
        if (mWindow != null) {
            try {
                mWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isShow() {
        if ((mWindow != null) && mWindow.isShowing()) {
            return true;
        }
        return false;
    }


    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 获取快捷回复文本
            if(mbIsAllowEdit ) {
                // With editing allowed, the last row is the settings entry; it opens the
                // quick-reply activity instead of reporting text.
                if (position == mReplyList.size() - 1) { //设置快捷键
                    Intent mIntent = new Intent(mContext, QuickReplyAcitivty.class);

                    // The context may be a theme wrapper, so it is unwrapped to an Activity before
                    // starting the screen.
                    Activity activity = StyleUtils.contextThemeWrapperToActivity(mContext);
                    activity.startActivity(mIntent);
                }else { //返回快捷键文本内容
                    if (mItemSelectListener != null) {
                        mItemSelectListener.onItemSelect(position, mReplyList.get(position).getText());
                    }
                }
            } else {
                if (mItemSelectListener != null) {
                    mItemSelectListener.onItemSelect(position, mReplyList.get(position).getText());
                }
            }
            // Every click closes the popup, including the settings entry.
            dismiss();
        }
    };

    /**
     * Receives the clicked position in the shown list and that item's text.
     */
    public interface onItemSelectListener{
        void onItemSelect(int position, String text);
    }
}
