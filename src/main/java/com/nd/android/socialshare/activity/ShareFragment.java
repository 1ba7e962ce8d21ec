/*
 * Builds the share panel, a grid of SDK platforms and custom menu items shown either at the bottom
 * of the screen or on the right side, as chosen by the position passed to getInstance. onCreate
 * reads the arguments and onCreateView inflates the layout for that position. initViews then wires
 * the adapter and the click handlers and sizes the grid. Item taps go to the host activity when it
 * implements SocialShareClick, while taps on the shade, the container or cancel post
 * EVENTBUS_EXIST instead. resetWidth and onConfigurationChanged resize only the bottom panel: up
 * to three rows in portrait, and one row in landscape.
 */
package com.nd.android.socialshare.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.socialshare.R;
import com.nd.android.socialshare.ShareBox;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.android.socialshare.config.CmpProperty;
import com.nd.android.socialshare.config.Const;
import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.socialshare.sdk.bean.SocializeConfig;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.android.socialshare.view.LineGridView;
import com.nd.android.socialshare.view.SharePanelAdapter;
import com.nd.smartcan.commons.util.helper.Tools;

import java.io.Serializable;
import java.util.List;

public class ShareFragment extends Fragment {

    /**
     * Cap on visible rows in portrait; resetWidth never makes the grid taller than this many item
     * rows, so further items fall outside its height.
     */
    private static final int VERTICAL_DISPLAY_ROW_NUM = 3;
    /**
     * Height of one grid row in dp, multiplied by the row count in resetWidth and used as is for
     * the single landscape row.
     */
    private static final int ITEM_HEIGHT_DP = 94;

    /**
     * Bundle keys that pair getInstance with onCreate; both sides must use the same constants.
     */
    private static final String KEY_SOCIAL_SHARE_MENU = "KEY_SOCIAL_SHARE_MENU";
    private static final String KEY_SOCIAL_SHARE_POSITION = "KEY_SOCIAL_SHARE_POSITION";

    private List<SocialShareMenu> mSocialShareMenus;

    private LineGridView gridView;
    private TextView mTvCancel;
    private LinearLayout mLlCancel;
    private View mViewTopRadius;
    private SocialShareClick mSocialShareClick;

    private SharePanelAdapter adapter;

    // 浮层的位置(默认底部,可选择右侧)
    private int mPanelPosition = 0;

