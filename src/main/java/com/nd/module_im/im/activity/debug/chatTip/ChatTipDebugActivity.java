/*
 * Debug screen that builds a test chat-tip data provider from a typed priority, a typed delay and
 * three URLs, registers it with the app factory data center, and lists every provider injected so
 * far. onCreate first redraws that list from a static history and then gives each URL field its
 * own scheme spinner. On each Inject click it reads the fields and prefixes each non-empty URL
 * with its spinner's scheme. It then creates and registers a TestChatTipProvider and records a
 * summary line both in the history and on screen. Because the history is static, it outlives this
 * activity instance for as long as the process lives.
 */
package com.nd.module_im.im.activity.debug.chatTip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;

public class ChatTipDebugActivity extends AppCompatActivity {

    /**
     * Scheme prefixes offered by every URL spinner; the selected entry is prepended to the text
     * typed in the matching field.
     */
    private static final String[] mUrlTypes = {"event://", "cmp://", "http://", "https://"};
    /**
     * Static, so summaries of injected providers are redrawn by onCreate each time the screen is
     * opened again.
     */
    private static List<String> mInjectItems = new ArrayList<>();
    private Context mContext;
    private EditText mEtDelay;
    private EditText mEtPriority;
    /**
     * Keyed by spinner view id and filled by the selection listeners set in initUrlType; getUrl
     * reads the scheme back with the same id.
     */
    private Map<Integer, String> mUrlPreMap = new HashMap<>();
    private LinearLayout mLlInject;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChatTipDebugActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_debug_chat_tip);
        mContext = ChatTipDebugActivity.this;
        mEtDelay = (EditText) findViewById(R.id.etDelay);
        final EditText etUrl = (EditText) findViewById(R.id.etUrl);
        mEtPriority = (EditText) findViewById(R.id.etPriority);
        final EditText etUrlLeft = (EditText) findViewById(R.id.etUrlLeft);
        final EditText etUrlRight = (EditText) findViewById(R.id.etUrlRight);
        mLlInject = (LinearLayout) findViewById(R.id.llInject);

        // Earlier injections are redrawn before anything new can be added, so the on-screen list
        // matches the static history.
        List<String> items = getInjectedItems();
        for (String item : items) {
            addInjectedItem(item);
        }

        // Each URL spinner must be initialised with the same id that getUrl later passes in, or
        // its scheme lookup finds nothing.
        initUrlType(R.id.spUrl);
        initUrlType(R.id.spUrlLeft);
        initUrlType(R.id.spUrlRight);

        findViewById(R.id.btInject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Integer priority = getValue(mEtPriority);
                Integer delay = getValue(mEtDelay);

                String url = getUrl(R.id.spUrl, etUrl);
                String urlLeft = getUrl(R.id.spUrlLeft, etUrlLeft);
                String urlRight = getUrl(R.id.spUrlRight, etUrlRight);
                // The provider reads its delay only inside getString, so the delay set just after
                // registration applies to the answers it gives afterwards.
                TestChatTipProvider provider = new TestChatTipProvider(ChatTipDebugActivity.this, priority, url, urlLeft, urlRight);
                AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(provider);
                provider.setDelay(delay);

                // A priority left blank is null and shows as "null" in this summary line.
                String provideInfo = provider.getType() + "-优先级" + priority;
                saveInjectItem(provideInfo);
                addInjectedItem(provideInfo);

            }
        });
    }

    private String getUrl(int spinnerId, EditText etUrl) {
        String url = null;
        String urlNoType = etUrl.getText().toString();
        if (!TextUtils.isEmpty(urlNoType)) {
            url = mUrlPreMap.get(spinnerId) + urlNoType;
        } else {
            url = urlNoType;
        }
        return url;
    }

    /**
     * Overridable hooks for the history list; both must use the same list so that saved items are
     * the ones redrawn in onCreate.
     */
    protected List<String> getInjectedItems() {
        return mInjectItems;
    }

    protected void saveInjectItem(String item) {
        mInjectItems.add(item);
    }

    /**
     * Appends one text row followed by a divider row to the injected-items list.
     */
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
        // The height is set only after addView, because a newly created view has no layout params
        // until its parent supplies default ones. The value is in pixels.
        dividerTv.getLayoutParams().height = 1;
    }

    /**
     * Returns null for an empty field, otherwise whatever StringUtils.getInt parses. A null
     * priority is left out of the tip, and a null delay skips the sleep.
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
     * Binds the scheme list to the spinner with this id and records each selection under that id
     * in mUrlPreMap.
     */
    private void initUrlType(final int spinnerId) {
        Spinner spType = (Spinner) findViewById(spinnerId);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mUrlTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spType.setAdapter(adapter);

        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mUrlPreMap.put(spinnerId, mUrlTypes[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
