/*
 * Binds a list of schedule rows to a sticky-header list, where each row is either a finished game
 * with scores or an upcoming game that offers a calendar reminder. The constructor scans the list
 * once to record where each run of equal game dates starts. Those start indices back the sticky
 * headers, the section index used for fast scrolling, and the lookup that jumps to a date. getView
 * inflates one of two layouts by row type, caches its views in a holder, and hands off to
 * setValue. setValue fills in text and logos and sets click handlers that open team profiles, the
 * venue map, or an add/remove calendar dialog whose OK action reports back to the hosting context
 * through AddEvent. clear and restore swap the backing list and rebuild both section arrays with
 * it.
 */
package com.lanratro.csl.schedule;

import android.content.Context;
import android.content.DialogInterface;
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

import androidx.appcompat.app.AlertDialog;

import com.lanratro.csl.R;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.location.LocationMapActivity;
import com.lanratro.csl.myteam.TeamProfileActivity;
import com.lanratro.csl.utilities.HelperMethods;
import com.lanratro.csl.utilities.Logutils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class TestBaseAdapter extends BaseAdapter implements
        StickyListHeadersAdapter, SectionIndexer {
    private final Context mContext;
    /**
     * Rows in display order. Rows that share a game date must be adjacent, because section indices
     * only split where the date value changes between neighbouring rows.
     */
    private ArrayList<ScheduleModel> list;
    private LayoutInflater mInflater;
    /**
     * Scratch values written by the add-event click and read later by the dialog's OK button, so
     * they always hold the data of the most recently clicked row.
     */
    private String gameNumber;
    private String gameYear;
    private StringBuilder eventTitle;
    private StringBuilder eventAddress;
    private String currentDate;

    private AddEvent mAddEvent;

    /**
     * Key of the most recently clicked row: the game number followed by the year, passed to
     * AddEvent when OK is pressed.
     */
    private StringBuilder gameNumberYear;

    /**
     * Row kinds as returned by getGAMETYPE: -1 selects the result layout and branch, 1 selects the
     * reminder layout and branch.
     */
    private static final int TYPE_GAME_RESULT = -1;
    private static final int TYPE_GAME_REMINDER = 1;

    /**
     * Start index of each run of equal game dates, in ascending order. headerList holds the label
     * for each start at the same index, so the two arrays are always rebuilt together.
     */
    private int[] mSectionIndices;
    private String[] headerList;

    /**
     * Confirmation text, chosen again on each add-event click depending on whether the event
     * already exists.
     */
    private String message;

    /**
     * The section arrays are built here from the list, so the list must hold at least one row. The
     * context must also implement AddEvent, otherwise the cast on the last line throws
     * ClassCastException.
     */
    public TestBaseAdapter(Context context, ArrayList<ScheduleModel> list) {
        this.list = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mSectionIndices = getSectionIndices();
        headerList = getSectionLetters();
        mAddEvent = (AddEvent) context;
    }

    /**
     * Walks the list once. It records index 0 and then each index whose date value differs from
     * the previous row's. For date values 10, 10, 20, 20, 20, 30 the result is 0, 2, 5. Reading
     * element 0 up front means an empty list throws.
     */
    private int[] getSectionIndices() {
        ArrayList<Integer> timeArray = new ArrayList<>();
        long lastTime = list.get(0).getGameDate1();
        timeArray.add(0);
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).getGameDate1() != lastTime) {
                lastTime = list.get(i).getGameDate1();
                timeArray.add(i);
            }
        }
        // Copies the boxed indices into a primitive array for the section lookups.
        int[] sections = new int[timeArray.size()];
        for (int i = 0; i < timeArray.size(); i++) {
            sections[i] = timeArray.get(i);
        }
        return sections;
    }

    /**
     * Takes the display date of the first row in each section, so headerList[i] labels the run
     * that starts at mSectionIndices[i].
     */
    private String[] getSectionLetters() {
        String[] letters = new String[mSectionIndices.length];
        for (int i = 0; i < mSectionIndices.length; i++) {
            letters[i] = list.get(mSectionIndices[i]).getGameDate();
        }
        return letters;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The row kind comes straight from the model and picks both the layout inflated in getView and
     * the branch taken in setValue.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getGAMETYPE();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Recycled views are handed back only for the same view type, so a holder read from the tag
     * always matches the layout chosen by type. Only the two known types inflate a layout.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        int type = getItemViewType(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Result rows use the score layout, with scores, a message container and the result
            // location area. Fields that belong only to the reminder layout stay null in this
            // holder.
            if (type == TYPE_GAME_RESULT) {
                convertView = LayoutInflater.from(
                        parent.getContext()).inflate(
                        R.layout.sc_game_result_schedule_layout, parent, false);
                holder.img_address = convertView.findViewById(R.id.img_address);
                holder.FeedDate = convertView.findViewById(R.id.tv_head_time);
                holder.AddressHead = convertView.findViewById(R.id.tv_add_head);
                holder.addressSub = convertView.findViewById(R.id.tv_add_sub);
                holder.TeamName1 = convertView.findViewById(R.id.tv_team1);
                holder.TeamName2 = convertView.findViewById(R.id.tv_team2);
                holder.GameNumber = convertView.findViewById(R.id.tv_id);
                holder.colon = convertView.findViewById(R.id.colon);


                holder.gameTypeText = convertView.findViewById(R.id.tv_type);

                holder.ImgTeam1 = convertView.findViewById(R.id.img_team1);
                holder.ImgTeam2 = convertView.findViewById(R.id.img_team2);

                holder.tvScore1 = convertView.findViewById(R.id.tv_team1_goal);
                holder.tvScore2 = convertView.findViewById(R.id.tv_team2_goal);


                holder.rl_location_container_result = convertView.findViewById(R.id.location_container_result);
                holder.rl_game_type_container = convertView.findViewById(R.id.game_type_container);

                holder.msgContainer = convertView.findViewById(R.id.msgcontainer);
                holder.goalContainer = convertView.findViewById(R.id.GoalConatiner);


            } else if (type == TYPE_GAME_REMINDER) {
                convertView = LayoutInflater.from(
                        parent.getContext()).inflate(
                        R.layout.sc_game_remainder_layout1, parent, false);
                holder.img_address = convertView.findViewById(R.id.img_address);
                holder.FeedDate = convertView.findViewById(R.id.tv_head_time);
                holder.AddressHead = convertView.findViewById(R.id.tv_add_head);
                holder.addressSub = convertView.findViewById(R.id.tv_add_sub);
                holder.TeamName1 = convertView.findViewById(R.id.tv_team1);
                holder.TeamName2 = convertView.findViewById(R.id.tv_team2);
                holder.GameNumber = convertView.findViewById(R.id.tv_id);
                holder.gameTypeText = convertView.findViewById(R.id.tv_type);
                holder.ImgTeam1 = convertView.findViewById(R.id.img_team1);
                holder.ImgTeam2 = convertView.findViewById(R.id.img_team2);


                holder.gr_GameTime = convertView.findViewById(R.id.tv_match_time);
                holder.gr_Gameampm = convertView.findViewById(R.id.tv_ampm);
                holder.rl_location_container = convertView.findViewById(R.id.location_container);

                holder.rl_addEvent = convertView.findViewById(R.id.rl_addevent);

                holder.rv_bracket = convertView.findViewById(R.id.rv_bracket);


            }

            // The layout's own venue colour and icon are captured once, at inflation, so setValue
            // can restore them before each bind. A recycled row may still carry the red closed
            // styling of the game it last showed.
            holder.addressColors = holder.AddressHead.getTextColors();
            holder.addressIcon = holder.img_address.getDrawable();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs on every call, fresh or recycled, so each view it touches is overwritten
        // for the current position.
        setValue(holder, position, type);
        return convertView;
    }

    /**
     * Fills the holder for one row according to its kind. Both branches follow the same pattern:
     * null or empty strings become blank text or hidden views. Click listeners capture the
     * position and read the list again when tapped, not when bound.
     */
    private void setValue(ViewHolder holder, final int position, int itemType) {

        if (itemType == TYPE_GAME_RESULT) {

            // A non-empty game number is shown with a leading '#', so 42 becomes '#42'.
            if (null == list.get(position).getGameNumber() || list.get(position).getGameNumber().length() == 0) {
                holder.GameNumber.setText("");
            } else {
                holder.GameNumber.setText("#" + list.get(position).getGameNumber());
            }

            if (null == list.get(position).getTeam1TeamName() || list.get(position).getTeam1TeamName().length() == 0) {
                holder.TeamName1.setText("");
            } else {
                holder.TeamName1.setText(list.get(position).getTeam1TeamName());
            }

            if (null == list.get(position).getTeam2TeamName() || list.get(position).getTeam2TeamName().length() == 0) {
                holder.TeamName2.setText("");
            } else {
                holder.TeamName2.setText(list.get(position).getTeam2TeamName());
            }


            // A venue name of '0', the literal text 'null', or an empty string each show the
            // venue-unavailable text and hide the address line.
            String verifyFieldValue = list.get(position).getFieldName().trim();
            // Resets the colour and icon to the layout defaults saved in getView, before the
            // closed-game check below may change them.
            holder.AddressHead.setTextColor(holder.addressColors);
            holder.img_address.setImageDrawable(holder.addressIcon);
            if (verifyFieldValue.length() == 1 && verifyFieldValue.equalsIgnoreCase("0")) {
                holder.AddressHead.setText(R.string.venue_unavailable);
                holder.addressSub.setVisibility(View.GONE);
            } else {
                if (list.get(position).getFieldName().equalsIgnoreCase("null")) {
                    holder.AddressHead.setText(R.string.venue_unavailable);
                    holder.addressSub.setVisibility(View.GONE);
                } else {

                    if (null == list.get(position).getFieldName() || list.get(position).getFieldName().length() == 0) {
                        holder.AddressHead.setText(R.string.venue_unavailable);
                        holder.addressSub.setVisibility(View.GONE);
                    } else {
                        // A closed game turns the venue red and swaps in the closed-location icon.
                        // Other games keep the layout's colour and icon, restored above.
                        if (list.get(position).getGameStatus() != null) {
                            if (list.get(position).getGameStatus().equalsIgnoreCase("closed")) {
                                holder.AddressHead.setTextColor(Color.RED);
                                holder.img_address.setImageResource(R.drawable.location_closed);
                            }
                        }
                        holder.AddressHead.setText(list.get(position).getFieldName());
                    }

                    // The address line is checked for every named venue. It is shown only when the
                    // field address is non-empty.
                    if (null == list.get(position).getFieldAddress() || list.get(position).getFieldAddress().length() == 0) {
                        holder.addressSub.setVisibility(View.GONE);
                    } else {
                        holder.addressSub.setVisibility(View.VISIBLE);
                        holder.addressSub.setText(list.get(position).getFieldAddress());
                    }
                }
            }


            // Scores show only when the game is played ("y") and goals are set ("yes"). A played
            // game without goals shows the message container instead. An empty score string clears
            // the score text.
            if (list.get(position).getPlayed_status().equalsIgnoreCase("y")) {
                if (list.get(position).getIs_goal_set().equalsIgnoreCase("yes")) {
                    holder.goalContainer.setVisibility(View.VISIBLE);
                    holder.msgContainer.setVisibility(View.GONE);
                    if (null == list.get(position).getTeam1Score() || list.get(position).getTeam1Score().length() == 0) {
                        holder.tvScore1.setText("");
                    } else {
                        holder.tvScore1.setText(list.get(position).getTeam1Score());
                    }

                    if (null == list.get(position).getTeam2Score() || list.get(position).getTeam2Score().length() == 0) {
                        holder.tvScore2.setText("");
                    } else {
                        holder.tvScore2.setText(list.get(position).getTeam2Score());
                    }
                } else {
                    holder.goalContainer.setVisibility(View.GONE);
                    holder.msgContainer.setVisibility(View.VISIBLE);

                }
            } else {
                if (list.get(position).getIs_goal_set().equalsIgnoreCase("yes")) {
                } else {
                    holder.goalContainer.setVisibility(View.GONE);
                    holder.msgContainer.setVisibility(View.VISIBLE);
                }

            }

            // Logos load asynchronously through Picasso, cropped to 200 by 200, with a small
            // placeholder while loading. A null or empty URL starts no load, and any exception
            // while building the request is caught so the row still binds.
            try {
                if (null != list.get(position).getTeam1ClubLogoURL()) {
                    if (list.get(position).getTeam1ClubLogoURL().length() != 0) {
                        String imageURL = list.get(position).getTeam1ClubLogoURL();
                        Picasso.with(mContext).load(imageURL).centerCrop().resize(200, 200).placeholder(R.drawable.placeholder_small).into(holder.ImgTeam1);
                    }
                }

            } catch (Exception e) {
            }

            try {
                if (null != list.get(position).getTeam2ClubLogoURL()) {
                    if (list.get(position).getTeam2ClubLogoURL().length() != 0) {
                        String imageURL = list.get(position).getTeam2ClubLogoURL();
                        Picasso.with(mContext).load(imageURL).centerCrop().resize(200, 200).placeholder(R.drawable.placeholder_small).into(holder.ImgTeam2);
                    }
                }

            } catch (Exception e) {
            }

            // Tapping the home logo opens the team profile with the home number as 'teamid'. A
            // home number of '0' does nothing.
            holder.ImgTeam1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (list.get(position).getHome_number().equals("0")) {

                    } else {
                        Intent teamIntent = new Intent(mContext, TeamProfileActivity.class);
                        teamIntent.putExtra("teamid", list.get(position).getHome_number());
                        mContext.startActivity(teamIntent);
                    }
                }
            });

            // Same as the home logo, using the away number.
            holder.ImgTeam2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (list.get(position).getAway_number().equals("0")) {

                    } else {
                        Intent teamIntent = new Intent(mContext, TeamProfileActivity.class);
                        teamIntent.putExtra("teamid", list.get(position).getAway_number());
                        mContext.startActivity(teamIntent);
                    }
                }
            });


            // Missing coordinates become empty strings, so the map screen receives a string extra
            // rather than null.
            String latitude = list.get(position).getFieldLatitude();
            if (null == latitude || latitude.isEmpty() || latitude.length() == 0) {
                latitude = "";
            } else {
                latitude = list.get(position).getFieldLatitude();
            }

            String longitude = list.get(position).getFieldLongitude();
            if (null == longitude || longitude.isEmpty() || longitude.length() == 0) {
                longitude = "";
            } else {
                longitude = list.get(position).getFieldLongitude();
            }


            // getView never assigns rv_bracket for the result layout, so the null check covers
            // that case.
            if (holder.rv_bracket != null) {
                holder.rv_bracket.setVisibility(View.GONE);
            }
            // Copied into final locals so the anonymous listener can capture them.
            final String Latitude = latitude;
            final String Longitude = longitude;
            // Opens the map screen with the venue details. Apart from the coordinates, every extra
            // is read from the list at tap time.
            holder.rl_location_container_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent locationIntent = new Intent(mContext, LocationMapActivity.class);
                    locationIntent.putExtra("location_title", list.get(position).getFieldName());
                    locationIntent.putExtra("location_address", list.get(position).getFieldAddress());
                    locationIntent.putExtra("location_latitude", Latitude);
                    locationIntent.putExtra("location_longitude", Longitude);
                    locationIntent.putExtra("status", list.get(position).getGameStatus());
                    locationIntent.putExtra("zip", list.get(position).getFieldZip());
                    locationIntent.putExtra("city", list.get(position).getFieldCity());
                    locationIntent.putExtra("field_number", list.get(position).getFieldNumber());
                    locationIntent.putExtra("notes", list.get(position).getNotes());
                    locationIntent.putExtra("tag", "MyTeam_ScheduleFragment");
                    mContext.startActivity(locationIntent);
                }
            });


        } else if (itemType == TYPE_GAME_REMINDER) {

            if (null == list.get(position).getGameNumber() || list.get(position).getGameNumber().length() == 0) {
                holder.GameNumber.setText("");
            } else {
                holder.GameNumber.setText("#" + list.get(position).getGameNumber());
            }


            // The reminder key is plain string concatenation of the game number and the year, with
            // no separator. This local shadows the field of the same name.
            String gameNumberYear = (list.get(position).getGameNumber() + list.get(position).getYear()).toString();

            // A stored event for this key shows the remove icon, otherwise the add icon. The icon
            // reflects AppSession state at bind time, and the refresh after the dialog binds it
            // again.
            if (AppSession.getInstance().checkEventId("", gameNumberYear)) {
                holder.rl_addEvent.setBackgroundResource(R.drawable.calendar_remove);
            } else {
                holder.rl_addEvent.setBackgroundResource(R.drawable.calendar_active);
            }

            if (null == list.get(position).getTeam1TeamName() || list.get(position).getTeam1TeamName().length() == 0) {
                holder.TeamName1.setText("");
            } else {
                holder.TeamName1.setText(list.get(position).getTeam1TeamName());
            }

            if (null == list.get(position).getTeam2TeamName() || list.get(position).getTeam2TeamName().length() == 0) {
                holder.TeamName2.setText("");
            } else {
                holder.TeamName2.setText(list.get(position).getTeam2TeamName());
            }


            // The venue rules match the result branch, except that the unavailable text here is a
            // fixed English string rather than the string resource.
            String verifyFieldValue = list.get(position).getFieldName().trim();
            holder.AddressHead.setTextColor(holder.addressColors);
            holder.img_address.setImageDrawable(holder.addressIcon);
            if (verifyFieldValue.length() == 1 && verifyFieldValue.equalsIgnoreCase("0")) {
                holder.AddressHead.setText("Venue Unavailable");
                holder.addressSub.setVisibility(View.GONE);
            } else {

                if (list.get(position).getFieldName().equalsIgnoreCase("null")) {
                    holder.AddressHead.setText("Venue Unavailable");
                    holder.addressSub.setVisibility(View.GONE);

                } else {

                    if (null == list.get(position).getFieldName() || list.get(position).getFieldName().length() == 0) {
                        holder.AddressHead.setText("Venue Unavailable");
                        holder.addressSub.setVisibility(View.GONE);
                    } else {

                        if (list.get(position).getGameStatus() != null) {
                            if (list.get(position).getGameStatus().equalsIgnoreCase("closed")) {
                                holder.AddressHead.setTextColor(Color.RED);
                                holder.img_address.setImageResource(R.drawable.location_closed);
                            }
                        }
                        holder.AddressHead.setText(list.get(position).getFieldName());

                    }

                    if (null == list.get(position).getFieldAddress() || list.get(position).getFieldAddress().length() == 0) {
                        holder.addressSub.setVisibility(View.GONE);
                    } else {
                        holder.addressSub.setVisibility(View.VISIBLE);
                        holder.addressSub.setText(list.get(position).getFieldAddress());
                    }
                }
            }


            // Start time and AM/PM label are shown as the model provides them. Null or empty
            // values blank them.
            if (null == list.get(position).getGame_Start_format() || list.get(position).getGame_Start_format().length() == 0) {
                holder.gr_GameTime.setText("");
            } else {
                holder.gr_GameTime.setText(list.get(position).getGame_Start_format());
            }

            if (null == list.get(position).getDAYTYPE() || list.get(position).getDAYTYPE().length() == 0) {
                holder.gr_Gameampm.setText("");
            } else {
                holder.gr_Gameampm.setText(list.get(position).getDAYTYPE());
            }


            // Same logo loading as the result branch, but without the surrounding try block.
            if (null != list.get(position).getTeam1ClubLogoURL()) {
                if (list.get(position).getTeam1ClubLogoURL().length() > 0)
                    Picasso.with(mContext).load(list.get(position).getTeam1ClubLogoURL()).centerCrop().resize(200, 200).placeholder(R.drawable.placeholder_small).into(holder.ImgTeam1);

            }
            if (null != list.get(position).getTeam2ClubLogoURL()) {
                if (list.get(position).getTeam2ClubLogoURL().length() > 0)
                    Picasso.with(mContext).load(list.get(position).getTeam2ClubLogoURL()).centerCrop().resize(200, 200).placeholder(R.drawable.placeholder_small).into(holder.ImgTeam2);
            }


            holder.ImgTeam1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A team number of '0' ends the click without opening a profile.
                    if (list.get(position).getHome_number().equals("0")) return;
                    Intent teamIntent = new Intent(mContext, TeamProfileActivity.class);
                    teamIntent.putExtra("teamid", list.get(position).getHome_number());
                    mContext.startActivity(teamIntent);
                }
            });

            holder.ImgTeam2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (list.get(position).getAway_number().equals("0")) return;
                    Intent teamIntent = new Intent(mContext, TeamProfileActivity.class);
                    teamIntent.putExtra("teamid", list.get(position).getAway_number());
                    mContext.startActivity(teamIntent);

                }
            });

            String latitude = list.get(position).getFieldLatitude();
            if (null == latitude || latitude.isEmpty() || latitude.length() == 0) {
                latitude = "";
            } else {
                latitude = list.get(position).getFieldLatitude();
            }

            String longitude = list.get(position).getFieldLongitude();
            if (null == longitude || longitude.isEmpty() || longitude.length() == 0) {
                longitude = "";
            } else {
                longitude = list.get(position).getFieldLongitude();
            }
            // getView assigns rv_bracket for the reminder layout, so it is hidden here without a
            // null check.
            holder.rv_bracket.setVisibility(View.GONE);
            final String Latitude = latitude;
            final String Longitude = longitude;
            holder.rl_location_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent locationIntent = new Intent(mContext, LocationMapActivity.class);
                    locationIntent.putExtra("location_title", list.get(position).getFieldName());
                    locationIntent.putExtra("location_address", list.get(position).getFieldAddress());
                    locationIntent.putExtra("location_latitude", Latitude);
                    locationIntent.putExtra("location_longitude", Longitude);
                    locationIntent.putExtra("status", list.get(position).getGameStatus());
                    locationIntent.putExtra("zip", list.get(position).getFieldZip());
                    locationIntent.putExtra("city", list.get(position).getFieldCity());
                    locationIntent.putExtra("field_number", list.get(position).getFieldNumber());
                    locationIntent.putExtra("notes", list.get(position).getNotes());
                    locationIntent.putExtra("tag", "MyTeam_ScheduleFragment");
                    mContext.startActivity(locationIntent);
                }
            });


            // Copies the row's data into adapter fields and asks the user to confirm adding or
            // removing the calendar event. On OK it hands those fields to the hosting context
            // through AddEvent.isClicked.
            holder.rl_addEvent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    gameNumber = list.get(position).getGameNumber();
                    gameYear = list.get(position).getYear();
                    currentDate = list.get(position).getGameStartDate();
                    String fieldName = list.get(position).getFieldName();
                    String fieldAddress = list.get(position).getFieldAddress();
                    String home = list.get(position).getTeam1TeamName();
                    String away = list.get(position).getTeam2TeamName();

                    eventTitle = new StringBuilder();
                    eventAddress = new StringBuilder();

                    // The event address is the venue name, a comma, then the field address, with
                    // no space between them.
                    eventAddress.append(fieldName);
                    eventAddress.append(",");
                    eventAddress.append(fieldAddress);

                    // For home 'Lions' and away 'Tigers' the title becomes 'CSL - Lions vs
                    // Tigers'. A null name is appended as the text 'null'.
                    eventTitle.append("CSL - ");
                    eventTitle.append(home);
                    eventTitle.append(" vs ");
                    eventTitle.append(away);

                    // Qualified with TestBaseAdapter.this because, inside this listener, the bare
                    // name would refer to the String local of the enclosing setValue.
                    TestBaseAdapter.this.gameNumberYear = new StringBuilder();
                    TestBaseAdapter.this.gameNumberYear.append(gameNumber);
                    TestBaseAdapter.this.gameNumberYear.append(gameYear);

                    // The same kind of existence check as at bind time chooses between the delete
                    // and add confirmation texts.
                    if (AppSession.getInstance().checkEventId("test", TestBaseAdapter.this.gameNumberYear.toString())) {
                        message = mContext.getResources().getString(R.string.dialog_delete_event);
                    } else {
                        message = mContext.getResources().getString(R.string.dialog_add_event);

                    }
                    final AlertDialog.Builder AD = new AlertDialog.Builder(mContext);
                    AD.setMessage(message);
                    AD.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reads the adapter fields at the moment OK is pressed, then
                                    // refreshes so the calendar icon is bound again from
                                    // AppSession.
                                    mAddEvent.isClicked(currentDate, eventTitle.toString(), eventAddress.toString(), TestBaseAdapter.this.gameNumberYear.toString());
                                    TestBaseAdapter.this.notifyDataSetChanged();
                                }
                            });
                    AD.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    AD.show();
                    // These refreshes run right after show() returns, before the user has answered
                    // the dialog.
                    notifyDataSetChanged();

                    Logutils.LogInfo("values", "currentdate :" + currentDate + "\nfieldAddress :" + eventAddress.toString() + "\ntitle :" + eventTitle.toString());
                    TestBaseAdapter.this.notifyDataSetChanged();

                }
            });
        }
    }

    /**
     * Header views are recycled through their own holder. The label is the display date of the row
     * at the given position.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.date_section_header, parent, false);
            holder.text = convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // header text is the game date
        String headerText = list.get(position).getGameDate();
        holder.text.setText(headerText);
        return convertView;
    }

    /**
     * Rows with the same date value share one header. This is the same value getSectionIndices
     * splits on, so headers and sections agree only while equal dates are adjacent.
     */
    @Override
    public long getHeaderId(int position) {
        // headers are grouped by the game date value
        return list.get(position).getGameDate1();
    }

    /**
     * Out-of-range sections are clamped. With starts 0, 2, 5, section 7 becomes section 2 and
     * returns 5, and section -1 returns 0. An empty index array, as after clear, returns 0.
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
     * Finds the first section start beyond position and returns the section before it. With starts
     * 0, 2, 5, position 3 stops at start 5 (i = 2) and returns 1. Position 6 passes every start
     * and returns 2, the last section.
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

    /**
     * Returns the header array itself, so section i carries the label headerList[i].
     */
    @Override
    public Object[] getSections() {
        String[] sections = headerList;
        return sections;
    }

    class HeaderViewHolder {
        TextView text;
    }

    /**
     * One holder per inflated row. getView assigns only the fields of the layout it inflated, and
     * the rest stay null.
     */
    class ViewHolder {

        ImageView img_address;
        TextView gr_GameTime;
        TextView gr_Gameampm;
        TextView FeedDate;
        TextView TeamName1;
        TextView TeamName2;
        TextView GameNumber;
        TextView AddressHead;
        TextView addressSub;
        TextView colon;
        TextView tv_age_group;
        RelativeLayout rl_game_type_container, rl_location_container;
        RelativeLayout rl_location_container_result;
        TextView gameTypeText;

        ImageView ImgTeam1;
        ImageView ImgTeam2;

        TextView tvScore1;
        TextView tvScore2;

        RelativeLayout msgContainer;
        LinearLayout goalContainer;

        RelativeLayout rl_addEvent;

        RelativeLayout rv_bracket;

        /**
         * Layout defaults for the venue name colour and icon, saved at inflation and restored on
         * every bind.
         */
        ColorStateList addressColors;
        Drawable addressIcon;

    }

    /**
     * Replaces the list with an empty one and empties both section arrays at the same time. This
     * keeps getPositionForSection and getSections consistent with zero rows.
     */
    public void clear() {
        list = new ArrayList<ScheduleModel>();
        mSectionIndices = new int[0];
        headerList = new String[0];
        notifyDataSetChanged();
    }

    /**
     * Reloads rows from the static list on TestActivity1 and rebuilds both section arrays from it.
     * That list must be non-empty, because getSectionIndices reads its first row.
     */
    public void restore(){
        list = TestActivity1.list;
        mSectionIndices = getSectionIndices();
        headerList = getSectionLetters();
        notifyDataSetChanged();
    }

    /**
     * Returns the first row of the first section whose header date is on or after the given date,
     * or 0 when none is. Headers must parse as "MMMM d, EEEE" once the given date's year is
     * appended, because the header text carries no year. A header that fails to parse is skipped.
     */
    public int getPositionIndexForDate(Date date) {
        // Scans the sections in order, so the earliest matching header wins.
        for (int i = 0; i < headerList.length; i++) {
            Date newDate = null;
            try {
                // The header text gets ', ' and the given date's four-digit year appended, then is
                // parsed with the pattern that includes the year.
                newDate = HelperMethods.getStringDate(headerList[i]+", "+new java.text.SimpleDateFormat("yyyy").format(date),"MMMM d, EEEE, yyyy");
            } catch (ParseException e) {
                // On a parse failure newDate stays null, and the check below skips this section.
                e.printStackTrace();
            }

            // compareTo >= 0 accepts a header at the same instant as the given date or later. The
            // first match returns the start row of its section.
            if (newDate != null && (newDate.compareTo(date) >= 0)) {
                return getPositionForSection(i);
            }
        }
        //for past dates
        return 0;

    }

}
