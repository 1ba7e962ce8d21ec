package com.nd.pbl.pblcomponent.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseActivity;
import com.nd.pbl.pblcomponent.command.NewSettingCmd;
import com.nd.pbl.pblcomponent.setting.adapter.EditNameAdapter;
import com.nd.pbl.pblcomponent.setting.domain.NameField;
import com.nd.pbl.pblcomponent.setting.domain.NameTempInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.ToastUtil;

import java.util.Arrays;

/**
 * 称呼编辑页: 按 language_type 和 language_code 取称呼模板, 逐个字段填写后保存, 已填过的可删除
 */
public class PblSettingEditNameActivity extends BaseActivity {

    private Toolbar toolbar;
    private EditNameAdapter adapter;
    private NameTempInfo nameInfo;
    private MenuItem deleteItem;
    private String languageCode;
    private int languageType;

    @Override
    protected void onBasicCreate(Bundle savedInstanceState) {
        setContentView(R.layout.starapp_life_activity_edit_name);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        languageCode = getIntent().getStringExtra("language_code");
        languageType = getIntent().getIntExtra("language_type", 0);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("from_secondary_page_title"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new EditNameAdapter(this);
        ((ListView) findViewById(R.id.lv_language)).setAdapter(adapter);
        loadData();
    }

    @Override
    public void loadData() {
        NewSettingCmd.getNameData(weakWrap(new StarCallBack<NameTempInfo>() {
            @Override
            public void onSuccess(NameTempInfo info) {
                nameInfo = info;
                if (info != null && info.getFields() != null) {
                    adapter.setDatas(Arrays.asList(info.getFields()));
                }
                updateDeleteItem();
            }
        }), languageCode, languageType);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.starapp_life_edit_name_menu, menu);
        deleteItem = menu.findItem(R.id.edit_name_delete);
        updateDeleteItem();
        return true;
    }

    /**
     * 只有已经填过值的称呼才能删除
     */
    private void updateDeleteItem() {
        boolean saved = false;
        if (nameInfo != null && nameInfo.getFields() != null) {
            for (NameField field : nameInfo.getFields()) {
                if (field != null && !TextUtils.isEmpty(field.getValue())) {
                    saved = true;
                    break;
                }
            }
        }
        if (deleteItem != null) {
            deleteItem.setVisible(saved);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.edit_name_ok) {
            save();
            return true;
        } else if (id == R.id.edit_name_delete) {
            NewSettingCmd.deleteUserName(weakWrap(new StarCallBack<Void>() {
                @Override
                public void onSuccess(Void result) {
                    finish();
                }
            }), languageType, languageCode);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        if (nameInfo == null) {
            return;
        }
        nameInfo.setFields(adapter.getFields());
        nameInfo.setLanguageCode(languageCode);
        nameInfo.setNameType(languageType);
        NewSettingCmd.addUserName(weakWrap(new StarCallBack<Object>() {
            @Override
            public void onSuccess(Object result) {
                finish();
            }

            @Override
            public void onFail(Exception ex) {
                super.onFail(ex);
                ToastUtil.show(ex.getMessage());
            }
        }), nameInfo);
    }
}
