/*
 * Shows a dialog with the reward rows of one sign-in entry and a single button that either claims
 * the reward or closes the dialog. setData may be called before or after the views exist: it
 * stores the data and renders only once onCreate has bound the views, and onCreate then replays
 * the stored value. A click in the claimable state calls SignCmd.receiveSignStarReward with the
 * entry's name and date. On success the dialog shows the returned message, asks a BaseActivity
 * host to reload and dismisses itself.
 */
package com.nd.pbl.pblcomponent.sign.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseActivity;
import com.nd.pbl.pblcomponent.base.util.LinearList;
import com.nd.pbl.pblcomponent.command.SignCmd;
import com.nd.pbl.pblcomponent.sign.domain.SignStarInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCallBackWeakFactory;
import com.nd.sdp.star.starmodule.image.GlideImageLoader;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.sdp.star.starmodule.util.ToastUtil;

import java.util.HashMap;

/**
 * 星签到奖励弹窗
 * 
 */
public class SignStarDialog extends Dialog implements View.OnClickListener {
	
	/**
	 * Host screen; it is used only to call loadData after a successful claim, and only when it is
	 * a BaseActivity.
	 */
	private Activity activity;
	
	private SignStarInfo.SignData data;
	
	/**
	 * Held as a field so the wrapper source for claim callbacks lives as long as the dialog.
	 */
	private StarCallBackWeakFactory factory = new StarCallBackWeakFactory();
	
	private TextView title;
	
	private LinearLayout list;
	
	private TextView button;

	public SignStarDialog(Activity activity) {
		super(activity, R.style.starapp_life_dialog_style);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.starapp_life_sign_star_dialog);
		
		title = (TextView)findViewById(R.id.title);
		list = (LinearLayout)findViewById(R.id.list);
		button = (TextView)findViewById(R.id.button);
		
		button.setOnClickListener(this);
		
		setData(data);
	}
	
	public void setData(SignStarInfo.SignData data) {
		this.data = data;
		// button is null until onCreate runs, so a call made before show() only stores the data
		// and rendering waits for onCreate. A null data value leaves the current views untouched.
		if (button != null && data != null) {
			init();
		}
	}
	
	private void init() {
		title.setText(data.getDesc() == null ? "" : data.getDesc());
		LinearList.init(list, data.getDataDetails(), R.layout.starapp_life_sign_star_dialog_item, ViewHolder.class, null);
		// 奖励可领取时显示领取按钮
		if ("20012001".equals(data.getStatus())) {
			button.setBackgroundDrawable(DisplayUtil.getDrawable(getContext(), R.drawable.starapp_life_general_button_redbutton_selector));
			button.setText(R.string.starapp_life_sign_star_dialog_button_receive);
		} else {
			button.setBackgroundDrawable(DisplayUtil.getDrawable(getContext(), R.drawable.starapp_life_general_button_bluebutton_selector));
			button.setText(R.string.starapp_life_sign_star_dialog_button_ok);
		}
	}

	@Override
	public void onClick(View v) {
		// Uses the same status literal as init, so the button text and the action always agree;
		// any other status, or no data, just closes the dialog.
		if (data != null && "20012001".equals(data.getStatus())) {
			SignCmd.receiveSignStarReward(factory.weakWrap(new StarCallBack<HashMap>(){

				@Override
				public void onSuccess(HashMap t) {
					// The message key is optional: a null map or value skips the toast, but the
					// host still reloads and the dialog still dismisses.
					if (t != null && t.get("reward_message") != null) {
						ToastUtil.show(t.get("reward_message").toString());
					}
					if (activity instanceof BaseActivity) {
						((BaseActivity)activity).loadData();
					}
					dismiss();
				}
				
			}), data.getName(), data.getDate());
		} else {
			dismiss();
		}
		
	}
	
	public static class ViewHolder implements LinearList.ViewHolder<SignStarInfo.SignDataDetail> {
		
		private ImageView image;
		
		private TextView text;
		
		private TextView amount;

		@Override
		public void onCreateView(int position, View view, ViewGroup list) {
			image = (ImageView)view.findViewById(R.id.image);
			text = (TextView)view.findViewById(R.id.text);
			amount = (TextView)view.findViewById(R.id.amount);
			
			// The first row hides its divider, so separator lines appear only between rows.
			if (position == 0) {
				view.findViewById(R.id.line).setVisibility(View.GONE);
			}
		}

		@Override
		public void onDataChange(int position, View view, ViewGroup list, SignStarInfo.SignDataDetail data) {
			// Each field falls back to an empty value when null, so a row never keeps old content.
			// Icons load at 26dp converted to pixels.
			if (data != null && data.getIcon() != null) {
				GlideImageLoader.with(view.getContext())
		 		.loadImage(data.getIcon(), DisplayUtil.dip2px(image.getContext(),26),image);
			} else {
				image.setImageDrawable(null);
			}
			if (data != null && data.getText() != null) {
				text.setText(data.getText());
			} else {
				text.setText("");
			}
			if (data != null && data.getNum() != null) {
				amount.setText(data.getNum());
			} else {
				amount.setText("");
			}
		}
		
	}

}
