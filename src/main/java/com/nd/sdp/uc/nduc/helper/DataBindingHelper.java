/*
 * Static helpers that bind strings, URLs, ids and states to Android views. They cover visibility
 * flags, Glide and avatar image loading, text watchers, adapters, switch listeners, a decimal
 * input filter, an upload-state image and a row of app icons. Each method takes the target view as
 * its first argument and changes only that view. Loading methods fall back to a default drawable
 * when the input is empty, so the view still shows something.
 */
package com.nd.sdp.uc.nduc.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.urlfactory.AccountAvatarUrlFactory;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UserAvatarUrlFactory;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.OrgRecord;
import com.nd.sdp.uc.nduc.custom.MobileOrEmailAutoCompleteTextView;
import com.nd.sdp.uc.nduc.custom.OrgRecordAutoCompleteTextView;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.bean.AppInfo;

import java.util.List;

import rx.functions.Action1;

public class DataBindingHelper {

    private static final String TAG = DataBindingHelper.class.getSimpleName();

    public static boolean strToBoolean(String caption) {
        // Null and "" give false; any other text, even whitespace, gives true.
        return !TextUtils.isEmpty(caption);
    }

    public static int strToInt(String caption) {
        // Same emptiness test as strToBoolean, mapped to visibility: "" hides the view without
        // keeping its space.
        return TextUtils.isEmpty(caption) ? View.GONE : View.VISIBLE;
    }

