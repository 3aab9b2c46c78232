/*
 * Adapts a Standing_Response to a ListView, with one row per team showing its name, wins, losses,
 * ties and points. getView inflates the standings_white_container layout only when no recycled row
 * is offered, and keeps that row's views in a ViewHolder stored as the row's tag. On every call it
 * sets an alternating background and rebinds the text from the response at that position.
 */
package com.lanratro.csl.myteam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratro.csl.R;
import com.lanratro.csl.response.Standing_Response;

public class StandingsMyTeamAdapter extends BaseAdapter implements View.OnClickListener{


    Standing_Response response;
    private Context _context;
    private static final int TYPE_white_CONTAINER = 1;
    private static final int TYPE_grey_CONTAINER = 2;
    public StandingsMyTeamAdapter(Standing_Response response, Context context) {
        this.response = response;
        _context=context;
    }

    @Override
    public int getCount() {
        return response.result.size();
    }

    @Override
    public Object getItem(int position) {
        return response.result.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater vi = LayoutInflater.from(parent.getContext());
            row = vi.inflate(R.layout.standings_white_container, parent, false);

            holder.TeamNameg=(TextView)row.findViewById(R.id.TeamName);
            holder.tvWing=(TextView)row.findViewById(R.id.Win);
            holder.tvLossg=(TextView)row.findViewById(R.id.Loss);
            holder.tvDrawg=(TextView)row.findViewById(R.id.Draw);
            holder.tvPointsg=(TextView)row.findViewById(R.id.Points);

            holder.rel=(RelativeLayout)row.findViewById(R.id.mylayout);
            row.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
            row = convertView;
        }
        // The background is set on every bind, not only on inflation, because a recycled row still
        // carries the background chosen for its previous position. Even positions (0, 2, 4) get
        // explorenearby and odd ones get explorepopular.
        if (position % 2 == 0){

            holder.rel.setBackgroundResource(R.drawable.explorenearby);
        }else{

            holder.rel.setBackgroundResource(R.drawable.explorepopular);

        }
             {
                // holder comes from one of the two branches above. The row's text is therefore
                // rewritten from the response on each call, replacing whatever a recycled row
                // showed before.
                if(holder != null) {
                    holder.TeamNameg.setText(response.result.get(position).teamname);
                    holder.tvWing.setText(response.result.get(position).wins);
                    holder.tvLossg.setText(response.result.get(position).losses);
                    holder.tvDrawg.setText(response.result.get(position).ties);
                    holder.tvPointsg.setText(response.result.get(position).points);
                }
            }

        return row;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Holds a row's child views and is stored as the row's tag, so a recycled row is bound without
     * repeated findViewById calls. getView fills TeamNameg, tvWing, tvLossg, tvDrawg, tvPointsg
     * and rel.
     */
    class ViewHolder {
        //white
        TextView TeamNameg,TeamName;
        TextView tvWing,tvWin;
        TextView tvLossg,tvLoss;
        TextView tvDrawg,tvDraw;
        TextView tvPointsg,tvPoints;
        RelativeLayout rel;
    }
}
