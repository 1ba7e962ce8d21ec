/*
 * Builds a registry that maps a message content-type string to the parser for that kind of body,
 * and turns raw body text into an IMMessageBody through it. The constructor first registers the
 * built-in parsers and then each IBodyParser returned by ServiceLoaderUtils. Every parser goes
 * through one guard that drops null parsers and parsers without a content type. parse looks up the
 * parser for a content type, falls back to whatever is stored under "unknown", and returns that
 * parser's result.
 */
package com.nd.android.coresdk.message.parser;

import android.text.TextUtils;

import com.nd.android.coresdk.common.AbstractFactory;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.parser.impl.ControlBodyParser;
import com.nd.android.coresdk.message.parser.impl.StreamBodyParser;
import com.nd.android.coresdk.message.parser.impl.text.BurnTextBodyParser;
import com.nd.android.coresdk.message.parser.impl.text.DispatchEventBodyParser;
import com.nd.android.coresdk.message.parser.impl.text.ModuleEventBodyParser;
import com.nd.android.coresdk.message.parser.impl.text.RichBodyParser;
import com.nd.android.coresdk.message.parser.impl.text.SyncBodyParser;
import com.nd.android.coresdk.message.parser.impl.text.SystemBodyParser;
import com.nd.android.coresdk.message.parser.impl.text.TelBodyParser;
import com.nd.android.coresdk.message.parser.impl.text.TextBodyParser;
import com.nd.android.coresdk.message.parser.impl.text.UnknownBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.ArticleBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.AssociateBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.AudioBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.BoxBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.BurnAudioBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.BurnImageBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.BurnVideoBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.DirectoryBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.FileBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.FolderBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.ImageBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.LinkBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.SmileyBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.VideoBodyParser;
import com.nd.android.coresdk.message.parser.interfaces.IBodyParser;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.Iterator;

public class MessageBodyParserFactory extends AbstractFactory<String, IBodyParser> implements SingleInstantiatable{
    private static final String TAG = "MessageBodyParserFactor";
    /**
     * The constructor is private, so other classes cannot call it directly; all registrations
     * shown happen here, in this order.
     */
    private MessageBodyParserFactory(){
        // 在该部分注册所有支持的消息体的解析器对象
        register(new ArticleBodyParser());
        register(new AssociateBodyParser());
        register(new AudioBodyParser());
        register(new BurnAudioBodyParser());
        register(new BoxBodyParser());
        register(new ControlBodyParser());
        register(new DispatchEventBodyParser());
        register(new FileBodyParser());
        register(new FolderBodyParser());
        register(new ImageBodyParser());
        register(new BurnImageBodyParser());
        register(new LinkBodyParser());
        register(new ModuleEventBodyParser());
        register(new RichBodyParser());
        register(new SmileyBodyParser());
        register(new StreamBodyParser());
        register(new SyncBodyParser());
        register(new SystemBodyParser());
        register(new TelBodyParser());
        register(new TextBodyParser());
        register(new BurnTextBodyParser());
        register(new UnknownBodyParser());
        register(new VideoBodyParser());
        register(new BurnVideoBodyParser());
        register(new DirectoryBodyParser());
        // Parsers supplied through the service loader are registered after the built-in list,
        // under their own content types, and pass through the same checks.
        Iterator<IBodyParser> parsers = ServiceLoaderUtils.getFromServiceLoader(IBodyParser.class).iterator();
        while (parsers.hasNext()) {
            IBodyParser parser = parsers.next();
            register(parser);
        }
    }

    private void register(IBodyParser parser) {
        // A null parser is skipped silently instead of failing the whole constructor.
        if (parser == null) {
            return;
        }
        // A parser with no content type has no key to be stored under, so it is logged by class
        // name and skipped.
        if (parser.getContentType() == null) {
            ChatLog.w(TAG, "getContentType return null from " + parser.getClass().getSimpleName());
            return;
        }
        register(parser.getContentType(), parser);
    }
    /**
     *对消息体内容进行解析获取可用的消息提的基类
     * @param contentType 消息体类型
     * @param body 需要被解析的消息体
     * @return 可用的消息体基类
     */
    public IMessageBody parse(String contentType, String body) {
        // An empty or null content type gives null without any lookup.
        if (TextUtils.isEmpty(contentType)) {
            return null;
        }
        IBodyParser parser = get(contentType);
        // A content type with no parser of its own is handled by the parser stored under
        // "unknown", so unrecognized types still yield a body when that entry exists.
        if (parser == null) {
            parser = get("unknown");
        }
        // Null comes back only when neither the specific parser nor the fallback is registered;
        // the body string is passed on unchanged, including null.
        return parser != null ? parser.parseBody(body) : null;
    }

}
