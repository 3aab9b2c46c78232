package com.lanratro.csl.clubs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

public class Club_adapter extends RecyclerView.Adapter<Club_adapter.CustomViewHolder> {

    /**
     * Holds only the club from the most recent bind; click handlers use their own captured
     * reference.
     */
    private Club objClubResponse;
    /**
     * Empty means no highlighting; only the three-argument constructor sets it.
     */
    private String mSearch = "";
    private Context mContext;
    private List<Club> allClub;
    private AdapterOnClickInterface myClickListener;

    Club_adapter(Context mContext, List<Club> allClub) {
        this.mContext = mContext;
        this.allClub = allClub;
        // The cast throws ClassCastException if the context does not implement
        // AdapterOnClickInterface.
        myClickListener = (AdapterOnClickInterface) mContext;
    }

    Club_adapter(Context mContext, List<Club> allClub, String search) {
        this.mContext = mContext;
        this.allClub = allClub;
        this.mSearch = search;
        myClickListener = (AdapterOnClickInterface) mContext;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView clubLogo;
        TextView clubName, clubWebSite, clubCity;

        public CustomViewHolder(View view) {
            super(view);
            this.clubLogo = (ImageView) view.findViewById(R.id.img_club);
            this.clubName = (TextView) view.findViewById(R.id.txt_clubname);
            this.clubWebSite = (TextView) view.findViewById(R.id.txt_website);
            this.clubCity = (TextView) view.findViewById(R.id.txt_city);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (myClickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION while the adapter is
                // being updated.
                myClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Colours every case-insensitive occurrence of strHighlight in strBase.
     */
    private SpannableStringBuilder emboldenKeywords(String strBase, String strHighlight) {
        // Matching runs on lower-cased copies while spans go on the original text, so the visible
        // casing is kept. For a base of Red Hawks and a highlight of HA, the match is at 4 and the
        // span covers 4 to 6.
        String originalText = strBase.toLowerCase(Locale.ENGLISH);
        SpannableStringBuilder sb;
        sb = new SpannableStringBuilder(strBase);
        ForegroundColorSpan fcs;
        int length = strHighlight.length();
        strHighlight = strHighlight.toLowerCase(Locale.ENGLISH);

        int startIndex = originalText.indexOf(strHighlight, 0);
        while (startIndex >= 0) {
            fcs = new ForegroundColorSpan(Color.BLACK);
            int endIndex = startIndex + length;
            sb.setSpan(fcs, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Searching resumes after each match, so matches never overlap: aa in aaa is coloured
            // once, at 0 to 2. onBindViewHolder passes only a non-empty highlight, so each pass
            // moves startIndex forward.
            startIndex = originalText.indexOf(strHighlight, endIndex);
        }
        return sb;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_club, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder viewHolder, final int i) {
        objClubResponse = allClub.get(i);
        // Captured as final so each website click opens the club bound to that row, not whatever
        // objClubResponse holds later.
        final Club boundClub = objClubResponse;
        // Any exception while binding is printed, and the row keeps whatever was already set on
        // it.
        try {
            if (mSearch.isEmpty()) {
                viewHolder.clubName.setText(objClubResponse.getClubname());
                // A missing city, an empty one, or the literal text null is shown as N/A.
                if (objClubResponse.getCity() == null || objClubResponse.getCity().equalsIgnoreCase("null") || objClubResponse.getCity().isEmpty()) {
                    viewHolder.clubCity.setText("N/A");
                } else {
                    viewHolder.clubCity.setText(objClubResponse.getCity());
                }
                Picasso.with(mContext).load(CSLConstants.club_url + allClub.get(i).getLogo()).fit().placeholder(R.drawable.placeholder).into(viewHolder.clubLogo);
                viewHolder.clubWebSite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("http://" + boundClub.url));
                        mContext.startActivity(i);
                    }
                });
            } else {
                SpannableStringBuilder builder = emboldenKeywords(objClubResponse.getClubname(), mSearch);
                viewHolder.clubName.setText(builder);
                if (objClubResponse.getCity() == null || objClubResponse.getCity().equalsIgnoreCase("null") || objClubResponse.getCity().isEmpty()) {
                    viewHolder.clubCity.setText("N/A");
                } else {
                    viewHolder.clubCity.setText(objClubResponse.getCity());
                }
                Picasso.with(mContext).load(CSLConstants.club_url + allClub.get(i).getLogo()).fit().placeholder(R.drawable.placeholder).into(viewHolder.clubLogo);
                viewHolder.clubWebSite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("http://" + boundClub.url));
                        mContext.startActivity(i);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return allClub.size();
    }
}
