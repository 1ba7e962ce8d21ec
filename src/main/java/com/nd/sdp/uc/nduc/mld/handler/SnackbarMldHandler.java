/*
 * Collects message, action, colours, icon and duration through chained calls and, when executed,
 * builds and shows a Snackbar on the activity's root view. The type picks a default background
 * colour, and any colour or icon left at zero falls back to a resource default. Those resolved
 * defaults are stored back into the fields, so a later execute on the same instance reuses them. A
 * resource id message wins over a string message, and with neither set the handler logs a warning
 * and shows nothing.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 消息条展示
 */
public class SnackbarMldHandler extends MldHandler {
	public static final int SNACKBAR_TYPE_TIP = 0;
	public static final int SNACKBAR_TYPE_WARM = 1;
	public static final int SNACKBAR_TYPE_ERROR = 2;
	public static final int SNACKBAR_TYPE_SUCCESS = 3;

	private static final String TAG = SnackbarMldHandler.class.getSimpleName();
	private int mMsgId;
	private String mMsg;
	private String mActionText;
	private int mActionTextId;
	private View.OnClickListener mListener;
	/**
	 * One of the SNACKBAR_TYPE constants. Unknown values get the tip background, and the default
	 * icon is the warning icon for every type.
	 */
	private int mType;
	private int mIconId;
	private int mBackgroundColor;
	/**
	 * Passed straight to Snackbar.make. Left unset it is 0, which the Material library treats as
	 * LENGTH_LONG.
	 */
	private int mDuration;
	private int mMsgColor;
	private int mActionTextColor;

	private SnackbarMldHandler() {
	}

	public static SnackbarMldHandler create() {
		return new SnackbarMldHandler();
	}

	/**
	 * 传入消息
	 */
	public SnackbarMldHandler withMsg(String msg) {
		mMsg = msg;
		return this;
	}

	/**
	 * 传入消息
	 */
	public SnackbarMldHandler withMsg(int msgId) {
		mMsgId = msgId;
		return this;
	}

	/**
	 * Snackbar 操作面板
	 */
	public SnackbarMldHandler withActionText(String text, View.OnClickListener listener) {
		mActionText = text;
		mListener = listener;
		return this;
	}

	/**
	 * Snackbar 操作面板
	 */
	public SnackbarMldHandler withActionText(int textId, View.OnClickListener listener) {
		mActionTextId = textId;
		mListener = listener;
		return this;
	}

	/**
	 * Snackbar 显示时长
	 */
	public SnackbarMldHandler withDuration(int duration) {
		mDuration = duration;
		return this;
	}

	/**
	 * 设置消息字体颜色，默认{@link R.color#common_text_color_primary}
	 *
	 * @param color 颜色值
	 */
	public SnackbarMldHandler withMsgColor(int color) {
		mMsgColor = color;
		return this;
	}

	/**
	 * 设置操作面板文字颜色，默认{@link R.color#nduc_base_main}
	 *
	 * @param color 颜色值
	 */
	public SnackbarMldHandler withActionTextColor(int color) {
		mActionTextColor = color;
		return this;
	}

	/**
	 * 传递背景颜色
	 */
	public SnackbarMldHandler withBackgroundColor(int color) {
		mBackgroundColor = color;
		return this;
	}

	/**
	 * 传递样式
	 *
	 * @param type {@link #SNACKBAR_TYPE_TIP}{@link #SNACKBAR_TYPE_WARM}{@link #SNACKBAR_TYPE_ERROR}
	 */
	public SnackbarMldHandler withType(int type) {
		mType = type;
		return this;
	}

	/**
	 * 设置图标
	 */
	public SnackbarMldHandler withIcon(int res) {
		mIconId = res;
		return this;
	}

	@Override
	protected void execute(final NdUcBaseMvvmActivity activity) {
		int defaultBackgroundColor;
		int defaultIcon = R.drawable.skin_nduc_warning_icon;
		switch (mType) {
			case SNACKBAR_TYPE_SUCCESS:
				defaultBackgroundColor = activity.getResources().getColor(R.color.skin_nd_uc_bg_snackbar_success);
				break;
			case SNACKBAR_TYPE_ERROR:
				defaultBackgroundColor = activity.getResources().getColor(R.color.skin_nd_uc_bg_snackbar_error);
				break;
			case SNACKBAR_TYPE_WARM:
				defaultBackgroundColor = activity.getResources().getColor(R.color.skin_nd_uc_bg_snackbar_warning);
				defaultIcon = R.drawable.skin_nduc_warning_icon;
				break;
			case SNACKBAR_TYPE_TIP:
				defaultBackgroundColor = activity.getResources().getColor(R.color.skin_nd_uc_bg_snackbar_tip);
				break;
			default:
				defaultBackgroundColor = activity.getResources().getColor(R.color.skin_nd_uc_bg_snackbar_tip);
				break;
		}
		// Zero means not set, so an explicit colour value of 0 is replaced by the type default.
		if (mBackgroundColor == 0) {
			mBackgroundColor = defaultBackgroundColor;
		}

		if (mIconId == 0) {
			mIconId = defaultIcon;
		}

		final Snackbar snackbar;
		// The resource id is checked first, so calling both withMsg overloads shows the resource
		// text.
		if (mMsgId > 0) {
			snackbar = Snackbar.make(activity.getRootView(), mMsgId, mDuration);
		} else if (!TextUtils.isEmpty(mMsg)) {
			snackbar = Snackbar.make(activity.getRootView(), mMsg, mDuration);
		} else {
			Logger.w(TAG, "The message of snackbar is empty!");
			return;
		}

		String actionText = "";
		// Action text follows the same order as the message: resource id first, then the string.
		// Empty text means no action button, and the listener is then never attached.
		if (mActionTextId > 0) {
			actionText = activity.getResources().getString(mActionTextId);
		} else if (!TextUtils.isEmpty(mActionText)) {
			actionText = mActionText;
		}

		if (!TextUtils.isEmpty(actionText)) {
			snackbar.setAction(actionText, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The wrapper dismisses the bar before calling the optional listener, so a
					// null listener still gives a dismiss-only button.
					snackbar.dismiss();
					if (mListener != null) {
						mListener.onClick(v);
					}
				}
			});

			if (mActionTextColor == 0) {
				mActionTextColor = activity.getResources().getColor(R.color.nduc_base_main);
			}
			snackbar.setActionTextColor(mActionTextColor);
		}

		View snackbarView = snackbar.getView();
		snackbarView.setBackgroundColor(mBackgroundColor);
		// snackbar_text is the message TextView inside the Material Snackbar layout. The icon is
		// drawn at its start side and the text is centred vertically beside it.
		TextView textView = snackbarView.findViewById(R.id.snackbar_text);
		if (mMsgColor != 0) {
			textView.setTextColor(mMsgColor);
		} else {
			textView.setTextColor(activity.getResources().getColor(R.color.common_text_color_primary));
		}

		textView.setCompoundDrawablesRelativeWithIntrinsicBounds(mIconId, 0, 0, 0);
		textView.setGravity(Gravity.CENTER_VERTICAL);

		snackbar.show();
	}

}
