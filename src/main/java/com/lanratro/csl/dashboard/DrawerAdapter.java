/*
 * Feeds a ListView navigation drawer whose row 0 is a profile header and whose other rows each
 * show one title from the list passed in. getView inflates either the header or the item layout
 * and caches the looked-up child views in a ViewHolder stored as the view's tag. setDetails then
 * fills the row on every call, whether the view is new or recycled. Row contents come partly from
 * the titles list and partly from the AppSession singleton (name, role, season, picture, award
 * title and icon flags), so the session must be filled before the drawer is drawn. Row position p
 * shows title index p - 1.
 */
package com.lanratro.csl.dashboard;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanratro.csl.R;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.utilities.HelperMethods;

import java.util.List;

public class DrawerAdapter extends BaseAdapter {

    private static final int TYPE_ITEM = 1;
    private final int TYPE_HEADER = 0;
    private List<String> mNavTitles; // titles of the drawer items, without the header

    /**
     * Used by setDetails to resolve string resources for the sub-menu match and as the Glide
     * context for the header picture.
     */
    private Context _context;

    public DrawerAdapter(List<String> mTitles, Context context) {
        mNavTitles = mTitles;
        _context = context;

    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is an item row.
        if (isPositionHeader(position))
            return TYPE_HEADER;
        else
            return TYPE_ITEM;

    }

