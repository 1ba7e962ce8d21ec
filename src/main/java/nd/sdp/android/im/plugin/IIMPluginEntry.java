package nd.sdp.android.im.plugin;

import android.content.Context;

/**
 * A plug-in of the IM SDK: set up when the SDK starts, cleared when the user signs out.
 */
public interface IIMPluginEntry {
    void init(Context context);

    void clear();
}
