/*
 * Wraps a box message body, reading the business and data href values from the inherited mBody and
 * deriving a display mode from its style string.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.BoxMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.message.IBoxMessage;

public class BoxMessageImpl extends SDPMessageImpl<BoxMessageBody> implements IBoxMessage {

    public BoxMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public BoxDisplay getDisplayStyle() {
        // Style text containing display:table-cell maps to DISPLAY_IN_BUBBLE, display:table-block
        // to DISPLAY_NO_BUBBLE, and anything else to MATCH_PARENT. Table-cell is checked first, so
        // a style naming both gets the bubble.
        String style = mBody.getStyle();
        BoxDisplay display = BoxDisplay.DISPLAY_IN_BUBBLE;
        if (style.contains("display:table-cell")) {
            display = BoxDisplay.DISPLAY_IN_BUBBLE;
        } else if (style.contains("display:table-block")) {
            display = BoxDisplay.DISPLAY_NO_BUBBLE;
        } else {
            display = BoxDisplay.MATCH_PARENT;
        }
        return display;
    }

    @Override
    public String getBusiness() {
        return mBody.getBusiness();
    }

    @Override
    public String getDataHref() {
        return mBody.getDataHref();
    }
}
