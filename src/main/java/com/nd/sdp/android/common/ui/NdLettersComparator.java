/*
 * Orders index entries by their sort letters with plain string comparison, placing "#" entries
 * first when wellPosition is 1 and last otherwise. Entries that both sort under "#" are ordered by
 * type, then by index field.
 */
package com.nd.sdp.android.common.ui;

import android.text.TextUtils;

import com.nd.sdp.android.common.ui.entity.BaseEntity;
import com.nd.sdp.android.common.ui.entity.NdIndexBaseEntity;
import com.nd.sdp.android.common.ui.listener.IComparator;

/**
 * 通过字母方式进行排序
 */
public class NdLettersComparator implements IComparator<NdIndexBaseEntity<BaseEntity>> {

    private int wellPosition;

    @Override
    public int compare(NdIndexBaseEntity<BaseEntity> o1,
            NdIndexBaseEntity<BaseEntity> o2) {
        String sortKey1 = o1.getSortLetters();
        String sortKey2 = o2.getSortLetters();

        // Within "#": the higher type goes later; for equal type 1 with both index fields set,
        // fields compare as integers and must parse, e.g. "9" before "10", which string order
        // would reverse.
        if (sortKey1.equals("#") && sortKey2.equals("#")) {
            // 如果前一个的类型大于后一个，则显示在后面
            if (o1.getType() > o2.getType()) {
                return 1;
            } else if (o1.getType() == o2.getType() && o1.getValue() != null && o2.getValue() != null) {
                // 当类型相等，并且值有也不为空则比较索引下标
                if (o1.getType() == 1
                        && !TextUtils.isEmpty(o1.getValue().getIndexField()) && !TextUtils.isEmpty(o2.getValue().getIndexField())) {
                    return Integer.valueOf(o1.getValue().getIndexField())
                            .compareTo(Integer.valueOf(o2.getValue().getIndexField()));
                }
                String field1 = o1.getValue().getIndexField();
                String field2 = o2.getValue().getIndexField();
                // A null index field sorts before a non-null one.
                if (field1 == null || field2 == null) {
                    return field1 == null ? (field2 == null ? 0 : -1) : 1;
                }
                return field1.compareTo(field2);
            } else {
                return -1;
            }

        } else if (sortKey2.equals("#")) {
            // wellPosition 1 puts "#" first; the default 0 and any other value put it last.
            if (wellPosition != 1) {
                return -1;
            }
            return 1;
        } else if (sortKey1.equals("#")) {
            if (wellPosition != 1) {
                return 1;
            }
            return -1;
        }
        return sortKey1.compareTo(sortKey2);
    }

    @Override
    public void setWellPosition(int wellPosition) {
        this.wellPosition = wellPosition;
    }

}
