package nd.sdp.android.im.sdk.im.file;

import java.io.File;
import nd.sdp.android.im.sdk.exception.IMException;

/**
 * The audio of a voice message: its length and its downloaded file.
 */
public interface IAudioFile extends ISDPFile {
    int getDuration();

    File getDownloadFile() throws IMException;
}
