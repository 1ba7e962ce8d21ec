/*
 * Contract for card painters: each lists the unit type ids it handles and picks a view type for a
 * unit. DEFAULT is a painter that renders any unit as the unknown card.
 */
package com.nd.sdp.android.learning.card.painter;

import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.learning.card.model.extra.UnknownUnitExtra;
import com.nd.sdp.android.view.template.view.UnknownViewBuilder;

import java.util.Collections;
import java.util.List;

public interface ICardPainter {
    /**
     * 未知类型使用的默认绘制器
     */
    ICardPainter DEFAULT = new DefaultCard();

    /**
     * 支持的类型 id 列表
     */
    List<String> getTypeId();

    /**
     * 获取视图类型
     */
    int getViewType(LearningUnit unit);

    /**
     * 绑定未知类型数据的默认实现
     */
    class DefaultCard implements ICardPainter {

        @Override
        public List<String> getTypeId() {
            // Returns an empty list, so the default painter claims no type id of its own.
            return Collections.emptyList();
        }

        @Override
        public int getViewType(LearningUnit unit) {
            // Binds a fresh UnknownUnitExtra on every call, replacing any extra the unit already
            // held, and returns a fixed view type.
            UnknownUnitExtra.bind(unit);
            return UnknownViewBuilder.VIEW_TYPE_UNKNOWN;
        }
    }
}
