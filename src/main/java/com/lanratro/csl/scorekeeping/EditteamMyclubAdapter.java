package com.lanratro.csl.scorekeeping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.AdapterOnClickInterface;
import com.lanratro.csl.model.Club;
import com.lanratro.csl.network.CSLConstants;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public class EditteamMyclubAdapter extends RecyclerView.Adapter<EditteamMyclubAdapter.CustomViewHolder>{
    private String TAG = "clubadapter";
    private Context mContext;
    private List<Club> allMClub;
    private Club objClubResponse;
    private AdapterOnClickInterface myClickListener;
    /**
     * An empty term selects the plain branch in onBindViewHolder; the first constructor leaves it
     * empty.
     */
    private String mSearch = "";

    /**
     * The context must implement AdapterOnClickInterface or the cast throws ClassCastException at
     * construction.
     */
    EditteamMyclubAdapter(Context context, List<Club> clubList){

        this.mContext = context;
        this.allMClub =clubList;

        myClickListener = (AdapterOnClickInterface)mContext;

    }
    EditteamMyclubAdapter(Context context, List<Club> clubList,String mSearch){

        this.mContext = context;
        this.allMClub =clubList;
        myClickListener = (AdapterOnClickInterface)mContext;
        this.mSearch = mSearch;

    }
    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club, parent, false);

        return new CustomViewHolder(view);
    }

    /**
     * A ViewHolder describes an item view and metadata about its place within the RecyclerView
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener

    {
        TextView clubWebsite;
        TextView clubName,clubCity;
        ImageView clubLogo;

        public CustomViewHolder(View itemView) {

            super(itemView);

            clubLogo=(ImageView)itemView.findViewById(R.id.img_club);
            clubName=(TextView)itemView.findViewById(R.id.txt_clubname);
            clubWebsite=(TextView)itemView.findViewById(R.id.txt_website);
            clubCity=(TextView)itemView.findViewById(R.id.txt_city);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (myClickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is being
                // removed, and the listener receives that value unchanged.
                myClickListener.onItemClick(getAdapterPosition());
            }
        }

    }

    /**
     * Finds the keyword case-insensitively and spans each match in black; for "Lions Club" and
     * "li" the lowered text "lions club" matches at 0, giving a span over 0 to 2, and the next
     * search from 2 finds nothing.
     */
    private SpannableStringBuilder emboldenKeywords(String description, String keywords) {
        String lowerDescription = description.toLowerCase(Locale.ENGLISH);
        SpannableStringBuilder buffer = new SpannableStringBuilder(description);
        String lowerKeywords = keywords.toLowerCase(Locale.ENGLISH);
        int offset = 0;
        int index = -1;
        int end = keywords.length();
        // Each search resumes just past the previous match, so overlapping matches are skipped:
        // "aaa" with "aa" colors only 0 to 2.
        while ((index = lowerDescription.indexOf(lowerKeywords, offset)) >= 0) {
            offset = index + end;
            ForegroundColorSpan bss = new ForegroundColorSpan(Color.BLACK);
            buffer.setSpan(bss, index, offset, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return buffer;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {

        // Any exception below is printed and swallowed, and the
        // row keeps whatever the recycled views held.
        objClubResponse = allMClub.get(position);
        try {
            if (mSearch.isEmpty()) {
                holder.clubName.setText(objClubResponse.getClubname());
                // The city falls back to "N/A" when it is null, empty, or the literal text "null"
                // in any case.
                if(objClubResponse.getCity() != null && !objClubResponse.getCity().equalsIgnoreCase("null") && !objClubResponse.getCity().isEmpty()) {
                    holder.clubCity.setText(objClubResponse.getCity());
                }
                else  {
                    holder.clubCity.setText("N/A");
                }
                holder.clubWebsite.setText(objClubResponse.getUrl());
                // fit() scales the image to the ImageView's size, and the placeholder shows until
                // loading finishes.
                Picasso.with(mContext)
                        .load(CSLConstants.club_url+ allMClub.get(position).getLogo())
                        .fit()
                        .placeholder(R.drawable.placeholder)
                        .into(holder.clubLogo);

                // capture this row's url; the field is overwritten by later binds
                final String clubUrl = objClubResponse.url;
                holder.clubWebsite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = clubUrl;
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://"+url));
                        mContext.startActivity(intent);
                    }
                });
            }
                else
                {
                    // A null club name is highlighted as an empty string, so nothing is colored
                    // and no exception is thrown.
                    SpannableStringBuilder sb = emboldenKeywords(objClubResponse.getClubname() == null ? "" : objClubResponse.getClubname(), mSearch);
                    holder.clubName.setText(sb);
                    if(objClubResponse.getCity() != null && !objClubResponse.getCity().equalsIgnoreCase("null") && !objClubResponse.getCity().isEmpty()) {
                        holder.clubCity.setText(objClubResponse.getCity());
                    }
                    else  {
                        holder.clubCity.setText("N/A");
                    }
                    holder.clubWebsite.setText(objClubResponse.getUrl());
                    Picasso.with(mContext)
                            .load(CSLConstants.club_url+ allMClub.get(position).getLogo())
                            .fit()
                            .placeholder(R.drawable.placeholder)
                            .into(holder.clubLogo);

                    // capture this row's url; the field is overwritten by later binds
                    final String clubUrl = objClubResponse.url;
                    holder.clubWebsite.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = clubUrl;
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("http://"+url));
                            mContext.startActivity(intent);
                        }
                    });
                }

        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    @Override
    public int getItemCount() {

        // One row per list entry; an empty list shows no rows.
        return allMClub.size();
    }
}
