/*
 * Feeds a swipeable RecyclerView from a list of FeedModel records, choosing one of ten row kinds
 * for each item from its feed type text. getItemViewType maps a record to a type code,
 * onCreateViewHolder inflates the matching layout and passes that code to ViewHolder, which looks
 * up that layout's views and records a HolderId. onBindViewHolder then branches on HolderId, not
 * on the view type, to fill text, load images with Picasso and attach click handlers that start
 * other activities or open a web link. The list and the Context are shared by all three steps. The
 * Context must also implement OndeleteCallback, which the swipe-revealed delete area of most row
 * kinds calls with an id, the feed type and the row position.
 */
package com.lanratro.csl.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.OndeleteCallback;
import com.lanratro.csl.location.LocationMapActivity;
import com.lanratro.csl.myteam.MyTeamMySchedulesActivity;
import com.lanratro.csl.myteam.TeamProfileActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.schedule.ScheduleBaseActivity;
import com.lanratro.csl.utilities.HelperMethods;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

/*
 Description:
 This is the adapter class where far we can manage all the UI part.
 Proper layout can be implemented so that you can use the same recyclerview and can show different data
 */

public class FeedAdapter extends RecyclerSwipeAdapter<FeedAdapter.ViewHolder> {
    /**
     * Type codes returned by getItemViewType and passed to onCreateViewHolder. A numeric feed type
     * text is parsed straight into one of these, so a record whose type text is 3 selects
     * TYPE_GAME_REMINDER. This first code is also the fallback when the type text is not a number.
     */
    private static final int TYPE_URGENT = 0;  //URGENT NEWS
    private static final int TYPE_LEAGUE_NEWS = 1; //LEAGUE NEWS FEED
    private static final int TYPE_SCHEDULE = 2;    //TYPE SCHEDULE FEED
    private static final int TYPE_GAME_REMINDER = 3;   //TYPE GAME REMINDERD
    private static final int TYPE_SPECIAL_OFFER = 4;
    private static final int TYPE_GAME_RESULT =5;
    private static final int  TYPE_LEAGUEADMIN_MESSAGE=6;
    private static final int  TYPE_TOURNAMENT_MESSAGE=7;
    private static final int TYPE_NEWS_AND_ADS=8;
    /**
     * Not parsed from a number: getItemViewType returns it only when the feed type text equals
     * news_feed exactly. It shares schedule_change_layout with TYPE_SCHEDULE.
     */
    private static final int NEWS_FEED = 9;       //NEWS FEED
    /**
     * Held by reference, so removals the caller makes, for example after the delete callback, are
     * what getItemCount and every bind read. Every position argument indexes straight into this
     * list.
     */
    private List<FeedModel> feedList;
    /**
     * Used to start every activity the row handlers open, as the Picasso context, and cast once to
     * the delete callback.
     */
    private Context context;
    /**
     * The same object as context, seen through OndeleteCallback; each swipe delete area reports to
     * it.
     */
    private OndeleteCallback mOnDeleteCallBack;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stores both arguments without copying the list.
     */
    FeedAdapter(List<FeedModel> feedList, Context context) {
        this.feedList = feedList;
        this.context = context;
        // The cast runs at construction, so a Context that does not implement OndeleteCallback
        // fails here with a ClassCastException rather than at the first delete tap.
        mOnDeleteCallBack = (OndeleteCallback) this.context;
    }

