/*
 * Maps header key strings to header classes and creates a new header object for a given key. The
 * single instance is built when the class loads. Its constructor first hands the inherited map to
 * every IMessageHeaderMapper that ServiceLoaderUtils finds, then registers the built-in header
 * classes. getHeader looks up the class for a key and instantiates it by reflection, so each call
 * returns a separate object whose state callers then fill through setValue or setters.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import com.nd.android.coresdk.common.AbstractFactory;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;

import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;
import nd.sdp.android.im.reconstruct.IMessageHeaderMapper;

/**
 * 消息首部工厂
 *
 */
public class MessageHeaderFactory extends AbstractFactory<String, Class<? extends BaseMessageHeader>> implements
        SingleInstantiatable {
    private static final MessageHeaderFactory sInstance = new MessageHeaderFactory();

    /**
     * 获取单例
     *
     * @return MessageHeaderFactory
     */
    public static MessageHeaderFactory getInstance() {
        return sInstance;
    }

    /**
     * 私有构造函数
     */
    private MessageHeaderFactory() {
    	// 加载所有的Mapper
        List<IMessageHeaderMapper> listMapper = ServiceLoaderUtils
                .getFromServiceLoader(IMessageHeaderMapper.class);
        for (IMessageHeaderMapper item : listMapper) {
            // Each mapper receives mMap itself, so it writes entries straight into the lookup
            // table without going through register.
            item.putMap(mMap);
        }
        
        // 注册默认的类型
        register(MessageHeader_Blink.KEY, MessageHeader_Blink.class);
        register(MessageHeader_EndTime.KEY, MessageHeader_EndTime.class);
        register(MessageHeader_LanguageResource.KEY_LANGUAGE_RESOURCE, MessageHeader_LanguageResource.class);
        register(MessageHeader_LanguageTemplate.KEY_LANGUAGE_TEMPLATE, MessageHeader_LanguageTemplate.class);
       	register(MessageHeader_Receiver.CONTENT_RECEIVERS, MessageHeader_Receiver.class);
       	register(MessageHeader_SupportLanguage.KEY_SUPPORT_LANGUAGE, MessageHeader_SupportLanguage.class);
       	register(MessageHeader_SupportPlatform.KEY, MessageHeader_SupportPlatform.class);
       	register(MessageHeader_Timer.KEY, MessageHeader_Timer.class);
        register(MessageHeader_BurnAfterRead.KEY, MessageHeader_BurnAfterRead.class);

        register(MessageHeader_PerformanceStyle.KEY,MessageHeader_PerformanceStyle.class);
    }

    /**
     * 获取消息首部
     *
     * @param key 首部关键字
     * @return try success, else null
     */
    public BaseMessageHeader getHeader(String key) {
        Class h = get(key);
        BaseMessageHeader messageHeader = null;
        if (h != null) {
            try {
                // newInstance calls the class's no-argument constructor. If the key is unknown, or
                // instantiation throws, the stack trace is printed and the method returns null, so
                // callers must check for null.
                messageHeader = (BaseMessageHeader) h.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return messageHeader;
    }
}
