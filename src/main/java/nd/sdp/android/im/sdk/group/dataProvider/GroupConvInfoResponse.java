/*
 * Holds the data that GroupConvInfoDataProvider returns. The Jackson annotations serialise the
 * fields under the names gid, conv_id and group_type.
 */
package nd.sdp.android.im.sdk.group.dataProvider;

import com.fasterxml.jackson.annotation.JsonProperty;

import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

public class GroupConvInfoResponse {
    @JsonProperty("gid")
    private String mGid;

    @JsonProperty("conv_id")
    private String mConvID;

    @JsonProperty("group_type")
    private int mGroupType = GroupTag.GROUP.getValue();

    public String getGid() {
        return mGid;
    }

    public void setGid(String gid) {
        this.mGid = gid;
    }

    public String getConvID() {
        return mConvID;
    }

    public void setConvID(String convID) {
        this.mConvID = convID;
    }

    public int getGroupType() {
        return mGroupType;
    }

    public void setGroupType(int groupType) {
        this.mGroupType = groupType;
    }
}
