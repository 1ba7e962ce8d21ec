/*
 * Describes one role: an id, a name and the permission strings it holds, bound from role_id,
 * role_name and perm_list. Each permission check calls isContains, which scans the list and
 * compares every entry case-insensitively with a RolePermission value. Role id 1 marks the owner.
 * Only the owner may recall other members' messages without the matching permission, and only the
 * owner can pass the group-ad delete check, which also needs the publish-ad permission.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.List;

import nd.sdp.android.im.sdk.group.roles.IRolePermission;
import nd.sdp.android.im.sdk.group.roles.RolePermission;

/**
 * 角色信息
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoleInfo implements IRolePermission,Serializable {

	/**
	 * 所有者 ID
	 */
	@JsonIgnore
	public static final int ROLE_ID_OWNER = 1;
	/**
	 * 角色 ID
	 */
	@JsonProperty("role_id")
	private int mId;
	/**
	 * 角色名称
	 */
	@JsonProperty("role_name")
	private String mName;

	/**
	 * 角色添加的权限
	 */
	@JsonProperty("perm_list")
	@JsonDeserialize(contentAs = String.class)
	private List<String> mPermList;

	/**
	 * Jackson uses this no-argument constructor; fields keep their defaults (id 0, null name and
	 * null list) until they are bound.
	 */
	public RoleInfo() {

	}

	/**
	 * Stores the given list itself, so later changes to that list are seen by the permission
	 * checks.
	 */
	public RoleInfo(int id, String name, List<String> permList) {
		mId = id;
		mName = name;
		mPermList = permList;
	}

	public int getId() {
		return mId;
	}

	public void setId(int id) {
		this.mId = id;
	}


	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}


	public List<String> getPermList() {
		return mPermList;
	}

	public void setPermList(List<String> permList) {
		this.mPermList = permList;
	}


	@JsonIgnore
    @Override
    public boolean isAllowInvite() {
        return isContains(RolePermission.INVITE);
    }

	@JsonIgnore
    @Override
    public boolean isAllowAuditRequest() {
        return isContains(RolePermission.AUDIT_REQUEST);
    }

	@JsonIgnore
    @Override
    public boolean isAllowEditInvitation() {
        return isContains(RolePermission.MANAGE_INVITATION);
    }

	@JsonIgnore
    @Override
    public boolean isAllowEditInfo() {
        return isContains(RolePermission.EDIT_INFO);
    }

	@JsonIgnore
    @Override
    public boolean isAllowSetRequestPolicy() {
        return isContains(RolePermission.SET_REQUEST_POLICY);
    }

	@JsonIgnore
    @Override
    public boolean isAllowRemoveMember() {
        return isContains(RolePermission.REMOVE_MEMBER);
    }

	@JsonIgnore
    @Override
    public boolean isAllowGrantRole() {
        return isContains(RolePermission.GRANT_ROLE);
    }

	@JsonIgnore
	@Override
	public boolean isAllowOperateGroupAD() {
		return isContains(RolePermission.PUBLISH_GRP_AD);
	}

	@JsonIgnore
	@Override
	public boolean isAllowDeleteGroupAD() {
		// Both parts must hold. Id 1 with a perm_list that lacks the publish-ad value gives false,
		// and so does a non-owner that has it.
		return isOwner() && isAllowOperateGroupAD();
	}

	@JsonIgnore
	@Override
	public boolean isAllowDeleteGroupFile() {
		return isContains(RolePermission.MANAGE_FILE);
	}

	@JsonIgnore
	@Override
	public boolean isAllowUploadGroupFile() {
		return isContains(RolePermission.UPLOAD_FILE);
	}

    @Override
    public boolean isAllowRecallOtherMessage() {
        // The owner test runs first, so id 1 gets true even when perm_list lacks the recall
        // permission, and the list is not read.
        if(isOwner()){
            return true;
        }
        return isContains(RolePermission.GROUP_MESSAGE_RECALL);
    }

	@Override
	public boolean isAllowBannedSpeak() {
		return isContains(RolePermission.PROHIBIT_SPEAKING);
	}

	/**
	 * A linear scan with equalsIgnoreCase, so entries that differ only in case still match, and an
	 * empty list gives false. The loop reads the list directly, so the list must be set before any
	 * check reaches here.
	 */
	@JsonIgnore
    private boolean isContains(RolePermission perm) {
        for (String p : getPermList()) {
            if (p.equalsIgnoreCase(perm.getValue())) {
                return true;
            }
        }
        return false;
    }

	/**
	 * Compares only the id with ROLE_ID_OWNER; the permission list plays no part.
	 */
	@JsonIgnore
    public boolean isOwner() {
        return this.mId == ROLE_ID_OWNER;
    }
}
