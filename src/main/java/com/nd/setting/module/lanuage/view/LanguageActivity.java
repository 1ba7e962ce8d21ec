/*
 * Shows a one-choice list of the app's supported languages and, when the confirm menu item is
 * tapped, applies the chosen language type through AppFactory and closes. initViews turns the
 * key/value pairs from getAppSupportedLanguages into LanguageItem entries and puts an automatic
 * "default" entry first. It then hands the list to LanguageItemAdapter, which tracks the selection
 * that onOptionsItemSelected later reads back. onResume and onPause open and close a statistics
 * page session.
 */
package com.nd.setting.module.lanuage.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.setting.module.lanuage.model.LanguageItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.elnerel.nd.social.settingui.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import utils.EventAspect;

public class LanguageActivity extends SocialBaseCompatActivity {

    private ListView listView;
    private LanguageItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(null);
        getWindow().setBackgroundDrawable(null);

        EventAspect.statisticsEvent(this, "social_setting_language_view", null);

        setContentView(R.layout.setting_language_activity);
        initViews();
    }

    private void initViews() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A non-empty title passed by the caller replaces the default "select language" string.
        String titleName = getIntent().getStringExtra("SETTING.INTENT_KEY_TITLE");
        if(!TextUtils.isEmpty(titleName)){
            getSupportActionBar().setTitle(titleName);
        }else{
            getSupportActionBar().setTitle(R.string.setting_select_language);
        }
        listView = (ListView) findViewById(R.id.lv_language);
        adapter = new LanguageItemAdapter(this);
        List<LanguageItem> lans = new ArrayList<>();

        // Each JSON key becomes the language type and its string value the shown description; a
        // null object leaves only the automatic entry added below.
        JSONObject supports = AppFactory.instance().getAppSupportedLanguages();
        if (supports != null) {
            Iterator<String> iter = supports.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                String value = supports.optString(key);
                lans.add(new LanguageItem(key, value));
            }
        }

        // Must run before the list reaches the adapter, so the automatic entry sits at index 0 and
        // is present when addDataToFooter matches an empty current language type to "default".
        addDefaultLanguage(lans);

        adapter.addDataToFooter(lans);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the id onOptionsItemSelected checks to confirm the choice.
        MenuItem menuDone = menu.add(Menu.NONE, 1, 100, "");
        menuDone.setTitle(R.string.setting_sure);
        menuDone.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        setMenuIconFromSkin(menuDone, R.drawable.general_top_icon_confirm);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 1) {
            LanguageItem language = adapter.getSelectedItem();
            // With nothing selected the screen closes without changing the language.
            if (language == null) {
                finish();
                return true;
            }
            AppFactory.instance().setAppLanguageType(this, language.getType());
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        EventAspect.endSession(this);
        EventAspect.endPage(this, LanguageActivity.class.getName());
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventAspect.beginSession(this);
        EventAspect.startPage(this, LanguageActivity.class.getName());
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Leaves exactly one "default" entry, at the front: the first entry of that type from the
     * supported set is dropped and replaced by one carrying the localized automatic-language
     * label.
     */
    private void addDefaultLanguage(List<LanguageItem> lans) {
        LanguageItem defaultLan = null;
        for (LanguageItem lan : lans) {
            if ("default".equals(lan.getType())) {
                defaultLan = lan;
                break;
            }
        }
        if (defaultLan != null) {
            lans.remove(defaultLan);
        }
        lans.add(0, new LanguageItem("default", getString(R.string.setting_language_auto)));
    }

}