    /*
    DESCRIPTION:
    THIS IS THE METHOD WHERE I CAN MANAGE THE VIEW I USE FOR EXAMPLE EVERY VIEW IS DIFFERENT
    SO THAT I HAVE ASSIGNED VIEW EVERY ID WISE
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates one layout with attachToRoot false, because RecyclerView adds the
        // row to the parent itself. Each branch also passes the same viewType to ViewHolder, so
        // the constructor looks up only the views that this layout contains.
        if (viewType == TYPE_URGENT) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.urgentfeed_layout, parent, false);
            return new ViewHolder(v, viewType);
        } else if (viewType == TYPE_LEAGUE_NEWS) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaguenews_layout, parent, false);
            return new ViewHolder(v, viewType);
        } else if(viewType==TYPE_GAME_RESULT)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_result_layout, parent, false);
            return new ViewHolder(v, viewType);
        }else if ((viewType == TYPE_SCHEDULE)||(viewType == NEWS_FEED)) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_change_layout, parent, false);
            return new ViewHolder(v, viewType);
        } else if (viewType == TYPE_GAME_REMINDER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_remainder_layout1, parent, false);
            return new ViewHolder(v, viewType);
        } else if (viewType == TYPE_SPECIAL_OFFER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.specialoffers_layout, parent, false);
            return new ViewHolder(v, viewType);}
        else if(viewType==TYPE_LEAGUEADMIN_MESSAGE)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.leagueadminmessage, parent, false);
            return new ViewHolder(v, viewType);
        }else if(viewType==TYPE_TOURNAMENT_MESSAGE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.league_tournament_message, parent, false);
            return new ViewHolder(v, viewType);
        }else if(viewType==TYPE_NEWS_AND_ADS) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_and_ads_layout, parent, false);
            return new ViewHolder(v, viewType);
        }
        // Reached only for a code that no branch above matches, such as a parsed feed type of 10.
        return null;
    }



    /**
     * Branches on holder.HolderId, which the constructor set, so the field lookups of that
     * constructor branch decide which views exist in each branch here. Listeners are set again on
     * each bind and replace those a recycled holder carried. The click handlers read
     * feedList.get(position) when tapped, using the position captured at bind time.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        // Tournament rows: the bracket name goes in the message name view and the team name in the
        // tournament name view.
        if (holder.HolderId == TYPE_TOURNAMENT_MESSAGE) {
            holder.tv_messageName.setText(feedList.get(position).getBracketname());
            holder.tv_tournamentName.setText(feedList.get(position).getTeamname());
            // The logo URL is TOURNAMENT_MESSAGE_IMGURL followed by the record's image path; the
            // placeholder drawable shows until the download completes.
            Picasso.with(context).load(CSLConstants.TOURNAMENT_MESSAGE_IMGURL+feedList.get(position).getImageUrl()).placeholder(R.drawable.placeholder).into(holder.messageLogo);
            holder.tv_tournamentDescription.setText(feedList.get(position).getFeedDEscription());
        }
       else if (holder.HolderId == TYPE_LEAGUEADMIN_MESSAGE)
        {
            // The sender is prefixed with From: , so a sender of Coach reads From: Coach.
            holder.tv_message_name.setText("From: "+feedList.get(position).getSendername());
            holder.tv_teamname.setText(feedList.get(position).getTeamname());

            // The logo path is the club number plus .jpg: a club number of 42 gives
            // TEAM_ADMIN_IMGURL followed by 42.jpg. This string is only logged; the Picasso call
            // below builds the same URL again.
            String image_url=CSLConstants.TEAM_ADMIN_IMGURL+feedList.get(position).getClubnumb()+".jpg";
            Log.d("image","onBindViewHolder: "+image_url);
            holder.tv_game_bracket.setText(feedList.get(position).getBracketname());
            Picasso.with(context).load(CSLConstants.TEAM_ADMIN_IMGURL+feedList.get(position).getClubnumb()+".jpg").placeholder(R.drawable.placeholder).into(holder.messageLogo);

            // The comparison ignores case: B or b shows Boys, and any other code, including an
            // empty one, shows Girls.
            String gender=feedList.get(position).getGender().equalsIgnoreCase("B")?"Boys":"Girls";
            holder.tv_gender.setText(gender);
            holder.tv_age_group.setText(feedList.get(position).getYear());
            holder.tv_message.setText(feedList.get(position).getFeedDEscription());
        }
        else if (holder.HolderId == TYPE_GAME_RESULT) {
            //FORMULATION OF LOGIC FOR GAME RESULT
            if (feedList.get(position).getGameId() != null && feedList.get(position).getGameId().length() != 0)
            {
            // A game id of 1234 shows as #1234. The ll_top tap that opens
            // MyTeamMySchedulesActivity is wired only inside this non-empty game id check.
            holder.GameId.setText(String.format("#%s", feedList.get(position).getGameId()));
    //SCHEDULE CHANGE FOR GAME RESULT
            holder.ll_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent scheduleintent = new Intent(context, MyTeamMySchedulesActivity.class );
                    context.startActivity(scheduleintent);
                }
            });
        }
            // HelperMethods.getDesiredDate receives the input pattern yyyy-MM-dd with a trailing
            // space and an output pattern of month name, day and weekday.
            String date = HelperMethods.getDesiredDate(feedList.get(position).getGameDate(), "yyyy-MM-dd ", "MMMM d, EEEE ");
            if (date != null && date.length() != 0) {
                // A null or empty result from the date helper leaves the date view unchanged.
                holder.FeedDate.setText(date);
            }


            // Team names, like the scores below, are written only when they are non-null and
            // non-empty; otherwise the view keeps the text it already had.
            if (feedList.get(position).getTeam1() != null && feedList.get(position).getTeam1().length() != 0){
                holder.TeamName1.setText(feedList.get(position).getTeam1());}

            if (feedList.get(position).getTeam2() != null && feedList.get(position).getTeam2().length() != 0){
                holder.TeamName2.setText(feedList.get(position).getTeam2());}

            // Restores the head colour and location icon saved when the holder was built. A
            // recycled holder may still show the red text and closed icon that an earlier row with
            // a closed venue set.
            holder.AddressHead.setTextColor(holder.addressColors);
            holder.img_location.setImageDrawable(holder.addressIcon);
            // Venue rules: a trimmed title of 0, or the literal text null in any case, shows
            // venue_unavailable and hides the address line. A non-empty title is shown, in red
            // with the closed icon when the status is closed in any case. An empty title also
            // shows venue_unavailable.
            if (feedList.get(position).getLocationTitle().trim().equalsIgnoreCase("0")) {
                holder.AddressHead.setText(R.string.venue_unavailable);
                holder.AddressSub.setVisibility(View.GONE);

            }else if (feedList.get(position).getLocationTitle().equalsIgnoreCase("null")) {
                holder.AddressHead.setText(R.string.venue_unavailable);
                holder.AddressSub.setVisibility(View.GONE);

            }else {
                if (feedList.get(position).getLocationTitle() != null && feedList.get(position).getLocationTitle().length() != 0){

                    if(feedList.get(position).getStatus() != null && feedList.get(position).getStatus().equalsIgnoreCase("closed")){
                        // The colour and icon set here last only until the next bind, which resets
                        // them from addressColors and addressIcon.
                        holder.AddressHead.setTextColor(Color.RED);
                        holder.img_location.setImageResource(R.drawable.location_closed);
                    }
                    holder.AddressHead.setText(feedList.get(position).getLocationTitle());}

                else {
                    holder.AddressHead.setText(R.string.venue_unavailable);
                    holder.AddressSub.setVisibility(View.GONE);
                }

                // This address check runs after the title check in the same branch. A row with an
                // empty title but a non-empty address therefore ends with venue_unavailable above
                // a visible address line.
                if (feedList.get(position).getLocationAddress() != null && feedList.get(position).getLocationAddress().length() != 0){
                    holder.AddressSub.setVisibility(View.VISIBLE);
                    holder.AddressSub.setText(feedList.get(position).getLocationAddress());}
                else {
                    holder.AddressSub.setVisibility(View.GONE);
                }
            }


            // Scores are shown as the raw strings from the record, under the same non-empty rule
            // as the team names.
            if (feedList.get(position).getGoalTeam1() != null && feedList.get(position).getGoalTeam1().length() != 0){
                holder.Team1_score.setText(feedList.get(position).getGoalTeam1());}

            if (feedList.get(position).getGoalTeam2() != null && feedList.get(position).getGoalTeam2().length() != 0){
                holder.Team2_score.setText(feedList.get(position).getGoalTeam2());}
            // Crests load from the full URL stored in the record, with no base prefix, scaled and
            // centre-cropped to 90 by 90 pixels. An empty URL starts no load, so the view keeps
            // whatever it already shows.
            if (feedList.get(position).getTeamImageUrl1() != null && feedList.get(position).getTeamImageUrl1().length() != 0)
            {
                Picasso.with(context).load(feedList.get(position).getTeamImageUrl1()).centerCrop().resize(90,90).placeholder(R.drawable.placeholder).into(holder.ImgTeam1);
            }
            if (feedList.get(position).getTeamImageUrl2() != null && feedList.get(position).getTeamImageUrl2().length() != 0)
            {
                Picasso.with(context).load(feedList.get(position).getTeamImageUrl2()).centerCrop().resize(90,90).placeholder(R.drawable.placeholder).into(holder.ImgTeam2);


            }
            // The crest image and its container both open TeamProfileActivity with the teamid
            // extra, so a tap on either lands on the same profile. Team 1 sends getTeam1Id and
            // team 2 sends getTeam2Id.
            holder.ImgTeam1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent pi = new Intent(context, TeamProfileActivity.class);
                    pi.putExtra("teamid", feedList.get(position).getTeam1Id());
                    context.startActivity(pi);
                }
            });


            holder.ImgTeam2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent pi = new Intent(context, TeamProfileActivity.class);
                    pi.putExtra("teamid", feedList.get(position).getTeam2Id());
                    context.startActivity(pi);
                }
            });

            // In this holder rel_img1con was looked up from the img2con view and rel_img2con from
            // img1con. These two handlers therefore attach to those views in that crossed order.
            holder.rel_img1con.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent pi = new Intent(context, TeamProfileActivity.class);
                    pi.putExtra("teamid", feedList.get(position).getTeam1Id());
                    context.startActivity(pi);
                }
            });

            holder.rel_img2con.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent pi = new Intent(context, TeamProfileActivity.class);
                    pi.putExtra("teamid", feedList.get(position).getTeam2Id());
                    context.startActivity(pi);
                }
            });

            // Latitude and longitude default to empty strings when missing, so the map activity
            // always receives a non-null String for both extras.
            String Latitude = "";
            String Longitude = "";
            if (feedList.get(position).getLatitude() != null && !feedList.get(position).getLatitude().isEmpty() && feedList.get(position).getLatitude().length() != 0) {
                Latitude = feedList.get(position).getLatitude();
            }

            if (feedList.get(position).getLongitude() != null && !feedList.get(position).getLongitude().isEmpty() && feedList.get(position).getLongitude().length() != 0){
                Longitude = feedList.get(position).getLongitude();}

            // Final copies are needed because the anonymous listeners below capture them. Java
            // allows capture only of final or effectively final locals, and the two locals above
            // are reassigned.
            final String finalLatitude = Latitude;
            final String finalLongitude = Longitude;

            //LAT & LONG MAP BUTTON
            holder.img_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends every venue field to LocationMapActivity with the tag extra
                    // FeedFragment. The container handler below sends the identical set, as do the
                    // game-reminder pair, so any change to these extras must be made in all four
                    // handlers.
                    Intent pi = new Intent(context, LocationMapActivity.class);
                    pi.putExtra("location_title", feedList.get(position).getLocationTitle());
                    pi.putExtra("location_address", feedList.get(position).getLocationAddress());
                    pi.putExtra("location_latitude", finalLatitude);
                    pi.putExtra("location_longitude", finalLongitude);
                    pi.putExtra("status", feedList.get(position).getStatus());
                    pi.putExtra("zip",feedList.get(position).getZip());
                    pi.putExtra("city",feedList.get(position).getCity());
                    pi.putExtra("field_number",feedList.get(position).getFieldnumber());
                    pi.putExtra("notes",feedList.get(position).getNotes());
                    pi.putExtra("tag","FeedFragment");
                    context.startActivity(pi);
                }
            });

            // rl_location_container_result is the result layout's feed_location view; the reminder
            // row keeps the same view id in rl_location_container.
            holder.rl_location_container_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent pi = new Intent(context, LocationMapActivity.class);
                    pi.putExtra("location_title", feedList.get(position).getLocationTitle());
                    pi.putExtra("location_address", feedList.get(position).getLocationAddress());
                    pi.putExtra("location_latitude", finalLatitude);
                    pi.putExtra("location_longitude", finalLongitude);
                    pi.putExtra("status", feedList.get(position).getStatus());
                    pi.putExtra("zip",feedList.get(position).getZip());
                    pi.putExtra("city",feedList.get(position).getCity());
                    pi.putExtra("field_number",feedList.get(position).getFieldnumber());
                    pi.putExtra("notes",feedList.get(position).getNotes());
                    pi.putExtra("tag","FeedFragment");
                    context.startActivity(pi);
                }
            });
        }
        else if (holder.HolderId == TYPE_URGENT) {
            // Serves holders with HolderId 0, which the constructor gives to rows built from the
            // league news layout (view type 1). It uses ln_tvTitle, ln_tvContent and
            // so_ImgGallery, which only that constructor branch looks up. A title that is empty
            // after trimming, or equal to null in any case, clears only the title view.
            if(!feedList.get(position).getFeedTitle().trim().equalsIgnoreCase("null")&&(!feedList.get(position).getFeedTitle().trim().isEmpty())&&(feedList.get(position).getFeedTitle().trim().length()!=0)) {
                // A description of literal null clears the content; the title and image are not
                // touched on this path.
                if(feedList.get(position).getFeedDEscription().equalsIgnoreCase("null"))
                {
                   holder.ln_tvContent.setText("");
                }
                else if((!feedList.get(position).getFeedDEscription().isEmpty())&&(feedList.get(position).getFeedDEscription().length()!=0))
                {
                    // Image rules: no image, or the text null, hides the gallery. A non-empty path
                    // shows it and loads NEWS_IMGURL plus that path. An empty path hides it. All
                    // three paths set both the title and the description.
                    if(feedList.get(position).getImageUrl() == null || feedList.get(position).getImageUrl().equalsIgnoreCase("null")){
                        holder.ln_tvTitle.setText(feedList.get(position).getFeedTitle());
                        holder.ln_tvContent.setText(feedList.get(position).getFeedDEscription());
                        holder.so_ImgGallery.setVisibility(View.GONE);
                    }

                    else if((!feedList.get(position).getImageUrl().isEmpty())&&(feedList.get(position).getImageUrl().length()!=0))
                    {
                        // Made visible before loading, because a recycled holder may have had the
                        // gallery hidden by an earlier row.
                        holder.so_ImgGallery.setVisibility(View.VISIBLE);
                        holder.ln_tvTitle.setText(feedList.get(position).getFeedTitle());
                        holder.ln_tvContent.setText(feedList.get(position).getFeedDEscription());
                        Picasso.with(context).load(CSLConstants.NEWS_IMGURL + feedList.get(position).getImageUrl()).into(holder.so_ImgGallery);
                    }
                    else {
                        holder.ln_tvTitle.setText(feedList.get(position).getFeedTitle());
                        holder.ln_tvContent.setText(feedList.get(position).getFeedDEscription());
                        holder.so_ImgGallery.setVisibility(View.GONE);
                    }
                }else{
                    // An empty description clears the content only.
                    holder.ln_tvContent.setText("");
                }
            }
            else
            {
                holder.ln_tvTitle.setText("");
            }
        }

        else if (holder.HolderId == TYPE_LEAGUE_NEWS) {

            // Holders with HolderId 1 come from the urgent layout (view type 0), whose constructor
            // branch looks up u_tvContent; only the description is shown.
            holder.u_tvContent.setText(feedList.get(position).getFeedDEscription());
        }
        else if (holder.HolderId == TYPE_SCHEDULE) {
            // Schedule notices: the description goes in the detail view, and a tap on ll_top opens
            // ScheduleBaseActivity with no extras.
            holder.sc_tvContent.setText(feedList.get(position).getFeedDEscription());
            holder.ll_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent scheduleintent = new Intent(context, ScheduleBaseActivity.class);
                    context.startActivity(scheduleintent);
                }
            });
        } else if (holder.HolderId == NEWS_FEED) {
            // Only an exactly empty title hides the whole title row; a title made of spaces, or
            // the text null, still shows it. equals is called on the title, so the title must not
            // be null.
            if(feedList.get(position).getFeedTitle().equals("")){
                holder.titleLayout.setVisibility(View.GONE);
            } else {
                holder.titleLayout.setVisibility(View.VISIBLE);
            }
            holder.sc_tvContent.setText(feedList.get(position).getFeedDEscription());
            holder.tv_urgent.setText(feedList.get(position).getFeedTitle());
        }
        else if (holder.HolderId == TYPE_GAME_REMINDER) {

            //GAME REMINDER
            if (feedList.get(position).getGameampm() != null && feedList.get(position).getGameampm().length() != 0)
            {
                // Reminder fields follow the result row's rule: each one is written only when it
                // is non-null and non-empty, otherwise the view keeps its current text.
                holder.gr_Gameampm.setText(feedList.get(position).getGameampm());
            }

            // Same date conversion as the result row: the input pattern has a trailing space, and
            // the output is month name, day and weekday.
            String date = HelperMethods.getDesiredDate(feedList.get(position).getGameDate(), "yyyy-MM-dd ", "MMMM d, EEEE ");

            if (date != null&&date.length()!=0)
            {
                holder.gr_FeedDate.setText(date);
            }

            // The game time is shown as the raw string, beside the am/pm text set above.
            if (feedList.get(position).getGameTime() != null&&feedList.get(position).getGameTime().length()!=0)
            {
                holder.gr_GameTime.setText(feedList.get(position).getGameTime());
            }

            if (feedList.get(position).getGameId() != null && feedList.get(position).getGameId().length() != 0)
            {
                // Same # prefix as the result row: a game id of 77 becomes #77.
                holder.gr_GameId.setText(String.format("#%s", feedList.get(position).getGameId()));
            }

            if (feedList.get(position).getTeam1() != null && feedList.get(position).getTeam1().length() != 0)
            {
                holder.gr_TeamName1.setText(feedList.get(position).getTeam1());
            }

            if (feedList.get(position).getTeam2() != null&&feedList.get(position).getTeam2().length()!=0)
            {
                holder.gr_TeamName2.setText(feedList.get(position).getTeam2());
            }

            // The gr_AddressHead colour and the shared img_location icon are reset from the values
            // saved at construction before the closed-venue check can change them.
            holder.gr_AddressHead.setTextColor(holder.addressColors);
            holder.img_location.setImageDrawable(holder.addressIcon);
            // Same venue rules as the game-result branch, applied to the gr_ views.
            if (feedList.get(position).getLocationTitle().trim().equalsIgnoreCase("0"))
            {
                holder.gr_AddressHead.setText(R.string.venue_unavailable);
                holder.gr_Addresssub.setVisibility(View.GONE);

            }
            else if (feedList.get(position).getLocationTitle().equalsIgnoreCase("null"))
            {
                holder.gr_AddressHead.setText(R.string.venue_unavailable);
                holder.gr_Addresssub.setVisibility(View.GONE);

            }
            else
                {
                    if (feedList.get(position).getLocationTitle() != null && feedList.get(position).getLocationTitle().length() != 0){

                        if(feedList.get(position).getStatus() != null && feedList.get(position).getStatus().equalsIgnoreCase("closed")){
                            // Red text and the closed icon mark a venue whose status is closed,
                            // ignoring case.
                            holder.gr_AddressHead.setTextColor(Color.RED);
                            holder.img_location.setImageResource(R.drawable.location_closed);
                        }
                        holder.gr_AddressHead.setText(feedList.get(position).getLocationTitle());}

                    else {
                        holder.gr_AddressHead.setText(R.string.venue_unavailable);
                        holder.gr_Addresssub.setVisibility(View.GONE);
                    }



               // Runs after the title check, so a non-empty address is shown even when the head
               // reads venue_unavailable.
               if (feedList.get(position).getLocationAddress() != null && feedList.get(position).getLocationAddress().length() != 0){
                        holder.gr_Addresssub.setVisibility(View.VISIBLE);
                        holder.gr_Addresssub.setText(feedList.get(position).getLocationAddress());}
                    else {
                        holder.gr_Addresssub.setVisibility(View.GONE);
                    }
                }
            String Latitude = "";
            String Longitude = "";

            if (feedList.get(position).getLatitude() != null && !feedList.get(position).getLatitude().isEmpty() && feedList.get(position).getLatitude().length() != 0) {
                Latitude = feedList.get(position).getLatitude();
            }

            if (feedList.get(position).getLongitude() != null && !feedList.get(position).getLongitude().isEmpty() && feedList.get(position).getLongitude().length() != 0) {
                Longitude = feedList.get(position).getLongitude();
            }

            // Final copies for capture by the two map listeners, as in the result branch.
            final String finalLatitude = Latitude;
            final String finalLongitude = Longitude;

            //LAT & LONG MAP BUTTON
            holder.img_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the same extras as the result row, with the tag FeedFragment, so
                    // LocationMapActivity receives identical data from both row kinds.
                    Intent pi = new Intent(context, LocationMapActivity.class);
                    pi.putExtra("location_title", feedList.get(position).getLocationTitle());
                    pi.putExtra("location_address", feedList.get(position).getLocationAddress());
                    pi.putExtra("location_latitude", finalLatitude);
                    pi.putExtra("location_longitude", finalLongitude);
                    pi.putExtra("status", feedList.get(position).getStatus());
                    pi.putExtra("zip",feedList.get(position).getZip());
                    pi.putExtra("city",feedList.get(position).getCity());
                    pi.putExtra("field_number",feedList.get(position).getFieldnumber());
                    pi.putExtra("notes",feedList.get(position).getNotes());
                    pi.putExtra("tag","FeedFragment");
                    context.startActivity(pi);
                }
            });

            // rl_location_container is the reminder layout's feed_location view.
            holder.rl_location_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent pi = new Intent(context, LocationMapActivity.class);
                    pi.putExtra("location_title", feedList.get(position).getLocationTitle());
                    pi.putExtra("location_address", feedList.get(position).getLocationAddress());
                    pi.putExtra("location_latitude", finalLatitude);
                    pi.putExtra("location_longitude", finalLongitude);
                    pi.putExtra("status", feedList.get(position).getStatus());
                    pi.putExtra("zip",feedList.get(position).getZip());
                    pi.putExtra("city",feedList.get(position).getCity());
                    pi.putExtra("field_number",feedList.get(position).getFieldnumber());
                    pi.putExtra("notes",feedList.get(position).getNotes());
                    pi.putExtra("tag","FeedFragment");
                    context.startActivity(pi);
                }
            });

            //TEAM IMAGES
            if (feedList.get(position).getTeamImageUrl1() != null && feedList.get(position).getTeamImageUrl1().length() != 0)
            {
                // Same crest loading as the result row: the full URL from the record, a
                // placeholder while loading, and a 90 by 90 centre crop.
                Picasso.with(context).load(feedList.get(position).getTeamImageUrl1()).centerCrop().resize(90,90).placeholder(R.drawable.placeholder).into(holder.gr_ImgTeam1);
            }

            if (feedList.get(position).getTeamImageUrl2() != null && feedList.get(position).getTeamImageUrl2().length() != 0)
            {
                Picasso.with(context).load(feedList.get(position).getTeamImageUrl2()).centerCrop().resize(90,90).placeholder(R.drawable.placeholder).into(holder.gr_ImgTeam2);


            }


            // In this holder rel_img1con is the img1con view and rel_img2con is img2con, so the
            // image and container for each team open that team's profile.
            holder.gr_ImgTeam1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent pi = new Intent(context, TeamProfileActivity.class);
                    pi.putExtra("teamid", feedList.get(position).getTeam1Id());
                context.startActivity(pi);
                }
            });


            holder.gr_ImgTeam2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent pi = new Intent(context, TeamProfileActivity.class);
                    pi.putExtra("teamid", feedList.get(position).getTeam2Id());
                    context.startActivity(pi);
                }
            });

            holder.rel_img1con.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent pi = new Intent(context, TeamProfileActivity.class);
                    pi.putExtra("teamid", feedList.get(position).getTeam1Id());
                    context.startActivity(pi);
                }
            });

            holder.rel_img2con.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent pi = new Intent(context, TeamProfileActivity.class);
                    pi.putExtra("teamid", feedList.get(position).getTeam2Id());
                    context.startActivity(pi);

                }
            });

            // A tap on the top part opens MyTeamMySchedulesActivity. Unlike the result row, this
            // listener is wired whether or not a game id is present.
            holder.ll_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent scheduleintent = new Intent(context, MyTeamMySchedulesActivity.class );
                    context.startActivity(scheduleintent);
                }
            });
        }
        else if (holder.HolderId == TYPE_SPECIAL_OFFER)
        {
            // Tests the public ImageUrl field directly for null. An empty string still counts as
            // an image here, so the gallery is shown and Picasso receives OFFER_IMGURL with
            // nothing appended.
            if (feedList.get(position).ImageUrl !=null) {
                holder.so_ImgGallery.setVisibility(View.VISIBLE);
                holder.FeedHead.setText(feedList.get(position).feedTitle);
                holder.FeedText.setText(feedList.get(position).FeedDEscription);

                holder.FeedText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String link = feedList.get(position).getLinkToWeb();
                        String url = "";
                        if (link.startsWith("http://") || link.startsWith("https://")) {
                            url = link;
                        } else {
                            url = "http://" + link;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    }
                });
                // Offer images load from OFFER_IMGURL plus the record's path, with no placeholder
                // and no resize.
                Picasso.with(context).load(CSLConstants.OFFER_IMGURL + feedList.get(position).ImageUrl).into(holder.so_ImgGallery);

                // The image opens the same link as the text, built by the same scheme rule.
                holder.so_ImgGallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String link = feedList.get(position).getLinkToWeb();
                        String url = "";
                        if (link.startsWith("http://") || link.startsWith("https://")) {
                            url = link;
                        } else {
                            url = "http://" + link;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    }
                });
            }else {
                // Without an image only the text opens the link. The gallery is hidden so that a
                // recycled holder's earlier image is not shown.
                holder.FeedHead.setText(feedList.get(position).feedTitle);
                holder.FeedText.setText(feedList.get(position).FeedDEscription);

                holder.FeedText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String link = feedList.get(position).getLinkToWeb();
                        String url = "";
                        if (link.startsWith("http://") || link.startsWith("https://")) {
                            url = link;
                        } else {
                            url = "http://" + link;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    }
                });
                holder.so_ImgGallery.setVisibility(View.GONE);
            }
        }
        else if (holder.HolderId == TYPE_NEWS_AND_ADS)
        {
            if (feedList.get(position).ImageUrl !=null) {
                holder.so_ImgGallery.setVisibility(View.VISIBLE);
                holder.FeedHead.setText(feedList.get(position).feedTitle);
                holder.FeedText.setText(feedList.get(position).FeedDEscription);

                holder.FeedText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String link = feedList.get(position).getLinkToWeb();
                        String url = "";
                        if (link.startsWith("http://") || link.startsWith("https://")) {
                            url = link;
                        } else {
                            url = "http://" + link;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    }
                });
                // Uses OFFER_IMGURL as its image base, the same base as offer rows.
                Picasso.with(context).load(CSLConstants.OFFER_IMGURL + feedList.get(position).ImageUrl).into(holder.so_ImgGallery);

                holder.so_ImgGallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String link = feedList.get(position).getLinkToWeb();
                        String url = "";
                        if (link.startsWith("http://") || link.startsWith("https://")) {
                            url = link;
                        } else {
                            url = "http://" + link;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    }
                });
            }else {
                holder.FeedHead.setText(feedList.get(position).feedTitle);
                holder.FeedText.setText(feedList.get(position).FeedDEscription);

                holder.FeedText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String link = feedList.get(position).getLinkToWeb();
                        String url = "";
                        if (link.startsWith("http://") || link.startsWith("https://")) {
                            url = link;
                        } else {
                            url = "http://" + link;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    }
                });
                holder.so_ImgGallery.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {

        // Returns the size of the shared list at call time; the adapter keeps no count of its own.
        return feedList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The exact text news_feed maps to NEWS_FEED. Any other text is parsed as an int, so 2
        // gives TYPE_SCHEDULE. Text that is not a number, such as urgent, is logged and falls back
        // to TYPE_URGENT. A parsed number is returned without a range check.
        FeedModel feedModel = feedList.get(position);
        // Starts as TYPE_URGENT, and the catch sets the same value again when parsing fails.
        int feedType = TYPE_URGENT;
        try {
            if( feedModel.getFeedType().equals("news_feed")){
                feedType = NEWS_FEED;
            } else {
                // Integer.parseInt throws NumberFormatException for text such as 2a or an empty
                // string, which the catch below handles.
                feedType = Integer.parseInt(feedModel.getFeedType());
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
            feedType = TYPE_URGENT;
        }
        return feedType;
    }

    /**
     * Tells RecyclerSwipeAdapter where to find each row's SwipeLayout; every position returns the
     * same id, swipe, so each row layout must use that id.
     */
    @Override
    public int getSwipeLayoutResourceId(int position)
    {
        return R.id.swipe;
    }



