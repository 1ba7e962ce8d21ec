/*
 * Shows an enrollment form for a learning unit, either read-only or editable with a submit button,
 * and runs the whole submit flow. afterCreate reads the intent extras, builds the list adapter
 * around EnrollFromIntermediary and requests the form definition; refreshEnrollForm then copies
 * the user's saved answers into the items by code. On submit, submitEnroll checks the items,
 * verifies a phone code if needed and makes sure mUserEnroll exists. It then uploads local
 * pictures one at a time, swapping their paths for "CS:" ids, posts the settings and opens the
 * result screen. mUserEnroll, the intermediary's items and the loading dialog field are shared by
 * all these steps.
 */
package com.nd.hy.android.enroll.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.enroll.adapter.holder.helper.FormCacheHelper;
import com.nd.hy.android.enroll.adapter.intermediary.EnrollFromIntermediary;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.depend.EnrollServiceManager;
import com.nd.hy.android.enroll.dialogfragment.EnrollLoadingDialogFragment;
import com.nd.hy.android.enroll.model.CsUploadInfoVo;
import com.nd.hy.android.enroll.model.EnrollForm;
import com.nd.hy.android.enroll.model.EnrollFormItem;
import com.nd.hy.android.enroll.model.PhoneCode;
import com.nd.hy.android.enroll.model.SettingFile;
import com.nd.hy.android.enroll.model.TokenEntity;
import com.nd.hy.android.enroll.model.TokenParam;
import com.nd.hy.android.enroll.model.UserEnroll;
import com.nd.hy.android.enroll.model.UserEnrollForm;
import com.nd.hy.android.enroll.model.UserEnrollFormDetail;
import com.nd.hy.android.enroll.model.UserEnrollFormParam;
import com.nd.hy.android.enroll.store.ActionEnrollStore;
import com.nd.hy.android.enroll.store.EnrollCsTokenStore;
import com.nd.hy.android.enroll.store.EnrollCsUploadInfoStore;
import com.nd.hy.android.enroll.store.EnrollFormsDetailStore;
import com.nd.hy.android.enroll.store.EnrollFormsStore;
import com.nd.hy.android.enroll.store.EnrollLatestEnrollmentsStore;
import com.nd.hy.android.enroll.store.UpdateEnrollFormsStore;
import com.nd.hy.android.enroll.utils.CompressImageUtil;
import com.nd.hy.android.enroll.utils.EnrollDialogUtil;
import com.nd.hy.android.enroll.utils.EnrollMatcherUtil;
import com.nd.hy.android.enroll.utils.EnrollUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.utils.StartActivityUtil;
import com.nd.hy.android.enroll.utils.ToastUtil;
import com.nd.hy.android.enroll.utils.TriggerEventUtil;
import com.nd.hy.android.enroll.view.EnrollHeaderView;
import com.nd.hy.android.image.viewer.ImageConfig;
import com.nd.hy.android.image.viewer.ImageViewerActivity;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 报名表单详情
 */
public class EnrollFormsFragment extends BaseEnrollFragment {

    private EnrollHeaderView mEhvHead;
    private RecyclerView mRvFormList;
    private Button mEnroll;
    private RelativeLayout mRlContainer;

    /**
     * Wraps the container so it can show loading, empty, error or content states; its retry
     * reloads the form.
     */
    private StateViewManager mCommonState;
    /**
     * Read from the "unit_id" extra and passed to every per-unit store request.
     */
    private String mLearningUnitId;
    /**
     * Holds the form items the adapter displays; submitEnroll reads the edited values back from
     * it.
     */
    private EnrollFromIntermediary mEnrollFromIntermediary;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;
    /**
     * Existing enrollment from the "key_user_enroll" extra; while null, submitting first fetches
     * one from ActionEnrollStore before posting.
     */
    private UserEnroll mUserEnroll;
    /**
     * Read-only mode: hides the submit button, changes the title and makes the form request also
     * load the enrollment detail.
     */
    private boolean isJustShow;
    /**
     * Doubles as the shown flag: non-null means a dialog is up, so showLoadingDialog won't stack a
     * second one.
     */
    private EnrollLoadingDialogFragment mEnrollLoadingDialogFragment;

