/*
 * Renders each pool as a header plus one child row per team, built by hand inside the holder's
 * LinearLayout rather than by a nested list. setData appends pools and redraws all rows.
 * onBindViewHolder rebuilds a holder's team rows from scratch each time the holder is bound.
 */
package com.lanratro.csl.leaguecup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.model.PoolList.PoolList_;

import java.util.ArrayList;
import java.util.List;

public class PoolDetailAdapter extends RecyclerView.Adapter<PoolDetailAdapter.CustomViewHolder> {

    private Context mContext;
    private ArrayList<PoolList_> poolLists;


    PoolDetailAdapter(Context context) {
        this.mContext = context;
        poolLists = new ArrayList<>();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pool_detail_row, viewGroup, false);
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int i) {

        // Holders are recycled, so without this clear, the rows of the pool last shown in this
        // holder would stay above the new ones.
        holder.layout.removeAllViews();
        // A pool named a becomes the header POOL A.
        holder.poolName.setText(String.format("POOL %s", poolLists.get(i).getPoolName().toUpperCase()));
        for (int j = 0; j < poolLists.get(i).getTeamList().size(); j++) {
            // A fresh row is inflated for each team, so the winner colour set below never carries
            // over to a non-winning team and needs no reset.
            holder.childView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pool_team_row, holder.layout, false);
            holder.poolTeamName = (TextView) holder.childView.findViewById(R.id.textRow);

            if(poolLists.get(i).getTeamList().get(j).getPoolWinner()){
                holder.poolTeamName.setTextColor(mContext.getResources().getColor(R.color.actionbar));
            }
            holder.poolTeamName.setText(poolLists.get(i).getTeamList().get(j).getTeamName());
            holder.layout.addView(holder.childView);
        }
    }


    @Override
    public int getItemCount() {
        return poolLists.size();
    }


    public void setData(List<PoolList_> poolList) {
        // This call appends, so a second call adds its pools after the existing ones.
        poolLists.addAll(poolList);
        notifyDataSetChanged();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView poolName;
        /**
         * poolTeamName and childView only ever hold the last team row created during binding.
         */
        TextView poolTeamName;
        LinearLayout layout;
        View childView;

        public CustomViewHolder(View itemView) {
            super(itemView);
            poolName = (TextView) itemView.findViewById(R.id.poolName);
            layout = (LinearLayout) itemView.findViewById(R.id.poolTeamLayout);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }

    }
}
