/*
 * A list item showing one lecturer: a round avatar, the name, a single-row strip of tags and an
 * introduction line whose maximum line count depends on whether tags are present. The constructor
 * that takes a LecturerBean picks a tablet or phone layout and binds the data during construction.
 * setData rebinds, for example when the view is reused. A click anywhere on the item opens the
 * lecturer's H5 detail page for the bound id.
 */
package nd.sdp.elearning.lecture.view.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

import nd.sdp.elearning.lecture.R;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.util.GlidePhotoUtil;
import nd.sdp.elearning.lecture.util.JumpUtil;
import nd.sdp.elearning.lecture.util.ScreenUtil;

public class LectureItemView extends LinearLayout {
    private ImageView mIvAvatar;
    private TextView mTvLectureName;
    private TextView mTvLectureIntroduce;
    private AutoChangeLinearlayout mLlytTagContainer;
    private ImageView mIvArrow;
    private Context mContext;
    /**
     * Only the constructor taking a LecturerBean sets this, so the XML constructors always inflate
     * the phone layout.
     */
    private boolean mIsPad = false;
    private LecturerBean mData;

    public LectureItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LectureItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * mData and mIsPad are assigned before init, because init chooses the layout from mIsPad and
     * ends by binding mData.
     */
    public LectureItemView(Context context, LecturerBean data) {
        super(context);
        this.mData= data;
        this.mIsPad = ScreenUtil.isPad(context);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(mIsPad? R.layout.lecture_view_pad_item_lecture:R.layout.lecture_view_item_lecture, this, true);
        mIvAvatar = (ImageView) view.findViewById(R.id.lecture_photo_iv);
        mTvLectureName = (TextView) view.findViewById(R.id.lecture_name_tv);
        mTvLectureIntroduce = (TextView) view.findViewById(R.id.lecture_introduce_tv);
        mLlytTagContainer = (AutoChangeLinearlayout)view.findViewById(R.id.ll_tag_container);
        // Only the tablet layout is looked up for an arrow, so mIvArrow stays null on phones.
        if(mIsPad) mIvArrow = (ImageView) view.findViewById(R.id.iv_arrow);

        // A right-to-left locale on tablets gets the mirrored arrow.
        if(mIsPad && ScreenUtil.isRtl()){
            mIvArrow.setImageResource(R.drawable.lecture_arrow_rtl);
        }else{
            if(mIvArrow != null)
            mIvArrow.setImageResource(R.drawable.lecture_arrow);
        }

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               // mData must be set before the item is clicked; the page opens from the current
               // activity context supplied by AppFactory.
               JumpUtil.goH5LectureDetail(AppFactory.instance().getCurrentActivityContext(),mData.getId());
            }
        });
        initData();
    }



    public void setData(LecturerBean data){
        this.mData = data;
        initData();
    }

    private void initData(){
        // Lets init run before any data is bound.
        if(mData == null) return;
        if (mIvAvatar != null) {
            if(!TextUtils.isEmpty(mData.getPhotoId())){
                GlidePhotoUtil.showCircle(mContext,
                        mIvAvatar,
                        mData.getPhotoId(),
                        R.drawable.lecture_header_small);
            }else {
                // Clearing the Glide request stops an earlier avatar load for this view from
                // replacing the placeholder when the item is rebound.
                Glide.clear(mIvAvatar);
                mIvAvatar.setImageResource(R.drawable.lecture_header_small);
            }
        }
        if(mTvLectureName != null)
            mTvLectureName.setText(mData.getName());
        // mLlytTagContainer must exist in both layouts, as it is used without a null check.
        mLlytTagContainer.removeAllViews();
        List<String> tagNames = mData.getTagNames();
        if(tagNames != null && tagNames.size() > 0){
            // Tags are limited to one row; setContentList may post a retry until the container has
            // a width.
            mLlytTagContainer.setContentList(tagNames,1);
            if(mTvLectureIntroduce != null){
                // With a tag row present the introduction is held to one line; without tags it
                // gets 2 lines on tablets and 3 on phones.
                mTvLectureIntroduce.setMaxLines(1);
                mTvLectureIntroduce.setSingleLine(true);
            }

        }else{
            if(mTvLectureIntroduce != null){
                if(mIsPad){
                    mTvLectureIntroduce.setMaxLines(2);
                }else{
                    mTvLectureIntroduce.setMaxLines(3);
                }
            }
        }

        if(mTvLectureIntroduce != null){
            if(!TextUtils.isEmpty(mData.getIntro())){
                // A non-empty intro is formatted into a string resource; otherwise a fixed "no
                // introduction" string is shown.
                mTvLectureIntroduce.setText(mContext.getString(R.string.lecture_common_introduce,mData.getIntro()));
            }else{
                mTvLectureIntroduce.setText(mContext.getString(R.string.lecture_no_introduce));
            }
        }


    }
}
