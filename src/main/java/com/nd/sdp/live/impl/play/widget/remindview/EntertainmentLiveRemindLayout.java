/*
 * Shows one hint view for the entertainment live player, chosen by a Style value. switchRemind
 * stores the style and clears the container. For a style mapped to a layout resource, it inflates
 * that layout and adds it centred horizontally, with a top margin from DisplayUtil.dip2px(180).
 * NONE, LIVE_PRE and PLAY show nothing, and so do styles with no case here. getCurrentPlayState
 * returns the last style passed in, which is null before the first call.
 */
package com.nd.sdp.live.impl.play.widget.remindview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nd.sdp.live.R;

import utils.DisplayUtil;

/**
 *
 * 直播提示框
 */

public class EntertainmentLiveRemindLayout extends RelativeLayout implements UserRemindInterface {

    /**
     * Last style requested, stored even when that style shows no view.
     */
    private Style currentStyle;

    private ViewGroup containView;
    private LayoutInflater mInflater;
    private View coreView;

    public EntertainmentLiveRemindLayout(Context context) {
        super(context);

        initLayout(context);
    }

    public EntertainmentLiveRemindLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public EntertainmentLiveRemindLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * An id above zero is inflated and added at wrap-content size without clearing first. -1, or
     * any id of zero or below, removes every child instead.
     */
    private void createAndAddView(int layourResId) {
        if (layourResId > 0) {
            coreView = mInflater.inflate(layourResId, null);
            RelativeLayout.LayoutParams relyoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relyoutParams.topMargin = DisplayUtil.dip2px(getContext(), 180);
            relyoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            addView(coreView, relyoutParams);
        } else {
            removeAllViews();
        }
    }

    private void switchRemind(Style style) {
        currentStyle = style;
        // Clearing before adding means at most one hint view is attached after each call.
        removeAllViews();
        // If style is null, the switch throws a NullPointerException after currentStyle has
        // already been set to null.
        switch (style) {
            case NONE:
                createAndAddView(-1);//没有提示条
                break;
            case LIVE_PRE:
                createAndAddView(-1);//直播预告
                break;
            case PLAY:
                createAndAddView(-1);//播放中（去除loading条）
                break;
            case LOAD_FAIL:
                createAndAddView(R.layout.live_layout_reminds_live_load_fail_entertainment);//加载失败
                break;
            case PLAY_FAIL:
                createAndAddView(R.layout.live_layout_reminds_live_play_fail_entertainment);//播放失败
                break;
            case LIVE_CLOSED:
                createAndAddView(R.layout.live_layout_reminds_live_closed_entertainment);//直播结束
                break;
            case LIVE_LOADING:
                createAndAddView(R.layout.live_layout_reminds_static_loading_entertainment);//载入中
                break;
            case LIVE_PAUSE:
                createAndAddView(R.layout.live_layout_reminds_live_pause_entertainment);//直播暂停
                break;
            case NET_IS_MOBILE:
                createAndAddView(R.layout.live_layout_reminds_live_net_is_mobile_entertainment);//使用移动网络提示
                break;
            case SWITCH_LINE:
                createAndAddView(R.layout.live_layout_reminds_live_switch_line_entertainment);//线路切换中
                break;
            case REPLAY_PAUSE:
                createAndAddView(R.layout.live_layout_reminds_replay_pause_entertainment);//回放暂停
                break;
            case REPLAY_CLOSED:
                createAndAddView(R.layout.live_layout_reminds_replay_finish_entertainment);//回放结束
                break;
            // Styles with no case, such as LOADING or NO_NETWORK, leave the layout empty while
            // still being stored as current.
            default:
                break;
        }
    }

    @Override
    public void switchRemind(Style style, String s1, String s2) {
        switchRemind(style);
    }


    @Override
    public Style getCurrentPlayState() {
        return currentStyle;
    }
}
