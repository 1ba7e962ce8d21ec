/*
 * Defines a group action as two steps. First, a check of whether the action fits a given group.
 * Second, an execution that takes a map and reports success as a boolean, throwing
 * GroupActionException on error. String keys and the set of action names are declared alongside.
 */
package nd.sdp.android.im.reconstruct.interfaces;

import java.util.Map;

import nd.sdp.android.im.reconstruct.impl.action.GroupActionException;
import nd.sdp.android.im.sdk.group.Group;

public interface IGroupAction {
    /**
     * Interface fields are implicitly public static final, so these four keys are constants even
     * without the final keyword.
     */
    public static String ID         = "id";
    public static String TARGET_URI = "targetUri";
    public static String DATA       = "data";
    public static String RESULT     = "result";

    /**
     * Action names. AbstractGroup.getGroupAction compares its argument against a group's default
     * list of such strings. A name in the list gets null; any other name goes to the factory.
     */
    class GroupActionConst {
        public static final String ADMIN_ADD      = "ADMIN_ADD";
        public static final String ADMIN_REMOVE   = "ADMIN_REMOVE";
        public static final String MEMBER_ADD     = "MEMBER_ADD";
        public static final String MEMBER_REMOVE  = "MEMBER_REMOVE";
        public static final String QUIT           = "QUIT";
        public static final String TRANSFER       = "TRANSFER";
        public static final String GROUP_SHARE    = "GROUP_SHARE";
        public static final String NOTICE_POST    = "NOTICE_POST";
        public static final String NOTICE_MODIFY  = "NOTICE_MODIFY";
        public static final String NOTICE_DELETE  = "NOTICE_DELETE";
        public static final String MEMBER_ACCEPT  = "MEMBER_ACCEPT";
        public static final String MEMBER_REFUSE  = "MEMBER_REFUSE";
    }


    /**
     * 检查当前行为是否和指定的Group相适配
     */
    boolean isValidFor(Group group);

    /**
     * 执行当前action
     */
    boolean doAction(Map map) throws GroupActionException;
}
