/*
 * Process-wide store, held by the single enum constant, that maps a message's local id to the
 * message in a concurrent map. getCacheMessage removes what it returns, so each cached entry can
 * be taken out only once, and adding a second message with the same local id replaces the first.
 */
package com.nd.sdp.im.imcore.operator;

import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.Utils.TransportExceptionReporter;

import java.util.concurrent.ConcurrentHashMap;

public enum  OperatingMessageCache
{
	instance;
	
	private ConcurrentHashMap<String, ISendMessage> mCachedMessage = new ConcurrentHashMap<String, ISendMessage>();
	
	public void addCache(ISendMessage message)
	{
		if(message != null){
			try{
				// A null local id makes ConcurrentHashMap throw NullPointerException, which is
				// caught and reported rather than passed on.
				mCachedMessage.put(message.getLocalMsgID(), message);
			} catch(Exception e){
				e.printStackTrace();
				
				TransportExceptionReporter.reportException("CODE_CACHE_ERROR",
						(message != null) ? message.getClass().getName() : "CODE_CACHE_ERROR", 
						e);
			}
			
		}
	}
	
	public ISendMessage getCacheMessage(String proccessID)
	{
		if(proccessID == null){
			return null;
		}
		try{
			ISendMessage temp = mCachedMessage.get(proccessID);
			if(temp != null){
				mCachedMessage.remove(proccessID);
			}
			return temp;
		} catch(Exception e){
			e.printStackTrace();
			TransportExceptionReporter.reportException("CODE_CACHE_ERROR",
					"pid == " + proccessID, e);
			return null;
		}
	}
	
	public void clear()
	{
		mCachedMessage.clear();
	}
}
