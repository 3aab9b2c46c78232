/*
 * Shows one row per age category labelled with its year, and turns a tap on a row into a launch of
 * LeagueCupDetails that carries that category's year and type. Rows arrive only through setData,
 * which appends to the adapter's own list and refreshes every row. The click handler reads from
 * that same list by the holder's current adapter position, so the list and the rows on screen must
 * stay in step.
 */
package com.lanratro.csl.leaguecup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.model.Category;

import java.util.ArrayList;

public class LeagueCupYearAdapter extends RecyclerView.Adapter<LeagueCupYearAdapter.CustomViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter and never null. setData copies items into it and does not keep the
     * caller's list.
     */
    private ArrayList<Category> categoryArrayList;

    LeagueCupYearAdapter(Context context) {

        this.mContext = context;
        categoryArrayList=new ArrayList<>();
    }



    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_first, viewGroup, false);
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int i) {

        holder.mProductName.setText(categoryArrayList.get(i).getYear());
    }

    @Override
    public int getItemCount() {
        return categoryArrayList.size();
    }


    public void setData(ArrayList<Category> categoryArrayList){
        // This call appends. Two calls with lists of 3 and 2 items leave 5 rows, and nothing in
        // the adapter clears the list.
        this.categoryArrayList.addAll(categoryArrayList);
        notifyDataSetChanged();
    }
    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mImageArrowFirst;
        TextView mProductName;
        LinearLayout layout;
        public CustomViewHolder(View itemView) {
            super(itemView);
            layout=(LinearLayout)itemView.findViewById(R.id.rowLayout);
            mProductName = (TextView) itemView.findViewById(R.id.textViewName);
            mImageArrowFirst = (ImageView) itemView.findViewById(R.id.imageFirstArrow);
            mImageArrowFirst.setBackgroundResource(R.drawable.right_arrow_round_white);


            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder whose item was removed, or that is still being laid out, reports
            // NO_POSITION (-1). Indexing the list with it would throw, so such a tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if(v==layout){
                Intent i=new Intent(mContext,LeagueCupDetails.class);
                Bundle bundle=new Bundle();
                bundle.putString("age",categoryArrayList.get(getAdapterPosition()).getYear());
                bundle.putString("gender",categoryArrayList.get(getAdapterPosition()).getType());

                i.putExtras(bundle);
                mContext.startActivity(i);
            }
        }
    }



}