    /**
     * Request code that onActivityResult matches to route photo picker results into compression.
     */
    public static final int RESULT_CODE_PICKER_PHOTO = 105;
    /**
     * 100 * 1024 = 102400, the size limit handed to CompressImage on devices below API 29.
     */
    private static final int MAXSIZE = 100 * 1024;

    /**
     * Picks the layout from the theme: the newer layout only when an activity exists and
     * FontSetUtil enables it for its theme, otherwise the old one.
     */
    @Override
    protected int getLayoutId() {
        if(getActivity()!=null){
            Resources.Theme theme = getActivity().getTheme();
            if (FontSetUtil.isEnable(theme)) {
                return R.layout.e_enroll_fragment_enroll_forms;
            }
        }
        return R.layout.e_enroll_fragment_enroll_forms_old;
    }
    /**
     * Read from the "type" extra and forwarded unchanged to the enroll result screen.
     */
    private int type;
    /**
     * Order matters: initData must fill mLearningUnitId and isJustShow before initView builds the
     * intermediary with them, and setView runs last because it starts the request that fills the
     * views.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initData();
        initView();
        initListener();
        setView();
    }

    /**
     * Handles two results: picked photos, which are compressed and added, and image viewer
     * results, whose deleted images are removed from the form.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_CODE_PICKER_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // The dialog stays up during compression and is closed in
                // CompressUrlPhotoAsyncTask.onSuccess.
                showLoadingDialog();
                new CompressUrlPhotoAsyncTask(data).execute();
            }
        }else if (requestCode == 8192 && resultCode == Activity.RESULT_OK && data != null) {
            ImageConfig imageConfig = ImageViewerActivity.getImageData(data);
            if (imageConfig != null) {
                List<ImageConfig.Image> imgs = imageConfig.getImages();
                List<String> deletedPath = new ArrayList<>();
                for (ImageConfig.Image img : imgs) {
                    if (img.getImageState() == ImageConfig.ImageState.DELETED) {
                        deletedPath.add(img.getUrl());
                    }
                }
                if (mEnrollFromIntermediary != null) {
                    mEnrollFromIntermediary.onImageDeleted(deletedPath);
                }
            }
        }
    }

    /**
     * Runs off the main thread to turn a picker result into compressed image file paths, then
     * hands them to the intermediary on success.
     */
    private class CompressUrlPhotoAsyncTask extends SafeAsyncTask<List<String>> {

        private Intent intent;

        public CompressUrlPhotoAsyncTask(Intent intent) {
            this.intent = intent;
        }

        /**
         * Returns null when there is no intent or no picker result, otherwise a list of the
         * compressed paths that were produced.
         */
        @Override
        public List<String> call() throws Exception {
            if (intent != null) {
                PhotoIncludeVideoResult result = PhotoPickerManger.getPickerResultFromActivityResult(intent);
                List<IPickerData> selectedList = null;
                if (result != null) {
                    // Keeps only IMAGE entries, so any videos picked alongside are ignored.
                    selectedList = PhotoPickerManger.selectPickerDataList(result.getPickerDataList(), MediaType.IMAGE);
                }
                if (selectedList != null) {
                    List<String> fileList = new ArrayList<>();
                    for (IPickerData pickerData : selectedList) {
                        // Items are skipped while the fragment has no context or when they cannot
                        // be compressed, so the returned list can be shorter than the selection.
                        Context context = getContext();
                        if (context != null) {
                            String path =  pickerData.getPath();
                            //android api 兼容 android q以下版本
                            String newPath;
                            // On API 29 and later the image is read through its content Uri; older
                            // versions compress from the file path with the MAXSIZE limit.
                            if (Build.VERSION.SDK_INT >= 29){
                                newPath = CompressImageUtil.compressImageWithAndroidQ(context,pickerData.getUri());
                            }else {
                                newPath = CompressImageUtil.CompressImage(getContext(), path, MAXSIZE);
                            }
                            if (newPath != null) {
                                fileList.add(newPath);
                            }

                        }
                    }
                    return fileList;
                }
            }
            return null;
        }

