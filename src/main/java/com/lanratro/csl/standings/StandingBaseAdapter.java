/*
 * Builds an expandable list with two kinds of row: category rows (view type 1000) show a year, and
 * zone rows (TYPE_ZONE) show a zone name. Each ScheduleBoysItem's constructor fixes its view type,
 * and the base adapter's visibleItems decides which item sits at each position. Tapping a zone row
 * copies that zone's file code, name and bracket code, plus the item's gender, age and year, into
 * extras under the keys that StandingsActivity reads in onCreate, then starts that activity.
 */
package com.lanratro.csl.standings;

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

public class StandingBaseAdapter extends ExpandableRecyclerAdapter<StandingBaseAdapter.ScheduleBoysItem> {
    private Context mContext;
    /**
     * View type for zone rows. Category rows use the literal 1000, set in the category constructor
     * of ScheduleBoysItem, so both values must stay in step with the switch cases below.
     */
    private static final int TYPE_ZONE = 1002;

    StandingBaseAdapter(Context context) {

        super(context);
        mContext = context;

    }

    @Override
    public ExpandableRecyclerAdapter<ScheduleBoysItem>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1000 or TYPE_ZONE also gets a HeaderViewHolder, but inflated
        // from row_first instead of add_team_row_first.
        switch (viewType) {
            // category (year) header rows
            case 1000: {
                View itemView = inflate(R.layout.add_team_row_first, parent);
                return new HeaderViewHolder(itemView);
            }
            case TYPE_ZONE: {
                View itemView = inflate(R.layout.row_second, parent);
                return new ZoneViewHolder(itemView);
            }
            default: {
                View itemView = inflate(R.layout.row_first, parent);
                return new HeaderViewHolder(itemView);
            }
        }
    }

    @Override
    public void onBindViewHolder(ExpandableRecyclerAdapter.ViewHolder holder, int position) {
        // The casts hold only because onCreateViewHolder built the matching holder class for this
        // same view type.
        switch (getItemViewType(position)) {
            case 1000: {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.bind(position);
                break;
            }
            case TYPE_ZONE: {
                ZoneViewHolder zoneViewHolder = (ZoneViewHolder) holder;
                zoneViewHolder.bindZone(position);
                break;
            }
            default: {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.bind(position);
                break;
            }

        }
    }

    public class HeaderViewHolder extends ExpandableRecyclerAdapter.HeaderViewHolder {
        TextView yearTxt;

        HeaderViewHolder(View view) {
            // The arrow image is handed to the base header holder together with the row view.
            super(view, (ImageView) view.findViewById(R.id.imageFirstArrow));
            yearTxt = (TextView) view.findViewById(R.id.textViewName);
        }

        @Override
        public void bind(int position) {
            // The base bind runs first. The year then comes from the category of the visible item,
            // and only the one-argument ScheduleBoysItem constructor sets category.
            super.bind(position);
            yearTxt.setText(visibleItems.get(position).category.getYear());

        }
    }

    public class ZoneViewHolder extends ExpandableRecyclerAdapter.ViewHolder implements View.OnClickListener {
        TextView zoneName;
        RelativeLayout linearSecond;


        ZoneViewHolder(View view) {
            super(view);
            zoneName = (TextView) view.findViewById(R.id.textViewTitle);
            linearSecond = (RelativeLayout) view.findViewById(R.id.linearSecond);
            // Only the inner layout listens for taps, not the whole item view.
            linearSecond.setOnClickListener(this);
        }

        void bindZone(int position) {
            // zoneName is set only by the zone constructor, so this suits items built with
            // TYPE_ZONE.
            zoneName.setText(visibleItems.get(position).zoneName.getZonename());
        }


        @Override
        public void onClick(View v) {
            // NO_POSITION is reported while the holder's item is removed or awaiting layout, and
            // indexing visibleItems with it would fail.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            String filecode = visibleItems.get(getAdapterPosition()).zoneName.getFilecode();
            String zonename = visibleItems.get(getAdapterPosition()).zoneName.getZonename();
            String zoneCode = visibleItems.get(getAdapterPosition()).zoneName.getBracketcode();


            // These keys must match the ones StandingsActivity.onCreate reads back.
            Bundle mBundle = new Bundle();
            mBundle.putString("filename", filecode);
            mBundle.putString("zonename", zonename);
            mBundle.putString("gender", visibleItems.get(getAdapterPosition()).gender);
            mBundle.putString("age", visibleItems.get(getAdapterPosition()).age);
            mBundle.putString("zonecode", zoneCode);
            mBundle.putString("year", visibleItems.get(getAdapterPosition()).year);

            Intent intent = new Intent(mContext, StandingsActivity.class);
            intent.putExtras(mBundle);
            mContext.startActivity(intent);
        }
    }

    /**
     * One list entry that is either a category header or a zone row, depending on which
     * constructor built it.
     */
    static class ScheduleBoysItem extends ExpandableRecyclerAdapter.ListItem {
        Category category;
        Zone zoneName;
        String age;
        String gender;
        String year;

        ScheduleBoysItem(Category category) {
            // 1000 is the header view type that the adapter's switch cases check.
            super(1000);
            this.category = category;
        }

        ScheduleBoysItem(Zone boys_zone, String year, String gender,
                         String age) {
            super(TYPE_ZONE);
            this.zoneName = boys_zone;
            this.year = year;
            this.gender = gender;
            this.age = age;
        }
    }
}
