package nd.sdp.android.im.sdk.group.verifyStrategy;

import java.util.List;
import java.util.Map;
import nd.sdp.android.im.sdk.group.enumConst.JoinConditionType;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * A condition a user must meet to join a group (a department, a level, ...): its type, its
 * parameters, and its form in the group's policy map.
 */
public interface IJoinCondition {
    boolean isSelected();

    void setSelected(boolean isSelected);

    void initParam(Map<String, String> map);

    Map<String, String> toParam();

    Map<String, String> toPolicy();

    JoinConditionType getType();

    void initPolicy(Map<String,String> map);

    List<IParam> getParam();
}
