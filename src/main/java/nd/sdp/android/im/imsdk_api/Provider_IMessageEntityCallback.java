/*
 * Registers MessageEntityCallback as the single implementation class handed to the service loader
 * through provide(), so the loader can find it for this interface.
 */
package nd.sdp.android.im.imsdk_api;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.reconstruct.MessageEntityCallback;

/**
 * 服务注册器
 */
public final class Provider_IMessageEntityCallback implements IServiceProvider {

    /**
     * 注册服务
     *
     * @return 所有的服务实现类
     */
    @Override
    public Collection<Class> provide() {

        return Arrays.asList(
                (Class) MessageEntityCallback.class
        );
    }
}
