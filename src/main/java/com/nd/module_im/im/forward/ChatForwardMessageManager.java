/*
 * Builds SDK messages from a loosely typed map of forward parameters. createMessageByForward reads
 * content_type and dispatches to a per-type builder. A LINK whose link starts with the
 * multi-forward scheme becomes an associate message instead. The file, audio and picture builders
 * first try md5-based metadata, then fall back to a local file that must exist on disk. Map values
 * are read through String.valueOf, so a key mapped to null arrives as the text "null", which
 * textIsEmpty treats as empty.
 */
package com.nd.module_im.im.forward;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageAudioInfo;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.MessageFileInfo;
import nd.sdp.android.im.sdk.im.message.MessagePictureInfo;

/**
 * IM消息工厂类
 * 深度拷贝-- 复制消息
 */
@Deprecated
public enum ChatForwardMessageManager {
    /**
     * The sole instance; the type and key constants below are instance fields, so outside code
     * reads them through INSTANCE.
     */
    INSTANCE;
    /**
     * 支持转发的消息类型
     */
    public final String TYPE_TEXT = "TEXT";
    public final String TYPE_FILE = "FILE";
    public final String TYPE_AUDIO = "AUDIO";
    public final String TYPE_IMAGE = "IMAGE";
    public final String TYPE_VIDEO = "VIDEO";
    public final String TYPE_LINK = "LINK";

    /**
     * 支持转发的Key类型
     */
    public final String KEY_CONTENT = "content";
    public final String KEY_CONTENT_TYPE = "content_type";
    public final String KEY_TEXT = "text";
    public final String KEY_IMAGE = "image";
    public final String KEY_ALT = "alt";
    public final String KEY_FILE = "file";
    public final String KEY_AUDIO = "audio";
    public final String KEY_MD5 = "md5";
    public final String KEY_FILENAME = "filename";
    public final String KEY_DENTRYID = "dentryId";
    public final String KEY_LOCAL_PATH = "local_path";
    public final String KEY_MIME = "mime";
    public final String KEY_WIDTH = "width";
    public final String KEY_HEIGHT = "height";
    public final String KEY_DURA = "dura";
    public final String KEY_SIZE = "size";
    public final String KEY_LINK = "link";
    public final String KEY_WEB_LINK = "link_web";
    public final String KEY_TITLE = "title";
    public final String KEY_IMG_DENTRYID = "img_dentryid";
    public final String KEY_IMG_MD5 = "img_md5";
    public final String KEY_IMG_WIDTH = "img_width";
    public final String KEY_IMG_HEIGH = "img_height";
    public final String KEY_IMG_SIZE = "img_size";
    public final String KEY_SUMMARY = "summary";
    public final String KEY_FROM = "from";
    public final String KEY_IMG_LOCAL_PATH = "img_local_path";
    public final String KEY_LINK_TITLE = "link_title";
    public final String KEY_SOURCE = "source";
    public final String KEY_IMG_MIME = "img_mime";
    public final String KEY_IMG_ALT = "img_alt";
    public final String KEY_DENTRYID2 = "dentryid";


    /**
     * 根据转发参数创建消息
     * @param map 消息参数
     * @return
     */
    public ISDPMessage createMessageByForward(Map map) {
        // A null or empty map is rejected before any key is read.
        if (map == null || map.isEmpty()) {
            Logger.w("ChatForwardMessageManager", "createMessageByForward fail : param is empty");
            return null;
        }
        // A content_type key mapped to null becomes "null", passes this check, matches no type and
        // ends at the unknown-type warning.
        String contentType = "";
        if (map.containsKey(KEY_CONTENT_TYPE)) {
            contentType = String.valueOf(map.get(KEY_CONTENT_TYPE));
        }
        if (TextUtils.isEmpty(contentType)) {
            Logger.w("ChatForwardMessageManager", "createMessageByForward content_type is empty");
            return null;
        }
        if (TYPE_TEXT.equals(contentType)) {
            return createTextMessage(map);
        } else if (TYPE_FILE.equals(contentType)) {
            return createFileMessage(map);
        } else if (TYPE_AUDIO.equals(contentType)) {
            return createAudioMessage(map);
        } else if (TYPE_IMAGE.equals(contentType)) {
            return createPictureMessage(map);
        } else if (TYPE_LINK.equals(contentType)) {
            // An absent link reads as the text "null" here, fails the prefix test and goes to
            // createLinkMessage, which returns null because it reads the key only when present.
            String linkUrl = String.valueOf(map.get(KEY_LINK));
            if (linkUrl != null && linkUrl.startsWith("cmp://com.nd.social.im/multiforwardmsg")) {
                return createAssociateMessage(map);
            }
            return createLinkMessage(map);
        }
        Logger.w("ChatForwardMessageManager", "createMessageByForward fail : unkonw message type");
        return null;
    }

