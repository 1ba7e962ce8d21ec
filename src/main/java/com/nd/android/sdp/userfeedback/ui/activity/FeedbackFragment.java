/*
 * Fragment for the feedback form: a list of items defined by the server, an opinion field with a
 * remaining-character counter, an optional contact field, and photos attached to each item. The
 * presenter is injected and attached in onCreate. On a fresh start initData asks it to load
 * content, which comes back through setData or setDataFromCache; after recreation the adapter,
 * photos, model id and picker symbol are read back from the Bundle that onSaveInstanceState
 * filled. Submitting with photos first uploads them through the presenter; uploadImageSuccess then
 * stores the uploaded ids in the adapter and sends the form, and submitResult ends the flow.
 * checkBtnSubmit is re-run after every text, input or photo change to decide whether the submit
 * button is enabled.
 */
package com.nd.android.sdp.userfeedback.ui.activity;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.common.photoviewpager.Callback;
import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerFragment;
import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.android.sdp.common.photoviewpager.callback.OnViewCreatedListenerV2;
import com.nd.android.sdp.common.photoviewpager.pojo.PicInfo;
import com.nd.android.sdp.photoviewpager.longclick.PluginPictureLongClickListener;
import com.nd.android.sdp.photoviewpager.longclick.pojo.QRDetectClickItem;
import com.nd.android.sdp.photoviewpager.longclick.pojo.SaveClickItem;
import com.nd.android.sdp.photoviewpager.longclick.pojo.ViewInBrowseClickItem;
import com.nd.android.sdp.userfeedback.Feedback;
import com.nd.android.sdp.userfeedback.R;
import com.nd.android.sdp.userfeedback.di.Dagger;
import com.nd.android.sdp.userfeedback.di.component.UserFeedbackCmp;
import com.nd.android.sdp.userfeedback.sdk.DisplayModel;
import com.nd.android.sdp.userfeedback.sdk.http.Item;
import com.nd.android.sdp.userfeedback.sdk.http.Model;
import com.nd.android.sdp.userfeedback.ui.adapter.FeedBackImageAdapter;
import com.nd.android.sdp.userfeedback.ui.adapter.MyAdapter;
import com.nd.android.sdp.userfeedback.ui.adapter.SerializableMap;
import com.nd.android.sdp.userfeedback.ui.presenter.FeedbackView;
import com.nd.android.sdp.userfeedback.ui.presenter.impl.FeedbackPresenter;
import com.nd.android.sdp.userfeedback.ui.util.UploadImageManager;
import com.nd.android.sdp.userfeedback.ui.widget.FbSuccessToast;
import com.nd.android.sdp.userfeedback.ui.widget.LocalViewActionBar;
import com.nd.ent.BaseFragment;
import com.nd.ent.EntToastUtil;
import com.nd.ent.dialog.LoadingDialogFragment;
import com.nd.ent.dialog.LoadingDialogParam;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionFailCallBack;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionExternalUseUtils;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Plays several roles at once: view for the presenter, input listener registered with Feedback,
 * text watcher for the opinion field, click listener for the submit button, and image-operation
 * listener for the adapter.
 */
