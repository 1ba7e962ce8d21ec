/*
 * Shows a form field that collects two photos, a front and a back, and uploads each one. Each
 * photo is picked on the device, checked for size and type, scaled, uploaded through CsService and
 * displayed with Glide. setField binds a FormField and takes a two-item FileInfo list as the
 * existing value. pickPhoto starts the picker with a slot's request code, and onResult handles the
 * returned path for that slot. The first and second fields hold the uploaded FileInfo of each
 * slot, and every change rebuilds field.value as a new list [first, second], with null for an
 * empty slot.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.common.photopicker.utils.ScaleException;
import com.nd.android.sdp.common.photopicker.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.common.leaf.core.base.BaseRxActivity;
import nd.sdp.common.leaf.core.util.ContextUtil;
import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.model.FileInfo;
import nd.sdp.elearning.autoform.service.CsService;
import nd.sdp.elearning.autoform.uitl.CommonUtil;
import nd.sdp.elearning.autoform.uitl.ToastUtil;
import nd.sdp.elearning.autoform.widget.CommonDialog;
import nd.sdp.elearning.autoform.widget.ImageUtil;
import nd.sdp.elearning.autoform.widget.RoundProgress;

import rx.Subscriber;

/**
 * This view is its own click listener, and onClick tells the upload, preview and delete views
 * apart by view id.
 */
public class FormFieldViewIdcard extends FormFieldView implements View.OnClickListener {


    TextView tvUploadFirst, tvLabelSecond, tvUploadSecond;
    /**
     * Uploaded file records for the front and back slots, where null means the slot is empty; they
     * are always written into field.value in this order.
     */
    FileInfo first, second;

    ImageView ivUploadFirst, ivDeleteFirst;
    ImageView ivUploadSecond, ivDeleteSecond;
    ImageView ivExampleFirst, ivExampleSecond;
    /**
     * Wrapped URLs of the images on screen, used for the full-size preview; a slot that is cleared
     * gets an empty string.
     */
    String mFirstPath, mSecondPath;

    /**
     * These are the request codes passed to the picker, and onResult returns at once for any other
     * request code.
     */
    private static final int PICK_FIRST_PHOTO = 233;
    private static final int PICK_SECOND_PHOTO = 234;

    public FormFieldViewIdcard(Context context) {
        this(context, null);

    }

