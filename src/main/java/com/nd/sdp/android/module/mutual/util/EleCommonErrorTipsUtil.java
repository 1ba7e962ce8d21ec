/*
 * Turns any throwable into an ErrorEntry for display. A server exception supplies its own entry, a
 * network exception keeps its code and message, and any other throwable gets code -1 with its
 * message. A failure during the conversion yields code -2 with that failure's message. A null
 * result, from null input or a server exception carrying no entry, is replaced in the finally
 * block, so the method does not return null.
 */
package com.nd.sdp.android.module.mutual.util;

import com.nd.sdp.android.module.mutual.manager.base.ErrorEntry;
import com.nd.sdp.android.module.mutual.manager.base.InternalServerException;
import com.nd.sdp.android.module.mutual.manager.base.NetErrorException;

/**
 * Common Ele Error Tips Util
 *
 */
public class EleCommonErrorTipsUtil{

    /***
     * 获取错误提示内容
     * @param throwable 错误
     * @return  错误详情
     */
    public static ErrorEntry GetBizError(Throwable throwable){
        ErrorEntry err = null;
        try {
            if (throwable != null) {

                if (throwable instanceof InternalServerException) {
                    // The wrapped entry may itself be null; the finally block then substitutes a
                    // -2 entry.
                    err = ((InternalServerException) throwable).getErrorEntry();
                } else if (throwable instanceof NetErrorException) {

                    err = new ErrorEntry();
                    err.setCode(((NetErrorException) throwable).getCode());

                    err.setMessage( throwable.getMessage() );

                } else {
                    err = new ErrorEntry();
                    // -1 marks a throwable of a type that is neither a server nor a network
                    // exception.
                    err.setCode(-1);
                    err.setMessage(throwable.getMessage());

                }

            }
        }catch(Exception exception){
            exception.printStackTrace();
            err = new ErrorEntry();
            err.setCode(-2);
            err.setMessage(exception.getMessage());

        }finally {
            // Runs after both the normal path and the catch path, so it covers every way err can
            // still be null.
            if(err == null) {
                // 针对上述的流程产生的异常，避免发生空指针异常，使内存的异常达到显示的效果
                err = new ErrorEntry();
                err.setCode(-2);
                err.setMessage("throwable is null");

            }
        }


        return err;
    }
}
