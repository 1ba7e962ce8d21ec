/*
 * Maps one role of one group to a row of a local table, keeping the group id, role id, role name
 * and the role's complete JSON. GroupRoleDbOperator writes these rows and rebuilds RoleInfo
 * objects from them through getRoleInfo.
 */
package nd.sdp.android.im.sdk.group.roles.db;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * The unique index on group id and role id allows at most one row per role in a group, the same
 * pairing as the string key built in the constructor.
 */
@Table(name = GroupRoleInfo.TABLE_NAME, execAfterTableCreated = "CREATE UNIQUE INDEX IF NOT EXISTS contack_group_role_relation_idx ON " + GroupRoleInfo.TABLE_NAME +"("+GroupRoleInfo.FIELD_GID +", "+GroupRoleInfo.FIELD_ROLE_ID+")")
public class GroupRoleInfo {

	 @Id(column="_id")
	 private String id;
	 
	 @Column(column=FIELD_GID)
	 protected long gid ;

	 @Column(column=FIELD_ROLE_ID)
	 private int mRoleId ;

	 @Column(column="_role_name")
	 private String mRoleName;
	  
	  @Column(column="_role_raw")
	  private String mRoleRaw;
	  public String getRoleRaw() {
		return mRoleRaw;
	}

	public void setRoleRaw(String mRoleRaw) {
		this.mRoleRaw = mRoleRaw;
	}

	public GroupRoleInfo()
	  {
		  super();
	  }

	  public GroupRoleInfo(long gid, int roleId, String roleName, String roleRaw)
	  {
		  // The primary key joins the two ids, so group 7 and role 3 give "7:3", and saveOrUpdate
		  // uses it to overwrite that role's row. The key is built from the raw gid before the gid
		  // check below runs.
		  this.id = gid+":"+roleId;
		  this.gid = GroupCoreUtils.checkNotLessThan(gid, 0, "gid can not less than 0");
		  this.mRoleId = roleId;
		  this.mRoleName = GroupCoreUtils.checkStringNotEmpty(roleName, "Role Name can not be empty");
		  this.mRoleRaw = GroupCoreUtils.checkStringNotEmpty(roleRaw, "Role Raw Json String can not be empty");
	  }


	public long getGid() {
		return gid;
	}

	public void setGid(long gid) {
		this.gid = gid;
	}

	public int getRoleId() {
		return mRoleId;
	}

	public void setRoleId(int roleId) {
		mRoleId = roleId;
	}

	public String getRoleName() {
		return mRoleName;
	}

	public void setRoleName(String roleName) {
		this.mRoleName = roleName;
	}
	
	/**
	 * Parses the stored JSON on every call, so changes made through setRoleName or setRoleId do
	 * not show up here. If parsing fails, it logs the raw text and returns null.
	 */
	public RoleInfo getRoleInfo()
	{
		RoleInfo roleInfo;
		try {
			roleInfo = GroupCoreUtils.stringToObj(mRoleRaw, RoleInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
			roleInfo = null;
			GroupLogUtils.e("GroupRoleInfo","error in raw:" + mRoleRaw);
		}
		return roleInfo;
	}


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public static final String TABLE_NAME = "contact_group_role_relation_new";
	
	public static final String FIELD_GID = "_gid";
	public static final String FIELD_ROLE_ID = "_role_id";
	
}
