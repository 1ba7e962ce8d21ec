/*
 * Drives a system-message list item that offers agree and refuse buttons. setDataAndView reads the
 * message's OPKEY extra: if a result is stored there, the item shows a notice; otherwise the
 * subclass's doSysMsgOperation lays out the item. onClick runs doAgree or doRefuse on the network
 * scheduler and wraps the outcome code and any error text in a Result. It handles that Result on
 * the main thread, where a success or an already-handled reply is written back into OPKEY and
 * getInfo's text is toasted.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.module_im.sysMsg.ISysMsgActionPresenter;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseSysMsgItemPresenter implements ISysMsgActionPresenter {

	protected ISystemMessage mSysMsgProcessor;
	protected View mView;
	protected Context mContext;
	/**
	 * Extra key for the stored outcome on the message; showNoticeIfProcessed reads it back to
	 * decide how the item is drawn.
	 */
	public static final String OP_KEY = "OPKEY";
	/**
	 * Outcome codes returned by doAgree/doRefuse and passed to getInfo; only 0 and 2 are written
	 * to OPKEY by onClick's success branch.
	 */
	protected static final int AGREE_SUCCESS = 0;
	protected static final int AGREE_FAIL = 1;
	protected static final int REFUSE_SUCCESS = 2;
	protected static final int REFUSE_FAIL = 3;
	

	/**
	 * Callbacks supplied by the item's view; the ones called from onClick's subscriber run on the
	 * main thread because of observeOn.
	 */
	public interface View {
		public void setNoticeText(int id);

		public void setNoticeText(String msg);

		public void setNoticeVisib(boolean isVisib);

		public void setOperationVisib(boolean isVisib);
		
		public void pendingDialog();
		
		public void cancelDialog();
		
		public void notifyData();
		
		public void toast(String msg);
	}

	public BaseSysMsgItemPresenter(Context context, View view, ISystemMessage message) {
		this.mView = view;
		this.mContext = context;
		this.mSysMsgProcessor = message;
	}

	@Override
	public void setDataAndView() {

		if (mSysMsgProcessor == null) {
			return;
		}

		boolean isNoticeShow = showNoticeIfProcessed();
		if (isNoticeShow) {
			// 不设置item
			return;
		}

		doSysMsgOperation();
	}

	/**
	 * Returns true whenever OPKEY is non-empty, so the caller skips doSysMsgOperation. For
	 * example, "2" sets the refuse text and shows the notice, and "1" returns true without
	 * touching the view. Any other value, such as a stored error text, is shown as it is.
	 */
	private boolean showNoticeIfProcessed() {
		boolean isNoticeShow = false;
		String opStr = mSysMsgProcessor.getExtraValue(OP_KEY);
		if (TextUtils.isEmpty(opStr)) {
			return isNoticeShow;
		}

		isNoticeShow = true;
		if (opStr.equals("1")) {
			return isNoticeShow;
		} else if (opStr.equals("0")) {
			mView.setNoticeText(R.string.im_chat_friend_request_accept_text);
		} else if (opStr.equals("2")) {
			mView.setNoticeText(R.string.im_chat_friend_request_refuse_text);
		} else {
			mView.setNoticeText(opStr);
		}

		mView.setNoticeVisib(true);

		return isNoticeShow;
	}

	@Override
	public void onClick(final android.view.View v) {

		// The check comes before pendingDialog, so no dialog is opened when the request cannot be
		// sent.
		if (!NetWorkUtils.isNetworkAvaiable(v.getContext())) {
			ToastUtils.display(v.getContext(), R.string.im_chat_network_invalid);
			return;
		}
		
		mView.pendingDialog();
		
		final int id = v.getId();
		Observable.create(new Observable.OnSubscribe<Result>() {
			@Override
			public void call(Subscriber<? super Result> subscriber) {

				Result result = null;

				int operationId = 0;
				try {
					if (id == R.id.tvAgree) {
						// Preset so that if doAgree throws, the catch blocks report the failure
						// code for the pressed button rather than 0, which equals AGREE_SUCCESS.
						operationId = AGREE_FAIL;// 防止异常时操作id类型不对
						operationId = doAgree();
					} else if (id == R.id.tvRefuse) {
						operationId = REFUSE_FAIL;// 同上
						operationId = doRefuse();
					}
					result = new Result(operationId, "");
					subscriber.onNext(result);
					
				} catch (NumberFormatException e) {
					result = new Result(operationId, e.getMessage());
					subscriber.onNext(result);
				} catch (IMException e) {
					result = new Result(operationId, e.getMessage());
					subscriber.onNext(result);
				} catch (ProxyException e) {
					result = new Result(operationId, ExceptionUtils.getDisplayMessage(v.getContext(), e));
					subscriber.onNext(result);
				}
				finally{
					// onCompleted also cancels the dialog, so the dialog closes even when the call
					// leaves with an exception that is not caught above.
					subscriber.onCompleted();
				}
			}
		}).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Result>() {
			@Override
			public void onCompleted() {
				mView.cancelDialog();
			}

			@Override
			public void onError(Throwable e) {
				mView.cancelDialog();
			}

			@Override
			public void onNext(Result result) {
				
				mView.cancelDialog();
				
				String resultMsg = result.mResultMsg;
				if (TextUtils.isEmpty(resultMsg)) {
					resultMsg = "";
				}
				
				// 针对返回的特定不同错误码进行特殊处理
				// 其实这里所谓的错误码,目前在IM SDK里返回的都是 exception的message!!
				if (resultMsg.equals("该申请可能已被处理") 
						|| resultMsg.equals("好友请求不存在") ) {
					setMessageOperated(resultMsg);
				}
				
				// Example: a successful refuse gives code 2, which is stored as "2";
				// showNoticeIfProcessed later turns it into the refuse notice.
				if (result.mResultCode == AGREE_SUCCESS 
						|| result.mResultCode == REFUSE_SUCCESS) {
					setMessageOperated(result.mResultCode + "");
				}

				// The toast is getInfo's text followed by the error in parentheses. If both are
				// empty, as with the base getInfo and no error, nothing is shown.
				StringBuilder sb = new StringBuilder();
				sb.append(getInfo(v.getContext(), result.mResultCode));

				if (!TextUtils.isEmpty(resultMsg)) {
					sb.append('(').append(resultMsg).append(')');
				}
				if (!TextUtils.isEmpty(sb.toString())) {
					mView.toast(sb.toString());
				}
			}
		});
	}

	/**
	 * Stores the outcome on the message under OPKEY and asks the view to refresh its data; it does
	 * nothing when there is no message.
	 */
	private void setMessageOperated(String OperationID) {
		if (mSysMsgProcessor == null) {
			return;
		}
		
		mSysMsgProcessor.addExtValue(OP_KEY, OperationID, true);
		mView.notifyData();
	}

	/**
	 * System Message Operation
	 */
	protected abstract void doSysMsgOperation();

	/**
	 * 接受操作
	 * 
	 * @throws ProxyException
	 * @throws IMException
	 */
	protected int doAgree() throws IMException, ProxyException {
		return REFUSE_FAIL;
	}

	/**
	 * 拒绝操作
	 * 
	 * @throws ProxyException
	 * @throws IMException
	 */
	protected int doRefuse() throws IMException, ProxyException {
		return AGREE_FAIL;
	}

	/**
	 * 获取相关信息
	 * 
	 * @param operationId
	 */
	protected String getInfo(Context context, int operationId) {
		return "";
	}
	
	/**
	 * Pairs an outcome code with an error text, which is empty when the call returned normally.
	 */
	private static class Result {

		Result(int resultCode, String resultMsg) {
			this.mResultCode = resultCode;
			this.mResultMsg = resultMsg;
		}

		int mResultCode;
		String mResultMsg;
	}
}
