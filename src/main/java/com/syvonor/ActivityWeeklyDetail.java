/*
 * Shows one entry chosen elsewhere, looked up by SelectedItem.id. onCreate wires the collapsing
 * toolbar, starts the banner and interstitial requests, looks up the views and, when a network is
 * available, starts LoadNewsDetailTask. That task fetches JSON, parses the "NewsApp" array into
 * newsList and shows only the first row as currentNews: its title, its date, its description as
 * HTML in a WebView, and its image through Picasso. The toolbar listener reads currentNews, so no
 * collapsed title appears until the task has stored a row.
 */
package com.syvonor;

import a.b.h.a.l;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.NewsAdListener;
import app.NewsImageCallback;
import app.model.NewsItem;
import app.network.NetworkUtils;
import com.squareup.picasso.Picasso;
import shared.SelectedItem;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityWeeklyDetail extends l {

	public ProgressBar progressBar;
	public ImageView imageView;
	public AppBarLayout appBar;
	public CollapsingToolbarLayout collapsingToolbar;
	public CoordinatorLayout mainContent;
	public LinearLayout dateLayout;
	public TextView titleView;
	public TextView dateView;
	public c.c.b.a.a.g interstitialAd;
	public WebView descView;
	public List<NewsItem> newsList;
	public NewsItem currentNews;

	public String newsId, newsHeading, newsImage, newsDescription, newsDate;



	public AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail);



		appBar = findViewById(R.id.appbar);
		appBar.setExpanded(true);

		// hiding & showing the title when toolbar expanded & collapsed
		appBar.a(new AppBarLayout.d() {

			// -1 marks "not measured yet", so the total scroll range is read once, on the first
			// offset callback, and then reused.
			private int scrollRange = -1;
			private boolean isCollapsed = false;

			@Override
			public void a(AppBarLayout appBarLayout, int verticalOffset) {
				if (scrollRange == -1) {
					scrollRange = appBarLayout.getTotalScrollRange();
				}
				// The bar counts as fully collapsed when the offset cancels the range, e.g. range
				// 300 and offset -300 give 0. The null check is needed because currentNews is set
				// only after the background task has parsed a row.
				if (scrollRange + verticalOffset == 0 && currentNews != null) {
					collapsingToolbar.setTitle(currentNews.heading);
					isCollapsed = true;
				} else if (isCollapsed) {
					collapsingToolbar.setTitle("");
					isCollapsed = false;
				}
			}
		});


		adView = this.findViewById(R.id.adView);
		c.c.b.a.a.c_2 adRequest = new c.c.b.a.a.c_2.a_2().a();
		adView.a(adRequest);
		adView.setAdListener(new NewsAdListener(this));
		Log.d("ActivityWeeklyDetail", "AdMob Banner is Enabled");
		Log.d("TAG", "showAd");
		// Interstitial ad
		interstitialAd = new c.c.b.a.a.g(getApplicationContext());
		interstitialAd.a(getResources().getString(R.string.interstitial_full_screen));
		interstitialAd.a_5.a(new c.c.b.a.a.c_2.a_2().a().a);


		collapsingToolbar = findViewById(R.id.collapsing_toolbar);
		collapsingToolbar.setTitle("");
		mainContent = findViewById(R.id.main_content);

		progressBar = findViewById(R.id.progressBar);

		imageView = findViewById(R.id.image);
		dateLayout = findViewById(R.id.date_display);
		titleView = findViewById(R.id.title);
		dateView = findViewById(R.id.date);
		descView = findViewById(R.id.desc);

        dateLayout.setVisibility(View.VISIBLE);
		
		// The list must exist before the task starts, because onPostExecute adds parsed rows to
		// it.
		newsList = new ArrayList<NewsItem>();

		// Without a network no task is started, so only the toast is shown and the views keep
		// their layout defaults.
		if (NetworkUtils.isNetworkAvailable(this)) {
			String url = "https://news-feed.example/news1/api.php?wid=".concat(String.valueOf(SelectedItem.id));
			new LoadNewsDetailTask().execute(url);
		} else {
			
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The fetch runs in doInBackground off the main thread, and all view updates happen in
	 * onPostExecute, which runs on the main thread.
	 */
	public class LoadNewsDetailTask extends AsyncTask<String, Void, String> {
		@Override
		public String doInBackground(String... arg) {
			return NetworkUtils.fetchUrl(arg[0]);
		}

		@Override
		public void onPostExecute(String result) {

			super.onPostExecute(result);

			// The content is shown before the result is checked, and each failure path below hides
			// it again.
			progressBar.setVisibility(View.GONE);
			mainContent.setVisibility(View.VISIBLE);

			if (result == null || result.length() == 0) {

				Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network),
						Toast.LENGTH_SHORT).show();

				mainContent.setVisibility(View.GONE);
			} else {

				
				// A JSONException part way through the array keeps the rows parsed before it, and
				// if none were parsed the empty check below handles it.
				try {
					JSONObject content = new JSONObject(result);
					JSONArray jData = content.getJSONArray("NewsApp");
					for (int i = 0; i < jData.length(); i++) {
						JSONObject singleRow = jData.getJSONObject(i);

						NewsItem item = new NewsItem();
						item.id = singleRow.getString("nid");
						item.image = singleRow.getString("news_image");
						item.heading = singleRow.getString("news_heading");
						item.description = singleRow.getString("news_description");
						item.date = singleRow.getString("news_date");

						newsList.add(item);
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}
				// This covers an empty array, a missing "NewsApp" key and a failure on the first
				// row, because each of them leaves newsList empty.
				if (newsList.isEmpty()) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network),
							Toast.LENGTH_SHORT).show();
					mainContent.setVisibility(View.GONE);
					return;
				}

				// Only the first parsed row is displayed.
				currentNews = newsList.get(0);

				newsId = currentNews.id;
				newsHeading = currentNews.heading;
				newsDescription = currentNews.description;
				newsImage = currentNews.image;
				newsDate = currentNews.date;

				titleView.setText(newsHeading);
				dateView.setText(newsDate);

				descView.setBackgroundColor(Color.parseColor("#ffffff"));
				descView.setFocusableInTouchMode(false);
				descView.setFocusable(false);

				descView.getSettings().setDefaultTextEncodingName("UTF-8");

				WebSettings ws = descView.getSettings();
				ws.setDefaultFontSize(getResources().getInteger(R.integer.font_size));
				
				ws.setJavaScriptEnabled(true);
				
				// The description is placed unescaped inside the body, so any HTML it carries is
				// rendered, with the style setting the grey text colour.
				String content = "<html><head><style type=\"text/css\">" + "body{color: " + "#525252"
						+ ";}" + "</style></head>" + "<body>" + newsDescription + "</body></html>";
				// The content is loaded with no base URL, and the UTF-8 charset matches the
				// default encoding set above.
				descView.loadDataWithBaseURL(null, content, "text/html; charset=UTF-8", "utf-8", null);



				Picasso imageLoader = Picasso.with(getApplicationContext());
				// The stored image name is appended to the upload path. If loading fails, the
				// ic_thumbnail drawable is shown instead.
				imageLoader.load("https://news-feed.example/news1/upload/" + currentNews.image).error(R.drawable.ic_thumbnail)
						.into(imageView, new NewsImageCallback(this));
			}
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			// onPreExecute runs on the main thread before the fetch, so the spinner is visible for
			// as long as the request takes.
			progressBar.setVisibility(View.VISIBLE);
		}
	}


	
}
