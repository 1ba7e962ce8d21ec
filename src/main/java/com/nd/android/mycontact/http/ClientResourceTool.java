/*
 * Fetches the parent chain of an org node with a REST GET on the organization's node-parents path.
 */
package com.nd.android.mycontact.http;

import com.nd.android.mycontact.bean.OrgNodeParents;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

public class ClientResourceTool {

	public static OrgNodeParents getNodeParents(long orgId, long nodeId) throws ResourceException{
		
		ClientResource resource = new ClientResource("${UCBaseUrl}/organizations/${org_id}/orgnodes/${node_id}/parents");
		resource.bindArgument("org_id", orgId);
		resource.bindArgument("node_id", nodeId);
		// The org and node ids fill the path placeholders, and the response is mapped to
		// OrgNodeParents; request failures surface as ResourceException.
		return resource.get(OrgNodeParents.class);
	}
}
