/*
 * Drives an expandable list of categories and their zones on top of ExpandableRecyclerAdapter.
 * Each ScheduleBoysItem is either a category header (type 1000) or a zone row (TYPE_ZONE), and
 * that type selects both the layout and the binder. Tapping a zone row packs the zone's codes and
 * its category's year, type and title into a Bundle, then opens TeamListingActivity for a result
 * that goes back to the hosting activity.
 */
package com.lanratro.csl.addteam;

import android.app.Activity;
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

public class ScheduleTeamAdapter extends ExpandableRecyclerAdapter<ScheduleTeamAdapter.ScheduleBoysItem> {
    /**
     * Row type for zone entries. Category headers use the literal 1000 in the item constructor and
     * in both switches, so changing either value means updating every matching case.
     */
    private static final int TYPE_ZONE = 1002;
    private Context mContext;

    ScheduleTeamAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public ExpandableRecyclerAdapter<ScheduleBoysItem>.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                                     int viewType) {
        // Type 1000 gets the add-team header layout; any other type except TYPE_ZONE falls back to
        // the plain row_first header.
        switch (viewType) {
            case 1000:
                return new HeaderViewHolder(inflate(R.layout.add_team_row_first, viewGroup));
            case TYPE_ZONE:
                return new ZoneViewHolder(inflate(R.layout.row_second, viewGroup));
            default:
                return new HeaderViewHolder(inflate(R.layout.row_first, viewGroup));
        }
    }

    @Override
    public void onBindViewHolder(ExpandableRecyclerAdapter.ViewHolder holder, int position) {
        // These casts rely on onCreateViewHolder having built the holder for the same type; a
        // mismatch would throw ClassCastException.
        switch (getItemViewType(position)) {
            case 1000:
                ((HeaderViewHolder) holder).bind(position);
                break;
            case TYPE_ZONE:
                ((ZoneViewHolder) holder).bindZone(position);
                break;
            default:
                ((HeaderViewHolder) holder).bind(position);
                break;
        }
    }

    public class HeaderViewHolder extends ExpandableRecyclerAdapter.HeaderViewHolder {
        TextView yearTxt;
        HeaderViewHolder(View view) {
            // The arrow image goes to the base header holder, so the inflated layout must contain
            // imageFirstArrow.
            super(view, (ImageView) view.findViewById(R.id.imageFirstArrow));
        yearTxt=(TextView)view.findViewById(R.id.textViewName);


        }

        @Override
        public void bind(int position) {
            super.bind(position);
            // Items built from a category carry no zone, so the header shows the category's year.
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
            linearSecond.setOnClickListener(this);
        }

        void bindZone(int position) {
            zoneName.setText(visibleItems.get(position).zoneName.getZonename());
        }

        public void onClick(View v) {
            // NO_POSITION means the holder is no longer bound to an item, for example while a row
            // is being removed; indexing visibleItems with -1 would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            String filename = visibleItems.get(getAdapterPosition()).zoneName.getBracketcode();
            String zonename = visibleItems.get(getAdapterPosition()).zoneName.getZonename();
            // The bracket code is sent under both filename and bracket, and the zone code goes
            // under zonecode.
            String fileName = visibleItems.get(getAdapterPosition()).zoneName.getZonecode();

            Bundle bundle = new Bundle();
            bundle.putString("filename", filename);
            bundle.putString("zonename", zonename);
            bundle.putString("gender", visibleItems.get(getAdapterPosition()).gender);
            bundle.putString("age", visibleItems.get(getAdapterPosition()).age);
            bundle.putString("zonecode", fileName);
            bundle.putString("bracket", visibleItems.get(getAdapterPosition()).zoneName.getBracketcode());
            bundle.putString("year", visibleItems.get(getAdapterPosition()).year);
            Intent intent = new Intent(mContext, TeamListingActivity.class);
            intent.putExtras(bundle);
            ((Activity) mContext).startActivityForResult(intent, 1);
        }
    }

    /**
     * An item takes one of two shapes: a header with only category set, or a zone row with zone,
     * year, gender and age set and category left null.
     */
    static class ScheduleBoysItem extends ListItem {
        Category category;
        Zone zoneName;
        String year;
        String gender;
        String age;
        ScheduleBoysItem(Category category) {
            super(1000);
            this.category = category;
        }

        ScheduleBoysItem(Zone zone, String year, String gender, String age) {
            super(TYPE_ZONE);
            this.zoneName = zone;
            this.year = year;
            this.gender = gender;
            this.age = age;
        }
    }


}
