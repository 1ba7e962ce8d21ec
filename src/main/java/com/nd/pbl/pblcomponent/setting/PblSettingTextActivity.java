/*
 * Edits one text setting described by a serialized SettingInfo.Item passed in the "item" extra.
 * onBasicCreate binds the views and reads the item; afterCreate stops if it is missing, otherwise
 * it installs the watcher and calls loadData. loadData builds a SettingPostInfo whose filter,
 * maximum length, counter and allow-empty flag drive both the live counter and the check on save.
 * Saving trims the text, validates it, and sends it by event target: nickname and signature go
 * through UcCmd, anything else through SettingCmd. When success is reported, user info is reloaded
 * in the background and the screen closes.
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
import com.nd.pbl.pblcomponent.setting.domain.SettingInfo;
import com.nd.pbl.pblcomponent.setting.domain.SettingPostInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.starmodule.widget.TitleView;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;

import java.util.HashMap;
import java.util.regex.Matcher;

public class PblSettingTextActivity extends BaseActivity {

    private EditText editText;
    private TextView textCount;
    private TitleView titleView;

    /**
     * When this is null, initEvent and loadData are skipped, so info stays null and saving reaches
     * doTextEdit, which then does nothing.
     */
    private SettingInfo.Item item;
    /**
     * Built in loadData and read by both the watcher and the save path.
     */
    private SettingPostInfo info;
    private TextWatcher textWatcher;

    @Override
    protected void onBasicCreate(Bundle savedInstanceState) {
        setContentView(R.layout.starapp_life_setting_setting_text_activity);
        titleView = (TitleView) findView(R.id.titleView);
        editText = (EditText) findView(R.id.editText);
        textCount = (TextView) findView(R.id.textCount);
        item = (SettingInfo.Item) getIntent().getSerializableExtra("item");
    }

    @Override
    protected void initTheme() {
        setTheme(R.style.starapp_life_action_bar_theme);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        if (null == item) {
            return;
        }
        // initEvent must run first because loadData calls textWatcher.afterTextChanged directly;
        // in the other order textWatcher would still be null.
        initEvent();
        loadData();
    }

    private void initEvent() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // info is null until loadData assigns it, and loadData assigns it before calling
                // setText, so pre-filled text is already filtered and counted.
                if (info != null) {
                    if (info.settingTextFilter != null) {
                        Matcher matcher = info.settingTextFilter.matcher(s);
                        if (matcher.find()) {
                            // Deleting fires this watcher again, so repeated matches are removed
                            // one per pass until find fails.
                            s.delete(matcher.start(), matcher.end());
                            return;
                        }
                    }

                    if (info.settingTextLengthMax > 0) {

                        int length = s.length();
                        if (info.settingTextCounter != null) {
                            length = info.settingTextCounter.getLength(s);
                        }

                        // Shows the characters left, for example max 20 and length 15 show "5".
                        // Above the limit it shows the overflow in the warning colour, for example
                        // length 23 gives 3.
                        if (length <= info.settingTextLengthMax) {
                            textCount.setText(String.valueOf(info.settingTextLengthMax - length));
                            textCount.setTextColor(getResources().getColor(R.color.starapp_life_color_5));
                        } else {
                            textCount.setText(getString(R.string.starapp_life_setting_text_activity_text_out_hint, length - info.settingTextLengthMax));
                            textCount.setTextColor(getResources().getColor(R.color.starapp_life_color_13));
                        }
                    }
                }
            }
        };
        editText.addTextChangedListener(textWatcher);

    }

    @Override
    public void loadData() {
        if (item != null) {
            info = SettingPostInfo.create(this, item);
            if (null != item.getName()) {
                titleView.setTitle(item.getName());
            }
            if (null != item.getValueText()) {
                editText.setText(item.getValueText());
                editText.setSelection(editText.getText().length());
            }
            // Called explicitly so the counter is filled in even when there is no value text and
            // setText was skipped.
            textWatcher.afterTextChanged(editText.getText());
        }
    }

    private void doTextEdit(final String text) {
        if (info != null) {
            switch (info.getEvent_target()) {
                case "nickName": {
                    UcCmd.updateNickName(weakWrap(new StarCallBack<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            onEditSuccess(aBoolean);
                        }
                    }), text);
                    break;
                }
                case "signature": {
                    UcCmd.updateExInfo(weakWrap(new StarCallBack<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            onEditSuccess(aBoolean);
                        }
                    }), "uc.sdp.nd.signature", text);
                    break;
                }
                default: {
                    SettingCmd.editSettingData(weakWrap(new StarCallBack<HashMap>() {
                        @Override
                        public void onSuccess(HashMap t) {
                            onEditSuccess(true);
                        }
                    }), info, text);
                    break;
                }
            }
        }
    }

    private void onEditSuccess(Boolean aBoolean) {
        // A null or false result leaves the screen open without any message.
        if (null == aBoolean || !aBoolean)
            return;
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UCManager.getInstance().getCurrentUser().getUserInfo(true);
                        } catch (AccountException e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).start();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.starapp_life_personal_setting_text_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is treated as the save action.
        onRightClick();
        return true;
    }

    private void onRightClick() {
        // Validation uses the trimmed text, while the live counter counts untrimmed text, so
        // trailing spaces can turn the counter red and the save still pass.
        String text = String.valueOf(editText.getText()).trim();
        if (info != null) {
            if (info.settingTextLengthMax > 0) {
                int length = text.length();
                if (info.settingTextCounter != null) {
                    length = info.settingTextCounter.getLength(text);
                }

                if (length > info.settingTextLengthMax) {
                    ToastUtil.show(R.string.starapp_life_setting_text_activity_text_out_toast);
                    return;
                }
            }
            // The empty check runs after the length check, and only when the setting does not
            // allow empty values.
            if (!info.settingAllowEmpty && text.length() == 0) {
                ToastUtil.show(R.string.starapp_life_setting_text_activity_text_empty_toast);
                return;
            }
        }

        doTextEdit(text);
    }

}