    /**
     * 创建文本消息
     * @param map 消息数据
     * @return
     */
    private ISDPMessage createTextMessage(Map map) {
        String txt = null;
        if (map.containsKey(KEY_TEXT)) {
            txt = String.valueOf(map.get(KEY_TEXT));
        }
        // Rejects both a missing text key (txt stays null) and a key mapped to null (txt is
        // "null").
        if (textIsEmpty(txt)) {
            Logger.w("ChatForwardMessageManager", "createTextMessage fail : text is empty");
            return null;
        }
        return MessageFactory.createTextMessage(txt).create();
    }

    /**
     * 创建文件类型消息
     * @param map 文件消息数据
     * @return
     */
    private ISDPMessage createFileMessage(Map map) {
        // The md5 route needs md5, filename and a size above zero. md5 and filename are read
        // before the size parse, so they keep their values if it fails. For example, size "abc"
        // throws, size stays 0 and only the local-path fallback is left.
        long size = 0L;
        String filename = null;
        String md5 = null;
        String localPath = null;
        try {
            md5 = String.valueOf(map.get(KEY_MD5));
            filename = String.valueOf(map.get(KEY_FILENAME));
            size = Long.parseLong(String.valueOf(map.get(KEY_SIZE)));
        } catch (Exception e) {
            Logger.w("ChatForwardMessageManager", "createFileMessage fail : " + e.getMessage());
        }
        try {
            // Read in its own try so that a failed size parse above still leaves the local path
            // available.
            if (map.get(KEY_LOCAL_PATH) != null) {
                localPath = String.valueOf(map.get(KEY_LOCAL_PATH));
            }
        } catch (Exception e) {
            Logger.w("ChatForwardMessageManager", "createFileMessage fail : " + e.getMessage());
        }

        if (!textIsEmpty(md5) && !textIsEmpty(filename) && size > 0) {
            try {
                MessageFileInfo fileInfo = new MessageFileInfo();
                fileInfo.md5 = md5;
                fileInfo.name = filename;
                fileInfo.size = size;
                fileInfo.path = localPath;
                return MessageFactory.createFileMessageByMd5(fileInfo).create();
            } catch (IMException e) {
                e.printStackTrace();
            }
        }

        // Fallback when metadata is incomplete or the SDK throws; the file must exist now,
        // otherwise the result is null.
        if (!textIsEmpty(localPath)) {
            File file = new File(localPath);
            if (file.exists()) {
                try {
                    return MessageFactory.createFileMessage(localPath).create();
                } catch (IMException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 创建音频类型消息
     * @param map 音频消息数据
     * @return
     */
    private ISDPMessage createAudioMessage(Map map) {
        String localPath = null;
        String dentryId = null;
        int duration = 0;
        String md5 = null;
        long size = 0L;
        String name = null;

        if (map.containsKey(KEY_LOCAL_PATH)) {
            localPath = String.valueOf(map.get(KEY_LOCAL_PATH));
        }

        // Once this branch is entered, invalid metadata returns null without trying the local
        // path; only an IMException from the SDK falls through to the fallback below.
        if (map.containsKey(KEY_MD5) || map.containsKey(KEY_FILENAME)) {
            try {
                md5 = String.valueOf(map.get(KEY_MD5));
                // A missing dura key parses "null", throws, and leaves duration at 0, which the
                // validity check then rejects.
                duration = Integer.parseInt(String.valueOf(map.get(KEY_DURA)));
                dentryId = String.valueOf(map.get(KEY_DENTRYID));

                // The key is optional here, but the check below requires size above zero, so it is
                // effectively required.
                if (map.containsKey(KEY_SIZE)) {
                    String sizeString = String.valueOf(map.get(KEY_SIZE));
                    if (!textIsEmpty(sizeString)) {
                        size = Long.parseLong(sizeString);
                    }
                }
                // A fresh random .amr name each call, set only when every parse above succeeded.
                name = UUID.randomUUID() + ".amr";
            } catch (Exception e) {
                Logger.e("ChatForwardMessageManager", "createAudioMessage fail : " + e.getMessage());
            }
            // md5 set to "null" by String.valueOf counts as empty, so only real values pass.
            if (textIsEmpty(md5) || duration <= 0 || size <= 0 || textIsEmpty(dentryId)) {
                Logger.e("ChatForwardMessageManager", "createAudioMessage fail : Sec Transfer parameter is invalid ");
                return null;
            }

            try {
                MessageAudioInfo audioInfo = new MessageAudioInfo();
                audioInfo.md5 = md5;
                audioInfo.name = name;
                audioInfo.duration = duration;
                audioInfo.size = size;
                audioInfo.dentryId = dentryId;
                audioInfo.path = localPath;
                return MessageFactory.createAudioMessageByMd5(audioInfo).create();
            } catch (IMException e) {
                Logger.e("ChatForwardMessageManager", "createAudioMessage fail : " + e.getMessage());
            }
        }

        // Used when no md5 or filename key is present, or when the SDK threw; the file must exist.
        if (!textIsEmpty(localPath)) {
            File file = new File(localPath);
            if (file.exists()) {
                try {
                    return MessageFactory.createAudioMessage(localPath).create();
                } catch (IMException e) {
                    Logger.e("ChatForwardMessageManager", "createAudioMessage fail : " + e.getMessage());
                }
            }
        }
        Logger.e("ChatForwardMessageManager", "createAudioMessage fail : Parameter is invalid");
        return null;
    }

    /**
     * 创建外部链接
     * @param map 链接数据
     * @return
     */
    public ISDPMessage createLinkMessage(Map map) {
        String link = null;                 //链接地址
        String webLink = null;              //网页地址
        MessagePictureInfo pictureInfo = new MessagePictureInfo();          //配图信息
        String title = null;                //链接标题
        String summary = null;              //链接摘要
        String linkTitle = null;            //链接来源标题;


        // One try covers every read. The text fields are read before the image fields, so a bad
        // img_width still leaves link, title and summary set. In that case the message is built
        // with partly filled picture info.
        try {
            if (map.containsKey(KEY_LINK)) {
                link = String.valueOf(map.get(KEY_LINK));
            }
            if (map.containsKey(KEY_WEB_LINK)) {
                webLink = String.valueOf(map.get(KEY_WEB_LINK));
            }
            if (map.containsKey(KEY_TITLE)) {
                title = String.valueOf(map.get(KEY_TITLE));
            }
            if (map.containsKey(KEY_SUMMARY)) {
                summary = String.valueOf(map.get(KEY_SUMMARY));
            }
            if (map.containsKey(KEY_FROM)) {
                linkTitle = String.valueOf(map.get(KEY_FROM));
            }
            // Picture info is filled only when one of these keys is present; otherwise an empty
            // MessagePictureInfo is passed through.
            if (map.containsKey(KEY_IMG_DENTRYID) || map.containsKey(KEY_IMG_LOCAL_PATH)
                    || map.containsKey(KEY_DENTRYID2)) {
                String dentryId = null;
                if (map.containsKey(KEY_IMG_DENTRYID)) {
                    dentryId = String.valueOf(map.get(KEY_IMG_DENTRYID));
                }
                // img_dentryid wins; dentryid is used when it is missing, empty or the text
                // "null".
                if (textIsEmpty(dentryId)) {
                    dentryId = map.get(KEY_DENTRYID2) == null ? null : String.valueOf(map.get(KEY_DENTRYID2));
                }
                pictureInfo.dentryId = dentryId;
                if (map.containsKey(KEY_IMG_LOCAL_PATH)) {
                    pictureInfo.path = String.valueOf(map.get(KEY_IMG_LOCAL_PATH));
                }
                if (map.containsKey(KEY_IMG_WIDTH)) {
                    pictureInfo.width = Integer.parseInt(String.valueOf(map.get(KEY_IMG_WIDTH)));
                }
                if (map.containsKey(KEY_IMG_HEIGH)) {
                    pictureInfo.height = Integer.parseInt(String.valueOf(map.get(KEY_IMG_HEIGH)));
                }
                if (map.containsKey(KEY_IMG_MD5)) {
                    pictureInfo.md5 = String.valueOf(map.get(KEY_IMG_MD5));
                }
                if (map.containsKey(KEY_IMG_SIZE)) {
                    pictureInfo.size = Long.parseLong(String.valueOf(map.get(KEY_IMG_SIZE)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only link is required; web link, title, summary, source title and picture fields may
        // stay null.
        if (TextUtils.isEmpty(link)) {
            return null;
        }

        try {
            return MessageFactory.createLinkMessage(link, webLink, pictureInfo, title, summary, linkTitle).create();
        } catch (IMException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 创建附件消息
     * @param map 链接数据
     * @return
     */
    public ISDPMessage createAssociateMessage(Map map) {
        try {
            String link = String.valueOf(map.get(KEY_LINK));
            if (TextUtils.isEmpty(link)) {
                return null;
            }
            // The link's query parameters hold the forwarded content. A non-string value makes the
            // cast throw, which the catch turns into null.
            Map params = ProtocolUtils.parseParam(link);
            String content = (String) params.get("content");
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            // The content is URI-decoded before it reaches createAssociateMessage.
            content = Uri.decode(content);
            return MessageFactory.createAssociateMessage(content).create();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建图片消息
     * @param map 图片数据
     * @return
     */
    public ISDPMessage createPictureMessage(Map map) {
        String localPath = null;
        String filename = null;
        String md5 = null;
        String mime = null;
        long size = 0;
        int width = 0;
        int height = 0;

        // md5 and filename are read first, so they survive a later parse failure. A failure on
        // size stops width, height and mime from being read at all. For example, a missing width
        // key leaves width 0 and mime null, which blocks the md5 route.
        try {
            md5 = String.valueOf(map.get(KEY_MD5));
            filename = String.valueOf(map.get(KEY_FILENAME));
            size = Long.parseLong(String.valueOf(map.get(KEY_SIZE)));
            width = Integer.parseInt(String.valueOf(map.get(KEY_WIDTH)));
            height = Integer.parseInt(String.valueOf(map.get(KEY_HEIGHT)));
            mime = String.valueOf(map.get(KEY_MIME));
        } catch (Exception e) {
            Logger.e("ChatForwardMessageManager", "createPictureMessage fail : " + e.getMessage());
        }
        try {
            if (map.get(KEY_LOCAL_PATH) != null) {
                localPath = String.valueOf(map.get(KEY_LOCAL_PATH));
            }
        } catch (Exception e) {
            Logger.e("ChatForwardMessageManager", "createPictureMessage fail : " + e.getMessage());
        }

        // Either md5 or filename is enough here, but width and height must be positive and mime
        // set; size is not checked and may be 0.
        if ((!textIsEmpty(md5) || !textIsEmpty(filename)) &&
                width > 0 && height > 0 && !textIsEmpty(mime)) {

            // With only an md5, a random .jpg name is generated.
            if (textIsEmpty(filename)) {
                filename = UUID.randomUUID() + ".jpg";
            }

            try {
                MessagePictureInfo pictureInfo = new MessagePictureInfo();
                pictureInfo.md5 = md5;
                pictureInfo.name = filename;
                pictureInfo.size = size;
                pictureInfo.width = width;
                pictureInfo.height = height;
                pictureInfo.mime = mime;
                pictureInfo.path = localPath;
                return MessageFactory.createPictureMessageByMd5(pictureInfo).create();
            } catch (IMException e) {
                e.printStackTrace();
                Logger.e("ChatForwardMessageManager", "createPictureMessage fail : " + e.getMessage());
            }
        }
        // Fallback to an existing local file when metadata is incomplete or the SDK throws.
        if (!textIsEmpty(localPath)) {
            File file = new File(localPath);
            if (file.exists()) {
                try {
                    return MessageFactory.createPictureMessage(localPath).create();
                } catch (IMException e) {
                    e.printStackTrace();
                }
            }
        }

        Logger.e("ChatForwardMessageManager", "createPictureMessage fail : Parameter is invalid");
        return null;
    }

    /**
     * 跳转到收藏页
     */
    public void goCollectionMainPage(Context context) {
        // A null context is ignored silently.
        if (context == null) {
            return;
        }
        AppFactory.instance().goPage(context, "cmp://com.nd.social.collection/collection_main_page");
    }

    /**
     * The literal "null" counts as empty because map values pass through String.valueOf, which
     * turns a null value into that text.
     */
    private boolean textIsEmpty(String txt) {
        return TextUtils.isEmpty(txt) || "null".equals(txt);
    }
}
