/*
 * Keeps one process-wide selection state for the org tree: the checked user ids, the ids that may
 * not be chosen, a max-count value and a tip text. Tree views read it through setAdapterCheckBox
 * and isExistUser, and change it through setCheck and removeOrAdd, which both lead into addUser
 * and removeUser. Each real change is pushed to every registered OnSelectDataChangeListener and,
 * when asked, to the single OnOrgTreeDataChangeListener. initCheck seeds both id lists before a
 * selection starts, and clear resets the state and drops the listeners afterwards.
 */
package com.nd.android.mycontact.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.Toast;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.inter.IOrgTreeViewCheck;
import com.nd.android.mycontact.inter.IOrgTreeViewNodeClick;
import com.nd.android.mycontact.inter.OnOrgTreeDataChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听事件 管理器
 */
public class ListenersManager implements IOrgTreeViewNodeClick, IOrgTreeViewCheck{

    /**
     * Created lazily on the first getInstance call, and the state below then lasts as long as the
     * process unless clear is called.
     */
    private static ListenersManager instance;

    /**
     * addUser never adds an id that is already here, but initCheck copies its argument as given.
     */
    private List<Long> checkUserIds = new ArrayList<Long>(); // 选中人员
    /**
     * Only initCheck fills this list; addUser rejects these ids and setAdapterCheckBox shows them
     * disabled.
     */
    private List<Long> invalidUserIds = new ArrayList<Long>(); // 不可选人员
    /**
     * Only stored and returned here; the count check in addUser asks
     * OnOrgTreeDataChangeListener.isNumberLimit instead.
     */
    private int mLimitNum;//选择最大数量
    private List<OnSelectDataChangeListener> listeners = new ArrayList<OnSelectDataChangeListener>();
    /**
     * When null, addUser skips the count check, onSingleClick does nothing and callers are never
     * told of changes.
     */
    private OnOrgTreeDataChangeListener onOrgTreeDataChangeListener;
    private String mLimitTips;

    public interface OnSelectDataChangeListener {
        /**
         * Called after the checked list has already changed: isCheck is true for an add and false
         * for a remove.
         */
        void onChange(long userId, boolean isCheck);
    }

    private ListenersManager() {

    }

    public static ListenersManager getInstance() {
        if (instance == null) {
            instance = new ListenersManager();
        }
        return instance;
    }

    public void addDataChangeListener(OnSelectDataChangeListener listener) {
        listeners.add(listener);
    }

