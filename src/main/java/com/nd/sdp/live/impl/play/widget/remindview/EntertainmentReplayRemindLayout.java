/*
 * Shows one hint view for the entertainment replay player, picked from a Style value. switchRemind
 * stores the style, clears the container and, for a style mapped to a layout resource, inflates
 * that layout and adds it centred horizontally with a top margin from DisplayUtil.dip2px(200).
 * NONE shows nothing, and so do styles with no case here. getCurrentPlayState returns the last
 * style passed in, which is null before any call.
 */
package com.nd.sdp.live.impl.play.widget.remindview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.sdp.live.R;

import utils.DisplayUtil;

public class EntertainmentReplayRemindLayout extends RelativeLayout {

    /**
     * Last style requested, stored even when that style adds no view.
     */
    private Style currentStyle;

    private LayoutInflater mInflater;
    private View coreView;

    public EntertainmentReplayRemindLayout(Context context) {
        super(context);

        initLayout(context);
    }

    public EntertainmentReplayRemindLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public EntertainmentReplayRemindLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * An id above zero is inflated and added at wrap-content size without removing anything first,
     * while an id of zero or below clears all children.
     */
    private void createAndAddView(int layourResId) {
        if (layourResId > 0) {
            coreView = mInflater.inflate(layourResId, null);
            RelativeLayout.LayoutParams relyoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relyoutParams.topMargin = DisplayUtil.dip2px(getContext(), 200);
            relyoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            addView(coreView, relyoutParams);
        } else {
            removeAllViews();
        }
    }

    /**
     * Each call removes every child first, so at most one hint view is attached afterwards. A null
     * style throws at the switch after currentStyle has been set to null.
     */
    public void switchRemind(Style style) {
        currentStyle = style;
        removeAllViews();
        switch (style) {
            case NONE:
                createAndAddView(-1);//没有提示条
                break;
            case LOAD_FAIL:
                createAndAddView(R.layout.live_layout_reminds_live_load_fail_entertainment);//加载失败
                break;
            case NO_NETWORK:
                createAndAddView(R.layout.live_layout_reminds_static_no_network_entertainment);//无网络
                break;
            case FINISH:
                createAndAddView(R.layout.live_layout_reminds_replay_finish_entertainment);//回放结束
                break;
            case LOADING:
                createAndAddView(R.layout.live_layout_reminds_static_loading_entertainment);//载入中
                break;
            case NET_IS_MOBILE:
                createAndAddView(R.layout.live_layout_reminds_live_net_is_mobile_entertainment);//使用移动网络提示
                break;
            case SWITCH_LINE:
                createAndAddView(R.layout.live_layout_reminds_live_switch_line_entertainment);//线路切换中
                break;
            case SWITCH_VIDEO:
                createAndAddView(R.layout.live_layout_reminds_replay_switch_video_entertainment);//回放切换视频
                break;
            case PAUSE:
                createAndAddView(R.layout.live_layout_reminds_replay_pause_entertainment);//回放暂停
                break;
            // Styles with no case here, such as LIVE_PRE or PLAY_FAIL, leave the layout empty but
            // are still stored as current.
            default:
                break;
        }
    }


    public Style getCurrentPlayState() {
        return currentStyle;
    }
}
