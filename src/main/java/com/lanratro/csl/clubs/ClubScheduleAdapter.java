/*
 * Feeds a sticky-header list of club games, drawing each game as a finished-result row or an
 * upcoming-reminder row according to its game type. The constructor splits the list into runs of
 * games with the same numeric date and stores where each run starts and its date text.
 * getHeaderId, the SectionIndexer methods and getPositionIndexForDate all read that run data.
 * getView inflates or reuses a row and its holder, then setValue fills it and attaches tap
 * handlers that open a team profile, open the map screen, or pass the game to the hosting AddEvent
 * context. Sections are computed only in the constructor; clear() empties both the list and the
 * section starts.
 */
package com.lanratro.csl.clubs;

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
import com.lanratro.csl.schedule.AddEvent;
import com.lanratro.csl.location.LocationMapActivity;
import com.lanratro.csl.model.Club_schedule;
import com.lanratro.csl.myteam.TeamProfileActivity;
import com.lanratro.csl.utilities.HelperMethods;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ClubScheduleAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

    private final Context mContext;
    /**
     * Held by reference, not copied, so rows, taps and lookups all read the caller's list; since
     * sections are built only in the constructor, a changed list needs a new adapter or clear().
     */
    private ArrayList<Club_schedule> list;
    private LayoutInflater mInflater;
    /**
     * Position of the first game in each run of equal getGameDate1 values, ascending; entry i is
     * where section i starts.
     */
    private int[] mSectionIndices;
    /**
     * Parallel to mSectionIndices: headerList[i] is the getGameDate text of the game at
     * mSectionIndices[i], and it also serves as the section objects.
     */
    private String[] headerList;

    /**
     * The two getGAMETYPE values that getItemViewType passes through; getView and setValue pick
     * the reminder layout for 1 and the result layout for -1.
     */
    private static final int TYPE_GAME_REMINDER = 1;
    private static final int TYPE_GAME_RESULT = -1;

    /**
     * headerList must be built after mSectionIndices, because getSectionLetters reads the section
     * starts.
     */
    ClubScheduleAdapter(Context context, ArrayList<Club_schedule> list) {
        this.list = list;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mSectionIndices = getSectionIndices();
        headerList = getSectionLetters();
    }

    /**
     * Opens a new section wherever getGameDate1 differs from the previous game's. Example: dates
     * [D1, D1, D2, D2, D2, D3] give [0, 2, 5]. Games of one date that are not adjacent, as in [D1,
     * D2, D1], give a separate section for each run. The list must hold at least one game, since
     * item 0 is read before the loop.
     */
    private int[] getSectionIndices() {
        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();

        long lastFirstChar = this.list.get(0).getGameDate1();
        sectionIndices.add(0);
        for (int i = 1; i < this.list.size(); i++) {
            if (this.list.get(i).getGameDate1() != lastFirstChar) {
                lastFirstChar = this.list.get(i).getGameDate1();
                sectionIndices.add(i);
            }
        }
        int[] sections = new int[sectionIndices.size()];
        for (int i = 0; i < sectionIndices.size(); i++) {
            sections[i] = sectionIndices.get(i);
        }
        return sections;
    }

    /**
     * Labels each section with the getGameDate text of its first game, which is what getSections
     * and getPositionIndexForDate work from.
     */
    private String[] getSectionLetters() {
        String[] letters = new String[mSectionIndices.length];
        for (int i = 0; i < mSectionIndices.length; i++) {
            letters[i] = this.list.get(mSectionIndices[i]).getGameDate();
        }
        return letters;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the model's game type unchanged; only 1 and -1 get a layout in getView and
        // setValue.
        return this.list.get(position).getGAMETYPE();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so an id names a slot in the list rather than a game.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;
        // The type is read before inflating because it chooses the layout; a reused convertView is
        // taken to already hold that type's layout and holder.
        int type = getItemViewType(position);

        if (convertView == null) {
            holder = new ViewHolder();
            if (type == TYPE_GAME_RESULT) {
                // The result layout has scores, goal and message containers and its own location
                // container.
                rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sc_game_result_layout, parent, false);
                holder.img_address = rowView.findViewById(R.id.img_address);
                holder.FeedDate = rowView.findViewById(R.id.tv_head_time);
                holder.AddressHead = rowView.findViewById(R.id.tv_add_head);
                holder.AddressSub = rowView.findViewById(R.id.tv_add_sub);
                holder.TeamName1 = rowView.findViewById(R.id.tv_team1);
                holder.TeamName2 = rowView.findViewById(R.id.tv_team2);
                holder.GameNumber = rowView.findViewById(R.id.tv_id);
                holder.colon = rowView.findViewById(R.id.colon);
                holder.GameTypeText = rowView.findViewById(R.id.tv_type);
                holder.ImgTeam1 = rowView.findViewById(R.id.img_team1);
                holder.ImgTeam2 = rowView.findViewById(R.id.img_team2);
                holder.tvScore1 = rowView.findViewById(R.id.tv_team1_goal);
                holder.tvScore2 = rowView.findViewById(R.id.tv_team2_goal);
                holder.rl_location_container_result = rowView.findViewById(R.id.location_container_result);
                holder.rl_game_type_container = rowView.findViewById(R.id.game_type_container);
                holder.msgContainer = rowView.findViewById(R.id.msgcontainer);
                holder.GoalContainer = rowView.findViewById(R.id.GoalConatiner);
                holder.tv_game_bracket = rowView.findViewById(R.id.tv_game_bracket);
                holder.tv_gender = rowView.findViewById(R.id.tv_gender);
                holder.tv_age_group = rowView.findViewById(R.id.tv_age_group);
            } else if (type == TYPE_GAME_REMINDER) {
                // The reminder layout has the start time, am/pm, a location container and the
                // add-event button, but no score views.
                rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sc_game_remainder_layout1, parent, false);
                holder.img_address = rowView.findViewById(R.id.img_address);
                holder.FeedDate = rowView.findViewById(R.id.tv_head_time);
                holder.AddressHead = rowView.findViewById(R.id.tv_add_head);
                holder.AddressSub = rowView.findViewById(R.id.tv_add_sub);
                holder.TeamName1 = rowView.findViewById(R.id.tv_team1);
                holder.TeamName2 = rowView.findViewById(R.id.tv_team2);
                holder.GameNumber = rowView.findViewById(R.id.tv_id);
                holder.tv_game_bracket = rowView.findViewById(R.id.tv_game_bracket);
                holder.tv_gender = rowView.findViewById(R.id.tv_gender);
                holder.tv_age_group = rowView.findViewById(R.id.tv_age_group);
                holder.GameTypeText = rowView.findViewById(R.id.tv_type);
                holder.ImgTeam1 = rowView.findViewById(R.id.img_team1);
                holder.ImgTeam2 = rowView.findViewById(R.id.img_team2);
                holder.gr_GameTime = rowView.findViewById(R.id.tv_match_time);
                holder.gr_GameAmPm = rowView.findViewById(R.id.tv_ampm);
                holder.rl_location_container = rowView.findViewById(R.id.location_container);
                holder.rl_addEvent = rowView.findViewById(R.id.rl_addevent);
            }
            // These are saved before setValue touches the row, so they hold the layout's default
            // address color and icon. Both layouts must therefore define the address title and
            // icon views.
            holder.addressColors = holder.AddressHead.getTextColors();
            holder.addressIcon = holder.img_address.getDrawable();
            rowView.setTag(holder);
        } else {
            // The holder stored by setTag on first inflation saves repeated findViewById calls on
            // reused rows.
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs for new and reused rows alike, so whatever setValue sets overwrites the previous
        // game's values in this row.
        setValue(holder, position, type);

        return rowView;
    }

    /**
     * Binds one game into the holder according to its type, checking each text for null and empty
     * before use. Click listeners capture position and call list.get(position) only when tapped,
     * so a tap acts on whatever game is at that slot at that moment.
     */
    private void setValue(ViewHolder holder, final int position, int type) {

        if (type == TYPE_GAME_RESULT) {

            // A game number "12" shows as "#12"; a missing one clears the text, so a reused row
            // does not show the last game's number.
            if (list.get(position).getGameNumber() != null && list.get(position).getGameNumber().length() != 0)
                holder.GameNumber.setText("#" + list.get(position).getGameNumber());
            else
                holder.GameNumber.setText("");

            if (list.get(position).getTeam1TeamName() != null && list.get(position).getTeam1TeamName().length() != 0)
                holder.TeamName1.setText(list.get(position).getTeam1TeamName());
            else
                holder.TeamName1.setText("");

            if (list.get(position).getTeam2TeamName() != null && list.get(position).getTeam2TeamName().length() != 0)
                holder.TeamName2.setText(list.get(position).getTeam2TeamName());
            else
                holder.TeamName2.setText("");

            // getFieldName() must be non-null here, since it is trimmed before any check; a
            // trimmed "0", or the text "null" in any case, means there is no venue.
            String fieldNumberI = list.get(position).getFieldName().trim();
            // Restores the default color and icon on each bind, so a closed game's red text and
            // closed icon do not carry over to the next game drawn in this row.
            holder.AddressHead.setTextColor(holder.addressColors);
            holder.img_address.setImageDrawable(holder.addressIcon);

            // Example: " 0 " trims to "0", which has length 1, so the venue shows as unavailable
            // and the address line is hidden.
            if (fieldNumberI.length() == 1 && fieldNumberI.equalsIgnoreCase("0")) {
                holder.AddressHead.setText(R.string.venue_unavailable);
                holder.AddressSub.setVisibility(View.GONE);
            } else if (list.get(position).getFieldName().equalsIgnoreCase("null")) {
                holder.AddressHead.setText(R.string.venue_unavailable);
                holder.AddressSub.setVisibility(View.GONE);
            } else {
                if (list.get(position).getFieldName() != null && list.get(position).getFieldName().length() != 0) {
                    // Only a named venue whose status is "closed", in any case, turns red and gets
                    // the closed icon.
                    if (list.get(position).getGameStatus() != null && list.get(position).getGameStatus().equalsIgnoreCase("closed")) {
                        holder.AddressHead.setTextColor(Color.RED);
                        holder.img_address.setImageResource(R.drawable.location_closed);
                    }
                    holder.AddressHead.setText(list.get(position).getFieldName());
                } else {
                    holder.AddressHead.setText(R.string.venue_unavailable);
                    holder.AddressSub.setVisibility(View.GONE);
                }

                // The address line depends only on whether an address exists. With an empty name
                // but a present address, the title reads unavailable and this branch shows the
                // address line again.
                if (list.get(position).getFieldAddress() != null && list.get(position).getFieldAddress().length() != 0) {
                    holder.AddressSub.setVisibility(View.VISIBLE);
                    holder.AddressSub.setText(list.get(position).getFieldAddress());
                } else {
                    holder.AddressSub.setVisibility(View.GONE);
                }
            }

            // Played status and goal flag give four cases. Played "y" with goals "yes" shows the
            // score container. Played without goals hides it and shows the message. Unplayed
            // without goals does the same. Unplayed with goals changes neither container. Both
            // strings must be non-null.
            if (list.get(position).getPlayed_status().equalsIgnoreCase("y")) {
                if (list.get(position).getIs_goal_set().equalsIgnoreCase("yes")) {
                    holder.GoalContainer.setVisibility(View.VISIBLE);

                    if (list.get(position).getTeam1Score() != null && list.get(position).getTeam1Score().length() != 0)
                        holder.tvScore1.setText(list.get(position).getTeam1Score());

                    if (list.get(position).getTeam2Score() != null && list.get(position).getTeam2Score().length() != 0)
                        holder.tvScore2.setText(list.get(position).getTeam2Score());

                } else {
                    holder.GoalContainer.setVisibility(View.GONE);
                    holder.msgContainer.setVisibility(View.VISIBLE);
                }
            } else {
                if (!list.get(position).getIs_goal_set().equalsIgnoreCase("yes")) {
                    holder.GoalContainer.setVisibility(View.GONE);
                    holder.msgContainer.setVisibility(View.VISIBLE);
                }
            }

            // Each logo loads as a 200 by 200 center crop with the small placeholder; any
            // exception from the load is swallowed, so one bad URL does not stop the rest of the
            // row from binding.
            try {
                if (list.get(position).getTeam1ClubLogoURL() != null && list.get(position).getTeam1ClubLogoURL().length() != 0) {
                    Picasso.with(mContext).load(list.get(position).getTeam1ClubLogoURL())
                            .centerCrop()
                            .resize(200, 200)
                            .placeholder(R.drawable.placeholder_small)
                            .into(holder.ImgTeam1);
                }
            } catch (Exception ignored) {
            }

            try {
                if (list.get(position).getTeam2ClubLogoURL() != null && list.get(position).getTeam2ClubLogoURL().length() != 0) {
                    Picasso.with(mContext).load(list.get(position).getTeam2ClubLogoURL())
                            .centerCrop()
                            .resize(200, 200)
                            .placeholder(R.drawable.placeholder_small)
                            .into(holder.ImgTeam2);
                }
            } catch (Exception ignored) {
            }

            // The home logo opens the home team's profile and the away logo the away team's,
            // passing the number as "teamid". The number must be non-null, since equals is called
            // on it.
            holder.ImgTeam1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!list.get(position).getHome_number().equals("0")) {
                        Intent team_intent = new Intent(mContext, TeamProfileActivity.class);
                        team_intent.putExtra("teamid", list.get(position).getHome_number());
                        mContext.startActivity(team_intent);
                    }
                }
            });

            holder.ImgTeam2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!list.get(position).getAway_number().equals("0")) {
                        Intent team_intent = new Intent(mContext, TeamProfileActivity.class);
                        team_intent.putExtra("teamid", list.get(position).getAway_number());
                        mContext.startActivity(team_intent);
                    }
                }
            });

            // Missing coordinates default to empty strings, so the map screen always receives both
            // coordinate extras as strings.
            String Latitude = "", Longitude = "";

            if (list.get(position).getFieldLatitude() != null && !list.get(position).getFieldLatitude().isEmpty() && list.get(position).getFieldLatitude().length() != 0)
                Latitude = list.get(position).getFieldLatitude();

            if (list.get(position).getFieldLongitude() != null && !list.get(position).getFieldLongitude().isEmpty() && list.get(position).getFieldLongitude().length() != 0)
                Longitude = list.get(position).getFieldLongitude();

            if (list.get(position).getGame_bracket() != null && list.get(position).getGame_bracket().length() != 0)
                holder.tv_game_bracket.setText(list.get(position).getGame_bracket());

            if (list.get(position).getAge_group() != null && list.get(position).getAge_group().length() != 0)
                holder.tv_age_group.setText(list.get(position).getAge_group());

            if (list.get(position).getGender() != null && list.get(position).getGender().length() != 0) {

                // Any non-empty gender other than "B" shows as Girls: "b" gives Boys, while "G" or
                // "X" give Girls.
                if (list.get(position).getGender().equalsIgnoreCase("B")) {
                    holder.tv_gender.setText("Boys");
                } else {
                    holder.tv_gender.setText("Girls");
                }
            }

            // Final copies let the anonymous listener capture them, so the coordinates are fixed
            // at bind time while the other extras are read at tap time.
            final String finalLatitude = Latitude;
            final String finalLongitude = Longitude;

            // Tapping the venue opens the map screen with its name, address, coordinates, status,
            // zip, city, field number and notes.
            holder.rl_location_container_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, LocationMapActivity.class);
                    intent.putExtra("location_title", list.get(position).getFieldName());
                    intent.putExtra("location_address", list.get(position).getFieldAddress());
                    intent.putExtra("location_latitude", finalLatitude);
                    intent.putExtra("location_longitude", finalLongitude);
                    intent.putExtra("status", list.get(position).getGameStatus());
                    intent.putExtra("zip", list.get(position).getFieldZip());
                    intent.putExtra("city", list.get(position).getFieldCity());
                    intent.putExtra("field_number", list.get(position).getFieldNumber());
                    intent.putExtra("notes", list.get(position).getNotes());
                    intent.putExtra("tag", "ClubScheduleActivity");
                    mContext.startActivity(intent);
                }
            });
        } else if (type == TYPE_GAME_REMINDER) {
            // Game number and team names follow the same null-or-empty rules as result rows.
            if (list.get(position).getGameNumber() != null && list.get(position).getGameNumber().length() != 0)
                holder.GameNumber.setText("#" + list.get(position).getGameNumber());
            else
                holder.GameNumber.setText("");

            if (list.get(position).getTeam1TeamName() != null && list.get(position).getTeam1TeamName().length() != 0)
                holder.TeamName1.setText(list.get(position).getTeam1TeamName());
            else
                holder.TeamName1.setText("");

            if (list.get(position).getTeam2TeamName() != null && list.get(position).getTeam2TeamName().length() != 0)
                holder.TeamName2.setText(list.get(position).getTeam2TeamName());
            else
                holder.TeamName2.setText("");

            // Venue rules are the same as for result rows, but without the closed styling, so
            // reminder rows never change the address color or icon.
            String fieldNumberI = list.get(position).getFieldName().trim();

            if (fieldNumberI.length() == 1 && fieldNumberI.equalsIgnoreCase("0")) {
                holder.AddressHead.setText(R.string.venue_unavailable);
                holder.AddressSub.setVisibility(View.GONE);
            } else if (list.get(position).getFieldName().equalsIgnoreCase("null")) {
                holder.AddressHead.setText(R.string.venue_unavailable);
                holder.AddressSub.setVisibility(View.GONE);
            } else {
                if (list.get(position).getFieldName() != null && list.get(position).getFieldName().length() != 0) {
                    holder.AddressHead.setText(list.get(position).getFieldName());
                } else {
                    holder.AddressHead.setText(R.string.venue_unavailable);
                    holder.AddressSub.setVisibility(View.GONE);
                }

                if (list.get(position).getFieldAddress() != null && list.get(position).getFieldAddress().length() != 0) {
                    holder.AddressSub.setVisibility(View.VISIBLE);
                    holder.AddressSub.setText(list.get(position).getFieldAddress());
                } else {
                    holder.AddressSub.setVisibility(View.GONE);
                }
            }

            // The start time and its am/pm part come preformatted from the model; empty values
            // clear the views.
            if (list.get(position).getGame_Start_format() != null && list.get(position).getGame_Start_format().length() != 0)
                holder.gr_GameTime.setText(list.get(position).getGame_Start_format());
            else
                holder.gr_GameTime.setText("");

            if (list.get(position).getDAYTYPE() != null && list.get(position).getDAYTYPE().length() != 0)
                holder.gr_GameAmPm.setText(list.get(position).getDAYTYPE());
            else
                holder.gr_GameAmPm.setText("");

            // Unlike result rows, a missing logo cancels any pending load on this ImageView and
            // shows the placeholder. Without this, a reused row's earlier request could later
            // paint another team's logo here.
            if (list.get(position).getTeam1ClubLogoURL() != null && list.get(position).getTeam1ClubLogoURL().length() > 0) {
                Picasso.with(mContext).load(list.get(position).getTeam1ClubLogoURL())
                        .centerCrop()
                        .resize(200, 200)
                        .placeholder(R.drawable.placeholder_small)
                        .into(holder.ImgTeam1);
            } else {
                Picasso.with(mContext).cancelRequest(holder.ImgTeam1);
                holder.ImgTeam1.setImageResource(R.drawable.placeholder_small);
            }

            if (list.get(position).getTeam2ClubLogoURL() != null && list.get(position).getTeam2ClubLogoURL().length() > 0) {
                Picasso.with(mContext).load(list.get(position).getTeam2ClubLogoURL())
                        .centerCrop()
                        .resize(200, 200)
                        .placeholder(R.drawable.placeholder_small)
                        .into(holder.ImgTeam2);
            } else {
                Picasso.with(mContext).cancelRequest(holder.ImgTeam2);
                holder.ImgTeam2.setImageResource(R.drawable.placeholder_small);
            }

            // As on result rows, a team number of "0" means there is no profile, so the tap does nothing.
            holder.ImgTeam1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!list.get(position).getHome_number().equals("0")) {
                        Intent team_intent = new Intent(mContext, TeamProfileActivity.class);
                        team_intent.putExtra("teamid", list.get(position).getHome_number());
                        mContext.startActivity(team_intent);
                    }
                }
            });

            holder.ImgTeam2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!list.get(position).getAway_number().equals("0")) {
                        Intent team_intent = new Intent(mContext, TeamProfileActivity.class);
                        team_intent.putExtra("teamid", list.get(position).getAway_number());
                        mContext.startActivity(team_intent);
                    }
                }
            });

            String Latitude = "", Longitude = "";

            if (list.get(position).getFieldLatitude() != null && !list.get(position).getFieldLatitude().isEmpty() && list.get(position).getFieldLatitude().length() != 0)
                Latitude = list.get(position).getFieldLatitude();

            if (list.get(position).getFieldLongitude() != null && !list.get(position).getFieldLongitude().isEmpty() && list.get(position).getFieldLongitude().length() != 0)
                Longitude = list.get(position).getFieldLongitude();

            // Bracket, age group and gender are cleared when missing, so a reused reminder row
            // shows only this game's details.
            if (list.get(position).getGame_bracket() != null && list.get(position).getGame_bracket().length() != 0)
                holder.tv_game_bracket.setText(list.get(position).getGame_bracket());
            else
                holder.tv_game_bracket.setText("");

            if (list.get(position).getAge_group() != null && list.get(position).getAge_group().length() != 0)
                holder.tv_age_group.setText(list.get(position).getAge_group());
            else
                holder.tv_age_group.setText("");

            if (list.get(position).getGender() != null && list.get(position).getGender().length() != 0) {

                if (list.get(position).getGender().equalsIgnoreCase("B")) {
                    holder.tv_gender.setText("Boys");
                } else {
                    holder.tv_gender.setText("Girls");
                }
            } else {
                holder.tv_gender.setText("");
            }

            final String finalLatitude = Latitude;
            final String finalLongitude = Longitude;

            // Sends the same map extras as result rows, but from the reminder layout's own
            // container.
            holder.rl_location_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, LocationMapActivity.class);
                    intent.putExtra("location_title", list.get(position).getFieldName());
                    intent.putExtra("location_address", list.get(position).getFieldAddress());
                    intent.putExtra("location_latitude", finalLatitude);
                    intent.putExtra("location_longitude", finalLongitude);
                    intent.putExtra("status", list.get(position).getGameStatus());
                    intent.putExtra("zip", list.get(position).getFieldZip());
                    intent.putExtra("city", list.get(position).getFieldCity());
                    intent.putExtra("field_number", list.get(position).getFieldNumber());
                    intent.putExtra("notes", list.get(position).getNotes());
                    intent.putExtra("tag", "ClubScheduleActivity");
                    mContext.startActivity(intent);
                }
            });
            // The screen (AddEvent) adds the game to the device calendar, or removes it when there.
            holder.rl_addEvent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext must implement AddEvent, or the cast throws ClassCastException on
                    // tap. The title reads "CSL - Home vs Away", and the location joins name and
                    // address with a comma. The id joins game number and year with no separator. A
                    // null value becomes the text "null" in these strings.
                    Club_schedule game = list.get(position);
                    ((AddEvent) mContext).isClicked(game.getGameStartTime(), "CSL - " + game.getTeam1TeamName() + " vs " + game.getTeam2TeamName(),
                            game.getFieldName() + "," + game.getFieldAddress(), game.getGameNumber() + game.getYear());
                }
            });
        }
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.date_section_header, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The text is the getGameDate of the game at this position, which matches the section
        // label for every row in a run.
        holder.text.setText(list.get(position).getGameDate());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // StickyListHeaders puts adjacent rows with the same id under one header, so the numeric
        // date decides grouping and must agree with the getGameDate text shown in it.
        return list.get(position).getGameDate1();
    }

    @Override
    public int getPositionForSection(int section) {
        // With no sections, as after clear(), every section maps to position 0.
        if (mSectionIndices.length == 0) {
            return 0;
        }

        // Out-of-range sections are clamped: with starts [0, 2, 5], section 7 gives 5 and section
        // -1 gives 0.
        if (section >= mSectionIndices.length) {
            section = mSectionIndices.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return mSectionIndices[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the last section whose start is at or before position. With starts [0, 2, 5],
        // position 3 stops at i = 2 and returns 1, and position 9 passes every start and returns
        // 2. After clear() the array is empty and the result is -1.
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (position < mSectionIndices[i]) {
                return i - 1;
            }
        }
        return mSectionIndices.length - 1;
    }

    /**
     * Returns the start position of the first section, in list order, whose date is on or after
     * inputDate, or 0 if there is none. Because a parsed header falls at the start of its day, an
     * inputDate later that same day compares after it and resolves to the next section.
     */
    int getPositionIndexForDate(Date inputDate) {
        for (int i = 0; i < headerList.length; i++) {
            Date date = null;
            try {
                // Header text holds month, day and weekday but no year, so inputDate's year is
                // appended before parsing with "MMMM d, EEEE, yyyy". A header that fails to parse
                // leaves date null, and that section is skipped.
                date = HelperMethods.getStringDate(headerList[i] + ", " + new java.text.SimpleDateFormat("yyyy").format(inputDate), "MMMM d, EEEE, yyyy");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null && date.compareTo(inputDate) >= 0) {
                return getPositionForSection(i);
            }
        }
        return 0;
    }

    @Override
    public Object[] getSections() {
        // The section objects are the header date strings built in the constructor.
        return headerList;
    }

    /**
     * Holds the header's title view, so a recycled header skips findViewById.
     */
    class HeaderViewHolder {
        TextView text;
    }

    /**
     * Holds views from both layouts, and each row fills only those its layout has. Result-only
     * views (scores, goal and message containers) are null on reminder rows, and reminder-only
     * views (time, am/pm, add-event) are null on result rows.
     */
    class ViewHolder {
        TextView tv_game_bracket;
        TextView tv_gender;
        TextView tv_age_group;
        TextView gr_GameTime;
        TextView gr_GameAmPm;
        TextView AddressHead;
        TextView AddressSub;
        TextView TeamName1;
        TextView TeamName2;
        TextView GameNumber;
        TextView GameTypeText;
        TextView tvScore1;
        TextView tvScore2;
        TextView FeedDate;
        TextView colon;
        RelativeLayout rl_addEvent;
        RelativeLayout rl_location_container;
        LinearLayout GoalContainer;
        RelativeLayout rl_game_type_container;
        RelativeLayout rl_location_container_result;
        RelativeLayout msgContainer;
        ImageView ImgTeam1;
        ImageView ImgTeam2;
        ImageView img_address;
        ColorStateList addressColors;
        Drawable addressIcon;
    }

    /**
     * Swaps in a new empty list and empty section starts, then notifies the view, so getCount is 0
     * and section lookups return 0 or -1. The caller's old list is left as it was.
     */
    public void clear() {
        list = new ArrayList<>();
        mSectionIndices = new int[0];
        notifyDataSetChanged();
    }

}
