package com.lanratro.csl.myteam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanratro.csl.R;
import com.lanratro.csl.response.PlayersResponse;

/**
 * ListView adapter for roster rows showing jersey and name from PlayersResponse.result. That list
 * must be non-null.
 */
public class RosterAdapter extends BaseAdapter {

    private LayoutInflater inflator;
    private PlayersResponse playerResponse;

    RosterAdapter(Context context,PlayersResponse playerResponse)
    {
        this.playerResponse=playerResponse;
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return playerResponse.result.size();
    }

    @Override
    public Object getItem(int position) {
        return playerResponse.result.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per row, and never fewer than one. The count is read when the adapter is
        // attached, so the list size at that moment bounds the positions it can show.
        return Math.max(1, playerResponse.result.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own type, so a recycled row only ever comes back for the same
        // position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        MyViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to reinflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            convertView = inflator.inflate(R.layout.roster_item, parent, false);

            // Creates a ViewHolder and store references to the two children views
            // we want to bind data to.
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (MyViewHolder) convertView.getTag();
        }

        // Bind the data efficiently with the holder.
        PlayersResponse.Player player= playerResponse.result.get(position);

        // A null entry leaves the row's previous or inflated text in place.
        if(player!=null)
        {
            holder.tvNumber.setText(player.jersey);
            holder.tvName.setText(player.name);
        }
        return convertView;
    }

    private class MyViewHolder
    {

        TextView tvNumber;
        TextView tvName;

        MyViewHolder(View v)
        {
            tvNumber = (TextView) v.findViewById(R.id.tv_number);
            tvName = (TextView) v.findViewById(R.id.tv_name);
        }
    }
}
