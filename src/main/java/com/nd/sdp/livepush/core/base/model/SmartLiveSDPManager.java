/*
 * An enum singleton whose one constant, instance, groups calls into platform services. It reads
 * the current user and organization from UCManager and opens pages through AppFactory cmp URIs. It
 * also launches the photo picker and cropper, fires the social share event, and loads images with
 * Monet. It keeps no state of its own. Instance methods are reached through instance, while static
 * ones are called on the type.
 */
package com.nd.sdp.livepush.core.base.model;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.sdp.livepush.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.ArrayList;

public enum SmartLiveSDPManager {
    instance;

    public long getCurrentUserID() {
        return UCManager.getInstance().getCurrentUser().getUserId();
    }

    /**
     * Takes the organization from the user first and falls back to the user info's organization.
     * It returns 0 when neither has one or when the lookup throws DaoException or
     * AccountException, so 0 means no organization was found.
     */
    public long getOrgID() {
        long orgId = 0;
        try {
            Organization organization = UCManager.getInstance().getCurrentUser().getUser().getOrganization();
            if (organization == null) {
                organization = UCManager.getInstance().getCurrentUser().getUserInfo().getOrganization();
            }

            if (organization != null) {
                orgId = organization.getOrgId();
            }

        } catch (DaoException | AccountException e) {
        }
        return orgId;
    }

    public void queryUser(String title, int showVOrg, int focusOnSearch, ICallBackListener iCallBackListener){

        // Arguments fill the placeholders by position. For example, title "Pick" with 1 and 0
        // gives "...contact_choose?title=Pick&showVOrg=1&focusOnSearch=0". The chosen contacts
        // come back through iCallBackListener.
        String strIMContactUri = String.format("cmp://com.nd.social.im/contact_choose?title=%1$s&showVOrg=%2$d&focusOnSearch=%3$d",
                title, showVOrg, focusOnSearch);
        PageUri pageUri = new PageUri(strIMContactUri);
        AppFactory.instance().getIApfPage().goPageForResult(pageUri, iCallBackListener);
    }

    public void startPhotoPicker(final Activity activity, final int maxCount, final ArrayList<String> images, final int requestCode) {

        PickerConfig config = new PickerConfig.Builder()
                .setMaxCount(maxCount)              //set the max selectable count
                .setChooseImages(images)            //set the init choose images
                .setNeedOriginal(true)              //need the original button
                .setSelectImagesOriginal(true)      //images with original
                .setShowCamera(true)                //need camera
                .setVideo(false)                    //get video or images
                .setDoneTextRes(R.string.live_push_common_confirm) //set done text R.string
                .build();
        // requestCode is handed through unchanged, so the caller uses it to recognise the picker's
        // result. Selection is images only, with the camera and original-image options on.
        PhotoPickerManger.startPhotoPicker(activity, requestCode, config);
    }

    public void startCropImage(final Activity activity, final int requestCode) {
        PhotoPickerManger.startCropImage(activity, requestCode, 16, 9);
    }

    public String getLocalDisplayPath(String originPath) {
        return "file://" + originPath;
    }

    public static void sendSocialTriggerEvent(final Context context, final String shareTitle, final String shareContent,
                                              final String shareImgUrl, final String shareJumpWebUrl, final String shareJumpCmpUrl) {
        // These key strings are the names the share menu event receives, so renaming one changes
        // what the handler sees.
        MapScriptable map = new MapScriptable();
        map.put("shareTitle", shareTitle);
        map.put("shareContent", shareContent);
        map.put("shareImgURL", shareImgUrl);
        map.put("shareJumpWebURL", shareJumpWebUrl);
        map.put("shareJumpCmpURL", shareJumpCmpUrl);
        map.put("share_auto_add_appid", false);
        AppFactory.instance().getIApfEvent().triggerEvent(context, "event_socialshare_present_menu", map);
    }

    public static void sendRedpacket(Context context,String convId,String roomId,String count){
        // Parameters are appended as given, for example convId "c1", roomId "r2" and count "5"
        // give "...redenvelope_room_page?convId=c1&roomId=r2&count=5".
        StringBuffer sb=new StringBuffer();
        sb.append("cmp://com.nd.social.redenvelope/redenvelope_room_page?");
        sb.append("convId="+convId);
        sb.append("&roomId="+roomId);
        sb.append("&count="+count);
        AppFactory.instance().getIApfPage().goPage(context,sb.toString());
    }

    public static void displayImage(ImageView imageView, String url, int errorResId) {
        // Null or empty input is normalized to an empty string, so load never receives null.
        if(StringUtils.isEmpty(url)){
            url = "";
        }
        Monet.with(imageView.getContext())
                .load(url)
                .listener(new LoadListener() {
                    @Override
                    public void onFinish(LoadResult result) {
                    }

                    @Override
                    public void onException(LoadException exception) {
                    }

                    @Override
                    public void onProgress(long total, long current) {
                    }
                })
                .error(errorResId)
                .into(imageView);
    }
}
