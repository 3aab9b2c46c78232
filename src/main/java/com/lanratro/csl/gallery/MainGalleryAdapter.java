/*
 * Lists galleries from a GalleryResponse, one row per entry of its result list, showing the cover
 * image (CSLConstants.Gallery_url plus cover_image) and the title. Rows are recycled through a
 * ViewHolder in the view tag. Tapping a cover branches on the entry's type: "V", in any case,
 * opens VideoActivity with date, title, galleryid and type; any other type opens
 * DetailViewActivity with galleryid alone. The adapter keeps the response reference, so clicks
 * read the entry as it is at tap time.
 */
package com.lanratro.csl.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratro.csl.R;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.response.GalleryResponse;
import com.squareup.picasso.Picasso;

public class MainGalleryAdapter extends BaseAdapter {

	private Context context;
	private GalleryResponse response;

	/**
	 * Package-private; GalleryMainActivity builds it only after checking that result is non-empty.
	 */
	MainGalleryAdapter(Context context, GalleryResponse response) {
		this.context = context;
		this.response = response;
	}

	@Override
	public int getCount() {
		// response and its result list must be non-null, or this throws.
		return response.result.size();
	}

	@Override
	public Object getItem(int position) {
		return response.result.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView,
			ViewGroup parent) {

		ViewHolder holder;

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater
					.inflate(R.layout.gallery_singleitem1_display, null);

			holder.image1 = (ImageView) convertView
					.findViewById(R.id.img_singleview);

			holder.tv_title1 = (TextView) convertView.findViewById(R.id.textView1);

			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		// An exception from the image load or the title is only printed; the row is still returned
		// with its click listener.
		try {
			Picasso.with(context)
					.load(CSLConstants.Gallery_url
							+ response.result.get(position).cover_image)
					.placeholder(R.drawable.placeholder).into(holder.image1);

			
			holder.tv_title1.setText(response.result.get(position).title);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A fresh listener per bind carries the position the recycled row now shows.
		holder.image1.setOnClickListener(new OnImageClickListener(position));	

		return convertView;

	}

	/**
	 * Holder for the views of one gallery row
	 * 
	 */
	private class ViewHolder {
		ImageView image1;
		TextView tv_title1;
	}


	   class OnImageClickListener implements View.OnClickListener {
		   
		      int _postion;
		      
		      OnImageClickListener(int position) {
		         this._postion = position;
		      }		 
		      @Override
		      public void onClick(View v) {
		    		String mGalleyDate=response.result.get(_postion).created_date;
		    		String mGalleryTitle=response.result.get(_postion).title;
		    		String mGalleryType=response.result.get(_postion).type;
		    		String GalleryId=response.result.get(_postion).id;
		    		
		    		// type must be non-null; "v" matches too, and every other value falls to the
		    		// image viewer.
		    		if(mGalleryType.equalsIgnoreCase("V"))
		    		{
		    			// The context here is GalleryMainActivity, an Activity, so this start
		    			// works without FLAG_ACTIVITY_NEW_TASK.
		    			Intent intent = new Intent(context,VideoActivity.class);
		    			intent.putExtra("date", mGalleyDate);
			    		intent.putExtra("title", mGalleryTitle);
			    		intent.putExtra("galleryid", GalleryId);
			    		intent.putExtra("type", mGalleryType);
			    		context.startActivity(intent);

		    			
		    		}else
		    		{
		    		
		    		Intent intent = new Intent(context,
		    				DetailViewActivity.class);
		    		// DetailViewActivity reads only this extra.
		    		intent.putExtra("galleryid", GalleryId);
		    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    		context.startActivity(intent);
		    		
		    		}
		      }
		     
		   }
	}
