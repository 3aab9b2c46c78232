/*
 * Binds a PlayersResponse to a RecyclerView, with one players_item row per player showing the
 * jersey number, name and photo. onBindViewHolder writes the text and then has Glide load the
 * player's image into the row. A spinning placeholder shows while the image loads, and a default
 * player drawable shows if it fails. Both binding and getItemCount read the same result list held
 * since construction.
 */
package com.lanratro.csl.myteam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanratro.csl.R;
import com.lanratro.csl.response.PlayersResponse;

public class TeamMemberListAdapter extends RecyclerView.Adapter<TeamMemberListAdapter.ViewHolder> {

    private Context context;
    private PlayersResponse playerResponse;

    /**
     * Takes the roster activity but keeps it only as a Context, which is used to inflate rows and
     * to start Glide requests.
     */
    public TeamMemberListAdapter(TeamRosterActivity context, PlayersResponse playerResponse) {
        this.playerResponse=playerResponse;
        this.context=context;
    }

    @Override
    public TeamMemberListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.players_item,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final TeamMemberListAdapter.ViewHolder holder, int position) {

        PlayersResponse.Player player= playerResponse.result.get(position);
        if(player != null){
            try {
                // The jersey is shown with a leading space and hash, so jersey 7 becomes " #7".
                holder.player_jurcy.setText(" #"+player.jersey);
                holder.player_name.setText(player.name);

                // setting a circular loader
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
                // A new drawable is made on each bind so that every row's placeholder animates on
                // its own. The values 5 and 30 set the ring's stroke width and center radius.
                circularProgressDrawable.setStrokeWidth(5f);
                circularProgressDrawable.setCenterRadius(30f);
                circularProgressDrawable.start();

                RequestOptions options = new RequestOptions()
                        .dontTransform()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(circularProgressDrawable)
                        .error(R.drawable.player_male)
                        .fitCenter();

                String img_url;
                // A usable file name must be non-null, must not be the literal text "null", and
                // must not be blank. Such a name is appended to the response's image_url, so base
                // "img/" and "7.jpg" give "img/7.jpg". Otherwise the response's dummyImg is
                // loaded.
                if (player.player_image != null && !"null".equals(player.player_image) && player.player_image.trim().length() > 0) {
                    img_url = playerResponse.image_url + player.player_image;

                } else {
                    img_url = playerResponse.dummyImg;
                }

                    Glide.with(context).load(img_url)
                        .apply(options)
                        .into(holder.player_image);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    @Override
    public int getItemCount() {
        return playerResponse.result.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView player_jurcy;
        TextView player_name;
        ImageView player_image;

        public ViewHolder(View itemView) {
            super(itemView);
            player_jurcy=itemView.findViewById(R.id.player_jurcy);
            player_name=itemView.findViewById(R.id.player_name);
            player_image=itemView.findViewById(R.id.player_image);
        }

        @Override
        public void onClick(View v) {

        }

    }
}
