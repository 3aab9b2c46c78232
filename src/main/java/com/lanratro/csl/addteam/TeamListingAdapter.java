/*
 * Binds the server's list of addable teams to rows that show either an add control or a delete
 * control, depending on whether the team is already chosen. The hosting context must implement
 * AddTeamOnclickListener, and each row's buttons call its addteam or deleteteam with that row's
 * team data.
 */
package com.lanratro.csl.addteam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.AddTeamOnclickListener;
import com.lanratro.csl.response.AllTeamsResponse;

public class TeamListingAdapter extends BaseAdapter {

    /**
     * mAddTeamOnclickListener is the same object as mContext, cast in the constructor.
     */
    private Context mContext; private AddTeamOnclickListener mAddTeamOnclickListener;


    private class ViewHolder {
        RelativeLayout img_add, img_delete, relback;
        TextView tv_add_image,tv_delete_image;
        ImageView img_dash;

    }

    private AllTeamsResponse response;

    /**
     * The cast throws ClassCastException at construction when the context does not implement
     * AddTeamOnclickListener.
     */
    TeamListingAdapter(Context context, AllTeamsResponse response) {
        this.response = response;
        this.mContext = context;
        mAddTeamOnclickListener=(AddTeamOnclickListener)context;
    }





    /**
     * The row count follows response.result, which the activity has already found to be non-empty.
     */
    @Override
    public int getCount() {
        return response.result.size();
    }

    @Override
    public Object getItem(int position) {
        return response.result.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows are recycled through the ViewHolder kept as the view's tag, so each bind must set
        // again every visibility and background it changes.
        if (view == null) {

            holder = new ViewHolder();

            view = inflater.inflate(R.layout.row_third, null);
            holder.relback = view.findViewById(R.id.linear);
            holder.img_add = view.findViewById(R.id.iv_add);
            holder.img_delete = view.findViewById(R.id.iv_delete);
            holder.tv_add_image = view.findViewById(R.id.textViewItemName1);
            holder.tv_delete_image=view.findViewById(R.id.textViewItemName);
            holder.img_dash=view.findViewById(R.id.dash);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final AllTeamsResponse.Result team = response.result.get(position);
        if (team != null && holder != null) {
            holder.img_add.setVisibility(View.GONE);
            holder.tv_add_image.setText(team.teamname);
            holder.tv_add_image.setVisibility(View.GONE);
            holder.tv_delete_image.setText(team.teamname);

            // Only "y", in any case, marks a chosen team, which gets the delete icon, the name in
            // the delete text and the delete background; any other value shows the add form.
            if(response.result.get(position).choosen.equalsIgnoreCase("y")){
                holder.img_dash.setBackgroundResource(R.color.actionbar);
                holder.tv_add_image.setVisibility(View.GONE);
                holder.tv_delete_image.setVisibility(View.VISIBLE);
                holder.img_add.setVisibility(View.GONE);
                holder.img_delete.setVisibility(View.VISIBLE);
                holder.relback.setBackgroundResource(R.drawable.team_row_bg_delete);

            }
            else {
                holder.img_dash.setBackgroundResource(R.color.white);
                holder.img_add.setVisibility(View.VISIBLE);
                holder.tv_add_image.setVisibility(View.VISIBLE);
                holder.img_delete.setVisibility(View.GONE);
                holder.tv_delete_image.setVisibility(View.GONE);
                holder.relback.setBackgroundResource(R.drawable.team_row_add_bg);
            }

            // Listeners are set again on every bind, so a recycled row acts on its current team
            // and not the one it first showed.
            holder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String filename=team.teamnumb;
                    String clubumber=team.teamname;
                    String choosen=team.choosen;
                    String clubnumb=team.clubnumb;
                    // Arguments follow the listener's order: team number, team name, chosen flag,
                    // then club number, which the activity posts as teamnumb and uses for the
                    // image URL.
                    mAddTeamOnclickListener.deleteteam(filename,clubumber,choosen,clubnumb);

                }
            });

            holder.img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String filename=team.teamnumb;
                    String clubnumb=team.clubnumb;
                    String clubumber=team.teamname;
                    String choosen=team.choosen;
                    mAddTeamOnclickListener.addteam(filename,clubumber,choosen,clubnumb);
                }
            });
        }
        return view;
    }
}
