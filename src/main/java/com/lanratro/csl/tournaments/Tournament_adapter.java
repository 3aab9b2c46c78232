/*
 * Binds each tournament model in a shared list to one row view that shows the name, a formatted
 * date range, age group, location, a fee range, a blurb and a remote logo. The list reference
 * comes from the constructor and is read directly by getItemCount and onBindViewHolder. The
 * activity appends to that same list and calls notifyDataSetChanged to refresh it. Tapping the
 * logo area opens the tournament's url in a viewer activity.
 */
package com.lanratro.csl.tournaments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.model.Tournament;
import com.lanratro.csl.network.CSLConstants;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Tournament_adapter extends RecyclerView.Adapter<Tournament_adapter.CustomViewHolder> {

    private Context mContext;
    private List<Tournament> mTournament;
    private String TAG ="Tournamentadapter";

    /**
     * Stores the caller's list reference, so rows added to it later appear after a notify call.
     * The context is used for image loading and for starting the viewer.
     */
    public Tournament_adapter(Context context,List<Tournament> tournaments){
        mContext =context;
        mTournament = tournaments;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // while leaving the RecyclerView to attach the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tournament, parent, false);
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    /**
     * Looks up every row view once when the holder is created, so binding a recycled row skips the
     * findViewById calls.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder{
        TextView txt_Theader,txt_startdate,txt_enddate,txt_age,txt_loc,txt_fees,txt_desc,txt_lastfees;
        ImageView img_Tlogo;
        RelativeLayout rlv_logo;

        public CustomViewHolder(View itemView) {
            super(itemView);
            img_Tlogo=(ImageView) itemView.findViewById(R.id.img_Tlogo);
            txt_Theader=(TextView)itemView.findViewById(R.id.txt_Theader);
            txt_startdate=(TextView)itemView.findViewById(R.id.txt_startdate);
            txt_enddate=(TextView)itemView.findViewById(R.id.txt_enddate);
            txt_age=(TextView)itemView.findViewById(R.id.txt_age);
            txt_loc=(TextView)itemView.findViewById(R.id.txt_loc);
            txt_fees=(TextView)itemView.findViewById(R.id.txt_fees);
            txt_desc=(TextView)itemView.findViewById(R.id.txt_desc);
            txt_lastfees=(TextView)itemView.findViewById(R.id.txt_lastfees);
            rlv_logo=(RelativeLayout)itemView.findViewById(R.id.rlv_logo);

        }

    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
       // Final so the click listener created below can read this row's url.
       final Tournament objclubresponse = mTournament.get(position);
        holder.txt_Theader.setText(objclubresponse.getName());
        Log.d("title",objclubresponse.getName()+"");

        //date converter
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Dates are expected as year-month-day text and are shown as abbreviated month,
            // two-digit day and four-digit year.
            Date date = inputFormat.parse(objclubresponse.getStart_date());
            // Both dates are parsed before either view is set, so if either fails to parse,
            // neither date view shows a parsed date for this row.
            Date EndDate = inputFormat.parse(objclubresponse.getEnd_date());

            DateFormat outPutFormat = new SimpleDateFormat("MMM dd, yyyy");
            String output = outPutFormat.format(date);
            String End_output = outPutFormat.format(EndDate);
            holder.txt_startdate.setText(output);
            holder.txt_enddate.setText(End_output);
            Log.d("startdate",objclubresponse.getStart_date() +"");
        } catch (ParseException ex) {
            // Both date views are cleared on a parse failure, so a recycled holder does not keep
            // the dates of the row it showed before.
            holder.txt_startdate.setText("");
            holder.txt_enddate.setText("");
            ex.printStackTrace();
        }
        holder.txt_age.setText(objclubresponse.getAge_group());
        holder.txt_loc.setText(objclubresponse.getLocation());
        // Fees are shown as raw strings after a dollar sign and a space, with no number
        // formatting.
        holder.txt_fees.setText("$ " +objclubresponse.getFee_from());
        holder.txt_lastfees.setText("$ " +objclubresponse.getFee_up_to());
        holder.txt_desc.setText(objclubresponse.getShort_blurb());

        // The stored logo value is appended to a base URL constant to form the full image address.
        String logoURl = CSLConstants.tournamentUrl+ mTournament.get(position).getLogo();
        // fit() scales the image to the view's measured size, and the placeholder stays visible
        // until the download completes.
        Picasso.with(mContext).load(logoURl).fit().placeholder(R.drawable.placeholder).into(holder.img_Tlogo);

        // A new listener is set on every bind, replacing the one left from the row this holder
        // showed before.
        holder.rlv_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(objclubresponse.url));
                    mContext.startActivity(i);
                }   catch(Exception e){
                    e.printStackTrace();

                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so it grows as the activity appends pages.
        return mTournament.size();
    }






}
