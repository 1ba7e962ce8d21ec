/*
 * Shows a pad grid of lecturers for one course under a title, and hides both when there is nothing
 * to show. On construction the view builds and attaches its own LectureViewPresenter, and it
 * implements IView so that presenter can deliver a lecturer list through setModel or a failure
 * through error. setCourseIdAndCount starts the presenter with a course id. Each non-empty list
 * fills the grid through a new PadLectureAdapter, and the presenter is detached when the view
 * leaves the window.
 */
package nd.sdp.elearning.lecture.pad.view.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.lecture.R;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.presenter.LectureViewPresenter;
import nd.sdp.elearning.lecture.util.LecturesInterface;
import nd.sdp.elearning.lecture.view.IView;

/**
  * 名师堂讲师列表视图(pad)
 *
 */
public class PadLecturersView extends RelativeLayout implements IView<List<LecturerBean>>, LecturesInterface {
    private int limit = 3;
    private GridView mGvLectures;
    private List<LecturerBean> data = new ArrayList<>();
    private LectureViewPresenter lectureViewPresenter;
    private String courseId;
    private String courseName;
    private Context mContext;
    TextView textView;
    public PadLecturersView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        lectureViewPresenter = new LectureViewPresenter();
        lectureViewPresenter.attach(this);

        // Inflated with attach set to true, so the layout becomes children of this view and the
        // grid and title can be found right after.
        LayoutInflater.from(mContext).inflate(R.layout.lecture_view_pad_lecturers, this, true);

        mGvLectures = (GridView) findViewById(R.id.gv_lectures);
        textView = (TextView) findViewById(R.id.title_tv);
    }

    @Override
    public void setCourseIdAndCount(String courseId, int count, String courseName) {
        // Counts below one, including zero and negatives, are raised to one before being stored as
        // limit.
        if (count < 1) {
            count =1;
        }
        lectureViewPresenter.start(courseId);
        this.limit = count;
        this.courseName = courseName;
    }

    @Override
    public void setModel(List<LecturerBean> data) {
        // Null or empty data hides both grid and title. Non-empty data shows them again, so an
        // earlier hide is undone.
        if (data != null && !data.isEmpty()) {
            this.data = data;
            mGvLectures.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            if (isReady()) {
                initLecturesView();
            }
        } else {
            mGvLectures.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
    }

    private boolean isReady() {
        return data.size() > 0;
    }

    /**
     * A single lecturer gets one column; two or more use two columns, so five lecturers give three
     * rows, the last holding one.
     */
    private void initLecturesView() {
        if(data.size() == 1) {
            mGvLectures.setNumColumns(1);
        } else {
            mGvLectures.setNumColumns(2);
        }
        mGvLectures.setAdapter(new PadLectureAdapter(data,mContext));
    }

    @Override
    public void setLoading(boolean pullToRefresh) {

    }

    @Override
    public void error(Throwable throwable) {
        // A failure hides the grid and title the same way an empty list does.
        mGvLectures.setVisibility(GONE);
        textView.setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (lectureViewPresenter != null) {
            lectureViewPresenter.detach();
        }
        super.onDetachedFromWindow();
    }

}
