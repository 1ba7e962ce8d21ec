package com.nd.hy.ele.android.search.util.policy.base;

import android.app.Activity;
import android.util.Log;

import com.nd.hy.ele.android.search.util.policy.inf.IMethodProtocol;

public abstract class MethodProtocol implements IMethodProtocol
{
    private static final String TAG = "MethodProtocol";
    protected Activity activity;

    /**
     * 暴露给外部使用者调用的入口
     */
    @Override
    public void doAPICall(String... params)
    {
        printLog(params);
    }

    public void doAPICallWithActivity(Activity a, String... params){
        // The activity stays set after this returns, so later doAPICall calls on the same instance
        // also log the activity branch.
        this.activity=a;
        printLog(params);

    }

    private void printLog(String[] params)
    {
        StringBuilder builder=new StringBuilder();
        if(activity!=null)
        {
            builder.append(".doAPICallWithActivity() call.");
            builder.append("activity:");
            builder.append(activity.getClass().getSimpleName());
            builder.append(",");
        }else
        {
            builder.append(".doAPICall() call.");
        }

        // params must not be null. When it is non-empty, paramStr takes the params after the
        // prefix, minus the last comma. For example, no activity and params a,b log
        // ".doAPICall() call. params:[a,b]".
        String paramStr="";
        if(params.length>0)
        {
            int start=builder.length();
            for (String param : params)
            {
                builder.append(param);
                builder.append(",");
            }
            paramStr=builder.substring(start,builder.length()-1);
            builder.setLength(start);
        }

        builder.append(" params:[");
        builder.append(paramStr);
        builder.append("]");
        Log.i(TAG,builder.toString());

    }
}
