package com.lanratro.csl.venues;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lanratro.csl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Venue rows in the given row layout (example_contact_item): the venue title, and above the first
 * venue of each letter a header with that letter. The letters are also the sections of the list's A-Z
 * index. In search mode (a filtered list) no letter headers are shown.
 */
public class ExampleContactAdapter extends ArrayAdapter<ContactItemInterface> implements SectionIndexer {

    private int resource;
    private boolean inSearchMode = false;
    // Section letters in list order, and the first position of each.
    private List<String> sections = new ArrayList<String>();
    private List<Integer> sectionPositions = new ArrayList<Integer>();

    public ExampleContactAdapter(Context context, int resource, List<ContactItemInterface> items) {
        super(context, resource, items);
        this.resource = resource;
        for (int i = 0; i < items.size(); i++) {
            String letter = indexLetter(items.get(i));
            if (sections.isEmpty() || !sections.get(sections.size() - 1).equals(letter)) {
                sections.add(letter);
                sectionPositions.add(i);
            }
        }
    }

    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
    }

    /**
     * The upper-cased first character of the item's index text; anything but a letter is "#".
     */
    private static String indexLetter(ContactItemInterface item) {
        String text = item.getItemForIndex();
        if (text == null || text.trim().length() == 0 || !Character.isLetter(text.trim().charAt(0))) {
            return "#";
        }
        return text.trim().substring(0, 1).toUpperCase();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        TextView sectionTxt = (TextView) convertView.findViewById(R.id.sectionTextView);
        TextView titleTxt = (TextView) convertView.findViewById(R.id.nickNameView);

        ExampleContactItem item = (ExampleContactItem) getItem(position);
        int section = getSectionForPosition(position);
        if (!inSearchMode && sectionPositions.get(section) == position) {
            sectionTxt.setText(sections.get(section));
            sectionTxt.setVisibility(View.VISIBLE);
        } else {
            sectionTxt.setVisibility(View.GONE);
        }
        titleTxt.setText(item.getTitle());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        while (section + 1 < sectionPositions.size() && sectionPositions.get(section + 1) <= position) {
            section++;
        }
        return section;
    }
}
