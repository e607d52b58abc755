/*
 * Fetches news entries as JSON from one URL and shows them in a single-column RecyclerView with
 * fixed spacing, plus ad setup and swipe-to-refresh. onCreate binds the views, creates the empty
 * shared lists and starts NewsLoader only when a network is reported. The refresh listener waits
 * 3000 ms, calls clearNews and starts RefreshNewsLoader on the same URL. Each loader downloads off
 * the main thread, appends parsed entries to newsItems, copies the whole of newsItems into the
 * parallel string lists and arrays, and calls updateAdapter.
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

import app.feed.WeeklyAdapter;
import app.model.NewsItem;
import app.network.NetworkUtils;
import c.c.b.a.a.g;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeeklyResult extends l{

    public RecyclerView recyclerView;
    public WeeklyAdapter adapter;
    /**
     * The same list object is handed to every adapter that updateAdapter creates, so clearNews and
     * the loaders change what the adapter shows.
     */
    public List<NewsItem> newsItems;
    public ProgressBar progressBar;
    public NewsItem currentItem;
    public SwipeRefreshLayout swipeRefresh = null;
    /**
     * Parallel lists that stay index-aligned with newsItems only while all of them are cleared
     * together.
     */
    public ArrayList<String> nids;
    public ArrayList<String> headings;
    public ArrayList<String> images;
    public ArrayList<String> descriptions;
    public ArrayList<String> dates;
    public String[] nidArray;
    public String[] headingArray;
    public String[] imageArray;
    public String[] descriptionArray;
    public String[] dateArray;

    public AdView adView;
    public g interstitialAd;


    /**
     * Reload used by the refresh path; it only appends, so clearNews must run first.
     */
    public class RefreshNewsLoader extends AsyncTask {


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * The cast needs the caller to pass a String[], as both execute calls do; its first
         * element is the URL, and the fetched text, possibly null or empty, becomes the result.
         */
        @Override
        public Object doInBackground(Object[] urls) {

            // do this in the background
            return NetworkUtils.fetchUrl(((String[]) urls)[0]);
        }

        @Override
        public void onPostExecute(Object result) {

            // update the UI with the JSON news results
            super.onPostExecute(result);


            progressBar.setVisibility(View.GONE);

            // If no results
            if ((result == null) || (((String) result).length() == 0)) {

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();

            } else {


                try {

                    // The body must be a JSON object whose "NewsApp" key holds an array; a missing
                    // key here or in any entry throws, which stops the loop and leaves earlier
                    // entries in newsItems.
                    JSONArray jsonArray = new JSONObject((String) result).getJSONArray("NewsApp");

                    for(int i = 0; i< jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        NewsItem newsItem = new NewsItem();

                        newsItem.id = jsonObject.getString("nid");

                        newsItem.image = jsonObject.getString("news_image");

                        newsItem.heading = jsonObject.getString("news_heading");

                        newsItem.description = jsonObject.getString("news_description");

                        newsItem.date = jsonObject.getString("news_date");

                        newsItems.add(newsItem);


                    }

                } catch (JSONException e) {
                    // Execution still continues to the copy loop and updateAdapter, so entries
                    // parsed before the error are shown.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
                }

                // Walks all of newsItems rather than only new entries, so the lists stay aligned
                // only because they were empty beforehand: empty on first load, cleared by
                // clearNews before a refresh.
                for(int i=0; i < newsItems.size(); i++) {

                    currentItem = newsItems.get(i);

                    nids.add(currentItem.id);
                    // toArray fills the passed array when it is long enough, nulling the slot just
                    // past the last item, and otherwise returns a new array of the list's size.
                    // From the length-0 seed, loading 3 items gives lengths 1, 2, 3; a later
                    // refresh with fewer items reuses the longer array.
                    nidArray = nids.toArray(nidArray);
                    images.add(String.valueOf(currentItem.image));
                    imageArray = images.toArray(imageArray);
                    headings.add(String.valueOf(currentItem.heading));
                    headingArray = headings.toArray(headingArray);
                    descriptions.add(String.valueOf(currentItem.description));
                    descriptionArray = descriptions.toArray(descriptionArray);
                    dates.add(String.valueOf(currentItem.date));
                    dateArray = dates.toArray(dateArray);


                }

                updateAdapter();

            }
        }
    }

    /**
     * Builds a fresh WeeklyAdapter over the shared newsItems and installs it, replacing any
     * earlier adapter rather than notifying it.
     */
    public void updateAdapter() {

        adapter = new WeeklyAdapter(getApplicationContext(), newsItems);
        recyclerView.setAdapter(adapter);

    }

    /**
     * The size is read once because each removal of index 0 shrinks the list; with 5 items, five
     * removals empty it and the range 0 to 5 is reported. When size is above 0 an adapter exists,
     * since entries are only added by a loader that then calls updateAdapter. The String arrays
     * are not reset here.
     */
    public void clearNews() {

        int size = newsItems.size();

        if (size > 0) {
            for (int i = 0; i < size; i++) {
                newsItems.remove(0);

            }


            // notify the adapter that the whole range was removed
            adapter.a_5.a(0, size);


        }
        nids.clear();
        headings.clear();
        images.clear();
        descriptions.clear();
        dates.clear();

    }

    /**
     * Initial load started from onCreate; its steps match RefreshNewsLoader, so changes to parsing
     * or copying belong in both.
     */
    public class NewsLoader extends AsyncTask {


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object[] urls) {

            // do this in the background
            return NetworkUtils.fetchUrl(((String[]) urls)[0]);
        }

        @Override
        public void onPostExecute(Object result) {

            // update the UI with the JSON news results
            super.onPostExecute(result);


            progressBar.setVisibility(View.GONE);

            // If no results
            if ((result == null) || (((String) result).length() == 0)) {

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();

            } else {


                try {

                    JSONArray jsonArray = new JSONObject((String) result).getJSONArray("NewsApp");

                    for(int i = 0; i< jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        NewsItem newsItem = new NewsItem();

                        newsItem.id = jsonObject.getString("nid");

                        newsItem.image = jsonObject.getString("news_image");

                        newsItem.heading = jsonObject.getString("news_heading");

                        newsItem.description = jsonObject.getString("news_description");

                        newsItem.date = jsonObject.getString("news_date");

                        newsItems.add(newsItem);


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
                }

                for(int i=0; i < newsItems.size(); i++) {

                    currentItem = newsItems.get(i);

                    nids.add(currentItem.id);
                    nidArray = nids.toArray(nidArray);
                    images.add(String.valueOf(currentItem.image));
                    imageArray = images.toArray(imageArray);
                    headings.add(String.valueOf(currentItem.heading));
                    headingArray = headings.toArray(headingArray);
                    descriptions.add(String.valueOf(currentItem.description));
                    descriptionArray = descriptions.toArray(descriptionArray);
                    dates.add(String.valueOf(currentItem.date));
                    dateArray = dates.toArray(dateArray);


                }

                updateAdapter();

            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.weekly_layout);

        w.b(this, "YOUR_ADMOB_APP_ID");

        adView = findViewById(R.id.adView);
        c.c.b.a.a.c_2 adRequest = new c.c.b.a.a.c_2.a_2().a();
        adView.a(adRequest);
        adView.setAdListener(new c.c.b.a.a.a_2() {
            @Override
            public void a() {

            }

            @Override
            public void a(int i) {

            }

            @Override
            public void c() {
            }

            @Override
            public void d() {

            }

            @Override
            public void e() {
            }
        });

        c.c.b.a.a.c_2 interstitialRequest = new c.c.b.a.a.c_2.a_2().a();

//Prepare the Interstitial Ad
        interstitialAd = new g(WeeklyResult.this);
// Insert the Ad Unit ID

        interstitialAd.a(getString(R.string.interstitial_full_screen));
        interstitialAd.a_5.a(interstitialRequest.a);

//Prepare an Interstitial Ad Listener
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

        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);


        int spanCount = 1;
        int spacing = 3;
        boolean includeEdge = true;

        // applyDimension scales dp by display density and the result is rounded to whole pixels:
        // at density 2.75, 3 dp is 8.25 px and becomes 8.
        recyclerView.a(new ItemSpacingDecoration(spanCount, Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, spacing, getResources().getDisplayMetrics())), includeEdge));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new n0());


        // These must exist before any loader runs, since onPostExecute appends to the lists and
        // List.toArray throws NullPointerException on a null array.
        newsItems = new ArrayList<>();
        nids = new ArrayList<>();
        headings= new ArrayList<>();
        images = new ArrayList<>();
        descriptions = new ArrayList<>();
        dates = new ArrayList<>();
        nidArray = new String[nids.size()];
        headingArray = new String[headings.size()];
        imageArray = new String[images.size()];
        descriptionArray = new String[descriptions.size()];
        dateArray = new String[dates.size()];


        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this);

        // Without a network no load starts and the list stays empty until a refresh, which does
        // not check the network.
        if (isNetworkAvailable) {
            NewsLoader newsLoader = new NewsLoader();
            String source = "https://news.example/news1/api.php?latest_weekly=70";

            newsLoader.execute(new String[]{source});
        } else {

            Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();

        }


        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.h() {
                    @Override
                    public void a() {
                        // A Handler built without a Looper binds to the current thread, here the
                        // main thread, so run() executes there, where AsyncTask.execute must be
                        // called.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Stop animation (This will be after 3 seconds)
                                swipeRefresh.setRefreshing(false);
                                // clearNews must come first, or the new entries would follow the
                                // old ones and the parallel lists would gain duplicates.
                                clearNews();
                                RefreshNewsLoader refreshNewsLoader = new RefreshNewsLoader();
                                String source = "https://news.example/news1/api.php?latest_weekly=70";

                                refreshNewsLoader.execute(new String[]{source});
                            }
                        }, 3000); // Delay in millis
                    }
                }
        );


    }

    /**
     * Neighbouring items' right and left insets add up to spacing, and every column gets the same
     * left-plus-right total, so columns stay equal width.
     */
    public class ItemSpacingDecoration extends RecyclerView.m {
        public int spanCount;
        public  int spacing;
        public  boolean includeEdge;

        public ItemSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void a(Rect outRect, View view, RecyclerView parent, RecyclerView.z state) {
            int position = parent.e(view); // item position
            int column = position % spanCount; // item column

            // With spanCount 3 and spacing 6 px, columns 0, 1, 2 get left/right of 6/2, 4/4 and
            // 2/6: outer edges 6 and each inner gap 6. onCreate passes spanCount 1, so column is
            // always 0 and each item gets the full spacing on both sides.
            if ( includeEdge ) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing; later rows take their gap from the bottom
                // inset above.
                if ( position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // The same 6 px over 3 columns gives 0/4, 2/2 and 4/0: outer edges 0, inner gaps
                // 6.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)

                // Rows are separated only by this top inset, since no bottom inset is set on this
                // branch.
                if ( position >= spanCount ) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
