/*
 * Binds each entry of a VideoDetailResponse's result list to a row view. Row views are reused
 * through a ViewHolder kept in the view's tag. The list is read on every getCount and getView
 * call, so the response and its result list must be in place before the ListView asks for rows.
 */
package com.lanratro.csl.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratro.csl.R;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.response.VideoDetailResponse;
import com.squareup.picasso.Picasso;

/**
 * One row per video of a video gallery: its thumbnail, title and subtitle. Tapping a row opens
 * the video (CSLConstants.Gallery_url + mediaurl, like the photos) in whatever app plays it.
 */
public class VideoAdapter extends BaseAdapter {

    /**
     * The VideoActivity serves both as the inflater context and as the activity that starts the
     * player.
     */
    private VideoActivity context;
    private VideoDetailResponse response;

    public VideoAdapter(VideoActivity context, VideoDetailResponse response) {
        this.context = context;
        this.response = response;
    }

    @Override
    public int getCount() {
        // The count comes straight from the response, so a null result list would throw at this
        // point.
        return response.result.size();
    }

    @Override
    public Object getItem(int position) {
        return response.result.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are stable only while the list stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; a recycled view brings back
        // its holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.video_list_row, parent, false);
            holder = new ViewHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.img_video_thumb);
            holder.title = (TextView) convertView.findViewById(R.id.tv_video_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.tv_video_subtitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The video is final so the click listener below can capture it.
        final VideoDetailResponse.Video video = response.result.get(position);
        Picasso.with(context).load(CSLConstants.Gallery_url + video.mediathumbnail)
                .placeholder(R.drawable.placeholder).into(holder.thumbnail);
        holder.title.setText(video.title);
        holder.subtitle.setText(video.subtitle);

        // The listener is replaced on every bind, so a recycled row opens the video now at this
        // position rather than the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(CSLConstants.Gallery_url + video.mediaurl), "video/*");
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView thumbnail;
        TextView title;
        TextView subtitle;
    }
}
