/*
 * Builds one full-screen page per ImageItem for a ViewPager. instantiateItem inflates
 * layout_fullscreen_image, shows the placeholder, attaches a PhotoViewAttacher for zooming, loads
 * CSLConstants.Gallery_url plus getImageid() with Picasso, and wires the page's share and rotate
 * buttons. The inflated root is added to the container and returned as the page key;
 * isViewFromObject compares it by identity and destroyItem removes it. Both of those cast the key
 * to RelativeLayout, so the layout's root must be a RelativeLayout.
 */
package com.lanratro.csl.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanratro.csl.R;
import com.lanratro.csl.network.CSLConstants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class DetailViewAdapter extends PagerAdapter {

	private ArrayList<ImageItem> _imagePaths;
	private LayoutInflater inflater;
	Context context;
	/**
	 * Holds only the attacher of the most recently created page; each instantiateItem call
	 * replaces it.
	 */
	PhotoViewAttacher mphotoview;
	private Matrix matrix = new Matrix();
	
	public DetailViewAdapter(Context context, List<ImageItem> images) {
		this.context = context;
		// The cast requires callers to pass an ArrayList; another List type throws
		// ClassCastException here.
		this._imagePaths=(ArrayList<ImageItem>) images;
	}

	@Override
	public int getCount() {
		return this._imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison: the key object returned by instantiateItem is the page view itself.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		matrix = new Matrix();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image,
				container, false);

		final PhotoView imgDisplay = (PhotoView) viewLayout.findViewById(R.id.imgDisplay);		
		// The placeholder shows at once so a page is never blank while Picasso loads, and the same
		// drawable stays on load error.
		imgDisplay.setImageResource(R.drawable.placeholder);
			mphotoview=new PhotoViewAttacher(imgDisplay);
			
		TextView share=(TextView)viewLayout.findViewById(R.id.share);
		TextView rotate=(TextView)viewLayout.findViewById(R.id.rotate);

		// A load failure is only printed; the page is still added with the placeholder and working
		// buttons.
		try {
			Picasso.with(context).load(CSLConstants.Gallery_url+_imagePaths.get(position).getImageid())
			.placeholder(R.drawable.placeholder)
			.error(R.drawable.placeholder).into(imgDisplay);		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent sharingIntent = new Intent(
						Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// Shares the image URL as plain text, not the image bytes; the chooser is titled
				// "CSL".
				String shareBody = CSLConstants.Gallery_url+_imagePaths.get(position).getImageid();
				sharingIntent.putExtra(
						Intent.EXTRA_TEXT, shareBody);
				context.startActivity(Intent
						.createChooser(
								sharingIntent,
								"CSL"));
				
			}
		});
	
		// A one-element array lets the anonymous listener change the flag, since captured locals
		// must be effectively final.
		final boolean[] pageClickchange = {false};
		rotate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// pageClickchange belongs to this page only, so a press here sets the direction
				// used by the next press on this page.
				if(!pageClickchange[0])
				{
					// The flag makes presses alternate: starting at 0, a press gives 90 and sets
					// the flag, the next gives 0 and clears it, so rotation never goes past a
					// quarter turn.
					imgDisplay.setRotation(imgDisplay.getRotation() + 90);
					pageClickchange[0]=true;
					
				}else
				{
					imgDisplay.setRotation(imgDisplay.getRotation()- 90);
					pageClickchange[0]=false;
					
				}
				
				
			}
		});

		((ViewPager) container).addView(viewLayout);

		// The view goes into the container before it is returned, as ViewPager expects from
		// instantiateItem.
		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);

	}

}
