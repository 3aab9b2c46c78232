/*
 * Feeds a sticky-header list of club schedule rows, drawing each row as either a finished-game
 * result or an upcoming-game reminder according to its game type value. The constructor groups
 * consecutive rows that share the same getGameDate1 value into sections. It stores each section's
 * starting position and its getGameDate label, and those two arrays back both the sticky headers
 * and the SectionIndexer fast-scroll lookups. getView inflates or reuses a row and setValue fills
 * it; tapping a row's main layout hands that row's game number to the hosting context. clear
 * empties the list and both section arrays together so they stay consistent.
 */
package com.lanratro.csl.scorekeeping;

import android.content.Context;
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
import com.lanratro.csl.callback.SendMRItemClickListener;
import com.lanratro.csl.model.Club_schedule;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Rows are expected to be ordered by game date already; grouping only compares neighbours, so rows
 * of one date split by another date become two separate sections.
 */
public class TeamAdminSendMRAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
    /**
     * GAMETYPE values carried by each row; getItemViewType passes them straight through, so they
     * select both the layout to inflate and the branch of setValue that binds it.
     */
    private static final int TYPE_GAME_RESULT = -1;
    private static final int TYPE_GAME_REMINDER = 1;
    /**
     * Backing rows, held by the reference passed to the constructor; clear swaps in a new empty
     * list rather than emptying this one.
     */
    ArrayList<Club_schedule> list;
    private LayoutInflater mInflater;
    private Context mContext;
    private SendMRItemClickListener mSendMRItemClickListener;
    /**
     * Start position of each date section in ascending order, parallel to headerList; both are
     * built once in the constructor and only reset by clear.
     */
    private int[] mSectionIndices;
    private String[] headerList;

    /**
     * Requires a non-empty list, since getSectionIndices reads element 0, and a context that
     * implements SendMRItemClickListener, since it is cast to that type. mSectionIndices must be
     * built before getSectionLetters runs, because the labels are read at those indices.
     */
    TeamAdminSendMRAdapter(Context context, ArrayList<Club_schedule> list) {

        this.list = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mSectionIndices = getSectionIndices();
        headerList = getSectionLetters();
        mSendMRItemClickListener = (SendMRItemClickListener) context;
    }


    /**
     * Walks the rows once, recording index 0 and every index whose getGameDate1 differs from the
     * row before it. Example: date values 5, 5, 7, 7, 7, 9 give starts 0, 2, 5. The ArrayList is
     * then copied into a plain int array for the lookups.
     */
    private int[] getSectionIndices() {
        ArrayList<Integer> sectionIndices = new ArrayList<>();
        long lastDate = list.get(0).getGameDate1();
        sectionIndices.add(0);
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).getGameDate1() != lastDate) {
                lastDate = list.get(i).getGameDate1();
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
     * Takes the getGameDate text of the first row of each section as that section's label, so with
     * starts 0, 2, 5 the labels come from rows 0, 2 and 5.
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

    @Override
    public int getViewTypeCount() {
        // Two layouts exist, one per game type constant.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own GAMETYPE decides the layout; getView only handles TYPE_GAME_RESULT and
        // TYPE_GAME_REMINDER.
        return list.get(position).getGAMETYPE();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids change whenever rows shift.
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View rowView = null;
        ViewHolder viewHolder;
        final int viewType = getItemViewType(position);
        // A null view means no recycled row is available, so a layout for this row's type is
        // inflated and its child views are looked up once into a holder stored as the row's tag.
        if (view == null) {

            // get new view if one is not found
            viewHolder = new ViewHolder();

            if (viewType == TYPE_GAME_RESULT) {
                // The result layout carries the score views, the goal and message containers and
                // the colon, none of which are looked up for reminders.
                rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sc_game_result_layout, viewGroup, false);
                viewHolder.img_address = (ImageView) rowView.findViewById(R.id.img_address);
                viewHolder.FeedDate = (TextView) rowView.findViewById(R.id.tv_head_time);
                viewHolder.AddressHead = (TextView) rowView.findViewById(R.id.tv_add_head);
                viewHolder.AddressSub = (TextView) rowView.findViewById(R.id.tv_add_sub);
                viewHolder.TeamName1 = (TextView) rowView.findViewById(R.id.tv_team1);
                viewHolder.TeamName2 = (TextView) rowView.findViewById(R.id.tv_team2);
                viewHolder.GameNumber = (TextView) rowView.findViewById(R.id.tv_id);
                viewHolder.colon = (TextView) rowView.findViewById(R.id.colon);


                viewHolder.GameTypeText = (TextView) rowView.findViewById(R.id.tv_type);

                viewHolder.ImgTeam1 = (ImageView) rowView.findViewById(R.id.img_team1);
                viewHolder.ImgTeam2 = (ImageView) rowView.findViewById(R.id.img_team2);
                viewHolder.tvScore1 = (TextView) rowView.findViewById(R.id.tv_team1_goal);
                viewHolder.tvScore2 = (TextView) rowView.findViewById(R.id.tv_team2_goal);


                viewHolder.rl_location_container_result = (RelativeLayout) rowView.findViewById(R.id.location_container_result);
                viewHolder.rl_game_type_container = (RelativeLayout) rowView.findViewById(R.id.game_type_container);
                viewHolder.msgContainer = (RelativeLayout) rowView.findViewById(R.id.msgcontainer);
                viewHolder.GoalContainer = (LinearLayout) rowView.findViewById(R.id.GoalConatiner);

                viewHolder.tv_game_bracket = (TextView) rowView.findViewById(R.id.tv_game_bracket);
                viewHolder.tv_gender = (TextView) rowView.findViewById(R.id.tv_gender);
                viewHolder.tv_age_group = (TextView) rowView.findViewById(R.id.tv_age_group);
                viewHolder.ll_main = (LinearLayout) rowView.findViewById(R.id.ll_main);


            } else if (viewType == TYPE_GAME_REMINDER) {
                // The reminder layout carries kick-off time and AM/PM views instead of score
                // views.
                rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sc_game_remainder_layout1, viewGroup, false);
                viewHolder.img_address = (ImageView) rowView.findViewById(R.id.img_address);
                viewHolder.FeedDate = (TextView) rowView.findViewById(R.id.tv_head_time);
                viewHolder.AddressHead = (TextView) rowView.findViewById(R.id.tv_add_head);
                viewHolder.AddressSub = (TextView) rowView.findViewById(R.id.tv_add_sub);
                viewHolder.TeamName1 = (TextView) rowView.findViewById(R.id.tv_team1);
                viewHolder.TeamName2 = (TextView) rowView.findViewById(R.id.tv_team2);
                viewHolder.GameNumber = (TextView) rowView.findViewById(R.id.tv_id);
                viewHolder.tv_game_bracket = (TextView) rowView.findViewById(R.id.tv_game_bracket);
                viewHolder.tv_gender = (TextView) rowView.findViewById(R.id.tv_gender);
                viewHolder.tv_age_group = (TextView) rowView.findViewById(R.id.tv_age_group);
                viewHolder.GameTypeText = (TextView) rowView.findViewById(R.id.tv_type);
                viewHolder.ImgTeam1 = (ImageView) rowView.findViewById(R.id.img_team1);
                viewHolder.ImgTeam2 = (ImageView) rowView.findViewById(R.id.img_team2);
                viewHolder.gr_GameTime = (TextView) rowView.findViewById(R.id.tv_match_time);
                viewHolder.gr_GamePm = (TextView) rowView.findViewById(R.id.tv_ampm);

                viewHolder.ll_main = (LinearLayout) rowView.findViewById(R.id.ll_main);
                viewHolder.rl_location_container = (RelativeLayout) rowView.findViewById(R.id.location_container);
            }
            rowView.setTag(viewHolder);
        } else {
            // Reused rows keep the holder from their first inflation; the list view hands back a
            // row of the same view type, so the holder has the fields setValue will touch.
            rowView = view;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Every call rebinds all data, since a reused row still shows the previous row's values
        // until they are overwritten.
        setValue(viewHolder, position, viewType);

        return rowView;
    }

    @Override
    public View getHeaderView(final int position, View view, ViewGroup parent) {
        final HeaderViewHolder holder;
        // Headers are recycled the same way as rows, with a one-field holder for the title.
        if (view == null) {
            holder = new HeaderViewHolder();
            view = mInflater.inflate(R.layout.date_section_header, parent, false);
            holder.text = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }
        //set header text as the game date
        String headerText = list.get(position).getGameDate();
        holder.text.setText(headerText);
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with equal getGameDate1 share one header id, which is how the sticky list decides
        // that consecutive rows sit under the same date header.
        return (long) list.get(position).getGameDate1();
    }

    @Override
    public int getPositionForSection(int section) {
        // After clear there are no sections, so every lookup maps to position 0.
        if (mSectionIndices.length == 0)
            return 0;

        // Out-of-range section numbers are clamped: with starts 0, 2, 5, section 7 becomes 2 and
        // returns 5, and section -1 becomes 0 and returns 0.
        if (section >= mSectionIndices.length) {
            section = mSectionIndices.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return mSectionIndices[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Finds the first section starting after position and returns the one before it. With
        // starts 0, 2, 5, position 3 stops at index 2 and returns 1, while position 6 passes every
        // start and falls through to the last section, 2. Because the first start is 0, a
        // non-negative position never returns -1 from inside the loop; after clear the empty array
        // yields -1.
        for (int i = 0; i < mSectionIndices.length; i++) {
            if (position < mSectionIndices[i]) {
                return i - 1;
            }
        }
        return mSectionIndices.length - 1;
    }

    @Override
    public Object[] getSections() {
        // Labels line up by index with mSectionIndices, so section i is shown as headerList[i].
        return headerList;
    }

    /**
     * Replaces the list with a new empty one and empties both section arrays in the same step,
     * then tells the list view to redraw with zero rows.
     */
    public void clear() {
        list = new ArrayList<>();
        mSectionIndices = new int[0];
        headerList = new String[0];
        notifyDataSetChanged();
    }


    /**
     * Caches child views of one inflated row. tvScore1, tvScore2, colon, GoalContainer,
     * msgContainer, rl_location_container_result and rl_game_type_container are looked up only for
     * results; gr_GameTime, gr_GamePm and rl_location_container are looked up only for reminders.
     * Fields not looked up for a layout stay null.
     */
    class ViewHolder {
        ImageView img_address;
        TextView GameTypeText, FeedDate, AddressHead, AddressSub, TeamName1, tvScore1, tvScore2, TeamName2, GameNumber, colon;
        ImageView ImgTeam1, ImgTeam2;
        RelativeLayout rl_location_container, rl_location_container_result, msgContainer, rl_game_type_container;
        LinearLayout GoalContainer;
        TextView tv_game_bracket, tv_age_group, tv_gender, gr_GameTime, gr_GamePm;
        LinearLayout ll_main;


    }

    class HeaderViewHolder {
        TextView text;
    }

    /**
     * Binds one row's data into its holder; viewType must match the layout the holder was built
     * from, since each branch touches views that only that layout's holder has.
     */
    private void setValue(ViewHolder viewHolder, final int position, int viewType) {
        if (viewType==TYPE_GAME_RESULT) {

            // Setting Game Number
            if (list.get(position).getGameNumber() != null && list.get(position).getGameNumber().length() != 0) {
                // A game number such as 12 displays as #12; an empty or missing one clears the
                // text so a reused row does not show the old number.
                viewHolder.GameNumber.setText("#" + list.get(position).getGameNumber());
            } else {
                viewHolder.GameNumber.setText("");
            }

            //Setting Home  Team Name
            if (list.get(position).getTeam1TeamName() != null && list.get(position).getTeam1TeamName().length() != 0) {
                viewHolder.TeamName1.setText(list.get(position).getTeam1TeamName());
            } else {
                viewHolder.TeamName1.setText("");
            }

            //Setting  Away Team NAme
            if (list.get(position).getTeam2TeamName() != null && list.get(position).getTeam2TeamName().length() != 0) {
                viewHolder.TeamName2.setText(list.get(position).getTeam2TeamName());
            } else {
                viewHolder.TeamName2.setText("");
            }


            // The field name is trimmed before the first check, so a padded value such as " 0 "
            // still counts as 0.
            String addr = list.get(position).getFieldName();
            addr = addr.trim();

            // A field name of 0, or the literal text null in any letter case, counts as no venue:
            // the heading reads Venue Unavailable and the address line is hidden. The null-text
            // check below runs on the untrimmed name.
            if (addr.length() == 1 && addr.equalsIgnoreCase("0")) {
                viewHolder.AddressHead.setText("Venue Unavailable");
                viewHolder.AddressSub.setVisibility(View.GONE);
            } else if (list.get(position).getFieldName().equalsIgnoreCase("null")) {
                viewHolder.AddressHead.setText("Venue Unavailable");
                viewHolder.AddressSub.setVisibility(View.GONE);
            } else {

                if (list.get(position).getFieldName() != null && (list.get(position).getFieldName().length() != 0)) {
                    viewHolder.AddressHead.setText(list.get(position).getFieldName());
                } else {
                    viewHolder.AddressHead.setText("Venue Unavailable");
                    viewHolder.AddressSub.setVisibility(View.GONE);
                }
                // The address line is shown only when there is an address to put in it; setting
                // VISIBLE again matters on reused rows where an earlier row hid it.
                if (list.get(position).getFieldAddress() != null && list.get(position).getFieldAddress().length() != 0) {
                    viewHolder.AddressSub.setVisibility(View.VISIBLE);
                    viewHolder.AddressSub.setText(list.get(position).getFieldAddress());
                } else {
                    viewHolder.AddressSub.setVisibility(View.GONE);
                }
            }


            //Setting Game score

            if (list.get(position).getPlayed_status().equalsIgnoreCase("y")) {
                if (list.get(position).getIs_goal_set().equalsIgnoreCase("yes")) {
                    viewHolder.GoalContainer.setVisibility(View.VISIBLE);
                    if (list.get(position).getTeam1Score() != null && list.get(position).getTeam1Score().length() != 0) {
                        viewHolder.tvScore1.setText(list.get(position).getTeam1Score());
                    }
                    if (list.get(position).getTeam2Score() != null && list.get(position).getTeam2Score().length() != 0) {
                        viewHolder.tvScore2.setText(list.get(position).getTeam2Score());
                    }

                } else {
                    viewHolder.GoalContainer.setVisibility(View.GONE);
                    viewHolder.msgContainer.setVisibility(View.VISIBLE);


                }
            } else if (!list.get(position).getIs_goal_set().equalsIgnoreCase("yes")) {
                // Not played and no score yet: show the message
                viewHolder.GoalContainer.setVisibility(View.GONE);
                viewHolder.msgContainer.setVisibility(View.VISIBLE);
            }
            /**
             * Setting Team logos
             */
            try {

                // Logos load through Picasso, center-cropped to 200 by 200 with a small
                // placeholder while loading; an exception from either load is caught and ignored,
                // leaving the row bound without that logo.
                if (list.get(position).getTeam1ClubLogoURL() != null && list.get(position).getTeam1ClubLogoURL().length() != 0) {
                    Picasso picasso = Picasso.with(mContext);
                    picasso.load(list.get(position).getTeam1ClubLogoURL()).centerCrop().resize(200, 200).placeholder(R.drawable.placeholder_small).into(viewHolder.ImgTeam1);

                }
            } catch (Exception e) {

            }
            try {
                if (list.get(position).getTeam2ClubLogoURL() != null && list.get(position).getTeam2ClubLogoURL().length() != 0) {
                    Picasso picasso = Picasso.with(mContext);
                    picasso.load(list.get(position).getTeam2ClubLogoURL()).centerCrop().resize(200, 200).placeholder(R.drawable.placeholder_small).into(viewHolder.ImgTeam2);
                }
            } catch (Exception e) {


            }
            /**
             * Game Bracket,Age Group,Gender
             */
            if (list.get(position).getGame_bracket() != null && list.get(position).getGame_bracket().length() != 0) {
                // Here bracket, age group and gender are only written when present, while the
                // reminder branch also clears them when empty.
                viewHolder.tv_game_bracket.setText(list.get(position).getGame_bracket());
            }
            if (list.get(position).getAge_group() != null && list.get(position).getAge_group().length() != 0) {
                viewHolder.tv_age_group.setText(list.get(position).getAge_group());
            }
            if (list.get(position).getGender() != null && list.get(position).getGender().length() != 0) {
                // Gender B in any letter case shows Boys; any other non-empty value shows Girls.
                if (list.get(position).getGender().equalsIgnoreCase("B")) {
                    viewHolder.tv_gender.setText("Boys");
                } else {
                    viewHolder.tv_gender.setText("Girls");
                }

            }

            // A new listener is attached on every bind so a click reports the game number of the
            // row currently shown; position is final so the anonymous class can capture it.
            viewHolder.ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String gameNum = list.get(position).getGameNumber();
                    mSendMRItemClickListener.position(gameNum);
                }
            });
        } else if (viewType==TYPE_GAME_REMINDER) {

            //Setting Game Number
            if (list.get(position).getGameNumber() != null && list.get(position).getGameNumber().length() != 0) {
                viewHolder.GameNumber.setText("#" + list.get(position).getGameNumber());
            } else {
                viewHolder.GameNumber.setText("");
            }


            //Setting Game Team NAme
            if (list.get(position).getTeam1TeamName() != null && list.get(position).getTeam1TeamName().length() != 0) {
                viewHolder.TeamName1.setText(list.get(position).getTeam1TeamName());
            } else {
                viewHolder.TeamName1.setText("");
            }
            if (list.get(position).getTeam2TeamName() != null && list.get(position).getTeam2TeamName().length() != 0) {
                viewHolder.TeamName2.setText(list.get(position).getTeam2TeamName());
            } else {
                viewHolder.TeamName2.setText("");
            }

            // Venue handling follows the same rules as in the result branch.
            String addr = list.get(position).getFieldName();
            addr = addr.trim();

            if (addr.length() == 1 && addr.equalsIgnoreCase("0")) {
                viewHolder.AddressHead.setText("Venue Unavailable");
                viewHolder.AddressSub.setVisibility(View.GONE);
            } else if (list.get(position).getFieldName().equalsIgnoreCase("null")) {
                viewHolder.AddressHead.setText("Venue Unavailable");
                viewHolder.AddressSub.setVisibility(View.GONE);
            } else {
                if (list.get(position).getFieldName() != null && (list.get(position).getFieldName().length() != 0)) {
                    viewHolder.AddressHead.setText(list.get(position).getFieldName());
                } else {
                    viewHolder.AddressHead.setText("Venue Unavailable");
                    viewHolder.AddressSub.setVisibility(View.GONE);
                }
                if (list.get(position).getFieldAddress() != null && list.get(position).getFieldAddress().length() != 0) {
                    viewHolder.AddressSub.setVisibility(View.VISIBLE);
                    viewHolder.AddressSub.setText(list.get(position).getFieldAddress());
                } else {
                    viewHolder.AddressSub.setVisibility(View.GONE);
                }
            }

            // Kick-off time and its AM/PM part come from getTime and getDAYTYPE; each is cleared
            // when empty so a recycled row drops the previous values.
            if (list.get(position).getTime() != null && list.get(position).getTime().length() != 0) {
                viewHolder.gr_GameTime.setText(list.get(position).getTime());
            } else {
                viewHolder.gr_GameTime.setText("");
            }
            if (list.get(position).getDAYTYPE() != null && list.get(position).getDAYTYPE().length() != 0) {
                viewHolder.gr_GamePm.setText(list.get(position).getDAYTYPE());
            } else {
                viewHolder.gr_GamePm.setText("");
            }
            // Unlike the result branch, a missing logo cancels any Picasso request still aimed at
            // this ImageView and sets the placeholder, so a download started for an earlier row
            // cannot land in the reused view.
            if (list.get(position).getTeam1ClubLogoURL() != null && list.get(position).getTeam1ClubLogoURL().length() > 0) {
                Picasso picasso = Picasso.with(mContext);
                picasso.load(list.get(position).getTeam1ClubLogoURL()).centerCrop().resize(200, 200).placeholder(R.drawable.placeholder_small).into(viewHolder.ImgTeam1);

            } else {
                Picasso.with(mContext).cancelRequest(viewHolder.ImgTeam1);
                viewHolder.ImgTeam1.setImageResource(R.drawable.placeholder_small);
            }
            if (list.get(position).getTeam2ClubLogoURL() != null && list.get(position).getTeam2ClubLogoURL().length() > 0) {
                Picasso picasso = Picasso.with(mContext);
                picasso.load(list.get(position).getTeam2ClubLogoURL()).centerCrop().resize(200, 200).placeholder(R.drawable.placeholder_small).into(viewHolder.ImgTeam2);
            } else {
                Picasso.with(mContext).cancelRequest(viewHolder.ImgTeam2);
                viewHolder.ImgTeam2.setImageResource(R.drawable.placeholder_small);
            }

            /**
             * Game Bracket,Age Group,Gender
             */
            if (list.get(position).getGame_bracket() != null && list.get(position).getGame_bracket().length() != 0) {
                // Each label is cleared when its value is missing, so nothing carries over from
                // the row previously shown in this view.
                viewHolder.tv_game_bracket.setText(list.get(position).getGame_bracket());
            } else {
                viewHolder.tv_game_bracket.setText("");
            }
            if (list.get(position).getAge_group() != null && list.get(position).getAge_group().length() != 0) {
                viewHolder.tv_age_group.setText(list.get(position).getAge_group());
            } else {
                viewHolder.tv_age_group.setText("");
            }
            if (list.get(position).getGender() != null && list.get(position).getGender().length() != 0) {
                if (list.get(position).getGender().equalsIgnoreCase("B")) {
                    viewHolder.tv_gender.setText("Boys");
                } else {
                    viewHolder.tv_gender.setText("Girls");
                }
            } else {
                viewHolder.tv_gender.setText("");
            }


            // Clicks are wired the same way as for results: the tapped row's game number goes to
            // the hosting context's position callback.
            viewHolder.ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String gameNum = list.get(position).getGameNumber();
                    mSendMRItemClickListener.position(gameNum);
                }
            });

        }

    }



}
