/*
 * Shows a fixed web page in a WebView under a toolbar and banner ad, with menu items for
 * bookmarking and for moving back and forward. onCreate sets up the WebView's clients and touch
 * listener, clears its cache and history, then loads the page. Bookmark state is a boolean in the
 * "androidhive" preferences keyed by the current URL; after the bookmark item is pressed, the menu
 * is invalidated so onCreateOptionsMenu reads the flag again and recolours item 0.
 * onPrepareOptionsMenu ties items 1 and 2 to the page's back and forward history.
 */
package com.syvonor;

import a.b.d.t.u;
import a.b.h.a.l;
import a.b.h.a.w;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.core.BrowserWebViewClient;
import app.core.BrowserTouchListener;

import com.google.android.gms.ads.AdView;

public class Visitus extends l {

    public float pageScale;
    public ProgressBar progressBar;
    public CoordinatorLayout coordinatorLayout;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        Toolbar toolbar = findViewById(R.id.toolbar);
        a(toolbar);

        // enabling action bar app icon and behaving it as toggle button
        j().c(true);
        j().a("Results-Portal.example");

        progressBar = findViewById(R.id.progressBar);
        coordinatorLayout = findViewById(R.id.main_content);
        webView = findViewById(R.id.webView1);

        w.b(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        AdView adView = findViewById(R.id.adView);
        c.c.b.a.a.c_2 adRequest = new c.c.b.a.a.c_2.a_2().a();
        adView.a(adRequest);

        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.setWebViewClient(new BrowserWebViewClient(this));

        // Cache and history are cleared before the first load, so the back key closes the screen
        // until the user has followed a link.
        webView.clearCache(true);
        webView.clearHistory();

        // enabling javascript for browser
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setOnTouchListener(new BrowserTouchListener(this));

        // loading url in mywebview
        webView.loadUrl("https://www.results-portal.example/");

    }

    /**
     * The constructor ignores its context, so this client keeps WebChromeClient's default
     * behaviour.
     */
    public class BrowserChromeClient extends WebChromeClient {
        public BrowserChromeClient(Context context) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.browser, menu);

        String url = webView.getUrl();
        SharedPreferences preferences = getSharedPreferences("androidhive",
                Context.MODE_PRIVATE);
        // A URL with no stored entry counts as not bookmarked.
        boolean isBookmarked = preferences.getBoolean(url, false);

        if (isBookmarked) {
            w.a(getApplicationContext(),
                    menu.getItem(0), R.color.colorAccent);
        } else {
            w.a(getApplicationContext(),
                    menu.getItem(0), android.R.color.white);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // This does not return early; the remaining checks still run and the method returns
            // super's result.
            finish();
        }

        if (item.getItemId() == R.id.action_bookmark) {
            // This toggle call is made before the preference is read, so the flag below reflects
            // the state after toggling.
            w.a(this, webView.getUrl());

            String url = webView.getUrl();
            SharedPreferences pref = getSharedPreferences("androidhive",
                    Context.MODE_PRIVATE);
            boolean isBookmarked = pref.getBoolean(url, false);
            String message;

            if (isBookmarked) {
                message = webView.getTitle() + " is Bookmarked!";
            } else {
                message = webView.getTitle() + " removed!";
            }

            BaseTransientBottomBar snackbar = Snackbar.a(coordinatorLayout, message,
                    Snackbar.LENGTH_LONG);
            u.b().a(snackbar.c(), snackbar.i_2);

            //Re-initializing the menu to hilight the bookmark color
            invalidateOptionsMenu();
        }

        if (item.getItemId() == R.id.action_back) {
            // Does nothing when there is no page to go back to.
            if (webView.canGoBack())
                webView.goBack();
        }

        if (item.getItemId() == R.id.action_forward) {
            if (webView.canGoForward())
                webView.goForward();
        }

        // Every item, handled here or not, is also passed to super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and closes the screen only when none is left;
        // returning true keeps super from handling it, while other keys fall through.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:

                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Disabled icons get alpha 130 of 255, about half opaque; this runs each time the menu is
        // prepared, so state follows the current history.
        if (!webView.canGoBack()) {
            menu.getItem(1).setEnabled(false);
            menu.getItem(1).getIcon().setAlpha(130);
        } else {
            menu.getItem(1).setEnabled(true);
            menu.getItem(1).getIcon().setAlpha(255);
        }

        if (!webView.canGoForward()) {
            menu.getItem(2).setEnabled(false);
            menu.getItem(2).getIcon().setAlpha(130);
        } else {
            menu.getItem(2).setEnabled(true);
            menu.getItem(2).getIcon().setAlpha(255);
        }

        return true;
    }


}