    /**
     * One holder class serves all ten row kinds. The constructor looks up only the views of its
     * own layout and leaves the other fields null, so onBindViewHolder must touch only the fields
     * that match HolderId. HolderId and the string tag on itemView record which kind was built,
     * and most kinds also attach a swipe listener whose delete area calls the adapter's
     * OndeleteCallback.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Game-result views; the gr_ fields below are their game-reminder counterparts.
         */
        TextView FeedDate,AddressHead, AddressSub, TeamName1, TeamName2 , Team1_score,Team2_score, GameId,GameTime,Gameampm ,GameTypeText ;
        RelativeLayout rel_img1con, rel_img2con;
        ImageView ImgTeam1, ImgTeam2;
        TextView txt_bottomview;
        LinearLayout ll_bottom;
        LinearLayout ll_top;
        /**
         * Venue container of the result layout; the reminder layout uses rl_location_container.
         */
        RelativeLayout rl_location_container_result;
        /**
         * Shared by result and reminder rows; a bind for a closed venue may replace its drawable.
         */
        ImageView img_location;
        /**
         * Default head text colours and location icon, captured when the holder is built and
         * before any bind, so each bind can restore them after a closed venue turned them red.
         */
        ColorStateList addressColors;
        Drawable addressIcon;
        /**
         * The row kind as onBindViewHolder reads it. It equals the view type except for the first
         * two kinds: the urgent layout gets 1 and the league news layout gets 0.
         */
        int HolderId;
        TextView FeedHead, FeedText;
        /**
         * Image view shared by offer, news-and-ads and league news rows, each of which looks it up
         * from its own layout id.
         */
        ImageView so_ImgGallery;

