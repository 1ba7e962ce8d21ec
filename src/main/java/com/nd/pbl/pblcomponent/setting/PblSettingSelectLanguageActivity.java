/*
 * Shows a list of languages fetched by NewSettingCmd and lets the user pick one. The fetch uses
 * the "language_type" extra, offset 0 and a page size of 1000. afterCreate reads the current code
 * and the add-mode flag, builds the adapter with that code, wires the listeners and then loads the
 * data. In add mode, tapping an item opens PblSettingEditNameActivity with the chosen code and
 * forwards the extras; otherwise it returns the code as "callback_language_code" with RESULT_OK.
 * In both cases the screen then finishes.
 */
package com.nd.pbl.pblcomponent.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseActivity;
import com.nd.pbl.pblcomponent.command.NewSettingCmd;
import com.nd.pbl.pblcomponent.setting.adapter.SelectLanguageAdapter;
import com.nd.pbl.pblcomponent.setting.domain.LanguageInfo;
import com.nd.pbl.pblcomponent.setting.domain.LanguageItemInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;

import java.util.Arrays;

public class PblSettingSelectLanguageActivity extends BaseActivity {
    private Toolbar toolbar;
    private ListView listView;
    private SelectLanguageAdapter adapter;
    private String languageCode;
    /**
     * From "language_add"; it decides whether a pick opens the name editor or returns a result.
     */
    private boolean isAdd;
    /**
     * Never changed in this class, so every load asks for the first page of up to PAGE_SIZE
     * entries.
     */
    private int offest = 0;
    private static final int PAGE_SIZE = 1000;

    @Override
    public void loadData() {
        NewSettingCmd.getLanguageData(weakWrap(new StarCallBack<LanguageInfo>() {
            @Override
            public void onSuccess(LanguageInfo t) {
                // The adapter is attached only after the data arrives, so the list is empty until
                // this callback runs.
                adapter.addDatas(Arrays.asList(t.getItemInfo()));
                listView.setAdapter(adapter);
            }
        }), getIntent().getIntExtra("language_type", 0), offest, PAGE_SIZE);

    }

    @Override
    protected void onBasicCreate(Bundle savedInstanceState) {
        setContentView(R.layout.starapp_life_activity_select_language);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        languageCode = getIntent().getStringExtra("language_code");
        isAdd = getIntent().getBooleanExtra("language_add", false);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.starapp_life_select_language_for_name);
        setSupportActionBar(toolbar);
        listView = (ListView) findViewById(R.id.lv_select_language_list);
        adapter = new SelectLanguageAdapter(this);
        // Set before loading so the adapter holds the current code before any rows are added.
        adapter.setdefaultCode(languageCode);
        initEvent();
        loadData();

    }

    private void initEvent() {
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LanguageItemInfo info = (LanguageItemInfo) parent.getItemAtPosition(position);
                // languageCode is overwritten before the checks, so a tap that is later ignored
                // still replaces the stored code.
                languageCode = info.getCode();
                if (isEmptyCode()) {
                    return;
                }

                // An item with flag 1 can only be picked when its code equals the adapter's
                // default code; other flag-1 items ignore taps.
                if (info.getFlag() == 1 && !languageCode.equals(adapter.getDefaultCode())) {
                    return;
                }

                Intent intent = new Intent();
                if (isAdd) {
                    intent.setClass(PblSettingSelectLanguageActivity.this, PblSettingEditNameActivity.class);
                    intent.putExtra("language_code", languageCode);
                    intent.putExtra("language_type", getIntent().getIntExtra("language_type", 0));
                    intent.putExtra("from_secondary_page_title", getIntent().getStringExtra("from_secondary_page_title"));
                    startActivity(intent);
                } else {
                    intent.putExtra("callback_language_code", languageCode);
                    // The result is set before finish() so the calling screen receives the chosen
                    // code.
                    setResult(RESULT_OK, intent);
                }

                finish();
            }
        });
    }

    public boolean isEmptyCode() {
        return languageCode == null || "".equals(languageCode);
    }

}
