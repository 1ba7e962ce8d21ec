/*
 * Maps icon name strings from template data to drawable resource ids, with one method for small
 * resource-type icons and one for cover placeholders. Names are compared exactly with
 * contentEquals, so a difference in case or extra spaces makes a name fall through to the default.
 */
package com.nd.hy.android.refactor.elearning.template.util;

import com.nd.hy.android.refactor.elearning.template.R;

public class ImageResource {
    /**
     *  根据不同iconName对应不同的图片
     * @param iconName
     * @return
     */
    public static int getdrawable(String iconName){
        // A null or unrecognised name returns 0, which is not a drawable id, so callers must check
        // for it before setting an image.
        if(iconName!=null){
            if(iconName.contentEquals("icon_video")){
                return R.drawable.ele_vtnnew_icon_note_restype_video;
            }else if(iconName.contentEquals("icon_doc")){
                return R.drawable.ele_vtnnew_icon_note_restype_doc;
            }else if(iconName.contentEquals("icon_practice")){
                return R.drawable.ele_vtnnew_icon_note_restype_practice;
            }else if(iconName.contentEquals("icon_record")){
                return R.drawable.ele_vtnnew_icon_note_restype_record;
            }else if(iconName.contentEquals("icon_provide")){
                return R.drawable.ele_vtnnew_icon_note_restype_provide;
            }else if(iconName.contentEquals("icon_live")){
                return R.drawable.ele_vtnnew_icon_note_restype_live;
            }else if(iconName.contentEquals("icon_user")){
                return R.drawable.ele_vtnew_ic_user_join;
            }else if(iconName.contentEquals("icon_res")){
                return R.drawable.ele_vtnew_ic_res;
            }else if(iconName.contentEquals("icon_hour")){
                return R.drawable.ele_vtnew_ic_hour;
            }else if(iconName.contentEquals("icon_start")){
                return R.drawable.ele_vtnew_ic_continue;
            }
        }
        return 0;
    }

    /**
     * 根据不同iconName对应不同的图片
     * @param iconName
     * @return
     */
    public static int getdrawableForCover(String iconName){
        // Starts with the default cover, so a null name and any unrecognised name both yield
        // ele_vtnew_img_default_3_radius.
        int iconId = R.drawable.ele_vtnew_img_default_3_radius;
        if(iconName!=null){
            // "icon_bg_user" and "icon_bg_user1" are distinct exact names, each with its own
            // placeholder.
            if(iconName.contentEquals("icon_bg_user")){
                iconId = R.drawable.ele_vtnew_img_default_4;
            }else if(iconName.contentEquals("icon_bg_user1")){
                iconId = R.drawable.ele_vtnew_img_default_5;
            }else if(iconName.contentEquals("icon_bg_file")){
                iconId = R.drawable.ele_vtnew_image_default_2_radius;
            }else {
                iconId = R.drawable.ele_vtnew_img_default_3_radius;
            }
        }
        return iconId;
    }

}
