/*
 * Static device helper; its one lookup returns a constant and ignores the Context.
 */
package nd.sdp.common.leaf.core.util;

import android.content.Context;

public class DeviceUtil {

	public static final String getImei(Context context) {
		return "";
    }
}
