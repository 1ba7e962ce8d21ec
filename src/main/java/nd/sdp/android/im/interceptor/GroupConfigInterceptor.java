/*
 * Runs every group-config interceptor that the service loader finds and accepts a group only when
 * all of them accept it. The list is filled once, in sorted order, when the class loads, and all
 * instances share it.
 */
package nd.sdp.android.im.interceptor;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :  组Config 拦截器 <br>
 * 在进行Group初始化的时候，如果条件不满足（比如用户离线，服务未连接），则会拦截
 */

public class GroupConfigInterceptor {

    private static final List<IGroupConfigInterceptor> mInterceptors = new ArrayList<>();

    static {
        // The loader's sort order is the order isValid asks the interceptors, and the first
        // rejection stops the loop.
        mInterceptors.addAll(ServiceLoaderUtils.getFromServiceLoaderAndSort(IGroupConfigInterceptor.class));
    }

    /**
     * Returns false at the first interceptor that rejects the domain and conversation pair, and
     * true if every interceptor accepts it or the list is empty.
     */
    public boolean isValid(String pDomain, String pConversationId) {
        for (IGroupConfigInterceptor inter : mInterceptors) {
            if (!inter.isValid(pDomain, pConversationId)) {
                return false;
            }
        }
        return true;
    }

}
