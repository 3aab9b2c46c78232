/*
 * Backs a sticky-header list of schedule games, turning each ScheduleModel into either a
 * finished-game row with scores or an upcoming-game row with kick-off time and a calendar button.
 * Rows are grouped under date headers: the header id is the item's getGameDate1 value, and runs of
 * equal values found once at construction become the section indices and labels used for fast
 * scrolling. getView inflates or recycles a row per type, then setValue fills it and wires taps
 * that open a team profile, the venue map, or a confirm dialog that passes event details to the
 * hosting context as an AddEvent. The event fields are shared between the calendar tap and the
 * dialog's OK handler, so they hold the values of the most recent tap.
 */
package com.lanratro.csl.myteam;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import androidx.appcompat.app.AlertDialog;

import com.lanratro.csl.R;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.location.LocationMapActivity;
import com.lanratro.csl.schedule.AddEvent;
import com.lanratro.csl.schedule.ScheduleModel;
import com.lanratro.csl.utilities.Logutils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Implements the library's sticky-header adapter for date headers and SectionIndexer for
 * fast-scroll jumps; both rely on the list being ordered so that items with the same getGameDate1
 * sit next to each other.
 */
public class MySchedule_TestBaseAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
    private final Context mContext;
    private ArrayList<ScheduleModel> list;
    private LayoutInflater mInflater;
    /**
     * Start position of each run of equal getGameDate1 values, in list order; for dates
     * A,A,B,B,B,C this is {0, 2, 5}.
     */
    private int mSectionIndices[];
    /**
     * Display label for each section, taken from getGameDate of the run's first item, so it lines
     * up index for index with mSectionIndices.
     */
    private String mSectionLetters[];
    /**
     * Row kinds returned by getGAMETYPE; setValue and getView switch on these two values to pick a
     * layout and how to fill it.
     */
    private static final int TYPE_GAME_RESULT = -1;
    private static final int TYPE_GAME_REMINDER = 1;

    /**
     * Details of the most recently tapped reminder row, written in the calendar click handler and
     * read later by the dialog's OK handler.
     */
    private String gameNumber, gameYear, currentDate, fieldName, fieldAddress, message;
    private StringBuilder eventTitle, eventAddress, gameNumberYear;
    /**
     * The hosting context cast to AddEvent, which receives confirmed add or remove calendar
     * requests.
     */
    private AddEvent mAddEvent;

    /**
     * Builds the section tables once, so a list changed later is not reflected in them until
     * clear() resets them.
     */
    MySchedule_TestBaseAdapter(Context context, ArrayList<ScheduleModel> list) {

        this.list = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Must run before getSectionLetters, which reads mSectionIndices; the list must hold at
        // least one item because getSectionIndices reads index 0 unchecked.
        mSectionIndices = getSectionIndices();
        mSectionLetters = getSectionLetters();
        // The context passed in must implement AddEvent, otherwise this cast throws
        // ClassCastException at construction.
        mAddEvent = (AddEvent) mContext;


    }

    /**
     * Scans once, adding a start index whenever getGameDate1 differs from the previous run's
     * value; only neighbouring items are compared, so equal dates split by another date form two
     * sections. Example: values 5,5,9,9,9,12 give {0, 2, 5}.
     */
    private int[] getSectionIndices() {
        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
        // Throws on an empty list, since the first item seeds the comparison and position 0 always
        // starts a section.
        long lastFirstName = list.get(0).getGameDate1();
        sectionIndices.add(0);
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).getGameDate1() != lastFirstName) {
                lastFirstName = list.get(i).getGameDate1();
                sectionIndices.add(i);
            }
        }
        // Unboxes into a plain int array, which is the form getPositionForSection and
        // getSectionForPosition index into.
        int[] sections = new int[sectionIndices.size()];
        for (int i = 0; i < sectionIndices.size(); i++) {
            sections[i] = sectionIndices.get(i);
        }
        return sections;
    }

    /**
     * Labels each section with the getGameDate text of its first row; the result is what
     * getSections hands to the fast-scroll UI.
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
     * The type comes straight from the model, so the same item always gets the same row layout,
     * and a recycled convertView arrives already built for that type.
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
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    /**
     * Follows the view-holder pattern: a new row is inflated and its child views looked up once,
     * then cached in a tag; a recycled row only has its holder read back. In both cases setValue
     * then fills the row for this position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View viewResult = null;
        ViewHolder holder = null;
        final int Row_Type = getItemViewType(position);
        if (convertView == null) {
            holder = new ViewHolder();
            switch (Row_Type) {
                // Finished-game layout: has score views, the goal container, the message container
                // and its own location container, but no time or calendar views.
                case TYPE_GAME_RESULT:
                    viewResult = LayoutInflater.from(parent.getContext()).inflate(R.layout.sc_game_result_layout, parent, false);
                    holder.img_address = (ImageView) viewResult.findViewById(R.id.img_address);
                    holder.FeedDate = (TextView) viewResult.findViewById(R.id.tv_head_time);
                    holder.AddressHead = (TextView) viewResult.findViewById(R.id.tv_add_head);
                    holder.AddressSub = (TextView) viewResult.findViewById(R.id.tv_add_sub);
                    holder.TeamName1 = (TextView) viewResult.findViewById(R.id.tv_team1);
                    holder.TeamName2 = (TextView) viewResult.findViewById(R.id.tv_team2);
                    holder.GameNumber = (TextView) viewResult.findViewById(R.id.tv_id);
                    holder.tv_game_bracket = (TextView) viewResult.findViewById(R.id.tv_game_bracket);
                    holder.tv_gender = (TextView) viewResult.findViewById(R.id.tv_gender);
                    holder.tv_age_group = (TextView) viewResult.findViewById(R.id.tv_age_group);

                    holder.GameTypeText = (TextView) viewResult.findViewById(R.id.tv_type);
                    holder.ImgTeam1 = (ImageView) viewResult.findViewById(R.id.img_team1);
                    holder.ImgTeam2 = (ImageView) viewResult.findViewById(R.id.img_team2);
                    holder.tvScore1 = (TextView) viewResult.findViewById(R.id.tv_team1_goal);
                    holder.tvScore2 = (TextView) viewResult.findViewById(R.id.tv_team2_goal);
                    holder.rl_location_container_result = (RelativeLayout) viewResult.findViewById(R.id.location_container_result);
                    holder.rl_game_type_container = (RelativeLayout) viewResult.findViewById(R.id.game_type_container);
                    holder.msgContainer = (RelativeLayout) viewResult.findViewById(R.id.msgcontainer);
                    holder.GoalContainer = (LinearLayout) viewResult.findViewById(R.id.GoalConatiner);
                    break;

                // Upcoming-game layout: has time and AM/PM views, a location container and the
                // calendar button, but no score views.
                case TYPE_GAME_REMINDER:
                    viewResult = LayoutInflater.from(parent.getContext()).inflate(R.layout.sc_game_remainder_layout1, parent, false);
                    holder.img_address = (ImageView) viewResult.findViewById(R.id.img_address);
                    holder.FeedDate = (TextView) viewResult.findViewById(R.id.tv_head_time);
                    holder.AddressHead = (TextView) viewResult.findViewById(R.id.tv_add_head);
                    holder.AddressSub = (TextView) viewResult.findViewById(R.id.tv_add_sub);
                    holder.TeamName1 = (TextView) viewResult.findViewById(R.id.tv_team1);
                    holder.TeamName2 = (TextView) viewResult.findViewById(R.id.tv_team2);
                    holder.GameNumber = (TextView) viewResult.findViewById(R.id.tv_id);
                    holder.tv_game_bracket = (TextView) viewResult.findViewById(R.id.tv_game_bracket);
                    holder.tv_gender = (TextView) viewResult.findViewById(R.id.tv_gender);
                    holder.tv_age_group = (TextView) viewResult.findViewById(R.id.tv_age_group);
                    holder.GameTypeText = (TextView) viewResult.findViewById(R.id.tv_type);
                    holder.ImgTeam1 = (ImageView) viewResult.findViewById(R.id.img_team1);
                    holder.ImgTeam2 = (ImageView) viewResult.findViewById(R.id.img_team2);
                    holder.gr_GameTime = (TextView) viewResult.findViewById(R.id.tv_match_time);
                    holder.gr_GameAmPm = (TextView) viewResult.findViewById(R.id.tv_ampm);
                    holder.rl_location_container = (RelativeLayout) viewResult.findViewById(R.id.location_container);
                    holder.rl_addEvent = (RelativeLayout) viewResult.findViewById(R.id.rl_addevent);
                    break;
                default:
                    break;
            }
            // Captures the layout's default venue text colors and icon right after inflation so
            // setValue can restore them on a recycled row that was tinted red with the closed icon
            // for an earlier item.
            holder.addressColors = holder.AddressHead.getTextColors();
            holder.addressIcon = holder.img_address.getDrawable();
            viewResult.setTag(holder);
        } else {
            // Reuses the holder stored when this row was first inflated, skipping the findViewById
            // lookups.
            holder = (ViewHolder) convertView.getTag();
            viewResult = convertView;
        }
        setValue(holder, position, Row_Type);
        return viewResult;
    }

    /**
     * Fills every view of one row from list.get(position) and sets its click listeners; the
     * listeners capture position and re-read the list when tapped, so they see whatever item is at
     * that index then.
     */
    private void setValue(ViewHolder holder, final int position, int viewType) {

        Log.d("myschedulegamestatus", "setValue");
        switch (viewType) {
            case TYPE_GAME_RESULT:
                // A game number shows as "#" plus the value, for example "45" becomes "#45"; null
                // or empty clears the field so a recycled row shows nothing stale.
                if (list.get(position).getGameNumber() != null && list.get(position).getGameNumber().length() != 0) {
                    holder.GameNumber.setText(String.format("#%s", list.get(position).getGameNumber()));
                } else {
                    holder.GameNumber.setText("");
                }

                if (list.get(position).getTeam1TeamName() != null && list.get(position).getTeam1TeamName().length() != 0) {
                    holder.TeamName1.setText(list.get(position).getTeam1TeamName());

                } else
                    holder.TeamName1.setText("");

                if (list.get(position).getTeam2TeamName() != null && list.get(position).getTeam2TeamName().length() != 0) {
                    holder.TeamName2.setText(list.get(position).getTeam2TeamName());
                } else
                    holder.TeamName2.setText("");


                // The venue name is trimmed only for the "0" test; a trimmed value of exactly "0"
                // or the literal text "null" in any case counts as no venue.
                String removesapce = list.get(position).getFieldName();
                removesapce = removesapce == null ? "" : removesapce.trim();
                // Resets color and icon before the checks below, since only the closed case
                // changes them and a recycled row might still carry red text.
                holder.AddressHead.setTextColor(holder.addressColors);
                holder.img_address.setImageDrawable(holder.addressIcon);
                if (removesapce.length() == 1 && removesapce.equalsIgnoreCase("0")) {
                    holder.AddressHead.setText("Venue Unavailable");
                    holder.AddressSub.setVisibility(View.GONE);
                } else if ("null".equalsIgnoreCase(list.get(position).getFieldName())) {
                    holder.AddressHead.setText("Venue Unavailable");
                    holder.AddressSub.setVisibility(View.GONE);
                } else {
                    if ((list.get(position).getFieldName() != null && list.get(position).getFieldName().length() != 0)) {
                        // A game status of "closed" in any case turns the venue name red and swaps
                        // in the closed-location icon; the name itself is still shown.
                        if (list.get(position).getGameStatus() != null && list.get(position).getGameStatus().equalsIgnoreCase("closed")) {

                            holder.AddressHead.setTextColor(Color.RED);
                            holder.img_address.setImageResource(R.drawable.location_closed);
                        }
                        holder.AddressHead.setText(list.get(position).getFieldName());
                    } else {
                        holder.AddressHead.setText("Venue Unavailable");
                        holder.AddressSub.setVisibility(View.GONE);
                    }

                    // The address line is shown only when a non-empty address exists, so a venue
                    // with a name but no address shows only its name.
                    if (list.get(position).getFieldAddress() != null && list.get(position).getFieldAddress().length() != 0) {
                        holder.AddressSub.setVisibility(View.VISIBLE);
                        holder.AddressSub.setText(list.get(position).getFieldAddress());
                    } else {
                        holder.AddressSub.setVisibility(View.GONE);
                    }

                }
                // getPlayed_status and getIs_goal_set are called without null checks, so both must
                // be non-null for every finished-game item.
                if (list.get(position).getPlayed_status().equalsIgnoreCase("y")) {

                    // Played with goals set: the score block is shown and each score is written
                    // only if non-empty, otherwise the view keeps its earlier text.
                    if (list.get(position).getIs_goal_set().equalsIgnoreCase("yes")) {
                        holder.GoalContainer.setVisibility(View.VISIBLE);

                        if (list.get(position).getTeam1Score() != null && list.get(position).getTeam1Score().length() != 0) {
                            holder.tvScore1.setText(list.get(position).getTeam1Score());
                        }
                        if (list.get(position).getTeam2Score() != null && list.get(position).getTeam2Score().length() != 0) {
                            holder.tvScore2.setText(list.get(position).getTeam2Score());
                        }
                    } else {
                        holder.GoalContainer.setVisibility(View.GONE);
                        holder.msgContainer.setVisibility(View.VISIBLE);

                    }
                } else {
                    // Not played and goals not set: scores hidden and the message container shown;
                    // not played but goals set leaves both containers as they were.
                    if (!list.get(position).getIs_goal_set().equalsIgnoreCase("yes")) {
                        holder.GoalContainer.setVisibility(View.GONE);
                        holder.msgContainer.setVisibility(View.VISIBLE);
                    }
                }
                // Logo loads are wrapped so an exception from building the request is swallowed
                // and the row still renders; each image is center-cropped to 200 by 200 pixels
                // with a small placeholder while loading.
                try {
                    if ((list.get(position).getTeam1ClubLogoURL() != null && list.get(position).getTeam1ClubLogoURL().length() != 0)) {
                        Picasso.with(mContext).load(list.get(position).getTeam1ClubLogoURL()).centerCrop().resize(200, 200).placeholder(R.drawable.placeholder_small).into(holder.ImgTeam1);
                    }
                } catch (Exception e) {

                }
                try {
                    if ((list.get(position).getTeam2ClubLogoURL() != null && list.get(position).getTeam2ClubLogoURL().length() != 0)) {
                        Picasso.with(mContext).load(list.get(position).getTeam2ClubLogoURL()).centerCrop().resize(200, 200).placeholder(R.drawable.placeholder_small).into(holder.ImgTeam2);
                    }
                } catch (Exception e) {

                }

                holder.ImgTeam1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A home team number of "0" means there is no profile to open, so the tap
                        // does nothing; otherwise the number is passed as the "teamid" extra.
                        if (list.get(position).getHome_number().equals("0")) return;
                        Intent i = new Intent(mContext, TeamProfileActivity.class);
                        i.putExtra("teamid", list.get(position).getHome_number());
                        mContext.startActivity(i);
                    }
                });
                holder.ImgTeam2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same rule for the away side: "0" ignores the tap, any other value opens
                        // TeamProfileActivity with that number.
                        if (list.get(position).getAway_number().equals("0")) return;
                        Intent i = new Intent(mContext, TeamProfileActivity.class);
                        i.putExtra("teamid", list.get(position).getAway_number());
                        mContext.startActivity(i);
                    }
                });
                // Coordinates default to empty strings so the map screen always gets a non-null
                // value even when the model has none.
                String fieldLatitude_tab = "", fieldLongitude_tab = "";

                if (list.get(position).getFieldLatitude() != null && !list.get(position).getFieldLatitude().isEmpty() && list.get(position).getFieldLatitude().length() != 0) {
                    fieldLatitude_tab = list.get(position).getFieldLatitude();
                }
                if (list.get(position).getFieldLongitude() != null && !list.get(position).getFieldLongitude().isEmpty() && list.get(position).getFieldLongitude().length() != 0) {
                    fieldLongitude_tab = list.get(position).getFieldLongitude();
                }
                if (list.get(position).getBracket() != null && list.get(position).getBracket().length() != 0) {
                    holder.tv_game_bracket.setText(list.get(position).getBracket());
                }
                if (list.get(position).getAge() != null && list.get(position).getAge().length() != 0) {
                    holder.tv_age_group.setText(list.get(position).getAge());
                }
                // Gender "B" in any case shows Boys; any other non-empty value shows Girls, and
                // null or empty leaves the view unchanged.
                if (list.get(position).getGender() != null && list.get(position).getGender().length() != 0) {
                    if (list.get(position).getGender().equalsIgnoreCase("B"))
                        holder.tv_gender.setText("Boys");
                    else
                        holder.tv_gender.setText("Girls");
                }

                // Copied into final locals so the anonymous click listener below can capture the
                // values chosen for this row.
                final String finalFieldLatitude_tab1 = fieldLatitude_tab;
                final String finalFieldLongitude_tab1 = fieldLongitude_tab;

                // Opens the map screen with the venue's name, address, coordinates, status, zip,
                // city, field number and notes; the "tag" extra names the screen that launched it.
                holder.rl_location_container_result.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, LocationMapActivity.class);

                        intent.putExtra("location_title", list.get(position).getFieldName());
                        intent.putExtra("location_address", list.get(position).getFieldAddress());
                        intent.putExtra("location_latitude", finalFieldLatitude_tab1);
                        intent.putExtra("location_longitude", finalFieldLongitude_tab1);
                        intent.putExtra("status", list.get(position).getGameStatus());
                        intent.putExtra("zip", list.get(position).getFieldZip());
                        intent.putExtra("city", list.get(position).getFieldCity());
                        intent.putExtra("field_number", list.get(position).getFieldNumber());
                        intent.putExtra("notes", list.get(position).getNotes());
                        intent.putExtra("tag", "MyTeamMySchedulesFragment");


                        mContext.startActivity(intent);
                    }
                });

                break;
            case TYPE_GAME_REMINDER:
                if (list.get(position).getGameNumber() != null && list.get(position).getGameNumber().length() != 0) {
                    holder.GameNumber.setText("#" + list.get(position).getGameNumber());
                } else {
                    holder.GameNumber.setText("");
                }
                // Builds the calendar lookup id as the game number directly followed by the year
                // with no separator; string concatenation turns a null part into the text null.
                String checkGAMEID = list.get(position).getGameNumber() + list.get(position).getYear();
                checkGAMEID = checkGAMEID.toString();

                // The session answers whether an event with this id is already stored; none shows
                // the add-to-calendar background, an existing one shows the remove background.
                boolean hasEvent = AppSession.getInstance().checkEventId("mySch-tb", checkGAMEID);
                if (!hasEvent)

                {
                    holder.rl_addEvent.setBackgroundResource(R.drawable.calendar_active);
                }
                else
                    holder.rl_addEvent.setBackgroundResource(R.drawable.calendar_remove);

                if (list.get(position).getTeam1TeamName() != null && list.get(position).getTeam1TeamName().length() != 0) {
                    holder.TeamName1.setText(list.get(position).getTeam1TeamName());


                } else
                    holder.TeamName1.setText("");

                if (list.get(position).getTeam2TeamName() != null && list.get(position).getTeam2TeamName().length() != 0) {
                    holder.TeamName2.setText(list.get(position).getTeam2TeamName());
                } else
                    holder.TeamName2.setText("");


                // Same venue rules as finished games: "0" after trimming or the text "null" shows
                // Venue Unavailable and hides the address.
                String removesapce1 = list.get(position).getFieldName();
                removesapce1 = removesapce1 == null ? "" : removesapce1.trim();
                holder.AddressHead.setTextColor(holder.addressColors);
                holder.img_address.setImageDrawable(holder.addressIcon);
                if (removesapce1.length() == 1 && removesapce1.equalsIgnoreCase("0")) {
                    holder.AddressHead.setText("Venue Unavailable");
                    holder.AddressSub.setVisibility(View.GONE);
                } else if ("null".equalsIgnoreCase(list.get(position).getFieldName())) {
                    holder.AddressHead.setText("Venue Unavailable");
                    holder.AddressSub.setVisibility(View.GONE);
                } else {


                    if ((list.get(position).getFieldName() != null && list.get(position).getFieldName().length() != 0)) {
                        // Status is checked for null before it is logged and compared, since Log.d
                        // and equalsIgnoreCase would fail on it; "closed" turns the name red with
                        // the closed icon.
                        if (list.get(position).getGameStatus() != null) {
                            Log.d("myschedulegamestatus", list.get(position).getGameStatus());
                            if (list.get(position).getGameStatus().equalsIgnoreCase("closed")) {

                                holder.AddressHead.setTextColor(Color.RED);
                                holder.img_address.setImageResource(R.drawable.location_closed);
                            }
                        }
                        holder.AddressHead.setText(list.get(position).getFieldName());
                    } else {
                        holder.AddressHead.setText("Venue Unavailable");
                        holder.AddressSub.setVisibility(View.GONE);
                    }

                    if ((list.get(position).getFieldAddress() != null && list.get(position).getFieldAddress().length() != 0)) {
                        holder.AddressSub.setVisibility(View.VISIBLE);
                        holder.AddressSub.setText(list.get(position).getFieldAddress());
                    } else {
                        holder.AddressSub.setVisibility(View.GONE);
                    }

                }

                // Start time and its AM/PM part come as separate pre-formatted strings; empty or
                // null values are cleared so recycled rows show no old time.
                if (list.get(position).getGame_Start_format() != null && list.get(position).getGame_Start_format().length() != 0) {

                    holder.gr_GameTime.setText(list.get(position).getGame_Start_format());
                } else {
                    holder.gr_GameTime.setText("");
                }

                if (list.get(position).getDAYTYPE() != null && list.get(position).getDAYTYPE().length() != 0) {
                    holder.gr_GameAmPm.setText(list.get(position).getDAYTYPE());
                } else {
                    holder.gr_GameAmPm.setText("");
                }


                // Unlike the finished-game branch these loads are not wrapped in try/catch, so an
                // exception while building the request reaches getView's caller.
                if ((list.get(position).getTeam1ClubLogoURL() != null && list.get(position).getTeam1ClubLogoURL().length() > 0)) {
                    Picasso.with(mContext).load(list.get(position).getTeam1ClubLogoURL()).centerCrop().resize(200, 200).placeholder(R.drawable.placeholder_small).into(holder.ImgTeam1);
                }
                if ((list.get(position).getTeam2ClubLogoURL() != null && list.get(position).getTeam2ClubLogoURL().length() > 0)) {
                    Picasso.with(mContext).load(list.get(position).getTeam2ClubLogoURL()).centerCrop().resize(200, 200).placeholder(R.drawable.placeholder_small).into(holder.ImgTeam2);
                }

                holder.ImgTeam1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (list.get(position).getHome_number().equals("0")) return;
                        Intent i = new Intent(mContext, TeamProfileActivity.class);
                        i.putExtra("teamid", list.get(position).getHome_number());
                        mContext.startActivity(i);
                    }
                });
                holder.ImgTeam2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (list.get(position).getAway_number().equals("0")) return;
                        Intent i = new Intent(mContext, TeamProfileActivity.class);
                        i.putExtra("teamid", list.get(position).getAway_number());
                        mContext.startActivity(i);
                    }
                });
                // Reuses the locals declared in the finished-game case, which share the switch's
                // scope; resetting them keeps a missing value empty.
                fieldLatitude_tab = "";
                fieldLongitude_tab = "";

                if (list.get(position).getFieldLatitude() != null && !list.get(position).getFieldLatitude().isEmpty() && list.get(position).getFieldLatitude().length() != 0) {
                    fieldLatitude_tab = list.get(position).getFieldLatitude();
                }
                if (list.get(position).getFieldLongitude() != null && !list.get(position).getFieldLongitude().isEmpty() && list.get(position).getFieldLongitude().length() != 0) {
                    fieldLongitude_tab = list.get(position).getFieldLongitude();
                }
                if (list.get(position).getBracket() != null && list.get(position).getBracket().length() != 0) {
                    holder.tv_game_bracket.setText(list.get(position).getBracket());
                }
                if (list.get(position).getAge() != null && list.get(position).getAge().length() != 0) {
                    holder.tv_age_group.setText(list.get(position).getAge());
                }
                // Gender mapping matches the finished-game branch: "B" gives Boys, anything else
                // non-empty gives Girls.
                if (list.get(position).getGender() != null && list.get(position).getGender().length() != 0) {
                    if (list.get(position).getGender().equalsIgnoreCase("B"))
                        holder.tv_gender.setText("Boys");
                    else
                        holder.tv_gender.setText("Girls");
                }

                final String finalFieldLatitude_tab = fieldLatitude_tab;
                final String finalFieldLongitude_tab = fieldLongitude_tab;
                holder.rl_location_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, LocationMapActivity.class);

                        intent.putExtra("location_title", list.get(position).getFieldName());
                        intent.putExtra("location_address", list.get(position).getFieldAddress());
                        intent.putExtra("location_latitude", finalFieldLatitude_tab);
                        intent.putExtra("location_longitude", finalFieldLongitude_tab);
                        intent.putExtra("status", list.get(position).getGameStatus());
                        intent.putExtra("zip", list.get(position).getFieldZip());
                        intent.putExtra("city", list.get(position).getFieldCity());
                        intent.putExtra("field_number", list.get(position).getFieldNumber());
                        intent.putExtra("notes", list.get(position).getNotes());
                        intent.putExtra("tag", "MyTeamMySchedulesFragment");


                        mContext.startActivity(intent);
                    }
                });
                // Calendar tap: gathers the row's details into the adapter fields, asks the
                // session whether the event exists, and shows a confirm dialog whose message says
                // add or delete accordingly.
                holder.rl_addEvent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Written to fields rather than locals because the OK handler runs later
                        // and reads eventTitle, eventAddress and gameNumberYear from the adapter.
                        gameNumber = list.get(position).getGameNumber();
                        gameYear = list.get(position).getYear();
                        currentDate = list.get(position).getGameStartDate();
                        fieldName = list.get(position).getFieldName();
                        fieldAddress = list.get(position).getFieldAddress();
                        String team1Name = list.get(position).getTeam1TeamName();
                        String team2Name = list.get(position).getTeam2TeamName();

                        eventTitle = new StringBuilder();
                        eventAddress = new StringBuilder();

                        // The event location is the field name, a comma, then the address, with no
                        // space after the comma; a null part appears as the text null.
                        eventAddress.append(fieldName);
                        eventAddress.append(",");
                        eventAddress.append(fieldAddress);

                        // The event title reads "CSL - " plus the first team, " vs ", then the
                        // second team, for example "CSL - Reds vs Blues".
                        eventTitle.append("CSL - ");
                        eventTitle.append(team1Name);
                        eventTitle.append(" vs ");
                        eventTitle.append(team2Name);

                        gameNumberYear = new StringBuilder();
                        gameNumberYear.append(gameNumber);
                        gameNumberYear.append(gameYear);

                        // The lookup here passes "test" as the first argument, while the row's
                        // icon check above passes "mySch-tb"; both use the game number plus year
                        // id.
                        boolean hasEvent = AppSession.getInstance().checkEventId("test", gameNumberYear.toString());
                        if (hasEvent) {
                            message= mContext.getResources().getString(R.string.dialog_delete_event);
                        } else {
                            message= mContext.getResources().getString(R.string.dialog_add_event);
                        }
                        AlertDialog.Builder alerDialog = new AlertDialog.Builder(mContext);
                        alerDialog.setMessage(message);
                        // On OK the host receives the start date, title, location and id, and the
                        // list redraws so each row re-runs its calendar lookup and updates its
                        // icon.
                        alerDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mAddEvent.isClicked(currentDate, eventTitle.toString(), eventAddress.toString(), gameNumberYear.toString());
                                notifyDataSetChanged();


                            }
                        });

                        alerDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        // The dialog does not block, so the redraw below runs at once, before the
                        // user picks OK or Cancel.
                        alerDialog.show();
                        notifyDataSetChanged();

                        // Logs the collected event values for debugging after the dialog is shown.
                        Logutils.LogInfo("values", "currentdate :" + currentDate + "\nfieldaddress :" + eventAddress.toString() + "\ntitle :" + eventTitle.toString() + "gameID" + gameNumberYear.toString());
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Header rows are recycled with their own small holder, separate from the two item row types.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.date_section_header_new, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // header shows the game date
        CharSequence headerChar = list.get(position).getGameDate();
        holder.text.setText(headerChar);
        return convertView;
    }

    /**
     * Rows with equal getGameDate1 share one header id, so the library draws one header above each
     * run of neighbouring rows with the same value.
     */
    @Override
    public long getHeaderId(int position) {
        return list.get(position).getGameDate1();
    }

    /**
     * Maps a fast-scroll section to its first row, clamping out-of-range sections; with indices
     * {0, 2, 5}, section 7 gives 5 and section -1 gives 0. After clear() it returns 0.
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
     * Returns the section just before the first start index greater than the position; with {0, 2,
     * 5}, position 3 stops at 5 and returns 1, and position 6 passes every start and returns the
     * last section, 2. With no sections it returns -1.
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
     * Returns the stored label array itself, in the same order as the section indices.
     */
    @Override
    public Object[] getSections() {
        return mSectionLetters;
    }

    /**
     * Points the adapter at a new empty list, leaving the caller's list untouched, and empties
     * both section tables so the indexer methods stay within bounds.
     */
    public void clear() {
        list = new ArrayList<ScheduleModel>();
        mSectionIndices = new int[0];
        mSectionLetters = new String[0];
        notifyDataSetChanged();
    }


    class HeaderViewHolder {
        TextView text;
    }

    /**
     * Holds child views of one row; which fields are set depends on the row type, so score and
     * goal views exist only for finished games and time and calendar views only for upcoming
     * games.
     */
    class ViewHolder {
        TextView FeedDate, tv_game_bracket, tv_gender, tv_age_group;
        TextView AddressHead;
        TextView AddressSub;
        TextView TeamName1;
        TextView TeamName2;
        TextView tvScore1;
        TextView tvScore2;
        RelativeLayout rl_addEvent;

        TextView GameNumber;

        RelativeLayout rl_game_type_container;
        TextView GameTypeText;

        ImageView ImgTeam1;
        ImageView ImgTeam2;
        TextView gr_GameTime;
        TextView gr_GameAmPm;
        RelativeLayout rl_location_container, rl_location_container_result, msgContainer;
        LinearLayout GoalContainer;

        ImageView img_address;

        /**
         * Default venue text colors and icon captured at inflation, used to undo the closed
         * styling when a row is reused.
         */
        ColorStateList addressColors;
        Drawable addressIcon;

    }


}
