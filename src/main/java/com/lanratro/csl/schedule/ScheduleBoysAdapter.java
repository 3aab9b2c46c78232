/*
 * Shows a flat list of year header rows (type 1000) and zone rows (TYPE_ZONE) on top of
 * ExpandableRecyclerAdapter, which supplies visibleItems, the base holders and inflate.
 * onCreateViewHolder picks a layout by view type and onBindViewHolder casts to the matching
 * holder. A header shows its category's year; a zone row shows the zone name. Tapping a zone row
 * packs the zone's codes and its category fields into extras and starts ScheduleDetailActivity.
 */
package com.lanratro.csl.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.leaguecup.ExpandableRecyclerAdapter;
import com.lanratro.csl.model.Category;
import com.lanratro.csl.model.Zone;

public class ScheduleBoysAdapter extends ExpandableRecyclerAdapter<ScheduleBoysAdapter.ScheduleBoysItem> {

    /**
     * Header items use the literal 1000; both switches and both ScheduleBoysItem constructors must
     * agree on 1000 and 1002.
     */
    private static final int TYPE_ZONE = 1002;
    private Context mContext;

    ScheduleBoysAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ExpandableRecyclerAdapter<ScheduleBoysItem>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1000:
                //A header is made of the row layout and its arrow
                return new HeaderViewHolder(inflate(R.layout.row_first, parent));
            case TYPE_ZONE:
                return new ZoneViewHolder(inflate(R.layout.row_second, parent));
            // Unknown types fall back to the header layout, and onBindViewHolder's default also
            // casts to HeaderViewHolder, so the two switches must stay in step or the cast throws.
            default:
                return new HeaderViewHolder(inflate(R.layout.row_first, parent));
        }
    }

    @Override
    public void onBindViewHolder(ExpandableRecyclerAdapter.ViewHolder holder, int position) {
        // The reported type decides the cast; it must be the same type onCreateViewHolder received
        // for this holder.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1000:
                HeaderViewHolder h = (HeaderViewHolder) holder;
                h.bind(position);
                break;
            case TYPE_ZONE:
                ZoneViewHolder s = (ZoneViewHolder) holder;
                s.bindZone(position);
                break;
            default:
                HeaderViewHolder hh = (HeaderViewHolder) holder;
                hh.bind(position);
                break;
        }
    }

    /**
     * ViewHolder for our first level items
     */
    public class HeaderViewHolder extends ExpandableRecyclerAdapter.HeaderViewHolder {
        TextView yearTxt;

        HeaderViewHolder(View itemView) {
            super(itemView, (ImageView) itemView.findViewById(R.id.imageFirstArrow));
            yearTxt = (TextView) itemView.findViewById(R.id.textViewName);
        }

        public void bind(int pos) {
            // The base bind runs first, then the year text is set.
            super.bind(pos);
            // Positions index visibleItems, not the list passed to setItems.
            ScheduleBoysItem item = visibleItems.get(pos);
            yearTxt.setText(item.category.getYear());
        }
    }

    public class ZoneViewHolder extends ViewHolder implements View.OnClickListener {
        TextView zoneName;
        RelativeLayout linearSecond;

        ZoneViewHolder(View itemView) {
            super(itemView);
            zoneName = (TextView) itemView.findViewById(R.id.textViewTitle);
            linearSecond = (RelativeLayout) itemView.findViewById(R.id.linearSecond);
            // Only the inner layout takes clicks, not the whole row view.
            linearSecond.setOnClickListener(this);
        }

        void bindZone(int pos) {

            zoneName.setText(visibleItems.get(pos).zoneName.getZonename());
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is detached or its position is pending; returning
            // avoids indexing visibleItems with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            String filecode = visibleItems.get(getAdapterPosition()).zoneName.getFilecode();
            String zonename = visibleItems.get(getAdapterPosition()).zoneName.getZonename();
            String zonecode = visibleItems.get(getAdapterPosition()).zoneName.getZonecode();

            Bundle bundle = new Bundle();
            // The file code travels under the key "filename". gender carries the category's type
            // and age its title, as ScheduleBoysFragment builds the items.
            bundle.putString("filename", filecode);
            bundle.putString("zonename", zonename);
            bundle.putString("gender", visibleItems.get(getAdapterPosition()).gender);
            bundle.putString("age", visibleItems.get(getAdapterPosition()).age);
            bundle.putString("zonecode", zonecode);
            bundle.putString("year", visibleItems.get(getAdapterPosition()).year);
            Intent i = new Intent(mContext, ScheduleDetailActivity.class);
            i.putExtras(bundle);
            // mContext comes from the fragment's getContext(), an activity context, so no new-task
            // flag is needed to start the activity.
            mContext.startActivity(i);


        }
    }



    /**
     * Holds the data of a year header (category) or a zone row
     */
    static class ScheduleBoysItem extends ListItem {


        /**
         * Header items set only category, and zone items set the other four fields, so each row
         * kind must read only its own fields or it gets null.
         */
        Category category;
        Zone zoneName;
        String year, gender, age;


        ScheduleBoysItem(Category category) {
            super(1000);
            this.category = category;

        }

        ScheduleBoysItem(Zone zoneName, String year, String gender, String age) {
            super(TYPE_ZONE);
            this.zoneName = zoneName;
            this.year = year;
            this.gender = gender;
            this.age = age;
        }


    }
}
