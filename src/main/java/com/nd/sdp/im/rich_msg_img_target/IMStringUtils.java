package com.nd.sdp.im.rich_msg_img_target;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.sdp.android.common.urlfactory.image.csclient.ClientImageUrl;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;

import nd.sdp.android.im.core.utils.StringUtils;

public class IMStringUtils {
	public final static String PRE_DENTRY = "dentry://";
	public final static String PRE_SMILEY = "smiley://";
	final static String PRE_USER = "user://";

	public final static int DEFAULT_THUMB_SIZE = CsManager.CS_FILE_SIZE.SIZE_160.getSize();

	/**
	 * Expects non-null input; getFullImageUrl calls it only after ruling out null and empty
	 * strings.
	 */
	public static boolean isUserDentry(String m_szDentryId) {
		return m_szDentryId.startsWith(PRE_USER);
	}

	public static String getFullImageUrl(String serviceUrl, String src, int nSize) {
		if (TextUtils.isEmpty(src) ||
				URLUtil.isHttpUrl(src) ||
				URLUtil.isHttpsUrl(src) ) {
			return src;
		}

		if (isUserDentry(src)) {				//用户头像
			// Avatars always use DEFAULT_THUMB_SIZE, whatever nSize asks for.
			src = src.replace(IMStringUtils.PRE_USER, "");
			long nUserId = StringUtils.getLong( src );
			return UCManager.getInstance().getAvatarWithUid(nUserId, null, DEFAULT_THUMB_SIZE);
		}

		if (src.startsWith(PRE_SMILEY)) {
			return EmotionManager.getInstance().decodePic(src);
		}

		if (src.startsWith(PRE_DENTRY)) {		//cs存储
			src = src.replace(PRE_DENTRY, "");
		}

		if (TextUtils.isEmpty(src)) {
			return src;
		}

		if (nSize <= 0) {
			return ClientImageUrl.downOriginUrl(serviceUrl)
			                     .dentryId(src).url();
		} else {
			return ClientImageUrl.downUrl(serviceUrl)
			                     .dentryId(src).size
					(nSize).url();
		}
	}
}
