package nd.sdp.android.im.interfaces;

/**
 * Whether a business is switched on for groups with a tag.
 */
public interface IBusinessChecker {
    boolean isBusinessValid(int tagId, String businessKey);
}
