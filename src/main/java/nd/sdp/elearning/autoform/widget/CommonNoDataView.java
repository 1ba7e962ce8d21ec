/*
 * Empty-state view that inflates an image child and a text child into itself and fills them with
 * the default art and message. The children are created in onFinishInflate, so this only happens
 * when the view is inflated from XML. The setters need that step to have run first.
 */
package nd.sdp.elearning.autoform.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import nd.sdp.elearning.autoform.R;

/**
 * 无数据展示
 */
public class CommonNoDataView extends RelativeLayout {

    private ImageView noDataImage;

    private TextView noDataText;

    public CommonNoDataView(Context context) {
        this(context, null);
    }

    public CommonNoDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        init(getContext());
    }
    private void init(Context context) {
        // attachToRoot is true, so the inflated children are added directly into this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.autoform_widget_common_nodata_view, this, true);

        noDataImage = (ImageView) findViewById(R.id.iv_no_data);
        noDataText = (TextView) findViewById(R.id.tv_no_data);
        setNoDataImage(getResources().getDrawable(R.drawable.autoform_bg_no_data));
        setNoDataText(getResources().getString(R.string.autoform_no_data));
    }

    /**
     * 设置nodata_view图片
     *
     * @param noDataDrawable
     */
    public void setNoDataImage(Drawable noDataDrawable) {
        noDataImage.setImageDrawable(noDataDrawable);
    }

    /**
     * 设置nodata_view文字提示
     *
     * @param text
     */
    public void setNoDataText(String text) {
        // The text is parsed as HTML, so markup such as bold tags is rendered; null becomes an
        // empty string and never reaches fromHtml.
        noDataText.setText(Html.fromHtml(text != null ? text : ""));
    }

    /**
     * 设置nodata_view文字提示颜色
     */
    public void setNoDataTextColor(@ColorInt int color) {
        noDataText.setTextColor(color);
    }

    /**
     * Registers on the whole view, so a tap anywhere on the empty state fires l.
     */
    public void setClickListener(OnClickListener l) {
        setOnClickListener(l);
    }
}
