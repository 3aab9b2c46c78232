/*
 * A list adapter that shows one string per row, each in a row inflated from date_list_row, and
 * reuses recycled rows through a ViewHolder kept in the row's tag.
 */
package com.lanratro.csl.leaguecup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanratro.csl.R;

import java.util.ArrayList;

public class DateAdapter  extends BaseAdapter {
	
	private Context _context;
	/**
	 * Holds the same list object the constructor receives; getCount, getItem and getView all read
	 * it, so the caller's later changes to that list show up here.
	 */
	ArrayList<String> data = new ArrayList<>();

	class ViewHolder {
		TextView textView;
	}

	public DateAdapter(Context context, ArrayList<String> data) {
		this.data = data;
		this._context = context;
	}

	@SuppressWarnings("NullableProblems")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so one is inflated and its TextView
		// is cached in the tag; otherwise the cached holder is reused and findViewById is skipped.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_list_row, parent, false);
			holder.textView = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView.setText(data.get(position));

		return convertView;

	}

	private boolean isPositionHeader(int position) {
		return position == 0;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

}
