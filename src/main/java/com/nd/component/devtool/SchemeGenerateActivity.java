package com.nd.component.devtool;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.component.R;
import com.nd.smartcan.appfactory.delegate.CustomSchemeURIUtil;

/**
 * 生成从外部打开应用内页面的 Scheme 地址：{scheme}://{包名}/localpath?_maf_next_page={页面地址}
 */
public class SchemeGenerateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.maincomponent_devtool_generate_scheme_url);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setHint(R.string.maincomponent_devtool_scheme_page_hint);
        Button button = new Button(this);
        button.setText(R.string.maincomponent_devtool_generate_scheme_url);
        final TextView result = new TextView(this);
        result.setTextIsSelectable(true);
        layout.addView(input);
        layout.addView(button);
        layout.addView(result);
        setContentView(layout);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.setText(generate(getPackageName(), input.getText().toString().trim()));
            }
        });
    }

    static String generate(String packageName, String pageUrl) {
        Uri.Builder builder = new Uri.Builder()
                .scheme(CustomSchemeURIUtil.getScheme(packageName))
                .authority(packageName)
                .path(CustomSchemeURIUtil.PATH);
        if (!TextUtils.isEmpty(pageUrl)) {
            builder.appendQueryParameter("_maf_next_page", pageUrl);
        }
        return builder.build().toString();
    }
}