        TextView gr_FeedDate,gr_AddressHead, gr_Addresssub, gr_TeamName1, gr_TeamName2 , gr_GameId,gr_GameTime,gr_Gameampm ,gr_GametypeText ;
        ImageView gr_ImgTeam1, gr_ImgTeam2;
        RelativeLayout rl_location_container;
        /**
         * tv_urgent is looked up by the schedule, news feed and urgent layouts; sc_tvContent holds
         * the detail text of the first two.
         */
        TextView tv_urgent, sc_tvContent;
        LinearLayout titleLayout;

        TextView u_tvContent;
        TextView ln_tvTitle, ln_tvContent;
        TextView tv_teamname;
        TextView tv_message_name;
        TextView tv_game_bracket;
        TextView tv_gender;
        TextView tv_age_group;
        TextView tv_message;
        ImageView messageLogo;
        TextView tv_messageName;
        TextView tv_tournamentName;
        TextView tv_tournamentDescription;

        /**
         * The item view goes to super first, as RecyclerView.ViewHolder requires, and each branch
         * then looks up the views of the layout that belongs to type.
         */
        public ViewHolder(View itemView, int type) {     //Casting starts for all elements
            super(itemView);
            if (type == TYPE_GAME_RESULT) {
                FeedDate = (TextView)itemView.findViewById(R.id.tv_head_time);
                AddressHead = (TextView)itemView.findViewById(R.id.tv_add_head);
                AddressSub = (TextView)itemView.findViewById(R.id.tv_add_sub);
                TeamName1 = (TextView)itemView.findViewById(R.id.tv_team1);
                TeamName2 = (TextView)itemView.findViewById(R.id.tv_team2);
                Team1_score = (TextView)itemView.findViewById(R.id.tv_team1_goal);
                Team2_score = (TextView)itemView.findViewById(R.id.tv_team2_goal);
                GameId = (TextView)itemView.findViewById(R.id.tv_id);
                GameTime = (TextView)itemView.findViewById(R.id.tv_match_time);
                Gameampm = (TextView)itemView.findViewById(R.id.tv_ampm);
                GameTypeText = (TextView)itemView.findViewById(R.id.tv_type);
                // In the result layout rel_img1con takes the img2con view and rel_img2con takes
                // img1con; the reminder branch reads them the other way round.
                rel_img1con = (RelativeLayout)itemView.findViewById(R.id.img2con);
                rel_img2con = (RelativeLayout)itemView.findViewById(R.id.img1con);
                ImgTeam1 = (ImageView)itemView.findViewById(R.id.img_team1);
                ImgTeam2 = (ImageView)itemView.findViewById(R.id.img_team2);
                txt_bottomview=(TextView)itemView.findViewById(R.id.txt_delete);
                ll_bottom=(LinearLayout)itemView.findViewById(R.id.bottom_wrapper);
                ll_top = (LinearLayout)itemView.findViewById(R.id.ll_top);

                rl_location_container_result = (RelativeLayout)itemView.findViewById(R.id.feed_location);
                img_location = (ImageView)itemView.findViewById(R.id.img_address);
                // Captured right after lookup, while the views still show their layout defaults,
                // so each bind can reset to them.
                addressColors = AddressHead.getTextColors();
                addressIcon = img_location.getDrawable();
                // HolderId and the tag both equal TYPE_GAME_RESULT.
                HolderId = 5;
                itemView.setTag("5");
                // LayDown show mode, with addDrag attaching bottom_wrapper as the view revealed
                // from the left edge, which is the delete area.
                SwipeLayout swipeLayout=(SwipeLayout)itemView.findViewById(R.id.swipe);
                swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                swipeLayout.addDrag(SwipeLayout.DragEdge.Left, itemView.findViewById(R.id.bottom_wrapper));
                swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        // The delete tap handler is attached each time the swipe opens, replacing
                        // the previous one.
                        ll_bottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // getAdapterPosition gives the row's current index, which can
                                // differ from the position it was bound with after items are
                                // inserted or removed.
                                int pos = getAdapterPosition();
                                // Result rows report the game id, not FeedId, together with the
                                // feed type; the log line below still prints FeedId.
                                mOnDeleteCallBack.onLayoutSwipedeleteListener(feedList.get(pos).getGameId(),feedList.get(pos).FeedType,pos);
                                Log.e("Position @  ViewHolder", "" + pos);
                                Log.e("Position SWIPE", "" +  feedList.get(pos).FeedId);
                            }
                        });
                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {

                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                    }

                    @Override
                    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    }
                });
            }

            else if (type == TYPE_SPECIAL_OFFER) {
                // Offer layout: unlike the other swipe rows, there is no setShowMode call, so the
                // SwipeLayout keeps its own default mode.
                FeedHead=(TextView)itemView.findViewById(R.id.tv_urgent);
                FeedText=(TextView)itemView.findViewById(R.id.feed_text);
                so_ImgGallery=(ImageView)itemView.findViewById(R.id.im_specialoffers);
                txt_bottomview=(TextView)itemView.findViewById(R.id.txt_delete);
                ll_bottom=(LinearLayout)itemView.findViewById(R.id.bottom_wrapper);
                HolderId=4;
                itemView.setTag("4");
                itemView.setOnClickListener(this);
                SwipeLayout swipeLayout=(SwipeLayout)itemView.findViewById(R.id.swipe);
                swipeLayout.addDrag(SwipeLayout.DragEdge.Left, itemView.findViewById(R.id.bottom_wrapper));
                swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        ll_bottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = getAdapterPosition();
                                // Offer rows report their FeedId to the delete callback.
                                mOnDeleteCallBack.onLayoutSwipedeleteListener(feedList.get(pos).FeedId,feedList.get(pos).FeedType,pos);
                                Log.e("Position @  ViewHolder", "" + pos);
                                Log.e("Position SWIPE", "" +  feedList.get(pos).FeedId);
                            }
                        });
                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {

                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                    }

                    @Override
                    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    }
                });

            } else if (type == TYPE_GAME_REMINDER) {
                // The reminder layout reads img1con into rel_img1con, so team 1's container
                // matches team 1's crest.
                rel_img1con = (RelativeLayout)itemView.findViewById(R.id.img1con);
                rel_img2con = (RelativeLayout)itemView.findViewById(R.id.img2con);
                gr_FeedDate = (TextView)itemView.findViewById(R.id.tv_head_time);
                gr_AddressHead = (TextView)itemView.findViewById(R.id.tv_add_head);
                gr_Addresssub = (TextView)itemView.findViewById(R.id.tv_add_sub);
                gr_TeamName1 = (TextView)itemView.findViewById(R.id.tv_team1);
                gr_TeamName2 = (TextView)itemView.findViewById(R.id.tv_team2);
                gr_GameId = (TextView)itemView.findViewById(R.id.tv_id);
                gr_GameTime = (TextView)itemView.findViewById(R.id.tv_match_time);
                gr_Gameampm = (TextView)itemView.findViewById(R.id.tv_ampm);
                gr_GametypeText = (TextView)itemView.findViewById(R.id.tv_type);
                txt_bottomview=(TextView)itemView.findViewById(R.id.txt_delete);
                ll_bottom=(LinearLayout)itemView.findViewById(R.id.bottom_wrapper);
                ll_top = (LinearLayout)itemView.findViewById(R.id.ll_top);
                gr_ImgTeam1 = (ImageView)itemView.findViewById(R.id.img_team1);
                gr_ImgTeam2 = (ImageView)itemView.findViewById(R.id.img_team2);
                rl_location_container = (RelativeLayout)itemView.findViewById(R.id.feed_location);
                img_location = (ImageView)itemView.findViewById(R.id.img_address);
                // Saved from gr_AddressHead, the reminder's head view, for the reset in
                // onBindViewHolder.
                addressColors = gr_AddressHead.getTextColors();
                addressIcon = img_location.getDrawable();
                HolderId = 3;
                itemView.setTag("3");

                SwipeLayout swipeLayout=(SwipeLayout)itemView.findViewById(R.id.swipe);
                swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                swipeLayout.addDrag(SwipeLayout.DragEdge.Left, itemView.findViewById(R.id.bottom_wrapper));
                swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        ll_bottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = getAdapterPosition();
                                // Reminder rows, like result rows, report the game id instead of
                                // FeedId.
                                mOnDeleteCallBack.onLayoutSwipedeleteListener(feedList.get(pos).getGameId(),feedList.get(pos).FeedType,pos);
                                Log.e("Position @  ViewHolder", "" + pos);
                                Log.e("Position SWIPE", "" +  feedList.get(pos).FeedId);
                            }
                        });
                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {

                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                    }

                    @Override
                    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    }
                });
            }


            else if (type == TYPE_SCHEDULE){
                // Schedule rows look up tv_urgent, but their bind branch fills only the detail
                // text.
                tv_urgent=(TextView)itemView.findViewById(R.id.tv_urgent);
                sc_tvContent=(TextView)itemView.findViewById(R.id.tv_detail);

                txt_bottomview=(TextView)itemView.findViewById(R.id.txt_delete);
                ll_top = (LinearLayout)itemView.findViewById(R.id.ll_top);
                ll_bottom=(LinearLayout)itemView.findViewById(R.id.bottom_wrapper);
                // Tag 2 equals TYPE_SCHEDULE; NEWS_FEED rows built from the same layout get 9.
                HolderId = 2;
                itemView.setTag("2");
                itemView.setOnClickListener(this);
                SwipeLayout swipeLayout=(SwipeLayout)itemView.findViewById(R.id.swipe);
                swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                swipeLayout.addDrag(SwipeLayout.DragEdge.Left, itemView.findViewById(R.id.bottom_wrapper));
                swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        ll_bottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = getAdapterPosition();
                                mOnDeleteCallBack.onLayoutSwipedeleteListener(feedList.get(pos).FeedId,feedList.get(pos).FeedType,pos);
                                Log.e("Position @  ViewHolder", "" + pos);
                                Log.e("Position SWIPE", "" +  feedList.get(pos).FeedId);
                            }
                        });
                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {

                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                    }

                    @Override
                    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    }
                });
            }

            else if(type==NEWS_FEED) {
                tv_urgent = (TextView)itemView.findViewById(R.id.tv_urgent);
                sc_tvContent = (TextView)itemView.findViewById(R.id.tv_detail);

                txt_bottomview = (TextView)itemView.findViewById(R.id.txt_delete);
                ll_top = (LinearLayout)itemView.findViewById(R.id.ll_top);
                // Only NEWS_FEED looks up title_layout, the row that is hidden when the title is
                // empty.
                titleLayout = (LinearLayout) itemView.findViewById(R.id.title_layout);
                ll_bottom = (LinearLayout)itemView.findViewById(R.id.bottom_wrapper);
                HolderId = 9;
                itemView.setTag("9");
                itemView.setOnClickListener(this);
                SwipeLayout swipeLayout = (SwipeLayout)itemView.findViewById(R.id.swipe);
                swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                swipeLayout.addDrag(SwipeLayout.DragEdge.Left, itemView.findViewById(R.id.bottom_wrapper));
                swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        ll_bottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = getAdapterPosition();
                                mOnDeleteCallBack.onLayoutSwipedeleteListener(feedList.get(pos).FeedId,feedList.get(pos).FeedType,pos);
                                Log.e("Position @  ViewHolder", "" + pos);
                                Log.e("Position SWIPE", "" +  feedList.get(pos).FeedId);
                            }
                        });
                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {

                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                    }

                    @Override
                    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    }
                });
            }

            else if (type == TYPE_URGENT){

                // The urgent layout (view type 0) gets HolderId 1. onBindViewHolder therefore
                // fills it through the branch that tests TYPE_LEAGUE_NEWS, which uses the
                // u_tvContent looked up here. This kind attaches no swipe listener.
                u_tvContent=(TextView)itemView.findViewById(R.id.tv_detail);
                tv_urgent=(TextView)itemView.findViewById(R.id.tv_urgent);
                HolderId = 1;
                itemView.setTag("1");
                itemView.setOnClickListener(this);
            }

            else if (type == TYPE_LEAGUE_NEWS) {

                // The league news layout (view type 1) gets HolderId 0 and is bound by the
                // TYPE_URGENT branch, which expects exactly these title, content and image views.
                ln_tvTitle = (TextView)itemView.findViewById(R.id.tv_urgent);
                ln_tvContent = (TextView)itemView.findViewById(R.id.tv_detail);
                so_ImgGallery = (ImageView)itemView.findViewById(R.id.im_leaguenews);
                HolderId = 0;
                itemView.setTag("0");
                itemView.setOnClickListener(this);
            }
            else if(type==TYPE_LEAGUEADMIN_MESSAGE) {
                // Admin message layout; its logo comes from message_logo, while the tournament
                // branch fills messageLogo from a different id.
                tv_teamname = (TextView) itemView.findViewById(R.id.tv_teamname);
                tv_message_name = (TextView) itemView.findViewById(R.id.tv_message_name);
                tv_game_bracket = (TextView) itemView.findViewById(R.id.tv_game_bracket);
                tv_gender = (TextView) itemView.findViewById(R.id.tv_gender);
                tv_age_group = (TextView) itemView.findViewById(R.id.tv_age_group);
                tv_message = (TextView) itemView.findViewById(R.id.tv_message);
                messageLogo=(ImageView)itemView.findViewById(R.id.message_logo);
                ll_bottom = (LinearLayout) itemView.findViewById(R.id.bottom_wrapper);
                HolderId = 6;
                itemView.setTag("6");

                SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
                swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                swipeLayout.addDrag(SwipeLayout.DragEdge.Left, itemView.findViewById(R.id.bottom_wrapper));
                swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        ll_bottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = getAdapterPosition();
                                // Admin and tournament rows report FeedId together with the feed
                                // type.
                                mOnDeleteCallBack.onLayoutSwipedeleteListener(feedList.get(pos).FeedId,feedList.get(pos).FeedType,pos);
                                Log.e("Position @  ViewHolder", "" + pos);
                                Log.e("Position SWIPE", "" +  feedList.get(pos).FeedId);
                            }
                        });
                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {

                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                    }

                    @Override
                    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    }
                });
            }