    /**
     * The list is cast to Serializable for the Bundle, so callers must pass a Serializable list
     * such as an ArrayList or the cast throws. Storing the values in the arguments lets onCreate
     * read them again when the system recreates the fragment.
     */
    public static ShareFragment getInstance(List<SocialShareMenu> socialShareMenus, int positon) {
        ShareFragment shareFragment = new ShareFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SOCIAL_SHARE_MENU, (Serializable) socialShareMenus);
        bundle.putInt(KEY_SOCIAL_SHARE_POSITION, positon);
        shareFragment.setArguments(bundle);
        return shareFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSocialShareMenus = (List<SocialShareMenu>) getArguments().getSerializable(KEY_SOCIAL_SHARE_MENU);
        // A missing key falls back to the bottom panel; any value other than PANEL_POSITION_BOTTOM
        // selects the right-side layout in onCreateView.
        mPanelPosition = getArguments().getInt(KEY_SOCIAL_SHARE_POSITION, ShareActivity.PANEL_POSITION_BOTTOM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (mPanelPosition == ShareActivity.PANEL_POSITION_BOTTOM) {
            view = inflater.inflate(R.layout.share_panel, null);
        } else {
            view = inflater.inflate(R.layout.share_right_position_panel, null);
        }
        initViews(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity becomes the item-click target only if it implements SocialShareClick;
        // otherwise menu taps do nothing, because the adapter listener checks for null.
        if (context instanceof SocialShareClick) {
            mSocialShareClick = (SocialShareClick) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference means taps that arrive after detach are ignored and the fragment
        // no longer holds the old activity.
        mSocialShareClick = null;
    }

    private void initViews(View v) {
        // A tap on the shade view posts EVENTBUS_EXIST with no data, the same event the cancel
        // button sends.
        v.findViewById(R.id.shade_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.postEvent(Const.EVENTBUS_EXIST, null);
            }
        });

        View layoutMain = v.findViewById(R.id.fl_panel_container);
        // The null check lets a layout without this container inflate and work; only layouts that
        // have it get the listener.
        if (layoutMain != null) {
            layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.postEvent(Const.EVENTBUS_EXIST, null);
                }
            });
        }

        gridView = (LineGridView) v.findViewById(R.id.grid_view);
        ToolsUtil.setShareGridViewColumnsNum(this, mPanelPosition);

        // The adapter receives the SDK platforms, the share entity and the custom menus;
        // resetWidth and onConfigurationChanged later size the grid from its getCount().
        adapter = new SharePanelAdapter(getActivity(), mPanelPosition);
        adapter.setData(SocializeConfig.getSocializeConfig().getPlatforms(),
                ShareBox.getInstance().getUMSocialService().getEntity(), null, mSocialShareMenus, new SharePanelAdapter.SocialShareItemListener() {
                    @Override
                    public void onClick(SocialShareMenu menu) {
                        if (mSocialShareClick != null) {
                            mSocialShareClick.onClick(menu);
                        }
                    }
                });
        gridView.setAdapter(adapter);

        if (mPanelPosition == ShareActivity.PANEL_POSITION_BOTTOM) {
            //小驼峰不需要网格线
            gridView.setNeedSeperateLine(!ShareComponent.isXstudy());
            mTvCancel = (TextView) v.findViewById(R.id.tv_cancel);
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the cancel click under SOCIAL_SHARE_MENU_CANCEL_CLICK before posting
                    // the close event.
                    ToolsUtil.sendCustomEvent(getActivity(), Const.SOCIAL_SHARE_MENU_CANCEL_CLICK);
                    EventBus.postEvent(Const.EVENTBUS_EXIST, null);
                }
            });

            mViewTopRadius = v.findViewById(R.id.top_radius_view);
            mLlCancel = (LinearLayout) v.findViewById(R.id.layout_cancel);
            //小驼峰显示顶部圆角和取消栏
            mViewTopRadius.setVisibility(ShareComponent.isXstudy() ? View.VISIBLE : View.GONE);
            mLlCancel.setVisibility(ShareComponent.isXstudy() ? View.VISIBLE : View.GONE);

        } else {
            // The right-side panel never draws separator lines, whatever the component.
            gridView.setNeedSeperateLine(false);
        }

        // Must run last: it reads the grid's layout params and adapter.getCount(), so moving it
        // before the adapter is set would fail.
        resetWidth();
    }

    /**
     * The item total is SDK platforms plus custom menus, e.g. 4 + 2 = 6 items for the helper to
     * lay out in columnsNum columns. It needs initViews to have run and mSocialShareMenus to be
     * non-null.
     */
    public void setLineGridViewColumnsNum(int columnsNum, int width) {
        ToolsUtil.setGridviewHighDependOnColumnsNum(gridView, columnsNum,
                SocializeConfig.getSocializeConfig().getPlatforms().size() + mSocialShareMenus.size(), width);
    }

    public interface SocialShareClick {
        void onClick(SocialShareMenu menu);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The right-side panel keeps its size on rotation.
        if (mPanelPosition != ShareActivity.PANEL_POSITION_BOTTOM) {
            return;
        }
        // The column count is at least 6 and grows to the item count, so every item fits in one
        // row. With 4 items the grid gets 6 columns at full screen width; with 8 items it gets 8
        // columns at 8/6 of the screen width.
        int rows = 6; //横屏时全部显示在一行
        int realCount = adapter.getCount();
        if (rows < realCount) {
            rows = realCount;
        }
        // Portrait goes back to the multi-row layout from resetWidth; other orientations change
        // nothing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams paramsGrid = (LinearLayout.LayoutParams) gridView.getLayoutParams();
            paramsGrid.width = Tools.getScreenWidth(getActivity()) * rows / 6;
            paramsGrid.height = Tools.dipToPx(getActivity(), ITEM_HEIGHT_DP);
            gridView.setNumColumns(rows);
            gridView.setLayoutParams(paramsGrid);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            resetWidth();
        }
    }

    private void resetWidth() {
        if (mPanelPosition != ShareActivity.PANEL_POSITION_BOTTOM) {
            return;
        }
        // The column count comes from the singleRowNum component property and is 5 when unset; a
        // non-numeric value makes Integer.parseInt throw.
        String numValue = CmpProperty.getComponent().getComponentConfigBean().getProperty("singleRowNum", "5");
        int singleRowNum = Integer.parseInt(numValue);

        //最多显示3行，超出部分不显示
        LinearLayout.LayoutParams paramsGrid = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        // Rows are ceil(count / columns), capped at 3. For example, 7 items at 5 per row give 2
        // rows, 188dp; 20 items give 4 rows, cut to 3, 282dp. The float cast keeps the division
        // from truncating before ceil.
        double height = Math.ceil(((float) adapter.getCount()) / singleRowNum);
        height = Math.min(height, VERTICAL_DISPLAY_ROW_NUM);
        paramsGrid.height = Tools.dipToPx(getActivity(), (float) (ITEM_HEIGHT_DP * height));
        // Resets the width to the full screen, undoing any landscape width.
        paramsGrid.width = Tools.getScreenWidth(getActivity());
        gridView.setNumColumns(singleRowNum);
        gridView.setLayoutParams(paramsGrid);
    }
}
