/*
 * Connects the group module to the host's component lifecycle. onInit stores the context in
 * GroupCore. afterInitByAsyn initializes GroupManager, loginEvent initializes GroupCacheManager
 * and logOutEvent closes GroupInnerUtil. Each of those three then passes the same event to every
 * IGroupBusiness from GroupBusinessFactory, in list order. Each loop walks a fresh copy of that
 * list, so a business that changes its copy does not affect the others.
 */
package nd.sdp.android.im.reconstruct;

import android.content.Context;

import com.nd.sdp.android.proxylayer.lifecycleProxy.BaseLifecyleProxy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.reconstruct.interfaces.IGroupBusiness;
import nd.sdp.android.im.sdk.group.GroupCacheManager;
import nd.sdp.android.im.sdk.group.GroupManager;

public class ComponentLifeCycle_Group extends BaseLifecyleProxy{
	private static final String TAG = "ComponentLifeCycle_GRP";
	
	public ComponentLifeCycle_Group() {
		super();
	}

	@Override
	public void onInit(Context context) {
		GroupCore.setContext(context);
	}

	@Override
	public void afterInitByAsyn(Context context) {
		LogProxy.w(TAG , "im-group-android:afterInitByAsyn");
		GroupManager.getInstance().init(context);

		List<IGroupBusiness> groupBusinesses = GroupBusinessFactory.getInstance().getGroupBusinesses();
		for (IGroupBusiness business : groupBusinesses) {
			business.onInit(context);
		}
	}

	@Override
	public void loginEvent(Context context, Map props) {
		LogProxy.w(TAG, "im-group-android:loginEvent");
		// Runs before any business gets onLogin, so the cache is initialized by the time they are
		// called.
		GroupCacheManager.getInstance().init();

		List<IGroupBusiness> groupBusinesses = GroupBusinessFactory.getInstance().getGroupBusinesses();
		for (IGroupBusiness business : groupBusinesses) {
			business.onLogin(context);
		}
	}

	@Override
	public void logOutEvent(Context context, Map props) {
		GroupInnerUtil.INSTANCE.close();

		List<IGroupBusiness> groupBusinesses = GroupBusinessFactory.getInstance().getGroupBusinesses();
		for (IGroupBusiness business : groupBusinesses) {
			business.onLogout(context);
		}
	}

	/**
	 * Network changes are ignored and are not forwarded to the businesses.
	 */
	@Override
	public void onNetworkChanged(boolean netState) {
		
	}
}
