/*
 * Fetches a JSON news list from a fixed URL in the background, turns each entry into a NewsItem
 * and shows the items in a vertical RecyclerView. onCreate builds the views and starts
 * NewsFetchTask when NetworkUtils reports a connection; a swipe refresh waits three seconds,
 * empties the shared lists through clearItems, then starts NewsRefreshTask with the same URL. Both
 * tasks parse on the main thread after the fetch, append to newsItems, copy every item's fields
 * into the parallel string lists and arrays, and build a new SikkimAdapter. Because the tasks only
 * append, the shared lists must be emptied before a refresh or old entries stay in front of the
 * new ones.
 */
package com.syvonor;

import a.b.h.a.l;
import a.b.h.a.w;
import a.b.h.h.n0;

import android.content.Context;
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

import app.feed.SikkimAdapter;
import app.model.NewsItem;
import app.network.NetworkUtils;

import c.c.b.a.a.g;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SikkimResult extends l {
        public SikkimAdapter adapter;
        public RecyclerView recyclerView;
        public AdView adView;
        public g interstitialAd;
        public ProgressBar progressBar;
        public List<NewsItem> newsItems;
        public SwipeRefreshLayout swipeRefreshLayout = null;
        public NewsItem currentItem;
        /**
         * Parallel lists: index i in each of the five holds a field of the same NewsItem, because
         * one loop fills them all in the same order.
         */
        public ArrayList<String> ids, images, descriptions, headings,dates;
        /**
         * Each array is passed back into its own list's toArray call, so it is reused when already
         * long enough and replaced by a larger one otherwise.
         */
        public String[] idArray,  imageArray, descriptionArray, headingArray,dateArray;


        /**
         * Empties newsItems and the five string lists, then passes start 0 and the removed count
         * to the adapter; it is called just before NewsRefreshTask starts.
         */
        public void clearItems()
        {

            // The size is read once because the list shrinks inside the loop; testing against
            // newsItems.size() instead would stop early, e.g. with 5 items, removals at i = 0, 1,
            // 2 leave 2 items when i = 3 fails the test.
            int size = newsItems.size();
            if(size > 0)
            {
                for(int i =0; i< size; i++)
                {
                    newsItems.remove(0);
                }

                // newsItems only gains items in a task's onPostExecute, which then always calls
                // setupAdapter, so adapter is set whenever size is above zero here.
                adapter.a_5.a(0, size);
            }
            // These run even when newsItems was already empty, so the lists are always cleared.
            ids.clear();
            images.clear();
            descriptions.clear();
            headings.clear();
            dates.clear();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.weekly_layout);
            w.b(this, "ca-app-pub-0000000000000000~0000000000");

            adView = findViewById(R.id.adView);
            c.c.b.a.a.c_2 adRequest = new c.c.b.a.a.c_2.a_2().a();
            adView.a(adRequest);
            adView.setAdListener(new c.c.b.a.a.a_2() {
                @Override
                public void c() {

                }

                @Override
                public void a(int i) {

                }

                @Override
                public void e() {

                }

                @Override
                public void d() {

                }

                @Override
                public void a() {

                }
            });
            // Prepare an Interstitial Ad Listener
            c.c.b.a.a.c_2 interstitialRequest = new c.c.b.a.a.c_2.a_2().a();

            interstitialAd = new g(this);
            interstitialAd.a(getString(R.string.interstitial_full_screen));
            interstitialAd.a_5.a(interstitialRequest.a);
            interstitialAd.a(new c.c.b.a.a.a_2() {
                @Override
                public void d() {
                    if(interstitialAd.a() ){
                        interstitialAd.a_5.c();
                    }
                }
            });
            recyclerView = findViewById(R.id.recycler_view);
            progressBar = findViewById(R.id.progressBar);
            swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
            swipeRefreshLayout.setColorSchemeResources(R.color.orange,
                    R.color.green,
                    R.color.blue,
                    R.color.red);
            LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
            // Spacing is 3dp converted to pixels and rounded; with one span and edges included,
            // e.g. 6px at density 2, every item gets 6px left, right and bottom, and only the
            // first item gets 6px on top.
            recyclerView.a(new SpacingDecoration(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics())), true));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new n0());

            // The lists are created here, before any task or refresh can append to or clear them.
            newsItems = new ArrayList<>();

            ids =new ArrayList<String>();
            headings = new ArrayList<String>();
            images = new ArrayList<String>();
            descriptions = new ArrayList<String>();
            dates = new ArrayList<String>();

            // The lists are still empty, so every array starts with length 0.
            idArray = new String[ids.size()];
            headingArray = new String[headings.size()];
            imageArray =  new String[images.size()];
            descriptionArray = new String[descriptions.size()];
            dateArray = new String[dates.size()];

            Context context = getApplicationContext();
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(SikkimResult.this);
            // With no connection only a toast is shown; no task starts and the list stays empty
            // until a refresh.
            if (isNetworkAvailable) {

                new NewsFetchTask().execute("https://feed.example/news1/api.php?latest_sikkim=70");
            } else {
                Toast.makeText(context, getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
            }

            // The refresh spinner is stopped after the 3000 ms delay, before the lists are
            // cleared; NewsRefreshTask's onPreExecute then shows progressBar until the response
            // arrives.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.h() {
                @Override
                public void a() {
                    // Refresh items
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                            clearItems();
                            new NewsRefreshTask().execute("https://feed.example/news1/api.php?latest_sikkim=70");
                        }
                    },3000);

                }
            });

        }


        /**
         * A new adapter is built on each call over the same newsItems list, so it shows whatever
         * that list holds at the time.
         */
        public void setupAdapter() {
            adapter = new SikkimAdapter(getApplicationContext(), newsItems);
            recyclerView.setAdapter(adapter);

        }


    //GET request for server
    public class NewsFetchTask extends AsyncTask<String, Void, String> {


        @Override
        public String doInBackground(String... params) {
            // Only the first parameter is used; its result, possibly null, goes to onPostExecute.
            return NetworkUtils.fetchUrl(params[0]);
        }

        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);

            // Hidden before the response is checked, so it disappears on failure too.
            progressBar.setVisibility(View.GONE);
            if (response != null && response.length() != 0) {
                try {

                    // A JSONException at any entry ends the loop; entries parsed before it stay in
                    // newsItems, the toast is shown, and the copying and setupAdapter below still
                    // run.
                    JSONObject json = new JSONObject(response);
                    JSONArray array = json.getJSONArray("NewsApp");
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject object = array.getJSONObject(i);
                        NewsItem newsItem = new NewsItem();

                        // getString throws JSONException when a key is missing, so one incomplete
                        // entry stops parsing of all entries after it.
                        newsItem.id = object.getString("nid");
                        newsItem.image = object.getString("news_image");
                        newsItem.heading = object.getString("news_heading");
                        newsItem.description = object.getString("news_description");
                        newsItem.date = object.getString("news_date");

                            newsItems.add(newsItem);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
                }

                // This walks every item in newsItems, not only the ones just parsed; clearItems
                // empties ids, images, headings, descriptions and dates along with newsItems.
                for (int i = 0; i < newsItems.size(); i++) {
                    currentItem = newsItems.get(i);
                    ids.add(currentItem.id);
                    // Worked case: after the first add ids has 1 element while idArray has length
                    // 0, so toArray returns a new length-1 array; each later add grows it by one.
                    idArray = ids.toArray(idArray);

                    images.add(String.valueOf(currentItem.image));
                    imageArray = images.toArray(imageArray);

                    headings.add(String.valueOf(currentItem.heading));
                    headingArray = headings.toArray(headingArray);

                    descriptions.add(String.valueOf(currentItem.description));
                    descriptionArray = descriptions.toArray(descriptionArray);

                    dates.add(String.valueOf(currentItem.date));
                    dateArray = dates.toArray(dateArray);

                }

                // Runs after a parse error as well, showing whatever items were added before it.
                setupAdapter();

            } else {

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before doInBackground starts the fetch.
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as NewsFetchTask; it depends on clearItems having emptied newsItems and the
     * string lists first, which the refresh listener does.
     */
    public class NewsRefreshTask extends AsyncTask<String, Void, String> {


        @Override
        public String doInBackground(String... params) {
            return NetworkUtils.fetchUrl(params[0]);
        }

        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);

            progressBar.setVisibility(View.GONE);
            if (response != null && response.length() != 0) {
                try {

                    JSONObject json = new JSONObject(response);
                    JSONArray array = json.getJSONArray("NewsApp");
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject object = array.getJSONObject(i);
                        NewsItem newsItem = new NewsItem();


                        newsItem.id = object.getString("nid");
                        newsItem.image = object.getString("news_image");
                        newsItem.heading  = object.getString("news_heading");
                        newsItem.description = object.getString("news_description");
                        newsItem.date = object.getString("news_date");

                        newsItems.add(newsItem);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
                }

                // Without that earlier clear, this loop would add every older item to the string
                // lists again.
                for (int i = 0; i < newsItems.size(); i++) {
                    currentItem = newsItems.get(i);
                    ids.add(currentItem.id);
                    idArray = ids.toArray(idArray);

                    images.add(String.valueOf(currentItem.image));
                    imageArray = images.toArray(imageArray);

                    headings.add(String.valueOf(currentItem.heading));
                    headingArray = headings.toArray(headingArray);

                    descriptions.add(String.valueOf(currentItem.description));
                    descriptionArray = descriptions.toArray(descriptionArray);

                    dates.add(String.valueOf(currentItem.date));
                    dateArray = dates.toArray(dateArray);

                }

                setupAdapter();

            } else {

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }
    }
        /**
         * Sets each item's offsets from its column, position % spanCount, so gaps come out even
         * across columns.
         */
        public class SpacingDecoration extends RecyclerView.m {
            public int spanCount;
            public int spacing;
            public boolean includeEdge;

            public SpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
                this.spanCount = spanCount;
                this.spacing = spacing;
                this.includeEdge = includeEdge;
            }

            // Item offsets for evenly spaced grid columns
            @Override
            public void a(Rect outRect, View view, RecyclerView parent, RecyclerView.z state) {
                int position = parent.e(view);
                int column = position % spanCount;

                if (includeEdge) {
                    // With edges, e.g. spanCount 3 and spacing 9: column 0 gets left 9 and right
                    // 3, column 1 gets 6 and 6, column 2 gets 3 and 9, so outer edges get 9 and
                    // each inner gap is 3 + 6 = 9.
                    outRect.left = spacing - column * spacing / spanCount;
                    outRect.right = (column + 1) * spacing / spanCount;

                    // Only items in the first row get top spacing; bottom spacing on every item
                    // fills the gaps between rows.
                    if (position < spanCount) {
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacing;
                } else {
                    // Without edges, same numbers: column 0 gets 0 and 6, column 1 gets 3 and 3,
                    // column 2 gets 6 and 0, so outer edges are flush and inner gaps are 6 + 3 =
                    // 9.
                    outRect.left = column * spacing / spanCount;
                    outRect.right = spacing - (column + 1) * spacing / spanCount;
                    // Every row but the first gets top spacing, so there is none above the first
                    // row.
                    if (position >= spanCount) {
                        outRect.top = spacing;
                    }
                }
            }
        }
    }
