/*
 * Keeps one lazily created map from processor code to processor, which is filled once in the
 * constructor from the service loader. getProcessor looks a code up in that map and returns null
 * when the code is absent.
 */
package com.nd.sdp.im.imcore.processor;

import android.util.SparseArray;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

import java.util.Iterator;

public class NotifyProcessorFactory{
	private static final String TAG = "NotifyProcessorFactory";
    private SparseArray<INotificationProcessor> mProcessorMap = new SparseArray<INotificationProcessor>();

    private static NotifyProcessorFactory instance;
    /**
     * Synchronized, so two threads making the first call at the same time cannot each build a map
     * and load the processors twice.
     */
    public static synchronized NotifyProcessorFactory getInstance(){
    	if(instance == null){
    		instance = new NotifyProcessorFactory();
    	}
    	return instance;
    }

    private NotifyProcessorFactory(){
    	//调用ServiceLoader来填充处理器集合
    	for (Iterator iterator = ServiceLoaderUtils.getFromServiceLoader(INotificationProcessor.class).iterator(); iterator.hasNext();) {
    		INotificationProcessor processor = (INotificationProcessor) iterator.next();
    		registerProcessor(processor);
		}
    }

    /**
     * 获取处理器
     * @param code 处理器代码
     * @return 如果没找到对应处理器, 返回null
     */
    public INotificationProcessor getProcessor(int code){
    	// Codes of zero or below return null without a lookup, so a processor registered under
    	// such a code is never handed out.
    	if(code <= 0){
    		return null;
    	}
    	return mProcessorMap.get(code);
    }

    /**
     * 注册处理器
	 */
    @Deprecated
    public void registerProcessor(INotificationProcessor processor){
    	if(processor == null){
    		return;
    	}
    	// The duplicate check looks for this same processor instance, not for its code: a
    	// different processor with a code already in use passes, and put replaces the earlier
    	// entry.
    	if(mProcessorMap.indexOfValue(processor) >= 0){
    		IMLogger.w(TAG, "processor code=" + processor.getCode() + " class=" + processor.getClass().getSimpleName() + " already registered");
    		return;
    	}
    	mProcessorMap.put(processor.getCode(), processor);
    }


}
