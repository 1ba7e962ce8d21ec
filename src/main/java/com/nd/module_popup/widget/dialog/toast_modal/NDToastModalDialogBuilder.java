/*
 * Collects settings for a timed modal toast through chained setters and turns them into a dialog
 * in build. build chooses the dialog class from the style and copies the head image, centre icon,
 * title, colours and awards onto a SocialAwardDialog only. It then applies the animation and
 * duration to whichever dialog it built. show builds the dialog and hands it to the shared display
 * queue.
 */
package com.nd.module_popup.widget.dialog.toast_modal;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nd.module_popup.util.Constants;
import com.nd.module_popup.widget.dialog.toast_modal.exts.social.Award;
import com.nd.module_popup.widget.dialog.toast_modal.exts.social.SocialAwardDialog;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

/**
 * 社交应用team战报弹窗 Builder
 */
public class NDToastModalDialogBuilder implements Constants {
	private static final String TAG = "NDToastModalDialogBuilder";
	private Context mContext;

	/**
	 * Styles 17 and 18 select SocialAwardDialog; -1 and every other value give a plain
	 * NDToastModalDialog.
	 */
	private int mStyle = -1;
	private int mAnimStyle = 1;
	/**
	 * Only values above zero are passed to the dialog; otherwise the dialog keeps its own unset
	 * duration.
	 */
	private long mDuration = 2000;

	/**
	 * Holds either a Drawable or a URL string, whichever setter ran last; build checks the runtime
	 * type to choose the matching SocialAwardDialog setter.
	 */
	private Object mHeadImage;
	private Object mHeadCenterIcon;
	private String mTitle;
	/**
	 * -9999 marks the colour as unset, so build skips it; a colour int that equals -9999 is also
	 * treated as unset.
	 */
	private int mTitleColor = -9999;
	private int mHeadBgColor = -9999;

	private List<Award> mAwards;

	public NDToastModalDialogBuilder(Context context) {
		mContext = context;
	}

	/**
	 * 设置弹窗类型
	 * 
	 * @param style
	 * @return
	 */
	public NDToastModalDialogBuilder style(int style) {
		mStyle = style;
		return this;
	}

	/**
	 * 设置弹窗进出动画
	 * 
	 * @param animStyle
	 * @return
	 */
	public NDToastModalDialogBuilder animationStyle(int animStyle) {
		mAnimStyle = animStyle;
		return this;
	}

	/**
	 * 弹窗显示时长(毫秒)
	 * 
	 * @param duration
	 *            >0，有效
	 * @return
	 */
	public NDToastModalDialogBuilder duration(long duration) {
		mDuration = duration;
		return this;
	}

	/**
	 * 设置弹窗顶部图片
	 * 
	 * @param drawable
	 * @return
	 */
	public NDToastModalDialogBuilder headImage(Drawable drawable) {
		mHeadImage = drawable;
		return this;
	}

	/**
	 * 设置弹窗顶部图片
	 * 
	 * @param url
	 * @return
	 */
	public NDToastModalDialogBuilder headImage(String url) {
		mHeadImage = url;
		return this;
	}


	/**
	 * 设置弹窗中心区域图标
	 *
	 * @param drawable
	 * @return
	 */
	public NDToastModalDialogBuilder headCenterIcon(Drawable drawable) {
		mHeadCenterIcon = drawable;
		return this;
	}

	/**
	 * 设置弹窗中心区域图标
	 *
	 * @param url
	 * @return
	 */
	public NDToastModalDialogBuilder headCenterIcon(String url) {
		mHeadCenterIcon = url;
		return this;
	}

	/**
	 * 设置弹窗顶部图片
	 * 
	 * @param resid
	 * @return
	 */
	public NDToastModalDialogBuilder headImageRes(int resid) {
		// Goes through the Drawable overload, so it replaces any URL set earlier.
		return headImage(mContext.getResources().getDrawable(resid));
	}

