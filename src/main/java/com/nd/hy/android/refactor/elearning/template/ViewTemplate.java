/*
 * Maps RecyclerView view type ids to template view builders and uses them to create and bind view
 * holders. A static registry, filled once at class load, holds one shared builder instance per
 * type. The create methods look up the builder and inflate a holder, optionally carrying an extra
 * view. bindViewHolder later pushes a TempViewModel into that holder. If a listener is given, it
 * then lets the caller fill the extra view with the model's object. Holders must come from the
 * create methods before binding.
 */
package com.nd.hy.android.refactor.elearning.template;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.refactor.elearning.template.view.AbsTempViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.AbsTempViewHolder;
import com.nd.hy.android.refactor.elearning.template.view.ITempViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.ITempViewHolder;
import com.nd.hy.android.refactor.elearning.template.view.TempAViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempChanelBViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempChanelBxViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempChanelCViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempChanelDViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempChanelEViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempDViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempEViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempFViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempGViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempHViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempRViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempSViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempTViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempUViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempVViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempWViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempXViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempYViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.TempZViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.UnknownS30ViewBuilder;
import com.nd.hy.android.refactor.elearning.template.view.UnknownViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.smartcan.core.restful.LogHandler;

public class ViewTemplate {

    /**
     * Keyed by each builder's VIEW_TYPE constant. A later put with an equal key replaces the
     * earlier builder, so every constant must be distinct for all builders to stay reachable.
     */
    private static final SparseArray<ITempViewBuilder> sTemplateViewBuilders = new SparseArray<>();


    static {
        // add view builder
        sTemplateViewBuilders.put(TempAViewBuilder.VIEW_TYPE_TEMP_A, new TempAViewBuilder());
        sTemplateViewBuilders.put(TempChanelBViewBuilder.VIEW_TYPE_TEMP_CHANEL_B, new TempChanelBViewBuilder());
        sTemplateViewBuilders.put(TempChanelBxViewBuilder.VIEW_TYPE_TEMP_CHANEL_B_X, new TempChanelBxViewBuilder());
        sTemplateViewBuilders.put(TempChanelCViewBuilder.VIEW_TYPE_TEMP_CHANEL_C, new TempChanelCViewBuilder());
        sTemplateViewBuilders.put(TempChanelDViewBuilder.VIEW_TYPE_TEMP_CHANEL_D, new TempChanelDViewBuilder());
        sTemplateViewBuilders.put(TempChanelEViewBuilder.VIEW_TYPE_TEMP_CHANEL_E, new TempChanelEViewBuilder());
        sTemplateViewBuilders.put(TempEViewBuilder.VIEW_TYPE_TEMP_E, new TempEViewBuilder());
        sTemplateViewBuilders.put(TempDViewBuilder.VIEW_TYPE_TEMP_D, new TempDViewBuilder());
        sTemplateViewBuilders.put(TempYViewBuilder.VIEW_TYPE_TEMP_Y, new TempYViewBuilder());
        sTemplateViewBuilders.put(TempZViewBuilder.VIEW_TYPE_TEMP_Z, new TempZViewBuilder());
        sTemplateViewBuilders.put(TempXViewBuilder.VIEW_TYPE_TEMP_X, new TempXViewBuilder());
        sTemplateViewBuilders.put(TempWViewBuilder.VIEW_TYPE_TEMP_W, new TempWViewBuilder());
        sTemplateViewBuilders.put(TempVViewBuilder.VIEW_TYPE_TEMP_V, new TempVViewBuilder());
        sTemplateViewBuilders.put(TempUViewBuilder.VIEW_TYPE_TEMP_U, new TempUViewBuilder());
        sTemplateViewBuilders.put(TempTViewBuilder.VIEW_TYPE_TEMP_T, new TempTViewBuilder());
        sTemplateViewBuilders.put(TempFViewBuilder.VIEW_TYPE_TEMP_F, new TempFViewBuilder());
        sTemplateViewBuilders.put(TempSViewBuilder.VIEW_TYPE_TEMP_S, new TempSViewBuilder());
        sTemplateViewBuilders.put(TempHViewBuilder.VIEW_TYPE_TEMP_H, new TempHViewBuilder());
        sTemplateViewBuilders.put(TempGViewBuilder.VIEW_TYPE_TEMP_G, new TempGViewBuilder());
        sTemplateViewBuilders.put(TempRViewBuilder.VIEW_TYPE_TEMP_R, new TempRViewBuilder());
        // The unknown builders are registered like any other type. A view type missing from this
        // registry gets no fallback and creation returns null.
        sTemplateViewBuilders.put(UnknownViewBuilder.VIEW_TYPE_UNKNOWN, new UnknownViewBuilder());
        sTemplateViewBuilders.put(UnknownS30ViewBuilder.VIEW_TYPE_UNKNOWN_S30, new UnknownS30ViewBuilder());

    }

