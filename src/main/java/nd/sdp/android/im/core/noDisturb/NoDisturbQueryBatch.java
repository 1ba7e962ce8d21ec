/*
 * Request body listing the conversation IDs to query, serialized under conv_ids.
 */
package nd.sdp.android.im.core.noDisturb;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询某会话是否免打扰
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoDisturbQueryBatch {

    @JsonProperty("conv_ids")
    private List<String> conv_ids = new ArrayList<String>();

    /**
     * Appends to the existing list instead of replacing it, so repeated calls accumulate IDs; null
     * is ignored.
     */
    public void setConv_ids(List<String> conv_ids) {
        if(conv_ids != null){
            this.conv_ids.addAll(conv_ids);
        }
    }
}
