/*
 * Logs in against the configured virtual organization by posting the password to that
 * organization's tokens endpoint under the base-URL placeholder. The organization id comes from
 * the VORGManager singleton, and a DaoException from that lookup is rethrown as a
 * ResourceException with the same status and extra error info. Timeout and retry settings from the
 * options are copied onto the request, and the response is converted into a LoginResult. A failed
 * post is reported with the request's trace id before it is rethrown.
 */
package com.nd.android.smartcan.vorg;

import com.nd.smartcan.accountclient.Login;
import com.nd.smartcan.accountclient.UCUtil;
import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.model.LoginOptions;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

public class LoginImpl implements Login{

	private static final String TAG = "LoginImpl";

	@Override
	public LoginResult login(String password, LoginOptions options) throws ResourceException {
		long vOrgID = -1;
		try {
			vOrgID = VORGManager.getInstance().getVOrganizationId();
		} catch (DaoException e) {
			// Converting here keeps the method's contract to a single ResourceException type, so
			// callers need not handle DaoException.
			ResourceException ressEx = new ResourceException(e.getStatus());
			ressEx.setExtraErrorInfo(e.getExtraErrorInfo());
			throw ressEx;
		}
		ClientResource clientResource = new ClientResource(VORGConstant.HTTP_CONFIG_VALUE_UC_VORG_BASE_URL + "virtual_organizations/" + vOrgID + "/tokens");
		clientResource.addField(password);
        if (options != null) {
            int conTimeout = options.getConnectionTimeout();
            int readTimeout = options.getReadTimeout();
            int retryTime = options.getRetryAttempts();
            int delayTime = options.getRetryDelays();
            if (conTimeout > 0) {
                clientResource.setConnectionTimeout(conTimeout);
            }

            if (readTimeout > 0) {
                clientResource.setReadTimeout(readTimeout);
            }

            // Zero retry attempts is a valid value here, unlike the timeouts and delay, which are
            // applied only when positive; otherwise the ClientResource keeps its own setting.
            if (retryTime > -1) {
                clientResource.setRetryAttempts(retryTime);
            }

            if (delayTime > 0) {
                clientResource.setRetryDelay(delayTime);
            }
        }

		UCUtil.addUcColl(clientResource);

		try {
			return clientResource.post(new LoginResult.LoginResultConverter());
		} catch (ResourceException ex) {
			UcExceptionReporterHelper.reportException(clientResource.getTraceId(), ex);
			throw ex;
		}
	}
}
