/*
 * Lists the latest entries in a RecyclerView with pull-to-refresh. onCreate starts the ad
 * requests, builds the spacing decoration, layout manager and empty parallel lists, then runs
 * LoadBumperTask if a network is available. Both tasks parse the "NewsApp" array into items, copy
 * each field into the parallel string lists and arrays, and build a new BumperAdapter over items
 * in bindAdapter. A refresh waits 3 seconds, empties everything with clearItems and then runs
 * RefreshBumperTask. All of this shared state is changed only on the main thread, in onPostExecute
 * and in the refresh runnable.
 */
package com.syvonor;

import a.b.h.a.l;
import a.b.h.a.w;
import a.b.h.h.n0;

import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.feed.BumperAdapter;
import app.model.NewsItem;
import app.network.NetworkUtils;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BumperResult extends l {

	public RecyclerView recyclerView;
	public BumperAdapter adapter;
	public List<NewsItem> items;
	public NewsItem currentItem;
	public ProgressBar progressBar;

	public c.c.b.a.a.g interstitialAd;

	public AdView adView;
	public SwipeRefreshLayout swipeRefresh = null;

	/**
	 * Size is read before the loop because the list shrinks on each removal, and removing index 0
	 * that many times empties it. The adapter is called with the range 0..size only when something
	 * was removed. The adapter exists by then, because items is filled only in onPostExecute,
	 * which calls bindAdapter straight afterwards.
	 */
	public void clearItems() {
		int size = this.items.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				this.items.remove(0);
			}
			this.adapter.a_5.a(0, size);
		}
		ids.clear();
		headings.clear();
		images.clear();
		descriptionList.clear();
		dateList.clear();
	}

	/**
	 * Parallel lists: index i in each list holds one field of the same item, e.g. ids.get(2) and
	 * headings.get(2) both come from items.get(2).
	 */
	public ArrayList<String> ids, headings, images, descriptionList, dateList;
	/**
	 * These arrays start at length 0. toArray returns a new array when the given one is too small,
	 * so after each add the array is a fresh copy sized to its list, e.g. 3 ids into a length-2
	 * array give a length-3 array.
	 */
	public String[] idArray, imageArray, headingArray, descriptions, dates;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weekly_layout);



		w.b(this, "ca-app-pub-0000000000000000~0000000000");
		adView = this.findViewById(R.id.adView);
		c.c.b.a.a.c_2 adRequest = new c.c.b.a.a.c_2.a_2().a();
		// start loading ads here...

		adView.a(adRequest);
		adView.setAdListener(new c.c.b.a.a.a_2() {
			@Override
			public void a(int errorCode) {
			}

			@Override
			public void e() {
			}

			@Override
			public void a() {
			}

			@Override
			public void d() {
			}

			@Override
			public void c() {
			}
		});

		// Interstitial ad
		c.c.b.a.a.c_2 interstitialRequest = new c.c.b.a.a.c_2.a_2().a();
		interstitialAd = new c.c.b.a.a.g(BumperResult.this);
		interstitialAd.a(getString(R.string.interstitial_full_screen));
		interstitialAd.a_5.a(interstitialRequest.a);

		// Prepare an Interstitial Ad Listener
		
		interstitialAd.a(new c.c.b.a.a.a_2() {
			@Override
			public void d() {
				if (interstitialAd.a()) {
					interstitialAd.a_5.c();
				}
			}
		});

		recyclerView = findViewById(R.id.recycler_view);
		progressBar = findViewById(R.id.progressBar);

		swipeRefresh = findViewById(R.id.swipeRefreshLayout);
		swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);

		// Number of columns in the grid
		int spanCount = 1;
		// Gap between items, 3dp in pixels
		int spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
				getResources().getDisplayMetrics()));
		// Did you want to put space around the views as well?
		boolean includeEdge = true;

		// creating a vertical linear layout manager
		LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
		// With one column and includeEdge true, each item gets the full spacing on its left, right
		// and bottom, and only position 0 also gets it on top.
		RecyclerView.m itemDecoration = new SpacingItemDecoration(spanCount, spacing,
				includeEdge);
		recyclerView.a(itemDecoration);
		recyclerView.setLayoutManager(layoutManager);

		recyclerView.setItemAnimator(new n0());

		
		
		items = new ArrayList<NewsItem>();

		ids = new ArrayList<>();
		headings = new ArrayList<>();
		images = new ArrayList<>();
		descriptionList = new ArrayList<>();
		dateList = new ArrayList<>();

		// create array variable for above arraylists to be set to adapter later.
		idArray = new String[ids.size()];
		headingArray = new String[headings.size()];
		imageArray = new String[images.size()];
		descriptions = new String[descriptionList.size()];
		dates = new String[dateList.size()];

		// Only the first load checks connectivity. The refresh path starts its task without this
		// check.
		if (NetworkUtils.isNetworkAvailable(this)) {
			String url = "https://news-feed.example/news1/api.php?latest_bumper=70";
			new LoadBumperTask().execute(url);
		} else {
			
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network),
					Toast.LENGTH_SHORT).show();
		}


		// swipe to refresh, with a 3-second delay
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.h() {
			@Override
			public void a() {
				// The runnable runs on the main thread after 3000 ms. It stops the refresh
				// indicator first, and the task then shows the progress bar for the fetch.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						swipeRefresh.setRefreshing(false);
						// The lists must be emptied before the refresh task runs, because that
						// task appends to them, and without this every entry would appear twice.
						clearItems();
						String url = "https://news-feed.example/news1/api.php?latest_bumper=70";
						new RefreshBumperTask().execute(url);
					}
				}, 3000L);
			}
		});

	}

	public class LoadBumperTask extends AsyncTask<String, Void, String> {
		@Override
		public String doInBackground(String... arg) {
			return NetworkUtils.fetchUrl(arg[0]);
		}

		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);

			progressBar.setVisibility(View.GONE);

			if (result == null || result.length() == 0) {
				
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network),
						Toast.LENGTH_SHORT).show();
			} else {
				// parsing json data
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

						items.add(item);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network),
							Toast.LENGTH_SHORT).show();
				}

				// Every item is copied, so the parallel lists and arrays end with the same length
				// as items.
				for (int i = 0; i < items.size(); i++) {

					currentItem = items.get(i);

					ids.add(currentItem.id);
					idArray = ids.toArray(idArray);

					images.add(String.valueOf(currentItem.image));
					imageArray = images.toArray(imageArray);

					headings.add(String.valueOf(currentItem.heading));
					headingArray = headings.toArray(headingArray);

					descriptionList.add(String.valueOf(currentItem.description));
					descriptions = descriptionList.toArray(descriptions);

					dateList.add(String.valueOf(currentItem.date));
					dates = dateList.toArray(dates);

				}

				// A new adapter is built over items each time rather than the existing one being
				// told the data changed.
				bindAdapter();
			}
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same parse and bind steps as LoadBumperTask. It relies on clearItems having emptied items
	 * and the parallel lists just before it starts.
	 */
	public class RefreshBumperTask extends AsyncTask<String, Void, String> {
		@Override
		public String doInBackground(String... arg) {
			return NetworkUtils.fetchUrl(arg[0]);
		}

		@Override
		public void onPostExecute(String result) {
			super.onPostExecute(result);
			
			progressBar.setVisibility(View.GONE);

			if (result == null || result.length() == 0) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network),
						Toast.LENGTH_SHORT).show();
			} else {
				// parsing json data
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

						items.add(item);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network),
							Toast.LENGTH_SHORT).show();
				}

				for (int i = 0; i < items.size(); i++) {

					currentItem = items.get(i);

					ids.add(currentItem.id);
					idArray = ids.toArray(idArray);

					images.add(String.valueOf(currentItem.image));
					imageArray = images.toArray(imageArray);

					headings.add(String.valueOf(currentItem.heading));
					headingArray = headings.toArray(headingArray);

					descriptionList.add(String.valueOf(currentItem.description));
					descriptions = descriptionList.toArray(descriptions);

					dateList.add(String.valueOf(currentItem.date));
					dates = dateList.toArray(dates);

				}
				bindAdapter();
			}
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The adapter field is replaced each time, so clearItems always works on the adapter that is
	 * currently attached.
	 */
	public void bindAdapter() {
		adapter = new BumperAdapter(getApplicationContext(), items);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Splits the spacing across columns so that every gap totals one spacing. Integer division is
	 * used, e.g. spanCount 3 and spacing 6 give column 0 left 6 right 2, column 1 left 4 right 4,
	 * and column 2 left 2 right 6, so each inner gap is 2+4=6.
	 */
	public class SpacingItemDecoration extends RecyclerView.m {

		public int spanCount;
		public int spacing;
		public boolean includeEdge;

		public SpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
			this.spanCount = spanCount;
			this.spacing = spacing;
			this.includeEdge = includeEdge;
		}

		@Override
		public void a(Rect outRect, View view, RecyclerView parent, RecyclerView.z state) {
			int position = parent.e(view); // item position
			int column = position % spanCount; // item column

			if (includeEdge) {
				outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
				outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

				// Only the first row gets top spacing, because every item already has bottom
				// spacing and a top on the other rows would double the gap between rows.
				if (position < spanCount) { // top edge
					outRect.top = spacing;
				}
				outRect.bottom = spacing; // item bottom
			} else {
				outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
				outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
				// Without edges there is no bottom spacing and no top on the first row, so each
				// spacing appears only between rows.
				if (position >= spanCount) {
					outRect.top = spacing; // item top
				}
			}
		}
	}

}
