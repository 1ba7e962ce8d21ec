package com.nd.sdp.android.common.search_widget.section;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 由多个 Section 依次拼成的列表适配器。
 * <p>
 * 每个 Section 加入时分到一个编号 n：头部类型为 3n，尾部 3n+1，默认内容项 3n+2；
 * 自定义内容项类型落在 [(n+2)*10000, (n+3)*10000)，交给 Section.getSectionItemType 决定。
 * </p>
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_QTY = 3;
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    private static final int CUSTOM_TYPE_RANGE = 10000;

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    private final Map<Section, Integer> sectionNumbers = new IdentityHashMap<>();
    private final Map<Integer, Section> numberedSections = new HashMap<>();
    private int nextNumber = 0;

    /**
     * @return 自动生成的 tag
     */
    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        addSection(tag, section);
        return tag;
    }

    /**
     * 同一个 tag 再次加入时替换原来的 Section，位置不变
     */
    public void addSection(String tag, Section section) {
        sections.put(tag, section);
        if (!sectionNumbers.containsKey(section)) {
            int number = nextNumber++;
            sectionNumbers.put(section, number);
            numberedSections.put(number, section);
        }
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    public void removeSection(String tag) {
        sections.remove(tag);
    }

    public void removeAllSections() {
        sections.clear();
    }

    /**
     * @return 按加入顺序排列的全部 Section；可以直接从中移除
     */
    public LinkedHashMap<String, Section> getSectionsMap() {
        return sections;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    private int numberOf(Section section) {
        Integer number = sectionNumbers.get(section);
        if (number == null) {
            number = nextNumber++;
            sectionNumbers.put(section, number);
            numberedSections.put(number, section);
        }
        return number;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (total == 0) {
                continue;
            }
            if (position < start + total) {
                int base = numberOf(section) * VIEW_TYPE_QTY;
                int offsetInSection = position - start;
                if (section.hasHeader()) {
                    if (offsetInSection == 0) {
                        return base + VIEW_TYPE_HEADER;
                    }
                    offsetInSection--;
                }
                if (section.hasFooter() && position == start + total - 1) {
                    return base + VIEW_TYPE_FOOTER;
                }
                int customOffset = (numberOf(section) + 2) * CUSTOM_TYPE_RANGE;
                int custom = section.getSectionItemType(offsetInSection, customOffset);
                return custom >= 0 ? custom : base + VIEW_TYPE_ITEM;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= 2 * CUSTOM_TYPE_RANGE) {
            Section section = numberedSections.get(viewType / CUSTOM_TYPE_RANGE - 2);
            return section.getItemViewHolder(parent, viewType);
        }
        Section section = numberedSections.get(viewType / VIEW_TYPE_QTY);
        switch (viewType % VIEW_TYPE_QTY) {
            case VIEW_TYPE_HEADER:
                return section.getHeaderViewHolder(inflate(parent, section.getHeaderResourceId()));
            case VIEW_TYPE_FOOTER:
                return section.getFooterViewHolder(inflate(parent, section.getFooterResourceId()));
            default:
                return section.getItemViewHolder(parent, viewType);
        }
    }

    private static View inflate(ViewGroup parent, int layoutResId) {
        if (layoutResId == 0) {
            return new View(parent.getContext());
        }
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (total == 0) {
                continue;
            }
            if (position < start + total) {
                int offsetInSection = position - start;
                if (section.hasHeader()) {
                    if (offsetInSection == 0) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    offsetInSection--;
                }
                if (section.hasFooter() && position == start + total - 1) {
                    section.onBindFooterViewHolder(holder);
                    return;
                }
                section.onBindItemViewHolder(holder, offsetInSection);
                return;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        int viewType = holder.getItemViewType();
        Section section = viewType >= 2 * CUSTOM_TYPE_RANGE
                ? numberedSections.get(viewType / CUSTOM_TYPE_RANGE - 2)
                : numberedSections.get(viewType / VIEW_TYPE_QTY);
        if (section != null) {
            section.onViewRecycled(holder);
        }
    }

    /**
     * 头尾默认使用的 ViewHolder
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