    @Override
    public int getCount() {
        // One extra row for the header: with 5 titles the list has 6 rows, row 0 the header and
        // rows 1 to 5 showing titles 0 to 4.
        return mNavTitles.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return mNavTitles.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        int listViewItemType = getItemViewType(position);

        // A view is inflated only when the ListView has nothing to recycle; because
        // getViewTypeCount declares two types, a recycled view comes from a row of the same type,
        // so the tag cast below matches the layout.
        if (convertView == null) {
            try {

                viewHolder = new ViewHolder();

                // Each layout fills only its own holder fields and the others stay null, so
                // setDetails must touch only the fields of the matching type.
                if (listViewItemType == TYPE_HEADER) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
                    viewHolder.Name = (TextView) convertView.findViewById(R.id.name);
                    viewHolder.email = (TextView) convertView.findViewById(R.id.email);
                    viewHolder.profile = (ImageView) convertView.findViewById(R.id.circleView);
                    viewHolder.season = (TextView) convertView.findViewById(R.id.seasonTxt);

                } else { // ITEM View Type

                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
                    viewHolder.textView = (TextView) convertView.findViewById(R.id.rowText);
                    viewHolder.imageView = (ImageView) convertView.findViewById(R.id.rowIcon);
                    viewHolder.subMenuArrow = (ImageView) convertView.findViewById(R.id.submenuarrow);

                }

                // The tag is how a recycled view hands its holder back in the else branch, which
                // avoids repeating the findViewById lookups.
                convertView.setTag(viewHolder);

            } catch (Exception e) {

                convertView.setTag(viewHolder);
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs for both new and recycled views, so every property a row may change has to be set
        // again here.
        setDetails(viewHolder, listViewItemType, position);
        return convertView;

    }

    class ViewHolder {
        TextView Name;
        TextView email;
        TextView season;
        ImageView profile;
        ImageView imageView;
        ImageView subMenuArrow;
        TextView textView;
    }

    private void setDetails(ViewHolder holder, int listViewItemType, int position) {
        Log.i("MyLog", "setDetails listViewItemType" + String.valueOf(listViewItemType));
        if (listViewItemType == TYPE_ITEM) {
            String title = mNavTitles.get(position - 1);
            Log.i("nvigationdrawer", "setDetails listViewItemType" + title);
            // Padding, text size and arrow visibility are reset on every bind because a recycled
            // row may have been a sub-menu row with padding 100 and size 16; without the reset a
            // top-level title could inherit that look.
            holder.textView.setPadding(8, holder.textView.getPaddingTop(), holder.textView.getPaddingRight(), holder.textView.getPaddingBottom());
            holder.textView.setTextSize(18);

            // Only the shown text is made singular; title keeps the plural, so the sub-menu check
            // below still matches "League Cups" and "Spring Cups".
            if (title.equalsIgnoreCase("League Cups"))
                holder.textView.setText("League Cup");
            else if (title.equalsIgnoreCase("Spring Cups"))
                holder.textView.setText("Spring Cup");
            else
                holder.textView.setText(title);

            holder.subMenuArrow.setVisibility(View.GONE);

            // sub menu entries are indented and drawn smaller
            if (title.equalsIgnoreCase("Scorekeeping") ||
                    title.equalsIgnoreCase(_context.getString(R.string.send_match_report)) ||
                    title.equalsIgnoreCase(_context.getString(R.string.edit_team)) ||
                    title.equalsIgnoreCase(_context.getString(R.string.messaging)) ||
                    title.equalsIgnoreCase("Comments") ||
                    title.equalsIgnoreCase(_context.getString(R.string.ratings)) ||
                    title.equalsIgnoreCase("League Cups") ||
                    title.equalsIgnoreCase("Spring Cups")) {
                holder.textView.setPadding(100, holder.textView.getPaddingTop(), holder.textView.getPaddingRight(), holder.textView.getPaddingBottom());
                holder.textView.setTextSize(16);
            }
            // Every item row first gets the awards drawable and whether it is seen is decided
            // below through visibility; any error while setting it is swallowed so the row still
            // renders.
            try {
                holder.imageView.setImageResource(R.drawable.awards);
            } catch (OutOfMemoryError e) {

            } catch (Exception e) {

            }

            // The award row matches either the literal "AwardTitle" or the session's current award
            // title and always displays the session's title; its icon follows getisAwardVisible,
            // while the Polls icon follows getisPollImgExist. INVISIBLE keeps the icon's space, so
            // texts stay aligned.
            if (title.equalsIgnoreCase("Polls") || title.equalsIgnoreCase("AwardTitle") || title.equalsIgnoreCase(AppSession.getInstance().getAwardTitle())) {
                if (title.equalsIgnoreCase("AwardTitle") || title.equalsIgnoreCase(AppSession.getInstance().getAwardTitle())) {
                    holder.textView.setText(AppSession.getInstance().getAwardTitle());
                    if (AppSession.getInstance().getisAwardVisible()) {
                        holder.imageView.setVisibility(View.VISIBLE);
                    } else
                        holder.imageView.setVisibility(View.INVISIBLE);
                } else {
                    if (AppSession.getInstance().getisPollImgExist())
                        holder.imageView.setVisibility(View.VISIBLE);
                    else
                        holder.imageView.setVisibility(View.INVISIBLE);
                }
            } else {
                Log.i("MyLog", "setDetails hide image for " + title);

                // the arrow shows whether the Team Manager sub menu is expanded
                if (title.equalsIgnoreCase("Team Manager")) {
                    // Row p shows title p - 1, so mNavTitles.get(position) is the entry right
                    // after "Team Manager"; when that entry is "Scorekeeping" the close icon is
                    // shown, otherwise the open icon.
                    if (mNavTitles.get(position).equals("Scorekeeping")) {
                        holder.subMenuArrow.setVisibility(View.VISIBLE);
                        holder.subMenuArrow.setImageResource(R.drawable.ic_close);
                    } else {
                        holder.subMenuArrow.setVisibility(View.VISIBLE);
                        holder.subMenuArrow.setImageResource(R.drawable.ic_open);
                    }
                }
                holder.imageView.setVisibility(View.INVISIBLE);
            }
        } else if (listViewItemType == 2) {
            holder.textView.setText(mNavTitles.get(position - 1));
        } else {
            // Header: the name is first and last name joined by one space, the email view shows
            // the role, and the season name is upper-cased.
            String name = String.format("%s %s", AppSession.getInstance().getUserName(), AppSession.getInstance().getLastName());
            holder.Name.setText(name);
            holder.email.setText(AppSession.getInstance().getRole());
            holder.season.setText(AppSession.getInstance().getSeasonName().toUpperCase());
            AppSession.getInstance().getproPic();
            // A non-empty picture URL is loaded by Glide with a circular crop; with an empty one
            // the role's drawable is used when HelperMethods returns one, otherwise the image view
            // keeps whatever it showed before.
            if (!AppSession.getInstance().getproPic().equals("")) {
                Glide.with(_context)
                        .load(AppSession.getInstance().getproPic())
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.profile);
            } else if (HelperMethods.getRoleImage(AppSession.getInstance().getRole()) != null) {
                holder.profile.setImageResource(HelperMethods.getRoleImage(AppSession.getInstance().getRole()));
            }

        }
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Must match the distinct values getItemViewType returns (0 and 1), since the ListView keeps a
     * separate recycle pool per type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
