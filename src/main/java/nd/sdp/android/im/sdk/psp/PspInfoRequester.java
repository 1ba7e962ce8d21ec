/*
 * Fetches one official account's details from the network and stores the result in the local
 * database when the account type is "ENT". request() is the fetch hook and doOnNext() the result
 * hook that SimpleRequester overrides here.
 */
package nd.sdp.android.im.sdk.psp;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.SimpleRequester;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.contact.psp.OfficialAccountWrapper;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.core.OAComFactory;
import nd.sdp.android.im.core.utils.StringUtils;

class PspInfoRequester extends SimpleRequester<String, OfficialAccountDetail>
{
	private static final PspInfoRequester mInstance = new PspInfoRequester();
	public static PspInfoRequester getInstance() {
		return mInstance;
	}

	@Override
	protected OfficialAccountDetail request(String arg) {
		OfficialAccountDetail acc = null;
		Logger.i(TAG, "request: " + arg);
		// The string argument is parsed as a long psp id before the network call.
		long pspId = StringUtils.getLong(arg);
		try {
			acc = OfficialAccountWrapper.getPspInfoFromNet(pspId);
		} catch (ResourceException e) {
			e.printStackTrace();
			Logger.e(TAG, "get official account fail:" + arg);
		}
		return acc;
	}

	@Override
	protected void doOnNext(OfficialAccountDetail arg) {
		// Null results and accounts of any type other than "ENT" are not saved.
		if ((arg != null) && 
				("ENT".equals(arg.getType()))) {
			Logger.i(TAG, "doOnNext() pspid=" + arg.getPsp_id() + ",pspname=" + arg.getPsp_name());
			OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(), IMSDKGlobalVariable.getCurrentUri())
					.dbSaveOrUpdateOfficialAccountInfo(arg);
		}
	}
}
