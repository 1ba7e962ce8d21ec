/*
 * Lists the fixed role permissions, each with a string value equal to its constant name, and maps
 * such a string back to its constant.
 */
package nd.sdp.android.im.sdk.group.roles;

/**
 * 当前网络返回的权限列表， 定长， 只能本地写死
 */
public enum RolePermission {
	EDIT_INFO("EDIT_INFO"),//编辑群信息
	SET_REQUEST_POLICY("SET_REQUEST_POLICY"),//设置入群请求验证方式
	AUDIT_REQUEST("AUDIT_REQUEST"),//群审核处理
	GRANT_ROLE("GRANT_ROLE"),
	REMOVE_MEMBER("REMOVE_MEMBER"),
	UPLOAD_FILE("UPLOAD_FILE"),
	MANAGE_FILE("MANAGE_FILE"),
	SEND_TIMED_MSG("SEND_TIMED_MSG"),
	INVITE("INVITE"),
	PUBLISH_GRP_AD("PUBLISH_GRP_AD"),
	MANAGE_INVITATION("MANAGE_INVITATION"),
	GROUP_MESSAGE_RECALL("GROUP_MESSAGE_RECALL"),
	PROHIBIT_SPEAKING("PROHIBIT_SPEAKING");
	
	private String mValue;
	RolePermission(String key)
	{
		mValue = key;
	}
	
	public String getValue()
	{
		return mValue;
	}
	
	/**
	 * Scans the values in order and compares exactly, so case matters. An unknown string or null
	 * gives null rather than an exception.
	 */
	public static RolePermission getType(String type)
	{
		RolePermission[] roles = values();
		for (RolePermission value : roles)
		{
			if (value.mValue.equals(type))
			{
				return value;
			}
		}
		return null;
	}
}
