/*
 * Static helpers for the contact screens: screen metrics and dp-to-pixel conversion, toasts and
 * hiding the keyboard, display names for users and organizations resolved through fallback chains,
 * colored HTML titles whose part order follows the current language's layout direction, conversion
 * between long arrays and lists, and skinned drawables with a resource fallback.
 */
package com.nd.android.mycontact.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;

import com.nd.android.mycontact.OrgConfig;
import com.nd.android.mycontact.R;
import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommonUtil {

	public static int getScreenWidth(Context context){
		return context.getResources().getDisplayMetrics().widthPixels;
	}
	
	public static int getScreenHeight(Context context){
		return context.getResources().getDisplayMetrics().heightPixels;
	}
	
	public static int dip2px(Context context, float dipValue) { 
        final float scale = context.getResources().getDisplayMetrics().density; 
        // Adding 0.5 before truncating rounds to nearest for positive values: 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dipValue * scale + 0.5f); 
	}
	
	public static void hideSoftInput(Context context,View view){
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	public static boolean isInLimitUser(long[] limitUsers,User createUser){
		// A null or empty limit array gives false; otherwise createUser must be non-null.
		if(limitUsers != null && limitUsers.length> 0){
			for(int i = 0 ; i < limitUsers.length ; i++){
				if(limitUsers[i] == createUser.getUid()){
					return true;
				}
			}
		}
		return false;
	}
	
	public static void showToast(Context context,String text){
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
	
	public static void showToast(Context context, int resId){
		String text = context.getString(resId);
		showToast(context, text);
	}

    public static String getCurrSysLanguage(){
        return ClientResourceUtils.getAppMafAcceptLanguage();
    }

    /**
     * Compared against TextUtilsCompat's result, which uses 0 for left-to-right and 1 for
     * right-to-left.
     */
    public static final int LTR = 0;
    public static final int RTL = 1;
    public static int getLayoutDirection(){
        // The accept-language string is used as the Locale's language, so the direction follows
        // the app's request language.
        return TextUtilsCompat.getLayoutDirectionFromLocale(new Locale(getCurrSysLanguage()));
    }

	public static String getUsrName(User user){
		if(user == null){
			return null;
		}


		String realName = "";

        Map<String,Object> extInfos = user.getOrgExInfo();
        // When real names are required, a language starting with "zh" reads real_name and any
        // other reads real_name_full.
        if (OrgConfig.isOrgUserNameNeedRealName()) {
        	if(getCurrSysLanguage().startsWith("zh")) {
				realName = extInfos != null && extInfos.containsKey("real_name") ? (String) extInfos.get("real_name") : "";
			}else {
        		realName = extInfos != null && extInfos.containsKey("real_name_full") ? (String) extInfos.get("real_name_full") : "";
			}
		}

		// At each step an empty, blank or literal "null" value counts as missing. The chain goes
		// real name, nickname, user name, org user code (only when org codes are visible), then
		// uid.
		if(realName == null || realName.trim().equals("") || realName.trim().equals("null")) {
			realName = user.getNickName();
		}
		if(realName == null || realName.trim().equals("") || realName.trim().equals("null")){
			realName = user.getUserName();
		}
		if(OrgConfig.isOrgCodeVisible() 
				&& (realName == null || realName.trim().equals("") || realName.trim().equals("null"))){
			realName = getUserOrgId(user);
		}
		if (realName == null || realName.trim().equals("") || realName.trim().equals("null")){
			// The uid string is never empty, so a non-null user always gets a non-null name.
			realName = user.getUid()+"";
		}
		return realName;
	}

    /**
     * Left-to-right formats put the name first and the colored part after it; right-to-left
     * formats reverse this, so their argument order differs.
     */
    private static final String NAME_FORMATER_REAL_ORGCODE_LTR = "%s <font color='%s'>(%s)</font>";
    private static final String NAME_FORMATER_REAL_NICK_ORGCODE_LTR = "%s <font color='%s'>(%s %s)</font>";
    private static final String NAME_FORMATER_REAL_NICK_LTR = "%s <font color='%s'>(%s)</font>";

    private static final String NAME_FORMATER_REAL_ORGCODE_RTL = "<font color='%s'>(%s)</font> %s";
    private static final String NAME_FORMATER_REAL_NICK_ORGCODE_RTL = "<font color='%s'>(%s %s)</font> %s";
    private static final String NAME_FORMATER_REAL_NICK_RTL = "<font color='%s'>(%s)</font> %s";

	public static String getUserOrgId(User user){
		if(user == null){
			return null;
		}
		Map<String,Object> extInfos = user.getOrgExInfo();
		// Null when the user has no ext info or no org_user_code entry.
		return extInfos != null ? (String)extInfos.get("org_user_code") : null;
	}

	public static String getUserNodeName(User user){
		if(user == null){
			return null;
		}
		return (String)user.getOrgExInfo().get("node_name");
	}

	public static CharSequence getMainTitle(Context context, String realName, String nickName, String orgCode){
        // Masking with 0xFFFFFF drops the alpha byte, so 0xFF336699 becomes "#336699".
        String color = String.format("#%06X", 0xFFFFFF & context.getResources().getColor(R.color.org_tree_main_title2_color));

		// With an org code the colored part is "(code)", or "(nick code)" when the nickname is
		// present and differs from the real name. For example, A, B, C in left-to-right gives "A
		// (B C)".
		if(!TextUtils.isEmpty(orgCode)){
			if(TextUtils.isEmpty(nickName) || nickName.equals(realName)){
                return getLayoutDirection() == LTR ? Html.fromHtml(String.format(NAME_FORMATER_REAL_ORGCODE_LTR, realName, color, orgCode)):
                        Html.fromHtml(String.format(NAME_FORMATER_REAL_ORGCODE_RTL, color, orgCode, realName));
            }else{
                return getLayoutDirection() == LTR ? Html.fromHtml(String.format(NAME_FORMATER_REAL_NICK_ORGCODE_LTR, realName, color, nickName, orgCode)):
                        Html.fromHtml(String.format(NAME_FORMATER_REAL_NICK_ORGCODE_RTL, color, orgCode, nickName, realName));
            }
		}else{
            if(TextUtils.isEmpty(nickName) || nickName.equals(realName)){
                // No org code and no distinct nickname returns the real name as plain text,
                // without HTML.
                return realName;
            }else{
                return getLayoutDirection() == LTR ? Html.fromHtml(String.format(NAME_FORMATER_REAL_NICK_LTR, realName, color, nickName)) :
                        Html.fromHtml(String.format(NAME_FORMATER_REAL_NICK_RTL, color, nickName, realName));
            }
		}
	}

    public static String getOrgName(Organization organization){
        if(organization == null){
            return null;
        }
        String orgName = null;
        Map<String,Object> extInfo = organization.getAdditionalProperties();
        // The fallback chain is org_full_name from the additional properties, then org_full_name
        // from the org ext info, then getOrgName, then the org id as a string.
        orgName = MapHelper.getStringValueByKey(extInfo, "org_full_name", "");
        if(TextUtils.isEmpty(orgName)){
            extInfo = organization.getOrgExinfo();
            orgName = MapHelper.getStringValueByKey(extInfo, "org_full_name", "");
        }
        if(TextUtils.isEmpty(orgName)){
            orgName = organization.getOrgName();
        }
        if(TextUtils.isEmpty(orgName)){
            orgName = organization.getOrgId() + "";
        }
        return orgName;
    }

    public static Organization getOrganization(long orgId) throws DaoException {
        return VORGManager.getInstance().getOrganization(orgId);
    }
	
	public static List<Long> arrayToList(long[] ids){
		List<Long> idList = new ArrayList<Long>();
		// A null or empty array gives an empty list, never null.
		if(ids != null && ids.length > 0){
			for(long id : ids){
				idList.add(id);
			}
			return idList;
		}
		return idList;
	}

    public static long[] listToArray(List<Long> idList){
        // Unlike arrayToList, a null or empty list gives null rather than an empty array.
        if(idList != null && idList.size() > 0){
            long[] ids = new long[idList.size()];
            int size = idList.size();
            for(int i = 0 ; i< size ; i++){
                ids[i]  = idList.get(i);
            }
            return ids;
        }
        return null;
    }

    public static void setImageViewDrawable(ImageView imageView,int redId){
        // A skinned drawable is preferred; without one the plain resource id is used.
        Drawable drawable = CommonSkinUtils.getDrawable(redId);
        if(drawable != null){
            imageView.setImageDrawable(drawable);
        }else{
            imageView.setImageResource(redId);
        }
    }

    public static void setMenuItemDrawable(MenuItem menuItem,int redId){
        Drawable drawable = CommonSkinUtils.getDrawable(redId);
        if(drawable != null){
            menuItem.setIcon(drawable);
        }else{
            menuItem.setIcon(redId);
        }
    }

    public static boolean isVOrgAvaible(){
        // Virtual organizations count as available whenever VORGManager reports a non-empty name.
        return !TextUtils.isEmpty(VORGManager.getInstance().getVORGName());
    }






}
