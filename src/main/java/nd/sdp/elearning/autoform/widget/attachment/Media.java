package nd.sdp.elearning.autoform.widget.attachment;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体模型
 */
public class Media {
    /**
     * 类型：图片
     */
    public static final String TYPE_PICTURE = "picture";
    /**
     * 类型：视频缩略图
     */
    public static final String TYPE_VIDEO_THUMB = "videoThumb";
    /**
     * 类型：视频
     */
    public static final String TYPE_VIDEO = "video";

    /**
     * 类型：音频
     */
    public static final String TYPE_AUDIO = "audio";

    private String type;
    private String imageSource;
    private String imageCompress;
    /**
     * Only medias with a non-null model appear in Attachment.getData.
     */
    private Object model;
    /**
     * True for server images, whose paths are wrapped with CommonUtil.wrapUrl; false for local
     * file paths.
     */
    private boolean remote;

    /**
     * Of media.
     *
     * @param type       the type
     * @param image      the image
     * @param data       the data
     * @param serviceUrl whether the image is remote
     * @return the media
     */
    public static Media of(String type, String image, Object data, boolean serviceUrl) {
        Media media = new Media();
        media.type = type;
        media.imageSource = image;
        // The compressed path starts equal to the source, so a media built here displays without a
        // separate thumbnail.
        media.imageCompress = image;
        media.model = data;
        media.remote = serviceUrl;
        return media;
    }

    /**
     * 获取媒体集合的本地图片
     *
     * @param medias 媒体列表
     * @return 本地图片列表
     */
    public static List<String> getLocalPics(List<Media> medias) {
        // Order follows medias and duplicates are kept. Attachment compares these paths with
        // picker paths, so imageSource must be stored in the picker's form.
        List<String> localPics = new ArrayList<>(medias.size());
        for (Media media : medias) {
            if (TYPE_PICTURE.equals(media.type) && !media.isRemote()) {
                localPics.add(media.imageSource);
            }
        }
        return localPics;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageSource() {
        return imageSource;
    }

    public void setImageSource(String imageSource) {
        this.imageSource = imageSource;
    }

    public String getImageCompress() {
        return imageCompress;
    }

    public void setImageCompress(String imageCompress) {
        this.imageCompress = imageCompress;
    }

    /**
     * Is remote boolean.
     *
     * @return the boolean
     */
    public boolean isRemote() {
        return remote;
    }

    /**
     * Sets remote.
     *
     * @param remote whether the image is remote
     */
    public void setRemote(boolean remote) {
        this.remote = remote;
    }

    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }
}
