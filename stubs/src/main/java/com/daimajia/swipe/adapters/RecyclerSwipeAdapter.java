// Stand-in for com.daimajia.swipe.adapters.RecyclerSwipeAdapter (the swipe library is not served
// here); only what FeedAdapter uses: a RecyclerView adapter whose rows are SwipeLayouts, naming the
// id of each row's SwipeLayout.
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract int getSwipeLayoutResourceId(int position);
}