    public FormFieldViewIdcard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public FormFieldViewIdcard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is attached to this view, so the lookups below search its children; the
        // inherited tvLabel is bound to the first slot's label.
        LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_form_item_idcard, this, true);
        vLine = findViewById(R.id.view_line);
        tvLabel = findViewById(R.id.tv_label_first);
        tvUploadFirst = findViewById(R.id.tv_upload_first);
        tvLabelSecond = findViewById(R.id.tv_label_second);
        tvUploadSecond = findViewById(R.id.tv_upload_second);

        ivUploadFirst = findViewById(R.id.iv_first_img);
        ivDeleteFirst = findViewById(R.id.iv_first_delete);
        ivUploadSecond = findViewById(R.id.iv_second_img);
        ivDeleteSecond = findViewById(R.id.iv_second_delete);

        ivExampleSecond = findViewById(R.id.iv_example_second);
        ivExampleFirst = findViewById(R.id.iv_example_first);
    }

    @Override
    public FormFieldView setField(FormField field) {
        this.field = field;
        this.field.view = this;
        setLabel();

        if (field.bgColor != Color.TRANSPARENT) {
            setBackgroundColor(field.bgColor);
        }

        // 已有正反两张图片时，初始化显示
        if (field.value != null && field.value instanceof List && ((List) field.value).size() == 2) {
            List<FileInfo> values = (List<FileInfo>) field.value;

            // Both slots switch to image mode even when one list item is null; that slot then gets
            // an empty path string.
            showFirstPhoto(true);
            showSecondPhoto(true);
            this.first = values.get(0);
            this.second = values.get(1);

            mFirstPath = (first == null ? "" : CommonUtil.wrapUrl(first.getPath()));
            Glide.with(getContext()).load(mFirstPath).into(ivUploadFirst);

            mSecondPath = (second == null ? "" : CommonUtil.wrapUrl(second.getPath()));
            Glide.with(getContext()).load(mSecondPath).into(ivUploadSecond);
        } else {
            showFirstPhoto(false);
            showSecondPhoto(false);
            this.field.value = null;
        }

        vLine.setVisibility(field.drawLine ? View.VISIBLE : View.GONE);
        // Preview taps stay active for read-only fields; only the upload and delete taps depend on
        // the readonly flag.
        ivUploadFirst.setOnClickListener(this);
        ivUploadSecond.setOnClickListener(this);
        if (!this.field.readonly) {
            tvUploadSecond.setOnClickListener(this);
            tvUploadFirst.setOnClickListener(this);
            ivDeleteFirst.setOnClickListener(this);
            ivDeleteSecond.setOnClickListener(this);
        } else {

            // Read-only fields hide the delete icons, and their upload prompts get no listener.
            // This runs after showFirstPhoto and showSecondPhoto above, so the icons stay hidden.
            ivDeleteFirst.setVisibility(GONE);
            ivDeleteSecond.setVisibility(GONE);
        }
        //url
        String front = null;
        String back = null;

        // Example image URLs come from field.values, with index 0 for the front and index 1 for
        // the back, and are used only when texts and values have equal length. With three texts
        // and values {a, b, c}, front is a and back is b; with lengths that differ, both stay
        // null.
        if (field.texts != null && field.values != null && field.texts.length == field.values.length) {
            for (int i = 0; i < field.texts.length; i++) {
                if (i == 0) {
                    front = field.values[i];
                }
                if (i == 1) {
                    back = field.values[i];
                }
            }
        }
        // When the URL is null or fails to load, Glide shows the bundled front or back drawable as
        // the error image.
        Glide.with(getContext()).load(front).placeholder(R.drawable.autoform_ic_front).error(R.drawable.autoform_ic_front).into(ivExampleFirst);
        Glide.with(getContext()).load(back).placeholder(R.drawable.autoform_ic_back).error(R.drawable.autoform_ic_back).into(ivExampleSecond);
        // Called only after field.value has been settled by the branches above.
        refreshOriginValue();

        return this;
    }

    @Override
    public void onClick(View v) {
        // The upload prompts open the picker with their slot's request code, the images open a
        // full-size preview of the stored URL, and the delete icons ask for confirmation before
        // clearing.
        int id = v.getId();
        if (id == R.id.tv_upload_first)
            pickPhoto(PICK_FIRST_PHOTO);
        if (id == R.id.tv_upload_second)
            pickPhoto(PICK_SECOND_PHOTO);
        if (id == R.id.iv_first_img) {
            ImageUtil.showImage(getContext(), mFirstPath);
        }
        if (id == R.id.iv_first_delete)
            CommonDialog.get(getContext(), null, getContext().getString(R.string.autoform_delete_photo), new CommonDialog.ButtonClickListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    // On confirm, the front slot returns to its upload prompt and its path is
                    // cleared. field.value becomes a new list [null, second], so the list keeps
                    // two slots instead of shrinking.
                    showFirstPhoto(false);
                    mFirstPath = "";
                    Glide.with(getContext()).load(mFirstPath).into(ivUploadFirst);

                    List<FileInfo> values = new ArrayList<>();
                    first = null;
                    values.add(first);
                    values.add(second);

                    field.value = values;

                    dialog.dismiss();
                }
            }).show();
        if (id == R.id.iv_second_img) {
            ImageUtil.showImage(getContext(), mSecondPath);
        }
        if (id == R.id.iv_second_delete)
            CommonDialog.get(getContext(), null, getContext().getString(R.string.autoform_delete_photo), new CommonDialog.ButtonClickListener() {
                @Override
                public void onConfirm(Dialog dialog) {
                    // Mirrors the front delete and leaves field.value as a new list [first, null].
                    showSecondPhoto(false);
                    mSecondPath = "";
                    Glide.with(getContext()).load(mSecondPath).into(ivUploadSecond);

                    List<FileInfo> values = new ArrayList<>();
                    second = null;
                    values.add(first);
                    values.add(second);

                    field.value = values;
                    dialog.dismiss();
                }
            }).show();
    }

    private int mCurrentRequestCode;

    private void pickPhoto(int requestCode) {
        // The field's focus listener, if set, is told before the picker opens.
        if (this.field != null && this.field.focusListener != null) {
            this.field.focusListener.onFocus(this.field);
        }

        this.mCurrentRequestCode = requestCode;
        // Starts the picker from the hosting activity with the given request code, which onResult
        // later uses to choose the slot.
        CommonUtil.doPickWork(ContextUtil.getActivity(getContext()), 1, null, requestCode);
    }

    @Override
    public void onResult(final int requestCode, int resultCode, Intent intent) {
        // Only the two picker request codes are handled here, so results meant for other requests
        // pass through untouched.
        switch (requestCode) {
            case PICK_FIRST_PHOTO:
            case PICK_SECOND_PHOTO:
                break;
            default:
                return;
        }
        if (intent == null)
            return;
        // The picker result is read from the SELECTED_PHOTOS_V2 extra; a missing result or an
        // empty path list ends quietly, with no toast.
        final PhotoPickerResult result = intent.getParcelableExtra("SELECTED_PHOTOS_V2");
        if (result == null || result.getPathList() == null || result.getPathList().isEmpty()) {
            return;
        }
        // Only the first picked path is used.
        String filePath = result.getPathList().get(0);
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {

                // Size limits are in kilobytes and both ends are inclusive, and the check uses the
                // original file before scaling. With min 10 and max 2048, a 10240-byte file
                // passes, while a 2097153-byte file (2048*1024+1) is rejected with the validator's
                // message.
                if (field.validator != null && field.validator.getSizeCheck() != null) {
                    long lenFile = file.length();
                    long min = field.validator.getSizeCheck().getMin();
                    long max = field.validator.getSizeCheck().getMax();
                    if (lenFile < min * 1024 || lenFile > max * 1024) {
                        ToastUtil.showShort(field.validator.getSizeCheck().getMessage());
                        return;
                    }
                }
                // The type is judged only by the file extension, ignoring case: png, jpg and jpeg
                // are accepted, so photo.JPG passes and photo.gif is rejected.
                String type = CommonUtil.getFileExt(filePath);
                if (!"png".equalsIgnoreCase(type) && !"jpg".equalsIgnoreCase(type) && !"jpeg".equalsIgnoreCase(type)) {
                    ToastUtil.showShort(R.string.autoform_upload_type_tip);
                    return;
                }

                // Scaling writes a copy to a new path, and the upload uses that copy; if scaling
                // throws ScaleException, the original path is uploaded instead.
                try {
                    String dest = CommonUtil.genFilePath();
                    Utils.scaleImage(getContext(), filePath, dest);
                    filePath = dest;
                } catch (ScaleException e) {
                    Log.e("Attachment", "Compress Failure", e);
                }

                // A progress dialog covers the upload and is dismissed on completion or error. The
                // context is then cast to BaseRxActivity to bind the upload, so the view's context
                // must be such an activity or the cast throws ClassCastException.
                final Dialog loading = RoundProgress.show(getContext());

                ((BaseRxActivity) getContext()).bind(CsService.uploadFile(getContext(), filePath))
                        .subscribe(new Subscriber<FileInfo>() {
                            @Override
                            public void onCompleted() {
                                loading.dismiss();
                            }

                            @Override
                            public void onError(Throwable ex) {
                                loading.dismiss();
                                // On failure, the slot for this request code goes back to its
                                // upload prompt, while first, second and field.value keep what
                                // they held.
                                if (requestCode == PICK_FIRST_PHOTO) {
                                    showFirstPhoto(false);
                                } else {
                                    showSecondPhoto(false);
                                }

                                ToastUtil.showShort(R.string.autoform_upload_fail);
                            }

                            @Override
                            public void onNext(FileInfo info) {
                                // A non-null FileInfo fills the slot that matches the request
                                // code. A null one clears that slot's FileInfo without changing
                                // what is shown.
                                if (info != null) {
                                    if (requestCode == PICK_FIRST_PHOTO) {
                                        showFirstPhoto(true);
                                        first = info;
                                        mFirstPath = CommonUtil.wrapUrl(first.getPath());
                                        Glide.with(getContext()).load(mFirstPath).into(ivUploadFirst);
                                    } else {
                                        showSecondPhoto(true);
                                        mSecondPath = CommonUtil.wrapUrl(info.getPath());
                                        second = info;
                                        Glide.with(getContext()).load(mSecondPath).into(ivUploadSecond);
                                    }
                                } else {
                                    if (requestCode == PICK_FIRST_PHOTO)
                                        first = null;
                                    else
                                        second = null;
                                }
                                // field.value is always rebuilt as a new two-item list, so a later
                                // setField finds the two-slot shape it accepts.
                                List<FileInfo> values = new ArrayList<>();
                                values.add(first);
                                values.add(second);
                                field.value = values;
                            }
                        });
                return;
            }
        }
        // Reached only when the path is empty or the file does not exist; every other path above
        // returns earlier.
        ToastUtil.showShort(R.string.autoform_invalid_file);
    }

    /**
     * isShow true hides the upload prompt and shows the image with its delete icon, and false does
     * the reverse.
     */
    private void showFirstPhoto(boolean isShow) {
        tvUploadFirst.setVisibility(isShow ? GONE : VISIBLE);
        ivUploadFirst.setVisibility(isShow ? VISIBLE : GONE);
        ivDeleteFirst.setVisibility(isShow ? VISIBLE : GONE);
    }

    private void showSecondPhoto(boolean isShow) {
        tvUploadSecond.setVisibility(isShow ? GONE : VISIBLE);
        ivUploadSecond.setVisibility(isShow ? VISIBLE : GONE);
        ivDeleteSecond.setVisibility(isShow ? VISIBLE : GONE);
    }
}
