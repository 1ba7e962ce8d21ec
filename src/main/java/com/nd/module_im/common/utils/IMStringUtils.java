package com.nd.module_im.common.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.webkit.URLUtil;

import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_im.IMConst;
import com.nd.module_im.R;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.ConversationServiceNameManager;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.urlfactory.image.csclient.ClientImageUrl;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.obj.CSClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nd.sdp.android.im.core.utils.StringUtils;

public final class IMStringUtils {

    public static final String PRE_SMILEY = "smiley://";
    public static final String PRE_FILE = "file://";
    static final String PRE_EVENT = "event://";
    static final String PRE_USER = "user://";
    public static final String PRE_ASSETS = "assets://";
    public static final String PRE_DENTRY = "dentry://";

    private IMStringUtils() {
    }

    /**
     * Splits on & and then on =, keeping only pieces with exactly one key and one value, with no
     * URL decoding. For "id=5&x&n=a=b&k=" only id=5 is kept, because "k=" splits to a single part.
     * A null or empty string gives an empty map.
     */
    public static MapScriptable<String, String> getParam(String str) {
        MapScriptable<String, String> map = new MapScriptable<>();
        if (!TextUtils.isEmpty(str)) {
            String[] list = str.split("&");
            if (list != null && list.length > 0) {
                for (String md : list) {
                    String[] sp = md.split("=");
                    if (sp != null && sp.length == 2) {
                        map.put(sp[0], sp[1]);
                    }
                }
            }
        }
        return map;
    }

    public static String getFullImageUrl(String serviceName, String picUrl, int size) {
        // Empty input and http or https URLs come back unchanged.
        if (!TextUtils.isEmpty(picUrl) && !URLUtil.isHttpUrl(picUrl) && !URLUtil.isHttpsUrl(picUrl)) {
            if (isUserDentry(picUrl)) {
                long uid = StringUtils.getLong(picUrl.replace(PRE_USER, ""));
                return UCManager.getInstance().getAvatarWithUid(uid, null, IMConst.DEFAULT_THUMB_SIZE);
            } else if (picUrl.startsWith(PRE_SMILEY)) {
                return EmotionManager.getInstance().decodePic(picUrl);
            } else {
                if (picUrl.startsWith(PRE_DENTRY)) {
                    picUrl = picUrl.replace(PRE_DENTRY, "");
                }

                if (TextUtils.isEmpty(picUrl)) {
                    return picUrl;
                }

                // A size of zero or less asks for the original image, and any positive size asks
                // for a scaled one.
                if (size <= 0) {
                    return ClientImageUrl.downOriginUrl(serviceName)
                            .dentryId(picUrl).url();
                } else {
                    return ClientImageUrl.downUrl(serviceName)
                            .dentryId(picUrl)
                            .size(size).
                                    url();
                }

            }
        } else {
            return picUrl;
        }
    }
    
    
    /**
     * Works like getFullImageUrl, with two differences. Only a size of exactly 0 selects the
     * original, so a negative size still goes to downUrl. The scaled request also passes
     * ext(null).
     */
    public static String getFullImageUrlWithoutExt(String serviceName, String picUrl, int size) {
        if (!TextUtils.isEmpty(picUrl) && !URLUtil.isHttpUrl(picUrl) && !URLUtil.isHttpsUrl(picUrl)) {
            if (isUserDentry(picUrl)) {
                long uid = StringUtils.getLong(picUrl.replace(PRE_USER, ""));
                return UCManager.getInstance().getAvatarWithUid(uid, null, IMConst.DEFAULT_THUMB_SIZE);
            } else if (picUrl.startsWith(PRE_SMILEY)) {
                return EmotionManager.getInstance().decodePic(picUrl);
            } else {
                if (picUrl.startsWith(PRE_DENTRY)) {
                    picUrl = picUrl.replace(PRE_DENTRY, "");
                }

                if (TextUtils.isEmpty(picUrl)) {
                    return picUrl;
                }

                if (size == 0) {
                    return ClientImageUrl.downOriginUrl(serviceName)
                            .dentryId(picUrl).url();
                } else {
                    return ClientImageUrl.downUrl(serviceName)
                            .dentryId(picUrl)
                            .size(size).
                            ext(null).
                            url();
                }

            }
        } else {
            return picUrl;
        }
    }

