/*
 * Shows a level-upgrade dialog for the group of the current chat. On create it stores the chat
 * context and registers a group-changed observer. Each resume, and each level change reported for
 * the same conversation, starts an Rx chain. The chain loads the group and its upgrade level on
 * the IO scheduler and shows the dialog on the main thread when an upgrade exists. Only one load
 * is kept at a time, and destroy cancels it, removes the observer and dismisses a visible dialog.
 */
package nd.sdp.android.im.group_level.lifecycle;

import androidx.core.util.Pair;

import com.nd.android.im.extend.interfaces.IGroupChatFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IChatContext;
import com.nd.module_im.group.dialog.GroupLevelUpgradeDialog;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import nd.sdp.android.im.sdk.group.BaseGroupChangedObserver;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GroupChatFragmentLifecycle4Level implements
		IGroupChatFragmentLifeCycle<IChatContext> {

	/**
	 * Holds at most one dialog; a new upgrade dismisses the shown one before replacing it.
	 */
	private GroupLevelUpgradeDialog mGroupLevelUpgradeDialog;
	private Subscription mGetUpgradeLevelInfoSub;
	private IChatContext mContext;

	@Override
	public void onCreate(IChatContext pContext) {
		mContext = pContext;
		MyGroupsProxy.getInstance().addGroupChangedObserver(mObserver);
	}

	@Override
	public void onStart(IChatContext pContext) {

	}

	@Override
	public void onActivityCreated(IChatContext pContext) {

	}

	@Override
	public void onPause(IChatContext pContext) {

	}

	@Override
	public void onResume(IChatContext pContext) {
		getGroupLevelInfo(pContext);
	}

	@Override
	public void onStop(IChatContext pContext) {

	}

	@Override
	public void onFinish(IChatContext pContext) {

	}

	@Override
	public void onDestroy(IChatContext pContext) {
		// Unsubscribing here keeps a pending result from opening a dialog after the screen is
		// destroyed.
		RxJavaUtils.doUnsubscribe(mGetUpgradeLevelInfoSub);
		MyGroupsProxy.getInstance().removeGroupChangedObserver(mObserver);
		if (mGroupLevelUpgradeDialog != null && mGroupLevelUpgradeDialog.isShowing()) {
			mGroupLevelUpgradeDialog.dismiss();
		}
	}

	private void getGroupLevelInfo(final IChatContext pContext) {
		// Cancels the previous load so a resume followed by a level change does not show two
		// dialogs.
		if (mGetUpgradeLevelInfoSub != null)
			mGetUpgradeLevelInfoSub.unsubscribe();
		mGetUpgradeLevelInfoSub = Observable
				.create(new Observable.OnSubscribe<Group>() {
					@Override
					public void call(Subscriber<? super Group> subscriber) {
						subscriber.onNext(MyGroups.getInstance()
								.getGroupByConversationId(
										pContext.getConversationId()));
						subscriber.onCompleted();
					}
				}).flatMap(new Func1<Group, Observable<Pair<Group, GroupLevelInfo>>>() {
					@Override
					public Observable<Pair<Group, GroupLevelInfo>> call(final Group group) {
						// Pairs the group with each upgrade info so onNext has both values the
						// dialog needs.
						return GroupLevelFunction.getInstance()
								.getUpgradeLevelInfo(group).map(new Func1<GroupLevelInfo, Pair<Group, GroupLevelInfo>>() {
									@Override
									public Pair<Group, GroupLevelInfo> call(GroupLevelInfo groupLevelInfo) {
										return Pair.create(group, groupLevelInfo);
									}
								});
					}
				}).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Pair<Group, GroupLevelInfo>>() {
					@Override
					public void onCompleted() {
						// Clearing the field marks that no load is in flight.
						mGetUpgradeLevelInfoSub = null;
					}

					@Override
					public void onError(Throwable e) {
						mGetUpgradeLevelInfoSub = null;
					}

					@Override
					public void onNext(Pair<Group, GroupLevelInfo> pair) {
						// A null level means there is no upgrade to announce, so nothing is shown.
						if (pair.second != null) {
							if (mGroupLevelUpgradeDialog != null
									&& mGroupLevelUpgradeDialog.isShowing()) {
								mGroupLevelUpgradeDialog.dismiss();
							}
							mGroupLevelUpgradeDialog = new GroupLevelUpgradeDialog(
									pContext.getContext(), pair.first,
									pair.second);
							mGroupLevelUpgradeDialog.show();
						}
					}
				});
	}

	private IGroupChangedObserver mObserver = new BaseGroupChangedObserver() {

		@Override
		public void onGroupLevelChanged(Group group) {
			// Filters by conversation id so level changes in other groups do not start a load for
			// this screen.
			if (mContext != null && group != null && group.getConvid() != null
					&& group.getConvid().equals(mContext.getConversationId())) {
				getGroupLevelInfo(mContext);
			}
		}
	};
}
