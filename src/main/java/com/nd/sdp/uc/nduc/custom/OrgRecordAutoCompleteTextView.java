/*
 * Keeps a short, count-ranked list of organization records, read from PreferencesConfig at
 * construction and shown as a drop-down that opens only on a tap, because the threshold of 1000
 * stops typing from opening it. Adding a record or picking one from the list raises that record's
 * count, re-sorts the list by count in descending order and writes it back to preferences. The
 * adapter reads mData directly through its overridden getCount and getItem, so changes to mData
 * show after notifyDataSetChanged. The right-hand drawable and padding switch between an
 * empty-list state and a non-empty state.
 */
package com.nd.sdp.uc.nduc.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.bean.OrgRecord;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action1;

/**
 *
 * 用于输入自动联级输入组织列表
 *
 */
public class OrgRecordAutoCompleteTextView extends AppCompatAutoCompleteTextView {

     private static final String TAG = OrgRecordAutoCompleteTextView.class.getSimpleName();
    /**
     * Cap on stored records; when the list is full, the entry at index MAX_SIZE - 1 is dropped
     * before a new one is appended.
     */
    public static final int MAX_SIZE = 3;//最多存储3个

    private ArrayAdapter<OrgRecord> mOrgRecordArrayAdapter;
    /**
     * Shared by the adapter, addOrgRecord and the click listener; every change to it is followed
     * by save so preferences mirror it.
     */
    private List<OrgRecord> mData;
    private Action1<OrgRecord> mOnSelectItemAction1;

    public OrgRecordAutoCompleteTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * A record whose orgId is already present only gets its count raised and the list re-sorted; a
     * new record is appended at the end without sorting. Example: counts 5, 3, 1 plus a new record
     * removes the count-1 entry and appends the new one at index 2.
     */
    public void addOrgRecord(final OrgRecord addRecord) {
        if (null == addRecord) {
            return;
        }
        // 判断是否存在,存在则不添加但数量递增,且修改后重新排序
        for (OrgRecord record : mData) {
            if (record.getOrgId() == addRecord.getOrgId()) {
                record.addCount();
                sortList(mData);
                mOrgRecordArrayAdapter.notifyDataSetChanged();
                save(mData);
                return;
            }
        }

        // Because the list is kept in descending count order, index MAX_SIZE - 1 holds the
        // lowest-count entry when the list is full.
        if (mData.size() >= MAX_SIZE) {
            //超出最大容量, 删除最后一个
            mData.remove(MAX_SIZE - 1);
        }

        // First record: clears the arrow drawable and reserves 80dp of right padding, the same
        // state init sets for a non-empty list.
        if (mData.size() == 0) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            setPadding(getPaddingLeft(), getPaddingTop(), ResourceUtil.dp2Dip(80), getPaddingBottom());
        }
        mData.add(addRecord);
        mOrgRecordArrayAdapter.notifyDataSetChanged();
        save(mData);
    }

    private void save(final List<OrgRecord> records) {
        PreferencesConfig.getInstance(getContext()).setOrgRecords(records);
    }

    @Override
    protected CharSequence convertSelectionToString(final Object selectedItem) {

        if (selectedItem instanceof OrgRecord) {
            return ((OrgRecord) selectedItem).getOrgName();
        }
        return super.convertSelectionToString(selectedItem);
    }

    public void setOnSelectItemAction1(final Action1<OrgRecord> onSelectItemAction1) {
        mOnSelectItemAction1 = onSelectItemAction1;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        int action = event.getAction();
        int size = mData.size();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (size>=1) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (size>1) {
                    showDropDown();
                    return true;
                } else if (1==size) {
                    //只有一条记录时不弹出下拉列表
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void init(final Context context) {
        // Used at once via size(), so getOrgRecords is expected to return a non-null list.
        mData = PreferencesConfig.getInstance(getContext()).getOrgRecords();

        if (mData.size() == 0) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.general_arrow_right_icon, 0);
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        } else {
            setPadding(getPaddingLeft(), getPaddingTop(), ResourceUtil.dp2Dip(80), getPaddingBottom());
        }

        // The copied list passed to the constructor is not what gets displayed; the getCount and
        // getItem overrides below read mData, so it must stay in step with the shown list.
        mOrgRecordArrayAdapter = new ArrayAdapter<OrgRecord>(context, android.R.layout.simple_dropdown_item_1line,
                new ArrayList<OrgRecord>(mData)) {

            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public OrgRecord getItem(int position) {
                return mData.get(position);
            }
        };
        setAdapter(mOrgRecordArrayAdapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // position indexes mData directly. The count is raised, the list re-sorted and
                // then saved, but notifyDataSetChanged is not called here.
                OrgRecord record = mData.get(position);
                record.addCount();
                sortList(mData);
                save(mData);

                if (null != mOnSelectItemAction1) {
                    mOnSelectItemAction1.call(record);
                }
            }
        });
        //阈值设得很大，输入时不会自动弹出下拉列表
        setThreshold(1000);
    }

    /**
     * 根据被选择的次数,给予排序
     */
    private void sortList(List<OrgRecord> records) {
        // Sorts by count in descending order; Collections.sort is stable, so records with equal
        // counts keep their relative order. Example: counts 1, 4, 2 become 4, 2, 1.
        Collections.sort(records, new Comparator<OrgRecord>() {
            @Override
            public int compare(final OrgRecord o1, final OrgRecord o2) {
                if (o1 == o2 || o1.getCount() == o2.getCount()) {
                    return 0;
                }
                if (o1.getCount() > o2.getCount()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
    }
}
