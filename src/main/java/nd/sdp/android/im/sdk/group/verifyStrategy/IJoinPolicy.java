package nd.sdp.android.im.sdk.group.verifyStrategy;

import java.util.List;
import java.util.Map;
import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * How a group is joined (freely, by approval, by answering, ...): its type, its parameters, and
 * its form in the group's policy map.
 */
public interface IJoinPolicy {
    void initParam(Map<String, String> map);

    Map<String, String> toParam();

    Map<String, String> toPolicy();

    void initPolicy (Map map);

    boolean isSelected();

    void setSelected(boolean isSelected);

    JoinPolicyType getType();

    List<IParam> getParam();
}
