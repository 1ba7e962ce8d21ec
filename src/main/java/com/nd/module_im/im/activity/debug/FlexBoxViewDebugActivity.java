/*
 * Debug screen that renders flexbox XML typed into a text field with FlexBoxView, and can share
 * that XML as a cache file. onCreate runs initData, initViews and initListeners in that order.
 * initData reads the optional message extra and builds one Config that routes image, click, span
 * and state callbacks back to this activity. initViews fills the input from that message through
 * TemplatePresenter, and initListeners wires the clear, preview and send buttons. The message's
 * attrs are parsed lazily into attrFlexBean the first time FlexBoxView asks about a state, and
 * that result is reused for later queries.
 */
package com.nd.module_im.im.activity.debug;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.nd.android.file.provider.NdFileProvider;
import com.nd.android.sdp.im.boxparser.flexbox.FlexBoxView;
import com.nd.android.sdp.im.boxparser.flexbox.loader.Config;
import com.nd.android.sdp.im.boxparser.flexbox.loader.ImageLoader;
import com.nd.android.sdp.im.boxparser.flexbox.loader.OnElementClick;
import com.nd.android.sdp.im.boxparser.flexbox.loader.SpanLoader;
import com.nd.android.sdp.im.boxparser.flexbox.loader.StateQuery;
import com.nd.android.sdp.im.boxparser.library.utils.Utils;
import com.nd.module_im.R;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.im.widget.chat_listitem.flexbox.bean.AttrFlexBean;
import com.nd.module_im.im.widget.chat_listitem.flexbox.multilanguage.TemplatePresenter;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

/**
 * Acts as its own span, state, image and click callback for FlexBoxView, so every box rendered
 * here calls back into this instance through mConfig.
 */
public class FlexBoxViewDebugActivity extends AppCompatActivity implements SpanLoader, StateQuery, ImageLoader, OnElementClick {

    /**
     * Intent extra key shared by start and initData; the message travels as a Serializable extra
     * and is read back with getSerializableExtra.
     */
    private static final String PARAM_MESSAGE = "message";
    private EditText mFlexBoxXmlInput;
    private FlexBoxView mFlexBoxView;

    private Button mPreviewButton;
    private Button mClearButton;
    /**
     * Built once in initData and reused for every preview and clear, so the colors and callbacks
     * stay the same for the activity's lifetime.
     */
    private Config mConfig;
    /**
     * Null when the screen was started without a message; isStateSuccess then accepts every state.
     */
    private ISDPMessage mMessage;

    /**
     * A null message adds no extra, so initData leaves mMessage null and the input starts empty.
     */
    public static void start(Context context, ISDPMessage message) {
        Intent intent = new Intent(context, FlexBoxViewDebugActivity.class);
        if (message != null) {
            intent.putExtra(PARAM_MESSAGE, message);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_debug_activity_flex_box_view);
        // Order matters: initViews reads the mMessage set here, and initListeners uses the views
        // found in initViews.
        initData();
        initViews();
        initListeners();
    }

    private void initData() {
        if (getIntent().hasExtra(PARAM_MESSAGE)) {
            mMessage = (ISDPMessage) getIntent().getSerializableExtra(PARAM_MESSAGE);
        }
        // Colors are taken from the chat skin resources and used for the box background, the
        // divider and the button text.
        int bgColorInt = ChatPartialSkinUtils.getColor(this, R.color.chat_message_bg_color);
        int drawableHrRes = ChatPartialSkinUtils.getColor(this, R.color.chat_message_line_color);
        int buttonColor = ChatPartialSkinUtils.getColor(this, R.color.chat_message_box_btn_text_color);
        mConfig = Config.newConfig()
                .defaultBgColor(bgColorInt)
                .defaultHrColor(drawableHrRes)
                .defaultButtonColor(buttonColor)
                .imageDisplayLoader(this)
                .onElementClick(this)
                .spanLoader(this)
                .stateQuery(this)
                .arrowResId(R.drawable.general_arrow_right_icon_normal)
                .build();

    }

