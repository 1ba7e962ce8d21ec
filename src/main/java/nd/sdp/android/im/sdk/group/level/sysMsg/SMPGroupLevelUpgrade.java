/*
 * Handles the GRP_GRADE_UP system message while the group level feature is on. It parses mContent,
 * loads the local group, keeps the pre-upgrade level in lastLevelID if none is saved, then sets
 * the new level, saves the group and notifies observers on the main thread.
 */
package nd.sdp.android.im.sdk.group.level.sysMsg;

import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.level.Dispatch.DispatchGroupLevelUpgrade;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

import rx.functions.Action0;

public class SMPGroupLevelUpgrade extends BaseGroupSysMsgProcessor {

	public static final String Command = "GRP_GRADE_UP";
	@Override
	public void procSelfBusiness() {
		boolean enable = GroupLevelFunction.getInstance().isEnable().toBlocking().first();
		if (!enable) {
			return;
		}
		
		// 升级
		try {
			DispatchGroupLevelUpgrade dglu = GroupCoreUtils.stringToObj(mContent, DispatchGroupLevelUpgrade.class);
			if (dglu == null) {
				return;
			}
			
			Group g = dglu.getGroup();
			if (g == null) {
				return;
			}
			
			GroupOperator go = GroupFactory.getGroupOperator(g.getGid());
			// 从本地数据库获取群
			Group groupFromCache = go.dbGetGroup(g.getGid());
			if (groupFromCache == null) {
				return;
			}
			
			// 升级后的等级与本地的工会等级一样，或本地的工会等级是0，舍弃
			if (dglu.getSetting().getLevelID() == groupFromCache.getLevelID() || groupFromCache.getLevelID() == 0) {
				return;
			}
			
			// Only the first upgrade in a run sets lastLevelID: A to B saves A, and a later B to C
			// keeps A until a degrade clears it.
			if (groupFromCache.getLastLevelID() == 0) {
				// 保存本次升级之前的等级为原等级
				groupFromCache.setLastLevelID(groupFromCache.getLevelID());
			}
			
			// 把等级置为升级后的新等级
			groupFromCache.setLevelID(dglu.getSetting().getLevelID());
			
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
		if (pGroup == null) {
			return;
		}
		
		// The loop over groupChangedListeners is passed as an action to startActionOnMainThread;
		// pGroup can be captured because it is never reassigned.
		RxJavaUtils.startActionOnMainThread(new Action0() {

			@Override
			public void call() {
				for (IGroupChangedObserver o : MyGroupsProxy.getInstance().groupChangedListeners) {
					o.onGroupLevelChanged(pGroup);
				}
			}
			
		});
	}

	@Override
	public String getCommand() {
		return Command;
	}

}
