/*
 * Maps each form item to a row type from its input type string, builds the matching holder and
 * binds it through ViewHolder.basePopulate, for a header/footer RecyclerView adapter.
 * getItemViewType picks one of twelve type constants, or 0 for an unknown string. getViewHolder
 * turns that number into a holder and picks one of two layouts per type by the font setting.
 * Binding passes the position, whether the row is last, and the display-only flag. Image picker
 * results arrive through onImageDeleted and onImageAdd, which hand them to the listener a picture
 * row stored in FormCacheHelper and then drop it.
 */
package com.nd.hy.android.enroll.adapter.intermediary;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.enroll.adapter.holder.AttachmentViewHolder;
import com.nd.hy.android.enroll.adapter.holder.CheckBoxViewHolder;
import com.nd.hy.android.enroll.adapter.holder.EmptyViewHolder;
import com.nd.hy.android.enroll.adapter.holder.LocationViewHolder;
import com.nd.hy.android.enroll.adapter.holder.MobileViewHolder;
import com.nd.hy.android.enroll.adapter.holder.PictureViewHolder;
import com.nd.hy.android.enroll.adapter.holder.RadioViewHolder;
import com.nd.hy.android.enroll.adapter.holder.TextAreaViewHolder;
import com.nd.hy.android.enroll.adapter.holder.TextDateViewHolder;
import com.nd.hy.android.enroll.adapter.holder.TextEMailViewHolder;
import com.nd.hy.android.enroll.adapter.holder.TextNumViewHolder;
import com.nd.hy.android.enroll.adapter.holder.TextViewHolder;
import com.nd.hy.android.enroll.adapter.holder.ViewHolder;
import com.nd.hy.android.enroll.adapter.holder.helper.FormCacheHelper;
import com.nd.hy.android.enroll.model.EnrollFormItem;
import com.nd.hy.android.enroll.model.SettingFile;
import com.nd.hy.android.enroll.utils.ContextUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单中介
 */
public class EnrollFromIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<ViewHolder> {
    /**
     * View type numbers run from 1 to 12 in order; 0 is left for unknown input types, which
     * getViewHolder turns into an empty row.
     */
    public static final int INPUT_TEXT = 1;
    public static final int INPUT_TEXT_AREA = INPUT_TEXT + 1;
    public static final int INPUT_TEXT_NUMBER = INPUT_TEXT_AREA + 1;
    public static final int INPUT_TEXT_DATE = INPUT_TEXT_NUMBER + 1;
    public static final int INPUT_TEXT_E_MAIL = INPUT_TEXT_DATE + 1;
    public static final int INPUT_TEXT_RADIO = INPUT_TEXT_E_MAIL + 1;
    public static final int INPUT_TEXT_CHECKBOX = INPUT_TEXT_RADIO + 1;
    public static final int INPUT_TEXT_SELECT = INPUT_TEXT_CHECKBOX + 1;
    public static final int INPUT_TEXT_PICTURE = INPUT_TEXT_SELECT + 1;
    public static final int INPUT_TEXT_ATTACHMENT = INPUT_TEXT_PICTURE + 1;
    public static final int INPUT_TEXT_LOCATION = INPUT_TEXT_ATTACHMENT + 1;
    public static final int INPUT_TEXT_MOBILE = INPUT_TEXT_LOCATION + 1;

    /**
     * Passed to picture rows, which need a fragment rather than only a context.
     */
    private Fragment mFragment;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<EnrollFormItem> mEnrollFormItems;
    private List<SettingFile> settingFiles;//已添加文件
    /**
     * Passed to mobile rows when they are created.
     */
    private String mUnitId;
    /**
     * The constructor does not set this, so it starts false. It affects both binding and the
     * mobile code check in getItemViewType.
     */
    private boolean isJustShow;


