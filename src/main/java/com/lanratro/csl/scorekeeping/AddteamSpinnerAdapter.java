/*
 * Supplies a spinner with one plain black TextView per string in the given list, building a fresh
 * view on every call instead of reusing convertView. The closed spinner shows the chosen entry
 * centred at text size 16, while each drop-down row is vertically centred at size 18. Both read
 * their text from the same list by position, and an entry's id is simply that position.
 */
package com.lanratro.csl.scorekeeping;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class AddteamSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    /**
     * Only the reference is stored, so every count and lookup reads the caller's current list; an
     * empty list gives a spinner with no entries.
     */
    private ArrayList<String > items;
    private final Context mcontext;

    public AddteamSpinnerAdapter(Context mcontext, ArrayList<String> items) {

        this.items = items;
        this.mcontext = mcontext;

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
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        TextView txt = new TextView(mcontext);
        txt.setPadding(16, 16, 16, 16);
        txt.setTextSize(18);
        txt.setGravity(Gravity.CENTER_VERTICAL);
        txt.setText(items.get(position));
        txt.setTextColor(Color.parseColor("#000000"));
        return txt;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView txt = new TextView(mcontext);
        txt.setGravity(Gravity.CENTER);
        txt.setPadding(16, 16, 16, 16);
        txt.setTextSize(16);
        txt.setText(items.get(position));
        txt.setTextColor(Color.parseColor("#000000"));

        return txt;
    }

}
