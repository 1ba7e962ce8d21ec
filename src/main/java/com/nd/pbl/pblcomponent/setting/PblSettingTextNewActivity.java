/*
 * Edits one text setting, passed in as the serialized "item" extra, and saves it through a command
 * chosen by the setting's event target. onBasicCreate binds the views and reads the item, and
 * afterCreate then calls initEvent and loadData in that order. A single TextWatcher strips text
 * that matches the filter and keeps the remaining-characters label current. The options menu runs
 * onRightClick, which checks length and emptiness before doTextEdit sends the value. The screen
 * closes only when the callback reports true.
 */
package com.nd.pbl.pblcomponent.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseActivity;
import com.nd.pbl.pblcomponent.base.uc.UcCmd;
import com.nd.pbl.pblcomponent.command.SettingCmd;
import com.nd.pbl.pblcomponent.setting.domain.NewSettingInfo;
import com.nd.pbl.pblcomponent.setting.domain.SettingPostInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.starmodule.widget.TitleView;

import java.util.HashMap;
import java.util.regex.Matcher;

public class PblSettingTextNewActivity extends BaseActivity {
    private TitleView titleView;
    private EditText editText;
    private TextView textCount;
    private NewSettingInfo.Item item;
    private SettingPostInfo info;
    private TextWatcher textWatcher;

    @Override
    protected void onBasicCreate(Bundle savedInstanceState) {
        setContentView(R.layout.starapp_life_setting_setting_text_activity);
        titleView = (TitleView) findView(R.id.titleView);
        editText = (EditText) findView(R.id.editText);
        textCount = (TextView) findView(R.id.textCount);
        item = (NewSettingInfo.Item) getIntent().getSerializableExtra("item");
    }

    @Override
    protected void initTheme() {
        setTheme(R.style.starapp_life_action_bar_theme);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // With no item, neither the watcher nor info is set up, so a later save passes both checks
        // and doTextEdit returns without sending anything.
        if (null == item) return;
        // initEvent must run first, because loadData calls textWatcher.afterTextChanged directly
        // and would hit a null watcher otherwise.
        initEvent();
        loadData();
    }

    private void initEvent() {
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is attached before info is built, so this guards edits made before
                // loadData assigns it.
                if (null == info) return;
                if (null != info.settingTextFilter) {
                    Matcher matcher = info.settingTextFilter.matcher(s);
                    // Deleting from the Editable fires this watcher again, so each pass removes
                    // one match until none remain. Returning here leaves the counter update to
                    // that final clean pass.
                    if (matcher.find()) {
                        s.delete(matcher.start(), matcher.end());
                        return;
                    }
                }

                // A maximum of zero or less means there is no limit, and the counter label is then
                // never written.
                if (info.settingTextLengthMax > 0) {
                    int length = s.length();
                    if (null != info.settingTextCounter) length = info.settingTextCounter.getLength(s);
                    // With a maximum of 20, a length of 15 shows "5" in the normal colour, while a
                    // length of 23 shows the over-limit hint with 3 in the warning colour.
                    if (length <= info.settingTextLengthMax) {
                        textCount.setText(String.valueOf(info.settingTextLengthMax - length));
                        textCount.setTextColor(getResources().getColor(R.color.starapp_life_color_5));
                    } else {
                        textCount.setText(getString(R.string.starapp_life_setting_text_activity_text_out_hint, length - info.settingTextLengthMax));
                        textCount.setTextColor(getResources().getColor(R.color.starapp_life_color_13));
                    }
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void loadData() {
        if (null != item) {
            // info is built only here, and it supplies the filter, counter, limits and event
            // target used everywhere else.
            info = SettingPostInfo.create(this, item);
            if (null != item.getName()) titleView.setTitle(item.getName());
            if (null != item.getValueText()) {
                editText.setText(item.getValueText());
                editText.setSelection(editText.getText().length());
            }
            // Called explicitly so the counter is also filled when there was no initial text and
            // setText never ran.
            textWatcher.afterTextChanged(editText.getText());
        }
    }

    private void doTextEdit(String result) {
        if (null == info) return;
        // nickName and signature go to the user-info commands, and every other target goes to the
        // generic setting-edit command.
        switch (info.getEvent_target()) {
            case "nickName":
                UcCmd.updateNickName(weakWrap(new StarCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        onEditSuccess(aBoolean);
                    }
                }), result);
                break;
            case "signature":
                UcCmd.updateExInfo(weakWrap(new StarCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        onEditSuccess(aBoolean);
                    }
                }), "uc.sdp.nd.signature", result);
                break;
            default:
                SettingCmd.editSettingData(weakWrap(new StarCallBack<HashMap>() {
                    @Override
                    public void onSuccess(HashMap hashMap) {
                        // The generic command's map is not inspected: any success callback is
                        // treated as a successful save.
                        onEditSuccess(true);
                    }
                }), info, result);
                break;
        }
    }

    private void onEditSuccess(Boolean aBoolean) {
        // A null or false result leaves the screen open.
        if (null == aBoolean) return;
        if (aBoolean) finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.starapp_life_personal_setting_text_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item saves, whatever its id; the parameter here hides the item field.
        onRightClick();
        return true;
    }

    private void onRightClick() {
        // The value is trimmed before checking, so text of only spaces counts as empty. Trailing
        // spaces that the live counter included do not count toward the limit here.
        String result = String.valueOf(editText.getText()).trim();
        if (null != info && info.settingTextLengthMax > 0) {
            int length = result.length();
            if (null != info.settingTextCounter) length = info.settingTextCounter.getLength(result);
            if (length > info.settingTextLengthMax) {
                ToastUtil.show(R.string.starapp_life_setting_text_activity_text_out_toast);
                return;
            }
        }
        if (null != info && !info.settingAllowEmpty && 0 == result.length()) {
            ToastUtil.show(R.string.starapp_life_setting_text_activity_text_empty_toast);
            return;
        }
        doTextEdit(result);
    }
}
