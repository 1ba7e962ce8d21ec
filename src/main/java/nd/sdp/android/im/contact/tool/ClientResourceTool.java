package nd.sdp.android.im.contact.tool;

import com.nd.android.coresdk.message.multiLanguage.impl.DefaultLocale;
import com.nd.smartcan.core.restful.ClientResource;

/**
 * 联系人（群、公众号、实体群）请求的公共处理
 */
public class ClientResourceTool {

    /**
     * 添加联系人请求的公共头：Accept-Language 为设备语言（如 zh-CN），服务端据此返回对应语言的名称和提示
     *
     * @param resource 请求
     */
    public static void addContactHeader(ClientResource resource) {
        if (resource == null) {
            return;
        }
        resource.addHeader("Accept-Language", new DefaultLocale().getLanguage());
    }
}