        /**
         * The dialog is closed before anything else, so it also goes away when there is nothing to
         * add.
         */
        @Override
        protected void onSuccess(List<String> path) throws Exception {
            hideLoadingDialog();
            if (path != null&&mEnrollFromIntermediary!=null) {
                mEnrollFromIntermediary.onImageAdd(path);
            }
        }
    }

    /**
     * 表单修改
     * @param event
     */
    @ReceiveEvents(name = "event_form_item_change")
    public void formItemChange(EnrollFormItem event){

        // Clears the sticky event so it isn't delivered again, then copies the new value into the
        // first item whose code matches and refreshes only that row; if no code matches, nothing
        // changes.
        EventBus.clearStickyEvents("event_form_item_change");
        List<EnrollFormItem> mDates = mEnrollFromIntermediary.getItems();
        for( int i = 0; i < mDates.size(); i++) {
            EnrollFormItem en = mDates.get(i);
            if ( en.getCode().equals(event.getCode())) {
                en.setValue(event.getValue());
                mRecyclerViewHeaderFooterAdapter.notifyItemChanged(i);
                break;
            }
        }

    }


    /**
     * Clears the static form cache before the view goes away, so cached form input doesn't outlive
     * this screen.
     */
    @Override
    public void onDestroyView() {
        FormCacheHelper.clear();
        super.onDestroyView();
    }

    /**
     * The "is_just_show" and "type" extras must be present, because unboxing a missing value to
     * boolean or int throws NullPointerException.
     */
    private void initData() {
        Intent intent = getActivity().getIntent();
        Bundle extras = intent.getExtras();
        mLearningUnitId = (String) extras.get("unit_id");
        mUserEnroll = (UserEnroll) intent.getSerializableExtra("key_user_enroll");
        isJustShow = (boolean) extras.get("is_just_show");
        type = (int) extras.get("type");
    }

