/*
 * Binds a list of schedule entries to rows with sticky date headers and section indexing. Each row
 * uses one of two layouts, chosen by the entry's game type value: a result layout or a reminder
 * layout. The constructor scans the list once to find where each run of equal numeric game dates
 * starts, and takes header labels from those start rows; the SectionIndexer methods use these two
 * arrays, while getHeaderId reads the date directly. getView inflates or reuses a row and its
 * ViewHolder, then setValue writes text, loads team logos through Picasso and attaches click
 * listeners that open the team profile or map screens, or call the hosting context as AddEvent.
 * clear() empties the list and both arrays together before notifying the list.
 */
package com.lanratro.csl.schedule;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.lanratro.csl.location.LocationMapActivity;
import com.lanratro.csl.myteam.TeamProfileActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * TestBaseAdapter1.java
 * <p/>
 * Contains all data of a row in Match Result tag of My schedule Page.
 * Also contains method for getting all data.
 */
public class TestBaseAdapter1 extends BaseAdapter implements
        StickyListHeadersAdapter, SectionIndexer {
    /**
     * getView and setValue compare getGAMETYPE() against these two values to choose a layout and
     * how to fill it.
     */
    private static final int TYPE_GAME_RESULT = -1; //Result type Game
    private static final int TYPE_GAME_REMINDER = 1; //Reminder type game

    /**
     * Used for Picasso loads and for starting activities. Reminder rows cast it to AddEvent when
     * the add-event area is clicked, so that click needs a context that implements AddEvent.
     */
    private final Context mContext;
    /**
     * Ascending list positions at which a new date section starts. Only the constructor and
     * clear() set it, so it matches the list as it was at that time.
     */
    private int[] mSectionIndices;
    /**
     * One label per entry of mSectionIndices, in the same order; getSections returns it.
     */
    private String[] headerList;

    /**
     * The constructor stores the caller's list reference as is, and every bind and click reads
     * rows from it by position.
     */
    private ArrayList<ScheduleModel> list;
    private LayoutInflater mInflater;

    /**
     * Order matters: getSectionLetters reads mSectionIndices, so getSectionIndices must run first.
     */
    TestBaseAdapter1(Context context, ArrayList<ScheduleModel> list) {
        this.list = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mSectionIndices = getSectionIndices();
        headerList = getSectionLetters();
    }

    /**
     * Each new section starts where a row's numeric date differs from the row before it. For
     * example, dates [5,5,7,7,7,5] give [0,2,5], so a date that comes back after a different one
     * opens another section. An empty list gives an empty array.
     */
    private int[] getSectionIndices() {
        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
        if (list.isEmpty()) {
            return new int[0];
        }

        //Getting first date
        long lastFirstChar = list.get(0).getGameDate1();

        // The first row always opens a section.
        sectionIndices.add(0);


        //Adding a section wherever the game date changes
        for (int i = 1; i < list.size(); i++) {
            // Compares only with the previous section's date, so just adjacent changes count.
            if (list.get(i).getGameDate1() != lastFirstChar) {
                lastFirstChar = list.get(i).getGameDate1();
                sectionIndices.add(i);
            }
        }

        // Copies the boxed Integers into the int[] that SectionIndexer lookups use.
        int[] sections = new int[sectionIndices.size()];
        for (int i = 0; i < sectionIndices.size(); i++) {
            sections[i] = sectionIndices.get(i);
        }

        return sections;
    }

    /**
     * Each label is the display date string of the first row in its section. With starts [0,2,5],
     * the labels come from rows 0, 2 and 5.
     */
    private String[] getSectionLetters() {
        String[] letters = new String[mSectionIndices.length];
        for (int i = 0; i < mSectionIndices.length; i++) {
            letters[i] = list.get(mSectionIndices[i]).getGameDate();
        }

        return letters;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Two layouts: game result and game reminder.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Returns the model's game type unchanged, so it equals one of the two TYPE_ constants that
     * the binding code checks.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getGAMETYPE();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow list order and are not tied to particular
        // games.
        return position;
    }

    /**
     * A holder is created only when no view is passed in. It is saved as the view's tag so that a
     * recycled view gets its holder back without repeated findViewById calls.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // Read once and passed to setValue, so inflation and binding use the same branch.
        final int type = getItemViewType(position);

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();


            //result_Game
            if (type == TYPE_GAME_RESULT) {

                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.sc_game_result_layout, parent, false);

                holder.img_address = (ImageView) view.findViewById(R.id.img_address);
                holder.AddressHead = (TextView) view.findViewById(R.id.tv_add_head);
                holder.Addresssub = (TextView) view.findViewById(R.id.tv_add_sub);
                holder.FeedDate = (TextView) view.findViewById(R.id.tv_head_time);
                holder.TeamName1 = (TextView) view.findViewById(R.id.tv_team1);
                holder.TeamName2 = (TextView) view.findViewById(R.id.tv_team2);
                holder.GameNumber = (TextView) view.findViewById(R.id.tv_id);
                holder.colon = (TextView) view.findViewById(R.id.colon);
                holder.GametypeText = (TextView) view.findViewById(R.id.tv_type);
                holder.ImgTeam1 = (ImageView) view.findViewById(R.id.img_team1);
                holder.ImgTeam2 = (ImageView) view.findViewById(R.id.img_team2);
                holder.tvScore1 = (TextView) view.findViewById(R.id.tv_team1_goal);
                holder.tvScore2 = (TextView) view.findViewById(R.id.tv_team2_goal);
                holder.rl_location_container_result = (RelativeLayout) view.findViewById(R.id.location_container_result);
                holder.rl_game_type_container = (RelativeLayout) view.findViewById(R.id.game_type_container);
                holder.msgcontainer = (RelativeLayout) view.findViewById(R.id.msgcontainer);
                holder.GoalConatiner = (LinearLayout) view.findViewById(R.id.GoalConatiner);
                holder.rv_bracket = (RelativeLayout) view.findViewById(R.id.rv_bracket);
                // The bracket area stays hidden in both layouts.
                holder.rv_bracket.setVisibility(View.GONE);

            } else if (type == TYPE_GAME_REMINDER) {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.sc_game_remainder_layout1, parent, false);

                holder.img_address = (ImageView) view.findViewById(R.id.img_address);
                holder.FeedDate = (TextView) view.findViewById(R.id.tv_head_time);
                holder.AddressHead = (TextView) view.findViewById(R.id.tv_add_head);
                holder.Addresssub = (TextView) view.findViewById(R.id.tv_add_sub);
                holder.TeamName1 = (TextView) view.findViewById(R.id.tv_team1);
                holder.TeamName2 = (TextView) view.findViewById(R.id.tv_team2);
                holder.GameNumber = (TextView) view.findViewById(R.id.tv_id);
                holder.rv_bracket = (RelativeLayout) view.findViewById(R.id.rv_bracket);
                holder.rv_bracket.setVisibility(View.GONE);
                holder.GametypeText = (TextView) view.findViewById(R.id.tv_type);
                holder.ImgTeam1 = (ImageView) view.findViewById(R.id.img_team1);
                holder.ImgTeam2 = (ImageView) view.findViewById(R.id.img_team2);
                holder.gr_GameTime = (TextView) view.findViewById(R.id.tv_match_time);
                holder.gr_Gameampm = (TextView) view.findViewById(R.id.tv_ampm);
                holder.rl_location_container = (RelativeLayout) view.findViewById(R.id.location_container);
                holder.rl_addevent = (RelativeLayout) view.findViewById(R.id.rl_addevent);

            } else
                view = convertView;

            // Saves the layout's own address text colors and icon before any binding runs.
            // setValue restores them on result rows because a closed game turns them red with
            // another icon, and a recycled view would otherwise keep that look for the next row.
            holder.addressColors = holder.AddressHead.getTextColors();
            holder.addressIcon = holder.img_address.getDrawable();
            // Stores the holder so the else branch can recover it when the view is recycled.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Runs for new and recycled views alike, so every field it handles is rewritten for this
        // position.
        setValue(holder, position, type);
        return view;
    }

    /**
     * Fills the holder for one row. Empty or null strings are written as empty text rather than
     * skipped, so a recycled row does not show the previous row's value; for example game number
     * "12" becomes "#12", and null becomes "".
     */
    private void setValue(final ViewHolder holder,
                          final int position, int type) {

        if (type == TYPE_GAME_RESULT) {
            if (list.get(position).getGameNumber() == null || list.get(position).getGameNumber().length() == 0)
                holder.GameNumber.setText("");
            else
                holder.GameNumber.setText("#" + list.get(position).getGameNumber());


            if (list.get(position).getTeam1TeamName() == null || list.get(position).getTeam1TeamName().length() == 0)
                holder.TeamName1.setText("");
            else
                holder.TeamName1.setText(list.get(position).getTeam1TeamName());


            if (list.get(position).getTeam2TeamName() == null || list.get(position).getTeam2TeamName().length() == 0)
                holder.TeamName2.setText("");
            else
                holder.TeamName2.setText(list.get(position).getTeam2TeamName());

            // Trimming means a name like " 0 " is still treated as no venue. The literal "null"
            // check below, in any case, is made on the untrimmed name.
            String n = list.get(position).getFieldName();
            n = n.trim();
            // Resets to the saved defaults first; the closed-status branch below may then switch
            // to red and the closed icon.
            holder.AddressHead.setTextColor(holder.addressColors);
            holder.img_address.setImageDrawable(holder.addressIcon);

            //A field name of "0" or "null" means no venue
            if (n.length() == 1 && (n.equalsIgnoreCase("0"))) {

                holder.AddressHead.setText("Venue Unavailable");
                holder.Addresssub.setVisibility(View.GONE);
            } else if (list.get(position).getFieldName().equalsIgnoreCase("null")) {
                holder.AddressHead.setText("Venue Unavailable");
                holder.Addresssub.setVisibility(View.GONE);
            } else {
                /*
                 *If Venue is not available
                  * checking whether filed name is null
                  * or empty
                  * If it is null or empty
                  * then Setting its as venue not available
                  * */

                if (list.get(position).getFieldName() != null && list.get(position).getFieldName().length() != 0) {
                    //See if the gamestatus is close then setting red
                    if (list.get(position).getGameStatus() != null && list.get(position).getGameStatus().equalsIgnoreCase("closed")) {
                        // A closed game keeps its venue name but shows it in red with the closed
                        // location icon.
                        holder.AddressHead.setTextColor(Color.RED);
                        holder.img_address.setImageResource(R.drawable.location_closed);
                    }
                    holder.AddressHead.setText(list.get(position).getFieldName());
                } else {
                    holder.AddressHead.setText("Venue Unavailable");
                    holder.Addresssub.setVisibility(View.GONE);
                }

                // The address line is set VISIBLE explicitly because an earlier binding of this
                // view may have hidden it.
                if (list.get(position).getFieldAddress() == null || list.get(position).getFieldAddress().length() == 0)
                    holder.Addresssub.setVisibility(View.GONE);
                else {
                    holder.Addresssub.setVisibility(View.VISIBLE);
                    holder.Addresssub.setText(list.get(position).getFieldAddress());
                }

            }
            //now checking played status
            /*
            If game is played and goals are set then displaying the scores,
            * if goals are not set then displaying the message instead.
            * */

            if (list.get(position).getPlayed_status().equalsIgnoreCase("y")) {
                // A played row (status "y", any case) shows scores only when goals are marked
                // "yes"; otherwise the goal area is hidden and the message area shown. The outer
                // else-if applies the same hiding to unplayed rows without goals set.
                if (list.get(position).getIs_goal_set().equalsIgnoreCase("yes")) {

                    holder.GoalConatiner.setVisibility(View.VISIBLE);

                    // A score is written only when non-empty.
                    if (list.get(position).getTeam1Score() != null && list.get(position).getTeam1Score().length() != 0)
                        holder.tvScore1.setText(list.get(position).getTeam1Score());

                    if (list.get(position).getTeam2Score() != null && list.get(position).getTeam2Score().length() != 0)
                        holder.tvScore2.setText(list.get(position).getTeam2Score());
                } else {
                    holder.GoalConatiner.setVisibility(View.GONE);
                    holder.msgcontainer.setVisibility(View.VISIBLE);
                }
            } else if (!list.get(position).getIs_goal_set().equalsIgnoreCase("yes")) {
                holder.GoalConatiner.setVisibility(View.GONE);
                holder.msgcontainer.setVisibility(View.VISIBLE);
            }

            // Each logo is loaded only for a non-empty URL, center-cropped to 200x200 with a small
            // placeholder while loading. Any exception from the load is caught and ignored, so one
            // bad logo does not stop the row from binding.
            try {
                if (list.get(position).getTeam1ClubLogoURL() != null && list.get(position).getTeam1ClubLogoURL().length() != 0) {
                    Picasso.with(mContext).load(list.get(position).getTeam1ClubLogoURL()).centerCrop().resize(200, 200).placeholder(R.drawable.placeholder_small).into(holder.ImgTeam1);
                }
            } catch (Exception e) {
            }
            try {
                if (list.get(position).getTeam2ClubLogoURL() != null && list.get(position).getTeam2ClubLogoURL().length() != 0) {
                    Picasso.with(mContext).load(list.get(position).getTeam2ClubLogoURL()).centerCrop().resize(200, 200).placeholder(R.drawable.placeholder_small).into(holder.ImgTeam2);
                }
            } catch (Exception e) {
            }

            // Listeners are set again on every bind, replacing those from the view's last
            // position. They capture the position and read the row only when clicked. A home
            // number of "0" opens nothing.
            holder.ImgTeam1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (list.get(position).getHome_number().equals("0")) return;
                    Intent i = new Intent(mContext, TeamProfileActivity.class);
                    i.putExtra("teamid", list.get(position).getHome_number());
                    mContext.startActivity(i);

                }
            });

            holder.ImgTeam2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The away logo follows the same rule with the away number.
                    if (list.get(position).getAway_number().equals("0")) return;
                    Intent i = new Intent(mContext, TeamProfileActivity.class);
                    i.putExtra("teamid", list.get(position).getAway_number());
                    mContext.startActivity(i);

                }
            });
            // Missing coordinates become empty strings, so the map screen always gets a string
            // extra. The final value is captured by the listener below.
            String Latitude = (list.get(position).getFieldLatitude() == null || list.get(position).getFieldLatitude().isEmpty() || list.get(position).getFieldLatitude().length() == 0) ? "" : list.get(position).getFieldLatitude();
            String Longitude = (list.get(position).getFieldLongitude() == null || list.get(position).getFieldLongitude().isEmpty() || list.get(position).getFieldLongitude().length() == 0) ? "" : list.get(position).getFieldLongitude();

            // Opens the map screen with the venue name, address, coordinates, game status, zip,
            // city, field number, notes and a fixed tag string.
            holder.rl_location_container_result.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {


                    Intent intent = new Intent(mContext, LocationMapActivity.class);
                    intent.putExtra("location_title", list.get(position).getFieldName());
                    intent.putExtra("location_address", list.get(position).getFieldAddress());
                    intent.putExtra("location_latitude", Latitude);
                    intent.putExtra("location_longitude", Longitude);
                    intent.putExtra("status", list.get(position).getGameStatus());
                    intent.putExtra("zip", list.get(position).getFieldZip());
                    intent.putExtra("city", list.get(position).getFieldCity());
                    intent.putExtra("field_number", list.get(position).getFieldNumber());
                    intent.putExtra("notes", list.get(position).getNotes());
                    intent.putExtra("tag", "ScheduleDetailActivity");
                    mContext.startActivity(intent);


                }
            });
        } else if (type == TYPE_GAME_REMINDER) {
            // Reminder rows use the same empty-text rules for number, team names and venue as
            // result rows, but have no closed-status coloring and no score handling.
            if (list.get(position).getGameNumber() == null || list.get(position).getGameNumber().length() == 0)
                holder.GameNumber.setText("");
            else
                holder.GameNumber.setText("#" + list.get(position).getGameNumber());


            if (list.get(position).getTeam1TeamName() == null || list.get(position).getTeam1TeamName().length() == 0)
                holder.TeamName1.setText("");
            else
                holder.TeamName1.setText(list.get(position).getTeam1TeamName());


            if (list.get(position).getTeam2TeamName() == null || list.get(position).getTeam2TeamName().length() == 0)
                holder.TeamName2.setText("");
            else
                holder.TeamName2.setText(list.get(position).getTeam2TeamName());

            // Same venue checks as result rows: a trimmed "0" or the literal "null" means no
            // venue.
            String n = list.get(position).getFieldName();
            n = n.trim();
            if (n.length() == 1 && (n.equalsIgnoreCase("0"))) {

                holder.AddressHead.setText("Venue Unavailable");
                holder.Addresssub.setVisibility(View.GONE);
            } else if (list.get(position).getFieldName().equalsIgnoreCase("null")) {
                holder.AddressHead.setText("Venue Unavailable");
                holder.Addresssub.setVisibility(View.GONE);
            } else {

                if (list.get(position).getFieldName() != null && list.get(position).getFieldName().length() != 0) {

                    holder.AddressHead.setText(list.get(position).getFieldName());
                } else {
                    holder.AddressHead.setText("Venue Unavailable");
                    holder.Addresssub.setVisibility(View.GONE);
                }

                if (list.get(position).getFieldAddress() == null || list.get(position).getFieldAddress().length() == 0)
                    holder.Addresssub.setVisibility(View.GONE);
                else {
                    holder.Addresssub.setVisibility(View.VISIBLE);
                    holder.Addresssub.setText(list.get(position).getFieldAddress());
                }

            }

            // Start time and AM/PM come straight from the model, with empty text when they are
            // missing.
            if (list.get(position).getGame_Start_format() != null && list.get(position).getGame_Start_format().length() != 0)
                holder.gr_GameTime.setText(list.get(position).getGame_Start_format());
            else
                holder.gr_GameTime.setText("");

            if (list.get(position).getDAYTYPE() != null && list.get(position).getDAYTYPE().length() != 0)
                holder.gr_Gameampm.setText(list.get(position).getDAYTYPE());
            else
                holder.gr_Gameampm.setText("");


            // With no logo URL, any pending Picasso request for this ImageView is cancelled and
            // the placeholder is set. Otherwise a load started for the view's previous row could
            // finish later and show the wrong team's logo.
            if (list.get(position).getTeam1ClubLogoURL() != null &&
                    list.get(position).getTeam1ClubLogoURL().length() > 0) {
                Picasso.with(mContext).load(list.get(position).getTeam1ClubLogoURL()).centerCrop().resize(200, 200).placeholder(R.drawable.placeholder_small).into(holder.ImgTeam1);
            } else {
                Picasso.with(mContext).cancelRequest(holder.ImgTeam1);
                holder.ImgTeam1.setImageResource(R.drawable.placeholder_small);
            }
            if (list.get(position).getTeam2ClubLogoURL() != null &&
                    list.get(position).getTeam2ClubLogoURL().length() > 0) {
                Picasso.with(mContext).load(list.get(position).getTeam2ClubLogoURL()).centerCrop().resize(200, 200).placeholder(R.drawable.placeholder_small).into(holder.ImgTeam2);
            } else {
                Picasso.with(mContext).cancelRequest(holder.ImgTeam2);
                holder.ImgTeam2.setImageResource(R.drawable.placeholder_small);
            }
            // Same rule as result rows: a team number of "0" opens no profile.
            holder.ImgTeam1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!list.get(position).getHome_number().equals("0")) {
                        Intent i = new Intent(mContext, TeamProfileActivity.class);
                        i.putExtra("teamid", list.get(position).getHome_number());
                        mContext.startActivity(i);

                    }

                }
            });

            holder.ImgTeam2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!list.get(position).getAway_number().equals("0")) {
                        Intent i = new Intent(mContext, TeamProfileActivity.class);
                        i.putExtra("teamid", list.get(position).getAway_number());
                        mContext.startActivity(i);

                    }

                }
            });
            //now adding location map stuff
            String Latitude = (list.get(position).getFieldLatitude() == null || list.get(position).getFieldLatitude().isEmpty() || list.get(position).getFieldLatitude().length() == 0) ? "" : list.get(position).getFieldLatitude();
            // Captured by the map listener below, with empty strings for missing coordinates.
            String Longitude = (list.get(position).getFieldLongitude() == null || list.get(position).getFieldLongitude().isEmpty() || list.get(position).getFieldLongitude().length() == 0) ? "" : list.get(position).getFieldLongitude();

            // Opens the map screen with the same extras as result rows.
            holder.rl_location_container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {


                    Intent intent = new Intent(mContext, LocationMapActivity.class);
                    intent.putExtra("location_title", list.get(position).getFieldName());
                    intent.putExtra("location_address", list.get(position).getFieldAddress());
                    intent.putExtra("location_latitude", Latitude);
                    intent.putExtra("location_longitude", Longitude);
                    intent.putExtra("status", list.get(position).getGameStatus());
                    intent.putExtra("zip", list.get(position).getFieldZip());
                    intent.putExtra("city", list.get(position).getFieldCity());
                    intent.putExtra("field_number", list.get(position).getFieldNumber());
                    intent.putExtra("notes", list.get(position).getNotes());
                    intent.putExtra("tag", "ScheduleDetailActivity");
                    mContext.startActivity(intent);


                }
            });
            // The screen (AddEvent) adds the game to the device calendar, or removes it when there.
            holder.rl_addevent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the host's isClicked with the start time, a title made of a fixed
                    // prefix and both team names joined by " vs ", the venue name and address
                    // joined by a comma, and the game number followed by the year with no
                    // separator.
                    ScheduleModel game = list.get(position);
                    ((AddEvent) mContext).isClicked(game.getGameStartTime(), "CSL - " + game.getTeam1TeamName() + " vs " + game.getTeam2TeamName(),
                            game.getFieldName() + "," + game.getFieldAddress(), game.getGameNumber() + game.getYear());
                }
            });

        }

    }