    /**
     * create viewHolder by viewType
     * @param parent parent root view
     * @param viewType the viewType define in template, or unknownViewType
     * @return a category viewHolder. Remember to call {@link #bindViewHolder} to bind data
     */
    public static RecyclerView.ViewHolder createViewHolderByType(final ViewGroup parent, final int viewType) {
        // Delegates with a null extra view, so both creation paths share one lookup.
        return createViewHolderWithExtraByType(parent, viewType, null);
    }


    /**
     * 带扩展 view 的创建ViewHolder
     * @param parent parent root view
     * @param viewType viewType define in template or unknownViewType
     * @param extraView extraView
     * @return a category viewHolder. Remember to call {@link #bindViewHolder} to bind data
     */
    public static RecyclerView.ViewHolder createViewHolderWithExtraByType(final ViewGroup parent, final int viewType, View extraView) {
        // SparseArray.get gives null for an unregistered type, which leads to the null return
        // below.
        ITempViewBuilder builder = sTemplateViewBuilders.get(viewType);
        if (builder != null ) {
            // Only AbsTempViewBuilder subclasses accept an extra view; other ITempViewBuilder
            // implementations get the plain build call and extraView is dropped.
            if (builder instanceof AbsTempViewBuilder) {
                // The inflater comes from the parent's context, so inflated views use that
                // context's theme.
                return ((AbsTempViewBuilder)builder).buildViewHolderWithExtra(LayoutInflater.from(parent.getContext()), parent, extraView);
            } else {
                return builder.buildViewHolder(LayoutInflater.from(parent.getContext()), parent);
            }
        }

        // No builder for this type: callers get null, not a placeholder holder.
        return null;
    }


    /**
     * bind viewHolder with obj
     * @param holder the cateGory View Holder return by {@link #createViewHolderByType}
     * @param item domain template Obj
     */
    public static void bindViewHolder(final RecyclerView.ViewHolder holder,final TempViewModel item) {
        // Binds with no extension listener; the holder is still populated, and the listener check
        // logs a warning.
        bindViewHolder(holder, item, null);
    }

    /**
     * 绑定 view
     * @param holder 封装的 viewholder
     * @param item 模板数据对象
     * @param bindExtraViewListener 扩展 view的绑定listener
     */
    public static void bindViewHolder(final RecyclerView.ViewHolder holder,final TempViewModel item, BindExtraViewListener bindExtraViewListener) {
        // Holders that are not ITempViewHolder are skipped silently: nothing is populated and
        // nothing is logged.
        if (holder instanceof ITempViewHolder) {
            ((ITempViewHolder)holder).populateView(item);
            if (bindExtraViewListener != null) {
                // Only AbsTempViewHolder exposes an extra view; other holders stay populated, but
                // the listener is never called.
                if (holder instanceof AbsTempViewHolder) {
                    final View extraView = ((AbsTempViewHolder)holder).getExtraView();
                    if (extraView != null) {
                        // The listener gets the model's wrapped domain object and runs after
                        // populateView has filled the template views.
                        bindExtraViewListener.bindExtraView(extraView, item.getObject());
                    } else {
                        LogHandler.w("ViewTemplate", "bindViewHolder extraView is null");
                    }

                } else {
                    LogHandler.w("ViewTemplate", "holder instanceof AbsTempViewHolder is false");
                }

            } else {
                LogHandler.w("ViewTemplate", "bindExtraViewListener is null  扩展数据就没有绑定了");
            }

        }
    }

}
