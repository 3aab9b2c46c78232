// Stand-in for com.daimajia.swipe.adapters.BaseSwipeAdapter (the swipe library is not served here);
// only what GridViewAdapter uses. A BaseAdapter whose rows are made by generateView and filled by
// fillValues; it keeps track of each row's SwipeLayout (the view with id
// getSwipeLayoutResourceId) so rows can be closed by position or all at once. A row view reused
// for another position is closed first.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    // The SwipeLayout of each row view handed out, and the position it shows now.
    private final Map<SwipeLayout, Integer> mShownPositions = new HashMap<SwipeLayout, Integer>();

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
        }
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        if (swipeLayout != null) {
            Integer shown = mShownPositions.get(swipeLayout);
            if (shown != null && shown != position) {
                swipeLayout.close();
            }
            mShownPositions.put(swipeLayout, position);
        }
        fillValues(position, v);
        return v;
    }

    public void closeItem(int position) {
        for (Map.Entry<SwipeLayout, Integer> entry : new ArrayList<Map.Entry<SwipeLayout, Integer>>(mShownPositions.entrySet())) {
            if (entry.getValue() == position) {
                entry.getKey().close();
            }
        }
    }

    public void closeAllItems() {
        for (SwipeLayout swipeLayout : new ArrayList<SwipeLayout>(mShownPositions.keySet())) {
            swipeLayout.close();
        }
    }
}
