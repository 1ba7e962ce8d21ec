package nd.sdp.android.im.reconstruct;

import java.util.Map;
import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

/**
 * Adds a module's message header classes, by header key.
 */
public interface IMessageHeaderMapper {
    void putMap(Map<String, Class<? extends BaseMessageHeader>> messageHeaderMap);
}
