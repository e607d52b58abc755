/*
 * Shows one entry fetched with an sid query taken from the shared static SelectedItem.id. onCreate
 * registers the app bar callback, starts the ad requests, binds the views and, when a network is
 * available, starts SikkimDetailLoadTask. The task shows progress, fetches in the background,
 * parses the NewsApp array into items and fills the title, date, WebView body and header image
 * from the first entry. currentItem is the state shared between the task and the app bar callback;
 * it is set only after at least one entry parses.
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
import c.c.b.a.a.g;
import com.squareup.picasso.Picasso;
import shared.SelectedItem;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySikkimDetail extends l {
    public String newsId, heading, description, imageUrl, date;
    public ProgressBar progressBar;
    public CoordinatorLayout mainContent;
    public AppBarLayout appBar;
    public CollapsingToolbarLayout collapsingToolbar;

    public TextView titleView, dateView;
    public WebView webView;
    public ImageView imageView;
    public LinearLayout dateLayout;
    public NewsItem currentItem;
    /**
     * Every entry from the response is kept here, but the screen shows only the element at index
     * 0.
     */
    public List<NewsItem> items;

    public AdView adView;
    public g interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail);

        appBar = findViewById(R.id.appbar);
        appBar.setExpanded(true);

        // hiding & showing the title when toolbar expanded & collapsed
        appBar.a(new AppBarLayout.d() {
            // Set once the collapsed title is shown, so that leaving the collapsed state clears
            // the title once rather than on every offset change.
            boolean wasCollapsed = false;
            // -1 marks the range as unread; the first callback stores the total scroll range,
            // which later calls reuse.
            int scrollRange = -1;

            @Override
            public void a(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset falls from 0 when expanded to minus the range when collapsed, so the
                // sum hits 0 only at full collapse: with a range of 250, an offset of -250 sets
                // the heading and -100 gives 150, which clears a previously set title.
                if (scrollRange + verticalOffset == 0 && currentItem != null) {
                    // currentItem is null until onPostExecute runs, so no title is set before
                    // then.
                    collapsingToolbar.setTitle(currentItem.heading);
                    wasCollapsed = true;
                } else if (wasCollapsed) {
                    collapsingToolbar.setTitle("");
                    wasCollapsed = false;
                }
            }
        });

        adView = findViewById(R.id.adView);
        c.c.b.a.a.c_2 adRequest = new c.c.b.a.a.c_2.a_2().a();
        adView.a(adRequest);
        adView.setAdListener(new NewsAdListener(ActivitySikkimDetail.this));
        Log.d(ActivityNewsDetail.class.getSimpleName(), "AdMob Banner is Enabled");
        showAd(adRequest);

        // Set after the callback is registered; that callback reads the field only when it fires,
        // so the field must be assigned before the first offset callback.
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle("");
        mainContent = findViewById(R.id.main_content);
        progressBar = findViewById(R.id.progressBar);

        imageView = findViewById(R.id.image);
        dateLayout = findViewById(R.id.date_display);
        titleView = findViewById(R.id.title);
        dateView = findViewById(R.id.date);
        webView = findViewById(R.id.desc);
        dateLayout.setVisibility(View.VISIBLE);

        // Created empty before the task starts, because onPostExecute appends to it and uses
        // emptiness to detect failure.
        items = new ArrayList<>();
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The sid value is taken from the static SelectedItem.id, which must already hold the
            // chosen id.
            String url = "https://lottery-server.example/news1/api.php?sid=" + SelectedItem.id;
            // If this is skipped for lack of a network, currentItem stays null and the collapsed
            // toolbar shows no title.
            new SikkimDetailLoadTask().execute(url);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
        }

    }

    private void showAd(c.c.b.a.a.c_2 adRequest) {
        Log.d("TAG", "showAd");

        // Initialize the Interstitial Ad
        interstitialAd = new g(getApplicationContext());
        // Set the Ad Unit ID
        interstitialAd.a(getResources().getString(R.string.interstitial_full_screen));

        // Build Ad Request
        c.c.b.a.a.c_2 interstitialRequest = new c.c.b.a.a.c_2.a_2().a();
        interstitialAd.a_5.a(interstitialRequest.a);
    }

    /**
     * View changes happen only in onPreExecute and onPostExecute on the UI thread; doInBackground
     * just fetches on a worker thread.
     */
    public class SikkimDetailLoadTask extends AsyncTask<String,Void,String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... urls) {
            return NetworkUtils.fetchUrl(urls[0]);
        }

        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);

            progressBar.setVisibility(View.GONE);
            mainContent.setVisibility(View.VISIBLE);

            // A null or empty fetch result goes to the else branch, which hides the content.
            if(response != null && response.length() != 0) {
                try {
                    // A JSONException from a missing NewsApp key, a non-object element or a
                    // missing field ends the loop but keeps earlier entries: if the second element
                    // lacks news_image, only the first is in items and it is shown.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray arr = jsonObject.getJSONArray("NewsApp");
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);

                        NewsItem item = new NewsItem();

                        // The id is read from nid here as well, although this screen queries by
                        // sid.
                        item.id = obj.getString("nid");
                        item.image = obj.getString("news_image");
                        item.heading = obj.getString("news_heading");
                        item.description = obj.getString("news_description");
                        item.date = obj.getString("news_date");
                        items.add(item);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached for an empty array, invalid JSON or a failure on the first element; the
                // network failure message is reused.
                if (items.isEmpty()) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
                    mainContent.setVisibility(View.GONE);
                    return;
                }

                //Set Initial News
                currentItem = items.get(0);
                newsId = currentItem.id;
                heading = currentItem.heading;
                description = currentItem.description;
                imageUrl = currentItem.image;
                date = currentItem.date;


                //Set title news
                titleView.setText(heading);
                //Set Date
                dateView.setText(date);

                webView.setBackgroundColor(Color.parseColor("#ffffff"));
                webView.setFocusableInTouchMode(false);
                webView.setFocusable(false);
                webView.getSettings().setDefaultTextEncodingName("UTF-8");
                WebSettings webSettings = webView.getSettings();
                webSettings.setDefaultFontSize(getResources().getInteger(R.integer.font_size));
                webSettings.setJavaScriptEnabled(true);
                // The description is inserted unescaped into the body, so its HTML is rendered,
                // with the inline style setting the text color.
                String text = "<html><head>"
                        + "<style type=\"text/css\">body{color: #525252;}"
                        + "</style></head>"
                        + "<body>"
                        + description
                        + "</body></html>";
                // A null base URL loads the page as about:blank, so relative paths inside the
                // description have no base to resolve against.
                webView.loadDataWithBaseURL(null, text, "text/html; charset=UTF-8", "utf-8", null);

                //Load Image
                Picasso

                        .with(getApplicationContext())
                        .load("https://lottery-server.example/news1/upload/" + currentItem.image)
                        .error(R.drawable.ic_thumbnail)
                        .into(imageView, new NewsImageCallback(this));

            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.failed_connect_network), Toast.LENGTH_SHORT).show();
                mainContent.setVisibility(View.GONE);
            }
        }
    }

}
