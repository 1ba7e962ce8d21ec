/*
 * Eagerly created singleton that holds the IGroupBusiness services found by the service loader
 * when the class is loaded.
 */
package nd.sdp.android.im.reconstruct;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.reconstruct.interfaces.IGroupBusiness;

public class GroupBusinessFactory {
    private static final GroupBusinessFactory mInstance = new GroupBusinessFactory();

    private final List<IGroupBusiness> mGroupBusinesses = new ArrayList<>();

    private GroupBusinessFactory() {
        mGroupBusinesses.addAll(ServiceLoaderUtils.getFromServiceLoader(IGroupBusiness.class));
    }

    public static GroupBusinessFactory getInstance() {
        return mInstance;
    }

    public List<IGroupBusiness> getGroupBusinesses() {
        // Returns a copy, so callers can iterate or modify the result without touching the shared
        // list.
        return new ArrayList<>(mGroupBusinesses);
    }
}
