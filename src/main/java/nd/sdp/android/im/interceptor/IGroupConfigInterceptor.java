package nd.sdp.android.im.interceptor;

import com.nd.sdp.android.proxylayer.Sortable;

/**
 * Description :  组Config 拦截器接口，由服务加载，按优先级从高到低询问 <br>
 */
public interface IGroupConfigInterceptor extends Sortable {
    /**
     * @param pDomain         配置的域
     * @param pConversationId 会话id
     * @return false 表示拦截，不进行群配置的初始化
     */
    boolean isValid(String pDomain, String pConversationId);
}