    private void initViews() {
        mPreviewButton = (Button) findViewById(R.id.im_debug_btn_preview);
        mClearButton = (Button) findViewById(R.id.im_debug_btn_clear);
        mFlexBoxXmlInput = (EditText) findViewById(R.id.im_debug_flex_box_xml_input);
        mFlexBoxView = (FlexBoxView) findViewById(R.id.im_debug_flex_box_view);

        // Converts the raw message into template text through TemplatePresenter and puts the
        // result into the input, where it can be edited and previewed.
        if (mMessage != null) {
            new TemplatePresenter(new TemplatePresenter.View() {
                @Override
                public void setRealContent(CharSequence charSequence) {
                    mFlexBoxXmlInput.setText(charSequence);
                }
            }).replaceRawMessage(mMessage);
        }
    }

    private void initListeners() {
        // Clearing loads an empty string into the view as well as emptying the input, instead of
        // only emptying the field.
        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String xmlText = "";
                mFlexBoxXmlInput.setText(xmlText);
                clearBoxData();
            }
        });
        // Preview renders exactly the current input text; any exception from loading is caught in
        // loadBoxData and only printed.
        mPreviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String xmlText = mFlexBoxXmlInput.getText().toString();
                loadBoxData(xmlText);
            }
        });
        // Writes the current input to a new cache file named with the current millisecond, for
        // example boxDebug1000.xml, and then shares it.
        findViewById(R.id.im_debug_btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存为xml文件
                File file = new File(getCacheDir(), "boxDebug" + System.currentTimeMillis() + ".xml");
                if (file.exists())
                    file.delete();
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    // getBytes encodes the text with the platform default charset.
                    fos.write(mFlexBoxXmlInput.getText().toString().getBytes());// 往文件中写入字符串
                    fos.close(); // 关闭文件输出流
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                //uri转换
                if (file.exists()) {
                    Context applicationContext = getApplicationContext();
                    Uri uriForFile = NdFileProvider.getProviderUriForFile(applicationContext, file);
                    CommonUtils.shareFile(FlexBoxViewDebugActivity.this, "*/*", uriForFile, getString(R.string.im_chat_share));
                }
            }
        });
    }

    private void clearBoxData() {
        try {
            mFlexBoxView.loadBoxData("", mConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadBoxData(String xmlString) {
        try {
            mFlexBoxView.loadBoxData(xmlString, mConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadImgSrc(ImageView view, String url) {

    }

    /**
     * Returns true when there is no message; otherwise compares the requested state with the state
     * parsed from the message attrs. Parsing happens at most once, because the cached attrFlexBean
     * is non-null after the first call.
     */
    @Override
    public boolean isStateSuccess(String state) {
        if (mMessage == null) {
            return true;
        }

        if (attrFlexBean == null) {
            try {
                attrFlexBean = getAttrFlexBean(mMessage.getAttrs());
            } catch (Throwable throwable) {
                Logger.e("Attr", "attrs=" + mMessage.getAttrs() + ",tem state=" + state + ",error=" + throwable.getMessage());
                attrFlexBean = new AttrFlexBean();
            }
        }

        if (attrFlexBean.getState().equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Lazy cache filled by the first isStateSuccess call that has a message; it stays null until
     * then.
     */
    protected AttrFlexBean attrFlexBean = null;

    /**
     * Expects a JSON object whose flexbox member holds the JSON for AttrFlexBean, as in
     * {"flexbox":{...}}. optString yields an empty string when that member is absent. Invalid
     * outer JSON throws to the caller, and a null parse result is replaced with an empty bean.
     */
    public AttrFlexBean getAttrFlexBean(String Content) throws Throwable {
        JSONObject sysJsonObject = new JSONObject(Content);
        String bodyJsonstring = sysJsonObject.optString("flexbox");

        JackJsonParser jackJsonParser = new JackJsonParser();
        AttrFlexBean flexBean = jackJsonParser.parseObject(bodyJsonstring, AttrFlexBean.class);
        if (flexBean == null)
            flexBean = new AttrFlexBean();

        return flexBean;
    }

    @Override
    public Spannable getDisplayString(String objectId) {
        // The link text size is 14 dp converted to pixels.
        int textSizeDp = (int) Utils.dp2px(this, 14);
        int textColor = getResources().getColor(R.color.chat_other_link_color);
        // The object id itself becomes the span text, styled by CommonUtils.appendSpan with the
        // link color.
        return CommonUtils.appendSpan(this, new SpannableString(objectId), textSizeDp, textColor);
    }

    @Override
    public void onElementClick(View ele, String prefix) {

    }

    @Override
    public void onImgClick(ImageView imageView, String url) {

    }
}
