/*
 * A container for replay playback notices. switchRemind records the Style, clears all children and
 * inflates the one layout that matches it, and getCurrentPlayState returns that recorded style.
 * The load-failure, no-network and mobile-network notices send their reload tap to the
 * ReLoadClickInterface, if one has been set.
 */
package com.nd.sdp.live.impl.play.widget.remindview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.sdp.live.R;

public class EnterpriseReplayRemindLayout extends LinearLayout {

    /**
     * The most recently inflated notice. It is used only to find its reload view.
     */
    private View coreView;

    private LayoutInflater mInflater;

    private Style currentStyle;

    /**
     * Read when the reload view is tapped, so it can be set before or after switchRemind.
     */
    ReLoadClickInterface reLoadClickInterface;

    public void initReLoadClickInterface(ReLoadClickInterface reLoadClickInterface) {
        this.reLoadClickInterface = reLoadClickInterface;
    }

    public interface ReLoadClickInterface {
        void relaod();
    }

    public EnterpriseReplayRemindLayout(Context context) {
        super(context);
        initLayout(context);
    }

    public EnterpriseReplayRemindLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public EnterpriseReplayRemindLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A positive layout id is inflated and added; any other value clears the container.
     */
    private void createAndAddView(int layoutId) {
        if (layoutId > 0) {
            coreView = mInflater.inflate(layoutId, null);
            this.addView(coreView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            this.removeAllViews();
        }
    }

    /**
     * Each call inflates a new copy, even for the same style. Calling LOADING twice replaces the
     * loading view with a fresh one.
     */
    public void switchRemind(Style currentStyle) {
        this.currentStyle = currentStyle;
        removeAllViews();
        switch (currentStyle) {
            case NONE:
                // Leaves the container empty.
                createAndAddView(-1);
                break;
            case LOAD_FAIL:
                createAndAddView(R.layout.live_layout_reminds_live_load_fail);
                // The inflated layout must contain tv_reload, or this throws a
                // NullPointerException.
                coreView.findViewById(R.id.tv_reload).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (reLoadClickInterface != null) {
                            reLoadClickInterface.relaod();
                        }
                    }
                });
                break;
            case NO_NETWORK:
                createAndAddView(R.layout.live_layout_reminds_static_no_network);
                coreView.findViewById(R.id.tv_reload).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (reLoadClickInterface != null) {
                            reLoadClickInterface.relaod();
                        }
                    }
                });
                break;
            case SWITCH_LINE:
                createAndAddView(R.layout.live_layout_reminds_live_switch_line);
                break;
            case FINISH:
                createAndAddView(R.layout.live_layout_reminds_replay_finish);
                break;
            case PAUSE:
                createAndAddView(R.layout.live_layout_reminds_replay_pause);
                break;
            case LOADING:
                createAndAddView(R.layout.live_layout_reminds_static_loading);
                break;
            case SWITCH_VIDEO:
                createAndAddView(R.layout.live_layout_reminds_replay_switch_video);
                break;
            case NET_IS_MOBILE:
                createAndAddView(R.layout.live_layout_reminds_live_net_is_mobile);
                coreView.findViewById(R.id.tv_reload).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (reLoadClickInterface != null) {
                            reLoadClickInterface.relaod();
                        }
                    }
                });
                break;
            // Any Style constant not listed leaves the container empty, since it was cleared
            // above. currentStyle still records it.
            default:
                break;
        }
    }

    public Style getCurrentPlayState() {
        return currentStyle;
    }

}
