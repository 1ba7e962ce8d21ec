/*
 * Database row in table group_join_policy that caches one policy template as raw JSON under its
 * id, with a unique index on id created along with the table. getPolicy parses the raw text back
 * into a runtime GroupJoinPolicy.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;
import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.reconstruct.GroupLogUtils;

/**
 * 加群策略
 *
 */
@Table(name = "group_join_policy", execAfterTableCreated = "CREATE UNIQUE INDEX IF NOT " +
        "EXISTS group_join_policy_idx ON group_join_policy(id ASC)")
public class JoinPolicyTempEntity {

    @Id
    @NotNull
    @Column(column = "id")
    @NoAutoIncrement
    private String mId;

    @Column(column = "policy")
    private String mPolicyRaw;

    public JoinPolicyTempEntity() {

    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setPolicyRaw(String policyRaw) {
        this.mPolicyRaw = policyRaw;
    }

    public String getId() {
        return mId;
    }

    public String getPolicyRaw() {
        return mPolicyRaw;
    }

    /**
     * Never returns null. If parsing throws, the error is logged together with the raw text, and
     * an empty policy is returned instead, with null id and name and empty lists.
     */
    public GroupJoinPolicy getPolicy() {
        GroupJoinPolicy policy = new GroupJoinPolicy();
        try {
            policy.setfromJoinPolicy(GroupCoreUtils.stringToObj(mPolicyRaw, ModelGroupJoinPolicy.class));
        } catch (Exception e) {
            e.printStackTrace();
            GroupLogUtils.e("JoinPolicyTempEntity", "error in raw:"+mPolicyRaw);
        }
        return policy;
    }
}
