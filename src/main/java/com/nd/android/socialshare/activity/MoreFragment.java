/*
 * Shows share targets in a grid as a panel at the bottom or on the right, built from a menu list,
 * a ShareObject and a panel position that getInstance packs into the fragment arguments.
 * onCreateView unpacks them, picks the layout for the position and hands off to initViews.
 * initViews wires a tap on the shaded area or on Cancel to the "EVENTBUS_EXIST" event, and a grid
 * item tap to a DirectShareFactory share. For the bottom panel, resetWidth and
 * onConfigurationChanged resize the grid from the adapter's item count.
 */
package com.nd.android.socialshare.activity;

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
import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.android.socialshare.config.CmpProperty;
import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.socialshare.direct.DirectShareFactory;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.android.socialshare.view.LineGridView;
import com.nd.android.socialshare.view.SocialShareAdapter;
import com.nd.smartcan.commons.util.helper.Tools;

import java.io.Serializable;
import java.util.List;

public class MoreFragment extends Fragment{
	private static final String KEY_SHARE_OBJECT = "KEY_SHARE_OBJECT";
	private static final String KEY_SHARE_MENU_LIST = "KEY_SHARE_MENU_LIST";
	private static final String KEY_SOCIAL_SHARE_POSITION = "KEY_SOCIAL_SHARE_POSITION";
	private ShareObject mShareObject;
	private LineGridView gridView;
	private SocialShareAdapter adapter;
	/**
	 * Matched against ShareActivity.PANEL_POSITION_BOTTOM; any other value gives the right-side
	 * layout and skips all grid resizing.
	 */
	private int mPanelPosition = 0;
	private List<SocialShareMenu> mMenuList;
	/**
	 * Upper bound on how many rows the bottom panel is made tall enough to show.
	 */
	private static final int VERTICAL_DISPLAY_ROW_NUM = 3;
	/**
	 * Height of one grid row, converted to pixels with Tools.dipToPx before use.
	 */
	private static final int ITEM_HEIGHT_DP = 94;
	private View mViewTopRadius;
	private LinearLayout mLlCancel;
	private TextView mTvCancel;

