/*
 * Shows a titled, horizontally scrolling row of lecturer items that snaps to whole items when
 * scrolling stops. The view attaches a LectureViewPresenter when it is created,
 * setCourseIdAndCount starts that presenter for a course, and results come back through setModel
 * or error. Items are built only once both a non-empty list and the view's measured width are
 * known, so whichever of setModel and the first global layout happens second triggers
 * initLecturesView. The presenter is detached when the view leaves the window.
 */
package nd.sdp.elearning.lecture.view.customview;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.lecture.R;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.presenter.LectureViewPresenter;
import nd.sdp.elearning.lecture.util.LecturesInterface;
import nd.sdp.elearning.lecture.util.ScreenUtil;
import nd.sdp.elearning.lecture.view.IView;

/**
 * 讲师列表视图
 *
 */
public class LecturersView extends RelativeLayout implements IView<List<LecturerBean>>, LecturesInterface {

    private ScrollListenerHorizontalScrollView mHsv;
    private Context mContext;
    TextView textView;
    private LinearLayout mLlytLecturesContainer;
    private int limit = 3;
    private String courseId;
    private List<LecturerBean> data = new ArrayList<>();
    private LectureViewPresenter lectureViewPresenter;
    private String courseName;
    /**
     * Width of every item except the last: the view width minus 160 pixels, so part of the next
     * item stays in sight. It is also the step used for snapping.
     */
    private int mItemWidth;
    /**
     * Measured width of this view, read once on the first global layout; the last item uses it as
     * its width.
     */
    private int mWidth;


    public LecturersView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        lectureViewPresenter = new LectureViewPresenter();
        lectureViewPresenter.attach(this);
        LayoutInflater.from(mContext).inflate(R.layout.lecture_view_lecturers,
                this, true);
        mHsv = findViewById(R.id.hsv_view);
        mLlytLecturesContainer = findViewById(R.id.lectures_container);
        textView = findViewById(R.id.title_tv);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once, so the width is read only on the first layout pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mWidth = getWidth();
                // 计算每项宽度
                mItemWidth = mWidth - 160;
                // If setModel supplied data before layout, the items are built here; otherwise
                // setModel builds them later.
                if (isReady()) {
                    initLecturesView();
                }
            }
        });
    }

    /**
     * True only when there is data and a positive item width, which also keeps the snap division
     * in initLecturesView away from zero.
     */
    private boolean isReady() {
        return data.size() > 0 && mItemWidth > 0;
    }


    @Override
    public void setModel(List<LecturerBean> data) {
        // A null or empty list hides the scroller and the title, and the list held from an earlier
        // call is kept.
        if (data == null || data.isEmpty()) {
            mHsv.setVisibility(GONE);
            textView.setVisibility(GONE);
        } else {
            mHsv.setVisibility(VISIBLE);
            textView.setVisibility(VISIBLE);
            this.data = data;
            if (isReady()) {
                initLecturesView();
            }
        }
    }

    private void initLecturesView() {
        // Clears earlier items, so a repeated call rebuilds the row instead of appending to it.
        mLlytLecturesContainer.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            LectureItemView lectureItemView = new LectureItemView(getContext(), data.get(i));
            // The last item takes the full view width, so it can fill the viewport when the row is
            // scrolled to the end.
            if (i == data.size() - 1) {
                lectureItemView.setLayoutParams(new LinearLayout.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                lectureItemView.setLayoutParams(new LinearLayout.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            mLlytLecturesContainer.addView(lectureItemView);
        }
        mHsv.setHandler(new Handler());
        // 适配rtl关键语句
        if (ScreenUtil.isRtl()) {
            // Posted so the container has been measured first. In right-to-left layouts this
            // scrolls to the far end, where the first item sits, and clamps to 0 when the content
            // is narrower than the scroller.
            mLlytLecturesContainer.post(new Runnable() {
                @Override
                public void run() {
                    int x = mLlytLecturesContainer.getMeasuredWidth() - mHsv.getWidth();
                    x = x < 0 ? 0 : x;
                    mHsv.scrollTo(x, 0);
                }
            });
        }
        mHsv.setOnScrollStateChangedListener(new ScrollListenerHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollListenerHorizontalScrollView.ScrollType scrollType) {
                if (scrollType == ScrollListenerHorizontalScrollView.ScrollType.IDLE) {
                    int scrollX = mHsv.getScrollX();
                    // Snaps to the nearest item boundary. With mItemWidth 920, scrollX 1500 leaves
                    // 580, which is more than half, so the row scrolls to 1840; scrollX 1000
                    // leaves 80, so it goes back to 920.
                    if (scrollX % mItemWidth > (mItemWidth / 2)) {
                        mHsv.smoothScrollTo(((scrollX / mItemWidth) + 1) * mItemWidth, 0);
                    } else {
                        mHsv.smoothScrollTo((scrollX / mItemWidth) * mItemWidth, 0);
                    }
                }
            }
        });
    }

    @Override
    public void setLoading(boolean pullToRefresh) {
    }

    @Override
    public void error(Throwable e) {
        // A load failure hides the section the same way an empty list does.
        mHsv.setVisibility(GONE);
        textView.setVisibility(GONE);
    }


    @Override
    protected void onDetachedFromWindow() {
        if (lectureViewPresenter != null) {
            lectureViewPresenter.detach();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setCourseIdAndCount(String courseId, int count, String courseName) {
        // A count below 1 is raised to 1 before it is stored as the limit.
        if (count < 1) {
            count = 1;
        }
        lectureViewPresenter.start(courseId);
        this.limit = count;
        this.courseName = courseName;
    }
}
