/*
 * Sends a join request for one group, whose id is fixed at construction, by posting a
 * JoinGroupArgument body to that group's join action through the inherited post method.
 */
package nd.sdp.android.im.sdk.group.recommend.dao;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;

public class JoinRecommendGroupDao extends BaseGroupDao<JoinGroupArgument> {

		private String mBaseUrl="";
		
		private long	mGid  = 0;
		
		public JoinRecommendGroupDao(String baseUrl, long gid) {
			super();
			this.mBaseUrl = baseUrl;
			this.mGid = gid;
		}
		
		@Override
		protected String getResourceUri() {
			// For example, a base of B and a gid of 42 give B/groups/42/actions/join.
			return mBaseUrl + "/groups/"+mGid+"/actions/join";
		}

	    public void join(long rid) throws GroupException{
				
	    	JoinGroupArgument arg = new JoinGroupArgument();
	    	arg.setRid(rid);
	    	post(getResourceUri(), arg, null, String.class);
		}
}