    public static void loadImage(ImageView imageView, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            // An empty URL leaves whatever image the view already holds.
            return;
        }
        // Caching is turned off on disk and in memory, so each bind loads the image again.
        Glide.with(imageView.getContext()).load(imageUrl).placeholder(R.drawable.general_loading_nd_circle).error(R.drawable.general_top_icon_refresh)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
    }

    public static void loadAppInfoUrl(final ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            // 如果为空，则显示默认
            imageView.setImageResource(R.drawable.nduc_icon_app_logo);
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.nduc_icon_app_logo)
                .error(R.drawable.nduc_icon_app_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    public static void addTextWatcher(TextView textView, TextWatcherAdapter watcherAdapter) {
        textView.addTextChangedListener(watcherAdapter);
    }

    public static void addAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public static void addEmailSuffixList(MobileOrEmailAutoCompleteTextView textView, String suffixList) {
        textView.setEmailSuffixList(suffixList);
    }

    public static void addOrgRecord(OrgRecordAutoCompleteTextView textView, OrgRecord orgRecord) {
        if (orgRecord != null) {
            textView.addOrgRecord(orgRecord);
        }
    }

    public static void setOnOrgRecordSelectItemAction1(OrgRecordAutoCompleteTextView textView, Action1<OrgRecord> action1) {
        textView.setOnSelectItemAction1(action1);
    }

    public static void loadAvatar(ImageView imageView, long uid, String type) {
        UrlFactory urlFactory;
        // Only the exact string "person" picks the account avatar factory; any other value,
        // including null, uses the user avatar factory.
        if ("person".equals(type)) {
            urlFactory = new AccountAvatarUrlFactory();
        } else {
            urlFactory = new UserAvatarUrlFactory();
        }
        NDAvatarLoader.with(imageView.getContext()).placeHolder(imageView.getContext().getResources().
                        getDrawable(R.drawable.nduc_icon_avatar))
                .urlFactory(urlFactory)
                .forceSize(640)
                .uid(uid)
                .into(imageView);
    }

    public static void loadOrgAvatar(ImageView imageView, long uid) {
        // A non-positive uid shows the default avatar without calling the loader; otherwise
        // invalidateCache makes the loader fetch a fresh avatar.
        if (uid > 0) {
            UrlFactory urlFactory = new UserAvatarUrlFactory();
            NDAvatarLoader.with(imageView.getContext()).placeHolder(imageView.getContext().getResources().
                            getDrawable(R.drawable.nduc_icon_avatar))
                    .urlFactory(urlFactory)
                    .forceSize(640)
                    .invalidateCache()
                    .uid(uid)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.nduc_icon_avatar);
        }
    }

    public static void setAgreementText(TextView textView, CharSequence text) {
        textView.setText(text);
        // LinkMovementMethod is needed for clickable spans in the text to respond; the transparent
        // highlight stops a tinted box from showing on tap.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(AppContextUtils.getContext().getResources().getColor(
                android.R.color.transparent));
    }

    public static void setSwitchCheckedChangedListener(Switch mSwitch, final Action1<Boolean> action) {
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton btn, boolean v) {
                // Changes made in code through setChecked do not press the button, so only user
                // taps reach the action.
                if (!btn.isPressed()) {
                    // 如果未按下开关，则不响应事件
                    return;
                }
                action.call(v);
            }
        });
    }

    /**
     * Despite its name, this installs a decimal-places input filter. A scale of 0 or less leaves
     * the filters unchanged, and setFilters replaces any filters already on the field.
     */
    public static void setSwitchCheckedChangedListener(EditText editText, final int scale) {
        if (scale <= 0) {
            return;
        }
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Log.i("", "source=" + source + ",start=" + start + ",end=" + end + ",dest=" + dest.toString() +
                        ",dstart=" + dstart + ",dend=" + dend);
                // 限制首位为0
                if (dest.length() == 0 && source.equals(".")) {
                    return "0.";
                }
                // 限制小数点后的位数
                String dValue = dest.toString();
                // Example with scale 2: dest "3.14" splits into "3" and "14", the second part has
                // length 2, so the new input is replaced by "" and dropped. Dest "3.1" passes and
                // null keeps the source as typed.
                String[] splitArray = dValue.split("\\.");
                if (splitArray.length > 1 && splitArray[1].length() == scale) {
                    return "";
                }
                return null;
            }
        }
        });
    }

    public static void setUploadImage(ImageView imageView, String uploadImagePath, int uploadState) {
        // State codes: 0 means add, 1 uploading, 3 failed, 2 done. Icon states keep a small
        // padding, and any other value leaves the view unchanged.
        if (uploadState == 0) {
            // 初始添加
            int padding = (int)ResourceUtil.getDimen(R.dimen.nd_uc_margin_small);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setImageResource(R.drawable.general_top_icon_add);
        } else if (uploadState == 1) {
            // 上传中
            int padding = (int)ResourceUtil.getDimen(R.dimen.nd_uc_margin_small);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setImageResource(R.drawable.skin_nduc_loading_icon);
        } else if (uploadState == 3) {
            // 上传失败
            int padding = (int)ResourceUtil.getDimen(R.dimen.nd_uc_margin_small);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setImageResource(R.drawable.skin_nduc_warning_icon);
        } else if (uploadState == 2) {
            // 上传成功
            if (TextUtils.isEmpty(uploadImagePath)) {
                // With no path, a warning is logged and the view keeps its previous icon and
                // padding.
                Logger.w(TAG,"\u56fe\u7247\u8def\u5f84\u4e3a\u7a7a\uff0c\u5f02\u5e38");
                return;
            }
            // decodeFile returns null for an unreadable file, which leaves the view without an
            // image.
            Bitmap bitmap = BitmapFactory.decodeFile(uploadImagePath);
            imageView.setPadding(0, 0, 0, 0);
            imageView.setImageBitmap(bitmap);
        }
    }

    public static void showAppInfoList(LinearLayout llApp, List<AppInfo> appInfoList) {
        // An empty list returns before removeAllViews, so icons from an earlier bind stay visible.
        if (CollectionUtils.isEmpty(appInfoList)) {
            return;
        }
        llApp.removeAllViews();
        // Always builds six equal-weight slots. Example: 3 apps fill slots 0 to 2 and leave 3 to 5
        // invisible. With 6 or more apps, slots 0 to 4 show icons and slot 5 shows the more icon.
        for (int i = 0; i < 6; i++) {
            ImageView newImage = new ImageView(llApp.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResourceUtil.dp2Dip(30),
                    ResourceUtil.dp2Dip(30));
            layoutParams.weight = 1;
            newImage.setLayoutParams(layoutParams);
            if (i == 5 && appInfoList.size() >= 6) {
                newImage.setImageResource(R.drawable.nduc_icon_more_3);
            } else if (i < appInfoList.size()) {
                loadAppInfoUrl(newImage, appInfoList.get(i).getAppIcon());
            } else {
                // INVISIBLE rather than GONE keeps the empty slots' space, so the icons stay at
                // the same positions for any list length.
                newImage.setVisibility(View.INVISIBLE);
            }
            llApp.addView(newImage);
        }
    }
}
