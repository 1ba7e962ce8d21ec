/*
 * Jackson result for the list of followed official accounts. It reads the items array into
 * OfficialAccountDetail objects and ignores unknown keys.
 */
package nd.sdp.android.im.contact.psp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取已经关注的公众号列表集合类
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetPspSubInfoList {
    // 公众号信息列表
    @JsonProperty("items")
    @JsonDeserialize(contentAs = OfficialAccountDetail.class)
    private List<OfficialAccountDetail> items;

    /**
     * Builds a new list on each call and drops null entries. A missing items array gives an empty
     * list, never null. Changes to the returned list do not affect the stored one.
     */
    public List<OfficialAccountDetail> getItems() {
        List<OfficialAccountDetail> list = new ArrayList<>();
        if (items != null) {
            for (OfficialAccountDetail info : items) {
                if (info != null) {
                    list.add(info);
                }
            }
        }
        return list;
    }

    public void setItems(List<OfficialAccountDetail> items) {
        this.items = items;
    }
}
