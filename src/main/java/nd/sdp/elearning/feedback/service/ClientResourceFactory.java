package nd.sdp.elearning.feedback.service;

import com.nd.smartcan.core.restful.ClientResource;

/**
 * 类描述：smartCAN SDK接口工厂类
 *
 */
public class ClientResourceFactory {
    /**
     * Sent as the TENID header on every request built here, with no per-call override.
     */
    public static final int DEFAULT_TENT_ID = 42012; // 默认tenantId
    public static final int DEFAULT_TIMEOUT_20S = 20000;  // connect timeout
    public static final int DEFAULT_RETRY_DELAY_1S = 1000;  // retry delay 1s

    /**
     * 构造接口请求对象
     *
     * @param address 请求连接
     * @return 根据给定的路径生成mClientResource
     */
    public static ClientResource build(String address) {
        // Every build overload ends here, so all requests share the same headers, retry and
        // timeout settings.
        ClientResource mClientResource = new ClientResource(address);
        addCommonHeader(mClientResource);
        return mClientResource;
    }


    /**
     * 构造请求对象
     *
     * @param address 需要连接的地址
     * @return mClientResource
     */
    public static ClientResource build(StringBuilder address) {
        return build(address.toString());
    }

    /**
     * 构造请求对象
     *
     * @param address 需要连接的地址
     * @return mClientResource
     */
    public static ClientResource build(StringBuffer address) {
        return build(address.toString());
    }

    private static void addCommonHeader(ClientResource clientResource) {
        if (clientResource == null) {
            return;
        }
        clientResource.setCustomRequestHead("TENID",
                Integer.toString(DEFAULT_TENT_ID)); // 设置TENANT ID
        clientResource.setCustomRequestHead("TENKEY", "0");
        // With zero retry attempts no request is repeated, so the retry delay set next only
        // matters if attempts are raised.
        clientResource.setRetryAttempts(0); //设置重试次数
        clientResource.setRetryDelay(DEFAULT_RETRY_DELAY_1S); // 设置重试间隔 ms
        clientResource.setConnectionTimeout(DEFAULT_TIMEOUT_20S); // 设置超时时间 ms
    }

    private ClientResourceFactory() {
    }
}
