package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 一条入群申请，群入群申请列表（ResultGroupRequestList）中的项
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupRequest {
}
