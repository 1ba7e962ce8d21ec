/*
 * Reads details of the signed-in user, and of users by id, from UCManager. Most methods turn a
 * missing login or failed lookup into an empty string or null; getUserById instead passes
 * DaoException to its caller. Each current-user getter first calls isUserLogin, which counts any
 * non-null current user as logged in.
 */
package com.nd.hy.android.elearning.dynamic.util;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

public class UCManagerUtil {

    public static String getUserId(){
        String id = "";
        if (isUserLogin()){
            id = String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid());
        }
        return id;
    }

    public static String getNickName(){
        String nickName = "";
        if (isUserLogin()){
            // String.valueOf turns a null nickname into the text "null" rather than an empty
            // string; the same holds for the username below.
            nickName = String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getNickName());
        }
        return nickName;
    }

    public static String getUserName(){
        String userName = "";
        if (isUserLogin()){
            userName = String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUserName());
        }
        return userName;
    }

    public static boolean isUserLogin(){
        return UCManager.getInstance().getCurrentUser()!=null;
    }

    /**
     * 根据当前用户获取头像Url
     * @return
     */
    public static String getUserAvatar(){
        String defaultAvatar = "";
        String avatar = "";
        if (isUserLogin())
            avatar = UCManager.getInstance().getCurrentUser().getUser().getAvatar(defaultAvatar,80);
        return avatar;
    }

    /**
     * 根据uid获取头像Url
     * @param uid
     * @param size
     * @return
     */
    public static String getAvatarWithUid(long uid,int size){
        return UCManager.getInstance().getAvatarWithUid(uid,null,size);
    }

    public static User getUserInfoByUid(String uid) {
        User user = null;
        try {
            // A uid that is not a number, or a DAO failure, is logged and gives null.
            user = UCManager.getInstance().getUserById(Long.parseLong(uid), null, false);
        }catch (NumberFormatException e){
            Logger.e("UCManagerUtil",e.toString());
        }catch (DaoException e){
            Logger.e("UCManagerUtil",e.toString());
        }
        return user;
    }

    /**
     * 获得用户显示名称，昵称，实名或uid
     * @param user
     * @return
     */
    public static String getDisplayName(User user) {
        // Order is nickname, then the "real_name" org entry, then the uid if positive, else "".
        // This reverses the first two steps of GetUserUtils.getDisplayName. A non-String real_name
        // throws ClassCastException, which is caught and logged, so the uid is used instead.
        // Example: no names and uid 0 gives "".
        if(!TextUtils.isEmpty(user.getNickName())){
            return user.getNickName();
        }else if(user.getOrgExInfo() != null){
            String realName = null;
            try{
                realName = (String) user.getOrgExInfo().get("real_name");
            }catch (Exception e){
                Logger.e("UCManagerUtil",e.toString());
            }
            if(!TextUtils.isEmpty(realName)){
                return realName;
            }else if(user.getUid()>0){
                return String.valueOf(user.getUid());
            }
        }else if(user.getUid()>0){
            return String.valueOf(user.getUid());
        }

        return "";
    }

    /**
     * 获得当前用户显示名称，昵称，实名或uid
     * @return
     */
    public static String getDisplayName() {
        if(isUserLogin()) {
            try {
                // An AccountException is printed and the method falls through to "".
                User user = UCManager.getInstance().getCurrentUser().getUserInfo();
                if(user != null)
                return getDisplayName(user);
            } catch (AccountException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static User getUserById(long userId) throws DaoException {
        // Unlike getUserInfoByUid, a DaoException reaches the caller.
        return UCManager.getInstance().getUserById(userId, "");
    }

}
