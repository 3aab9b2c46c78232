/*
 * Turns each game in a ScoreKeepingResponse's result list into one list row, and a tap on the row
 * opens ScorekeepingDetail for that game. getCount and getItem read straight from the shared
 * response object, so the list reflects whatever that object holds when the ListView asks. getView
 * reuses recycled rows through a ViewHolder stored as the row's tag, fills seven text views from
 * the game's fields, and attaches the same launch action to six regions of the row. The launched
 * screen gets the game as a Serializable extra under "object", together with fixed "tag" and
 * "from" strings.
 */
package com.lanratro.csl.scorekeeping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratro.csl.R;

public class ScorekeepingAdapter extends BaseAdapter {

    /**
     * Kept by reference as passed in, so row count and contents follow this object.
     */
    private ScoreKeepingResponse scoreResponse;
    Context context;


    ScorekeepingAdapter(Context context, ScoreKeepingResponse scoreResponse) {
        this.context = context;
        this.scoreResponse = scoreResponse;

    }

    @Override
    public int getCount() {
        // Row count equals the number of games; ScoreKeepingActivity builds the adapter only when
        // this is above 0.
        return scoreResponse.result.size();
    }

    @Override
    public Object getItem(int arg0) {
        return scoreResponse.result.get(arg0);
    }

