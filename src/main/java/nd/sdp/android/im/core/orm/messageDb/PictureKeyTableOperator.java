/*
 * Public static entry point for picture-key records. It turns picture and video messages into
 * PictureKeyMessage rows and forwards storage, deletion, paging and lookup calls to the
 * PictureKeyDb instance from Instance.get. Saving runs from message to getPictureKeyByMessage,
 * then createPictureKeyMessage or createVideoKeyMessage, then saveOrUpdate. Recalled messages,
 * smiley pictures, and messages without a local id or the needed file data produce no record. The
 * file-name helpers compare extensions without regard to case.
 */
package nd.sdp.android.im.core.orm.messageDb;

import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.IMFileUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.fileImpl.PictureFileImpl;
import nd.sdp.android.im.core.im.fileImpl.VideoFileImpl;
import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.im.messageImpl.PictureMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.VideoMessageImpl;
import nd.sdp.android.im.sdk.im.enumConst.RecallFlag;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public final class PictureKeyTableOperator {


    /**
     * URL prefix of smiley pictures; an original picture whose URL starts with it gets no picture
     * key.
     */
    public static final String PRE_SMILEY = "smiley://";

    private PictureKeyTableOperator() {

    }

    public static void deletePictureKey(SDPMessageImpl message) {
        if (message == null || !message.isSavePictureKey()) return;
        Instance.get(PictureKeyDb.class).deletePictureKey(message);
    }

    public static void deletePictureKey(String conversationId) {
        if (conversationId == null) return;
        Instance.get(PictureKeyDb.class).deletePictureKey(conversationId);
    }

    public static List<PictureKeyMessage> getPictureKeyList(String conversationId, PictureKeyFilter filter) {
        List<PictureKeyMessage> message = Instance.get(PictureKeyDb.class).getPictureKeyList(conversationId);
        // With no filter, or an empty or null result, the database list is returned as is.
        // Otherwise a new list keeps only the records the filter accepts, in the same order.
        if (filter == null || message == null || message.isEmpty()) {
            return message;
        }
        List<PictureKeyMessage> filterMessage = new ArrayList<PictureKeyMessage>();
        for (PictureKeyMessage m : message) {
            if (filter.isValid(m)) {
                filterMessage.add(m);
            }
        }
        return filterMessage;
    }

    public static List<PictureKeyMessage> getPictureKeyList(String conversationId, int position, int length) {
        return Instance.get(PictureKeyDb.class).getPictureKeyList(conversationId, position, length);
    }

    public static List<PictureKeyMessage> getPictureKeyListBefore(String conversationId, long timestamp, int length) {
        return Instance.get(PictureKeyDb.class).getPictureKeyListBefore(conversationId, timestamp, length);
    }

    public static List<PictureKeyMessage> getPictureKeyListAfter(String conversationId, long timestamp, int length) {
        return Instance.get(PictureKeyDb.class).getPictureKeyListAfter(conversationId, timestamp, length);
    }

    public static PictureKeyMessage getPictureKey(String pictureId) {
        return Instance.get(PictureKeyDb.class).getPictureKey(pictureId);
    }

    public static void savePictureKey(ISDPMessage message) {
        if (message == null) return;
        // The cast means the message must be an SDPMessageImpl; any other ISDPMessage type throws
        // ClassCastException here.
        if (!((SDPMessageImpl) message).isSavePictureKey()) return;
        PictureKeyMessage pictureKey = getPictureKeyByMessage(message);
        Instance.get(PictureKeyDb.class).saveOrUpdate(pictureKey);
    }

    /**
     * 查询一个消息在会话中位置（只获取大图，包括视频）
     */
    public static int index(String conversationId, String messageId) {
        // Empty ids short-circuit to -1, the same value the database layer returns when its query
        // fails.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(messageId)) return -1;
        return Instance.get(PictureKeyDb.class).index(conversationId, messageId);
    }

    public static PictureKeyMessage getPictureKeyByMessage(ISDPMessage message) {
        if (message == null) return null;
        // 撤回消息不生成图片key
        int recallFlag = ((SDPMessageImpl) message).getRecallFlag();
        if (recallFlag == RecallFlag.RECALL_RECEIVED.getValue() || recallFlag == RecallFlag.RECALL_SUCCESS.getValue()) {
            return null;
        }

        // Message types other than picture and video leave this null, so no record is made for
        // them.
        PictureKeyMessage pictureKey = null;
        if (message instanceof PictureMessageImpl) {
            pictureKey = createPictureKeyMessage((PictureMessageImpl) message);

        } else if (message instanceof VideoMessageImpl) {
            pictureKey = createVideoKeyMessage((VideoMessageImpl) message);
        }
        return pictureKey;
    }

    private static PictureKeyMessage createPictureKeyMessage(PictureMessageImpl message) {
        if (message == null) return null;
        String localMsgID = message.getLocalMsgID();
        if (TextUtils.isEmpty(localMsgID)) return null;
        PictureKeyMessage pictureKey = new PictureKeyMessage();
        PictureFileImpl originPicture = message.getOriPicture();
        if (originPicture == null) return null;
        String oUrl = originPicture.getUrl(); //url
        if (!TextUtils.isEmpty(oUrl) && oUrl.startsWith(PictureKeyTableOperator.PRE_SMILEY)) {
            return null;
        }
        String downUrl = originPicture.getUrl();
        String localPath = originPicture.getLocalPath();
        long size = originPicture.getFilesize();
        String md5 = originPicture.getMd5();
        String name = originPicture.getName();
        pictureKey.setPictureId(localMsgID);
        pictureKey.setMsgContentType(message.getContentType());
        pictureKey.setUrl(downUrl);
        pictureKey.setConversationId(message.getConversationId());
        pictureKey.setTime(message.getTime());
        pictureKey.setName(name);
        pictureKey.setPath(localPath);
        // Pictures have no separate thumbnail record here, so thumb and thumbPath reuse the
        // original's URL and local path.
        pictureKey.setThumb(downUrl);
        pictureKey.setThumbPath(localPath);
        pictureKey.setSize(size);
        pictureKey.setMd5(md5);
        // hasOrigin is stored as 1 when the original is a full image and 0 otherwise.
        pictureKey.setHasOrigin(originPicture.isFullImage() ? 1 : 0);
        return pictureKey;
    }

    private static PictureKeyMessage createVideoKeyMessage(VideoMessageImpl message) {
        if (message == null) return null;
        String localMsgID = message.getLocalMsgID();
        if (TextUtils.isEmpty(localMsgID)) return null;
        PictureKeyMessage pictureKey = null;
        PictureFileImpl thumb = message.getThumb();
        VideoFileImpl video = (VideoFileImpl) message.getVideoFile();
        // A video record needs both a thumbnail URL and a video URL; if either file or URL is
        // missing, null is returned.
        if (thumb == null || video == null || TextUtils.isEmpty(video.getUrl()) || TextUtils.isEmpty(thumb.getUrl())) {
            return pictureKey;
        }
        pictureKey = new PictureKeyMessage();
        pictureKey.setPictureId(localMsgID);
        pictureKey.setMsgContentType(message.getContentType());
        pictureKey.setThumb(thumb.getUrl());
        pictureKey.setThumbPath(thumb.getPath());
        pictureKey.setUrl(video.getUrl());
        String name = video.getName();
        // A missing name defaults to the local id plus .mp4; for example, id abc gives abc.mp4.
        pictureKey.setName(TextUtils.isEmpty(name) ? localMsgID + ".mp4" : name);
        String path = video.getLocalPath();
        // Prefers the video's local path and falls back to getPath when that is empty.
        pictureKey.setPath(TextUtils.isEmpty(path) ? video.getPath() : path);
        pictureKey.setSize(video.getFilesize());
        pictureKey.setMd5(video.getMd5());
        pictureKey.setConversationId(message.getConversationId());
        pictureKey.setTime(message.getTime());
        return pictureKey;
    }

    public static boolean isVideo(String fileName) {
        String extensionName = IMFileUtils.getExtensionName(fileName);
        // The extension compare ignores case, so clip.MP4 counts as video; an empty extension
        // gives false.
        return !TextUtils.isEmpty(extensionName) && extensionName.equalsIgnoreCase("mp4");
    }


    public static boolean isGif(String fileName) {
        String extensionName = IMFileUtils.getExtensionName(fileName);
        return !TextUtils.isEmpty(extensionName) && extensionName.equalsIgnoreCase("gif");
    }

    /**
     * Caller-supplied predicate that getPictureKeyList(String, PictureKeyFilter) uses to keep or
     * drop each record.
     */
    public interface PictureKeyFilter {
        boolean isValid(PictureKeyMessage pictureKey);
    }

    /**
     * 用新的conversationId替换所有旧conversationId的图片记录
     */
    public static void resetPictureKeyConversationId(String oldConversationId, String nowConversationId) {
        // Delegates directly, with no null or empty check on either id.
        Instance.get(PictureKeyDb.class).resetPictureKeyConversationId(oldConversationId, nowConversationId);
    }


}
