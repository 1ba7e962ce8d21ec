/*
 * Drives one chat list item for a system notification that asks for a decision: a friend request,
 * a group invitation or a request to join a group. setMessage must come first, because
 * setDataAndView and btnClick both read the stored message. setDataAndView shows either the
 * accept/refuse buttons or a notice. btnClick runs the matching agree or refuse call off the main
 * thread and wraps the outcome in a Result. Back on the main thread it shows a toast and may store
 * the outcome on the message under OP_KEY. A later setDataAndView then finds that value through
 * showNoticeIfProcessed and shows a notice instead of the buttons.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ContactSdkUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.contact.group.ContactGroupOperator;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.enumConst.SystemNotify;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SystemP2PItemPresenter {

	/**
	 * Key of the message extra value that holds either a result code as a decimal string or the
	 * text of a server message. A non-empty value marks the request as handled.
	 */
	public static final String OP_KEY = "OPKEY"; // 存储操作结果

	/**
	 * Result codes used three ways: returned by doAgree/doRefuse, mapped to toast text by getInfo,
	 * and stored as "0"…"3" under OP_KEY.
	 */
	private static final int AGREE_SUCCESS = 0;
	private static final int AGREE_FAIL = 1;
	private static final int REFUSE_SUCCESS = 2;
	private static final int REFUSE_FAIL = 3;

	private ISystemMessage mSystemMessage;
	private View mView;

	public SystemP2PItemPresenter(View view) {
		mView = view;
	}

	public void setMessage(ISystemMessage systemMessage) {
		mSystemMessage = systemMessage;
	}

	/**
	 * Returns early, with nothing shown, when the message has no notify type. It also returns
	 * early when a stored outcome already produced a notice.
	 */
	public void setDataAndView(Context context) {
		final SystemNotify notify = mSystemMessage.getSystemNotify();
		if (notify == null)
			return;

		if (showNoticeIfProcessed())
			return;

		switch (notify) {
			case FRIEND_REQUESTED:
			case GROUP_INVITED:
				mView.setOperationVisib(true);
				break;
			case GROUP_JOIN_REQUESTED_NTF: {
				final long gid = mSystemMessage.getGid();
				// A non-positive gid cannot name a group, so the raw message is toasted and no
				// buttons appear.
				if (gid <= 0) {
					mView.toast("message has wrong gid:"
							+ mSystemMessage.getRawMessage());
					return;
				}

				// Buttons are offered only for a locally known group, because doAgree and doRefuse
				// look the group up locally and throw if it is missing.
				boolean hasLocalGroup = ContactSdkUtil.getGroupByGid(gid) != null;
				if (hasLocalGroup) {
					mView.setOperationVisib(true);
				} else {
					// 本地没有该群，后台检查群是否存在并更新
					new Thread(new Runnable() {
						@Override
						public void run() {
							ContactGroupOperator.checkGroupExistAndUpdate(gid);
						}
					}).start();
					// The notice with the gid is shown at once. The background existence check
					// does not touch the view.
					mView.setNoticeText(context.getString(
							R.string.im_chat_group_not_exist, gid + ""));
					mView.setNoticeVisib(true);
				}
			}
				break;
			default:
				break;
		}
	}

	/**
	 * Without a network only a toast is shown and nothing is sent. Otherwise a pending dialog
	 * covers the call, and each of onCompleted, onError and onNext dismisses it.
	 */
	public void btnClick(final android.view.View v) {
		if (!NetWorkUtils.isNetworkAvaiable(v.getContext())) {
			ToastUtils.display(v.getContext(), R.string.im_chat_network_invalid);
			return;
		}
		mView.pendingDialog();
		final int id = v.getId();
		// The agree or refuse call runs on the IM net scheduler, and the Result is delivered on
		// the Android main thread. Exceptions other than the three caught types produce no Result,
		// so no toast is shown, while the finally block still completes the stream.
		Observable.create(new Observable.OnSubscribe<Result>() {
			@Override
			public void call(Subscriber<? super Result> subscriber) {
				try {
					int code = 0;
					try {
						// The failure code is set before the call, so if doAgree or doRefuse
						// throws, the caught Result still carries AGREE_FAIL or REFUSE_FAIL.
						if (id == R.id.tvAgree) {
							code = AGREE_FAIL;
							code = doAgree();
						} else if (id == R.id.tvRefuse) {
							code = REFUSE_FAIL;
							code = doRefuse();
						}
						subscriber.onNext(new Result(code, ""));
					} catch (NumberFormatException e) {
						String errorMsg = e.getMessage();
						subscriber.onNext(new Result(code, errorMsg));
					} catch (IMException e) {
						String errorMsg = e.getMessage();
						subscriber.onNext(new Result(code, errorMsg));
					} catch (ProxyException e) {
						String errorMsg = ExceptionUtils.getDisplayMessage(
								v.getContext(), e);
						subscriber.onNext(new Result(code, errorMsg));
					}
				} finally {
					subscriber.onCompleted();
				}
			}
		}).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Result>() {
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
						String spec = result.mResultMsg;
						if (TextUtils.isEmpty(spec))
							spec = "";
						// These two server texts mean the request is no longer pending. The text
						// itself is stored, so showNoticeIfProcessed later shows it verbatim.
						if (spec.equals("该申请可能已被处理")
								|| spec.equals("好友请求不存在")) {
							setMessageOperated(spec);
						}
						// Only a success stores its code, for example "2" after a refusal goes
						// through. A failed call leaves the buttons available for another try.
						if (result.mResultCode == AGREE_SUCCESS
								|| result.mResultCode == REFUSE_SUCCESS) {
							setMessageOperated(result.mResultCode + "");
						}
						// Example: REFUSE_FAIL on a FRIEND_REQUESTED message with message text "x"
						// toasts the refuse-friend-failed string followed by "(x)". An empty info
						// string with no text shows no toast.
						StringBuilder sb = new StringBuilder();
						sb.append(getInfo(v.getContext(), result.mResultCode,
								mSystemMessage.getSystemNotify()));
						if (!TextUtils.isEmpty(spec)) {
							sb.append('(');
							sb.append(spec);
							sb.append(')');
						}
						if (!TextUtils.isEmpty(sb.toString())) {
							mView.toast(sb.toString());
						}
					}
				});
	}

	/**
	 * Does nothing without a message. Otherwise it writes the outcome under OP_KEY and then asks
	 * the view to refresh its data.
	 */
	private void setMessageOperated(String opKey) {
		if (mSystemMessage == null)
			return;
		mSystemMessage.addExtValue(OP_KEY, opKey, true);
		mView.notifyData();
	}



	/**
	 * The three notify checks are the same in every case. A notify type outside them falls through
	 * each later case to default and yields "", which btnClick then leaves out of the toast.
	 */
	private String getInfo(Context context, int resultCode,
						   SystemNotify notify) {
		switch (resultCode) {
			case AGREE_SUCCESS:
				if (notify == SystemNotify.GROUP_INVITED) {
					return context.getResources().getString(
							R.string.im_chat_approve_group_invitation_successfully);
				} else if (notify == SystemNotify.GROUP_JOIN_REQUESTED_NTF) {
					return context.getResources().getString(
							R.string.im_chat_approve_group_member_join_successfully);
				} else if (notify == SystemNotify.FRIEND_REQUESTED) {
					return context.getResources().getString(
							R.string.im_chat_approve_friend_request_successfully);
				}
			case AGREE_FAIL:
				if (notify == SystemNotify.GROUP_INVITED) {
					return context.getResources().getString(
							R.string.im_chat_approve_group_invitation_failed);
				} else if (notify == SystemNotify.GROUP_JOIN_REQUESTED_NTF) {
					return context.getResources().getString(
							R.string.im_chat_approve_group_member_join_failed);
				} else if (notify == SystemNotify.FRIEND_REQUESTED) {
					return context.getResources().getString(
							R.string.im_chat_approve_friend_request_failed);
				}
			case REFUSE_SUCCESS:
				if (notify == SystemNotify.GROUP_INVITED) {
					return context.getResources().getString(
							R.string.im_chat_refuse_group_invitation_successfully);
				} else if (notify == SystemNotify.GROUP_JOIN_REQUESTED_NTF) {
					return context.getResources().getString(
							R.string.im_chat_refuse_group_member_join_successfully);
				} else if (notify == SystemNotify.FRIEND_REQUESTED) {
					return context.getResources().getString(
							R.string.im_chat_refuse_friend_request_successfully);
				}
			case REFUSE_FAIL:
				if (notify == SystemNotify.GROUP_INVITED) {
					return context.getResources().getString(
							R.string.im_chat_refuse_group_invitation_failed);
				} else if (notify == SystemNotify.GROUP_JOIN_REQUESTED_NTF) {
					return context.getResources().getString(
							R.string.im_chat_refuse_group_member_join_failed);
				} else if (notify == SystemNotify.FRIEND_REQUESTED) {
					return context.getResources().getString(
							R.string.im_chat_refuse_friend_request_failed);
				}
			default:
				return "";
		}
	}

	/**
	 * 同意
	 *
	 * @return 0:成功，非0:失败
	 * @throws IMException
	 */
	private int doAgree() throws IMException,
			ProxyException {
		// A failed group call or a missing local group throws, so its text reaches the toast.
		String userId = MessageUtils.getUid(mSystemMessage);
		SystemNotify notify = mSystemMessage.getSystemNotify();
		// An approve call that returns false falls through to AGREE_FAIL. A ProxyException is
		// rethrown as is, and any other exception is wrapped in an IMException with code 0.
		if (notify == SystemNotify.GROUP_INVITED) {
			long gid = mSystemMessage.getGid();
			try {
				if (_IMManager.instance.getMyGroups().approveGroupInvitation(gid,
						userId, true) == true) { // true表同意，false表拒绝
					return AGREE_SUCCESS;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (e instanceof ProxyException)
					throw (ProxyException) e;
				throw new IMException(0, e.getMessage());
			}
		} else if (notify == SystemNotify.GROUP_JOIN_REQUESTED_NTF) {
			long gid = mSystemMessage.getGid();
			Group group = ContactSdkUtil.getGroupByGid(gid);

			// The group must be in the local contact data, since approval goes through the Group
			// object.
			if (group == null) {
				throw new IMException(0, "agree group fail:can't get group "
						+ gid);
			}
			try {
				if (group.approveMember(userId, true)) {
					return AGREE_SUCCESS;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (e instanceof ProxyException)
					throw (ProxyException) e;
				throw new IMException(0, e.getMessage());
			}
		} else if (notify == SystemNotify.FRIEND_REQUESTED) {
			String uid = MessageUtils.getUid(mSystemMessage);
			// Exceptions from acceptFriend are not wrapped here. They reach btnClick directly and
			// are handled only if they are one of the types it catches.
			if (_IMManager.instance.getMyFriends().acceptFriend(uid, 0L)) { // 同意后设置为好友
				return AGREE_SUCCESS;
			}
		}
		return AGREE_FAIL;
	}

	/**
	 * 拒绝
	 *
	 * @return 2:成功，3:失败
	 * @throws IMException
	 */
	private int doRefuse() throws IMException,
			ProxyException {
		// Mirrors doAgree with the approve flag set to false and rejectFriend in place of
		// acceptFriend, returning REFUSE_SUCCESS or REFUSE_FAIL.
		String userId = MessageUtils.getUid(mSystemMessage);
		SystemNotify notify = mSystemMessage.getSystemNotify();
		if (notify == SystemNotify.GROUP_INVITED) {
			long gid = mSystemMessage.getGid();
			try {
				if (_IMManager.instance.getMyGroups().approveGroupInvitation(gid,
						userId, false) == true) { // true表同意，false表拒绝
					return REFUSE_SUCCESS;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (e instanceof ProxyException)
					throw (ProxyException) e;
				throw new IMException(0, e.getMessage());
			}
		} else if (notify == SystemNotify.GROUP_JOIN_REQUESTED_NTF) {
			long gid = mSystemMessage.getGid();
			Group group = ContactSdkUtil.getGroupByGid(gid);
			if (group == null) {
				throw new IMException(0, "refuse group fail:can't get group "
						+ gid);
			}
			try {
				if (group.approveMember(userId, false)) {
					return REFUSE_SUCCESS;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (e instanceof ProxyException)
					throw (ProxyException) e;
				throw new IMException(0, e.getMessage());
			}
		} else if (notify == SystemNotify.FRIEND_REQUESTED) {
			String uid = MessageUtils.getUid(mSystemMessage);
			if (_IMManager.instance.getMyFriends().rejectFriend(uid)) { // 拒绝
				return REFUSE_SUCCESS;
			}
		}
		return REFUSE_FAIL;
	}

	/**
	 * 如果已经处理，则更新显示内容
	 *
	 * @return true为已处理
	 */
	private boolean showNoticeIfProcessed() {
		// An empty or missing value means the request is unhandled, so the caller goes on to
		// decide whether to show buttons.
		String extResult = mSystemMessage.getExtraValue(OP_KEY); // 有处理结果
		if (TextUtils.isEmpty(extResult))
			return false; // 未处理

		// A stored "1" counts as handled but shows no notice, so the item shows neither the notice
		// nor the buttons.
		if (extResult.equals(AGREE_FAIL + "")) {
			return true;
		} else if (extResult.equals(AGREE_SUCCESS + "")) {
			mView.setNoticeText(R.string.im_chat_friend_request_accept_text);
		} else if (extResult.equals(REFUSE_SUCCESS + "")) {
			mView.setNoticeText(R.string.im_chat_friend_request_refuse_text);
		} else {
			// Any other stored value, such as one of the two server texts, is shown as the notice
			// text itself.
			mView.setNoticeText(extResult);
		}
		mView.setNoticeVisib(true);
		return true;
	}

	/**
	 * Carries the code and the optional message text from the background call to the main-thread
	 * subscriber. An empty text adds nothing to the toast.
	 */
	private static class Result {
		int mResultCode;
		String mResultMsg;

		Result(int resultCode, String resultMsg) {
			mResultCode = resultCode;
			mResultMsg = resultMsg;
		}

	}

	/**
	 * Callbacks the list item view implements so this presenter can drive dialogs, toasts, notices
	 * and the button row.
	 */
	public interface View {
		void pendingDialog();

		void cancelDialog();

		void toast(String toast);

		void notifyData();

		void setNoticeVisib(boolean visib);

		void setNoticeText(String text);

		void setNoticeText(int textId);

		void setOperationVisib(boolean visib);
	}

}
