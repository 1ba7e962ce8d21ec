/*
 * Registers GroupBusinessChecker as the single implementation class handed to the service loader
 * through provide(), so the loader can find it for this interface.
 */
package nd.sdp.android.im.interfaces;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.group_tag.impl.GroupBusinessChecker;

/**
 * 服务提供者。
 */
public final class Provider_IBusinessChecker implements IServiceProvider {

    /**
     * 注册服务
     *
     * @return 所有的服务实现类
     */
    @Override
    public Collection<Class> provide() {

        return Arrays.asList(
                (Class) GroupBusinessChecker.class
        );
    }
}
