package nd.sdp.android.im.sdk.im.message;

/**
 * A smiley from a smiley package.
 */
public interface ISmileyMessage extends ISDPMessage {
    String getThumbSrc();

    String getOriginalSrc();

    String getThumbMime();

    String getOriginalMime();

    int getThumbWidth();

    int getThumbHeight();

    boolean isForwardable();

    String getSummary();
}
