/*
 * A second language-selection screen, built on BaseActivity's hooks, where a LanguagePresenter
 * supplies the list instead of the activity reading it. initIntent resolves the title and initView
 * wires the ListView to a LanguageAdapter. initData attaches the presenter and asks it to load
 * languages; they arrive through setList and are kept both here and in the adapter. Tapping a row
 * toggles the adapter's selection. The confirm item applies the selected entry's type through
 * AppFactory unless the selection equals the initial one, and the presenter is detached in
 * onDestroy.
 */
package com.nd.setting.module.lanuage.view;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.setting.base.BaseActivity;
import com.nd.setting.base.IListView;
import com.nd.setting.guide.SettingErrorHelper;
import com.nd.setting.module.lanuage.model.LanguageBean;
import com.nd.smartcan.appfactory.AppFactory;
import com.elnerel.nd.social.settingui.R;

import java.util.List;

import utils.EventAspect;

import setting.core.module.language.mvp.presenter.LanguagePresenter;

/**
 * @Description : 语言设置界面
 */

public class LanguageActivity2 extends BaseActivity implements IListView<LanguageBean>{

    private LanguagePresenter presenter;
    private ListView listView;
    private LanguageAdapter adapter;
    private List<LanguageBean> languages;
    private String title;

    @Override
    protected int getContentViewLayout() {
        return R.layout.setting_language2_activity;
    }

    @Override
    protected String getPageTitle() {
        // Holds the value set by initIntent, so it is null until that hook has run.
        return title;
    }

    @Override
    protected void initIntent() {
        title = getIntent().getStringExtra("SETTING.INTENT_KEY_TITLE");
        if(TextUtils.isEmpty(title)){
            title = getString(R.string.setting_select_language);
        }
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.lang_listView);
        adapter = new LanguageAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected clears the selection; see
                // LanguageAdapter.select.
                adapter.select(position);
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new LanguagePresenter();
        presenter.attach(this);
        // Results come back through setList or error, because this activity is the IListView
        // attached above.
        presenter.loadLanguages();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuDone = menu.add(Menu.NONE, 1, 100, "");
        menuDone.setTitle(R.string.setting_sure);
        menuDone.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        setMenuIconFromSkin(menuDone, R.drawable.general_top_icon_confirm);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 1) {
            // Confirming with the same selection as on load, including no selection both times,
            // only closes the screen.
            if(adapter.isUnchanged()){
                finish();
                return true;
            }
            // The index is -1 after the user deselects every row; then nothing is applied, the
            // screen stays open, and the item falls through to the superclass.
            int index=adapter.getSelectedIndex();
            if (index >= 0) {
                // The adapter holds this same list, so its index maps directly onto it.
                LanguageBean language = languages.get(index);
                AppFactory.instance().setAppLanguageType(this, language.getType());
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        EventAspect.endSession(this);
        EventAspect.endPage(this, LanguageActivity2.class.getName());
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventAspect.beginSession(this);
        EventAspect.startPage(this, LanguageActivity2.class.getName());
    }

    @Override
    public void setList(List<LanguageBean> languages) {
        // Kept so onOptionsItemSelected can look up the bean by the adapter's selected index.
        this.languages=languages;
        adapter.setList(languages);
    }

    @Override
    public void error(Throwable e) {
        SettingErrorHelper.show(e);
    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress() {

    }
}
