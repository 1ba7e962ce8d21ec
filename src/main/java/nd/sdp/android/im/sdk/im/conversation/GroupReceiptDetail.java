/*
 * Jackson-mapped body of a group message receipt query: items becomes a list of ReceiptDetailInfo
 * entries and total becomes an int, while unknown JSON fields are ignored.
 */
package nd.sdp.android.im.sdk.im.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 群消息回执详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupReceiptDetail {

    @JsonProperty("items")
    @JsonDeserialize(contentAs = ReceiptDetailInfo.class)
    private List<ReceiptDetailInfo> mDetailInfoList;

    /**
     * If total is missing from the JSON, this field keeps the int default of zero.
     */
    @JsonProperty("total")
    @JsonDeserialize(contentAs = Integer.class)
    private int mTotal;

    public List<ReceiptDetailInfo> getDetailInfoList() {
        return mDetailInfoList;
    }

    public void setDetailInfoList(List<ReceiptDetailInfo> detailInfoList) {
        this.mDetailInfoList = detailInfoList;
    }

    public int getTotal() {
        return mTotal;
    }

    public void setTotal(int total) {
        this.mTotal = total;
    }
}
