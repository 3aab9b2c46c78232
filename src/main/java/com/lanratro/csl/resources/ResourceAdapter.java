/*
 * Adapts a list of resource Results into rows that each have a title, description, link label and
 * optional image. The list is empty until setResources hands it a list from the activity. Each
 * bind hides any part whose value is an empty string. Clicks on a row or its link go through the
 * holder to the OnLinkClickCallBack, which is taken from the Context given to the constructor.
 */
package com.lanratro.csl.resources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanratro.csl.R;
import com.lanratro.csl.model.ResourceModel.Result;

import java.util.List;

public class ResourceAdapter extends RecyclerView.Adapter<ResourceAdapter.CustomViewHolder> {
    private Context mContext;
    /**
     * Null until setResources is called; getItemCount treats that case as zero rows.
     */
    private List<Result> resources;
    private OnLinkClickCallBack onLinkClickCallBack;
    /**
     * The context must implement OnLinkClickCallBack; otherwise this cast throws
     * ClassCastException when the adapter is built.
     */
    ResourceAdapter(Context context){
        mContext=context;
        onLinkClickCallBack=(OnLinkClickCallBack)mContext;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resource_row, parent, false);
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        if (!resources.get(position).getTitle().equals("")) {
            holder.resourceHeader.setVisibility(View.VISIBLE);
            holder.resourceHeader.setText(resources.get(position).getTitle());
        } else {
            holder.resourceHeader.setVisibility(View.GONE);
        }

        if (!resources.get(position).getContent().equals("")) {
            holder.resourceDescription.setVisibility(View.VISIBLE);
            holder.resourceDescription.setText(resources.get(position).getContent());
        } else {
            holder.resourceDescription.setVisibility(View.GONE);
        }

        // Only visibility is toggled for the link, so its label comes from the row layout, and a
        // click on it opens the row's documentUrl.
        if ( resources.get(position).getDocumentUrl().equals("")) {
            holder.resourceLink.setVisibility(View.GONE);
        } else {
            holder.resourceLink.setVisibility(View.VISIBLE);
        }
        if ( !resources.get(position).getImage().equals("")) {
            holder.resourceImg.setVisibility(View.VISIBLE);
            // Glide loads the image from the value returned by getImage into the recycled
            // ImageView, bound to mContext's lifecycle.
            Glide.with(mContext)
                    .load(resources.get(position).getImage())
                    .into(holder.resourceImg);
        } else {
            holder.resourceImg.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        if (resources != null)
            return resources.size();
        return 0;
    }
    /**
     * The whole row and the link label share one listener, so clicking either one fires
     * onLinkClick for the same Result.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView resourceHeader, resourceDescription, resourceLink;
        ImageView resourceImg;
        public CustomViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            resourceHeader = (TextView) view.findViewById(R.id.resourceHeader);
            resourceDescription = (TextView) view.findViewById(R.id.resourceDescription);
            resourceLink = (TextView) view.findViewById(R.id.resourceLink);
            resourceImg = (ImageView) view.findViewById(R.id.resourceImg);
            resourceLink.setOnClickListener(this);

        }
        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A holder that is being removed or re-laid out reports NO_POSITION. Returning here
            // avoids calling get(-1) on the list.
            if (position == RecyclerView.NO_POSITION) return;
            onLinkClickCallBack.onLinkClick(resources.get(position));
        }
    }

    /**
     * The list is stored by reference rather than copied. notifyDataSetChanged rebinds every row,
     * because no finer change information is given.
     */
    public void setResources(List<Result> resources) {
        this.resources = resources;
        notifyDataSetChanged();
    }
}