    public EnrollFromIntermediary(Fragment fragment, String unitId) {
        this.mFragment = fragment;
        this.mContext = fragment.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        mEnrollFormItems = new ArrayList<>();
        this.mUnitId = unitId;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        Activity activity = ContextUtil.getActivity(mContext);
        // Stays false when the context has no activity, which selects the older layouts.
        boolean isChangeFont = false;
        if (activity != null) {
            isChangeFont = FontSetUtil.isEnable(mContext.getTheme());
        }
        // Each case inflates the newer layout when the font setting is on and the layout with the
        // _old suffix otherwise.
        switch (viewType) {
            case INPUT_TEXT:
                viewHolder = isChangeFont ? new TextViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text, parent, false)) : new TextViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_old, parent, false));
                break;
            case INPUT_TEXT_AREA:
                viewHolder = isChangeFont ? new TextAreaViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_area, parent, false)) : new TextAreaViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_area_old, parent, false));
                break;
            case INPUT_TEXT_NUMBER:
                viewHolder = isChangeFont ? new TextNumViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_num, parent, false)) : new TextNumViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_num_old, parent, false));
                break;
            case INPUT_TEXT_DATE:
                // Date rows also receive the context.
                viewHolder = isChangeFont ? new TextDateViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_date, parent, false), mContext) : new TextDateViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_date_old, parent, false), mContext);
                break;
            case INPUT_TEXT_E_MAIL:
                viewHolder = isChangeFont ? new TextEMailViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_mail, parent, false)) : new TextEMailViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_mail_old, parent, false));
                break;
            case INPUT_TEXT_RADIO:
                viewHolder = isChangeFont ? new RadioViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_radio, parent, false)) : new RadioViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_radio_old, parent, false));
                break;
            case INPUT_TEXT_CHECKBOX:
                viewHolder = isChangeFont ? new CheckBoxViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_check_box, parent, false)) : new CheckBoxViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_check_box_old, parent, false));
                break;
            case INPUT_TEXT_SELECT:
                // Select shares the radio holder and layouts with radio, so both render alike;
                // only the view type number differs.
                viewHolder = isChangeFont ? new RadioViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_radio, parent, false)) : new RadioViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_radio_old, parent, false));
                break;
            case INPUT_TEXT_PICTURE:
                viewHolder = isChangeFont ? new PictureViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_picture, parent, false), mFragment) : new PictureViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_picture_old, parent, false), mFragment);
                break;
            case INPUT_TEXT_ATTACHMENT:
                viewHolder = isChangeFont ? new AttachmentViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_attachment, parent, false)) : new AttachmentViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_attachment_old, parent, false));
                break;
            case INPUT_TEXT_LOCATION:
                viewHolder = isChangeFont ? new LocationViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_location, parent, false)) : new LocationViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_location_old, parent, false));
                break;
            case INPUT_TEXT_MOBILE:
                // Mobile rows also receive the unit id.
                viewHolder = isChangeFont ? new MobileViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_by_code, parent, false), mUnitId) : new MobileViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_by_code_old, parent, false), mUnitId);
                break;
            default:
                // Type 0, returned for an unknown input type, lands here.
                viewHolder = new EmptyViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_empty, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {
        // isLast is true only for the final index. With 5 items, position 4 hides its divider and
        // positions 0 to 3 show theirs.
        holder.basePopulate(getItem(position), position, position == mEnrollFormItems.size() - 1, isJustShow);
    }


    @Override
    public int getItemViewType(int position) {
        EnrollFormItem item = getItem(position);
        // The input type string is matched exactly, so any other spelling or case gives type 0.
        switch (item.getInputType()) {
            case "text":
                return INPUT_TEXT;
            case "textarea":
                return INPUT_TEXT_AREA;
            case "number":
                return INPUT_TEXT_NUMBER;
            case "date":
                return INPUT_TEXT_DATE;
            case "e-mail":
                return INPUT_TEXT_E_MAIL;
            case "radio":
                return INPUT_TEXT_RADIO;
            case "checkbox":
                return INPUT_TEXT_CHECKBOX;
            case "select":
                return INPUT_TEXT_SELECT;
            case "picture":
                return INPUT_TEXT_PICTURE;
            case "attachment":
                return INPUT_TEXT_ATTACHMENT;
            case "location":
                return INPUT_TEXT_LOCATION;
            case "mobile":
                // A verification code is required only when editing and the item's extra map has
                // sms_valid set to true; the cast expects that entry to be a Boolean. The row type
                // is INPUT_TEXT_MOBILE either way, so the flag, set here as a side effect of the
                // type lookup, is what tells the two cases apart. It is never reset to false here.
                if (!isJustShow && item.getExtra() != null && item.getExtra().get("sms_valid") != null && (boolean) item.getExtra().get("sms_valid")) {
                    item.setNeedCode(true);
                    return INPUT_TEXT_MOBILE;
                }
                return INPUT_TEXT_MOBILE;
            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, though getItem still expects a list.
        return mEnrollFormItems == null ? 0 : mEnrollFormItems.size();
    }

    @Override
    public EnrollFormItem getItem(int position) {
        return mEnrollFormItems.get(position);
    }


    public boolean isJustShow() {
        return isJustShow;
    }

    /**
     * Takes effect on the next bind and view-type lookup; rows already on screen keep their state
     * until they are rebound.
     */
    public void setJustShow(boolean justShow) {
        isJustShow = justShow;
    }

    /**
     * Returns the live list, whose items the rows update as the user edits.
     */
    public List<EnrollFormItem> getItems() {
        return mEnrollFormItems;
    }

    /**
     * Only swaps the reference; nothing here refreshes the rows.
     */
    public void setItems(List<EnrollFormItem> items) {
        this.mEnrollFormItems = items;
    }

    public void setSettingFiles(List<SettingFile> settingFiles) {
        this.settingFiles = settingFiles;
    }

    /**
     * Hands the deleted image list to the picture row that asked for it, then clears the listener
     * so a later result does nothing until a row registers again.
     */
    public void onImageDeleted(List<String> deletedList) {
        if (FormCacheHelper.getOnImageDeletedListener() != null) {
            FormCacheHelper.getOnImageDeletedListener().onImageDeleted(deletedList);
            FormCacheHelper.setOnImageDeletedListener(null);
        }
    }

    /**
     * Same one-shot hand-off as onImageDeleted, for added images.
     */
    public void onImageAdd(List<String> addedList) {
        if (FormCacheHelper.getOnImageAddListener() != null) {
            FormCacheHelper.getOnImageAddListener().onImageAdd(addedList);
            FormCacheHelper.setOnImageAddListener(null);
        }
    }

}
