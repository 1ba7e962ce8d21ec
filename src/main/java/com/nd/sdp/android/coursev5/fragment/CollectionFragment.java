/*
 * Toggles whether the current course is in the user's collection and shows the matching icon and
 * label. afterCreate wires the click handler, then parses the object_data JSON into oriPluginParam
 * and, if that works, asks the collection component whether the course is already collected. Each
 * request is a synchronous app-factory event run on an IO scheduler, and its result updates mIsFav
 * and mFavId, which decide whether the next tap saves or deletes. The isOperate flag blocks a
 * second tap until the running save or delete finishes.
 */
package com.nd.sdp.android.coursev5.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.hy.ele.common.widget.util.UCManagerUtil;
import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.data.model.OriPluginParam;
import com.nd.sdp.android.coursev5.sdk.base.BaseFragment;
import com.nd.sdp.android.coursev5.sdk.util.CourseUrlUtil;
import com.nd.sdp.android.coursev5.utils.CourseAnalyticsUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 *	收藏
 */
public class CollectionFragment extends BaseFragment {
    public static final String CMP = "cmp://com.nd.sdp.component.cect-course-v5/collection_fragment";
    /**
     * True while the course is known to be collected; makes a tap call deleteFav instead of doFav.
     */
    private boolean mIsFav;
    /**
     * Id the collection component gave this course's entry; deleteFav sends it back to remove the
     * entry.
     */
    private long mFavId;
    private OriPluginParam oriPluginParam;
    private String mSourceId;
    private TextView tvCollection ;
    private ImageView imageView ;
    private LinearLayout llContent ;
    /**
     * Set when a save or delete starts and cleared on every outcome of it, so two requests never
     * overlap.
     */
    private boolean isOperate;

