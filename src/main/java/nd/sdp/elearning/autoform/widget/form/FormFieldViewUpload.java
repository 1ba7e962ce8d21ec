/*
 * Shows a labelled attachment picker whose field value is the list of attached media. setField
 * loads any existing list into the Attachment view and registers listeners: picks report focus,
 * removals refresh field.value, and new picks go to upload. upload checks that every file is a
 * png, jpg or jpeg, sends each compressed image through CsService and zips the results in order.
 * It attaches the returned FileInfo to each media, then adds them and refreshes field.value. A
 * failed upload shows a toast and a retry dialog that calls upload again with the same lists.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.common.leaf.core.base.BaseRxActivity;
import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.model.FileInfo;
import nd.sdp.elearning.autoform.service.CsService;
import nd.sdp.elearning.autoform.uitl.CommonUtil;
import nd.sdp.elearning.autoform.uitl.ToastUtil;
import nd.sdp.elearning.autoform.widget.CommonDialog;
import nd.sdp.elearning.autoform.widget.RoundProgress;
import nd.sdp.elearning.autoform.widget.attachment.Attachment;
import nd.sdp.elearning.autoform.widget.attachment.Media;

import rx.Observable;
import rx.Subscriber;
import rx.functions.FuncN;

public class FormFieldViewUpload extends FormFieldView{

    public FormFieldViewUpload(Context context) {
        this(context, null);
    }

    public FormFieldViewUpload(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormFieldViewUpload(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.autoform_widget_form_item_upload, this, true);
        tvLabel = findViewById(R.id.tv_label);
        attachment = findViewById(R.id.attachment_view);
        tvTip = findViewById(R.id.tv_tip);
    }

    @Override
    public FormFieldView setField(final FormField formField) {
        this.field = formField;
        this.field.view = this;

        if (formField.bgColor != 0) {
            setBackgroundColor(formField.bgColor);
        }

        setLabel();

        if (formField.labelColor != 0) {
            tvLabel.setTextColor(formField.labelColor);
        }

        attachment.setValidators(formField.getValidator());

        // An existing List is converted by CsService.getMedias before display. Any other value is
        // replaced by an empty list, so field.value holds a list after setField.
        if(formField.value != null && formField.value instanceof List<?>){
            List attachments = (List)formField.value;
            attachment.addData(CsService.getMedias(attachments), null);
        }else{
            formField.value = new ArrayList<Media>();
        }

        attachment.setReadonly(formField.readonly);

        if(!formField.readonly) {
            if (!TextUtils.isEmpty(formField.hint)) {
                tvTip.setText(formField.hint);
            }
        }

        // The pick listener is registered only when the field has a focus listener, and each pick
        // forwards this field to it.
        if(formField.focusListener != null) {
            attachment.setOnPhotoPickerListener(new Attachment.OnPhotoPickerListener() {
                @Override
                public void onPick() {
                    formField.focusListener.onFocus(formField);
                }
            });
        }

        attachment.setOnUploadListener(new Attachment.OnUploadListener() {
            @Override
            public void onUpload(Context context, List<Media> medias, List<String> paths) {
                upload(context, medias, paths);
            }
        });

        attachment.setOnRemoveListener(new Attachment.OnRemoveListener() {
            @Override
            public void onChange() {
                // After a removal, field.value is rebuilt from the view's current data.
                formField.value = attachment.getData();
            }
        });

        refreshOriginValue();
        return this;
    }

    void upload(final Context context, final List<Media> medias, final List<String> paths){
        List<Observable<FileInfo>> fileInfos = new ArrayList<>();
        for(Media media : medias){
            // The extension is taken from the image source, while the upload sends the compressed
            // image.
            String ext = CommonUtil.getFileExt(media.getImageSource());
            // One file with another extension aborts the whole batch before anything is
            // subscribed. For example, [a.jpg, b.gif] shows the type tip and adds nothing.
            if(!"png".equalsIgnoreCase(ext) && !"jpg".equalsIgnoreCase(ext) && !"jpeg".equalsIgnoreCase(ext)){
                ToastUtil.showShort(R.string.autoform_upload_type_tip);
                return;
            }
            fileInfos.add(
                    CsService.uploadFile(
                            context,
                            media.getImageCompress()
                    )
            );
        }

        // zip emits once, after every upload has produced a result, and passes the results in the
        // order of fileInfos, which matches medias. So args[i] becomes the FileInfo for
        // medias.get(i).
        Observable<List<FileInfo>> o = Observable.zip(fileInfos, new FuncN<List<FileInfo>>() {
            @Override
            public List<FileInfo> call(Object... args) {
                List<FileInfo> services = new ArrayList<>(args.length);
                for(Object service : args){
                    services.add((FileInfo) service);
                }
                return services;
            }
        });

        // An empty media list gives zip no sources, so it is not subscribed, and the lists are
        // added directly.
        if(medias.size() != 0) {
            // The progress dialog is shown before subscribing and is dismissed in each callback.
            // The cast requires the view's context to be a BaseRxActivity, and the subscription
            // goes through its bind.
            final Dialog loading = RoundProgress.show(context);
            ((BaseRxActivity) getContext()).bind(o).subscribe(new Subscriber<List<FileInfo>>() {
                @Override
                public void onCompleted() {
                    loading.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    // On error the dialog closes, the message is shown as a toast, and a retry
                    // with the same media and paths is offered.
                    loading.dismiss();
                    ToastUtil.showShort(e.getMessage());
                    retryUpload(context, medias, paths);
                }

                @Override
                public void onNext(List<FileInfo> services) {
                    for (int i = 0; i < medias.size(); i++) {
                        // Results are paired by index, so the second FileInfo goes to the second
                        // media.
                        medias.get(i).setModel(services.get(i));
                    }
                    attachment.addData(medias, paths);
                    FormFieldViewUpload.this.field.value = attachment.getData();
                    loading.dismiss();
                }
            });
        }else{
            attachment.addData(medias, paths);
            field.value = attachment.getData();
        }

    }

    void retryUpload(final Context context, final List<Media> medias, final List<String> paths) {
        CommonDialog.get(context, getContext().getString(R.string.autoform_upload_fail),
                getContext().getString(R.string.autoform_upload_fail_tip), new CommonDialog.ButtonClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                // A retry reruns the whole batch, including the type check and every upload.
                upload(context, medias, paths);
                dialog.dismiss();
            }
        }).show();

    }

    public Attachment getAttachment(){
        return attachment;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Activity results are forwarded unchanged to the attachment view.
        attachment.onResult(requestCode, resultCode, data);
    }

}
