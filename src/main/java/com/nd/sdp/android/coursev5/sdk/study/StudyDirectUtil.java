/*
 * Picks how a redirect is opened: a URL that starts with cmp and for which
 * ComponentUtil.isExistFromUrl is true gets a new CmpStudyDirect, and every other URL gets a new
 * H5StudyDirect.
 */
package com.nd.sdp.android.coursev5.sdk.study;

import com.nd.sdp.android.coursev5.data.model.RedirectVo;
import com.nd.sdp.android.coursev5.sdk.util.ComponentUtil;

public class StudyDirectUtil {

    public static IStudyDirect getDirect(RedirectVo redirectVo) {
        String url = redirectVo.url;
        if (url.startsWith("cmp") && ComponentUtil.isExistFromUrl(url)) {
            return getCmpDirect();
        } else {
            return getH5Direct();
        }
    }

    public static IStudyDirect getH5Direct() {
        return new H5StudyDirect();
    }

    public static IStudyDirect getCmpDirect() {
        return new CmpStudyDirect();
    }
}
