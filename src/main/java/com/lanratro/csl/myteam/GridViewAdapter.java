/*
 * Binds a list of StandingsModel rows into swipeable grid cells: generateView inflates grid_item
 * and fillValues fills its text, image and click handlers each time a cell is bound. Blank values
 * and the text "null" show as empty. The handlers start schedule, standings or team-profile
 * screens with the row's fields as extras, or close open rows and show a DeleteDialog for the
 * tapped position. Row data is read from standingsList; getItem does not return it.
 */
package com.lanratro.csl.myteam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratro.csl.R;
import com.lanratro.csl.standings.StandingsModel;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GridViewAdapter extends BaseSwipeAdapter {

    /**
     * Used to inflate cells, load images and start activities; the handlers call startActivity
     * without FLAG_ACTIVITY_NEW_TASK, so this must be an Activity context.
     */
    private Context mContext;
    /**
     * Held by reference, not copied; getCount reads its size on each call, so callers that change
     * the list must then notify the adapter.
     */
    ArrayList<StandingsModel> standingsList;
    /**
     * Position of the last row whose delete control was tapped; one field shared by every row.
     */
    private int pos;

    GridViewAdapter(ArrayList<StandingsModel> standingsList, Context c) {
        this.standingsList = standingsList;
        mContext = c;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same id, which must name the SwipeLayout inside grid_item so the
        // library can find each row's swipe layout.
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        // Inflated with no parent, so the layout params of grid_item's root are not applied.
        View v = LayoutInflater.from(mContext).inflate(R.layout.grid_item, null);
        return v;
    }

    @Override
    public void closeItem(int position) {

        super.closeItem(position);
    }

    @Override
    public void closeAllItems() {

        super.closeAllItems();
    }

    @Override
    public void fillValues(final int position, View convertView) {
        // A null field makes equalsIgnoreCase throw. The catch then logs and stops binding, so later
        // views and click listeners in that row are left unset.
        try {


            TextView teamname = (TextView) convertView.findViewById(R.id.tv_teamname);
            TextView zone = (TextView) convertView.findViewById(R.id.tv_zone);

            TextView gender = (TextView) convertView.findViewById(R.id.tv_gender);
            TextView age = (TextView) convertView.findViewById(R.id.tv_age);
            ImageView img_team = (ImageView) convertView.findViewById(R.id.img_team1);

            LinearLayout buttonschedule = (LinearLayout) convertView.findViewById(R.id.layout_buttonschedule);
            LinearLayout buttonstandings = (LinearLayout) convertView.findViewById(R.id.layout_buttonstandings);
            LinearLayout delete = (LinearLayout) convertView.findViewById(R.id.layout_delete);
            RelativeLayout teamdetail = (RelativeLayout) convertView.findViewById(R.id.layout_teamdetail);

            // Treats the literal text "null", in any letter case, the same as an empty string and
            // shows nothing.
            if (standingsList.get(position).getTeam().equalsIgnoreCase("null")) {
                teamname.setText("");
            } else if (standingsList.get(position).getTeam().isEmpty() || standingsList.get(position).getTeam().length() == 0) {
                teamname.setText("");
            } else {
                teamname.setText(standingsList.get(position).getTeam());
            }
            if (standingsList.get(position).getZonename().equalsIgnoreCase("null")) {
                zone.setText("");
            } else if (standingsList.get(position).getZonename().isEmpty() || standingsList.get(position).getZonename().length() == 0) {
                zone.setText("");
            } else {
                zone.setText(standingsList.get(position).getZonename());
            }
            if (standingsList.get(position).getGender().equalsIgnoreCase("null")) {
                gender.setText("");
            } else if (standingsList.get(position).getGender().isEmpty() || standingsList.get(position).getGender().length() == 0) {
                gender.setText("");
            } else {
                // Only "B", in any case, shows "Boys"; every other non-empty value, such as "G" or
                // "X", shows "Girls".
                if ((standingsList.get(position).getGender()).equalsIgnoreCase("B")) {
                    gender.setText("Boys");

                } else {
                    gender.setText("Girls");

                }

            }
            // Whether to show text is decided by getAge, but the text shown comes from getYear.
            // For example, age set and year empty shows an empty label; age empty and year set
            // also shows an empty label.
            if (standingsList.get(position).getAge().equalsIgnoreCase("null")) {
                age.setText("");
            } else if (standingsList.get(position).getAge().isEmpty() || standingsList.get(position).getAge().length() == 0) {
                age.setText("");
            } else {
                age.setText(standingsList.get(position).getYear());
            }


            // All three branches show the same placeholder; an empty URL loads nothing.
            if (standingsList.get(position).getImageUrl().equalsIgnoreCase("null")) {
                Picasso.with(mContext).load(standingsList.get(position).getImageUrl())
                        .placeholder(R.drawable.placeholder_small)
                        .into(img_team);
            } else if (standingsList.get(position).getImageUrl().isEmpty() || standingsList.get(position).getImageUrl().length() == 0) {
                Picasso.with(mContext).load((String) null)
                        .placeholder(R.drawable.placeholder_small)
                        .into(img_team);
            } else {
                Picasso.with(mContext).load(standingsList.get(position).getImageUrl())
                        .placeholder(R.drawable.placeholder_small)
                        .into(img_team);
            }

            // Each handler captures this cell's final position and reads standingsList when
            // tapped, so it sees the list as it is at tap time; rebinding a recycled cell replaces
            // the handlers.
            buttonschedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MyTeamScheduleActivity.class);
                    // Sends the age under "age" and the year under "year"; "tag" is always the
                    // literal "fragment".
                    intent.putExtra("teamnumber",standingsList.get(position).getTeamnumber());
                    intent.putExtra("teamname",standingsList.get(position).getTeam());
                    intent.putExtra("age",standingsList.get(position).getAge());
                    intent.putExtra("gender",standingsList.get(position).getGender());
                    intent.putExtra("zonename",standingsList.get(position).getZonename());
                    intent.putExtra("year",standingsList.get(position).getYear());
                    intent.putExtra("tag","fragment");
                    mContext.startActivity(intent);

                }
            });

            buttonstandings.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Bundle args = new Bundle();
                    // Here "filename" carries the bracket code and "age" carries getYear, unlike
                    // the schedule intent, which sends getAge under "age".
                    args.putString("filename", standingsList.get(position).getBracketcode());
                    args.putString("teamname",standingsList.get(position).getTeam());
                    args.putString("age",standingsList.get(position).getYear());
                    args.putString("gender",standingsList.get(position).getGender());
                    args.putString("zonename",standingsList.get(position).getZonename());
                    // Started with startActivity, so MyTeam_StandingsFragment has to be an
                    // Activity registered in the manifest.
                    Intent intenet = new Intent(mContext, MyTeam_StandingsFragment.class);
                    intenet.putExtras(args);
                    mContext.startActivity(intenet);

                    Log.e("filename", "value send1  " + standingsList.get(position).getBracketcode());

                }
            });

            // The team image and the detail area both open TeamProfileActivity with the team
            // number as "teamid".
            img_team.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TeamProfileActivity.class);
                    intent.putExtra("teamid", standingsList.get(position).getTeamnumber());
                    mContext.startActivity(intent);
                }
            });

            teamdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TeamProfileActivity.class);
                    intent.putExtra("teamid", standingsList.get(position).getTeamnumber());
                    mContext.startActivity(intent);
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Closes the tapped row and then every open row before the dialog appears, so
                    // no row stays swiped open beneath it.
                    pos = position;
                    closeItem(pos);
                    closeAllItems();

                    Log.e("d", "calling showDialog pos " + pos);

                    // DeleteDialog gets the context and position; the transparent window
                    // background leaves only its layout's own background visible.
                    DeleteDialog dialog = new DeleteDialog(mContext, pos);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
            });


        } catch (Exception e) {
            // Includes the position and stack trace, so a failing row can be matched to its
            // StandingsModel.
            Log.e("GridViewAdapter", "fillValues failed at position " + position, e);
        }
    }

    @Override
    public int getCount() {
        // Row count is the list's current size; a null list throws here.
        return standingsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so AdapterView.getItemAtPosition yields null; handlers read standingsList
        // directly instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed above.
        return position;
    }
}
