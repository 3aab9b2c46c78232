/*
 * Shows Editteam_myteam records as editteammyteam_item rows with team name, bracket, a Boys/Girls
 * label, year and a club logo fetched by Picasso from the club number. Row taps report the adapter
 * position to the hosting Context. That Context must implement AdapterOnClickInterface, because no
 * separate listener setter exists.
 */
package com.lanratro.csl.scorekeeping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.AdapterOnClickInterface;
import com.lanratro.csl.model.Editteam_myteam;
import com.lanratro.csl.network.CSLConstants;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EditteamMyteamAdapter
        extends RecyclerView.Adapter<EditteamMyteamAdapter.CustomViewHolder> {


    private AdapterOnClickInterface myClickListener;
    private List<Editteam_myteam> mteam;
    private String TAG = "clubadapter";
    private Context mContext;

    EditteamMyteamAdapter(Context mContext, List<Editteam_myteam> kTeam) {
        this.mContext = mContext;
        this.mteam = kTeam;

        // The cast means a Context that does not implement AdapterOnClickInterface fails here with
        // ClassCastException instead of at the first tap.
        myClickListener=(AdapterOnClickInterface)mContext;

    }


    @Override
    public EditteamMyteamAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.editteammyteam_item, parent, false);
        EditteamMyteamAdapter.CustomViewHolder viewHolder = new EditteamMyteamAdapter.CustomViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final EditteamMyteamAdapter.CustomViewHolder holder, final int position) {
        Editteam_myteam objclubresponse = mteam.get(position);
        holder.teamName.setText(objclubresponse.getTeamname());
        holder.teamGroup.setText(objclubresponse.getBracketname());
        String gender;
        // Only "B" or "b" maps to Boys; every other value shows Girls.
        if (objclubresponse.getGender().equalsIgnoreCase("B")) {
            gender = "Boys";
        } else
            gender = "Girls";
        holder.teamGender.setText(gender);
        holder.teamAge.setText(objclubresponse.getYear());
        // Example: club number 7 gives club_url + "7.jpg". fit() scales the image to the
        // ImageView's size, and the placeholder shows while it loads.
        Picasso.with(mContext).load(CSLConstants.club_url + mteam.get(position).getClubnumb() + ".jpg")
                .fit()
                .placeholder(R.drawable.placeholder).into(holder.teamLogo);



    }

    @Override
    public int getItemCount() {
        return mteam.size();
    }


    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView teamLogo;
        TextView teamName, teamGroup, teamGender, teamAge;

        CustomViewHolder(View view) {
            super(view);
            this.teamLogo = (ImageView) view.findViewById(R.id.img_team1);
            this.teamName = (TextView) view.findViewById(R.id.tv_teamname);
            this.teamGroup = (TextView) view.findViewById(R.id.tv_zone);
            this.teamGender = (TextView) view.findViewById(R.id.tv_gender);
            this.teamAge = (TextView) view.findViewById(R.id.tv_age);
            // The whole row is the click target, and the holder itself handles the tap.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (myClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                // removed or pending a layout after a data change, so the receiver can get -1.
                myClickListener.onItemClick(getAdapterPosition() );
            }
        }
    }

}
