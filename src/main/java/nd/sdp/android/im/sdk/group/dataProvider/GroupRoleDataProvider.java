/*
 * Key-value data provider that takes a group id as its key and returns the role information for
 * the current role in that group as JSON. getString looks for the group locally first, then
 * through MyGroupsProxy.getGroup, and reads its role id. It then asks GroupRoleManager for that
 * role and blocks until the request finishes, so the calling thread waits. It serialises the
 * resulting RoleInfo. A missing key, a bad number, a missing group, a role id of zero or less, and
 * any exception all give an empty string.
 */
package nd.sdp.android.im.sdk.group.dataProvider;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 获取群角色数据抓取器 数据抓取规则id为com.nd.sdp.im.group.RoleInfoTaker;
 * 数据抓取会根据当前的群ID返回该群角色信息的JSON数据
 *
 */
public class GroupRoleDataProvider extends KvDataProviderBase {
    
    /**数据抓取器规则ID*/
    public static final String ProviderName = "com.nd.sdp.im.group.RoleInfoTaker";

    private List<String> mFilters = new ArrayList<String>();

    /**
     * The application context, passed to GroupRoleManager when getString looks up a role.
     */
    private Context mContext = null;

    /**构造方法,使用需要给定Context*/
	public GroupRoleDataProvider(Context context) {
		if( context == null ) {
			throw new IllegalArgumentException("GroupRoleDataProvider construction Error");
		}

		//一般传过来的context都是activity的context，必须保证context的生命周期与app一致，
		//即在使用的时候要转成app级别的context
		mContext = context.getApplicationContext();
	}

	@Override
	public List<String> getProviderFilter() {
		return mFilters;
	}

	@Override
	public String getString(String key) {

		// Here the empty-key check sits inside the try, but the result is the same "" as in the
		// other providers.
		try {
			// 如果key为空，返回空
			if (TextUtils.isEmpty(key)) {
				return "";
			}

		    long gid = Long.parseLong(key);
		    Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
		    if (group == null) {
		    	group = MyGroupsProxy.getInstance().getGroup(gid);
		    }
		    // A role id of 0 or less is treated as no role. When the group is missing, the log
		    // message prints "group:null".
		    if (group == null || group.getRoleID() <= 0) {
		    	GroupLogUtils.w(ProviderName, "get Role data Error, group:" + group);
				return "";
		    }
		    int roleID = group.getRoleID();
		    // toBlocking().last() waits for the Observable to complete and takes its final item.
		    // If it completes without emitting anything, last() throws, and the catch returns "".
		    RoleInfo roleInfo = GroupRoleManager.INSTANCE.getRoleByIdObservable(mContext, key, roleID).toBlocking().last();
		    return ClientResourceUtils.turnObjectToJsonParams(roleInfo);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	public void upDate(String s, String s1) {

	}

	@Override
	public void upDate(Map<String, String> map) {

	}

	@Override
	public Integer getInt(String s) throws NumberFormatException {
		return null;
	}

	@Override
	public Long getLong(String s) throws NumberFormatException {
		return null;
	}

	@Override
	public Float getFloat(String s) throws NumberFormatException {
		return null;
	}

	@Override
	public String getProviderName() {
		return ProviderName;
	}
}
