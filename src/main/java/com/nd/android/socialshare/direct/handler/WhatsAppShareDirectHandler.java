/*
 * Shares the title and target URL as plain text through an ACTION_SEND intent that is limited to
 * the WhatsApp package. It does not use UMSocialService. A failed launch shows a toast, and the
 * click event is sent in either case.
 */
package com.nd.android.socialshare.direct.handler;

import android.content.Intent;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.direct.bean.ShareDirectHandlerParams;
import com.nd.android.socialshare.sdk.utils.ToastUtil;
import com.nd.android.socialshare.utils.ToolsUtil;

public class WhatsAppShareDirectHandler extends BaseShareDirectHandler {

	private static final String TAG = "LineShareDirectHandler";

	@Override
	protected void doShare(ShareDirectHandlerParams params) {
		Intent whatsAppIntent =new Intent(); 
		whatsAppIntent.setAction(Intent.ACTION_SEND);
		whatsAppIntent.setPackage("com.whatsapp");
		// Plain string concatenation: title "News" with target URL u gives "News\nu". A null title
		// or URL turns into the text "null".
		String shareText = params.getShareObject().getTitle()+ "\n" + params.getShareObject().getTargetUrl();
		whatsAppIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		whatsAppIntent.setType("text/plain");
		whatsAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);		
        // If no activity in that package can handle the intent, startActivity throws; the catch
        // turns that into a toast instead of a crash.
        try {
        	params.getActivity().startActivity(whatsAppIntent);
        }catch(Exception e1){
        	ToastUtil.show(R.string.share_whatsapp_fail_tip);
        }
		ToolsUtil.sendClickEvent(params.getActivity(), "social_share_menu_itemClick", "shareWhatsApp", params.getShareObject().getOptLocation());
	}

}
