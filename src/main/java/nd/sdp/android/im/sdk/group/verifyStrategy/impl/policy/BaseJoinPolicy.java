/*
 * Abstract base for join policies. It pairs a policy type with a selected flag and an ordered list
 * of parameters, which subclasses add in their constructors. initParam and toParam convert the
 * flag and the params to and from one flat string map. toPolicy returns an empty map and
 * initPolicy does nothing here. clone rebuilds the params list so that a copy can be changed
 * without touching the original.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.policy;

import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.JoinPolicyType;
import nd.sdp.android.im.sdk.group.verifyStrategy.ClonableObject;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;
import nd.sdp.android.im.sdk.group.verifyStrategy.ObjectCloner;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * 入群规则
 *
 */
public abstract class BaseJoinPolicy extends ClonableObject implements IJoinPolicy {

    protected JoinPolicyType mType;

    /**
     * Iterated in insertion order by both initParam and toParam; in toParam, a later param's keys
     * replace an earlier one's.
     */
    protected List<IParam> mParams;

    protected boolean mIsSelected;

    private static final String KEY_IS_SELECTED = "is_selected";

    private static final int SELECTED = 1;

    private static final int UNSELECTED = 0;


    public BaseJoinPolicy( JoinPolicyType policyType){
        mParams = new ArrayList<IParam>();
        this.mType = policyType;
    }

    @Override
    public void initParam(Map<String, String> map) {
        // The policy ends up selected only when is_selected parses to exactly 1; a missing key or
        // a value such as 0 or 2 leaves it unselected.
        int isSelect = UNSELECTED;

        if (map.containsKey(KEY_IS_SELECTED)) {
            String selected = map.get(KEY_IS_SELECTED);
            isSelect = StringUtils.getInt(selected);
        }

        setSelected(isSelect == SELECTED);

        for (IParam param :  mParams) {
            // Every param receives the whole map and picks out its own keys, so the map must carry
            // all of them together.
            param.initParam(map);
        }

    }

    @Override
    public Map<String, String> toParam() {
        Map<String, String> map = new HashMap<String, String>();
        // The flag goes in first, so a param writing the same key would override it.
        map.put(KEY_IS_SELECTED,String.valueOf(mIsSelected?SELECTED:UNSELECTED));
        for (IParam param :  mParams) {
           map.putAll(param.toParam());
        }
        return map;
    }

    @Override
    public Map<String, String> toPolicy() {
        // A new empty map on each call, so a caller may fill it without affecting this object.
        return new HashMap<>();
    }


    @Override
    public void initPolicy (Map map){

    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    @Override
    public JoinPolicyType getType() {
        return mType;
    }


    @Override
    public List<IParam> getParam() {
        return mParams;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Matching on getClass means, for example, that an AllowAllJoinPolicy never equals a
        // RefuseAllJoinPolicy, even if the fields match.
        if (o == null || getClass() != o.getClass()) return false;

        BaseJoinPolicy that = (BaseJoinPolicy) o;

        if (mIsSelected != that.mIsSelected) return false;
        if (mType != that.mType) return false;
        return mParams != null ? mParams.equals(that.mParams) : that.mParams == null;

    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals so that equal policies hash alike; unselected with
        // a null type and null params gives 0.
        int result = mIsSelected ? 1 : 0;
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mParams != null ? mParams.hashCode() : 0);
        return result;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        BaseJoinPolicy clone= (BaseJoinPolicy) super.clone();
        // Replaces the list that super.clone shared with the original, filling it with clones of
        // each param.
        clone.mParams = new ArrayList<IParam>();
        for(IParam param:mParams){
            clone.mParams.add( ObjectCloner.cloneObject(param));
        }
        return clone;
    }
}
