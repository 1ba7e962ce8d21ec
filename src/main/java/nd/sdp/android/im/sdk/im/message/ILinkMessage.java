package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.file.IPictureFile;

/**
 * A link message: its address, title, summary, picture and source.
 */
public interface ILinkMessage extends ISDPMessage {
    String getUrl();

    String getTitle();

    IPictureFile getPictureFile();

    String getSummary();

    String getFrom();

    String getDisplayText();

    String getPcUrl();
}
