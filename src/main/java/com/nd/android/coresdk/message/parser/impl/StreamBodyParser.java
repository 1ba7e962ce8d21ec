/*
 * Turns a stream/xml body into a StreamMessageBody, but only for the closing notice of a finished
 * transfer. It reads the session and action attributes from the stream tag and requires
 * close_reason "1" together with action sender_close. It then takes name and md5 from a file tag
 * or, failing that, from a folder tag.
 */
package com.nd.android.coresdk.message.parser.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.message.body.impl.StreamMessageBody;
import com.nd.android.coresdk.message.messageCodec.ChatXmlUtils;

public class StreamBodyParser extends BaseBodyParser<StreamMessageBody>{
    private static final int TYPE_FILE = 0;
    private static final int TYPE_FOLDER = 1;
    private static final String MD5 = "md5";
    private static final String NAME = "name";
    private static final String CLOSE_REASON = "close_reason";
    private static final String FILE = "file";
    private static final String FOLDER = "folder";
    private static final String FINISH = "1";
    private static final String SENDER_CLOSE = "sender_close";
    private static final String STREAM = "stream";
    private static final String SESSION = "session";
    private static final String ACTION = "action";

    public StreamBodyParser(){
        super("stream/xml");
    }
    @Override
    public StreamMessageBody parseBody(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        String[] streams = ChatXmlUtils.getAttributeValueByTag(body, STREAM, new String[]{SESSION, ACTION});
        // 如果获取不到session和action属性则返回null
        if (streams == null || 2 != streams.length || streams[0] == null || streams[1] == null) {
            return null;
        }
        // 文件id
        String session = streams[0];
        // 当文件发送结束时，action值为sender_close，此时需要包装本条消息
        if (!FINISH.equals(ChatXmlUtils.getValueByTag(body, CLOSE_REASON)) || !SENDER_CLOSE.equalsIgnoreCase(streams[1])) {
            return null;
        }
        StreamMessageBody streamBody = new StreamMessageBody();
        int type = TYPE_FILE;// 流的类型，0表示文件，1标识文件夹
        String fileName = "";
        String md5 = "";

            String[] values = ChatXmlUtils.getAttributeValueByTag(body, FILE, new String[]{NAME, MD5});
            if (values != null && values.length > 0) {
                type = TYPE_FILE;
                fileName = values[0];
                md5 = values[1];
            } else {
                // The folder tag is read only when the file tag gives no values; with neither tag,
                // the body keeps type 0 and an empty name and md5.
                values = ChatXmlUtils.getAttributeValueByTag(body, FOLDER, new String[]{NAME, MD5});
                if (values != null && values.length > 0) {
                    type = TYPE_FOLDER;
                    fileName = values[0];
                    md5 = values[1];
                }
            }


        streamBody.setType(type);
        streamBody.setMd5(md5);
        streamBody.setFileName(fileName);
        streamBody.setSession(session);
        streamBody.setContentType(mContentType);
        // The whole original XML is kept as the content, alongside the extracted fields.
        streamBody.setContent(body);
        return streamBody;
    }
}
