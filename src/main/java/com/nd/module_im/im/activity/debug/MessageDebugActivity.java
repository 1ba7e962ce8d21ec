/*
 * Debug screen that builds an incoming chat message from typed fields and injects it into the IM
 * SDK as if it had been received. The spinner listeners keep mContentType and mConvType in step
 * with the selections, starting from the first entry of each array. On Send, the inputs are
 * validated and a Content-Type header is prepended to the content. MessageDecoder then turns it
 * into an IMMessage, the body's save-to-database flag is set by reflection from the checkbox, and
 * IMSDKMessageUtils.onMessageReceived delivers the message either at once or after a delay in
 * seconds.
 */
package com.nd.module_im.im.activity.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCodec.MessageDecoder;
import com.nd.module_im.R;
import com.nd.sdp.im.common.utils.display.ToastUtils;
import com.nd.sdp.im.common.utils.string.StringUtils;

import java.lang.reflect.Field;

public class MessageDebugActivity extends AppCompatActivity {

    /**
     * Content types offered by the type spinner; the selected entry becomes the Content-Type
     * header value of the built message.
     */
    final String[] mTypes = {"text/plain", "audio/xml", "img/xml", "video/xml", "file/xml", "ntf/json", "box/xml", "rich/xml", "associate/xml", "smiley/xml"};
    /**
     * Conversation type labels: index 0 (personal) is passed to the decoder as 0, and the group
     * entry as 1.
     */
    final String[] mConvTypes = {"个人", "群"};

    private CheckBox mCbSaveDb;
    private EditText mEtConversationId;
    private EditText mEtContent;
    private EditText mEtSender;
    private EditText mEtDelay;
    private EditText mEtMsgId;
    private EditText mEtContactId;
    private Spinner mSpinnerType;

