/*
 * Singleton that turns a system message body into an ISysMsgProcessor by its cmd string. It keeps
 * a command-to-class registry, filled through injectContainer, and a command-to-creator registry,
 * filled from ServiceLoader at construction. generateProcessor checks the proxy layer's
 * SysMsgProcessorProxy first, then the class registry, then the creators. It returns null when the
 * body or command is empty or nothing matches.
 */
package com.nd.android.coresdk.message.body.impl.systemMessageBody;

import android.text.TextUtils;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.proxylayer.msgProxy.SysMsgProcessorProxy;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SysMsgProcessorFactory {
    /**
     * Created eagerly when the class loads, so the ServiceLoader scan for creators runs once at
     * that point.
     */
    private static SysMsgProcessorFactory                       ourInstance = new SysMsgProcessorFactory();
    private Map<String, Class<? extends BaseSysMsgProcessor>>   mProcessorContainer;
    private Map<String, ISysMsgProcessorCreator>                mCreatorContainer;

    public static SysMsgProcessorFactory getInstance() {
        return ourInstance;
    }

    private SysMsgProcessorFactory() {
        mProcessorContainer = new ConcurrentHashMap<String, Class<? extends BaseSysMsgProcessor>>();
        mCreatorContainer   = new ConcurrentHashMap<String, ISysMsgProcessorCreator>();

        initIMCoreProcessor();
        initInjectCreator();
    }

    /**
     * 注入消息处理生产者
     */
    private void initInjectCreator() {
        Iterator<ISysMsgProcessorCreator> ites = ServiceLoaderUtils.getFromServiceLoader(ISysMsgProcessorCreator.class).iterator();
        if (ites == null) {
            return;
        }

        while (ites.hasNext()) {
            ISysMsgProcessorCreator creator = ites.next();
            if (creator != null && creator.getCmd() != null) {
                // A later creator with the same command replaces an earlier one.
                mCreatorContainer.put(creator.getCmd(), creator);
            }
        }
    }

    public void injectContainer(Map<String, Class> map) {
        if (map == null) {
            return;
        }

        Iterator<Map.Entry<String, Class>> ites = map.entrySet().iterator();
        while (ites.hasNext()) {
            Map.Entry<String, Class> entry = ites.next();
            // The first class registered for a command wins and later entries for it are ignored.
            // A null key or value makes ConcurrentHashMap throw NullPointerException.
            if (mProcessorContainer.containsKey(entry.getKey())) {
                continue;
            }
            mProcessorContainer.put(entry.getKey(), entry.getValue());
        }
    }

    public ISysMsgProcessor generateProcessor(IMMessage message, SystemMessageBody sysBody) {
        if (sysBody == null) {
            return null;
        }

        String command = sysBody.getCommand();
        if (TextUtils.isEmpty(command)) {
            return null;
        }

        ISysMsgProcessProxy proxyProcessor = SysMsgProcessorProxy.getProxy(command);
        if (proxyProcessor != null) {
            // Proxy-layer handlers take priority and are wrapped twice: the wrapper adds message
            // metadata, and ProxySysMsgProcessor adds the external storage vote.
            SysMsgProcessorWrapper wrapper = new SysMsgProcessorWrapper(proxyProcessor, message, sysBody.getContent());
            return new ProxySysMsgProcessor(message, sysBody, wrapper);
        }

        Class<? extends BaseSysMsgProcessor> processorClass = mProcessorContainer.get(command);
        if (processorClass == null) {
            ISysMsgProcessorCreator creator = mCreatorContainer.get(command);
            if (creator != null) {
                // Creator results are returned without the ProxySysMsgProcessor wrapper, so
                // external processors do not vote on their storage.
                return creator.createProcessor(message, sysBody);
            }
            return null;
        }

        BaseSysMsgProcessor processor = (BaseSysMsgProcessor) ReflectUtils.createNoArgumentInstanceFromClass(processorClass);
        if (processor != null) {
            processor.initParam(message, sysBody);
        }

        // If reflection yielded null, the returned wrapper skips business handling, and its
        // storage answer rests on the external processors alone.
        return new ProxySysMsgProcessor(message, sysBody, processor);
    }

    private void initIMCoreProcessor() {
    }
}
