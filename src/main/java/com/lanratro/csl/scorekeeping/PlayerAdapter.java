/*
 * Feeds a list of players into rows that each show a jersey number, a name and three card check
 * boxes, and keeps the shared ScorekeepingDetail.cardList map in step with those boxes. getView
 * restores a row's checked box from the map entry for that player's pid. It then attaches
 * listeners that make the three boxes exclusive of one another and pass each change to
 * setPlayerDetails. setPlayerDetails writes or drops the PlayerNew entry for that pid, so the map
 * holds one card per player, and the next drawing of the row reads it back.
 */
package com.lanratro.csl.scorekeeping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanratro.csl.R;
import com.lanratro.csl.response.PlayersResponse;

public class PlayerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private PlayersResponse playerResponse;

    PlayerAdapter(Context context, PlayersResponse playerResponse) {
        this.playerResponse = playerResponse;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return playerResponse.result.size();
    }

    public Object getItem(int i) {
        return playerResponse.result.get(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {

        // Every position gets its own view type through getItemViewType, so a recycled view handed
        // to getView was built for that same row; the list needs at least one type, hence 1 when
        // there are no players.
        return Math.max(1, playerResponse.result.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    static class ViewHolder {
        TextView tv_number, tv_name;

    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.footer_view, viewGroup, false);

        }
        final CheckBox checkBox1 = view.findViewById(R.id.checkBox1);
        final CheckBox checkBox2 = view.findViewById(R.id.checkBox2);
        final CheckBox checkBox3 = view.findViewById(R.id.checkBox3);
        // Card state lives in the shared map keyed by pid. A row whose player has no entry leaves
        // all boxes as the layout or an earlier binding left them, and only an exact Y, Y2 or R
        // (any case) checks a box.
        if (ScorekeepingDetail.cardList.size() != 0) {
            PlayerNew playerNew = ScorekeepingDetail.cardList.get(playerResponse.result.get(position).pid);
            String card;
            if (playerNew != null) {
                card = playerNew.getCardValue();
                if (card.equalsIgnoreCase("Y")) {
                    checkBox1.setChecked(true);
                } else if (card.equalsIgnoreCase("Y2")) {
                    checkBox2.setChecked(true);
                } else if (card.equalsIgnoreCase("R")) {
                    checkBox3.setChecked(true);
                }
            }

        }
        final TextView tv_number, tv_name;
        tv_number = view.findViewById(R.id.tv_number);
        tv_name = view.findViewById(R.id.tv_name);

        final PlayersResponse.Player playerItem = playerResponse.result.get(position);
        if (playerItem != null) {
            tv_name.setText(playerItem.name);
            tv_number.setText(playerItem.jersey);
        }
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Clearing the other boxes first fires their listeners with false, which removes
                // the pid's entry; only then does this box set its own value and store a fresh
                // entry, so the map ends on this box's card.
                if (b) {
                    checkBox2.setChecked(false);
                    checkBox2.setClickable(true);
                    checkBox3.setChecked(false);
                    checkBox3.setClickable(true);
                }

                playerItem.cardValue = "Y";
                setPlayerDetails(playerItem, b);

            }
        });
        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkBox1.setChecked(false);
                    checkBox1.setClickable(true);
                    checkBox3.setChecked(false);
                    checkBox3.setClickable(true);
                }
                playerItem.cardValue = "Y2";
                setPlayerDetails(playerItem, b);
            }
        });
        checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkBox1.setChecked(false);
                    checkBox1.setClickable(true);
                    checkBox2.setChecked(false);
                    checkBox2.setClickable(true);
                }
                playerItem.cardValue = "R";
                setPlayerDetails(playerItem, b);
            }
        });

        return view;
    }

    /**
     * With b true, replaces the pid's entry with a new PlayerNew built from the row's team number,
     * pid, number and the card value just set on the row; with b false, drops the entry, so
     * unchecking the only checked box leaves the player with no card.
     */
    public void setPlayerDetails(PlayersResponse.Player playerItem, boolean b) {
        PlayerNew cardPlayer = new PlayerNew();

        if (b) {

            if (ScorekeepingDetail.cardList.containsKey(playerItem.pid)) {
                ScorekeepingDetail.cardList.remove(playerItem.pid);
            }
            cardPlayer.setApplicationID(playerItem.teamnumb);
            cardPlayer.setPlayerID(playerItem.pid);
            cardPlayer.setDivisionID(playerItem.number);
            cardPlayer.setCardValue(playerItem.cardValue);
            ScorekeepingDetail.cardList.put(playerItem.pid, cardPlayer);
        } else {
            if (ScorekeepingDetail.cardList.containsKey(playerItem.pid)) {
                ScorekeepingDetail.cardList.remove(playerItem.pid);
            }

        }
    }
}
