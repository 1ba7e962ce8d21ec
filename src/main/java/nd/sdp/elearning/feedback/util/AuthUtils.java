/*
 * Reads the signed-in user's identity, organization and MAC token from the UCManager singleton,
 * and gives guests defaults instead. Most getters call isGuest first and then read the current
 * user directly; a guest gets "", 0 or null. The organization getters go through self and catch
 * DaoException, so they fall back to 0 or to the value already held. goLogin opens the login
 * component page when the session is a guest.
 */
package nd.sdp.elearning.feedback.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Date;

/**
 * 类描述：认证相关工具类
 *
 */
public final class AuthUtils {

    /**
     * 获取当前登录用户信息
     *
     * @return 用户
     */
    public static User self() {
        // Yields null for a guest, and also when reading the user info throws AccountException,
        // which is only logged; callers must handle null.
        User user = null;
        if (!isGuest()) {
            try {
                user = UCManager.getInstance().getCurrentUser().getUserInfo();
            } catch (AccountException e) {
                Log.e(AuthUtils.class.getSimpleName(), e.getMessage());
            }
        }
        return user;
    }

    public static boolean isGuest() {
        // A session counts as guest only when UCManager reports guest mode and there is no current
        // user; guest mode with a current user still counts as signed in.
        return UCManager.getInstance().isGuest() && UCManager.getInstance().getCurrentUser() == null;
    }

    /**
     * 当sdk为未登录或未登陆到真实接口状态时跳转到登陆界面
     *
     * @param tempContext
     * @return true需要登陆；false，不需要登陆
     */
    public static boolean goLogin(Context tempContext) {
        if (AuthUtils.isGuest()) {
            // Opens the login route built by getLoginRuntime, which turns guest mode off.
            AppFactory.instance().goPage(tempContext, AuthUtils.getLoginRuntime());

            return true;
        }

        return false;
    }

    private static String getLoginRuntime() {
        return "cmp://" + "com.nd.sdp.uc_component" + "/login?open_guest_mode=false";
    }


    public static long getOrgId() {
        User currentUser = self();
        // 0 is returned for a guest, for a user with no organization, or when the organization
        // lookup throws DaoException.
        long orgId = 0;

        if (currentUser != null) {

            try {
                Organization organization = currentUser.getOrganization();
                if (organization != null) {
                    orgId = organization.getOrgId();
                }
            } catch (DaoException e) {
                Log.e(AuthUtils.class.getSimpleName(), e.getMessage());
            }
        }
        return orgId;
    }

    public static String getOrgName() {
        String currentOrg = UCManager.getInstance().getOrgName();

        // The name held by UCManager is preferred. Only when it is empty is the user's
        // organization read; if that also fails, the empty or null value from UCManager is
        // returned.
        if (TextUtils.isEmpty(currentOrg)) {
            User currentUser = self();
            if (currentUser != null) {
                try {
                    Organization organization = currentUser.getOrganization();
                    if (organization != null) {
                        currentOrg = organization.getOrgName();
                    }
                } catch (DaoException e) {
                    Log.e(AuthUtils.class.getSimpleName(), e.getMessage());
                }
            }
        }
        return currentOrg;
    }

    public static long getSubNodeAmount() {

        long subNodeAmount = 0;

        User currentUser = self();
        if (currentUser != null) {
            try {
                Organization organization = currentUser.getOrganization();
                if (organization != null) {
                    subNodeAmount = organization.getSubNodeAmount();
                }
            } catch (DaoException e) {
                Log.e(AuthUtils.class.getSimpleName(), e.getMessage());
            }
        }
        return subNodeAmount;
    }

    public static String getAvatar(String uId) {
        // Long.parseLong throws NumberFormatException for a null or non-numeric uId; the avatar is
        // requested at size 80.
        String avatar = CsManager.getRealAvatar(Long.parseLong(uId), "", 80);
        if (TextUtils.isEmpty(avatar)) {
            return "";
        } else {
            return avatar + (avatar.indexOf('?') != -1 ? '&' : '?') + "_t=" + System.currentTimeMillis();
        }
    }

    /**
     * 获取当前用户macKey
     *
     * @return macKey
     */
    public static String getMacKey() {
        // The token getters share one pattern: a guest gets "" (or null for the Date values), and
        // a signed-in user gets the matching field of the current MAC token.
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser().getMacToken().getMacKey();
    }

    /**
     * 获取当前用户accessToken
     *
     * @return accessToken
     */
    public static String getAccessToken() {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken();
    }

    public static Date getExpireAt() {
        return isGuest() ? null : UCManager.getInstance().getCurrentUser().getMacToken().getExpireAt();
    }

    public static Date getCurrentTime() {
        return isGuest() ? null : UCManager.getInstance().getCurrentUser().getMacToken().getCurrentTime();
    }


    public static String getMacAlgorithm() {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser().getMacToken().getMacAlgorithm();
    }

    public static String getRefreshToken() {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser().getMacToken().getRefreshToken();
    }

    /**
     * The user-info getters declare throws Exception and pass on whatever getUserInfo throws,
     * unlike self, which catches AccountException; a guest gets "" or 0.
     */
    public static String getNickName() throws Exception {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser().getUserInfo().getNickName();
    }

    public static String getUserName() throws Exception {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser().getUserInfo().getUserName();
    }

    public static String getEmail() throws Exception {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser().getUserInfo().getEmail();
    }

    public static String getMobile() throws Exception {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser().getUserInfo().getMobile();
    }

    public static String getNickNameFull() throws Exception {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser().getUserInfo().getNickNameFull();
    }

    public static String getNickNameShort()throws Exception {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser().getUserInfo().getNickNameShort();
    }

    public static String getSourcePlat()throws Exception {
        return isGuest() ? "" : UCManager.getInstance().getCurrentUser().getUserInfo().getSourcePlat();
    }

    public static int getIsbindEmail()throws Exception {
        return isGuest() ? 0 : UCManager.getInstance().getCurrentUser().getUserInfo().getIsbindEmail();
    }

    public static int getIsbindMobile()throws Exception {
        return isGuest() ? 0 : UCManager.getInstance().getCurrentUser().getUserInfo().getIsbindMobile();
    }
}
