package com.lanratro.csl.leaguecup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the year/round lists (add team, schedules, standings, league cup): a flat list where
 * each header item (type TYPE_HEADER, 1000) owns the items that follow it up to the next header.
 * Headers start collapsed, so only the headers show; tapping a header shows or hides its items
 * and turns its arrow. visibleItems holds what is currently shown, and positions index it.
 */
public abstract class ExpandableRecyclerAdapter<T extends ExpandableRecyclerAdapter.ListItem>
        extends RecyclerView.Adapter<ExpandableRecyclerAdapter.ViewHolder> {

    public static final int TYPE_HEADER = 1000;

    protected Context mContext;
    protected List<T> visibleItems = new ArrayList<T>();
    // Every item, in order, whether shown or not.
    private List<T> allItems = new ArrayList<T>();
    // The headers that are expanded.
    private List<T> expandedHeaders = new ArrayList<T>();

    public ExpandableRecyclerAdapter(Context context) {
        mContext = context;
    }

    protected View inflate(int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutRes, parent, false);
    }

    /**
     * Replaces the list; every header starts collapsed.
     */
    public void setItems(List<T> items) {
        allItems = items;
        expandedHeaders.clear();
        visibleItems = new ArrayList<T>();
        for (T item : items) {
            if (item.itemType == TYPE_HEADER) {
                visibleItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return visibleItems.get(position).itemType;
    }

    private boolean isExpanded(int position) {
        return expandedHeaders.contains(visibleItems.get(position));
    }

    /**
     * The items after the given header, up to the next header.
     */
    private List<T> childrenOf(T header) {
        List<T> children = new ArrayList<T>();
        for (int i = allItems.indexOf(header) + 1; i < allItems.size(); i++) {
            if (allItems.get(i).itemType == TYPE_HEADER) {
                break;
            }
            children.add(allItems.get(i));
        }
        return children;
    }

    private void expandItems(int position) {
        T header = visibleItems.get(position);
        List<T> children = childrenOf(header);
        expandedHeaders.add(header);
        visibleItems.addAll(position + 1, children);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, children.size());
    }

    private void collapseItems(int position) {
        T header = visibleItems.get(position);
        int count = childrenOf(header).size();
        expandedHeaders.remove(header);
        for (int i = 0; i < count; i++) {
            visibleItems.remove(position + 1);
        }
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * A header row: a tap on it expands or collapses the items under it. The arrow points down
     * while collapsed and up while expanded.
     */
    public class HeaderViewHolder extends ViewHolder {
        ImageView arrow;

        public HeaderViewHolder(View view, final ImageView arrow) {
            super(view);
            this.arrow = arrow;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (isExpanded(position)) {
                        collapseItems(position);
                    } else {
                        expandItems(position);
                    }
                }
            });
        }

        public void bind(int position) {
            arrow.setRotation(isExpanded(position) ? 180 : 0);
        }
    }

    public static class ListItem {
        public int itemType;

        public ListItem(int itemType) {
            this.itemType = itemType;
        }
    }
}
