package nd.sdp.android.im.reconstruct.impl.action;

/**
 * 执行群扩展行为失败
 */
public class GroupActionException extends Exception {

    public GroupActionException(String message) {
        super(message);
    }
}
