/*
 * Shows office, PDF and text files inside a TbsReaderView, falling back to UnsupportTypeFragment
 * when it cannot. Arguments hold the Uri as a string and a type key. onViewCreated chooses the
 * reader or the fallback by that key, then opens the file after a 500 ms delay. A content Uri is
 * first copied on an IO thread into a downloads cache named by its MD5, then opened on the main
 * thread. onDestroy cancels that copy and stops the reader, which makes a late displayFile call
 * return early.
 */
package com.nd.android.sdp.module_file_explorer.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.module_file_explorer.R;
import com.nd.sdp.im.common.utils.storage.IMStorageUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用于处理doc，docx，ppt，pptx，xls，xlsx，txt，pdf类型文件预览
 */
public class TbsDocumentFragment extends Fragment implements TbsReaderView.ReaderCallback {
    private static final String KEY_URI = "KEY_URI";
    private static final String KEY_TYPE = "KEY_TYPE";
    /**
     * Keys are lower-case and matched exactly, so "PDF" or "Docx" are not supported.
     */
    private static final HashMap<String, Boolean> SUPPORT_TYPES = new HashMap<>();

    static {
        SUPPORT_TYPES.put("doc", true);
        SUPPORT_TYPES.put("docx", true);
        SUPPORT_TYPES.put("ppt", true);
        SUPPORT_TYPES.put("pptx", true);
        SUPPORT_TYPES.put("xls", true);
        SUPPORT_TYPES.put("xlsx", true);

        SUPPORT_TYPES.put("txt", true);
        SUPPORT_TYPES.put("pdf", true);
    }

    public static boolean isSupport(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        // containsKey guards the unboxing of get, which would throw for a missing key.
        return SUPPORT_TYPES.containsKey(type) && SUPPORT_TYPES.get(type);
    }

    private FrameLayout flRoot;
    private TbsReaderView mTbsReader;
    private Uri mUri;
    private String mType;
    private Subscription mSubscription;

    public static TbsDocumentFragment createFragment(File file, String type) {
        return createFragment(Uri.fromFile(file), type);
    }

    public static TbsDocumentFragment createFragment(Uri fileUri, String type) {
        TbsDocumentFragment fragment = new TbsDocumentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URI, fileUri.toString());
        bundle.putString(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Any failure, such as missing arguments, is only printed and leaves mUri and mType null.
     */
    private void initArgInfo() {
        try {
            Bundle bundle = getArguments();
            String uriStr = bundle.getString(KEY_URI);
            this.mUri = Uri.parse(uriStr);
            this.mType = bundle.getString(KEY_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.file_explorer_fragment_office, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArgInfo();
        flRoot = view.findViewById(R.id.fl_root);
        // Keeps the reader sized to the container on every layout pass; before the reader exists
        // the change is ignored.
        flRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int w = Math.abs(left - right);
                int h = Math.abs(top - bottom);
                try {
                    if (mTbsReader != null) {
                        mTbsReader.onSizeChanged(w, h);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A null mType is not a key of the HashMap, so missing arguments lead to the fallback
        // view.
        if (!SUPPORT_TYPES.containsKey(mType) || !SUPPORT_TYPES.get(mType)) {
            initUnsupported();
        } else {
            initTbsView();
        }
    }

    private void initUnsupported() {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            Fragment fragment = UnsupportTypeFragment.newInstance(mUri);
            // Swaps the fallback into R.id.fl_root; the state-loss commit lets this run from the
            // delayed or async callbacks after state may have been saved.
            manager.beginTransaction().replace(R.id.fl_root, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Tbs文档加载&操作
     */
    private void initTbsView() {
        mTbsReader = new TbsReaderView(getContext(), this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        flRoot.addView(mTbsReader, params);

        // The file is opened 500 ms later instead of right away; displayFile rechecks that the
        // fragment is still usable.
        flRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                displayFile();
            }
        }, 500);
    }

    private void displayFile() {
        // mTbsReader is null after onDestroy, so a run that fires after teardown does nothing.
        if (isDetached() || mTbsReader == null) {
            return;
        }

        File file = IMFileUtils.uriToFile(mUri);
        if (file != null && file.exists()) {
            doOpenByTbsReader(file);
        } else if ("content".equals(mUri.getScheme())) {
            final Context ctx = getContext().getApplicationContext();
            mSubscription = Observable.create(new Observable.OnSubscribe<File>() {
                @Override
                public void call(Subscriber<? super File> subscriber) {
                    try {
                        String fileName = IMFileUtils.getFileName(ctx, mUri);
                        String fileMD5 = IMFileUtils.getFileMD5byUri(ctx, mUri);

                        // Naming the copy by content hash plus extension lets the same document
                        // reuse one cached copy across opens, e.g. "<md5>.docx".
                        File cacheFile = new File(IMStorageUtil.getDownloadsCacheDir(ctx), fileMD5 + "." + IMFileUtils.getExtensionName(fileName));
                        if (!cacheFile.exists()) {
                            IMFileUtils.copyUriToFile(ctx, mUri, cacheFile);
                        }
                        subscriber.onNext(cacheFile);

                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }

                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<File>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            Logger.w(TbsDocumentFragment.class.getSimpleName(), "displayFile onError error=" + e.getMessage());
                            // Any failure in name, hash or copy falls back to the unsupported
                            // view.
                            initUnsupported();
                        }

                        @Override
                        public void onNext(File file) {
                            if (file == null || !file.exists()) {
                                initUnsupported();
                            } else {
                                doOpenByTbsReader(file);
                            }
                        }
                    });
        } else {
            initUnsupported();
        }
    }

    private void doOpenByTbsReader(File file) {
        // 加载文件
        Bundle bundle = new Bundle();
        bundle.putString("filePath", file.getAbsolutePath());

        // The reader is given a working directory under the external cache, created on first use.
        File temp = new File(getContext().getExternalCacheDir(), "tbsTemp");
        if (!temp.exists()) {
            temp.mkdirs();
        }
        bundle.putString("tempPath", temp.getAbsolutePath());

        // preOpen decides by the stored type key, not by the cached file's extension.
        boolean canOpen = mTbsReader.preOpen(mType, false);
        if (!canOpen) {
            initUnsupported();
        } else {
            mTbsReader.openFile(bundle);
        }
    }

    @Override
    public void onCallBackAction(Integer arg0, Object arg1, Object arg2) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Nulling the reader here is what stops a pending displayFile from opening a file into a
        // stopped view.
        if(mTbsReader != null){
            mTbsReader.onStop();
            mTbsReader = null;
        }
    }
}
