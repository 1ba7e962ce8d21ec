/*
 * Key-value data provider that takes a group id as its key and returns that group's content
 * session as JSON. getString looks for the group locally first, then through
 * MyGroupsProxy.getGroup. It then asks GroupHttpCom for the content session of the group it found
 * and serialises the returned object. An empty key, a non-numeric key, a missing group or any
 * exception raised by the lookup, the session call or serialisation gives an empty string. The
 * update, integer, long and float methods do nothing or return null.
 */
package nd.sdp.android.im.sdk.group.dataProvider;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.GroupHttpCom;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

/**
 * 获取群会话 数据抓取器 数据抓取规则ID为com.nd.sdp.im.group.GroupSessionProvider<p/>
 * 数据抓取会根据当前的群ID返回该群内容会话的JSON数据<p/>
 *
 */
public class GroupSessionDataProvider extends KvDataProviderBase {
    
    /**数据抓取器规则ID*/
    public static final String ProviderName = "com.nd.sdp.im.group.GroupSessionProvider";

    /**
     * Starts empty and nothing here adds to it, so getProviderFilter returns an empty list.
     */
    private List<String> mFilters = new ArrayList<String>();

    private Context mContext = null;

    /**构造方法,使用需要给定Context*/
	public GroupSessionDataProvider(Context context) {
		if( context == null ) {
			throw new IllegalArgumentException("GroupSessionProvider construction Error");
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

		// 如果key为空，返回空
		if (TextUtils.isEmpty(key)) {
			return "";
		}

		try {
		    // A non-numeric key throws NumberFormatException, which the catch below turns into "".
		    long gid = Long.parseLong(key);
            Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
            if (group == null) {
                group = MyGroupsProxy.getInstance().getGroup(gid);
            }
            if (group == null) {
				GroupLogUtils.w(ProviderName, "group is null");
                return "";
            }
            
            // The session is requested with the gid of the group that was found, not with the
            // parsed key.
            Object session = GroupHttpCom.getInstance()
            		.getGroupsContentSession(group.getGid());
            // The session is typed as Object and serialised as it is, so the JSON shape depends on
            // what GroupHttpCom returns.
            return ClientResourceUtils.turnObjectToJsonParams(session);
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
