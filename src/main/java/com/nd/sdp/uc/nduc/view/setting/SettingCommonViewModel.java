/*
 * Abstract base for test and setting screens whose rows are built at runtime. Subclasses register
 * edit fields, edit-plus-button rows, switches and plain action buttons; each add method appends a
 * label and its handler to parallel lists at the same index. The shared layout binds to the
 * getters and calls funcN by position. Log text builds up in one observable string that the screen
 * can show. When the view model is cleared, each button row saves its text.
 */
package com.nd.sdp.uc.nduc.view.setting;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Setting Common ViewModel
 */
public abstract class  SettingCommonViewModel extends BaseViewModel {

    private static final String TAG = SettingCommonViewModel.class.getSimpleName();
    /**
     * Runs parallel to mNameList: the action at index i belongs to the button labelled
     * mNameList[i], and funcN runs index N.
     */
    private List<Action0> buttonAction0List = new ArrayList<>();
    private List<Action1> CheckedChangedAction1List = new ArrayList<>();
    private ObservableArrayList<String> mNameList = new ObservableArrayList<>();
    private ObservableArrayList<String> mSwitchTextList = new ObservableArrayList<>();
    private ObservableArrayList<String> mHintList = new ObservableArrayList<>();
    private ObservableArrayList<Action1<Boolean>> mSwitchCheckedAction1List = new ObservableArrayList<>();
    private ObservableArrayList<ObservableField<String>> mEditTextList = new ObservableArrayList<>();
    private ObservableArrayList<EditTextButtonModel> mEditTextButtonModels = new ObservableArrayList<>();
    /**
     * 0 is the value of View.VISIBLE, so the log area starts shown.
     */
    private ObservableInt mLogVisibility = new ObservableInt(0);
    private ObservableField<String> mLog = new ObservableField<>("");

    @Override
    public int getLayoutId() {
        return com.nd.sdp.uc.nduc.R.layout.nduc_fragment_setting_common;
    }

    /**
     * The hint at index i labels the field at the same index in mEditTextList.
     */
    protected void addEditText(String hint, ObservableField<String> editText) {
        mHintList.add(hint);
        mEditTextList.add(editText);
    }

    /**
     * Building the row model here also loads any saved preference value into editText straight
     * away.
     */
    protected void addEditTextButton(String hint, ObservableField<String> editText, Action0 action0){
        EditTextButtonModel editTextButtonModel = new EditTextButtonModel(getMldController());
        editTextButtonModel.setEditText(hint, editText);
        editTextButtonModel.setButtonAction(action0);
        mEditTextButtonModels.add(editTextButtonModel);
    }

    /**
     * Text and handler share an index, so each switch's checked callback is found by the switch's
     * position.
     */
    protected void addSwitch(String switchText, Action1<Boolean> action1) {
        mSwitchTextList.add(switchText);
        mSwitchCheckedAction1List.add(action1);
    }

    protected void addAction(String actionName, Action0 action0) {
        mNameList.add(actionName);
        buttonAction0List.add(action0);
    }

    /**
     * synchronized so appends from different threads do not overwrite each other's text. The
     * newline goes before the entry, so after clear() the first call leaves a leading newline: ""
     * plus "abc" gives "\nabc".
     */
    protected synchronized void printlnLog(String log) {
        String logCache = mLog.get() + "\n" + log;
        mLog.set(logCache);
    }

    /**
     * Appends with no separator, for example "a" then "b" gives "ab".
     */
    protected synchronized void printLog(String log) {
        String logCache = mLog.get() + log;
        mLog.set(logCache);
    }

    protected void clear() {
        mLog.set("");
    }

    /**
     * Each funcN runs the Nth action added through addAction. With three actions registered, func0
     * to func2 work and func3 throws IndexOutOfBoundsException. Only indexes 0 to 21 have such a
     * method, so any later action cannot be reached from here.
     */
    public void func0() {
         buttonAction0List.get(0).call();
    }
    public void func1() {
        buttonAction0List.get(1).call();
    }
    public void func2() {
        buttonAction0List.get(2).call();
    }
    public void func3() {
        buttonAction0List.get(3).call();
    }
    public void func4() {
        buttonAction0List.get(4).call();
    }
    public void func5() {
        buttonAction0List.get(5).call();
    }
    public void func6() {
        buttonAction0List.get(6).call();
    }
    public void func7() {
        buttonAction0List.get(7).call();
    }
    public void func8() {
        buttonAction0List.get(8).call();
    }
    public void func9() {
        buttonAction0List.get(9).call();
    }
    public void func10() {
        buttonAction0List.get(10).call();
    }
    public void func11() {
        buttonAction0List.get(11).call();
    }
    public void func12() {
        buttonAction0List.get(12).call();
    }
    public void func13() {
        buttonAction0List.get(13).call();
    }
    public void func14() {
        buttonAction0List.get(14).call();
    }
    public void func15() {
        buttonAction0List.get(15).call();
    }
    public void func16() {
        buttonAction0List.get(16).call();
    }
    public void func17() {
        buttonAction0List.get(17).call();
    }
    public void func18() {
        buttonAction0List.get(18).call();
    }
    public void func19() {
        buttonAction0List.get(19).call();
    }
    public void func20() {
        buttonAction0List.get(20).call();
    }
    public void func21() {
        buttonAction0List.get(21).call();
    }



    /**
     * Passes the clear on to each button row, which is where their texts are saved to preferences.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        for (EditTextButtonModel model: mEditTextButtonModels) {
            model.onCleared();
        }
    }

    public ObservableField<String> getLog() {
        return mLog;
    }

    public ObservableArrayList<String> getNameList() {
        return mNameList;
    }

    public ObservableArrayList<String> getSwitchNameList() {
        return mSwitchTextList;
    }

    public ObservableArrayList<Action1<Boolean>> getSwitchCheckedAction1List() {
        return mSwitchCheckedAction1List;
    }

    public ObservableInt getLogVisibility() {
        return mLogVisibility;
    }

    public ObservableArrayList<String> getHintList() {
        return mHintList;
    }

    public ObservableArrayList<ObservableField<String>> getEditTextList() {
        return mEditTextList;
    }

    public ObservableArrayList<EditTextButtonModel> getEditTextButtonModels() {
        return mEditTextButtonModels;
    }
}
