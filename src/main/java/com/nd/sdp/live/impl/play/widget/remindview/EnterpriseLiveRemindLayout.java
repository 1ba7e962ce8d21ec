/*
 * A container that shows one notice layout at a time over a live stream, chosen by a Style value
 * through UserRemindInterface. The pre-broadcast style uses a single EnterpriseLivePreView, built
 * on first use and kept for reuse. Each other style removes all children and inflates a fresh
 * layout, and NONE and PLAY leave the container empty. Reload taps on the load-failure and
 * mobile-network notices go to the ReLoadClickInterface set by initReLoadClickInterface.
 */
package com.nd.sdp.live.impl.play.widget.remindview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.sdp.live.R;

public class EnterpriseLiveRemindLayout extends LinearLayout implements UserRemindInterface {

    /**
     * The child currently shown. It is also compared by identity to tell whether the preview is
     * already attached.
     */
    private View coreView;

    private ViewGroup containView;

    private LayoutInflater mInflater;

    /**
     * The last style passed to the private switchRemind. LIVE_PRE does not update it, so
     * getCurrentPlayState keeps reporting the style shown before it.
     */
    private Style currentStyle;

    /**
     * Built once. The name and bid passed in later LIVE_PRE calls are not applied to it.
     */
    EnterpriseLivePreView enterpriseLivePreView;

    ReLoadClickInterface reLoadClickInterface;

    public void initReLoadClickInterface(ReLoadClickInterface reLoadClickInterface) {
        this.reLoadClickInterface = reLoadClickInterface;
    }

    public interface ReLoadClickInterface {
        void relaod();
    }

    public EnterpriseLiveRemindLayout(Context context) {
        super(context);
        initLayout(context);
    }

    public EnterpriseLiveRemindLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public EnterpriseLiveRemindLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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

    @Override
    public void switchRemind(Style currentStyle, String name, String bid) {
        if (currentStyle == Style.LIVE_PRE) {
            if (enterpriseLivePreView == null) {
                enterpriseLivePreView = new EnterpriseLivePreView(getContext());
                enterpriseLivePreView.init(name, bid);
            }
            // Re-adds the preview only when the container is empty or shows another view, so
            // repeated LIVE_PRE calls leave it in place. For example, after LOAD_FAIL, coreView is
            // the failure layout, so the preview is swapped back in and gets its attach callback
            // again.
            if(this.getChildCount() <= 0 || coreView != enterpriseLivePreView){
                removeAllViews();
                coreView = enterpriseLivePreView;
                this.addView(coreView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            switchRemind(currentStyle);
        }
    }

    private void switchRemind(Style currentStyle) {
        this.currentStyle = currentStyle;
        // Clears before inflating so only one notice is shown. This also detaches the preview,
        // which stops its pending queries.
        removeAllViews();
        switch (currentStyle) {
            case NONE:
                createAndAddView(-1);
                break;
            case LOAD_FAIL:
                createAndAddView(R.layout.live_layout_reminds_live_load_fail);
                // The inflated notice must contain tv_reload. The listener reads the reload
                // callback at tap time, so it can be set after this call.
                coreView.findViewById(R.id.tv_reload).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (reLoadClickInterface != null) {
                            reLoadClickInterface.relaod();
                        }
                    }
                });
                break;
            case PLAY_FAIL:
                createAndAddView(R.layout.live_layout_reminds_live_play_fail);
                break;
            case SWITCH_LINE:
                createAndAddView(R.layout.live_layout_reminds_live_switch_line);
                break;
            case LIVE_CLOSED:
                createAndAddView(R.layout.live_layout_reminds_live_closed);
                break;
            case LIVE_PAUSE:
                createAndAddView(R.layout.live_layout_reminds_live_pause);
                break;
            case LIVE_LOADING:
                createAndAddView(R.layout.live_layout_reminds_static_loading);
                break;
            case REPLAY_PAUSE:
                createAndAddView(R.layout.live_layout_reminds_replay_pause);
                break;
            case REPLAY_CLOSED:
                createAndAddView(R.layout.live_layout_reminds_replay_finish);
                break;
            case PLAY:
                createAndAddView(-1);
                break;
            // Inflates a separate loading layout.
            case LIVE_LOADING_IN_ZHUBO:
                createAndAddView(R.layout.live_layout_smart_reminds_static_loading_in_zhubo);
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
            // above.
            default:
                break;
        }
    }

    @Override
    public Style getCurrentPlayState() {
        return currentStyle;
    }

}
