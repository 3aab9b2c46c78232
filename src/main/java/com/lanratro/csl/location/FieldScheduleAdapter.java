/*
 * Adapts a list of ScheduleModel games into a sticky-header list where each run of consecutive
 * games with the same getGameDate1 value shares one date header, and supports fast-scroll section
 * lookup. The constructor scans the list once to build the section start positions and their date
 * labels; getHeaderId, getPositionForSection and getSectionForPosition all answer from that same
 * grouping. getView inflates one of two row layouts chosen by the model's GAMETYPE, caches the
 * looked-up views in a ViewHolder, then hands binding to setValue. setValue fills either a result
 * row (scores, goal container) or a reminder row (start time, am/pm), each with team names, venue,
 * logos, age group, bracket, gender and tap-to-open team profile.
 */
package com.lanratro.csl.location;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lanratro.csl.R;
import com.lanratro.csl.myteam.TeamProfileActivity;
import com.lanratro.csl.schedule.ScheduleModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The list passed in must be non-empty when constructed, because section building reads its first
 * element.
 */
public class FieldScheduleAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

    /**
     * Compared against ScheduleModel.getGAMETYPE() to choose the reminder layout and binding
     * branch.
     */
    private static final int TYPE_GAME_REMINDER = 1;
    /**
     * Compared against ScheduleModel.getGAMETYPE() to choose the result layout and binding branch.
     */
    private static final int TYPE_GAME_RESULT = -1;
    /**
     * Ascending list positions where a new date section begins; always starts with 0 for a
     * non-empty list, and is parallel to headerList.
     */
    private int[] mSectionIndices;
    /**
     * Used only to inflate section headers; row layouts are inflated from the parent's context
     * instead.
     */
    private LayoutInflater mInflater;

    /**
     * Holds the caller's list object itself, so it is shared with the caller; clear() swaps in a
     * new empty list rather than emptying the caller's.
     */
    private ArrayList<ScheduleModel> list;
    private final Context mContext;
    /**
     * Date label for each section, index-for-index with mSectionIndices, returned as the
     * fast-scroll section objects.
     */
    private String[] headerList;

    public FieldScheduleAdapter(Context context, ArrayList<ScheduleModel> mList) {
        this.list = mList;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        // Must run before getSectionLetters, which reads mSectionIndices; section data is computed
        // only here, so later edits to the shared list are not reflected in it.
        mSectionIndices = getSectionIndices();
        headerList = getSectionLetters();
    }

    /**
     * Walks the list once, recording each position whose getGameDate1 differs from the previous
     * row. Only adjacent changes count, so dates [5,5,7,7,7,5] give sections [0,2,5]: the trailing
     * 5 starts its own section.
     */
    private int[] getSectionIndices() {

        ArrayList<Integer> headerPositions = new ArrayList<Integer>();
        // Throws on an empty list, since element 0 is read unconditionally.
        long lastFirstChar = list.get(0).getGameDate1();

        headerPositions.add(0);
        for (int i = 1; i < list.size(); i++) {

            if (list.get(i).getGameDate1() != lastFirstChar) {

                lastFirstChar = list.get(i).getGameDate1();

                headerPositions.add(i);
            }
        }
        // Unboxes the collected positions into a plain int array for cheap lookup during
        // scrolling.
        int[] sections = new int[headerPositions.size()];
        for (int i = 0; i < headerPositions.size(); i++) {

            sections[i] = headerPositions.get(i);
        }
        return sections;
    }

    /**
     * Takes the display date of the first row of each section, so with starts [0,2,5] the labels
     * are getGameDate() of rows 0, 2 and 5.
     */
    private String[] getSectionLetters() {

        String[] letters = new String[mSectionIndices.length];
        for (int i = 0; i < mSectionIndices.length; i++) {

            letters[i] = list.get((mSectionIndices[i])).getGameDate();
        }
        return letters;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts exist, one per game type constant.
        return 2;
    }

    @Override
    public int getCount() {
        return list.size();

    }

    @Override
    public int getItemViewType(int pos) {
        // The model's GAMETYPE value is used directly as the view type, so it is expected to equal
        // TYPE_GAME_RESULT or TYPE_GAME_REMINDER.
        return list.get(pos).getGAMETYPE();
    }

    @Override
    public Object getItem(int pos) {
        return list.get(pos);
    }

    @Override
    public long getItemId(int pos) {


        // The position doubles as the id; ids are not stable across data changes.
        return pos;
    }

    /**
     * A recycled convertView keeps the holder it was inflated with; the row type decides both the
     * layout inflated here and the branch setValue binds.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder = null;
        int rowType = getItemViewType(position);

        // Views are looked up only on first inflation; recycled rows reuse the holder stored in
        // the tag.
        if (vi == null) {
            holder = new ViewHolder();


            // inflate the layout according to the view type
            switch (rowType) {

                // Result rows hide the venue heading, venue subtext and result location container
                // once at inflation; setValue may later make the subtext visible again but never
                // re-shows the heading or the container.
                case TYPE_GAME_RESULT:

                    vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.sc_game_result_layout, parent, false);
                    holder.img_address = (ImageView) vi.findViewById(R.id.img_address);
                    holder.FeedDate = (TextView) vi.findViewById(R.id.tv_head_time);
                    holder.AddressHead = (TextView) vi.findViewById(R.id.tv_add_head);
                    holder.AddressHead.setVisibility(View.GONE);
                    holder.Addresssub = (TextView) vi.findViewById(R.id.tv_add_sub);
                    holder.Addresssub.setVisibility(View.GONE);
                    holder.TeamName1 = (TextView) vi.findViewById(R.id.tv_team1);
                    holder.TeamName2 = (TextView) vi.findViewById(R.id.tv_team2);
                    holder.GameNumber = (TextView) vi.findViewById(R.id.tv_id);
                    holder.colon = (TextView) vi.findViewById(R.id.colon);
                    holder.GametypeText = (TextView) vi.findViewById(R.id.tv_type);
                    holder.ImgTeam1 = (ImageView) vi.findViewById(R.id.img_team1);
                    holder.ImgTeam2 = (ImageView) vi.findViewById(R.id.img_team2);
                    holder.tvScore1 = (TextView) vi.findViewById(R.id.tv_team1_goal);
                    holder.tvScore2 = (TextView) vi.findViewById(R.id.tv_team2_goal);
                    holder.tv_game_bracket = (TextView) vi.findViewById(R.id.tv_game_bracket);
                    holder.tv_gender = (TextView) vi.findViewById(R.id.tv_gender);
                    holder.tv_age_group = (TextView) vi.findViewById(R.id.tv_age_group);
                    holder.rl_location_container_result = (RelativeLayout) vi.findViewById(R.id.location_container_result);
                    holder.rl_location_container_result.setVisibility(View.GONE);
                    holder.rl_game_type_container = (RelativeLayout) vi.findViewById(R.id.game_type_container);
                    holder.msgcontainer = (RelativeLayout) vi.findViewById(R.id.msgcontainer);
                    holder.GoalConatiner = (LinearLayout) vi.findViewById(R.id.GoalConatiner);

                    break;

                // Reminder rows have no score or goal views, so tvScore1, tvScore2, GoalConatiner
                // and msgcontainer stay null in their holder and only the reminder branch of
                // setValue touches their fields.
                case TYPE_GAME_REMINDER:

                    vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.sc_game_remainder_layout1, parent, false);

                    holder.img_address = (ImageView) vi.findViewById(R.id.img_address);
                    holder.FeedDate = (TextView) vi.findViewById(R.id.tv_head_time);
                    holder.AddressHead = (TextView) vi.findViewById(R.id.tv_add_head);
                    holder.AddressHead.setVisibility(View.GONE);
                    holder.Addresssub = (TextView) vi.findViewById(R.id.tv_add_sub);
                    holder.Addresssub.setVisibility(View.GONE);
                    holder.TeamName1 = (TextView) vi.findViewById(R.id.tv_team1);
                    holder.TeamName2 = (TextView) vi.findViewById(R.id.tv_team2);
                    holder.GameNumber = (TextView) vi.findViewById(R.id.tv_id);
                    holder.tv_game_bracket = (TextView) vi.findViewById(R.id.tv_game_bracket);
                    holder.tv_gender = (TextView) vi.findViewById(R.id.tv_gender);
                    holder.tv_age_group = (TextView) vi.findViewById(R.id.tv_age_group);
                    holder.GametypeText = (TextView) vi.findViewById(R.id.tv_type);
                    holder.ImgTeam1 = (ImageView) vi.findViewById(R.id.img_team1);
                    holder.ImgTeam2 = (ImageView) vi.findViewById(R.id.img_team2);
                    holder.gr_GameTime = (TextView) vi.findViewById(R.id.tv_match_time);
                    holder.gr_Gameampm = (TextView) vi.findViewById(R.id.tv_ampm);
                    holder.rl_location_container = (RelativeLayout) vi.findViewById(R.id.location_container);
                    holder.rl_location_container.setVisibility(View.GONE);
                    holder.rl_addevent = (RelativeLayout) vi.findViewById(R.id.rl_addevent);

                    break;
            }
            vi.setTag(holder);
        } else {


            holder = (ViewHolder) vi.getTag();
        }

        // Binding runs on every call, fresh or recycled, so every field a row shows must be reset
        // here or it keeps the previous row's value.
        setValue(holder, position, rowType);

        return vi;
    }

    //set the value in the view using the viewholder
    private void setValue(ViewHolder holder, final int position, int type) {
        //check the viewtype
        Log.d("FieldScheduleAdapter", "setvalue");


        // The result and reminder branches bind the same shared fields in the same way; they
        // differ in scores and goals versus start time and am/pm, and in how a missing logo is
        // handled.
        if (type == TYPE_GAME_RESULT) {

            //set the game id

            if (list.get(position).getGameNumber() != null && list.get(position).getGameNumber().length() != 0) {
                // A game number "12" is shown as "#12"; null or empty clears the text.
                holder.GameNumber.setText("#" + list.get(position).getGameNumber());
            } else {
                holder.GameNumber.setText("");
            }

            // set the team name
            if (list.get(position).getTeam1TeamName() != null && list.get(position).getTeam1TeamName().length() != 0) {
                holder.TeamName1.setText(list.get(position).getTeam1TeamName());
            } else {
                holder.TeamName1.setText("");
            }
            if (list.get(position).getTeam2TeamName() != null && list.get(position).getTeam2TeamName().length() != 0) {
                holder.TeamName2.setText(list.get(position).getTeam2TeamName());
            } else {
                holder.TeamName2.setText("");
            }

            //Set the address
            String add = list.get(position).getFieldName().trim();
            // After trimming, a venue of "0" (e.g. " 0 ") means no venue; the next check for the
            // literal text "null" uses the untrimmed name, and an empty name also falls to "Venue
            // Unavailable".
            if (add.length() == 1 && add.equalsIgnoreCase("0")) {
                holder.AddressHead.setText("Venue Unavailable");
                holder.Addresssub.setVisibility(View.GONE);
            } else {

                if (list.get(position).getFieldName().equalsIgnoreCase("null")) {
                    holder.AddressHead.setText("Venue Unavailable");
                    holder.Addresssub.setVisibility(View.GONE);
                } else {
                    if (list.get(position).getFieldName() != null && list.get(position).getFieldName().length() != 0) {
                        holder.AddressHead.setText(list.get(position).getFieldName());
                    } else {
                        holder.AddressHead.setText("Venue Unavailable");
                        holder.Addresssub.setVisibility(View.GONE);
                    }

                    // The address line is shown only when there is an address to show, and hidden
                    // otherwise so a recycled row does not keep an old one.
                    if (list.get(position).getFieldAddress() != null && list.get(position).getFieldAddress().length() != 0) {
                        holder.Addresssub.setVisibility(View.VISIBLE);
                        holder.Addresssub.setText(list.get(position).getFieldAddress());
                    } else {
                        holder.Addresssub.setVisibility(View.GONE);
                    }
                }
            }


            //set the Game play status and goals
            if (list.get(position).getPlayed_status().equalsIgnoreCase("y")) {
                // Played games with goals set show the goal container; played games without goals
                // hide it and show the message container instead.
                if (list.get(position).getIs_goal_set().equalsIgnoreCase("yes")) {
                    holder.GoalConatiner.setVisibility(View.VISIBLE);

                    // An empty score string leaves the view's existing text unchanged.
                    if (list.get(position).getTeam1Score() != null && list.get(position).getTeam1Score().length() != 0) {
                        holder.tvScore1.setText(list.get(position).getTeam1Score());
                    }
                    if (list.get(position).getTeam2Score() != null && list.get(position).getTeam2Score().length() != 0) {
                        holder.tvScore2.setText(list.get(position).getTeam2Score());
                    }
                } else {
                    holder.GoalConatiner.setVisibility(View.GONE);
                    holder.msgcontainer.setVisibility(View.VISIBLE);
                }

            } else {
                // For an unplayed game whose goal flag is "yes", neither container's visibility is
                // changed here, so it keeps whatever state the view already had.
                if (!list.get(position).getIs_goal_set().equalsIgnoreCase("yes")) {
                    holder.GoalConatiner.setVisibility(View.GONE);
                    holder.msgcontainer.setVisibility(View.VISIBLE);
                }
            }

            //set the club logo
            try {
                if (list.get(position).getTeam1ClubLogoURL() != null && list.get(position).getTeam1ClubLogoURL().length() != 0) {
                    // Logos load asynchronously, center-cropped to 200x200 with a small
                    // placeholder while loading; a missing URL leaves the image view as it was.
                    Picasso.with(mContext).load(list.get(position).getTeam1ClubLogoURL()).centerCrop().resize(200, 200)
                            .placeholder(R.drawable.placeholder_small).into(holder.ImgTeam1);
                }

            } catch (Exception e) {
            }
            try {
                if (list.get(position).getTeam2ClubLogoURL() != null && list.get(position).getTeam2ClubLogoURL().length() != 0) {
                    Picasso.with(mContext).load(list.get(position).getTeam2ClubLogoURL()).centerCrop().resize(200, 200)
                            .placeholder(R.drawable.placeholder_small).into(holder.ImgTeam2);
                }

            } catch (Exception e) {
            }
            // Listeners are set on every bind so a recycled view opens the team for its current
            // position; a home number of "0" launches nothing.
            holder.ImgTeam1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!list.get(position).getHome_number().equals("0")) {
                        Intent intent = new Intent(mContext, TeamProfileActivity.class);
                        // The team profile screen receives the team number under the "teamid"
                        // extra.
                        intent.putExtra("teamid", list.get(position).getHome_number());
                        mContext.startActivity(intent);
                    }
                }
            });

            holder.ImgTeam2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same as the home logo, using the away number.
                    if (!list.get(position).getAway_number().equals("0")) {
                        Intent intent = new Intent(mContext, TeamProfileActivity.class);
                        intent.putExtra("teamid", list.get(position).getAway_number());
                        mContext.startActivity(intent);
                    }
                }
            });
            Log.d("yearfs", " " + list.get(position).getAge());

            // Null or empty age clears the label; otherwise the raw value is shown.
            if (list.get(position).getAge() == null || (list.get(position).getAge().length() == 0)) {
                holder.tv_age_group.setText("");
            } else {
                String year = list.get(position).getAge();
                holder.tv_age_group.setText(year);
            }

            if (list.get(position).getBracket() == null || (list.get(position).getBracket().length() == 0)) {
                holder.tv_game_bracket.setText("");
            } else {
                String bracket = list.get(position).getBracket();
                holder.tv_game_bracket.setText(bracket);
            }
            // Any non-null gender other than "B" (case-insensitive), including an empty string, is
            // shown as "Girls"; null clears the label.
            if (list.get(position).getGender() != null) {
                String gender = null;
                if (list.get(position).getGender().equalsIgnoreCase("B")) {
                    gender = "Boys";
                } else {
                    gender = "Girls";
                }
                holder.tv_gender.setText(gender);
            } else {
                holder.tv_gender.setText("");
            }


        } else if (type == TYPE_GAME_REMINDER) {

            // The reminder branch repeats the game number, team name and venue rules of the result
            // branch.
            if (list.get(position).getGameNumber() != null && list.get(position).getGameNumber().length() != 0) {
                holder.GameNumber.setText("#" + list.get(position).getGameNumber());
            } else {
                holder.GameNumber.setText("");
            }
            if (list.get(position).getTeam1TeamName() != null && list.get(position).getTeam1TeamName().length() != 0) {
                holder.TeamName1.setText(list.get(position).getTeam1TeamName());
            } else {
                holder.TeamName1.setText("");
            }
            if (list.get(position).getTeam2TeamName() != null && list.get(position).getTeam2TeamName().length() != 0) {
                holder.TeamName2.setText(list.get(position).getTeam2TeamName());
            } else {
                holder.TeamName2.setText("");
            }
            String add = list.get(position).getFieldName().trim();
            if (add.length() == 1 && add.equalsIgnoreCase("0")) {
                holder.AddressHead.setText("Venue Unavailable");
                holder.Addresssub.setVisibility(View.GONE);
            } else {

                if (list.get(position).getFieldName().equalsIgnoreCase("null")) {
                    holder.AddressHead.setText("Venue Unavailable");
                    holder.Addresssub.setVisibility(View.GONE);
                } else {
                    if (list.get(position).getFieldName() != null && list.get(position).getFieldName().length() != 0) {
                        holder.AddressHead.setText(list.get(position).getFieldName());
                    } else {
                        holder.AddressHead.setText("Venue Unavailable");
                        holder.Addresssub.setVisibility(View.GONE);
                    }

                    if (list.get(position).getFieldAddress() != null && list.get(position).getFieldAddress().length() != 0) {
                        holder.Addresssub.setVisibility(View.VISIBLE);
                        holder.Addresssub.setText(list.get(position).getFieldAddress());
                    } else {
                        holder.Addresssub.setVisibility(View.GONE);
                    }
                }
            }
            // Start time and its am/pm part come from separate model fields and are shown in
            // separate views; either being missing clears only its own view.
            if (list.get(position).getGame_Start_format() != null && list.get(position).getGame_Start_format().length() != 0) {
                holder.gr_GameTime.setText(list.get(position).getGame_Start_format());
            } else {
                holder.gr_GameTime.setText("");
            }
            if (list.get(position).getDAYTYPE() != null && list.get(position).getDAYTYPE().length() != 0) {
                holder.gr_Gameampm.setText(list.get(position).getDAYTYPE());
            } else {
                holder.gr_Gameampm.setText("");
            }
            // Unlike the result branch, a missing logo URL cancels any pending load for this view
            // and shows the placeholder, so a recycled row cannot finish loading and displaying
            // the previous game's logo.
            if (list.get(position).getTeam1ClubLogoURL() != null && list.get(position).getTeam1ClubLogoURL().length() > 0) {
                Picasso.with(mContext).load(list.get(position).getTeam1ClubLogoURL()).centerCrop().resize(200, 200)
                        .placeholder(R.drawable.placeholder_small).into(holder.ImgTeam1);
            } else {
                Picasso.with(mContext).cancelRequest(holder.ImgTeam1);
                holder.ImgTeam1.setImageResource(R.drawable.placeholder_small);
            }

            if (list.get(position).getTeam2ClubLogoURL() != null && list.get(position).getTeam2ClubLogoURL().length() > 0) {
                Picasso.with(mContext).load(list.get(position).getTeam2ClubLogoURL()).centerCrop().resize(200, 200)
                        .placeholder(R.drawable.placeholder_small).into(holder.ImgTeam2);
            } else {
                Picasso.with(mContext).cancelRequest(holder.ImgTeam2);
                holder.ImgTeam2.setImageResource(R.drawable.placeholder_small);
            }

            // Rebound on each call for the same recycling reason as in the result branch; "0"
            // means no team to open.
            holder.ImgTeam1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!list.get(position).getHome_number().equals("0")) {
                        Intent intent = new Intent(mContext, TeamProfileActivity.class);
                        intent.putExtra("teamid", list.get(position).getHome_number());
                        mContext.startActivity(intent);
                    }
                }
            });

            holder.ImgTeam2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!list.get(position).getAway_number().equals("0")) {
                        Intent intent = new Intent(mContext, TeamProfileActivity.class);
                        intent.putExtra("teamid", list.get(position).getAway_number());
                        mContext.startActivity(intent);
                    }
                }
            });

            // Age, bracket and gender follow the same rules as in the result branch.
            if (list.get(position).getAge() == null || (list.get(position).getAge().length() == 0)) {
                holder.tv_age_group.setText("");
            } else {
                String year = list.get(position).getAge();
                holder.tv_age_group.setText(year);
            }

            if (list.get(position).getBracket() == null || (list.get(position).getBracket().length() == 0)) {
                holder.tv_game_bracket.setText("");
            } else {
                String bracket = list.get(position).getBracket();
                holder.tv_game_bracket.setText(bracket);
            }
            if (list.get(position).getGender() != null) {
                String gender = null;
                if (list.get(position).getGender().equalsIgnoreCase("B")) {
                    gender = "Boys";
                } else {
                    gender = "Girls";
                }
                holder.tv_gender.setText(gender);
            } else {
                holder.tv_gender.setText("");
            }
        }

    }

    /**
     * Caches the views found in a row layout; each layout fills only the fields it uses and the
     * others remain null.
     */
    class ViewHolder {

        ImageView ImgTeam1, img_address, ImgTeam2;
        TextView FeedHead, FeedDate, GametypeText, GameNumber, TeamName1, colon,
                TeamName2, GameTime, AddressHead,
                gr_tv_type, text;
        RelativeLayout rl_addevent, rl_location_container_result;
        RelativeLayout rl_location_container, rl_game_type_container, msgcontainer;
        TextView Addresssub, Gameampm, tvScore1, tvScore2, tv_gender, tv_age_group, tv_game_bracket,
                gr_GameTime, gr_Gameampm;
        LinearLayout GoalConatiner;
    }


    /**
     * Header rows reuse their view through HeaderViewHolder and show the display date of the row
     * at the given position.
     */
    @Override
    public View getHeaderView(int position, View convertView, final ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.date_section_header, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        holder.text.setText(list.get(position).getGameDate());

        return convertView;
    }

    /**
     * StickyListHeaders groups adjacent rows with equal header ids under one header, matching how
     * getSectionIndices splits on changes in getGameDate1.
     */
    @Override
    public long getHeaderId(int position) {

        return list.get(position).getGameDate1();
    }

    /**
     * Clamps out-of-range sections: with starts [0,2,5], section 7 becomes 2 and returns position
     * 5, section -1 becomes 0 and returns 0; with no sections it returns 0.
     */
    @Override
    public int getPositionForSection(int section) {

        if (mSectionIndices.length == 0) {
            return 0;
        }

        if (section >= mSectionIndices.length) {
            section = mSectionIndices.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return mSectionIndices[section];
    }

    /**
     * Returns the section just before the first start greater than position: with starts [0,2,5],
     * position 3 stops at index 2 (5 > 3) and yields 1; position 6 passes all starts and yields 2.
     * With no sections the result is -1.
     */
    @Override
    public int getSectionForPosition(int position) {
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (position < mSectionIndices[i]) {
                return i - 1;
            }
        }
        return mSectionIndices.length - 1;

    }

    @Override
    public Object[] getSections() {

        // The labels array from the constructor, or an empty array after clear().
        return headerList;
    }

    /**
     * Resets the list and both section arrays together so section lookups stay consistent with an
     * empty adapter, then tells the list view to redraw.
     */
    public void clear() {

        list = new ArrayList<ScheduleModel>();
        mSectionIndices = new int[0];
        headerList = new String[0];
        notifyDataSetChanged();
    }

    /**
     * Caches the single title view of a date header layout.
     */
    class HeaderViewHolder {
        TextView text;
    }


}