    /**
     * Returns 0 for every position, so row ids don't tell games apart; taps use the game captured
     * in getView instead.
     */
    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // A null convertView means there is no recycled row to use: a new row is inflated, each
        // child view is looked up once, and the holder is stored as the tag so later reuse skips
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.score_keeping_item_row,
                    null);
            holder.refsLayout = (RelativeLayout) convertView.findViewById(R.id.refslayout);
            holder.llMainContainer3 = (LinearLayout) convertView.findViewById(R.id.linearlayout3);
            holder.llMainContainer2 = (LinearLayout) convertView.findViewById(R.id.linearlayout2);
            holder.llMainContainer = (LinearLayout) convertView.findViewById(R.id.linearlayout1);

            holder.zone = (TextView) convertView.findViewById(R.id.detailzone);
            holder.gender = (TextView) convertView.findViewById(R.id.detailgender);
            holder.category = (TextView) convertView
                    .findViewById(R.id.detailcategory);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.title1 = (TextView) convertView.findViewById(R.id.title1);
            holder.title2 = (TextView) convertView.findViewById(R.id.title2);
            holder.teamName1 = (TextView) convertView.findViewById(R.id.team1);
            holder.teamName2 = (TextView) convertView.findViewById(R.id.team2);
            holder.score1 = (TextView) convertView
                    .findViewById(R.id.detailscore1);
            holder.score2 = (TextView) convertView
                    .findViewById(R.id.detailscore2);
            holder.refs_number = (TextView) convertView.findViewById(R.id.detailscore4);
            holder.gameId = (TextView) convertView.findViewById(R.id.gameid);

            convertView.setTag(holder);
        } else {
            // Recycled row: its holder already has the views, so only the text and listeners below
            // change.
            holder = (ViewHolder) convertView.getTag();
        }
        // Captured as a final local so each listener created below opens this position's game;
        // listeners are replaced on every call, so a recycled row opens its new game, not the
        // previous one.
        final ScoreKeepingResponse.ScoreKeepGames obj = scoreResponse.result.get(position);

        if (obj != null) {
            if (holder != null) {
                // All seven bound fields follow one rule: the literal text null in any case (for
                // example "NULL") or an empty string shows as blank, and anything else is shown
                // unchanged. The field itself must not be Java null, since equalsIgnoreCase is
                // called on it and would throw NullPointerException.
                if (obj.DivisionName.equalsIgnoreCase("null")) {
                    holder.zone.setText("");
                } else {
                    if (obj.DivisionName.isEmpty()) {
                        holder.zone.setText("");
                    } else {
                        holder.zone.setText(obj.DivisionName.toString());
                    }
                }
                if (obj.genderDesc.equalsIgnoreCase("null")) {
                    holder.gender.setText("");
                } else {
                    if (obj.genderDesc.isEmpty()) {
                        holder.gender.setText("");
                    } else {
                        holder.gender.setText(obj.genderDesc.toString());
                    }
                }
                if (obj.yearOfBirth.equalsIgnoreCase("null")) {
                    holder.category.setText("");
                } else {
                    if (obj.yearOfBirth.isEmpty()) {
                        holder.category.setText("");
                    } else {
                        holder.category.setText(obj.yearOfBirth.toString());
                    }
                }
                if (obj.hometeam.equalsIgnoreCase("null")) {
                    holder.teamName1.setText("");
                } else {
                    if (obj.hometeam.isEmpty()) {
                        holder.teamName1.setText("");
                    } else {
                        holder.teamName1.setText(obj.hometeam.toString());
                    }
                }
                if (obj.awayteam.equalsIgnoreCase("null")) {
                    holder.teamName2.setText("");
                } else {
                    if (obj.awayteam.isEmpty()) {
                        holder.teamName2.setText("");
                    } else {
                        holder.teamName2.setText(obj.awayteam.toString());
                    }
                }
                // starttime, not date or time, fills the date view.
                if (obj.starttime.equalsIgnoreCase("null")) {
                    holder.date.setText("");
                } else {
                    if (obj.starttime.isEmpty()) {
                        holder.date.setText("");
                    } else {
                        holder.date.setText(obj.starttime.toString());
                    }
                }
                if (obj.number.equalsIgnoreCase("null")) {
                    holder.gameId.setText("");
                } else {
                    if (obj.number.isEmpty()) {
                        holder.gameId.setText("");
                    } else {
                        // Prefixes the number, so "12" shows as "Game #12".
                        holder.gameId.setText(String.format("Game #%s", obj.number.toString()));
                    }
                }
            }
        }

        // Six regions of the row get identical listeners; each marks the tapped view selected,
        // then starts ScorekeepingDetail with the game under "object", "tag" set to
        // "scorekeepingfrag" and "from" set to "TA". A change to these extras has to be made in
        // all six.
        holder.llMainContainer2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setSelected(true);
                Intent intent = new Intent(context, ScorekeepingDetail.class);
                Bundle bound = new Bundle();
                bound.putSerializable("object", obj);
                bound.putString("tag", "scorekeepingfrag");
                bound.putString("from", "TA");
                intent.putExtras(bound);
                // context must be able to start an activity; ScoreKeepingActivity passes itself.
                context.startActivity(intent);
            }
        });

        holder.llMainContainer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setSelected(true);
                Intent intent = new Intent(context, ScorekeepingDetail.class);
                Bundle bound = new Bundle();
                bound.putSerializable("object", obj);
                bound.putString("tag", "scorekeepingfrag");
                bound.putString("from", "TA");
                intent.putExtras(bound);
                context.startActivity(intent);
            }
        });

        holder.refsLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setSelected(true);
                Intent intent = new Intent(context, ScorekeepingDetail.class);
                Bundle bound = new Bundle();
                bound.putSerializable("object", obj);
                bound.putString("tag", "scorekeepingfrag");
                bound.putString("from", "TA");
                intent.putExtras(bound);
                context.startActivity(intent);
            }
        });

        holder.score1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setSelected(true);
                Intent intent = new Intent(context, ScorekeepingDetail.class);
                Bundle bound = new Bundle();
                bound.putSerializable("object", obj);
                bound.putString("tag", "scorekeepingfrag");
                bound.putString("from", "TA");
                intent.putExtras(bound);
                context.startActivity(intent);
            }
        });
        holder.score2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setSelected(true);
                Intent intent = new Intent(context, ScorekeepingDetail.class);
                Bundle bound = new Bundle();
                bound.putSerializable("object", obj);
                bound.putString("tag", "scorekeepingfrag");
                bound.putString("from", "TA");
                intent.putExtras(bound);
                context.startActivity(intent);
            }
        });

        // refs_number, score1, score2 and the two title views get no text in this method, so they
        // show what the row layout gives them.
        holder.refs_number.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setSelected(true);
                Intent intent = new Intent(context, ScorekeepingDetail.class);
                Bundle bound = new Bundle();
                bound.putSerializable("object", obj);
                bound.putString("tag", "scorekeepingfrag");
                bound.putString("from", "TA");
                intent.putExtras(bound);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds a row's looked-up views so a recycled row is rebound without searching its hierarchy
     * again; llMainContainer3 is looked up but gets no text or listener here.
     */
    private class ViewHolder {
        LinearLayout llMainContainer;
        LinearLayout llMainContainer2;
        LinearLayout llMainContainer3;
        TextView zone, gender, category, date, title1, title2, teamName1, teamName2,
                score1, score2, refs_number, gameId;
        RelativeLayout refsLayout;
    }

}
