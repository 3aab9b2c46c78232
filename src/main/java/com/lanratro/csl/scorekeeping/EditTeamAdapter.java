/*
 * Shows a team roster with one row per player, each with an edit and a delete control. The host
 * Context must implement EditTeamlistener, since the constructor casts it to that type. Edit taps
 * hand the row's fields to the listener's edit method, and delete taps ask for confirmation in an
 * AlertDialog before calling delete with the player's pid. Rows whose number is "-1" keep the
 * delete control invisible while it still takes up its space.
 */
package com.lanratro.csl.scorekeeping;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.EditTeamlistener;
import com.lanratro.csl.model.Editteam;

import java.util.List;

public class EditTeamAdapter extends RecyclerView.Adapter<EditTeamAdapter.CustomViewHolder> {

    private Context mContext;
    private EditTeamlistener mEditTeamListener;
    private List<Editteam> mEditTeam;

    EditTeamAdapter(Context mContext, List<Editteam> mEditTeam) {
        this.mContext = mContext;
        // Throws ClassCastException at construction if the context does not implement
        // EditTeamlistener.
        mEditTeamListener =(EditTeamlistener)mContext;
        this.mEditTeam = mEditTeam;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_team, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder,  int position) {
        final Editteam objclubresponse = mEditTeam.get(position);
        // The same element as objclubresponse; the edit handler reads through this reference and
        // the delete handler through the other.
        final Editteam objclubresponse1 = mEditTeam.get(position);

        // getNumber and getIsCoach are called without null checks, so the model must supply
        // non-null values; visibility is set in both branches because holders are recycled.
        if (objclubresponse.getNumber().equals("-1")) {
            holder.iv_delete.setVisibility(View.INVISIBLE);

        } else {

            holder.iv_delete.setVisibility(View.VISIBLE);
        }

        holder.tv_player_number.setText(objclubresponse.getJersey());

        // A coach row with first name A and last name B reads "Head Coach A B"; any other row
        // shows the trimmed name field instead.
        if (objclubresponse.getIsCoach().equals("Y")){
            holder.tv_player.setText(String.format("%s %s %s","Head Coach", objclubresponse.getFirstName(), objclubresponse.getLastName()));
        }else {

            holder.tv_player.setText(objclubresponse.getName().trim());
        }

        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read when the tap happens, from the element bound to this row.
                String pid = objclubresponse1.getPid();
                String number = objclubresponse1.getNumber();
                objclubresponse1.getName();
                String jersey = objclubresponse1.getJersey();
                String id = objclubresponse1.getId();
                String phone = objclubresponse1.getPhone();
                String email = objclubresponse1.getEmail();
                String firstName = objclubresponse1.getFirstName();
                String lastName = objclubresponse1.getLastName();
                String dob = objclubresponse1.getDob();

                // Arguments go positionally as pid, number, firstName, jersey, id, phone, email,
                // lastName, dob, so any reordering in the listener's edit method must be mirrored
                // here.
                mEditTeamListener.edit(pid,number,firstName,jersey,id,phone,email,lastName,dob);
            }
        });


        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage(R.string.delete_player_prompt);
                // Only OK triggers deletion; Cancel just closes the dialog.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // pid, not id or number, is the identifier handed to delete.
                        String pid = objclubresponse.getPid();
                        mEditTeamListener.delete(pid);



                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public int getItemCount() {

        return mEditTeam.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        LinearLayout iv_delete;
        LinearLayout iv_edit;
        TextView tv_player;
        TextView tv_player_number;

        CustomViewHolder(View itemView) {
            super(itemView);
            iv_edit =itemView.findViewById(R.id.iv_edit);
            iv_delete=itemView.findViewById(R.id.iv_delete);
            tv_player=itemView.findViewById(R.id.tv_player);
            tv_player_number=itemView.findViewById(R.id.tv_player_number);
        }
    }
}
