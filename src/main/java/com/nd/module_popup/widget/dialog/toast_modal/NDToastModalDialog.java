/*
 * Shows timed toast-style dialogs one at a time through a static queue that every instance shares.
 * show appends the dialog and displays the head of the queue if the head is not already showing.
 * Once a shown dialog is attached to its window, a main-thread timer dismisses it after the set
 * duration, removes the head and shows the next queued dialog that can still be displayed.
 */
package com.nd.module_popup.widget.dialog.toast_modal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.nd.module_popup.widget.dialog.NDAbstractDialog;

import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * toast弹窗，展示一段时间后自动消失
 * 使用Dialog实现
 */

public class NDToastModalDialog extends NDAbstractDialog {
	/**
	 * The head is the dialog on screen and the entries after it are waiting; being static, the
	 * queue is shared by every instance.
	 */
	public static LinkedList<NDToastModalDialog> mQueue = new LinkedList<NDToastModalDialog>();
	private View mContentView;
	/**
	 * A value of zero or less starts no timer, and show then neither queues nor displays the
	 * dialog.
	 */
	private long mDurationMillis = -1;
	private NDToastModalDialog() {
		super(null);
	}

	public NDToastModalDialog(Context context) {
		super(context);
	}

	@Override
	public void setContentView(View contentView) {
		super.setContentView(contentView);
		mContentView = contentView;
		setupViews();
	}

	@Override
	protected void setupViews() {

	}

	public void setDuration(long durationMillis) {
		mDurationMillis = durationMillis;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (mDurationMillis > 0) {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					NDToastModalDialog.this.dismiss();
					try {
						mQueue.removeFirst();
						//删除之后，再显示下一个弹窗
						NDToastModalDialog dialog = mQueue.getFirst();
						// A dialog whose window token is no longer valid throws BadTokenException
						// and stays hidden. It is dropped, and the loop moves on until one dialog
						// shows or getFirst on an empty queue throws NoSuchElementException, which
						// ends the chain.
						while (!dialog.isShowing()) {
							try {
								dialog.showDialog();
							} catch (WindowManager.BadTokenException e) {
								// 窗口已失效
							}
							if (dialog.isShowing()) {
								break;
							}
							// 未能显示（窗口已失效或所在页面已销毁），跳过该弹窗，显示下一个
							mQueue.removeFirst();
							dialog = mQueue.getFirst();
						}
					} catch (NoSuchElementException ex) {
						// 队列已空，无需显示下一个
					}
				}
			}, mDurationMillis);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	private String mAccessibilityText;
	public void setAccessibilityText(String accessibilityText) {
		mAccessibilityText = accessibilityText;
	}

	@Override
	protected String getAccessibilityText() {
		return mAccessibilityText;
	}

	/**
	 * 重写toast弹窗的显示，有弹窗显示时等待 mQueue 拿出正在显示的弹窗dismiss后再显示刚插入mQueue 的 dialog
	 */
	@Override
	public void show() {
		if (mDurationMillis > 0) {
			mQueue.addLast(this);
			//获取队列中的第一个弹窗
			NDToastModalDialog dialog = mQueue.getFirst();
			//队列第一个弹窗尚未显示时才显示它
			if (!dialog.isShowing()) {
				dialog.showDialog();
			}
		}
	}
	public void showDialog() {
		super.show();
		// Back presses and outside touches are disabled, so only the timer dismisses the dialog.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

}
