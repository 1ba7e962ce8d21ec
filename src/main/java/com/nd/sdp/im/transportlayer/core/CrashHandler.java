/*
 * Process-wide uncaught-exception handler that reports each crash to the notification operator as
 * a TCrashException, then hands the exception to whatever default handler was installed before it.
 * One lazily created instance is used, and init installs it only if the current default is not
 * already a CrashHandler.
 */
package com.nd.sdp.im.transportlayer.core;

import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.businessException.TCrashException;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{
	public static final boolean DEBUG = true;
	
	private static CrashHandler INSTANCE;//CrashHandler实例      
	
	/** 系统默认的UncaughtException处理类 */  
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	
	
	private CrashHandler()
	{
	}
	
	public static CrashHandler getInstance()
	{
		if(INSTANCE == null)
		{
			INSTANCE = new CrashHandler();
		}
		return INSTANCE;
	}
	
	/**  
     * 初始化  
     */  
    public void init()   
    {  
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping reinstallation keeps mDefaultHandler from pointing at this handler, which would
        // make uncaughtException call itself forever.
        if(!(current instanceof CrashHandler)) //避免重复安装
        {
        	mDefaultHandler = current;
        	Thread.setDefaultUncaughtExceptionHandler(this);  
        }
        
    }
	
	/** 
     * 当UncaughtException发生时会转入该重写的方法来处理 
     */  
    @Override  
    public void uncaughtException(Thread thread, Throwable throwable)   
    {  
    	// The report is sent first. The previous handler, if any, then runs its usual handling,
    	// such as ending the process.
    	handleException(throwable); 

        if (mDefaultHandler != null)   
        {  
            mDefaultHandler.uncaughtException(thread, throwable);  
        }   
    } 
    
    /** 
     * 自定义错误处理,把异常通知给通知处理者
     * @param ex 
     * @return 始终返回false
     */  
    private boolean handleException(Throwable ex)   
    {  
		if(ex == null)
		{
			return false;
		}
		
		if(DEBUG)
		{
			IMLogger.e("CrashHandler", "handleException error=" + ex.getMessage());
		}
		TCrashException crashException;
		// The message always comes from the thrown exception. The stack trace comes from its cause
		// when one exists.
		if(ex.getCause() == null)
        {
        	crashException = new TCrashException(ex.getMessage(), ex.getStackTrace());
        }
        else
        {
        	crashException = new TCrashException(ex.getMessage(), ex.getCause().getStackTrace());
        }
		
		TransportLayerFactory.getInstance().getNotificationOperator().onExceptionHappened(crashException);

    	return false;  
    }  

}
