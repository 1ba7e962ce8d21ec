/*
 * Decorates search-result TextViews with a left compound icon chosen from a numeric resource-type
 * code, and reads the app's accept-language setting. Both icon methods parse the type string with
 * Integer.valueOf and map it through ResourceType.convertType; a non-numeric string is logged and
 * treated as having no type. setLocationView also shows or hides the view depending on whether the
 * item carries location text, while setResDrawable always runs and clears the icon when no case
 * matches. The two switches send the same types to the same six icons, so a new type has to be
 * added to both to stay consistent.
 */
package com.nd.hy.ele.android.search.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.BizData;
import com.nd.hy.ele.android.search.module.ResourceType;
import com.nd.smartcan.core.restful.ClientResourceUtils;

public class ResourceUtil {

    private static final String TAG = ResourceUtil.class.getName();

    /**
     * Hides the view when the item, its type code, its location object or the location text is
     * missing or empty; otherwise shows the location text. In the visible branch an unparseable or
     * unmatched type sets no icon and leaves whatever compound drawable the view already had,
     * unlike setResDrawable.
     */
    public static void setLocationView(TextView textView, BizData bizData) {
        if (bizData == null || TextUtils.isEmpty(bizData.getResourceType()) || bizData.getLocation() == null ||
                TextUtils.isEmpty(bizData.getLocation().getLocation()))
            textView.setVisibility(View.GONE);
        else {
            textView.setVisibility(View.VISIBLE);
            Context context = textView.getContext();

            textView.setText(bizData.getLocation().getLocation());

            ResourceType resourceType = null;
            try {
                // Integer.valueOf throws NumberFormatException for input such as "abc" or "1.5";
                // it is caught here, so resourceType stays null and no icon is set.
                resourceType = ResourceType.convertType(Integer.valueOf(bizData.getResourceType()));
            } catch (NumberFormatException e) {
                Log.e(TAG, e.toString());
            }
            if (resourceType != null) {
                switch (resourceType) {
                    case LESSON_VIDEO:
                    case LESSON_NDR_VIDEO:
                        // setCompoundDrawablesWithIntrinsicBounds sizes the drawable to its own
                        // intrinsic width and height and places it on the left, with no top, right
                        // or bottom drawable.
                        textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_search_icon_note_restype_video), null, null, null);
                        break;
                    case LESSON_NDR_DOCUMENT:
                    case LESSON_DOCUMENT:
                        textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_search_icon_note_restype_doc), null, null, null);
                        break;
                    case LESSON_QUIZ:
                    case LESSON_EXERCISE:
                    case LESSON_NDR_EXERCISE:
                        textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_search_icon_note_restype_practice), null, null, null);
                        break;
                    case LESSON_LIVE_RECORD_READY:
                    case LESSON_LIVE_IN_PREPARATION:
                        textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_search_icon_note_restype_record), null, null, null);
                        break;
                    case LESSON_LIVE_NO_RECORD:
                        textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_search_icon_note_restype_provide), null, null, null);
                        break;
                    case LESSON_LIVE:
                    case LESSON_LIVE_NOT_STARTED:
                        textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_search_icon_note_restype_live), null, null, null);
                        break;
                }
            }
        }
    }

    /**
     * Sets the left icon for a type code without touching the text or visibility. Unlike
     * setLocationView, every path ends in setting or clearing the compound drawables.
     */
    public static void setResDrawable(TextView textView,String resType){
        Context context = textView.getContext();
        ResourceType resourceType = null;
        try {
            // A non-numeric code is logged and leaves resourceType null, which takes the clearing
            // branch below.
            resourceType = ResourceType.convertType(Integer.valueOf(resType));
        } catch (NumberFormatException e) {
            Log.e(TAG, e.toString());
        }
        if (resourceType != null) {
            switch (resourceType) {
                case LESSON_VIDEO:
                case LESSON_NDR_VIDEO:
                    textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_search_icon_note_restype_video), null, null, null);
                    break;
                case LESSON_DOCUMENT:
                case LESSON_NDR_DOCUMENT:
                    textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_search_icon_note_restype_doc), null, null, null);
                    break;
                case LESSON_QUIZ:
                case LESSON_EXERCISE:
                case LESSON_NDR_EXERCISE:
                    textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_search_icon_note_restype_practice), null, null, null);
                    break;
                case LESSON_LIVE_IN_PREPARATION:
                case LESSON_LIVE_RECORD_READY:
                    textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_search_icon_note_restype_record), null, null, null);
                    break;
                case LESSON_LIVE_NO_RECORD:
                    textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_search_icon_note_restype_provide), null, null, null);
                    break;
                case LESSON_LIVE:
                case LESSON_LIVE_NOT_STARTED:
                    textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_search_icon_note_restype_live), null, null, null);
                    break;
                default:
                    // Clearing all four compound drawables removes an icon left on the view by an
                    // earlier call, for example when the type has no case in this switch.
                    textView.setCompoundDrawables(null, null, null, null);
            }
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }

    }

    /**
     * Returns an empty string when ClientResourceUtils throws; only the exception message is
     * logged, at debug level.
     */
    public static String getLanguage() {
        String language = "";
        try {
            language = ClientResourceUtils.getAppMafAcceptLanguage();
        } catch (Exception e) {
            Ln.d(e.getMessage());
        }
        return language;
    }
}
