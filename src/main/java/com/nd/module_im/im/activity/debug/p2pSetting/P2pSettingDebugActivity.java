/*
 * Debug screen that injects test setting-item providers into the app factory data center, built
 * from a typed group, position, priority and delay, a type spinner and an optional URL with a
 * scheme spinner. onCreate redraws the static history and binds both spinners. Each Inject click
 * builds a provider through getProvider and registers it. It then sets the URL only when the URL
 * field is non-empty, sets the delay, and records a summary line. Subclasses override getProvider
 * and the history hooks to target another setting page with the same form.
 */
package com.nd.module_im.im.activity.debug.p2pSetting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.nd.module_im.R;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;

public class P2pSettingDebugActivity extends AppCompatActivity {

    /**
     * Type values for the type spinner; the selection goes into mType and from there into the
     * provider's "type" field.
     */
    private static final Integer[] mTypes = {0, 1, 2};
    private static final String[] mUrlTypes = {"event://", "cmp://", "http://", "https://"};
    /**
     * Static, so the history survives reopening the screen; the group subclass uses its own list
     * through the hooks.
     */
    private static List<String> mInjectItems = new ArrayList<>();
    private Context mContext;
    private EditText mEtGroup;
    private EditText mEtPosition;
    private EditText mEtPriority;
    private EditText mEtDelay;
    /**
     * Protected so that a subclass's getProvider can pass the selected type.
     */
    protected int mType;
    /**
     * Scheme chosen in the URL spinner, prepended to the typed URL text.
     */
    private String mUrlPre;
    private LinearLayout mLlInject;

    public static void start(Context context) {
        Intent intent = new Intent(context, P2pSettingDebugActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_debug_p2p_setting);
        mContext = P2pSettingDebugActivity.this;
        mEtGroup = (EditText) findViewById(R.id.etGroup);
        mEtPosition = (EditText) findViewById(R.id.etPosition);
        mEtPriority = (EditText) findViewById(R.id.etPriority);
        mEtDelay = (EditText) findViewById(R.id.etDelay);
        final EditText etUrl = (EditText) findViewById(R.id.etUrl);
        mLlInject = (LinearLayout) findViewById(R.id.llInject);

        List<String> items = getInjectedItems();
        for (String item : items) {
           addInjectedItem(item);
        }

        initType();
        initUrlType();

        findViewById(R.id.btInject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Integer group = getValue(mEtGroup);
                Integer position = getValue(mEtPosition);
                Integer priority = getValue(mEtPriority);
                Integer delay = getValue(mEtDelay);
                // The provider reads its URL and delay only when it answers a query, so values set
                // after registration apply to the answers that follow.
                TestSettingProviderBase provider = getProvider(group, position, priority);
                AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(provider);
                String url = null;

                Editable urlNoType = etUrl.getText();
                // An empty URL field leaves the provider's URL unset, and the summary then shows
                // "url:null".
                if (urlNoType != null && !urlNoType.toString().isEmpty()) {
                    url = mUrlPre + urlNoType.toString();
                    provider.setUrl(url);
                }

                provider.setDelay(delay);
                // For example, type 1, group 2, position 3, a blank priority and no URL give
                // "type:1,group:2,position:3,priority:null,url:null".
                String provideInfo = "type:" + mType + ",group:" + group + ",position:" + position + ",priority:" + priority + ",url:" + url;
                saveInjectItem(provideInfo);
                addInjectedItem(provideInfo);

            }
        });
    }

    /**
     * Both history hooks must refer to the same list so that the saved items are the ones redrawn
     * in onCreate.
     */
    protected List<String> getInjectedItems() {
        return mInjectItems;
    }

    protected void saveInjectItem(String item) {
        mInjectItems.add(item);
    }

    /**
     * Factory hook: this class builds point-to-point providers, and the group subclass builds
     * group ones.
     */
    protected TestSettingProviderBase getProvider(Integer group, Integer position, Integer priority) {

        return new TestSettingProviderP2p(mType,group,position,priority);
    }

    private void addInjectedItem(String item) {
        TextView tv = new TextView(mContext);
        tv.setText(item);
        mLlInject.addView(tv);
        addDivider();
    }

    private void addDivider() {
        TextView dividerTv = new TextView(mContext);
        dividerTv.setBackgroundColor(Color.GRAY);
        mLlInject.addView(dividerTv);
        // The height is set after addView, because the layout params exist only once the parent
        // has supplied them. The value is in pixels.
        dividerTv.getLayoutParams().height = 1;
    }

    /**
     * Returns null for an empty field, otherwise the StringUtils.getInt result. A null is passed
     * on, and the provider then omits that field.
     */
    @Nullable
    private Integer getValue(EditText etGroup) {
        Integer group = null;
        Editable text = etGroup.getText();
        if (text != null && !text.toString().isEmpty()) {
            group = StringUtils.getInt(text.toString());
        }
        return group;
    }

    /**
     * Binds the fixed type values to the type spinner and copies each selection into mType.
     */
    private void initType() {
        Spinner spType = (Spinner) findViewById(R.id.spType);
        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spType.setAdapter(adapter);

        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mType = mTypes[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Binds the scheme list to the URL spinner and stores each selection in mUrlPre.
     */
    private void initUrlType() {
        Spinner spType = (Spinner) findViewById(R.id.spUrl);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mUrlTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spType.setAdapter(adapter);

        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mUrlPre = mUrlTypes[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
