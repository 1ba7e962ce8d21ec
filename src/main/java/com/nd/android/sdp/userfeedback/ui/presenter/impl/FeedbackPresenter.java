/*
 * Drives the feedback screen. It loads form models from the network or from the local cache on an
 * IO thread, puts a required feedback type question in front of the first model's items when that
 * model lists types, and hands the result to the attached view on the main thread. It also keeps
 * the photos picked for each field symbol, updates that map when photos are added or deleted,
 * uploads them, and submits the filled DisplayModels. Each view callback returns early when no
 * view is attached.
 */
package com.nd.android.sdp.userfeedback.ui.presenter.impl;

import android.util.Log;

import com.nd.android.sdp.userfeedback.Feedback;
import com.nd.android.sdp.userfeedback.sdk.DisplayModel;
import com.nd.android.sdp.userfeedback.sdk.FeedbackOperator;
import com.nd.android.sdp.userfeedback.sdk.http.Item;
import com.nd.android.sdp.userfeedback.sdk.http.Model;
import com.nd.android.sdp.userfeedback.ui.presenter.FeedbackView;
import com.nd.android.sdp.userfeedback.ui.util.CommonUtil;
import com.nd.android.sdp.userfeedback.ui.util.UploadImageManager;
import com.nd.android.sdp.userfeedback.upload.UploadServiceExt;
import com.nd.ent.presenter.BasePresenter;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    private static final String TAG = "FbActPresenterImpl";
    
    /**
     * Set by FeedbackPresenter_MembersInjector after construction; every load, submit and org
     * lookup goes through it.
     */
    @Inject
    FeedbackOperator mOperator;

    /**
     * Maps a field symbol to the file paths picked for it; deletePhoto and
     * notifySelectedPhotosChanged drop a key once its list is empty.
     */
    private HashMap<String, ArrayList<String>> mSelectedPhotosMap = new HashMap<>();

    @Inject
    public FeedbackPresenter() {
        super();
    }

    @Override
    public void onViewDetach() {
        super.onViewDetach();
    }

    public void onViewShow() {
        // Network load: DaoException, SQLException and IOException are logged and sent to the
        // error consumer, which shows the error and then sets an empty model list.
        Observable.create(new ObservableOnSubscribe<List<Model>>() {
            List<Model> models;

            @Override
            public void subscribe(ObservableEmitter<List<Model>> e) {
                try {
                    models = mOperator.getModels_net(Feedback.instance.getDefaultOrgName(), mOperator.getCurrentUserOrgId());
                    e.onNext(models);
                } catch (DaoException e1) {
                    Log.e(TAG, e1.getMessage(), e1);
                    e.onError(e1);
                } catch (SQLException e1) {
                    Log.e(TAG, e1.getMessage(), e1);
                    e.onError(e1);
                } catch (IOException e1) {
                    Log.e(TAG, e1.getMessage(), e1);
                    e.onError(e1);
                } finally {
                    // After onError the emitter is already disposed, so in that case this
                    // onComplete has no effect.
                    e.onComplete();
                }
            }
        })
                .map(new Function<List<Model>, List<Model>>() {
                    @Override
                    public List<Model> apply(List<Model> models) {
                        if (!models.isEmpty()) {
                            Model model = models.get(0);
                            List<String> feedbackType = model.getFeedbackType();
                            if (null != feedbackType && !feedbackType.isEmpty()) {
                                Item item = getItem(feedbackType);
                                model.getItems().add(0, item);
                            }
                        }
                        return models;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Model>>() {
                    @Override
                    public void accept(List<Model> models) {
                        // The view may have detached while the request ran.
                        if (getView() == null) {
                            return;
                        }
                        getView().setData(models);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showError(throwable);
                        // An empty list is still passed to setData after the error is shown.
                        getView().setData(new ArrayList<Model>());
                    }
                });
    }

    public boolean hasImage() {
        // True once any key is present, including keys passed in through setSelectedPhotos whose
        // lists may be empty.
        return !mSelectedPhotosMap.isEmpty();
    }

    public void setSelectedPhotos(HashMap<String, ArrayList<String>> selectedPhotos) {
        // The previous map is cleared and then replaced by the caller's map itself, not a copy.
        // Later changes here therefore show in the caller's map, and a following call clears it.
        mSelectedPhotosMap.clear();
        mSelectedPhotosMap = selectedPhotos;
    }


    public ArrayList<String> getSelectedPhotos(String key) {
        // Returns the stored list itself, or null when the symbol has no entry.
        return mSelectedPhotosMap.get(key);
    }

    public void deletePhoto(String fieldSymbol, String filePath) {
        if (getView() == null) {
            return;
        }
        // Only the first path equal to filePath is removed, and a list left empty removes its key.
        // The view then gets the remaining list (empty in that case), or null when the symbol had
        // no entry.
        ArrayList<String> selectedPhotos = mSelectedPhotosMap.get(fieldSymbol);
        if (null != selectedPhotos) {
            Iterator<String> iterator = selectedPhotos.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().toString().equals(filePath)) {
                    iterator.remove();
                    break;
                }
            }
            if (selectedPhotos.isEmpty()) {
                mSelectedPhotosMap.remove(fieldSymbol);
            } else {
                mSelectedPhotosMap.put(fieldSymbol, selectedPhotos);
            }
        } else {
            mSelectedPhotosMap.remove(fieldSymbol);
        }

        getView().notifyImageChange(fieldSymbol, selectedPhotos);
    }

    public void notifySelectedPhotosChanged(String key, ArrayList<String> paths) {
        if (getView() == null) {
            return;
        }
        ArrayList<String> selectedPhotos = null;
        // The existing list object is cleared and refilled rather than replaced, so anything
        // holding it sees the new paths. A key mapped to null gets a new list.
        if (mSelectedPhotosMap.containsKey(key)) {
            selectedPhotos = mSelectedPhotosMap.get(key);
            if (null == selectedPhotos) {
                selectedPhotos = new ArrayList<>();
            } else {
                selectedPhotos.clear();
            }
        } else {
            selectedPhotos = new ArrayList<>();
        }

        // For example, stored [a, b] with paths [c] leaves [c]. An empty paths list removes the
        // key, and the view receives an empty list.
        for (String path : paths) {
            selectedPhotos.add(path);
        }

        if (selectedPhotos.isEmpty()) {
            mSelectedPhotosMap.remove(key);
        } else {
            mSelectedPhotosMap.put(key, selectedPhotos);
        }

        getView().notifyImageChange(key, selectedPhotos);
    }

    public void onGetDataFromCache() {
        // Same flow as onViewShow but reads local storage, catching SQLException and IOException.
        // On failure the view gets an empty list together with the message from CommonUtil.
        Observable.create(new ObservableOnSubscribe<List<Model>>() {
            List<Model> models;

            @Override
            public void subscribe(ObservableEmitter<List<Model>> e) {
                try {
                    models = mOperator.getModels_local(Feedback.instance.getDefaultOrgName(), mOperator.getCurrentUserOrgId());
                    e.onNext(models);
                } catch (SQLException e1) {
                    Log.e(TAG, e1.getMessage(), e1);
                    e.onError(e1);
                } catch (IOException e1) {
                    Log.e(TAG, e1.getMessage(), e1);
                    e.onError(e1);
                } finally {
                    e.onComplete();
                }
            }
        })
                .map(new Function<List<Model>, List<Model>>() {
                    @Override
                    public List<Model> apply(List<Model> models) {
                        if (!models.isEmpty()) {
                            Model model = models.get(0);
                            List<String> feedbackType = model.getFeedbackType();
                            if (null != feedbackType && !feedbackType.isEmpty()) {
                                Item item = getItem(feedbackType);
                                model.getItems().add(0, item);
                            }
                        }
                        return models;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Model>>() {
                    @Override
                    public void accept(List<Model> models) {
                        if (getView() == null) {
                            return;
                        }
                        // A successful load passes an empty error message.
                        getView().setDataFromCache(models, "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        String errorMsg = CommonUtil.getErrorMsg(throwable);
                        getView().setDataFromCache(new ArrayList<Model>(), errorMsg);
                    }
                });
    }

    /**
     * Builds the synthetic required question: the fixed symbol "feedback_type", the given type
     * names as its choices, type 1, and a title read from the app's string resources through
     * AppFactory.
     */
    private Item getItem(List<String> feedbackType) {
        Item item = new Item();
        item.setSymbol("feedback_type");
        item.setIsFeedbackType(true);
        item.setChecks(feedbackType);
        item.setRequired(true);
        item.setTitle(AppFactory.instance().getIApfApplication().getApplicationContext().getString(com.nd.android.sdp.userfeedback.R.string.userfeedback_feedback_type));
        item.setType(1);
        return item;
    }

    public void onActivityDestroy() {
        // Clears the map object in place; if a map was passed to setSelectedPhotos, that is the
        // caller's map.
        if (null != mSelectedPhotosMap){
            mSelectedPhotosMap.clear();
        }
    }

    public void submit(final ArrayList<DisplayModel> pDisplayModels, final String type, final String title, final String pContact) {
        // Only DaoException is caught inside. Success emits an empty string and the view gets
        // submitResult(true, ""); failure gets submitResult(false) with the exception message.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                try {
                    mOperator.submit(pDisplayModels, type, title, pContact);
                    e.onNext("");
                    e.onComplete();
                } catch (DaoException e1) {
                    Log.e(TAG, e1.getMessage(), e1);
                    e.onError(e1);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        if (getView() == null) {
                            return;
                        }
                        getView().submitResult(true, "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().submitResult(false, throwable.getMessage());
                    }
                });
    }

    public void uploadSelectedImage() {
        // UploadImageManager is cleared before every upload started here.
        UploadImageManager.getInstance().clear();
        upload();
    }


    private void upload() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                try {
                    // Uploads every path in the map in one call on the IO scheduler. Both outcomes
                    // hide the loading indicator, then report uploadImageSuccess or submitFail.
                    String fileIds = UploadServiceExt.getInstance().uploadImageList(mSelectedPhotosMap, null);
                    e.onNext(fileIds);
                    e.onComplete();
                } catch (DaoException e1) {
                    Log.e(TAG, e1.getMessage(), e1);
                    e.onError(e1);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                        getView().uploadImageSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                        getView().submitFail();
                    }
                });
    }
}
