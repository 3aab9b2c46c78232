/*
 * Binds the team list owned by ClubTeamActivity to rows that show the name, bracket name, gender
 * and birth year, plus a club logo. The list is the same object the activity appends to, so new
 * rows appear once the activity calls notifyDataSetChanged. A row tap is reported by position to
 * the hosting context, which must implement AdapterOnClickInterface. A tap on the logo opens
 * TeamProfileActivity directly with the bound team.
 */
package com.lanratro.csl.clubs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.AdapterOnClickInterface;
import com.lanratro.csl.model.team;
import com.lanratro.csl.myteam.TeamProfileActivity;
import com.lanratro.csl.network.CSLConstants;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Team_adapter extends RecyclerView.Adapter<Team_adapter.CustomViewHolder> {

    private String TAG = "clubadapter";
    private Context mContext;

    private List<team> mTeam;

    private AdapterOnClickInterface myClickListener;

    Team_adapter(Context mContext, List<team> mTeam) {
        this.mContext = mContext;
        this.mTeam = mTeam;
        // Throws ClassCastException if the context does not implement AdapterOnClickInterface.
        myClickListener=(AdapterOnClickInterface)mContext;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView teamname, teamgroup, teamgender, teamage;
        ImageView teamlogo;

        CustomViewHolder(View view) {
            super(view);
            this.teamlogo = (ImageView) view.findViewById(R.id.img_club);
            this.teamname = (TextView) view.findViewById(R.id.txt_teamname);
            this.teamgroup = (TextView) view.findViewById(R.id.txt_group);
            this.teamgender = (TextView) view.findViewById(R.id.txt_gender);
            this.teamage = (TextView) view.findViewById(R.id.txt_year);
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (myClickListener!=null)
            {
                myClickListener.onItemClick(getAdapterPosition());
            }

        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_team, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder viewHolder, final int i) {

        final team objclubresponse = mTeam.get(i);
        viewHolder.teamname.setText(objclubresponse.getTeamname());
        viewHolder.teamgroup.setText(objclubresponse.getBracketname());
        String gender;
        // Only B, in either case, shows Boys; every other code, including an empty one, shows
        // Girls.
        if (objclubresponse.getGender().equalsIgnoreCase("B")) {

            gender = "Boys";
            viewHolder.teamgender.setText(gender);
        } else {
            gender = "Girls";
            viewHolder.teamgender.setText(gender);
        }
        viewHolder.teamage.setText(objclubresponse.getYearOfBirth());

        // The logo path is the club number plus .jpg under club_url; for example, club number 12
        // gives club_url followed by 12.jpg.
        Picasso.with(mContext).load(CSLConstants.club_url + mTeam.get(i).getClubnumb() + ".jpg").fit().placeholder(R.drawable.placeholder).into(viewHolder.teamlogo);

        // The logo has its own listener, so a tap on it opens the profile here instead of reaching
        // the row listener.
        viewHolder.teamlogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext, TeamProfileActivity.class);
                in.putExtra("teamid", objclubresponse);
                mContext.startActivity(in);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTeam.size();
    }

    public interface MyClickListener{
        public void onItemClick(int position);
    }
}