	public MoreFragment() {
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The only path that fills the arguments onCreateView reads; a MoreFragment built with the
	 * bare constructor has no arguments and fails in onCreateView. The list is cast to
	 * Serializable, so the List passed in must itself be serializable.
	 */
	public static MoreFragment getInstance(List<SocialShareMenu> menuList, ShareObject mShareObject, int panelPosition){
		MoreFragment fragment = new MoreFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(KEY_SHARE_OBJECT, mShareObject);
		bundle.putSerializable(KEY_SHARE_MENU_LIST, (Serializable) menuList);
		bundle.putInt(KEY_SOCIAL_SHARE_POSITION, panelPosition);
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		mShareObject = (ShareObject) bundle.getSerializable(KEY_SHARE_OBJECT);
		mMenuList = (List<SocialShareMenu>) bundle.getSerializable(KEY_SHARE_MENU_LIST);
		// A missing position falls back to the bottom layout.
		mPanelPosition = getArguments().getInt(KEY_SOCIAL_SHARE_POSITION, ShareActivity.PANEL_POSITION_BOTTOM);
		View contentView;
		if (mPanelPosition == ShareActivity.PANEL_POSITION_BOTTOM) {
			contentView = inflater.inflate(R.layout.share_panel, null);
		} else {
			contentView = inflater.inflate(R.layout.share_right_position_panel, null);
		}
		initViews(contentView);
		return contentView;
	}

	private void initViews(View contentView) {
		View shadeLayout = contentView.findViewById(R.id.shade_layout);
		// Tapping outside the grid posts the same exit event as Cancel, which ShareActivity
		// answers by finishing.
		shadeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EventBus.postEvent("EVENTBUS_EXIST", null);// 发送退出广播
			}
		});
		gridView = (LineGridView) contentView.findViewById(R.id.grid_view);
		ToolsUtil.setShareGridViewColumnsNum(this, mPanelPosition);
		adapter = new SocialShareAdapter(getActivity(), mPanelPosition);
		adapter.setData(mMenuList);
		// A tap starts the share straight from this fragment with the same arguments as
		// ShareActivity.onClick, using the fragment's activity as context.
		adapter.setItemListener(new SocialShareAdapter.ItemListener() {
			@Override
			public void onClick(SocialShareMenu menu) {
				DirectShareFactory ShareFactory = new DirectShareFactory(getActivity(),
						"shareInApp",
						mShareObject,
						menu,
						null, null);

				ShareFactory.startShare();
			}
		});
		gridView.setAdapter(adapter);
		if (mPanelPosition == ShareActivity.PANEL_POSITION_BOTTOM) {
			// Separator lines are drawn in the bottom panel only when not in Xstudy mode, and
			// never in the right panel.
			gridView.setNeedSeperateLine(!ShareComponent.isXstudy());
			mTvCancel = contentView.findViewById(R.id.tv_cancel);
			mTvCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// add for analytic
					ToolsUtil.sendCustomEvent(getActivity(), "social_share_menu_cancel");
					EventBus.postEvent("EVENTBUS_EXIST", null);// 发送退出广播
				}
			});
			mViewTopRadius = contentView.findViewById(R.id.top_radius_view);
			mLlCancel = (LinearLayout) contentView.findViewById(R.id.layout_cancel);
			// The rounded top view and the Cancel row are shown only in Xstudy mode.
			mViewTopRadius.setVisibility(ShareComponent.isXstudy()?View.VISIBLE:View.GONE);
			mLlCancel.setVisibility(ShareComponent.isXstudy()?View.VISIBLE:View.GONE);
		} else {
			gridView.setNeedSeperateLine(false);
		}
		// Runs after setAdapter because resetWidth sizes the grid from adapter.getCount().
		resetWidth();
	}

	/**
	 * Reads mMenuList, so it only works after onCreateView has unpacked the arguments.
	 */
	public void setLineGridViewColumnsNum(int columnNum, int itemWidth) {
		ToolsUtil.setGridviewHighDependOnColumnsNum(gridView, columnNum, mMenuList.size(), itemWidth);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mPanelPosition != ShareActivity.PANEL_POSITION_BOTTOM) {
			return;
		}
		// Uses at least six columns, so a short list is still spread over one screen width.
		int numColumns = Math.max(6, adapter.getCount());
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gridView.getLayoutParams();
			// Each column takes a sixth of the screen width, so the grid can be wider than the
			// screen: 9 items give 9 columns and 1.5 screen widths, while 4 items give 6 columns
			// and exactly one screen width.
			lp.width = (Tools.getScreenWidth(getActivity()) * numColumns) / 6; // 每个Item占屏幕宽度的1/6
			// Landscape keeps everything on a single row of ITEM_HEIGHT_DP.
			lp.height = Tools.dipToPx(getActivity(), ITEM_HEIGHT_DP);
			gridView.setNumColumns(numColumns);
			gridView.setLayoutParams(lp);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			resetWidth();
		}

	}

	private void resetWidth() {
		if (mPanelPosition != ShareActivity.PANEL_POSITION_BOTTOM) {
			return;
		}
		// The column count comes from the component property "singleRowNum", defaulting to 5. A
		// non-numeric value makes parseInt throw.
		int columns = Integer.parseInt(CmpProperty.getComponent().getComponentConfigBean().getProperty("singleRowNum", "5"));
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gridView.getLayoutParams();
		// Rows are the item count divided by columns, rounded up and capped at
		// VERTICAL_DISPLAY_ROW_NUM. With 5 columns, 7 items give ceil(1.4)=2 rows and 188dp, while
		// 20 items give 4 rows capped to 3, and 282dp.
		lp.height = Tools.dipToPx(getActivity(), (int) (ITEM_HEIGHT_DP * Math.min(Math.ceil((float) adapter.getCount() / (float) columns), VERTICAL_DISPLAY_ROW_NUM)));
		lp.width = Tools.getScreenWidth(getActivity());
		gridView.setNumColumns(columns);
		gridView.setLayoutParams(lp);
	}

}
