/*
 * Shows a list of team records as item_team rows with team name, bracket, a Boys/Girls label, year
 * of birth and a club logo that Picasso loads from a URL built from the club number. A tap on the
 * logo opens TeamProfileActivity for that row's team. A tap elsewhere on the row passes its
 * position to the listener set through setOnItemClickListener, if one is set.
 */
package com.lanratro.csl.scorekeeping;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.model.team;
import com.lanratro.csl.myteam.TeamProfileActivity;
import com.lanratro.csl.network.CSLConstants;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EditteamMyclub_teamAdapter
        extends RecyclerView.Adapter<EditteamMyclub_teamAdapter.CustomViewHolder> {

    /**
     * Each instance holds its own listener; the latest setOnItemClickListener call wins.
     */
    private MyClickListener myClickListener;
    private List<team> mTeam;
    private String TAG = "clubadapter";
    private Context mContext;

    /**
     * The Context is used both for Picasso and for starting the activity. The list is stored as
     * given rather than copied, so edits to it appear only after the adapter is notified.
     */
    EditteamMyclub_teamAdapter(Context mContext, List<team> kTeam) {
        this.mContext = mContext;
        this.mTeam = kTeam;

    }


    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;

    }

    @Override
    public EditteamMyclub_teamAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team, parent, false);
        EditteamMyclub_teamAdapter.CustomViewHolder viewHolder = new EditteamMyclub_teamAdapter.CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(EditteamMyclub_teamAdapter.CustomViewHolder holder, int position) {
        // Declared final so the anonymous logo listener below can capture this row's team.
        final team objclubresponse = mTeam.get(position);
        holder.teamName.setText(objclubresponse.getTeamname());
        holder.teamGroup.setText(objclubresponse.getBracketname());
        String gender;
        // Only "B" or "b" gives Boys; any other value, including an empty string, shows Girls.
        if (objclubresponse.getGender().equalsIgnoreCase("B")) {
            gender = "Boys";
        } else
            gender = "Girls";
        holder.teamGender.setText(gender);
        holder.teamAge.setText(objclubresponse.getYearOfBirth());
        // Example: club number 42 loads club_url + "42.jpg", with the placeholder shown until the
        // image arrives.
        Picasso.with(mContext).load(CSLConstants.club_url + mTeam.get(position).getClubnumb() + ".jpg")
                .fit()
                .placeholder(R.drawable.placeholder).into(holder.teamLogo);

        // Set again on every bind, replacing the listener left from the view's previous row, so a
        // recycled view opens the team it now shows.
        holder.teamLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, TeamProfileActivity.class);
                i.putExtra("teamid",objclubresponse);
                mContext.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mTeam.size();
    }

    public interface MyClickListener {
        void onItemClick(int position);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView teamLogo;
        TextView teamName, teamGroup, teamGender, teamAge;

        CustomViewHolder(View view) {
            super(view);
            this.teamLogo = (ImageView) view.findViewById(R.id.img_club);
            this.teamName = (TextView) view.findViewById(R.id.txt_teamname);
            this.teamGroup = (TextView) view.findViewById(R.id.txt_group);
            this.teamGender = (TextView) view.findViewById(R.id.txt_gender);
            this.teamAge = (TextView) view.findViewById(R.id.txt_year);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (myClickListener != null) {
                // The position is read when the click happens rather than at bind time, so it
                // matches the row's current place in the list.
                myClickListener.onItemClick(getPosition());
            }
        }
    }
}
