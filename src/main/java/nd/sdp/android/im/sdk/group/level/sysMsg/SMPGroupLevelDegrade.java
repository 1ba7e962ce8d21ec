/*
 * Handles the GRP_GRADE_DOWN system message while the group level feature is on. It parses the
 * message, loads the named group from the local database, sets its new level, and clears the saved
 * earlier level when the new level is not above it. It then saves the group and tells each
 * group-change observer on the main thread.
 */
package nd.sdp.android.im.sdk.group.level.sysMsg;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.level.Dispatch.DispatchGroupLevelDegrade;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SMPGroupLevelDegrade extends BaseGroupSysMsgProcessor {

	public static final String Command = "GRP_GRADE_DOWN";
	@Override
	public void procSelfBusiness() {
		
		// Blocks the calling thread until isEnable emits its first value; this line is outside the
		// try, so its errors are not caught below.
		boolean enable = GroupLevelFunction.getInstance().isEnable().toBlocking().first();
		if (!enable) {
			return;
		}
		// 降级
		try {
			// The payload is parsed from the string form of mMessageObject; any exception from
			// here on, such as a null setting, is printed and the message dropped.
			DispatchGroupLevelDegrade dgld = GroupCoreUtils.stringToObj(mMessageObject.toString(), DispatchGroupLevelDegrade.class);
			if (dgld == null) {
				return;
			}
			
			Group g = dgld.getGroup();
			if (g == null) {
				return;
			}
			
			GroupOperator go = GroupFactory.getGroupOperator(g.getGid());
			// 从本地数据库获取群
			Group groupFromCache = go.dbGetGroup(g.getGid());
			if (groupFromCache == null) {
				return;
			}
			
			// 判断降级后的等级是否不高于原等级，如果是的，要把原等级清0
			if (isLevelNumDegradeToLowerThanLastSavedLevel(dgld.getSetting().getLevelID(), groupFromCache.getLastLevelID())) {
				groupFromCache.setLastLevelID(0);
			}
			
			// 把等级置为降级后的新等级
			groupFromCache.setLevelID(dgld.getSetting().getLevelID());
			
			// 保存群
			go.dbSaveGroup(groupFromCache);
			
			// 通知UI
			notifyUI(groupFromCache);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	private void notifyUI (Group pGroup) {
		// observeOn moves onNext to the Android main thread, so observers run there and not on the
		// message thread.
		Observable.just(pGroup)
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Subscriber<Group>() {

			@Override
			public void onCompleted() {
				
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				LogProxy.e(getClass().toString(), "msg:" + e.getMessage() + "cause:" + e.getCause());
			}

			@Override
			public void onNext(Group group) {
				if (group == null) {
					return;
				}
				for (IGroupChangedObserver o : MyGroupsProxy.getInstance().groupChangedListeners) {
					o.onGroupLevelChanged(group);
				}
			}
		});
	}

	/**
	 * 此次发生的降级是否使工会的等级降低到不高于上次保存的等级
	 * @param levelID 群降级后的等级ID
	 * @param lastLevelID 原来的工会等级ID
	 * @return 降级后的等级不高于原等级，或找不到任一等级信息，返回true，否则返回false
	 */
	private boolean isLevelNumDegradeToLowerThanLastSavedLevel (int levelID, int lastLevelID) {
		GroupLevelInfo lastLevelInfo = GroupLevelFunction.getInstance().getGroupLevelById(GroupCore.getContext(), lastLevelID);
		GroupLevelInfo cgli = GroupLevelFunction.getInstance().getGroupLevelById(GroupCore.getContext(), levelID);
		return lastLevelInfo == null ||  cgli == null || cgli.getLevelNum() <= lastLevelInfo.getLevelNum();
	}

	@Override
	public String getCommand() {
		return Command;
	}

}