    /**
     * Loading is shown until the form arrives; retry shows loading again and repeats
     * requestEnrollForms.
     */
    private void initView() {
        Context context = getContext();
        mEhvHead = findViewCall(R.id.e_enroll_head);
        mRvFormList = findViewCall(R.id.e_enroll_form_list);
        mEnroll = findViewCall(R.id.e_enroll_enroll);
        mRlContainer = findViewCall(R.id.rl_container);
        mCommonState = StateViewManager.with(mRlContainer)
                .retry(new RetryListener() { // 点击回调
                    @Override
                    public void onRetry() {
                        mCommonState.showLoading();
                        requestEnrollForms();
                    }
                })
                .build();
        mCommonState.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The intermediary gets this fragment and the unit id and is told about read-only mode
        // before the adapter wraps it.
        mEnrollFromIntermediary = new EnrollFromIntermediary(this, mLearningUnitId);
        mEnrollFromIntermediary.setJustShow(isJustShow);
        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mEnrollFromIntermediary);
        mRvFormList.setLayoutManager(layoutManager);
        mRvFormList.setAdapter(mRecyclerViewHeaderFooterAdapter);
    }

    /**
     * The back button finishes the host activity; the enroll button starts submitEnroll.
     */
    private void initListener() {
        mEhvHead.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        mEnroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitEnroll();
            }
        });
    }

    /**
     * Read-only mode hides the button and uses the info title, edit mode shows it with the form
     * title; both then load the form.
     */
    private void setView() {
        if (isJustShow) {
            mEnroll.setVisibility(View.GONE);
            mEhvHead.setTitle(R.string.e_enroll_enroll_forms_info_title);
        } else {
            mEnroll.setVisibility(View.VISIBLE);
            mEhvHead.setTitle(R.string.e_enroll_enroll_forms_title);
        }
        requestEnrollForms();

    }

    /**
     * Copies the saved user values into the form items by code, or shows the empty state when the
     * form is null. For picture items with settingFiles, each saved entry is resolved to a url and
     * appended to the item's current list.
     */
    private void refreshEnrollForm(final EnrollForm enrollForm, List<SettingFile> settingFiles) {
        if (enrollForm != null) {
            mRvFormList.setVisibility(View.VISIBLE);
            mCommonState.showContent();
            List<EnrollFormItem> items = enrollForm.getSettings();
            if (mUserEnroll != null) {
                UserEnrollForm userEnrollForm = mUserEnroll.getUserEnrollForm();
                if (userEnrollForm != null) {
                    Map<String, Object> userEnrollFormSettings = userEnrollForm.getSettings();
                    if (userEnrollFormSettings != null && items != null) {
                        for (EnrollFormItem item : items) {
                            Object value = userEnrollFormSettings.get(item.getCode());
                            // settingFiles is non-null only when the detail request succeeded;
                            // otherwise picture values are copied raw like any other item.
                            if (settingFiles != null && item.getInputType().equals("picture")) {
                                if (value == null) {
                                    value = new ArrayList<>();
                                }
                                List<String> urls = (List<String>) value;
                                List<String> newValue = (List<String>) item.getValue();
                                if (newValue == null) {
                                    newValue = new ArrayList<>();
                                }
                                for (String url : urls) {
                                    // Keeps the text after the first ':'; for example "CS:abc"
                                    // becomes "abc" before lookup, and a string with no ':' is
                                    // kept whole (indexOf -1 + 1 = 0).
                                    url = url.substring(url.indexOf(":") + 1);
                                    url = EnrollUtil.getUrl(url, settingFiles);
                                    // Entries EnrollUtil.getUrl cannot resolve are dropped.
                                    if (url != null) {
                                        newValue.add(url);
                                    }
                                }
                                value = newValue;
                            }
                            // When the saved settings lack this code, value is null and the item's
                            // value is overwritten with null.
                            item.setValue(value);
                        }
                    }
                }
            }
            mEnrollFromIntermediary.setItems(items);
            mEnrollFromIntermediary.setSettingFiles(settingFiles);
            mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
        } else {
            mCommonState.showEmpty();
        }
    }

    /**
     * Without setting files, picture values stay as the saved strings.
     */
    private void refreshEnrollForm(final EnrollForm enrollForm) {
        refreshEnrollForm(enrollForm, null);
    }

    /**
     * Walks every item to build the request: values go into param by code, picture lists also go
     * into imageInfosMap for upload. A bad e-mail or an empty required item stops with a toast.
     * Then it verifies a phone code, or updates directly when an enrollment exists, or fetches one
     * first.
     */
    private void submitEnroll() {
        final Map<String, List<String>> imageInfosMap = new HashMap<>();
        final UserEnrollFormParam userEnrollFormParam = new UserEnrollFormParam();
        final Map<String, Object> param = new HashMap<>();
        // Becomes false when any filled item needs a verification code, which routes submission
        // through checkCodeAndUpdateEnrollForms.
        boolean isFinish = true;
        PhoneCode phoneCode = null;
        for (EnrollFormItem item : mEnrollFromIntermediary.getItems()) {
            Object value = item.getValue();
            if (value != null) {
                String code = item.getCode();
                String inputType = item.getInputType();
                if (inputType.equals("e-mail")) {
                    boolean isEmail = EnrollMatcherUtil.matcherEmail((String) value);
                    if (!isEmail) {
                        ToastUtil.showSignToast(R.string.e_enroll_email_matcher_error);
                        // The dialog isn't shown yet on this path; hideLoadingDialog does nothing
                        // while its field is null.
                        hideLoadingDialog();
                        return;
                    }
                } else if (inputType.equals("picture")) {
                    // Picture lists are also put into param below; updateImage later replaces that
                    // entry with the uploaded ids.
                    imageInfosMap.put(code, (List<String>) value);
                }
                if (item.isNeedCode()) {
                    // If several filled items need a code, only the last one's value and code are
                    // kept.
                    phoneCode = new PhoneCode((String) value, item.getPhoneCode());
                    isFinish = false;
                }
                param.put(code, value);
            } else {
                // Attachment items never block submission, even when required and empty.
                if (!item.getInputType().equals("attachment") && item.isRequired()) {
                    String name = item.getName();
                    ToastUtil.showSignToast(getContext().getString(R.string.e_enroll_not_filled_tip, name));
                    hideLoadingDialog();
                    return;
                }
            }
        }
        userEnrollFormParam.setSettings(param);
        showLoadingDialog();
        if (!isFinish) {
            checkCodeAndUpdateEnrollForms(phoneCode, imageInfosMap, param, userEnrollFormParam);
        } else {
            if (mUserEnroll != null) {
                updateEnrollForms(imageInfosMap, param, userEnrollFormParam);
            } else {
                // No enrollment yet: fetch one for the unit, keep it in mUserEnroll, then continue
                // the update with it.
                ActionEnrollStore.get(mLearningUnitId)
                        .network()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<UserEnroll>() {
                            @Override
                            public void call(UserEnroll userEnroll) {
                                mUserEnroll = userEnroll;
                                updateEnrollForms(imageInfosMap, param, userEnrollFormParam);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtil.showSignToast(throwable.getMessage());
                                hideLoadingDialog();
                            }
                        });
            }
        }
    }

    /**
     * Stops with a toast when the code is missing or empty. Otherwise verifyCode treats a
     * non-empty response as a JSON error whose "message" is shown, and an empty response as
     * success, which continues like submitEnroll.
     */
    private void checkCodeAndUpdateEnrollForms(PhoneCode phoneCode, final Map<String, List<String>> imageInfosMap, final Map<String, Object> param, final UserEnrollFormParam userEnrollFormParam) {
        if (phoneCode == null || TextUtils.isEmpty(phoneCode.getCode())) {
            ToastUtil.showSignToast(R.string.e_enroll_not_filled_phonecode);
            hideLoadingDialog();
            return;
        }
        EnrollServiceManager.INSTANCE.getEnrollGateway()
                .verifyCode(mLearningUnitId, phoneCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showSignToast(e.getMessage());
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject info = null;
                            try {
                                info = new JSONObject(result);
                                ToastUtil.showSignToast(info.optString("message"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            hideLoadingDialog();
                        } else {
                            if (mUserEnroll != null) {
                                updateEnrollForms(imageInfosMap, param, userEnrollFormParam);
                            } else {
                                ActionEnrollStore.get(mLearningUnitId)
                                        .network()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<UserEnroll>() {
                                            @Override
                                            public void call(UserEnroll userEnroll) {
                                                // Unlike submitEnroll's branch, this one also fires
                                                // the enroll state change event once the enrollment
                                                // is fetched.
                                                TriggerEventUtil.triggerEnrollStateChange(getActivity());
                                                mUserEnroll = userEnroll;
                                                updateEnrollForms(imageInfosMap, param, userEnrollFormParam);
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                ToastUtil.showSignToast(throwable.getMessage());
                                                hideLoadingDialog();
                                            }
                                        });
                            }
                        }
                    }
                });

    }

    /**
     * With no pictures the settings are posted at once; otherwise the upload info (service name
     * and target path) is fetched first, all picture fields are uploaded, and the settings are
     * posted after the last one.
     */
    private void updateEnrollForms(Map<String, List<String>> imageInfosMap, final Map<String, Object> param, final UserEnrollFormParam userEnrollFormParam) {
        if (!imageInfosMap.isEmpty()) {
            EnrollCsUploadInfoStore.get()
                    .network()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CsUploadInfoVo>() {
                        @Override
                        public void call(final CsUploadInfoVo uploadInfoVo) {
                            // A single iterator is shared across the asynchronous callbacks, so
                            // the map entries are consumed one at a time.
                            final Iterator iterator = imageInfosMap.entrySet().iterator();
                            updateImage(iterator, uploadInfoVo, param, new UpdateAllImgListener() {
                                @Override
                                public void updateAllImgEnd() {
                                    requestUpdateEnrollForms(userEnrollFormParam);
                                }
                            });
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtil.showSignToast(throwable.getMessage());
                            hideLoadingDialog();
                        }
                    });
        } else {
            requestUpdateEnrollForms(userEnrollFormParam);
        }
    }

    /**
     * Uploads one picture field per call and, in that field's callback, replaces param[code] with
     * the resulting id list before moving to the next entry. Uploads therefore run strictly in
     * sequence, and the final listener fires only after the iterator is exhausted.
     */
    private void updateImage(final Iterator iterator, final CsUploadInfoVo uploadInfoVo, final Map<String, Object> param, final UpdateAllImgListener updateAllImgListener) {
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            final String code = (String) entry.getKey();
            updateImage(uploadInfoVo, (List<String>) entry.getValue(), new UpdateImgListener() {
                @Override
                public void updateImgEnd(List<String> serviceNames) {
                    param.put(code, serviceNames);
                    updateImage(iterator, uploadInfoVo, param, updateAllImgListener);
                }
            });
        } else {
            if (updateAllImgListener != null) {
                updateAllImgListener.updateAllImgEnd();
            }
        }

    }

    /**
     * Works on a copy, so removing entries from the front leaves the item's own list untouched.
     */
    private void updateImage(CsUploadInfoVo uploadInfoVo, List<String> values, final UpdateImgListener updateImgListener) {
        updateImage(uploadInfoVo, new ArrayList<String>(values), new ArrayList<String>(), updateImgListener);
    }

    /**
     * Drains values front to back while keeping their order. Entries already starting with "CS:"
     * are kept as they are, and other local paths are uploaded and stored as "CS:" + id. Example:
     * ["CS:a", "/sdcard/x.jpg"] keeps "CS:a", uploads x.jpg to path + "/x.jpg" and ends as
     * ["CS:a", "CS:<id>"].
     */
    private void updateImage(final CsUploadInfoVo uploadInfoVo, final List<String> values, final List<String> serviceNames, final UpdateImgListener updateImgListener) {
        if (!values.isEmpty()) {
            String value = values.remove(0);
            if (value.startsWith("CS:")) {
                serviceNames.add(value);
                updateImage(uploadInfoVo, values, serviceNames, updateImgListener);
                return;
            }
            // The name is the text after the last '/', or the whole string when there is none.
            String fileName = value.substring(value.lastIndexOf("/") + 1);
            String path = uploadInfoVo.getPath() + File.separator + fileName;
            updateImage(uploadInfoVo.getServiceName(), value, path, new UpLoadImageSuccess() {
                @Override
                public void onSuccess(String fileId) {
                    serviceNames.add("CS:" + fileId);
                    updateImage(uploadInfoVo, values, serviceNames, updateImgListener);
                }
            });
        } else {
            if (updateImgListener != null) {
                updateImgListener.updateImgEnd(serviceNames);
            }
        }

    }

    /**
     * Uploads one local file to the given remote path with CSClient and reports the dentry id on
     * success. A null dentry or a failure shows a toast and closes the dialog without calling the
     * continuation, which ends the chain and skips the form update.
     */
    private void updateImage(final String serviceName, String localFile, String serviceName1, final UpLoadImageSuccess upLoadImageSuccess) {
        CSClient.upload(serviceName, localFile, serviceName1, "", 1, new IUploadProcessListener() {
            @Override
            public void onNotifySuccess(String s, Dentry dentry) {
                if (dentry != null) {
                    if (dentry.getDentryId() != null) {
                        String dentryId = dentry.getDentryId().toString();
                        if (upLoadImageSuccess != null) {
                            upLoadImageSuccess.onSuccess(dentryId);
                        }
                    }
                } else {
                    ToastUtil.showSignToast(R.string.e_enroll_update_image_fail);
                    hideLoadingDialog();
                }
            }

            @Override
            public void onNotifyFail(String s, Exception e) {
                ToastUtil.showSignToast(e.getMessage());
                hideLoadingDialog();
            }

            @Override
            public void onNotifyProgress(String s, long l, long l1, float v) {

            }
        }, new IGetToken() {
            @Override
            public TokenInfo getToken(TokenType tokenType, String s, String s1, String s2) throws Exception {
                return EnrollCsTokenStore
                        .get(new TokenEntity(tokenType.toString(), s, s1, s2))
                        .network()
                        .flatMap(new Func1<TokenParam, Observable<TokenInfo>>() {
                            @Override
                            public Observable<TokenInfo> call(TokenParam tokenParam) {
                                return Observable.just(EnrollUtil.tokenParam2TokenInfo(tokenParam));
                            }
                        })
                        .toBlocking()
                        .first();

            }
        }, null);
    }

    /**
     * Needs mUserEnroll to be non-null; every caller sets or checks it first. On success it fires
     * the enroll state change and fetches the latest enrollment for the result screen.
     */
    private void requestUpdateEnrollForms(UserEnrollFormParam userEnrollFormParam) {
        UpdateEnrollFormsStore.get(mUserEnroll.getId(), userEnrollFormParam, mUserEnroll.getUnit_id())
                .network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEnrollForm>() {
                    @Override
                    public void call(UserEnrollForm userEnrollForm) {
                        TriggerEventUtil.triggerEnrollStateChange(getActivity());
                        enrollLatestEnrollments();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoadingDialog();
                        ToastUtil.showSignToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Loads the form definition. In read-only mode with an enrollment, the detail is fetched first
     * so picture values can be resolved; errors go to the state view, which offers retry.
     */
    private void requestEnrollForms() {
        EnrollFormsStore.get(mLearningUnitId)
                .network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EnrollForm>() {
                    @Override
                    public void call(EnrollForm enrollForm) {
                        if (isJustShow && mUserEnroll != null) {
                            requestEnrollFormsDetail(enrollForm);
                        } else {
                            refreshEnrollForm(enrollForm);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandlerUtil.handlerErrorView(throwable, mCommonState);
                    }
                });
    }

    /**
     * Repeats the caller's check. If the detail request fails the form is still shown, with
     * picture values left unresolved.
     */
    private void requestEnrollFormsDetail(final EnrollForm enrollForm) {
        if (isJustShow && mUserEnroll != null) {
            EnrollFormsDetailStore.get(mUserEnroll.getId(), mUserEnroll.getUnit_id())
                    .network()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserEnrollFormDetail>() {
                        @Override
                        public void call(UserEnrollFormDetail userEnrollFormDetail) {
                            refreshEnrollForm(enrollForm, userEnrollFormDetail.getSettingFiles());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            refreshEnrollForm(enrollForm);
                        }
                    });
        }
    }

    /**
     * Once the fragment is detached it returns early, without closing the dialog or navigating.
     * Otherwise it opens the result screen with the latest enrollment and type, then finishes this
     * activity.
     */
    private void enrollLatestEnrollments() {
        EnrollLatestEnrollmentsStore.get(mLearningUnitId)
                .network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEnroll>() {
                    @Override
                    public void call(UserEnroll userEnroll) {
                        if (getActivity() == null) {
                            return;
                        }
                        hideLoadingDialog();
                        StartActivityUtil.gotoEnrollResult(getActivity(), userEnroll,type);
                        finishActivity();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoadingDialog();
                        ToastUtil.showSignToast(throwable.getMessage());
                    }
                });
    }

    private void finishActivity() {
        getActivity().finish();
    }

    /**
     * Receives the final id list for one picture field.
     */
    interface UpdateImgListener {
        void updateImgEnd(List<String> serviceNames);
    }

    /**
     * Called once every picture field has been uploaded.
     */
    interface UpdateAllImgListener {
        void updateAllImgEnd();
    }

    /**
     * Receives the dentry id of one uploaded file.
     */
    interface UpLoadImageSuccess {
        void onSuccess(String fileId);
    }

    /**
     * The field is assigned inside the builder, so it only becomes non-null if EnrollDialogUtil
     * actually runs build.
     */
    private void showLoadingDialog() {
        if (mEnrollLoadingDialogFragment == null) {
            EnrollDialogUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(), new EnrollDialogUtil.IDialogBuilder<EnrollLoadingDialogFragment>() {
                @Override
                public EnrollLoadingDialogFragment build() {
                    mEnrollLoadingDialogFragment = new EnrollLoadingDialogFragment();
                    return mEnrollLoadingDialogFragment;
                }
            }, EnrollLoadingDialogFragment.TAG);
        }
    }

    /**
     * Clearing the field after dismiss lets the next showLoadingDialog create a fresh dialog.
     */
    private void hideLoadingDialog() {
        if (mEnrollLoadingDialogFragment != null) {
            mEnrollLoadingDialogFragment.dismiss();
            mEnrollLoadingDialogFragment = null;
        }
    }
}
