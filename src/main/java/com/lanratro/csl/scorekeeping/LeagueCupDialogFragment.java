/*
 * Shows a dialog with a header and text that it downloads from a URL. The constructor only stores
 * the context, the URL and the header. onCreate builds the view, starts TextFileAsyncTask, and
 * makes the close area dismiss the dialog. The task shows a progress dialog, reads the URL in the
 * background, and when it finishes puts the text into a scrollable TextView. If the read fails,
 * the TextView keeps the text from its layout.
 */
package com.lanratro.csl.scorekeeping;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratro.csl.R;
import com.lanratro.csl.utilities.Logutils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class LeagueCupDialogFragment extends Dialog{


	/**
	 * leagueTxt is the address the text is fetched from, not the text itself.
	 */
	private String leagueTxt,header;

	private TextView tv_leagueText;

	Context mContext;

	public LeagueCupDialogFragment(Context mContext,String leagueTxt,String header){
		super(mContext);
		this.mContext = mContext;
		this.leagueTxt = leagueTxt;
		this.header = header;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No-title must be requested before setContentView, because the platform rejects it after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.leaguecup_dialog);
		tv_leagueText = (TextView) findViewById(R.id.txt_content);
		LinearLayout img_close = (LinearLayout) findViewById(R.id.img_close);

		TextView dialogHeader = (TextView) findViewById(R.id.dialogHeader);
		dialogHeader.setText(header);

		// The thread-pool executor runs this task alongside other AsyncTasks instead of queueing
		// it behind them. No arguments are passed, so doInBackground reads the URL from its field.
		new TextFileAsyncTask(mContext,leagueTxt).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public class TextFileAsyncTask extends AsyncTask<String, Void, String> {

		Context mContext;
		String mLeagueTxt,from;
		ProgressDialog progressDialog;
		TextFileAsyncTask(Context mContext,String leagueTxt){
			this.mContext = mContext;
			this.mLeagueTxt = leagueTxt;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog=new ProgressDialog(mContext);
			progressDialog.setMessage("Please Wait..");
			progressDialog.setCancelable(false);
			progressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			try {
				URL url = new URL(mLeagueTxt);
				BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));
				try {
					String inputLine;
					String inputText="";

					// readLine drops line breaks and the lines are joined without them, so "a" and
					// "b" on two lines become "ab".
					while ((inputLine = br.readLine()) != null) {
						inputText =inputText+inputLine;
					}
					return inputText;
				} finally {
					br.close();
				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Returned when the URL is malformed or the read fails.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Logutils.LogError("d","status " + result);
			// The progress dialog closes on every outcome. A null result leaves the text
			// unchanged.
			progressDialog.dismiss();
			if(result !=null) {
				tv_leagueText.setText(result);
				tv_leagueText.setMovementMethod(new ScrollingMovementMethod());

			}
		}
	}

}