    public void removeDataChangeListener(OnSelectDataChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setOnOrgTreeDataChangeListener(OnOrgTreeDataChangeListener listener) {
        this.onOrgTreeDataChangeListener = listener;
    }

    @Override
    public void initCheck(List<Long> checkeIds, List<Long> invalidIds) {
        checkUserIds.clear();
        invalidUserIds.clear();
        if (checkeIds != null && checkeIds.size() > 0) {
            checkUserIds.addAll(checkeIds);
        }
        if (invalidIds != null && invalidIds.size() > 0) {
            invalidUserIds.addAll(invalidIds);
        }
    }

    @Override
    public void setCheck(long userId, boolean isCheck) {
        // Passes isNotify false, so only the OnSelectDataChangeListener list hears the change, not
        // the caller listener.
        removeOrAdd(userId, isCheck, false);
    }

    @Override
    public boolean isExistUser(long userId) {
        // Linear scan; userId == get(i) unboxes the Long, so ids match by numeric value rather
        // than by object.
        synchronized (checkUserIds) {
            for (int i = 0; i < checkUserIds.size(); i ++) {
                if (userId == checkUserIds.get(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void addUser(long userId, boolean isNotify) {
		// Guards run in this order: the caller's count limit, then the invalid list, then
		// duplicates. Any hit returns silently with no notification, and isNumberLimit gets the
		// live list plus the candidate id.
		if (onOrgTreeDataChangeListener != null && onOrgTreeDataChangeListener.isNumberLimit(checkUserIds, userId)) {
			return;
		}
		
		if (isLimitUser(userId)) {
			return;
		}
		
        if (isExistUser(userId)) {
            return;
        }
        // Example: with [5] checked, adding 7 gives [5, 7]; listeners get onChange(7, true), and
        // the caller gets onUserClickCheckChange(7, true) only when isNotify is set.
        checkUserIds.add(userId);
        // Listeners run in registration order; adding or removing a listener from inside onChange
        // makes this for-each throw ConcurrentModificationException.
        for (OnSelectDataChangeListener listener : listeners) {  // 通知人员选择变化事件
            listener.onChange(userId, true);
        }
        if (onOrgTreeDataChangeListener != null && isNotify) {  // 通知调用者 人员选择变化事件
            onOrgTreeDataChangeListener.onUserClickCheckChange(userId, true);
        }
    }

    @Override
    public void removeUser(long userId, boolean isNotify) {
        if (!isExistUser(userId)) {
            return;
        }
        // index is an int, so remove(index) below removes by position.
        int index = -1;
        for (int i = 0; i < checkUserIds.size(); i ++ ) {
            if (checkUserIds.get(i) == userId) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            checkUserIds.remove(index);
            for (OnSelectDataChangeListener listener : listeners) {  // 通知人员选择变化事件
                listener.onChange(userId, false);
            }
            if (onOrgTreeDataChangeListener != null && isNotify) {  // 通知调用者 人员选择变化事件
                onOrgTreeDataChangeListener.onUserClickCheckChange(userId, false);
            }
        }
    }

    @Override
    public void removeOrAdd(long userId, boolean isCheck, boolean isNotify) {
        if (isCheck) {
            addUser(userId, isNotify);
        } else {
            removeUser(userId, isNotify);
        }
    }

    @Override
    public void setAdapterCheckBox(CheckBox checkBox, long userId) {
        // Invalid users always show unchecked and disabled, whatever the checked list holds.
        // setEnabled(true) in the other branch re-enables a box that was disabled for an earlier
        // user.
        if (isLimitUser(userId)) {
            checkBox.setChecked(false);
            checkBox.setEnabled(false);
        } else {
        	checkBox.setEnabled(true);
            boolean existUser = isExistUser(userId);
            Log.d(getClass().getName(), "existUser: " + existUser);
            checkBox.setChecked(existUser);
        }
    }

    @Override
    public void onSingleClick(Context context, long userId) {
        // With no caller listener nothing happens at all, not even the toast.
        if (onOrgTreeDataChangeListener != null) {
            if (isLimitUser(userId)) {

                // Shows the custom mLimitTips when it is set, otherwise the default string
                // resource.
                if(TextUtils.isEmpty(mLimitTips)){
                    Toast.makeText(context, R.string.tree_user_cant_selected_text, Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context,mLimitTips, Toast.LENGTH_SHORT).show();
                }
            } else {
                onOrgTreeDataChangeListener.onSingleClick(userId);
            }
        }
    }
    
    /**
     * Linear scan of the invalid ids; returns false when that list is empty.
     */
    public boolean isLimitUser(long userId) {
        if (invalidUserIds != null && invalidUserIds.size() > 0) {
            for (int i = 0; i  < invalidUserIds.size(); i ++) {  // 判断此userId 在不可选列表中
                if (invalidUserIds.get(i) == userId) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public List<Long> getCheckUserIds() {
        // Returns the live list itself, so edits made through it skip the duplicate check and the
        // notifications.
        return checkUserIds;
    }
    
    public List<Long> getLimitUserIds() {
		return invalidUserIds;
	}
    
    public int getLimitNum() {
		return mLimitNum;
	}
    
    public void setLimitNum(int limitNum) {
		mLimitNum = limitNum;
	}

    /**
     * Resets selection, tips and all listeners, but keeps mLimitNum.
     */
    public void clear() {
        checkUserIds.clear();
        invalidUserIds.clear();
        listeners.clear();
        mLimitTips = null;
        onOrgTreeDataChangeListener = null;
    }

    public void setLimitTips(String limitTips){
        this.mLimitTips = limitTips;
    }

    public String getLimitTips(){
        return mLimitTips;
    }
}
