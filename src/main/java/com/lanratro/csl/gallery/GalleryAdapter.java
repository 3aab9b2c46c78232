/*
 * Backs a grid of ImageItems. getView reuses recycled cells through a ViewHolder stored in the
 * view tag, loads CSLConstants.Gallery_url plus getImageid() into each cell with Picasso, and
 * attaches a click listener that opens DetailViewActivity with the cell's position as the
 * "position" extra. getCount and getItem read the list reference passed to the constructor.
 */
package com.lanratro.csl.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanratro.csl.R;
import com.lanratro.csl.network.CSLConstants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {

	Context context;
	/**
	 * Same reference the caller passed, so the caller's later changes show up in getCount and
	 * getItem.
	 */
	List<ImageItem> Imageitem;
	/**
	 * Separate copy filled at construction; changes to the caller's list after that don't reach
	 * it.
	 */
	private ArrayList<ImageItem> arraylist;

	public GalleryAdapter(Context context,
			List<ImageItem> imageitem) {
		this.context = context;
		Imageitem = imageitem;
		arraylist = new ArrayList<ImageItem>();
		arraylist.addAll(imageitem);
	}

	@Override
	public int getCount() {
		return Imageitem.size();
	}

	@Override
	public Object getItem(int position) {
		return Imageitem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids aren't stable if the list changes order.
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {

		ViewHolder holder = null;

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (view == null) {
			view = mInflater
					.inflate(R.layout.grid_item_gallerylayout, null);
			holder = new ViewHolder();
			holder.image = (ImageView) view
					.findViewById(R.id.galleryimage);
			
			view.setTag(holder);

		} else {

			// A recycled cell already carries its holder, so findViewById runs only once per
			// inflated cell.
			holder = (ViewHolder) view.getTag();
		}

		ImageItem imageitem = (ImageItem) getItem(position);

		// Picasso cancels any earlier request bound to the same ImageView, so a recycled cell
		// doesn't end up showing an older image.
		Picasso.with(context).load(CSLConstants.Gallery_url+imageitem.getImageid()).placeholder(R.drawable.placeholder).into(holder.image);
		
		// A new listener on every bind, so a recycled cell opens the position it now shows.
		holder.image.setOnClickListener(new OnImageClickListener(position));	

		return view;

	}

	
	private class ViewHolder {
		ImageView image;

	}


	   class OnImageClickListener implements View.OnClickListener {
		   
		      int _postion;
		      
		      public OnImageClickListener(int position) {
		         this._postion = position;
		      }		 
		      @Override
		      public void onClick(View v) {
		         Intent intent = new Intent(context, DetailViewActivity.class);
		    
		         intent.putExtra("position", _postion);
		         // Required when the context is not an Activity, since starting an activity from
		         // such a context needs a new task.
		         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		         context.startActivity(intent);
		      }
		     
		   }
	}
