/*
 * Base for a join condition that keeps a selected flag and an ordered list of parameters, and
 * converts both to and from a flat string map. initParam reads is_selected and then passes the
 * same map to every param. toParam writes the flag as 1 or 0 and merges each param's own map.
 * Subclasses fill the list in their constructors, and clone gives the copy its own list.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.impl.condition;

import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.JoinConditionType;
import nd.sdp.android.im.sdk.group.verifyStrategy.ClonableObject;
import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinCondition;
import nd.sdp.android.im.sdk.group.verifyStrategy.ObjectCloner;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * 申请加群 已满足条件 ---基类
 */

public class BaseJoinCondition extends ClonableObject implements IJoinCondition {


    protected JoinConditionType mType;

    /**
     * Filled by subclass constructors; the order matters in toParam, where a later param's keys
     * overwrite an earlier one's.
     */
    protected List<IParam> mParams;

    protected boolean mIsSelected;

    private static final String KEY_IS_SELECTED = "is_selected";

    private static final int SELECTED = 1;

    private static final int UNSELECTED = 0;


    public BaseJoinCondition( JoinConditionType type){
        mParams = new ArrayList<IParam>();
        this.mType = type;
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
    public void initParam(Map<String, String> map) {
        // Starts unselected, so a missing is_selected key, or any parsed value other than 1 such
        // as 2, leaves the condition unselected; the map must not be null.
        int isSelect = UNSELECTED;

        if (map.containsKey(KEY_IS_SELECTED)) {
            String selected = map.get(KEY_IS_SELECTED);
            isSelect = StringUtils.getInt(selected);
        }

        setSelected(isSelect == SELECTED);

        for (IParam param :  mParams) {
            param.initParam(map);
        }

    }

    @Override
    public Map<String, String> toParam() {
        Map<String, String> map = new HashMap<String, String>();
        // Put in before the params, so a param that also writes is_selected would replace this
        // entry.
        map.put(KEY_IS_SELECTED,String.valueOf(mIsSelected?SELECTED:UNSELECTED));
        for (IParam param :  mParams) {
            map.putAll(param.toParam());
        }
        return map;
    }

    @Override
    public Map<String, String> toPolicy() {
        return new HashMap<>();
    }

    @Override
    public JoinConditionType getType() {
        return mType;
    }

    @Override
    public void initPolicy(Map<String,String> map) {

    }


    @Override
    public List<IParam> getParam() {
        return mParams;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check keeps two different subclasses unequal even when type, flag and
        // params match.
        if (o == null || getClass() != o.getClass()) return false;

        BaseJoinCondition that = (BaseJoinCondition) o;

        if (mIsSelected != that.mIsSelected) return false;
        if (mType != that.mType) return false;
        return mParams != null ? mParams.equals(that.mParams) : that.mParams == null;

    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares; for example, selected with a null type
        // and null params gives 31 * 31 = 961.
        int result = mIsSelected ? 1 : 0;
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mParams != null ? mParams.hashCode() : 0);
        return result;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        BaseJoinCondition clone= (BaseJoinCondition) super.clone();
        // super.clone copies only the reference to mParams, so a new list of cloned params is
        // built here; without it, the copy and the original would share one list.
        clone.mParams = new ArrayList<IParam>();
        for(IParam param:mParams){
            clone.mParams.add( ObjectCloner.cloneObject(param));
        }
        return clone;
    }
}
