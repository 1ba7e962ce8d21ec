/*
 * Times user-info fetches for the logged-in organization account and collects the results in a
 * text log. executeCases returns an error message when there is no current user and an empty
 * string otherwise. Each case method calls getUserInfo with force-net set, then appends to mLog
 * the elapsed milliseconds, the user text, and a pass or fail line.
 */
package com.nd.uc.account.internal.test;

import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.ICurrentUser;

public class TestCache {

    private long getTime() {
        return System.currentTimeMillis();
    }

    private String mLog = "";

    private void printlnLog(String text) {
        // Text is appended without a separator; only the closing pass or fail messages end with a
        // newline.
        mLog = mLog + text;
    }

    public String executeCases() {

        ICurrentUser user = NdUc.getIAuthenticationManager().getCurrentUser();

        if (user == null) {
            return "组织帐户未登录，无法执行缓存测试用例！";
        }

        return "";
    }

    private void case1(ICurrentUser user) {
        printlnLog("用例1：强制走网络获取用户信息，会发送请求到服务端，耗时较长");
        // The elapsed time is the difference between two currentTimeMillis readings taken around
        // the getUserInfo call.
        long s = getTime();

        try {
            User userInfo = NdUc.getIOrgManager().getUserInfo(user.getCurrentUserId(), OtherParamsBuilder.create().withForceNet(true).build());
            printlnLog("用例1：耗时：" + (getTime() - s) + "毫秒");
            printlnLog(userInfo.toString());
            printlnLog("用例1：测试成功！！！\n");
        } catch (NdUcSdkException e) {
            e.printStackTrace();
            // On failure, the SDK error code and message are logged before the fail line.
            printlnLog(e.getErrorCode() + ", " + e.getMessage());
            printlnLog("用例1：测试失败！！！\n");
        }
    }

    private void case2(ICurrentUser user) {
        printlnLog("用例2：获取用户信息，会发送请求到服务端，耗时较长");
        long s = getTime();

        try {
            User userInfo = NdUc.getIOrgManager().getUserInfo(user.getCurrentUserId(), OtherParamsBuilder.create().withForceNet(true).build());
            printlnLog("用例1：耗时：" + (getTime() - s) + "毫秒");
            printlnLog(userInfo.toString());
            printlnLog("用例1：测试成功！！！\n");
        } catch (NdUcSdkException e) {
            e.printStackTrace();
            printlnLog(e.getErrorCode() + ", " + e.getMessage());
            printlnLog("用例1：测试失败！！！\n");
        }
    }


}