else if (type == TYPE_TOURNAMENT_MESSAGE)
            {
                // The tournament layout has its own tv_message_name view, which fills
                // tv_messageName here; the admin layout puts the same id into tv_message_name.
                tv_messageName = (TextView) itemView.findViewById(R.id.tv_message_name);
                tv_tournamentName = (TextView) itemView.findViewById(R.id.tv_tournament_name);
                tv_tournamentDescription = (TextView) itemView.findViewById(R.id.tv_tournament_description);
                messageLogo=(ImageView)itemView.findViewById(R.id.tournament_message_logo);
                ll_bottom = (LinearLayout) itemView.findViewById(R.id.bottom_wrapper);
                HolderId = 7;
                itemView.setTag("7");

                SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
                swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                swipeLayout.addDrag(SwipeLayout.DragEdge.Left, itemView.findViewById(R.id.bottom_wrapper));
                swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {
                        ll_bottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = getAdapterPosition();
                                mOnDeleteCallBack.onLayoutSwipedeleteListener(feedList.get(pos).FeedId,feedList.get(pos).FeedType,pos);
                                Log.e("Position @  ViewHolder", "" + pos);
                                Log.e("Position SWIPE", "" +  feedList.get(pos).FeedId);
                            }
                        });
                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {
                    }

                    @Override
                    public void onClose(SwipeLayout layout) {

                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                    }

                    @Override
                    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    }
                });
            }
            else if (type == TYPE_NEWS_AND_ADS) {
                // This branch adds no swipe listener or drag edge, so these rows do not reach the
                // delete callback even though bottom_wrapper is looked up.
                FeedHead = (TextView)itemView.findViewById(R.id.tv_urgent);
                FeedText = (TextView)itemView.findViewById(R.id.feed_text);
                so_ImgGallery = (ImageView)itemView.findViewById(R.id.im_specialoffers);
                txt_bottomview = (TextView)itemView.findViewById(R.id.txt_delete);
                ll_bottom = (LinearLayout)itemView.findViewById(R.id.bottom_wrapper);
                HolderId = 8;
                itemView.setTag("8");
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

}
