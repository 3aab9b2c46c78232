package com.lanratro.csl.polls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanratro.csl.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The answers of one image poll, side by side in its HorizontalListView: each picture, with a
 * check mark on the chosen ones. While the poll is open, tapping a picture chooses or unchooses
 * it, up to the poll's poll_answer choices (as the check boxes of text polls do), and
 * PollsActivity redraws the polls.
 */
public class ImagePolesAdapter extends BaseAdapter {

    private PollsActivity activity;
    private ArrayList<PolesModel> listPoles;
    private int pollPosition;
    private ArrayList<PollItem> items;

    public ImagePolesAdapter(PollsActivity activity, ArrayList<PolesModel> listPoles, int pollPosition,
                             ArrayList<PollItem> items) {
        this.activity = activity;
        this.listPoles = listPoles;
        this.pollPosition = pollPosition;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.poll_image_item, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.poll_item_image);
        ImageView check = (ImageView) convertView.findViewById(R.id.poll_item_check);

        final PollItem item = items.get(position);
        Picasso.with(activity).load(item.getImagespolls()).placeholder(R.drawable.placeholder).into(image);
        check.setVisibility(item.getVote_status().equalsIgnoreCase("y") ? View.VISIBLE : View.INVISIBLE);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PolesModel poll = listPoles.get(pollPosition);
                // A poll already voted on is only shown.
                if (!poll.isAllowVote()) {
                    return;
                }
                if (item.getVote_status().equalsIgnoreCase("y")) {
                    item.setVote_status("n");
                    poll.setNo_of_answers(poll.getNo_of_answers() - 1);
                } else if (poll.getNo_of_answers() + 1 <= Integer.parseInt(poll.getPoll_answer())) {
                    item.setVote_status("y");
                    poll.setNo_of_answers(poll.getNo_of_answers() + 1);
                } else {
                    Toast.makeText(activity, R.string.already_selected_max_answers, Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.onImagePollDone(pollPosition);
            }
        });
        return convertView;
    }
}
