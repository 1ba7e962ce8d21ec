/*
 * In-memory grouping of official accounts under a display name, with a sort rank. It has no JSON
 * or database annotations. The account list starts empty rather than null.
 */
package nd.sdp.android.im.contact.psp.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号分组
 *
 */
public class OfficialAccountGroup {

    private String groupName = "";

    // 组内的公众号
    private List<OfficialAccountDetail> subOfficialAccount = new ArrayList<>();

    // 排序档位
    private Integer sort_rank;

    /**
     * Despite the reg_type name, this getter and its setter read and write sort_rank, which is
     * null until set.
     */
    public Integer getReg_type() {
        return sort_rank;
    }

    public void setReg_type(Integer reg_type) {
        this.sort_rank = reg_type;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<OfficialAccountDetail> getSubOfficialAccount() {
        return subOfficialAccount;
    }

    public void setSubOfficialAccount(List<OfficialAccountDetail> subOfficialAccount) {
        this.subOfficialAccount = subOfficialAccount;
    }
}
