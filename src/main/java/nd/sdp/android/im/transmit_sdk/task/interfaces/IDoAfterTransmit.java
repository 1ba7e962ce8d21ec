package nd.sdp.android.im.transmit_sdk.task.interfaces;

/**
 * Work done with the result of a finished transfer before the task reports success (for example
 * registering an uploaded file with the business server).
 *
 * @param <T> the transfer result, a Dentry for uploads
 */
public interface IDoAfterTransmit<T> {
    /**
     * @param pResult the transfer result
     * @return an id or text the implementation produces; callers do not rely on it
     * @throws Exception makes the transfer fail
     */
    String doAfterTransmit(T pResult) throws Exception;
}
