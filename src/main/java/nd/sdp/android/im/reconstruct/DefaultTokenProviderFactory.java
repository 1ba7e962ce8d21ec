/*
 * Default token-provider factory for P2P entity groups. It builds a PersonTokenGetter whose extra
 * parameter string is "serviceName=" followed by the configured transmit service name.
 */
package nd.sdp.android.im.reconstruct;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;

import nd.sdp.android.im.core.common.token.ITokenGetter;
import nd.sdp.android.im.core.common.token.PersonTokenGetter;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class DefaultTokenProviderFactory implements ITokenProviderFactory {
	@Override
	public ITokenGetter getTokenGetter(String url, String method, TransmitFileType fileType, String ticket) {
		StringBuilder builder = new StringBuilder();
		builder.append("serviceName=");
		builder.append(TransmitConfig.getServiceName());
		String type = "";
		// A null fileType leaves type as the empty string. Otherwise the string concatenation
		// turns fileType.getType() into text.
		if(fileType != null){
			type += fileType.getType();
		}
		return new PersonTokenGetter(url, method, type, ticket, builder.toString());
	}

	@Override
	public EntityGroupType getType() {
		return EntityGroupType.P2P;
	}
}
