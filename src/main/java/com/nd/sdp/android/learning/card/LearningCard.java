/*
 * Maps learning-unit type ids to card painters, and routes RecyclerView view types, holder
 * creation and binding for units. A static registry is filled once when the class loads, from a
 * fixed list of painters; each painter is registered under every type id it reports. Callers may
 * add or replace entries with registerPainter. Lookups fall back to ICardPainter.DEFAULT for a
 * null or unregistered id. The view type comes from the painter chosen for the unit, holders are
 * created by ViewTemplate from that view type, and binding uses the view model the unit builds
 * from the holder's context.
 */
package com.nd.sdp.android.learning.card;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.painter.CoursePainter;
import com.nd.sdp.android.learning.card.painter.ExamPainter;
import com.nd.sdp.android.learning.card.painter.ICardPainter;
import com.nd.sdp.android.learning.card.painter.MyBusinessCoursePainter;
import com.nd.sdp.android.learning.card.painter.MyCoursePainter;
import com.nd.sdp.android.learning.card.painter.MyExamPainter;
import com.nd.sdp.android.learning.card.painter.MyMoocExamPainter;
import com.nd.sdp.android.learning.card.painter.MyMoocExercisePainter;
import com.nd.sdp.android.learning.card.painter.MyMoocGradecoursePainter;
import com.nd.sdp.android.learning.card.painter.MySpecialtyPainter;
import com.nd.sdp.android.learning.card.painter.MyTrainPainter;
import com.nd.sdp.android.learning.card.painter.TrainPainter;
import com.nd.sdp.android.view.template.ViewTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卡片的格式化展示
 *
 */
public class LearningCard {
    /**
     * Shared, unsynchronized static map keyed by type id. A later put for the same id overwrites
     * an earlier one, so if two painters in the list below report the same id, the one added later
     * wins.
     */
    private static Map<String, ICardPainter> sGeneratorMap = new HashMap<>();

    static {
        List<ICardPainter> defaultList = new ArrayList<>();
        defaultList.add(new MyCoursePainter());
        defaultList.add(new MyExamPainter());
        defaultList.add(new MyTrainPainter());
        defaultList.add(new MySpecialtyPainter());
        defaultList.add(new CoursePainter());
        defaultList.add(new TrainPainter());
        defaultList.add(new ExamPainter());
        defaultList.add(new MyMoocExamPainter());
        defaultList.add(new MyMoocExercisePainter());
        defaultList.add(new MyMoocGradecoursePainter());
        defaultList.add(new MyBusinessCoursePainter());

        // A painter may report several type ids, so one instance can sit under many keys.
        for (ICardPainter painter : defaultList) {
            for (String typeId : painter.getTypeId()) {
                registerPainter(typeId, painter);
            }
        }
    }

    /**
     * Replaces any painter already mapped to typeId, including a default one.
     */
    public static void registerPainter(String typeId, ICardPainter painter) {
        sGeneratorMap.put(typeId, painter);
    }

    /**
     * Removes the defaults too, and the static block does not run again, so afterwards every
     * lookup returns DEFAULT until painters are registered anew.
     */
    public static void recycle() {
        sGeneratorMap.clear();
    }

    public static ICardPainter from(LearningUnit unit) {
        return from(unit.getUnitType());
    }

    /**
     * 获取 painter，若无则使用默认的 painter
     */
    public static ICardPainter from(String typeId) {
        // HashMap would accept a null key, so null is mapped to DEFAULT explicitly and is never
        // looked up.
        if (typeId == null) {
            return ICardPainter.DEFAULT;
        }
        ICardPainter painter = sGeneratorMap.get(typeId);
        return painter == null ? ICardPainter.DEFAULT : painter;
    }

    /**
     * 获取学习轨迹项的 Item 类型，也等同于 RecyclerView 的 ViewType
     *
     * @param unit 学习轨迹项信息
     * @return Item 类型
     */

    public static int getViewTypeByUnit(LearningUnit unit) {
        // The unit must be non-null; the chosen painter reads the unit itself to pick the view
        // type, so one type id can yield several view types.
        return from(unit).getViewType(unit);
    }

    /**
     * 创建对应学习轨迹显示内容
     *
     * @param parent   RecyclerView
     * @param viewType Item 类型
     * @return ViewHolder 实例
     * @see #getViewTypeByUnit(LearningUnit)
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return ViewTemplate.createViewHolderByType(parent, viewType);
    }

    /**
     * 填充学习轨迹数据到 ViewHolder
     *
     * @param unit   学习轨迹项信息
     * @param holder LearningUnit 对应的 ViewHolder 实例
     */
    public static void bindViewHolder(LearningUnit unit, RecyclerView.ViewHolder holder) {
        // The view model is null when the unit has no extra data, and that null is passed to
        // ViewTemplate as is.
        ViewTemplate.bindViewHolder(holder, unit.getViewModel(holder.itemView.getContext()));
    }
}