    public static CollectionFragment newInstance(String objectData) {
        CollectionFragment fragment = new CollectionFragment();
        Bundle args = new Bundle();
        args.putString("object_data", objectData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_course_v5_fragment_collection;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        imageView = (ImageView) findViewCall(R.id.iv_icon);
        tvCollection = (TextView) findViewCall(R.id.tv_collection);
        llContent = (LinearLayout) findViewCall(R.id.ll_content);
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // Rapid taps are dropped by FastClickUtils; taps during a running request are
                // dropped here.
                if(isOperate) return;
                isOperate = true;
                if (mIsFav) {
                    deleteFav();
                } else {
                    doFav();
                }
            }
        });

        Bundle bundle = getArguments();
        String parameterData = bundle.getString("object_data");
        // If the JSON cannot be parsed, oriPluginParam stays null, the initial status is never
        // queried and the view keeps its layout state.
        try {
            oriPluginParam = ObjectMapperUtils
                    .getMapperInstance().readValue(parameterData, OriPluginParam.class);
            initFav();
        } catch (IOException e) {
        }
    }

    private void doFav() {
        Observable.defer(new Func0<Observable<MapScriptable[]>>() {
            @Override
            public Observable<MapScriptable[]> call() {
                // Builds the save payload; source_id uses the same "eLearning-e-course-" prefix
                // plus object id as initFav, so a later status lookup finds this entry.
                MapScriptable mapScriptable1 = new MapScriptable();
                mapScriptable1.put("title", oriPluginParam.object_name);
                mapScriptable1.put("link_title",  oriPluginParam.object_name);
                mapScriptable1.put("icon", UCManagerUtil.getUserAvatar());
                mapScriptable1.put("image_url", oriPluginParam.img_url);
                mapScriptable1.put("source", "");
                mapScriptable1.put("source_id",  "eLearning-e-course-" + oriPluginParam.object_id);
                mapScriptable1.put("text", oriPluginParam.summary);
                mapScriptable1.put("content_type", "LINK");
                mapScriptable1.put("link", CourseUrlUtil.getV5Main(oriPluginParam.object_id));
                mapScriptable1.put("link_web", oriPluginParam.webLink);
                // An exception thrown while building the payload, such as from a null
                // oriPluginParam, reaches the error callback below, which only clears isOperate.
                return Observable.just(AppFactory.instance().triggerEventSync(getContext(), "ele_collection_save_event_sync", mapScriptable1));
            }
        }).compose(SchedulersCompat.<MapScriptable[]>applyIoSchedulers())
                .subscribe(new Action1<MapScriptable[]>() {
                    @Override
                    public void call(MapScriptable[] maps) {
                        // A null or empty reply is treated as no change.
                        if(maps==null||maps.length==0) {
                            isOperate = false;
                            return;
                        }
                        MapScriptable item = maps[0];
                        // The first map's "result" flag says whether the save succeeded; on
                        // success its "fav_id" is kept for a later delete.
                        boolean result = (boolean) item.get("result");
                        if (result) {
                            //收藏状态
                            CollectionFragment.this.setView(true);

                            mIsFav = true;
                            mFavId = (long) item.get("fav_id");
                        }
                        isOperate = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isOperate = false;
                    }
                });
        // Logged as soon as the save is launched, whatever its outcome.
        if(oriPluginParam!=null){
            CourseAnalyticsUtil.courseDetailCollection(oriPluginParam.object_id);
        }
    }

    private void initFav() {
        Observable.defer(new Func0<Observable<MapScriptable[]>>() {
            @Override
            public Observable<MapScriptable[]> call() {

                List<String> sourceIds = new ArrayList<>();
                // Stored so the result callback can look up this course's entry in the returned
                // map.
                mSourceId = "eLearning-e-course-" + oriPluginParam.object_id;
                sourceIds.add(mSourceId);
                MapScriptable msp = new MapScriptable();
                msp.put("source_ids", sourceIds);
                return Observable.just(AppFactory.instance().getIApfEvent().triggerEventSync(getContext(), "ele_collection_has_collected_by_source_ids_sync", msp));
            }
        }).compose(SchedulersCompat.<MapScriptable[]>applyIoSchedulers())
                .subscribe(new Action1<MapScriptable[]>() {
                    @Override
                    public void call(MapScriptable[] maps) {
                        if(maps==null)
                            return;

                        // The reply maps each requested source id to a fav id; e.g.
                        // {"eLearning-e-course-42": 17} sets mFavId to 17 and marks the course
                        // collected, while 0 marks it not collected.
                        Map<String, Long> favIds = (Map<String, Long>) maps[0].get("result");
                        if(favIds!=null){
                            mFavId = favIds.get(mSourceId);
                            mIsFav = mFavId > 0;
                            setView(mIsFav);
                        }

                    }
                }, new Action1<Throwable>() {
                    // Lookup errors are ignored, leaving the view in its layout state.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        
    }

    private void deleteFav() {
        Observable.defer(new Func0<Observable<MapScriptable[]>>() {
            @Override
            public Observable<MapScriptable[]> call() {
                MapScriptable mp = new MapScriptable();
                // Deletes by the fav id obtained from initFav or from a successful doFav.
                mp.put("fav_id", mFavId);
                return Observable.just(AppFactory.instance().triggerEventSync(getContext(), "ele_collection_delete_event_sync", mp));
            }
        }).compose(SchedulersCompat.<MapScriptable[]>applyIoSchedulers())
                .subscribe(new Action1<MapScriptable[]>() {
                    @Override
                    public void call(MapScriptable[] maps) {
                        if(maps==null||maps.length==0) {
                            isOperate = false;
                            return;
                        }
                        MapScriptable item = maps[0];
                        boolean result = (boolean) item.get("result");//true-删除成功 false-删除失败
                        // On a failed delete mIsFav stays true, so the next tap tries the delete
                        // again.
                        if (result) {
                            //收藏状态
                            CollectionFragment.this.setView(false);
                            mIsFav = false;
                        }
                        isOperate = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isOperate = false;
                    }
                });
    }

    /**
     * True shows the collected icon with the cancel-collection label; false shows the uncollected
     * icon with the collect label.
     */
    private void setView(boolean collectView) {
        if (collectView){
            imageView.setImageResource(R.drawable.e_course_v5_header_menu_collect);
            tvCollection.setText(R.string.e_course_v5_cancel_collection);
        }else {
            imageView.setImageResource(R.drawable.e_course_v5_header_menu_uncollect);
            tvCollection.setText(R.string.e_course_v5_collection);
        }
    }
}
