/*
 * Renders the star sign-in strip as four stacked horizontal rows built from the same list of sign
 * entries: reward box images, status texts, connector images and day labels. Column i of every row
 * therefore describes entry i. Loading waits until the fragment has resumed: a loadData call
 * before the first onResume only sets needLoad, and onResume then sends the request. A successful
 * fetch re-renders all four rows through setData, and tapping a box opens one reused
 * SignStarDialog for that entry.
 */
package com.nd.pbl.pblcomponent.sign.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseFragment;
import com.nd.pbl.pblcomponent.base.util.LinearList;
import com.nd.pbl.pblcomponent.command.SignCmd;
import com.nd.pbl.pblcomponent.sign.domain.SignStarInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.image.AutoSizeImageView;
import com.nd.sdp.star.starmodule.image.GlideImageLoader;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

/**
 * 星签到
 * 
 */
public class SignStarFragment extends BaseFragment implements View.OnClickListener {
	
	private TextView title;
	
	private LinearLayout boxLine;
	
	private LinearLayout stateLine;
	
	private LinearLayout pointLine;
	
	private LinearLayout dayLine;
	
	private SignStarDialog rewardDialog;
	
	/**
	 * Set by onResume and only ever assigned true, so once it is set, later loadData calls fetch
	 * at once.
	 */
	private boolean isInit;
	
	/**
	 * Records a loadData request that arrived before onResume; it is cleared once a request is
	 * sent.
	 */
	private boolean needLoad;

	@Override
	protected int getViewLayout() {
		return R.layout.starapp_life_sign_star_fragment;
	}

	@Override
	protected void afterCreate(View view, Bundle savedInstanceState) {
		title = (TextView)findById(R.id.title);
		boxLine = (LinearLayout)findById(R.id.boxLine);
		stateLine = (LinearLayout)findById(R.id.stateLine);
		pointLine = (LinearLayout)findById(R.id.pointLine);
		dayLine = (LinearLayout)findById(R.id.dayLine);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		isInit = true;
		if (needLoad) {
			loadData();
		}
	}
	
	public void loadData() {
		if (isInit) {
			SignCmd.getSignStarData(this.<SignStarInfo> weakWrap(new StarCallBack<SignStarInfo>(){

				@Override
				public void onSuccess(SignStarInfo t) {
					// A null response is ignored, so the rows keep what they showed before.
					if (t != null) {
						setData(t);
					}
				}
				
			}));
			needLoad = false;
		} else {
			needLoad = true;
		}
	}
	
