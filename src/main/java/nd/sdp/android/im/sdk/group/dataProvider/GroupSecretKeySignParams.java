/*
 * Request body for the signing POST, serialised as one dentry_id field.
 */
package nd.sdp.android.im.sdk.group.dataProvider;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GroupSecretKeySignParams
{
	@JsonProperty("dentry_id")
	private String dentry_id;

	public GroupSecretKeySignParams(String dentry_id)
	{
		this.dentry_id = dentry_id;
	}
}