public class FeedbackFragment extends BaseFragment implements FeedbackView,
        Feedback.GetInputListener,
        TextWatcher,
        View.OnClickListener, FeedBackImageAdapter.OperatorImageListener {

    /**
     * Bundle key for the adapter's display models, which hold the checked and typed state of each
     * item.
     */
    public static final String KEY_INPUT_ITEMS = "key_input_items";
    /**
     * Bundle key for the adapter's raw Item list, saved separately from the display models.
     */
    public static final String KEY_INPUT_ITEMS_2 = "key_input_items_2";

    private static final String TAG = "FeedbackActivity";
    private static final String LOADING_DIALOG = "loading_dialog";
    private static final String KEY_IMAGES = "key_images";
    private static final String KEY_MODEL_ID = "key_model_id";
    private static final String KEY_SYMBOL = "key_symbol";

    /**
     * Request code passed to PhotoPickerManger.startPhotoPicker.
     */
    private static final int CHOOSE_PHOTO = 10;

    private RecyclerView mRclContent; // 列表控件
    private Button mBtnSubmit; // 提交按钮
    private EditText mEtOpinion; // 输入意见

    private EditText mEtContact; // 输入联系方式
    private TextView mTvInputCount; // 输入字符计数

    private MyAdapter mAdapter; // 列表适配器

    private ProgressBar mPbLoading; // 加载进度条

    /**
     * Taken from the first model in setData or setDataFromCache. While it is empty, checkBtnSubmit
     * falls back to requiring only opinion text.
     */
    private String mModelId; // 意见列表类型

    @Inject
    FeedbackPresenter mPresenter; // MVP中的P

    /**
     * Written by gotoChooseImage and read by choosePhotoCallback. It is saved in the Bundle so the
     * picker result still reaches the right item after recreation.
     */
    private String mSymbol; // 表示当前正在点击上传图片的那个Item，以便于拍照结束后刷新当前item控件
    private PhotoViewPagerFragment photoViewPagerFragment;

    /**
     * Kept so that clearData can rebuild the list from the last server result without a new
     * request.
     */
    private List<Model> mServerModels; // 意见列表

    private TextView mTvContactTip; // 联系方式提示信息

    /**
     * This is set only after all uploads succeeded and reset by clearData or an image change; it decides whether a
     * submit has to upload first.
     */
    private boolean mHasUploadImage; // 是否已经上传图片

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    /**
     * Injection and onViewAttach happen here, before onActivityCreated calls initData, which
     * already uses the presenter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserFeedbackCmp cmp = Dagger.instance.userFeedbackCmp();
        cmp.inject(this);
        mPresenter.onViewAttach(this);

    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.userfeedback_content_feedback, container, false);
        setupView(view);
        return view;
    }

    /**
     * initData runs before super.onActivityCreated. The views it touches already exist because
     * onCreateView ran first.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        initData(savedInstanceState);
        super.onActivityCreated(savedInstanceState);
    }

    private void setupView(View parent) {
        mPbLoading = (ProgressBar) parent.findViewById(R.id.pb_loading);
        mRclContent = (RecyclerView) parent.findViewById(R.id.recyclerview);
        mBtnSubmit = (Button) parent.findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
        mEtOpinion = (EditText) parent.findViewById(R.id.et_opinion);

        mTvInputCount = (TextView) parent.findViewById(R.id.tv_input_count);
        // The counter starts at the full maximum because it shows the characters still left, not
        // the characters typed.
        int opinion_max_length = getResources().getInteger(R.integer.userfeedback_opinion_max_length);
        mTvInputCount.setText(String.valueOf(opinion_max_length));

        mEtOpinion.addTextChangedListener(this);
        mEtContact = (EditText) parent.findViewById(R.id.et_contact);
        mRclContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        mTvContactTip = (TextView) parent.findViewById(R.id.tv_contact_tip);

        // The adapter starts empty and is filled later by setData, setDataFromCache or the restore
        // in initData.
        mAdapter = new MyAdapter(new ArrayList<Item>(), getActivity());
        mAdapter.setOperatorImageListener(this);
        mRclContent.setAdapter(mAdapter);
        // Every gesture callback returns false, so the touch is not consumed and the list keeps
        // its normal scrolling. The detector is used only to react to scrolls.
        mRclContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return new GestureDetector(v.getContext(), new GestureDetector.OnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return false;
                    }

                    @Override
                    public void onShowPress(MotionEvent e) {

                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return false;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        // A scroll over the list hides the soft keyboard.
                        InputMethodManager inputMethodManager = (InputMethodManager) mRclContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(mRclContent.getWindowToken(), 0);
                        return false;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {

                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        return false;
                    }
                }).onTouchEvent(event);
            }
        });
    }

    private void initData(Bundle savedInstanceState) {
        // A null Bundle means a fresh start, so content is requested from the presenter. Otherwise
        // everything is restored locally and no request is made.
        if (savedInstanceState == null) {
            mPresenter.onViewShow();
        } else {
            // Both lists come from the two separate keys written in onSaveInstanceState. Items are
            // set first and display models second.
            mAdapter.setItems(savedInstanceState.<Item>getParcelableArrayList(KEY_INPUT_ITEMS_2));
            mAdapter.setDisplayModels(savedInstanceState.<DisplayModel>getParcelableArrayList(KEY_INPUT_ITEMS));

            if (savedInstanceState.containsKey(KEY_IMAGES)) {
                // Photos are handed to the presenter as the whole map. Each list given to the
                // adapter is a new ArrayList, so the adapter does not share list objects with the
                // presenter.
                SerializableMap serializableMap = (SerializableMap) savedInstanceState.getSerializable(KEY_IMAGES);
                if (serializableMap != null) {
                    HashMap<String,ArrayList<String>> images = serializableMap.getMap();
                    mPresenter.setSelectedPhotos(images);
                    for (Map.Entry<String, ArrayList<String>> entry : images.entrySet()) {
                        mAdapter.setImages(entry.getKey(), new ArrayList<String>(entry.getValue()));
                    }
                }
            }

            mModelId = savedInstanceState.getString(KEY_MODEL_ID);
            mSymbol = savedInstanceState.getString(KEY_SYMBOL);

            Log.i(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");

            // No presenter callback follows a restore, so the button state and the list visibility
            // have to be set here.
            checkBtnSubmit();
            showRclContent();
        }

        // Registered in both branches, so onInput reports item changes whether the screen started
        // fresh or was restored.
        Feedback.instance.addGetInputListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A null list is skipped, and the matching key is then simply absent when the state is
        // restored.
        if (mAdapter.getDisplayModels() != null) {
            outState.putParcelableArrayList(KEY_INPUT_ITEMS, mAdapter.getDisplayModels());
        }

        List<Item> items = mAdapter.getItems();
        if (items != null) {
            // Copied into an ArrayList because putParcelableArrayList requires that type.
            outState.putParcelableArrayList(KEY_INPUT_ITEMS_2, new ArrayList<Item>(items));
        }

        outState.putString(KEY_MODEL_ID, mModelId);
        outState.putString(KEY_SYMBOL, mSymbol);

        SerializableMap images = mAdapter.getImages();
        if (images != null) {
            outState.putSerializable(KEY_IMAGES, images);
        }
    }

    /**
     * Resets the form after a submit. It empties the presenter's photo map, marks the photos as
     * not uploaded and rebuilds the items from mServerModels; if those are null or empty, setData
     * falls back to the cache. Clearing the text fields fires onTextChanged, which recomputes the
     * button and the counter.
     */
    public void clearData() {

        mPresenter.setSelectedPhotos(new HashMap<String, ArrayList<String>>());
        mHasUploadImage = false;
        setData(mServerModels);

        mEtContact.setText("");
        mEtOpinion.setText("");

    }


    /**
     * 选择图片
     *
     * @param itemSymbol item标示
     */
    @Override
    public void gotoChooseImage(String itemSymbol) {
        mSymbol = itemSymbol;
        // Allows up to 9 photos, preselects the ones this item already has, returns originals,
        // offers the camera and excludes video.
        PickerConfig config = new PickerConfig.Builder()
                .setMaxCount(9)
                .setChooseImages(mPresenter.getSelectedPhotos(itemSymbol))
                .setSelectImagesOriginal(true)
                .setShowCamera(true)
                .setVideo(false)
                .build();

        PhotoPickerManger.startPhotoPicker(getActivity(), CHOOSE_PHOTO, config);
    }

    /**
     * 弹出Toast提示消息
     *
     * @param msg 消息
     */
    private void toastMsg(String msg) {
        // Skipped once the fragment is detached, since there is no context to show the toast in.
        if (getActivity() != null) {
            EntToastUtil.show(getActivity(), msg);
        }
    }

    @Override
    public void setData(List<Model> models) {
        mServerModels = models;
        // Only the first model is used. Its contact flag decides whether the contact field and its
        // tip are visible.
        if (models != null && !models.isEmpty()) {
            showRclContent();
            Model firstModel = models.get(0);

            if (firstModel.isShowContact()) {
                mEtContact.setVisibility(View.VISIBLE);
                mTvContactTip.setVisibility(View.VISIBLE);

            } else {
                mEtContact.setVisibility(View.GONE);
                mTvContactTip.setVisibility(View.GONE);
            }

            mModelId = firstModel.getId();
            mAdapter.setItems(firstModel.getItems());

            checkBtnSubmit();

        } else {
            mPresenter.onGetDataFromCache();
            mEtOpinion.setHint(R.string.userfeedback_please_type_your_opinion_no_model);
        }
    }

    @Override
    public void setDataFromCache(List<Model> models, String message) {
        if (!TextUtils.isEmpty(message)) {
            toastMsg(message);
        }
        if (models != null && !models.isEmpty()) {

            showRclContent();
            Model firstModel = models.get(0);
            if (firstModel.isShowContact()) {
                mEtContact.setVisibility(View.VISIBLE);
                mTvContactTip.setVisibility(View.VISIBLE);

            } else {
                mEtContact.setVisibility(View.GONE);
                mTvContactTip.setVisibility(View.GONE);
            }

            mModelId = firstModel.getId();
            mAdapter.setItems(firstModel.getItems());

            checkBtnSubmit();
            mEtOpinion.setHint(R.string.userfeedback_please_type_your_opinion);

        } else {
            mPbLoading.setVisibility(View.GONE);
            mEtOpinion.setHint(R.string.userfeedback_please_type_your_opinion_no_model);

        }
    }

    private void showRclContent() {
        mRclContent.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);
    }

    /**
     * Changing an item's photos invalidates any earlier upload, so the next submit uploads again.
     */
    @Override
    public void notifyImageChange(String itemSymbol, ArrayList<String> imagePathList) {
        mAdapter.setImages(itemSymbol, imagePathList);
        mHasUploadImage = false;
        checkBtnSubmit();


    }

    @Override
    public void showLoading(String message, boolean cancelable) {
        LoadingDialogFragment dialogFragment = LoadingDialogFragment.newInstance(LoadingDialogParam.builder()
                .setMessage(message)
                .setCancelable(cancelable)
                .build());

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialogFragment, LOADING_DIALOG);
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public void hideLoading() {
        FragmentManager fragmentManager = getChildFragmentManager();
        LoadingDialogFragment dialogFragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag(LOADING_DIALOG);
        if (dialogFragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(dialogFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void submitFail() {
        toastMsg(getString(R.string.userfeedback_sent_fail));
    }

    @Override
    public void uploadImageSuccess() {
        if (UploadImageManager.getInstance().allUploadSuccess()) {
            mHasUploadImage = true;
            ArrayList<String> symbols = UploadImageManager.getInstance().getSymbols();
            if (symbols != null && !symbols.isEmpty()) {
                for (String symbol : symbols) {
                    mAdapter.setDentryIds(symbol, UploadImageManager.getInstance().getUploadList(symbol));
                }
            }
            submitFeedback();
        } else {
            submitFail();
        }
    }

    @Override
    public void onInput(DisplayModel displayModel, boolean isCurrentCheckOrInput) {
        if (displayModel == null) {
            return;
        }

        checkBtnSubmit();
    }

    /**
     * With display models, the button is enabled only when all required items are answered and
     * either some item is answered or the opinion is non-empty. Example: required item A is
     * checked and the opinion is empty, so it is enabled; nothing is required or checked and the
     * opinion is "hi", so it is also enabled. Without display models, or with no model id, the
     * last step overrides everything: only trimmed opinion text counts, so an opinion of "  "
     * leaves it disabled.
     */
    private void checkBtnSubmit() {
        boolean isEnable;
        if (mAdapter.getDisplayModels().isEmpty()) {
            isEnable = !TextUtils.isEmpty(mEtOpinion.getText());
        } else {
            isEnable = isCheckedOrInput() && isAllRequiredItemChecked();
            if (isAllRequiredItemChecked() && !TextUtils.isEmpty(mEtOpinion.getText())) {
                isEnable = true;
            }
        }

        final ArrayList<DisplayModel> models = mAdapter.getDisplayModels();

        // This override runs after the branches above, so it wins whenever the list or the model
        // id is missing.
        if (models == null || models.isEmpty() || TextUtils.isEmpty(mModelId)) { // 当意见列表为空时，只要意见输入框不为空即可提交
            isEnable = !"".equals(mEtOpinion.getText().toString().trim());
        }

        mBtnSubmit.setEnabled(isEnable);
    }

    /**
     * Returns true for a null or empty list. Otherwise it returns true as soon as one model is
     * checked or has non-empty input.
     */
    private boolean isCheckedOrInput() {

        ArrayList<DisplayModel> displayModels = mAdapter.getDisplayModels();
        boolean checkedOrInput = true;
        if (displayModels != null && !displayModels.isEmpty()) {
            checkedOrInput = false;
            for (DisplayModel model : displayModels) {
                if (model.isChecked() || !TextUtils.isEmpty(model.getInput())) {
                    checkedOrInput = true;
                    break;
                }
            }

        }
        return checkedOrInput;
    }

    /**
     * Collects the adapter items marked required, then drops each one that has a display model
     * with the same symbol, compared ignoring case, that is checked or has input. Example:
     * required "a" and "b"; the model for "A" is checked and the model for "b" is unchecked with
     * empty input, so "b" remains and the result is false. A null or empty display list returns
     * true.
     */
    private boolean isAllRequiredItemChecked() {
        List<DisplayModel> models = mAdapter.getDisplayModels();

        if (models == null || models.isEmpty()) {
            return true;
        }

        List<Item> requiredItems = new ArrayList<>();

        for (Item item : mAdapter.getItems()) {
            if (item.isRequired()) {
                requiredItems.add(item);
            }
        }

        Log.i(TAG, "before requiredItems=[ " + requiredItems + "]");

        Iterator<Item> iterator = requiredItems.iterator();
        while (iterator.hasNext()) {
            Item requiredItem = iterator.next();
            for (DisplayModel model : models) {

                if ((model.isChecked() || !TextUtils.isEmpty(model.getInput())) && model.getItem().getSymbol().equalsIgnoreCase(requiredItem.getSymbol())) {
                    iterator.remove();
                    break;
                }

            }
        }

        return requiredItems.isEmpty();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkBtnSubmit();

        int opinionLength = mEtOpinion.getText() == null ? 0 : mEtOpinion.getText().toString().length();
        int opinion_max_length = getResources().getInteger(R.integer.userfeedback_opinion_max_length);

        mTvInputCount.setText(String.valueOf(opinion_max_length - opinionLength));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // onClick
    /////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onClick(View v) {
        if (v.equals(mBtnSubmit)) {
            if (mPresenter.hasImage()) {
                if (networkAvailable()) {
                    if (mHasUploadImage) {
                        submitFeedback();
                    } else {
                        showLoading("", false);
                        mPresenter.uploadSelectedImage();
                    }
                } else {
                    toastMsg(getString(R.string.userfeedback_network_unavailabel));
                }

            } else {
                submitFeedback();
            }
        }
    }

    /**
     * The picked paths go to the item recorded in mSymbol, which is why gotoChooseImage has to run
     * before the picker opens.
     */
    public void choosePhotoCallback(PhotoPickerResult result) {
        ArrayList<String> imagePathList = result.getPathList();
        mPresenter.notifySelectedPhotosChanged(mSymbol, imagePathList);
    }

    /**
     * 获取当前网络是否可用
     *
     * @return true/false
     */
    private boolean networkAvailable() {
        // True only when there is an active network and it reports itself as available.
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * 查看大图
     *
     * @param itemSymbol 条目标识
     * @param imagePath  选中图片的路径
     */
    @Override
    public void showBigImage(final String itemSymbol, final String imagePath) {

        PermissionExternalUseUtils.requestPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, new OnPermissionSuccessCallBack() {
            @Override
            public void onSuccess() {
                List<PicInfo> picInfos = new ArrayList<>();
                final ArrayList<String> photoPaths = mPresenter.getSelectedPhotos(itemSymbol);
                String currentImagePath = null;
                int index = 0;
                for (int i = 0; i < photoPaths.size(); i++) {
                    picInfos.add(PicInfo.newBuilder()
                            .previewUrl("file://" + photoPaths.get(i))
                            .origUrl("file://" + photoPaths.get(i))
                            .url("file://" + photoPaths.get(i))
                            .size(photoPaths.size())
                            .build());
                    if (photoPaths.get(i).equals(imagePath)) {
                        currentImagePath = "file://" + photoPaths.get(i);
                        index = i;
                    }

                }

                FragmentActivity context = getActivity();
                if (context == null) {
                    return;
                }

                View decorView = context.getWindow().getDecorView();
                final View finalRoot = decorView;

                // The start and preview image views are found in the window by their URL tag. A
                // lookup that throws is logged and yields null.
                photoViewPagerFragment = PhotoViewPagerManager.startView(context,
                        (ImageView) decorView.findViewWithTag(currentImagePath),
                        picInfos, index, new Callback() {

                            @Override
                            public ImageView getPreviewView(String previewUrl) {
                                try {
                                    return (ImageView) finalRoot.findViewWithTag(previewUrl);
                                } catch (Exception e) {
                                    Log.e(TAG, e.getMessage(), e);
                                }

                                return null;

                            }
                        });

                // Deleting a page removes it from the pager, deletes that path through the
                // presenter, and updates the bar to the pager's new current position.
                final LocalViewActionBar actionBar = new LocalViewActionBar(context, true);
                actionBar.setTotal(picInfos.size());
                actionBar.setCallback(new LocalViewActionBar.Callback() {
                    @Override
                    public void onDelItem(int position, LocalViewActionBar actionBar) {
                        photoViewPagerFragment.deletePosition(position);
                        mPresenter.deletePhoto(itemSymbol, photoPaths.get(position));
                        actionBar.afterDelItem(photoViewPagerFragment.getCurrentPosition());
                    }
                });

                // The action bar is attached only once the viewer's base layout exists. It is
                // pinned to the bottom and follows page changes.
                photoViewPagerFragment.setOnViewCreatedListenerV2(new OnViewCreatedListenerV2() {
                    @Override
                    public void onViewCreated(RelativeLayout baseView) {
                        photoViewPagerFragment.addOnPageChangeListener(actionBar.getOnPageChangeListener());
                        baseView.addView(actionBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        ((RelativeLayout.LayoutParams) actionBar.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                });

                // Long-pressing a picture offers viewing in a browser, QR detection and saving.
                photoViewPagerFragment.setOnPictureLongClickListenerV2(new PluginPictureLongClickListener.Builder()
                        .addLongClickItem(new ViewInBrowseClickItem())
                        .addLongClickItem(new QRDetectClickItem())
                        .addLongClickItem(new SaveClickItem())
                        .build());



            }
        }, new OnPermissionFailCallBack() {
            @Override
            public void onFail(List<String> permissions, PermissionState permissionState) {
                EntToastUtil.show(getActivity(), getString(R.string.userfeedback_no_sdcard_permission_big_image));
            }
        });
    }

    /**
     * 删除选中图片
     *
     * @param itemSymbol 条目标识
     * @param imagePath  选中图片的路径
     */
    @Override
    public void deleteImage(String itemSymbol, String imagePath) {
        // Deletion goes through the presenter, which holds the selected-photo map.
        mPresenter.deletePhoto(itemSymbol, imagePath);
    }

    /**
     * 添加图片
     *
     * @param itemSymbol 对应意见条目的标记，以便区分是哪个条目由图片更新
     */
    @Override
    public void addImage(String itemSymbol) {
        gotoChooseImage(itemSymbol);
    }

    /**
     * Sends the display models, the model id, the opinion and the contact text. The loading dialog
     * stays up until submitResult calls hideLoading.
     */
    private void submitFeedback() {
        if (networkAvailable()) {
            showLoading("", false);
            ArrayList<DisplayModel> displayModels = mAdapter.getDisplayModels();
            String opinion = mEtOpinion.getText().toString();

            mPresenter.submit(displayModels, mModelId, opinion, mEtContact.getText().toString());
        } else {
            toastMsg(getString(R.string.userfeedback_network_unavailabel));
        }
    }

    @Override
    public void submitResult(boolean success, String message) {
        hideLoading();
        if (success) {
            UploadImageManager.getInstance().clear();
            FbSuccessToast.showToast(getActivity());
            if (getActivity() instanceof FeedbackFragmentActivity) {
                ((FeedbackFragmentActivity) getActivity()).feedbackSuccessCallback();
            }
        } else {
            submitFail();
        }

    }

    @Override
    public void onDestroy() {
        // The presenter is told about the destroy before the base class tears the fragment down.
        mPresenter.onActivityDestroy();
        super.onDestroy();
    }
}
