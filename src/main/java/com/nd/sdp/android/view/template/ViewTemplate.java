/*
 * Maps RecyclerView view type ids to template view builders. A static block registers the built-in
 * builders, and registerTemplate adds one or replaces an existing one. createViewHolderByType asks
 * the matching builder for a holder, and bindViewHolder passes the model to any holder
 * implementing ITempViewHolder. The map is static and shared by every caller of these methods.
 */
package com.nd.sdp.android.view.template;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.view.template.view.ITempViewBuilder;
import com.nd.sdp.android.view.template.view.MyMoocExamExerciseViewBuilder;
import com.nd.sdp.android.view.template.view.MyMoocGradecourseViewBuilder;
import com.nd.sdp.android.view.template.view.TempAViewBuilder;
import com.nd.sdp.android.view.template.view.TempBViewBuilder;
import com.nd.sdp.android.view.template.view.TempCViewBuilder;
import com.nd.sdp.android.view.template.view.TempDViewBuilder;
import com.nd.sdp.android.view.template.view.TempEViewBuilder;
import com.nd.sdp.android.view.template.view.UnknownViewBuilder;
import com.nd.sdp.android.view.template.vm.TempViewModel;

/**
 * 模版控制类
 */
public class ViewTemplate {

    /**
     * Keyed by view type; a later put with the same key replaces the earlier builder, including a
     * built-in one.
     */
    private static final SparseArray<ITempViewBuilder> sTemplateViewBuilders = new SparseArray<>();

    static {
        sTemplateViewBuilders.put(UnknownViewBuilder.VIEW_TYPE_UNKNOWN, new UnknownViewBuilder());
        sTemplateViewBuilders.put(TempAViewBuilder.VIEW_TYPE_TEMP_A, new TempAViewBuilder());
        sTemplateViewBuilders.put(TempBViewBuilder.VIEW_TYPE_TEMP_B, new TempBViewBuilder());
        sTemplateViewBuilders.put(TempCViewBuilder.VIEW_TYPE_TEMP_C, new TempCViewBuilder());
        sTemplateViewBuilders.put(TempDViewBuilder.VIEW_TYPE_TEMP_D, new TempDViewBuilder());
        sTemplateViewBuilders.put(TempEViewBuilder.VIEW_TYPE_TEMP_E, new TempEViewBuilder());

        // 我的课程考试习题Builder;
        sTemplateViewBuilders.put(MyMoocExamExerciseViewBuilder.VIEW_TYPE_MY_MOOC_EXAM_EXERCISE, new MyMoocExamExerciseViewBuilder());
        // 我的课程Builder;
        sTemplateViewBuilders.put(MyMoocGradecourseViewBuilder.VIEW_TYPE_MY_MOOC_GRADER_COURSE, new MyMoocGradecourseViewBuilder());

    }

    public static void registerTemplate(int viewType, ITempViewBuilder builder) {
        sTemplateViewBuilders.put(viewType, builder);
    }

    /**
     * Returns null when no builder is registered for viewType; otherwise the builder gets an
     * inflater created from the parent's context.
     */
    public static RecyclerView.ViewHolder createViewHolderByType(ViewGroup parent, int viewType) {
        ITempViewBuilder builder = sTemplateViewBuilders.get(viewType);
        if (builder != null) {
            return builder.buildViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        return null;
    }

    public static void bindViewHolder(RecyclerView.ViewHolder holder, TempViewModel tempViewModel) {
        // Holders that do not implement ITempViewHolder are left untouched.
        if (holder instanceof ITempViewHolder) {
            ((ITempViewHolder) holder).populateView(tempViewModel);
        }
    }
}
