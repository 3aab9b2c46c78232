/*
 * Lists a team's followers as name-and-email rows and tracks a single selection. Tapping a row
 * stores its id in the adapter, redraws every row so that only the matching one shows the check
 * mark, and then hands the id to the listener supplied by the activity.
 */
package com.lanratro.csl.scorekeeping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.AssignScorekeeperlistener;
import com.lanratro.csl.model.FollowerList;

import java.util.List;

public class AssignScorekeeperAdapter extends RecyclerView.Adapter<AssignScorekeeperAdapter.CustomViewHolder> {

    private Context mcontext;
    private AssignScorekeeperlistener massignscorekeeperlistener;
    private List<FollowerList> maddscorekeeper;
/**
 * Id of the selected follower; null until the first tap, so at first no row shows a check.
 */
String id;


    /**
     * The list is held by reference, and count and binding read it directly.
     */
    public AssignScorekeeperAdapter(FragmentActivity mcontext, AssignScorekeeperlistener addscorekeeperlistener, List<FollowerList> clubMembers) {
        this.mcontext = mcontext;
        this.massignscorekeeperlistener = addscorekeeperlistener;
        this.maddscorekeeper = clubMembers;
    }

    @Override
    public AssignScorekeeperAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_scorekeeper, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {


        final FollowerList objclubresponse =maddscorekeeper.get(position);
        // First name A, last name B and email C give "A B(C)", with no space before the bracket.
        holder.tv_player.setText(String.format("%s %s(%s)",objclubresponse.getFirstName(),objclubresponse.getLastName(), objclubresponse.getEmailId()));

        // Set in both branches because recycled holders keep the visibility left by their previous
        // row.
        if (id != null && id.equals(objclubresponse.getId())) {
            holder.iv_check.setVisibility(View.VISIBLE);

        } else {
            holder.iv_check.setVisibility(View.GONE);
        }


        holder.rlv_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is updated before notifying so the rebinding sees the new selection, and
                // the listener is told last.
                id=objclubresponse.getId();
                // A full redraw is needed to clear the check from the previously selected row.
                notifyDataSetChanged();
                massignscorekeeperlistener.assign(id);
            }
        });
    }

    @Override
    public int getItemCount() {

        return  maddscorekeeper.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_check;
        TextView tv_player;
        RelativeLayout rlv_body;

        public  CustomViewHolder(View itemView) {
            super(itemView);
            iv_check =itemView.findViewById(R.id.iv_check);
            tv_player=itemView.findViewById(R.id.tv_player);
            rlv_body=itemView.findViewById(R.id.rlv_body);
        }
    }
}