	/**
	 * 设置标题
	 * 
	 * @param str
	 * @return
	 */
	public NDToastModalDialogBuilder title(String str) {
		mTitle = str;
		return this;
	}

	/**
	 * 设置标题
	 * 
	 * @param resid
	 * @return
	 */
	public NDToastModalDialogBuilder titleRes(int resid) {
		return title(mContext.getResources().getString(resid));
	}

	/**
	 * 设置标题字体颜色
	 * 
	 * @param color
	 *            #ff6600
	 * @return
	 */
	public NDToastModalDialogBuilder titleColor(int color) {
		Logger.i(TAG, "titleColor-->" + color);
		mTitleColor = color;
		return this;
	}

	/**
	 * 设置弹窗顶部出现的空隙区域颜色
	 *
	 * @param color
	 *            #ff6600
	 * @return
	 */
	public NDToastModalDialogBuilder headBgColor(int color) {
		Logger.i(TAG, "headBgColor-->" + color);
		mHeadBgColor = color;
		return this;
	}

	/**
	 * 设置标题字体颜色
	 * 
	 * @param resid
	 *            #ff6600
	 * @return
	 */
	public NDToastModalDialogBuilder titleColorRes(int resid) {
		return titleColor(mContext.getResources().getColor(resid));
	}

	/**
	 * 奖励信息
	 * 
	 * @param awards
	 * @return
	 */
	public NDToastModalDialogBuilder awards(List<Award> awards) {
		mAwards = awards;
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T extends NDToastModalDialog> T build() {
		// Without a context nothing is built, and callers, including show, get null.
		if (null == mContext) {
			return null;
		}

		NDToastModalDialog dialog = null;
		switch (mStyle) {
		case 17: {
			dialog = new SocialAwardDialog(mContext);
			((SocialAwardDialog) dialog).setStyle(17);
		}
			break;
		case 18: {
			dialog = new SocialAwardDialog(mContext);
			((SocialAwardDialog) dialog).setStyle(18);
		}
			break;

		default:
			dialog = new NDToastModalDialog(mContext);
			break;
		}

		// Only the social award dialog receives the head, title, colour and award settings; for
		// other styles these values are ignored.
		if (dialog instanceof SocialAwardDialog) {
			SocialAwardDialog socialAwardDialog = (SocialAwardDialog) dialog;
			if (mHeadImage instanceof Drawable) {
				socialAwardDialog.setHeadImage((Drawable) mHeadImage);
			} else if (mHeadImage instanceof String) {
				socialAwardDialog.setHeadImage((String) mHeadImage);
			}
			if (mHeadCenterIcon instanceof Drawable) {
				socialAwardDialog.setHeadCenterIcon((Drawable) mHeadCenterIcon);
			} else if (mHeadCenterIcon instanceof String) {
				socialAwardDialog.setHeadCenterIcon((String) mHeadCenterIcon);
			}
			if (null != mTitle) {
				socialAwardDialog.setTitle(mTitle);
			}
			if (mTitleColor != -9999) {
				socialAwardDialog.setTitleColor(mTitleColor);
			}
			if (mHeadBgColor != -9999){
				socialAwardDialog.setHeadBgColor(mHeadBgColor);
			}
			if (null != mAwards) {
				socialAwardDialog.loadAwards(mAwards);
			}
		}


		dialog.setAnimationStyle(mAnimStyle);
		if (mDuration > 0) {
			dialog.setDuration(mDuration);
		}

		// The unchecked cast lets the caller choose T; assigning the result to a type that does
		// not match the built class throws ClassCastException at the call site.
		return (T) dialog;
	}

	@SuppressWarnings("unchecked")
	public <T extends NDToastModalDialog> T show() {
		NDToastModalDialog dialog = build();

		//由消息队列决定立即显示还是等待前一个弹窗消失
		if (dialog != null) {
			// Uses the dialog's queued show, so the dialog appears at once when no queued dialog
			// is on screen; otherwise it appears after the dialogs ahead of it are dismissed by
			// their timers.
			dialog.show();
		}
		return (T) dialog;
	}

}