    /**
     * A null url throws NullPointerException. The URL helpers above call this only after their
     * emptiness check.
     */
    public static boolean isUserDentry(String url) {
        return url.startsWith(PRE_USER);
    }

    /**
     * len must lie between 0 and the length of content, or setSpan throws. With content "Me: hi"
     * and len 3, only "Me:" takes the color. A drawable size of 0 skips emotion decoding and
     * returns only the colored span.
     */
    public static CharSequence getSpannedContent(Context context, String content, int len, int colorRes, int draweblesize) {
        int color = CommonSkinUtils.getColor(context, colorRes);
        ForegroundColorSpan fcsRed1 = new ForegroundColorSpan(color);
        SpannableString ss = new SpannableString(content);
        ss.setSpan(fcsRed1, 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (draweblesize == 0) {
            return ss;
        } else {
            return EmotionManager.getInstance().decode((CharSequence) ss, draweblesize, draweblesize);
        }
    }

    public static CharSequence getDraffSpannedContent(Context context, String str, int draweblesize) {

        String draffstr = context.getString(R.string.im_chat_conversation_draft);

        SpannableString span = new SpannableString(draffstr);
        // The ImageSpan covers the whole localized draft label, so the label is drawn as the draft
        // icon. A space then separates it from the draft text, whose emotion codes have been
        // decoded.
        span.setSpan(new ImageSpan(context, R.drawable.chat_icon_draft, ImageSpan.ALIGN_BOTTOM), 0, draffstr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        CharSequence ss = EmotionManager.getInstance().decode(str, draweblesize, draweblesize);

        SpannableStringBuilder spb = new SpannableStringBuilder();

        spb.append(span).append(" ").append(ss);

        return spb;
    }

    public static CharSequence getHighlightSpannedContent(int contentBackColor, String content, String highString) {
        SpannableString ss = new SpannableString(content);

        // LITERAL makes characters such as . or * in highString match themselves. Each
        // non-overlapping match gets its own color span, so searching "aa" in "aaa" colors only
        // the first two characters.
        Pattern pattern = Pattern.compile(highString, Pattern.LITERAL);
        Matcher matcher = pattern.matcher(ss);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(contentBackColor);
            ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }
    
    public static CharSequence getHighlightSpannedContentCaseLess(int contentBackColor, String content, String highString) {
        SpannableString ss = new SpannableString(content);

        // CASE_INSENSITIVE without UNICODE_CASE folds only US-ASCII letters. So "ab" matches "AB",
        // but case variants outside ASCII do not match.
        Pattern pattern = Pattern.compile(highString, Pattern.CASE_INSENSITIVE | Pattern.LITERAL);
        Matcher matcher = pattern.matcher(ss);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(contentBackColor);
            ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    public static String getConversationFileDownloadUrl(String sessinoId, TransmitFileType type, String fileName) throws Exception {
        // If the session and type have no service name, the fixed name "fake_share" is used.
        // fileName is passed as the dentry id.
        String serverName = ConversationServiceNameManager.INSTANCE.getServiceName(sessinoId, type);
        if (TextUtils.isEmpty(serverName)) {
        	serverName = "fake_share";
        }
        return CSClient.getDownloadUrlByDentryId(serverName, fileName, 0, null, null);
    }

    public static int getProgress(long current, long total) {
        // Divides in float and truncates the result: 37 of 200 gives 18.5 and then 18. A total of
        // 0 or less gives 0, and a current value above total gives more than 100.
        return total > 0 ? (int) (current / (1F * total) * 100F) : 0;
    }

}
