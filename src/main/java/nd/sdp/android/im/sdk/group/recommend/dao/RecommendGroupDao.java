/*
 * Reads and sets a per-user recommendation switch at the user_options resource. enable and disable
 * post a RecommendStatus body with status 1 or 0, and isEnable gets the same resource and turns
 * its status back into a boolean.
 */
package nd.sdp.android.im.sdk.group.recommend.dao;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;

public class RecommendGroupDao extends BaseGroupDao<RecommendStatus> {

	private String mBaseUrl = "";

	public RecommendGroupDao(String baseUrl) {
		super();
		this.mBaseUrl = baseUrl;
	}

	@Override
	protected String getResourceUri() {
		return mBaseUrl + "/user_options";
	}

	public void enable() throws GroupException {
		RecommendStatus status = new RecommendStatus();
		status.setStatus(1);
		post(getResourceUri(), status, null, String.class);
	}

	public void disable() throws GroupException {
		RecommendStatus status = new RecommendStatus();
		status.setStatus(0);
		post(getResourceUri(), status, null, String.class);
	}
	
	public boolean isEnable() throws GroupException {
		RecommendStatus status = get(getResourceUri(), null, RecommendStatus.class);
		// Only a status of exactly 1 counts as enabled, so 0 or any other number gives false.
		return (status.getStatus() == 1);

	}	
}
