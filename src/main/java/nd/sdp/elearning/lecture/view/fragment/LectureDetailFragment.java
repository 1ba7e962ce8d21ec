/*
 * Shows one lecturer's profile: name, introduction, labels, score and custom fields. The fragment
 * loads nothing itself at first. It registers on the event bus in onCreate and fills its views
 * when the lecturer and custom-field events arrive. The lecturer event also starts the presenter,
 * which requests the score by lecturer id and reports back through setLoading, setModel or error,
 * switching the state views. An analytics event is sent on each create, and both the bus
 * registration and the presenter are released in onDetach.
 */
package nd.sdp.elearning.lecture.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.ann.ReceiveEvents;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import nd.sdp.elearning.lecture.R;
import nd.sdp.elearning.lecture.api.bean.CustomFieldBean;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.api.bean.ScoresBean;
import nd.sdp.elearning.lecture.event.EventManager;
import nd.sdp.elearning.lecture.presenter.LectureDetailFragmentPresenter;
import nd.sdp.elearning.lecture.view.IView;
import nd.sdp.elearning.lecture.view.customview.CustomFieldView;
import nd.sdp.elearning.lecture.view.customview.LabelLayout;
import nd.sdp.elearning.lecture.view.fragment.base.LectureBaseFragment;

/**
 * 主播详情Fragment
 *
 */
public class LectureDetailFragment extends LectureBaseFragment implements IView<ScoresBean> {

    /**
     * 主播姓名
     */
    private TextView lectureNameTv;
    /**
     * 主播介绍
     */
    private TextView lectureIntroduceTv;
    /**
     * 主播标签
     */
    private LabelLayout mLabelLayout;
    /**
     * 主播评分
     */
    private RatingBar mRatingBar;
    /**
     * 主播评分
     */
    private TextView mRatingTv;
    /**
     * 评分人数
     */
    private TextView mNumberScores;
    /**
     * 自定义字段
     */
    private LinearLayout mFieldlayout;
    /**
     * 自定义字段为空时的展示
     */
    private ViewStub mViewStub;
    private StateViewManager stateViewManager;

    WebView webView = null;

    private LectureDetailFragmentPresenter mPresenter;

    public LectureDetailFragment() {
        // Required empty public constructor
    }

    public static LectureDetailFragment newInstance() {
        return new LectureDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregistration in onDetach; the event handlers below are bound to this
        // instance between those two calls.
        EventBus.registerAnnotatedReceiver(this);

        //上报埋点
        EventManager.INSTANCE.sendCustomEvent(getActivity(), "elearning_lectureManagement_lectureHomepage_lectureInfo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.lecture_fragment_detail, container, false);

        lectureNameTv = (TextView) view.findViewById(R.id.lecture_name_tv);
        lectureIntroduceTv = (TextView) view.findViewById(R.id.lecture_introduce_tv);
        mLabelLayout = (LabelLayout) view.findViewById(R.id.lecture_label_layout);
        mRatingBar = (RatingBar) view.findViewById(R.id.lecture_ratingBar);
        mRatingTv = (TextView) view.findViewById(R.id.lecture_rating_tv);
        mNumberScores = (TextView) view.findViewById(R.id.lecture_number_scores);
        mFieldlayout = (LinearLayout) view.findViewById(R.id.lecture_ll_field);
        mViewStub = (ViewStub) view.findViewById(R.id.vs_empty);
        // Indicator mode makes the rating bar display-only, so touching it cannot change the shown
        // score.
        mRatingBar.setIsIndicator(true);

        stateViewManager = StateViewManager.with(view)
                .build();
        // The empty state stays up until the score request starts and setLoading switches to the
        // loading view.
        stateViewManager.showEmpty();

        // Created here but not started; start waits for the lecturer id carried by the lecturer
        // event.
        mPresenter = new LectureDetailFragmentPresenter();
        mPresenter.attach(this);
        return stateViewManager.getContainer();
    }

    @ReceiveEvents(name = "eventbus_lecture_detail")
    public void onCourseCountReceived(LecturerBean lecturerBean) {
        if (lecturerBean != null) {
            // The score request is sent first. The name, intro and labels are then set straight
            // from the event without waiting for it.
            mPresenter.start(lecturerBean.getId());//请求评分数据
            lectureNameTv.setText(lecturerBean.getName());
            // A null or empty intro hides the text view rather than showing the format string with
            // nothing filled in.
            if (TextUtils.isEmpty(lecturerBean.getIntro())) {
                lectureIntroduceTv.setVisibility(View.GONE);
            } else {
                lectureIntroduceTv.setVisibility(View.VISIBLE);
                lectureIntroduceTv.setText(getString(R.string.lecture_common_introduce, lecturerBean.getIntro()));
            }
            mLabelLayout.setLabels(lecturerBean.getLabel_names());
        }
    }

    @ReceiveEvents(name = "eventbus_lecture_custom_field")
    public void onCourseCustomFieldReceived(List<CustomFieldBean> customFieldBeanList) {
        // Clearing first means a repeated event replaces the field rows instead of adding a second
        // set.
        mFieldlayout.removeAllViews();
        if (customFieldBeanList == null || customFieldBeanList.isEmpty()) {
            mViewStub.setVisibility(View.VISIBLE);
        } else {
            for (CustomFieldBean customFieldBean : customFieldBeanList) {
                CustomFieldView customFieldView = new CustomFieldView(getActivity());
                customFieldView.bindData(customFieldBean);
                mFieldlayout.addView(customFieldView);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.unregisterAnnotatedReceiver(this);
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    @Override
    public void setLoading(boolean b) {
        stateViewManager.showLoading();
    }

    @Override
    public void setModel(ScoresBean scoresBean) {
        // Content is shown even for a null bean, which leaves the rating views as they were.
        stateViewManager.showContent();
        if (scoresBean != null) {

            mRatingBar.setRating(scoresBean.getScore());
            mRatingTv.setText(String.valueOf(scoresBean.getScore()));
            // The count is placed before the suffix string resource, e.g. 12 followed by its text,
            // with no separator added.
            mNumberScores.setText(scoresBean.getScoreNumber() + getString(R.string.lecture_number_scores));
        }
    }

    @Override
    public void error(Throwable e) {
        stateViewManager.showLoadFail();
    }
}
