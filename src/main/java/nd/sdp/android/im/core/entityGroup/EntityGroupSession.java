/*
 * Upload session for a group, as fetched by EntityGroupCom.getSessionByGid, holding a session
 * token and separate upload paths for audio, image, video and other files. getPath(SDPFileImpl)
 * chooses a path from the file's runtime type. Equality and hashing depend only on the session
 * string.
 */
package nd.sdp.android.im.core.entityGroup;

import com.fasterxml.jackson.annotation.JsonProperty;

import nd.sdp.android.im.core.im.fileImpl.AudioFileImpl;
import nd.sdp.android.im.core.im.fileImpl.PictureFileImpl;
import nd.sdp.android.im.core.im.fileImpl.SDPFileImpl;
import nd.sdp.android.im.core.im.fileImpl.VideoFileImpl;
import nd.sdp.android.im.core.im.fileImpl.VideoThumb;
import nd.sdp.android.im.sdk.fileTransmit.ISession;

public class EntityGroupSession implements ISession {

    @JsonProperty("audio_path")
    private String audio_path;
    @JsonProperty("img_path")
    private String img_path;
    @JsonProperty("file_path")
    private String file_path;
    @JsonProperty("video_path")
    private String video_path;
    @JsonProperty("session")
    private String session;

    /**
     * Picks the upload path matching the file type.
     */
    public String getPath(SDPFileImpl fileImpl) {
        // Order matters for a type that extends more than one checked class. VideoThumb is tested
        // before PictureFileImpl, so a thumbnail gets video_path. Any other type, and null, falls
        // through to file_path.
        if (fileImpl instanceof AudioFileImpl) {
            return audio_path;
        }
        if (fileImpl instanceof VideoThumb) {

            return video_path;
        }
        if (fileImpl instanceof PictureFileImpl) {

            return img_path;
        }
        if (fileImpl instanceof VideoFileImpl) {

            return video_path;
        }

        return file_path;
    }

    public String getAudio_path() {
        return audio_path;
    }


    public void setAudio_path(String audio_path) {
        this.audio_path = audio_path;
    }


    public String getImg_path() {
        return img_path;
    }


    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }


    public String getFile_path() {
        return file_path;
    }


    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }


    public String getVideo_path() {
        return video_path;
    }


    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }


    @Override
    public String getSession() {
        return session;
    }

    @Override
    public String getPath() {
        // The no-argument interface form returns the generic file path whatever the file type.
        return file_path;

    }


    public void setSession(String session) {
        this.session = session;
    }

    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;

        }
        if (!(o instanceof EntityGroupSession)) {
            return false;

        }
        // Equality compares only the session strings: the other object's session must be non-null
        // and match this one's, and all path fields are ignored.
        EntityGroupSession session = (EntityGroupSession) o;
        if (session.getSession() == null) {
            return false;
        }
        if (session.getSession().equals(getSession())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the session string so that equal objects hash alike; without a session, the
        // identity hash is used.
        if (getSession() != null) {
            return getSession().hashCode();

        } else {
            return super.hashCode();
        }
    }
}
