/*
 * Binds a list of GetGames into game_list rows for a RecyclerView. Each row shows the team names,
 * the scores, the game number as "#n", the street, the field, the date, and both club logos loaded
 * by Picasso with a placeholder. A game whose status is "closed" gets a red address and a
 * closed-location icon. A tap on a row passes its adapter position to the context, which is cast
 * to AdapterOnClickInterface.
 */
package com.lanratro.csl.scorekeeping;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.AdapterOnClickInterface;
import com.lanratro.csl.model.GetGames;
import com.lanratro.csl.network.CSLConstants;
import com.squareup.picasso.Picasso;

import java.util.List;

public class getGameAdapter extends RecyclerView.Adapter<getGameAdapter.CustomViewHolder> {
    private List<GetGames> mGames;
    private Context mContext;
    private AdapterOnClickInterface myClickListener;

    /**
     * The context must implement AdapterOnClickInterface, or the cast throws ClassCastException.
     * The list is stored by reference, not copied.
     */
    getGameAdapter(Context context, List<GetGames> gameList) {
        this.mContext = context;
        this.mGames = gameList;
        myClickListener = (AdapterOnClickInterface) context;

    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_list, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // getHomegoals() and getAwaygoals() must not return null, since equals is called on both
        // below.
        GetGames games = mGames.get(i);

        customViewHolder.homeTeam.setText(games.getHometeam());
        customViewHolder.awayTeam.setText(games.getAwayteam());
        String homeScore = (games.getHomegoals().equals("")) ? "" : games.getHomegoals();
        String awayScore = (!games.getAwaygoals().equals("")) ? games.getAwaygoals() : "";

        customViewHolder.homeScore.setText(homeScore);
        customViewHolder.awayScore.setText(awayScore);
        customViewHolder.mId.setText(String.format("#%s", games.getNumber()));
        customViewHolder.placeName.setText(games.getStreet());

        // Restores the default address color and icon first, because a recycled holder may still
        // carry the closed style of an earlier row.
        customViewHolder.mAddress.setTextColor(customViewHolder.defaultAddressColors);
        customViewHolder.img_address.setImageDrawable(customViewHolder.defaultAddressIcon);
        // A null status keeps the defaults. Only "closed", in any letter case, switches to the red
        // text and the closed icon.
        if (mGames.get(i).getStatus() != null) {
            if (mGames.get(i).getStatus().equalsIgnoreCase("closed")) {
                customViewHolder.mAddress.setTextColor(Color.RED);
                customViewHolder.img_address.setImageResource(R.drawable.location_closed);
            }
        }
        customViewHolder.mAddress.setText(games.getField());
        customViewHolder.mDate.setText(games.getDate());
        // fit() scales each logo to its ImageView, and the placeholder shows until the club image
        // at the admin image base plus club id and ".jpg" loads.
        Picasso.with(mContext).load(CSLConstants.TEAM_ADMIN_IMGURL + mGames.get(i).getHomeclub() + ".jpg").fit()
                .placeholder(R.drawable.placeholder).into(customViewHolder.homeTeamLogo);
        Picasso.with(mContext).load(CSLConstants.TEAM_ADMIN_IMGURL + mGames.get(i).getAwayclub() + ".jpg").fit()
                .placeholder(R.drawable.placeholder).into(customViewHolder.awayTeamLogo);

    }

    @Override
    public int getItemCount() {
        return mGames.size();
    }


    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView homeTeam;
        TextView awayTeam;
        TextView mId;
        ImageView homeTeamLogo;
        ImageView awayTeamLogo;
        TextView homeScore;
        TextView awayScore;
        TextView mDate;
        TextView placeName;
        TextView mAddress;
        ImageView img_address;
        /**
         * Captured once from the freshly inflated layout so onBindViewHolder can undo the closed
         * style.
         */
        ColorStateList defaultAddressColors;
        Drawable defaultAddressIcon;

        public CustomViewHolder(View view) {
            super(view);
            this.homeTeamLogo = (ImageView) view.findViewById(R.id.iv_home_team);
            this.awayTeamLogo = (ImageView) view.findViewById(R.id.iv_away_team);
            this.homeTeam = (TextView) view.findViewById(R.id.tv_home_team);
            this.awayTeam = (TextView) view.findViewById(R.id.tv_away_team);
            this.mId = (TextView) view.findViewById(R.id.game_id);
            this.homeScore = (TextView) view.findViewById(R.id.tv_home_score);
            this.awayScore = (TextView) view.findViewById(R.id.tv_away_score);
            this.mDate = (TextView) view.findViewById(R.id.tv_date);
            this.placeName = (TextView) view.findViewById(R.id.place_name);
            this.mAddress = (TextView) view.findViewById(R.id.tv_address);
            this.img_address = (ImageView) view.findViewById(R.id.img_address);
            this.defaultAddressColors = mAddress.getTextColors();
            this.defaultAddressIcon = img_address.getDrawable();

            // The whole row is the click target.
            view.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {

            if (myClickListener != null) {
                // The position can be RecyclerView.NO_POSITION (-1) if the row is removed before
                // the click is handled, and it is passed on unchanged.
                myClickListener.onItemClick(getAdapterPosition());
            }

        }
    }
}
