/*
 * Shows a scrolling list of news items fetched as JSON from a web API, with a pull-to-refresh
 * gesture and banner and interstitial ad setup. onCreate must run first: it creates the lists and
 * arrays that both background tasks fill, then starts the first download when a network is
 * available. Each task fetches the response off the UI thread, then on the UI thread parses the
 * "NewsApp" array into newsList, copies each item's fields into index-aligned string lists and
 * arrays, and installs a fresh NewsAdapter. A refresh waits three seconds, empties newsList and
 * the string lists through clearNewsList, then runs the same download again.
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

import app.feed.NewsAdapter;
import app.model.NewsItem;
import app.network.NetworkUtils;

import c.c.b.a.a.a_2;
import c.c.b.a.a.c_2;
import c.c.b.a.a.g;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class News extends l {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefreshLayout = null;
    public List<NewsItem> newsList;
    public NewsAdapter adapter;
    public NewsItem currentNews;
    /**
     * These five lists stay index-aligned with newsList: entry i in each comes from
     * newsList.get(i). Each array is rebuilt from its list after every add.
     */
    public ArrayList<String> newsIds, newsHeadings, newsImages, newsDescriptions, newsDates;
    public String[] newsIdArray, headingArray, imageArray, descriptionArray, dateArray;
    public AdView adView;
    public g interstitialAd;

    /**
     * Does the first download, started from onCreate; only the fetch runs in the background, while
     * parsing and list updates run in onPostExecute on the UI thread.
     */
    public class LoadNewsTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] params) {
            // The caller must pass a String array whose first element is the URL; any other
            // argument type fails this cast.
            String url = ((String[]) params)[0];
            return NetworkUtils.fetchUrl(url);
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            String response = (String) result;
            // A null or empty response only shows the toast, leaving newsList, the string lists
            // and the adapter as they were.
            if (response == null || response.length() == 0) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "NewsApp" key, a non-object entry or any missing field throws
                    // JSONException, which stops the loop; items parsed before that entry stay in
                    // newsList.
                    JSONArray jsonArray = jsonObject.getJSONArray("NewsApp");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonItem = jsonArray.getJSONObject(j);
                        NewsItem item = new NewsItem();
                        item.id = jsonItem.getString("nid");
                        item.image = jsonItem.getString("news_image");
                        item.heading = jsonItem.getString("news_heading");
                        item.description = jsonItem.getString("news_description");
                        item.date = jsonItem.getString("news_date");
                        newsList.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
                }
                // The loop walks the whole newsList, not only the items just parsed; a refresh
                // empties both first. When parsing fails partway, the items added before the
                // failure are still copied here.
                for (int i = 0; i < newsList.size(); i++) {
                    currentNews = newsList.get(i);
                    newsIds.add(currentNews.id);
                    // toArray fills the given array when it is long enough and otherwise allocates
                    // a new one, so reassigning each time keeps the array at least as long as the
                    // list.
                    newsIdArray = newsIds.toArray(newsIdArray);
                    // getString never yields null here, but String.valueOf would turn a null field
                    // into the text "null"; the id is added without that conversion.
                    newsImages.add(String.valueOf(currentNews.image));
                    imageArray = newsImages.toArray(imageArray);
                    newsHeadings.add(String.valueOf(currentNews.heading));
                    headingArray = newsHeadings.toArray(headingArray);
                    newsDescriptions.add(String.valueOf(currentNews.description));
                    descriptionArray = newsDescriptions.toArray(descriptionArray);
                    newsDates.add(String.valueOf(currentNews.date));
                    dateArray = newsDates.toArray(dateArray);
                }
                // A new adapter is built on every response that is not empty, even after a parse
                // error, so whatever made it into newsList is shown.
                showAdapter();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same body as LoadNewsTask; it is started only by the refresh callback, after clearNewsList
     * has emptied the lists.
     */
    public class RefreshNewsTask extends AsyncTask {

        @Override
        public Object doInBackground(Object[] params) {
            String url = ((String[]) params)[0];
            return NetworkUtils.fetchUrl(url);
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            String response = (String) result;
            if (response == null || response.length() == 0) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("NewsApp");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonItem = jsonArray.getJSONObject(j);
                        NewsItem item = new NewsItem();
                        item.id = jsonItem.getString("nid");
                        item.image = jsonItem.getString("news_image");
                        item.heading = jsonItem.getString("news_heading");
                        item.description = jsonItem.getString("news_description");
                        item.date = jsonItem.getString("news_date");
                        newsList.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
                }
                // Because clearNewsList ran just before this task, each item is copied into the
                // string lists once.
                for (int i = 0; i < newsList.size(); i++) {
                    currentNews = newsList.get(i);
                    newsIds.add(currentNews.id);
                    newsIdArray = newsIds.toArray(newsIdArray);
                    newsImages.add(String.valueOf(currentNews.image));
                    imageArray = newsImages.toArray(imageArray);
                    newsHeadings.add(String.valueOf(currentNews.heading));
                    headingArray = newsHeadings.toArray(headingArray);
                    newsDescriptions.add(String.valueOf(currentNews.description));
                    descriptionArray = newsDescriptions.toArray(descriptionArray);
                    newsDates.add(String.valueOf(currentNews.date));
                    dateArray = newsDates.toArray(dateArray);
                }
                showAdapter();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weekly_layout);
        w.b(this, "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView);
        c_2 adRequest = new c_2.a_2().a();
        adView.a(adRequest);
        adView.setAdListener(new a_2() {

            @Override
            public void a(int code) {

            }

            @Override
            public void d() {

            }

            @Override
            public void e() {

            }

            @Override
            public void a() {

            }

            @Override
            public void c() {

            }
        });
        c_2 interstitialRequest = new c_2.a_2().a();
        interstitialAd = new g(this);
        interstitialAd.a(getString(R.string.interstitial_full_screen));
        interstitialAd.a_5.a(interstitialRequest.a);
        // The override d() calls interstitialAd.a_5.c() only when interstitialAd.a() returns true
        // at that moment.
        interstitialAd.a(new a_2() {

            @Override
            public void d() {
                if (interstitialAd.a()) {
                    interstitialAd.a_5.c();
                }
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progressBar);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        // The spacing is 3 dp converted to pixels and rounded; at a display density of 2.0 that
        // gives 6 px. A span count of 1 matches the single-column vertical layout.
        recyclerView.a(new SpacingItemDecoration(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, getResources().getDisplayMetrics())), true));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new n0());
        newsList = new ArrayList();
        newsIds = new ArrayList();
        newsHeadings = new ArrayList();
        newsImages = new ArrayList();
        newsDescriptions = new ArrayList();
        newsDates = new ArrayList();
        // The arrays start with length 0 because the lists are still empty; toArray grows them as
        // items arrive.
        newsIdArray = new String[newsIds.size()];
        headingArray = new String[newsHeadings.size()];
        imageArray = new String[newsImages.size()];
        descriptionArray = new String[newsDescriptions.size()];
        dateArray = new String[newsDates.size()];
        // Without a network no task runs and no adapter is set; newsList stays empty, so a later
        // clearNewsList skips its adapter call.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new LoadNewsTask().execute(new String[]{"https://news.example/news1/api.php?latest_news=70"});
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.h() {

            @Override
            public void a() {
                // The swipe spinner stays for 3000 ms, then is stopped before the refresh task
                // starts, so the progress bar is the only indicator during the download.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        // The list is emptied before the new request starts, so the adapter is
                        // told about the removal while it still holds the old contents. The
                        // parallel id, heading, image, description and date lists are cleared too.
                        clearNewsList();
                        new RefreshNewsTask().execute(new String[]{"https://news.example/news1/api.php?latest_news=70"});
                    }
                }, 3000);
            }
        });
    }

    /**
     * Empties newsList in place, since the adapter holds this same list object, then clears the
     * parallel string lists; the arrays keep their old contents and length.
     */
    public void clearNewsList() {
        int size = newsList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                // Removing index 0 size times empties the list; with 4 items, four removals each
                // take the current first element.
                newsList.remove(0);
            }
            // adapter is set here, because newsList is only filled in onPostExecute, which always
            // ends with showAdapter. The range passed is start 0 and count size.
            adapter.a_5.a(0, size);
        }
        newsIds.clear();
        newsHeadings.clear();
        newsImages.clear();
        newsDescriptions.clear();
        newsDates.clear();
    }

    /**
     * Both tasks end here, so each successful response replaces the previous adapter with one
     * bound to the shared newsList.
     */
    public void showAdapter() {
        adapter = new NewsAdapter(getApplicationContext(), newsList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Computes per-item margins for a grid of spanCount columns; with includeEdge the outer edges
     * also get the full spacing.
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
            int position = parent.e(view);
            // With spanCount 1, as set in onCreate, column is always 0 and only the first position
            // counts as the top row.
            int column = position % spanCount;
            if (includeEdge) {
                // Example with spanCount 2 and spacing 6, column 1: left = 6 - 1*6/2 = 3 and right
                // = 2*6/2 = 6, using integer division. With spanCount 1 both sides get the full
                // spacing.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer sides get no gap: with spanCount 2 and spacing 6, column
                // 0 gets left 0 and right 6 - 6/2 = 3, and only rows after the first get a top
                // gap.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
