/*
 * An expandable RecyclerView adapter that lists league cup rounds, with round headers, date rows,
 * match rows and champion rows. Each entry is a PeopleListItem, and the constructor used to build
 * it fixes its type code. onCreateViewHolder maps that code to a layout and holder class, and
 * onBindViewHolder casts the holder back and calls its bind method with the position, which
 * indexes the inherited visibleItems list. Match and champion rows show either a start time or
 * scores. Clicks on a team name open TeamProfileActivity, and clicks on the field open
 * LocationMapActivity, both through the inherited mContext.
 */
package com.lanratro.csl.leaguecup;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratro.csl.R;
import com.lanratro.csl.location.LocationMapActivity;
import com.lanratro.csl.model.LeagueCup.Schedule;
import com.lanratro.csl.myteam.TeamProfileActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LeagueCupAdapter extends ExpandableRecyclerAdapter<LeagueCupAdapter.PeopleListItem> {
    /**
     * These are row type codes. Headers use the literal 1000 in both switches and in the
     * round-name constructor, so these three must stay different from 1000 and from each other.
     */
    private static final int TYPE_DATE = 1001;
    private static final int TYPE_SCHEDULE = 1002;
    private static final int TYPE_CHAMPION = 1003;

    LeagueCupAdapter(Context context) {
        super(context);
    }

    @Override
    public ExpandableRecyclerAdapter<PeopleListItem>.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each case inflates the layout for one type code. Unknown codes fall back to a date row,
        // which matches the default branch of onBindViewHolder, so the cast there still succeeds.
        switch (viewType) {
            case 1000:
                return new HeaderViewHolder(inflate(R.layout.row_league_cup, viewGroup));
            case TYPE_DATE:
                return new DateViewHolder(inflate(R.layout.layout_league_date, viewGroup));
            case TYPE_SCHEDULE:
                return new PersonViewHolder(inflate(R.layout.league_details_row, viewGroup));
            case TYPE_CHAMPION:
                return new ChampionViewHolder(inflate(R.layout.league_champions_layout, viewGroup));
            default:
                return new DateViewHolder(inflate(R.layout.layout_league_date, viewGroup));
        }
    }

    @Override
    public void onBindViewHolder(ExpandableRecyclerAdapter.ViewHolder holder, int position) {
        // Each cast depends on onCreateViewHolder having built a holder for the same type code, so
        // the two switches must stay in step.
        switch (getItemViewType(position)) {
            case 1000:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.bind(position);
                break;
            case TYPE_DATE:
                DateViewHolder dateViewHolder = (DateViewHolder) holder;
                dateViewHolder.bind(position);
                break;
            case TYPE_SCHEDULE:
                PersonViewHolder personViewHolder = (PersonViewHolder) holder;
                personViewHolder.bindSchedule(position);
                break;
            case TYPE_CHAMPION:
                ChampionViewHolder championViewHolder = (ChampionViewHolder) holder;
                championViewHolder.bind(position);
                break;
            default:
                dateViewHolder = (DateViewHolder) holder;
                dateViewHolder.bind(position);
                break;
        }
    }

    /**
     * A single row entry. The constructor used decides both its type code and which field gets
     * set: RoundName for headers, date for date rows, and roundSchedule for match and champion
     * rows. The other fields stay null, so each holder must read only the field that belongs to
     * its own type.
     */
    static class PeopleListItem extends ExpandableRecyclerAdapter.ListItem {
        Schedule roundSchedule;

        String RoundName;
        String date;

        PeopleListItem(String RoundName) {
            super(1000);

            this.RoundName = RoundName;
        }

        /**
         * The second argument only chooses this overload over the round-name one; its value is
         * never read.
         */
        PeopleListItem(String date, String s1) {
            super(TYPE_DATE);

            this.date = date;
        }

        PeopleListItem(Schedule schedule) {
            super(TYPE_SCHEDULE);

            this.roundSchedule = schedule;
        }

        /**
         * The Boolean only sets this apart from the plain schedule constructor; its value is never
         * read, so any call with it makes a champion row whether it is true or false.
         */
        PeopleListItem(Schedule schedule, Boolean champ) {
            super(TYPE_CHAMPION);

            this.roundSchedule = schedule;
        }
    }

    /**
     * Turns a time given as yyyy-MM-dd HH:mm:ss into 12-hour text, so 14:30:00 on any day becomes
     * 02:30 PM, with the marker taken from the default locale. If parsing fails, the stack trace
     * is printed and null is returned.
     */
    private String parseDateToTime(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "hh:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * The holder for champion-type entries. It shows both teams, the game number and the field,
     * and once both scores exist it also shows the winning team.
     */
    public class ChampionViewHolder extends ExpandableRecyclerAdapter.ViewHolder implements View.OnClickListener {
        TextView homeScore;
        TextView awayScore;
        TextView awayTeam;
        TextView homeTeam;
        TextView champTeam;
        TextView locationTxt;
        TextView dateTxt;
        TextView gameNum;
        LinearLayout timeLayout;
        RelativeLayout locationLayout;
        LinearLayout champLayout;

        ChampionViewHolder(View itemView) {
            super(itemView);
            champLayout = (LinearLayout) itemView.findViewById(R.id.champLayout);
            champTeam = (TextView) itemView.findViewById(R.id.champTeam);
            gameNum = (TextView) itemView.findViewById(R.id.game_number);
            homeTeam = (TextView) itemView.findViewById(R.id.homeTeam);
            awayTeam = (TextView) itemView.findViewById(R.id.awayTeam);
            homeScore = (TextView) itemView.findViewById(R.id.homeScore);
            timeLayout = (LinearLayout) itemView.findViewById(R.id.timeLayout);
            awayScore = (TextView) itemView.findViewById(R.id.awayScore);
            dateTxt = (TextView) itemView.findViewById(R.id.dateTxt);
            locationTxt = (TextView) itemView.findViewById(R.id.locationTxt);
            locationLayout = (RelativeLayout) itemView.findViewById(R.id.locationLayout);
            // This holder is the single click listener for the field area and both team names, and
            // onClick decides which view was tapped by comparing identities.
            locationLayout.setOnClickListener(this);

            homeTeam.setOnClickListener(this);
            awayTeam.setOnClickListener(this);
        }

        void bind(int pos) {
            // If either goal string is empty, the match is treated as unplayed: the champion line
            // and both scores are hidden and the start time is shown. Otherwise both strings are
            // parsed as integers before they are compared.
            if (visibleItems.get(pos).roundSchedule.getHomegoals().equals("") || visibleItems.get(pos).roundSchedule.getAwaygoals().equals("")) {
                champLayout.setVisibility(View.GONE);
                homeScore.setVisibility(View.GONE);
                awayScore.setVisibility(View.GONE);
                timeLayout.setVisibility(View.VISIBLE);
                dateTxt.setText(parseDateToTime(visibleItems.get(pos).roundSchedule.getGamestarttime()));
            }else {
                champLayout.setVisibility(View.VISIBLE);
                homeScore.setVisibility(View.VISIBLE);
                awayScore.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.GONE);
                // Only a strictly higher home score names the home team. A tie goes to the away
                // team, so 2-2 shows the away team as champion.
                if(Integer.parseInt(visibleItems.get(pos).roundSchedule.getHomegoals())>Integer.parseInt(visibleItems.get(pos).roundSchedule.getAwaygoals())){
                    champTeam.setText(visibleItems.get(pos).roundSchedule.getHometeam());
                }else {
                    champTeam.setText(visibleItems.get(pos).roundSchedule.getAwayteam());
                }
            }

            // These fields are set on every bind, whichever branch ran, so a recycled row never
            // keeps text from an earlier match. Score text is written even while the score views
            // are hidden.
            gameNum.setText(String.format("#%s", visibleItems.get(pos).roundSchedule.getNumber()));
            homeTeam.setText(visibleItems.get(pos).roundSchedule.getHometeam());
            awayTeam.setText(visibleItems.get(pos).roundSchedule.getAwayteam());
            homeScore.setText(visibleItems.get(pos).roundSchedule.getHomegoals());
            awayScore.setText(visibleItems.get(pos).roundSchedule.getAwaygoals());
            locationTxt.setText(visibleItems.get(pos).roundSchedule.getField());
        }

        @Override
        public void onClick(View v) {
            if (v == homeTeam) {
                Intent startActivity = new Intent(mContext, TeamProfileActivity.class);
                startActivity.putExtra("teamid", visibleItems.get(getAdapterPosition()).roundSchedule.getHomenumber());
                mContext.startActivity(startActivity);
            } else if (v == awayTeam) {
                Intent startActivity = new Intent(mContext, TeamProfileActivity.class);
                startActivity.putExtra("teamid", visibleItems.get(getAdapterPosition()).roundSchedule.getAwaynumber());
                mContext.startActivity(startActivity);
            } else if (v == locationLayout) {
                Intent locationIntent = new Intent(mContext, LocationMapActivity.class);
                Bundle locationBundle = new Bundle();
                locationBundle.putString("location_title", visibleItems.get(getAdapterPosition()).roundSchedule.getField());
                locationBundle.putString("location_address", visibleItems.get(getAdapterPosition()).roundSchedule.getStreet());
                locationBundle.putString("location_latitude", visibleItems.get(getAdapterPosition()).roundSchedule.getField_Latitude());
                locationBundle.putString("location_longitude", visibleItems.get(getAdapterPosition()).roundSchedule.getField_Longitude());
                locationBundle.putString("status", visibleItems.get(getAdapterPosition()).roundSchedule.getStatus());
                locationBundle.putString("zip", visibleItems.get(getAdapterPosition()).roundSchedule.getZip());
                locationBundle.putString("city", visibleItems.get(getAdapterPosition()).roundSchedule.getCity());
                locationBundle.putString("field_number", visibleItems.get(getAdapterPosition()).roundSchedule.getField_number());
                locationBundle.putString("notes", visibleItems.get(getAdapterPosition()).roundSchedule.getNotes());
                // The launch is marked with LeagueCupActivity under the key tag, next to the
                // location data.
                locationBundle.putString("tag", "LeagueCupActivity");
                locationIntent.putExtras(locationBundle);
                mContext.startActivity(locationIntent);
            }
        }
    }

    //HeaderViewHolder
    public class HeaderViewHolder extends ExpandableRecyclerAdapter.HeaderViewHolder {
        TextView name;

        HeaderViewHolder(View view) {
            // Passes the row view and its arrow ImageView to the base header holder.
            super(view, (ImageView) view.findViewById(R.id.imageFirstArrow));
            name = (TextView) view.findViewById(R.id.textViewName);
        }

        @Override
        public void bind(int pos) {
            // The base bind runs first, and then the round name comes from RoundName, which only
            // the round-name constructor fills.
            super.bind(pos);
            name.setText(visibleItems.get(pos).RoundName);
        }
    }

    //ViewHolder
    public class PersonViewHolder extends ExpandableRecyclerAdapter.ViewHolder implements View.OnClickListener {
        TextView homeScore;
        TextView visitorScore;
        TextView visitorTeam;
        TextView homeTeam;
        TextView locationTxt;
        TextView dateTxt;
        TextView gameId;
        ImageView locationImg;
        /**
         * These are captured from the freshly inflated layout so bindSchedule can put them back
         * after a closed field has turned the row red.
         */
        ColorStateList defaultLocationColors;
        Drawable defaultLocationImg;
        LinearLayout timeLayout;
        RelativeLayout locationLayout;

        PersonViewHolder(View itemView) {
            super(itemView);
            homeTeam = (TextView) itemView.findViewById(R.id.homeTeam);
            visitorTeam = (TextView) itemView.findViewById(R.id.visitorTeam);
            dateTxt = (TextView) itemView.findViewById(R.id.dateTxt);
            gameId = (TextView) itemView.findViewById(R.id.gameId);
            locationTxt = (TextView) itemView.findViewById(R.id.locationTxt);
            locationImg = (ImageView) itemView.findViewById(R.id.locationImg);
            // This has to run after locationTxt and locationImg are found and before any bind
            // changes them; otherwise the saved defaults would be a recycled row's red state.
            defaultLocationColors = locationTxt.getTextColors();
            defaultLocationImg = locationImg.getDrawable();
            timeLayout = (LinearLayout) itemView.findViewById(R.id.timeLayout);
            homeScore = (TextView) itemView.findViewById(R.id.homeScore);
            visitorScore = (TextView) itemView.findViewById(R.id.visitorScore);
            locationLayout = (RelativeLayout) itemView.findViewById(R.id.locationLayout);

            homeTeam.setOnClickListener(this);
            visitorTeam.setOnClickListener(this);
            locationLayout.setOnClickListener(this);
        }

        void bindSchedule(int pos) {
            // Unlike the champion row, scores are hidden only when both goal strings are empty. If
            // just one is filled, both score views are shown, and the empty one shows blank text.
            if (visibleItems.get(pos).roundSchedule.getHomegoals().equals("") && visibleItems.get(pos).roundSchedule.getAwaygoals().equals("")) {
                homeScore.setVisibility(View.GONE);
                visitorScore.setVisibility(View.GONE);
                timeLayout.setVisibility(View.VISIBLE);
                dateTxt.setText(parseDateToTime(visibleItems.get(pos).roundSchedule.getGamestarttime()));
            } else {
                homeScore.setVisibility(View.VISIBLE);
                visitorScore.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.GONE);
                homeScore.setText(visibleItems.get(pos).roundSchedule.getHomegoals());
                visitorScore.setText(visibleItems.get(pos).roundSchedule.getAwaygoals());
            }

            homeTeam.setText(visibleItems.get(pos).roundSchedule.getHometeam());
            visitorTeam.setText(visibleItems.get(pos).roundSchedule.getAwayteam());
            gameId.setText(String.format("#%s", visibleItems.get(pos).roundSchedule.getNumber()));
            // A status equal to closed, in any letter case, makes the field text red and shows the
            // closed icon. The else branch restores the saved defaults, because a recycled holder
            // would otherwise keep the red look from an earlier row.
            if (visibleItems.get(pos).roundSchedule.getStatus().equalsIgnoreCase("closed")) {
                locationTxt.setTextColor(Color.RED);
                locationImg.setImageResource(R.drawable.location_closed);
            } else {
                locationTxt.setTextColor(defaultLocationColors);
                locationImg.setImageDrawable(defaultLocationImg);
            }
            locationTxt.setText(visibleItems.get(pos).roundSchedule.getField());
        }

        @Override
        public void onClick(View v) {
            if (v == homeTeam) {
                Intent startActivity = new Intent(mContext, TeamProfileActivity.class);
                startActivity.putExtra("teamid", visibleItems.get(getAdapterPosition()).roundSchedule.getHomenumber());
                mContext.startActivity(startActivity);
            } else if (v == visitorTeam) {
                Intent startActivity = new Intent(mContext, TeamProfileActivity.class);
                startActivity.putExtra("teamid", visibleItems.get(getAdapterPosition()).roundSchedule.getAwaynumber());
                mContext.startActivity(startActivity);
            } else if (v == locationLayout) {
                Intent locationIntent = new Intent(mContext, LocationMapActivity.class);
                Bundle locationBundle = new Bundle();
                locationBundle.putString("location_title", visibleItems.get(getAdapterPosition()).roundSchedule.getField());
                locationBundle.putString("location_address", visibleItems.get(getAdapterPosition()).roundSchedule.getStreet());
                locationBundle.putString("location_latitude", visibleItems.get(getAdapterPosition()).roundSchedule.getField_Latitude());
                locationBundle.putString("location_longitude", visibleItems.get(getAdapterPosition()).roundSchedule.getField_Longitude());
                locationBundle.putString("status", visibleItems.get(getAdapterPosition()).roundSchedule.getStatus());
                locationBundle.putString("zip", visibleItems.get(getAdapterPosition()).roundSchedule.getZip());
                locationBundle.putString("city", visibleItems.get(getAdapterPosition()).roundSchedule.getCity());
                locationBundle.putString("field_number", visibleItems.get(getAdapterPosition()).roundSchedule.getField_number());
                locationBundle.putString("notes", visibleItems.get(getAdapterPosition()).roundSchedule.getNotes());
                locationBundle.putString("tag", "LeagueCupActivity");
                locationIntent.putExtras(locationBundle);
                mContext.startActivity(locationIntent);
            }
        }
    }

    /**
     * Also serves as the fallback holder for unknown type codes. bind then shows the entry's date
     * field, which is null unless the entry came from the date constructor.
     */
    public class DateViewHolder extends ExpandableRecyclerAdapter.ViewHolder {

        TextView dateTxt;

        DateViewHolder(View itemView) {
            super(itemView);
            dateTxt = (TextView) itemView.findViewById(R.id.dateTxt);
        }

        void bind(int pos) {
            dateTxt.setText(visibleItems.get(pos).date);
        }
    }
}