	private void setData(SignStarInfo data) {
		title.setText(data.getTitle() == null ? "" : data.getTitle());
		// The page-level date is copied into every entry below, so the dialog's claim call can
		// send it.
		final String date = data.getDate();
		
		LinearList.init(boxLine, data.getSignDatas(), new LinearList.ViewController<SignStarInfo.SignData>() {

			@Override
			public View createView(int position, ViewGroup parent) {
				Context c = parent.getContext();
				// Zero width with weight 1 gives every box column the same share of the row,
				// matching the columns of the status and day rows.
				View view = new AutoSizeImageView(c);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
						(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				layoutParams.setMargins(DisplayUtil.dip2px(c, 2), 0, DisplayUtil.dip2px(c, 2), 0);
				view.setLayoutParams(layoutParams);
				// Only box views get this listener and a data tag, so they are the only click
				// source onClick handles.
				view.setOnClickListener(SignStarFragment.this);
				return view;
			}

			@Override
			public void onDataChange(int position, View view, ViewGroup parent, SignStarInfo.SignData data) {
				if (data != null) {
					data.setDate(date);
				}
				view.setTag(data);
				if (data != null && data.getIcon() != null) {
					view.setVisibility(View.VISIBLE);
					GlideImageLoader.with(SignStarFragment.this)
			 		.loadImage(data.getIcon(), (ImageView)view);
				} else {
					// INVISIBLE rather than GONE keeps the empty column's space, so the four rows
					// stay aligned.
					view.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		LinearList.init(stateLine, data.getSignDatas(), new LinearList.ViewController<SignStarInfo.SignData>() {

			@Override
			public View createView(int position, ViewGroup parent) {
				Context c = parent.getContext();
				View view = new TextView(c);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
						(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				((TextView)view).setGravity(Gravity.CENTER);
				((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				view.setLayoutParams(layoutParams);
				return view;
			}

			@Override
			public void onDataChange(int position, View view, ViewGroup parent, SignStarInfo.SignData data) {
				if (data != null && data.getStatusText() != null) {
					view.setVisibility(View.VISIBLE);
					((TextView)view).setText(data.getStatusText());
					// A switch on a null String throws, so a missing status is mapped to an empty
					// string, which falls through to the default color.
					switch ((data.getStatus() == null ? "" : data.getStatus())) {
					case "20012001":
						((TextView)view).setTextColor(getResources().getColor
								(R.color.starapp_life_sign_star_fragment_status_text_color_ongoing));
						break;
					case "20012009":
						((TextView)view).setTextColor(getResources().getColor
								(R.color.starapp_life_sign_star_fragment_status_text_color_complete));
						break;
					default:
						((TextView)view).setTextColor(getResources().getColor
								(R.color.starapp_life_sign_star_fragment_status_text_color_notsart));
						break;
					}
				} else {
					view.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		LinearList.init(pointLine, data.getSignDatas(), new LinearList.ViewController<SignStarInfo.SignData>() {

			@Override
			public View createView(int position, ViewGroup parent) {
				Context c = parent.getContext();
				View view = null;
				// The first connector cell has weight 1.5: a blank part of weight 0.5, then the
				// image at weight 1. Against weight-1 columns, the image therefore runs from the
				// middle of column 0 to the middle of column 1.
				if (position == 0) {
					view = new LinearLayout(c);
					((LinearLayout)view).setOrientation(LinearLayout.HORIZONTAL);
					view.setLayoutParams(new LinearLayout.LayoutParams
							(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f));
					ImageView viewLeft = new ImageView(c);
					viewLeft.setLayoutParams(new LinearLayout.LayoutParams
							(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
					((LinearLayout)view).addView(viewLeft);
					ImageView viewRight = new ImageView(c);
					viewRight.setLayoutParams(new LinearLayout.LayoutParams
							(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
					((LinearLayout)view).addView(viewRight);
				} else {
					view = new ImageView(c);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
							(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
					view.setLayoutParams(layoutParams);
				}
				return view;
			}

			@Override
			public void onDataChange(int position, View view, ViewGroup parent, SignStarInfo.SignData data) {
				if (data != null && data.getBetweenIcon() != null) {
					ImageView image = null;
					if (position == 0) {
						// At position 0 the image is the container's second child, the one after
						// the blank spacer.
						image = (ImageView)((ViewGroup)view).getChildAt(1);
					} else {
						image = (ImageView)view;
					}
					GlideImageLoader.with(SignStarFragment.this)
			 		.loadImage(data.getBetweenIcon(), image);
				}
				
				// Each bind sets the weight from the position: 1.5 for the first, 1 in between,
				// and 0.5 and hidden for the last. With four entries this gives 1.5 + 1 + 1 + 0.5
				// = 4, the same total as the four weight-1 columns in the other rows, so each
				// visible connector spans from one column center to the next. setLayoutParams is
				// called only when the weight differs, which avoids needless relayout requests.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)(view.getLayoutParams());
				// The last-position test runs first, so when the parent holds one child, position
				// 0 gets weight 0.5 and is hidden instead of getting 1.5.
				if (position == parent.getChildCount() - 1) {
					if (layoutParams.weight != 0.5f) {
						layoutParams.weight = 0.5f;
						view.setLayoutParams(layoutParams);
					}
					view.setVisibility(View.INVISIBLE);
				} else if (position > 0) {
					if (layoutParams.weight != 1.0f) {
						layoutParams.weight = 1.0f;
						view.setLayoutParams(layoutParams);
					}
					view.setVisibility(View.VISIBLE);
				} else {
					if (layoutParams.weight != 1.5f) {
						layoutParams.weight = 1.5f;
						view.setLayoutParams(layoutParams);
					}
					view.setVisibility(View.VISIBLE);
				}
			}
		});
		
		LinearList.init(dayLine, data.getSignDatas(), new LinearList.ViewController<SignStarInfo.SignData>() {

			@Override
			public View createView(int position, ViewGroup parent) {
				Context c = parent.getContext();
				// A centered wrapper keeps the wrap-content label centered in its equal-width
				// column, so a background icon drawn behind the text covers only the text's
				// bounds.
				View view = new LinearLayout(c);
				((LinearLayout)view).setGravity(Gravity.CENTER);
				((LinearLayout)view).setOrientation(LinearLayout.HORIZONTAL);
				view.setLayoutParams(new LinearLayout.LayoutParams
						(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				TextView text = new TextView(c);
				text.setGravity(Gravity.CENTER);
				text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				text.setTextColor(c.getResources().getColor(R.color.starapp_life_color_7));
				((LinearLayout)view).addView(text,
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				return view;
			}

			@Override
			public void onDataChange(int position, View view, ViewGroup parent, SignStarInfo.SignData data) {
				// A null entry leaves the label untouched, and a null text icon keeps whatever
				// background the label already has.
				if (data != null) {
					TextView text = (TextView)((ViewGroup)view).getChildAt(0);
					text.setText(data.getDayText() == null ? "" : data.getDayText());
					if (data.getTextIcon() != null) {
						GlideImageLoader.with(SignStarFragment.this)
				 		.loadBackground(data.getTextIcon(), text);
					}
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// Entries with null data store a null tag, which fails instanceof, so empty boxes open
		// nothing.
		if (v.getTag() instanceof SignStarInfo.SignData) {
			openRewardDialog((SignStarInfo.SignData)v.getTag());
		}
	}
	
	private void openRewardDialog(SignStarInfo.SignData data) {
		// The dialog is created once and reused. setData runs before show, so the first show
		// renders through onCreate and later shows refresh the views that are already built.
		if (rewardDialog == null) {
			rewardDialog = new SignStarDialog(getActivity());
		}
		rewardDialog.setData(data);
		rewardDialog.show();
	}

}
