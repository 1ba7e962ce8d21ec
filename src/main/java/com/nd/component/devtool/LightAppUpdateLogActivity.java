package com.nd.component.devtool;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.component.R;

import java.io.File;
import java.util.List;

/**
 * 轻应用更新过程日志：列出 logs/lightapp 下的日志文件，点击查看内容
 */
public class LightAppUpdateLogActivity extends Activity {

    static final String LOG_DIR = "logs/lightapp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.maincomponent_devtool_light_app_update_log);
        ListView listView = new ListView(this);
        setContentView(listView);
        final List<String> files = DevToolActivityHelper.getLogFile(LOG_DIR);
        if (files == null || files.isEmpty()) {
            return;
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, files));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = files.get(position);
                new MaterialDialog.Builder(LightAppUpdateLogActivity.this)
                        .title(new File(path).getName())
                        .content(String.valueOf(DevToolActivityHelper.getLogContent(LOG_DIR, path)))
                        .positiveText(R.string.maincomponent_confirm)
                        .show();
            }
        });
    }
}
