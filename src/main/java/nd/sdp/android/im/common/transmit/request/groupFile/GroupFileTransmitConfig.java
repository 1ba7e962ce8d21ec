package nd.sdp.android.im.common.transmit.request.groupFile;

import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

/**
 * 群文件传输的配置：群文件所在的内容服务
 */
public final class GroupFileTransmitConfig {

    /**
     * 群分享组件按群类型（群标签）给出内容服务名的KvDataProvider
     */
    public static final String SERVICE_NAME_PROVIDER = "com.nd.sdp.component.groupshareplug-in.ServiceNameTaker";

    private GroupFileTransmitConfig() {
    }

    /**
     * 群文件的内容服务名，按本地群的标签向群分享组件取；没有群分享组件或本地没有该群时返回空串
     */
    public static String getGroupServiceName(String groupId) {
        IKvDataProvider provider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider(SERVICE_NAME_PROVIDER);
        if (provider == null) {
            return "";
        }
        Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(StringUtils.getLong(groupId));
        if (group == null) {
            return "";
        }
        return provider.getString(group.getTag() + "");
    }
}