    /**
     * Both are set from the spinners, and initView assigns the first entries directly, so a send
     * made before any selection callback still has values.
     */
    private String mContentType;
    private String mConvType;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageDebugActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_debug_activity_message);
        initView();
        initEvent();
    }

    private void initView() {
        mEtConversationId = (EditText) findViewById(R.id.etConvId);
        mEtContactId = (EditText) findViewById(R.id.etContactId);
        mEtMsgId = (EditText) findViewById(R.id.etMsgid);
        mEtSender = (EditText) findViewById(R.id.etSender);
        mEtDelay = (EditText) findViewById(R.id.etDelay);
        mEtContent = (EditText) findViewById(R.id.etContent);
        mSpinnerType = (Spinner) findViewById(R.id.spType);
        mCbSaveDb = (CheckBox) findViewById(R.id.cbSave);

        // The sender defaults to the current user's uri, and a field left empty falls back to the
        // same value on send.
        mEtSender.setText(IMSDKGlobalVariable.getCurrentUri());

        // 建立数据源
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mTypes);
        // 设置样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 加载适配器
        mSpinnerType.setAdapter(adapter);
        mSpinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mContentType = mTypes[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mContentType = mTypes[0];
        mSpinnerType.setSelection(0);

        // 建立数据源
        Spinner spConvType = (Spinner) findViewById(R.id.spConvType);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mConvTypes);
        // 设置样式
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 加载适配器
        spConvType.setAdapter(adapter1);
        spConvType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mConvType = mConvTypes[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mConvType = mConvTypes[0];
        spConvType.setSelection(0);
    }

    /**
     * Fills both id fields with the same sample id, and fills the content with a sample JSON
     * payload carrying a cmd and group info.
     */
    private void setDefaultData() {
        mEtConversationId.setText("4785074664789057");
        mEtContactId.setText("4785074664789057");
        String json = "{\n" +
                "\t\"cmd\": \"GRP_GRADE_UP\",\n" +
                "\t\"group_info\": {\n" +
                "\t\t\"gid\": 4785074664789057,\n" +
                "\t\t\"tenant\": null,\n" +
                "\t\t\"tenant_info\": null,\n" +
                "\t\t\"gname\": \"test\",\n" +
                "\t\t\"gno\": \"4785074664789057\",\n" +
                "\t\t\"convid\": \"4785074664789057\",\n" +
                "\t\t\"tag\": 0,\n" +
                "\t\t\"simple_sequencer\": \"test\",\n" +
                "\t\t\"full_sequencer\": \"test\",\n" +
                "\t\t\"msg_policy\": 0,\n" +
                "\t\t\"grade_id\": 4685\n" +
                "\t},\n" +
                "\t\"setting_info\": {\n" +
                "\t\t\"grade_id\": 4685,\n" +
                "\t\t\"tenant\": 491036508016,\n" +
                "\t\t\"tenant_info\": \"|491036508016|||\",\n" +
                "\t\t\"level\": 2,\n" +
                "\t\t\"name\": \"Ordinary\",\n" +
                "\t\t\"icon\": {\n" +
                "\t\t\t\"PC\": \"http://content.test.example/v0.1/download?path=/preproduction_content_node_disk/grade/0/pc/chat_grouplevel_icon_2.png&_=1571282300559\",\n" +
                "\t\t\t\"MOBILE\": \"http://content.test.example/v0.1/download?path=/preproduction_content_node_disk/grade/0/mobile/chat_grouplevel_icon_label_normal_2.png&_=1571282300559\"\n" +
                "\t\t}\n" +
                "\t}\n" +
                "}";
        mEtContent.setText(json);
    }

    private void initEvent() {
        findViewById(R.id.btSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All inputs are read on the UI thread first. The conversation id, contact id and
                // content must each be non-empty, otherwise a toast is shown and nothing is sent.
                final String convId = mEtConversationId.getText().toString();
                final String contactId = mEtContactId.getText().toString();
                final String content = mEtContent.getText().toString();
                // StringUtils converts the id and delay text to numbers; a result of 0 selects the
                // defaults applied below.
                long msgId = StringUtils.getLong(mEtMsgId.getText().toString());
                final int delay = StringUtils.getInt(mEtDelay.getText().toString());
                final String sender = mEtSender.getText().toString();

                if (TextUtils.isEmpty(convId)) {
                    ToastUtils.toast(MessageDebugActivity.this, "conv id is null");
                    return;
                }

                if (TextUtils.isEmpty(contactId)) {
                    ToastUtils.toast(MessageDebugActivity.this, "contact id is null");
                    return;
                }

                if (TextUtils.isEmpty(content)) {
                    ToastUtils.toast(MessageDebugActivity.this, "content is null");
                    return;
                }

                String formatSender = TextUtils.isEmpty(sender) ? IMSDKGlobalVariable.getCurrentUri() : sender;

                // A zero id is replaced by the current time minus a large constant, which gives a
                // negative id that changes every millisecond.
                if (msgId == 0) {
                    msgId = System.currentTimeMillis() - 4611686018427387903L;
                }

                // 增加Content-Type
                String formatContent = "Content-Type:" + mContentType + "\r\n\r\n" + content;

                // The header and body are separated by a blank line, so text/plain with the
                // content hello becomes "Content-Type:text/plain\r\n\r\nhello". The time here is
                // in whole seconds.
                long time = System.currentTimeMillis() / 1000;
                // The seconds are shifted into the upper 32 bits, so 1000 seconds becomes 1000 *
                // 4294967296 = 4294967296000. The last argument is 1 for a group and 0 for
                // personal.
                final IMMessage message = MessageDecoder.parseChatContent(formatContent,
                        formatSender,
                        msgId,
                        time << 32,
                        0,
                        convId,
                        true,
                        !mConvType.equals(mConvTypes[0]) ? 1 : 0);

                // When the decoder returns null, only a toast is shown and nothing is delivered.
                if (message != null) {
                    BaseBody msgBody = (BaseBody) message.getBody();

                    //通过反射来设置入库参数
                    Field field = null;
                    try {
                        // getDeclaredField looks only at the body's runtime class, not its
                        // superclasses. If the field is not found or cannot be set, the exception
                        // is printed and the message is still delivered with its existing flag.
                        field = msgBody.getClass().getDeclaredField("mIsNeedSaveDb");
                        field.setAccessible(true);
                        field.set(msgBody, mCbSaveDb.isChecked());
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                    // A zero delay delivers the message immediately on the UI thread. Any other
                    // value waits that many seconds on a new thread, so 5 sleeps 5000 ms; if the
                    // sleep is interrupted, the exception is printed and the message is delivered
                    // early.
                    if (delay == 0) {
                        IMSDKMessageUtils.onMessageReceived(message);
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(delay * 1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                IMSDKMessageUtils.onMessageReceived(message);
                            }
                        }).start();
                    }
                } else {
                    ToastUtils.toast(MessageDebugActivity.this, "message is null");
                }
            }
        });
    }
}
