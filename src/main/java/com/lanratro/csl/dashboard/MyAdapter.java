package com.lanratro.csl.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.view.CircleTransform;
import com.squareup.picasso.Picasso;

    /**
     * RecyclerView adapter for the drawer. Position 0 is the header, position 10 is the footer,
     * and every other position is a title row.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> { // Creating the Adapter of MyAdapter class(which extends RecyclerView Adapter)
        private String mNavTitles[]; // String Array to store the passed titles
        private int mIcons[]; //Int Array to store the passed icons resources
        private String name;        //String Resource for header View Name
        private String email;       //String Resource for header view email
        private int profile;// int Resource for header view profile picture
        private Context _context;
        /**
         * Holderid in ViewHolder mirrors these: 0 header, 1 item, 2 footer.
         */
        private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on // IF the view under inflation and population is header or Item
        private static final int TYPE_ITEM = 1;
        private static final int TYPE_FOOTER = 2;
        OnItemClickListener mItemClickListener;

        /**
         * May be left unset. onClick checks for null before calling the listener.
         */
        public void SetOnItemClickListener(OnItemClickListener mItemClickListener){
            this.mItemClickListener = mItemClickListener;
        }

        MyAdapter(String Titles[], int Icons[], String Name, String Email, int Profile,Context context) {        // MyAdapter Constructor with titles and icons parameter
            mNavTitles = Titles;
            mIcons = Icons;
            name = Name;
            email = Email;
            profile = Profile;                     //here we assign those passed values to the values we declared here
            //in adapter
            _context=context;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {       // Creating ViewHolder and passing the object of type view

            if (viewType == TYPE_ITEM) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false); // Creating a new view For List Items

                ViewHolder vhItem = new ViewHolder(v, viewType);         // Creating Item ViewHolder
                return vhItem;

            } else if (viewType == TYPE_HEADER) {

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false); // Inflating the header layout
                ViewHolder vhHeader = new ViewHolder(v, viewType);                          //Creating Header ViewHolder and passing the object of type view
                return vhHeader;

            } else if (viewType == TYPE_FOOTER) {

                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_row, parent, false);
                ViewHolder vhFooter = new ViewHolder(v, viewType);
                return vhFooter;
            }
            // Only the three types returned by getItemViewType reach this method.
            return null;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {      // Setting the contents of the item row
            if (holder.Holderid == 1) {                                                // as per the position of the item in the recycler view
                // Rows are offset by one for the header, so position 4 shows mNavTitles[3] and
                // mIcons[3]. mIcons must be at least as long as mNavTitles.
                holder.textView.setText(mNavTitles[position - 1]);                       // Setting the Text with the array of our Titles
                holder.imageView.setImageResource(mIcons[position -1]);// Settimg the image with array of our icons
                if(mNavTitles[position -1].equalsIgnoreCase("Polls")||mNavTitles[position -1].equalsIgnoreCase("Awards"))
                    holder.imageView.setVisibility(View.VISIBLE);
                else
                    holder.imageView.setVisibility(View.INVISIBLE);
            } else if (holder.Holderid == 2) {
                holder.textView.setText(mNavTitles[position - 1]);
            } else {
                // The header picture always comes from a fixed drawable, cropped to a circle.
                Picasso.with(_context).load(R.drawable.coach)
                        .transform(new CircleTransform())
                        .into(holder.profile);

                holder.Name.setText(name);
                holder.email.setText(email);
            }
        }

        @Override
        public int getItemCount() {
            // Titles plus one header row. A footer at position 10 only appears when there are at
            // least 10 titles.
            return mNavTitles.length + 1; // the number of items in the list will be +1 the titles including the header view.

        }

        @Override
        public int getItemViewType(int position) {
            if (isPositionHeader(position))
                return TYPE_HEADER;
            if (isPositionFooter(position))
                return TYPE_FOOTER;
            return TYPE_ITEM;

        }

        private boolean isPositionFooter(int position) {
            // The footer position is fixed. With exactly 10 titles, position 10 shows
            // mNavTitles[9] as footer text instead of an item row.
            return position == 10;
        }

        private boolean isPositionHeader(int position) {
            return position == 0;
        }


        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            TextView Name;
            TextView email;
            ImageView profile;

            TextView textView;
            ImageView imageView;
            int Holderid;

            public ViewHolder(View itemView, int ViewType) {                 // Creating ViewHolder constructor with View and viewType As a parameter
                super(itemView);
                itemView.setOnClickListener(this);

                // Here we set the appropriate view in accordance with the view type as passed when the holder object is created

                if (ViewType == TYPE_ITEM) {
                    textView = (TextView) itemView.findViewById(R.id.rowText); // Creating TextView object with the id of textView from item_row.xml
                    imageView = (ImageView) itemView.findViewById(R.id.rowIcon);// Creating ImageView object with the id of ImageView from item_row.xml
                    Holderid = 1;                                               // setting holder id as 1 as the object being populated are of type item row
                } else if (ViewType == TYPE_FOOTER) {
                    textView = (TextView) itemView.findViewById(R.id.textView1);
                    Holderid = 2;
                } else {
                    Name = (TextView) itemView.findViewById(R.id.name);         // Creating Text View object from header.xml for name
                    email = (TextView) itemView.findViewById(R.id.email);       // Creating Text View object from header.xml for email
                    profile = (ImageView) itemView.findViewById(R.id.circleView);// Creating Image view object from header.xml for profile pic
                    Holderid = 0;                                                // Setting holder id = 0 as the object being populated are of type header view
                }
            }

            @Override
            public void onClick(View v) {
                if(mItemClickListener != null){
                    // The reported position includes the header row, so the first title arrives as
                    // position 1.
                    mItemClickListener.onItemClick(v,getPosition());
                }

            }
        }

        public interface OnItemClickListener{
            public void onItemClick(View view , int position);
        }
    }
