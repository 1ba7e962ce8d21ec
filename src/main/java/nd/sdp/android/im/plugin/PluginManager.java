/*
 * Loads IM plugin entries listed under the "im_sdk_plugin" metadata key, initializes each with the
 * context, and keeps them so that clear() can later call clear on each one. init must run before
 * clear does anything. Neither method deduplicates, so calling init twice adds the entries again.
 */
package nd.sdp.android.im.plugin;

import android.content.Context;

import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;
import com.nd.android.coresdk.common.tools.MetaDataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件管理类
 * <p>注意：当前该类不接入ServiceLoader的管理</p>
 */
public final class PluginManager implements Clearable {

    private static final String TAG = "PluginManager";

    private static final String PLUGIN_KEY = "im_sdk_plugin";

    private List<IIMPluginEntry> mEntryList = new ArrayList<>();

    public void init(Context context) {
        try {
            // An exception while loading or in any entry's init stops the loop; the entries
            // already added stay in the list.
            List<IIMPluginEntry> entryList = MetaDataUtils.initFromMetaData(PLUGIN_KEY, IIMPluginEntry.class);
            for (IIMPluginEntry entry : entryList) {
                entry.init(context);
                mEntryList.add(entry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clear() {
        try {

            // One entry that throws skips clear for the entries after it, and the list itself is
            // not emptied.
            for (IIMPluginEntry entry : mEntryList) {
                entry.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