//*************************Header code************


    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent) {
        // Uses the same holder pattern as getView: a single title TextView, looked up once and
        // stored as the view's tag.
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.date_section_header, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        //set header text as the game date
        CharSequence headerChar = list.get(position).getGameDate();
        // The header text is this row's display date string. Which rows share a header comes from
        // getHeaderId, not from this text.
        holder.text.setText(headerChar);

        return convertView;
    }

    /**
     * The sticky-header list draws a new header wherever this id changes between neighbouring
     * rows. Using the numeric date keeps headers in line with the breaks found by
     * getSectionIndices.
     */
    @Override
    public long getHeaderId(int position) {
        //headers are grouped by game date
        return list.get(position).getGameDate1();
    }

    /**
     * Out-of-range sections are clamped. With starts [0,2,5], section 7 becomes 2 and returns 5,
     * section -1 returns 0, and an empty adapter returns 0.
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
     * Finds the first section start past the position and returns the section before it. With
     * starts [0,2,5], position 3 stops at 5 and gives 1, position 0 stops at 2 and gives 0, and
     * position 6 falls through to 2. With no sections the result is -1.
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
        // Returns the internal array itself, not a copy.
        return headerList;
    }

    /**
     * Replaces the list with a new empty one, so the caller's list is not emptied. Both section
     * arrays are reset at the same time, so the indexer and the rows agree before the list is
     * notified.
     */
    public void clear() {
        list = new ArrayList<>();
        mSectionIndices = new int[0];
        headerList = new String[0];
        notifyDataSetChanged();
    }


    /**
     * Which fields are filled depends on the layout. Result rows set the score, goal, message and
     * result-location views; reminder rows set the time, AM/PM, location and add-event views.
     */
    class ViewHolder {
        TextView FeedHead, FeedDate, GameTime, GametypeText, gr_tv_type, gr_GameTime,
                gr_Gameampm, GameNumber, TeamName1, TeamName2, colon,
                AddressHead, Addresssub, text;

        TextView tvScore1, tvScore2;
        ImageView img_address, ImgTeam1, ImgTeam2;

        RelativeLayout rl_location_container, rl_addevent, rv_bracket,
                rl_location_container_result, rl_game_type_container, msgcontainer;

        LinearLayout GoalConatiner;

        /**
         * Default address look, saved when the row is created and restored by setValue on each
         * result-row bind.
         */
        ColorStateList addressColors;
        Drawable addressIcon;

    }

    /**
     * Holds the header's title view so recycled headers skip findViewById.
     */
    class HeaderViewHolder {
        TextView text;
    }


}
