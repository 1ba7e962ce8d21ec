package nd.sdp.android.im.sdk.group.verifyStrategy.param;

import java.util.Map;
import nd.sdp.android.im.sdk.group.enumConst.ParamOrientationType;

/**
 * One parameter of a group's join policy or condition (a question, a password, ...): read from and
 * written to the policy's parameter map, and whether its value is acceptable.
 */
public interface IParam {
    void initParam(Map<String, String> params);

    Map<String, String> toParam();

    ParamOrientationType getOritention();

    boolean isValid();
}
