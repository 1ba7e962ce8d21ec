/*
 * Renders the user header of the learning center: avatar, display name, study statistics text and
 * a tappable rank area. Every constructor inflates the header layout into this view and binds its
 * child views, so the setters can be called as soon as the view exists. Callers feed data through
 * loadUserAvatar, setStudyStatistics and setUserDisplayName. The name is resolved off the main
 * thread and written back on it.
 */
package com.nd.hy.android.elearning.mystudy.view.center.xlearning;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.uc.account.bean.User;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RankXUserView extends RelativeLayout {

    private static final String TAG = RankXUserView.class.getSimpleName();

    private static final int RANK_STATUS_OPEN = 1;
    public static final String PBL_RANK_TYPE = "person";
    private static final int URL_TYPE_CMP = 1;
    private int mRankStatus = RANK_STATUS_OPEN;


    private Context mContext;

    /**
     * Navigation target for the rank area. While it is empty, taps on that area do nothing.
     */
    private String rankCmp = "";

    //我的排名
    TextView mTvRankMine;
    //个人学习情况
    TextView mTvStudyMine;
    //排行榜入口
    TextView mTvRankList;
    //头像
    ImageView mIvAvatar;
    TextView mTvName;
    LinearLayout mLlRank;

    public RankXUserView(Context context) {
        super(context);
        initialize(context);
    }

    public RankXUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public RankXUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    private void initView(Context context) {
       mContext = context;
        // attachToRoot is true, so the inflated views become children of this RelativeLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.ele_mystudy_item_x_user_head, this, true);

        mTvRankMine = (TextView) findViewById(R.id.tv_rank);
        mTvStudyMine = (TextView) findViewById(R.id.tv_study_info);
        mTvRankList = (TextView) findViewById(R.id.tv_rank_list);

        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mTvName = (TextView) findViewById(R.id.tv_nickname);
        mLlRank = (LinearLayout) findViewById(R.id.ll_rank_list);
        mLlRank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap records an analytics event and posts the sticky EVENT_RANK_BACK before
                // navigating to rankCmp.
                if (!TextUtils.isEmpty(rankCmp)) {
                    CloudAtlasUtil.eventTopRank(mContext);
                    EventBus.postEventSticky("EVENT_RANK_BACK");
                    EleAppFactory.getInstance().goPage(mContext, rankCmp);
                }
            }
        });
    }

    public void loadUserAvatar(String avatarUrl) {
        // A null or empty URL shows the default icon at once, without starting a Glide request.
        if (TextUtils.isEmpty(avatarUrl)) {
            mIvAvatar.setImageResource(R.drawable.el_mystudy_ic_icon_x);
            return;
        }

        // The same default icon serves as both placeholder and error image. The loaded image is
        // center-cropped and then clipped to a circle.
        Glide.with(mContext).load(avatarUrl)
                .placeholder(R.drawable.el_mystudy_ic_icon_x)
                .error(R.drawable.el_mystudy_ic_icon_x)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(mContext))
                .into(mIvAvatar);
    }

    public void setStudyStatistics(String info) {
        mTvStudyMine.setText(info);
    }

    public void setUserDisplayName (final User user) {
        // NickNameUtils.getNickName may query account services, so it runs on the io scheduler,
        // and only the TextView update is delivered on the main thread.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(NickNameUtils.getNickName(user));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String name) {
                mTvName.setText(name);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // If the lookup throws, the bare empty-user string is shown: the same prefix
                // getName3 uses, without a phone suffix.
                mTvName.setText(R.string.ele_mystudy_x_empty_user);
            }
        });
    }

}
