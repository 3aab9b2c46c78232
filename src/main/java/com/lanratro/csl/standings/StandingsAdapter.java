/*
 * Lists standing rows from a Standing_Response, one row per result entry, in two alternating
 * layouts. Each ViewHolder looks up only the set of TextViews for its layout, and Holderid records
 * which set onBindViewHolder must fill. Grey rows also forward taps to a click listener held in a
 * static field.
 */
package com.lanratro.csl.standings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.response.Standing_Response;

public class StandingsAdapter extends RecyclerView.Adapter<StandingsAdapter.ViewHolder> {
    /**
     * Static, so the last SetOnItemClickListener call applies to every StandingsAdapter instance
     * and outlives the adapter that set it.
     */
    static OnItemClickListener mItemClickListener;
    private Standing_Response response;
    private static final int TYPE_white_CONTAINER = 1;
    private static final int TYPE_grey_CONTAINER = 2;
    private Context context;

    public StandingsAdapter(Standing_Response result, Context context) {
        this.response = result;
        this.context = context;
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        StandingsAdapter.mItemClickListener = mItemClickListener;
    }

    @Override
    public StandingsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_white_CONTAINER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.standings_white_container, parent, false);
            ViewHolder vh = new ViewHolder(v, viewType);
            return vh;
        } else if (viewType == TYPE_grey_CONTAINER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.standings_grey_container, parent, false);
            ViewHolder vh = new ViewHolder(v, viewType);
            return vh;
        }
        // getItemViewType yields only 1 or 2, so this adapter's own types never reach this return.
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holderid 1 marks a white row, whose views live in the "g"-suffixed fields. The other
        // branch fills the unsuffixed grey-row fields.
        if (holder.Holderid == 1) {

            holder.TeamNameg.setText(response.result.get(position).teamname);
            holder.tvWing.setText(response.result.get(position).wins);
            holder.tvLossg.setText(response.result.get(position).losses);
            holder.tvDrawg.setText(response.result.get(position).ties);
            holder.tvPointsg.setText(response.result.get(position).points);

        } else {
            holder.TeamName.setText(response.result.get(position).teamname);
            holder.tvWin.setText(response.result.get(position).wins);
            holder.tvLoss.setText(response.result.get(position).losses);
            holder.tvDraw.setText(response.result.get(position).ties);
            holder.tvPoints.setText(response.result.get(position).points);

        }
    }

    @Override
    public int getItemCount() {
        return response.result.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Odd positions are white and even ones grey. For example, positions 0, 1 and 2 give grey,
        // white and grey.
        if (position % 2 == 1) {
            return TYPE_white_CONTAINER;
        }
        return TYPE_grey_CONTAINER;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView TeamName, tvWin, tvLoss, tvDraw, tvPoints;
        TextView TeamNameg, tvWing, tvLossg, tvDrawg, tvPointsg;
        int Holderid;

        public ViewHolder(View itemView, int ViewType) {
            super(itemView);

            // Only grey rows get a tag and a click listener, so taps on white rows are never
            // reported to mItemClickListener.
            if (ViewType == TYPE_grey_CONTAINER) {
                TeamName = (TextView) itemView.findViewById(R.id.TeamName);
                tvWin = (TextView) itemView.findViewById(R.id.Win);
                tvLoss = (TextView) itemView.findViewById(R.id.Loss);
                tvDraw = (TextView) itemView.findViewById(R.id.Draw);
                tvPoints = (TextView) itemView.findViewById(R.id.Points);
                Holderid = 2;
                itemView.setTag("2");
                itemView.setOnClickListener(this);

            } else if (ViewType == TYPE_white_CONTAINER) {

                TeamNameg = (TextView) itemView.findViewById(R.id.TeamName);
                tvWing = (TextView) itemView.findViewById(R.id.Win);
                tvLossg = (TextView) itemView.findViewById(R.id.Loss);
                tvDrawg = (TextView) itemView.findViewById(R.id.Draw);
                tvPointsg = (TextView) itemView.findViewById(R.id.Points);
                Holderid = 1;

            }
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener has been set.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
