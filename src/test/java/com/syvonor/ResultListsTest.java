/*
 * Checks the four result lists and their detail screens. listOpensDetail brings up a list, waits
 * for its rows from a background load, taps the second row and follows the started intent to the
 * detail screen. The other tests cover an id the server lacks, collapsing the bar before any load,
 * pull-to-refresh, and the failure toast for failed fetches or no network.
 */
package com.syvonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultListsTest {

    /** Opens the list, checks its rows (newest first), taps the second and checks the detail screen. */
    private void listOpensDetail(Class<? extends Activity> list, Class<? extends Activity> detail,
            String[] headings, String[] dates, String description) throws Exception {
        // Brought up with no extras; the rows arrive later from a background load, so waitFor runs
        // the main looper until all are bound.
        Activity screen = Robolectric.buildActivity(list).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> rows.getChildCount() == headings.length);
        for (int i = 0; i < headings.length; i++) {
            assertEquals(headings[i], text(rows.getChildAt(i), R.id.news_title));
            // Rows carry a "Date :- " prefix, while the detail screen shows the bare date.
            assertEquals("Date :- " + dates[i], text(rows.getChildAt(i), R.id.news_date));
        }

        // The second row, index 1, is tapped, so a detail screen that showed the first item would
        // not pass.
        rows.getChildAt(1).findViewById(R.id.linearLayout).performClick();
        // openStarted checks the started intent names the detail class and brings that screen up
        // with it.
        Activity item = Screens.openStarted(detail);
        ImageView picture = item.findViewById(R.id.image);
        // Waits until the loaded picture, a bitmap 120 px wide, is on screen; its height of 80 is
        // checked below.
        Screens.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 120);
        assertEquals(headings[1], text(item.getWindow().getDecorView(), R.id.title));
        assertEquals(dates[1], text(item.getWindow().getDecorView(), R.id.date));
        WebView body = item.findViewById(R.id.desc);
        // The description reaches the WebView as HTML data, not a URL, so the check searches that
        // data.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains(description));
        Bitmap bitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        assertEquals(80, bitmap.getHeight());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void weeklyRowsOpenTheirDetail() throws Exception {
        listOpensDetail(WeeklyResult.class, ActivityWeeklyDetail.class,
                new String[]{"Wednesday draw W-803 result", "Tuesday draw W-802 result", "Monday draw W-801 result"},
                new String[]{"2026-12-09", "2026-12-08", "2026-12-07"}, "SA 556677");
    }

    @Test
    public void bumperRowsOpenTheirDetail() throws Exception {
        listOpensDetail(BumperResult.class, ActivityBumperDetail.class,
                new String[]{"New Year Bumper BR-107 tickets on sale", "Festival Bumper BR-106 result",
                        "Harvest Bumper BR-105 result"},
                new String[]{"2026-12-05", "2026-11-22", "2026-09-20"}, "JC 325526");
    }

    @Test
    public void newsRowsOpenTheirDetail() throws Exception {
        listOpensDetail(News.class, ActivityNewsDetail.class,
                new String[]{"Agents get higher commission", "Prize claim period extended", "New lottery office opens"},
                new String[]{"2026-12-10", "2026-12-06", "2026-12-01"}, "<b>90 days</b>");
    }

    @Test
    public void sikkimRowsOpenTheirDetail() throws Exception {
        listOpensDetail(SikkimResult.class, ActivitySikkimDetail.class,
                new String[]{"Sikkim morning draw result", "Sikkim afternoon draw result", "Sikkim evening draw result"},
                new String[]{"2026-12-10", "2026-12-09", "2026-12-08"}, "71B 67890");
    }

    /**
     * The four detail screens, each taking the chosen id from SelectedItem, as these tests build
     * them with no intent extras.
     */
    private static final Class<?>[] DETAILS = {ActivityWeeklyDetail.class, ActivityBumperDetail.class,
            ActivityNewsDetail.class, ActivitySikkimDetail.class};

    @Test
    public void detailOfAnIdTheServerLacksShowsTheFailure() throws Exception {
        String failed = RuntimeEnvironment.getApplication().getString(R.string.failed_connect_network);
        // SelectedItem.id is static, so this one value serves every screen in the loop; the server
        // has no item with this id.
        shared.SelectedItem.id = "999";
        for (Class<?> detail : DETAILS) {
            // Reset each round so the wait sees only this screen's toast.
            ShadowToast.reset();
            Activity screen = Robolectric.buildActivity(detail.asSubclass(Activity.class)).setup().get();
            Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, screen.findViewById(R.id.main_content).getVisibility());
        }
    }

    /**
     * The 100 dp tall screen and cleared networks let the bar collapse before any load; the view
     * two levels above the bar must then be scrolled by the bar's whole scroll range.
     */
    @Test
    @Config(qualifiers = "w320dp-h100dp")
    public void collapsingTheBarBeforeAnyLoadKeepsTheScreen() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        for (Class<?> detail : DETAILS) {
            Activity screen = Robolectric.buildActivity(detail.asSubclass(Activity.class)).setup().get();
            AppBarLayout bar = screen.findViewById(R.id.appbar);
            bar.setExpanded(false);
            assertEquals(bar.getTotalScrollRange(), ((View) bar.getParent().getParent()).getScrollY());
        }
    }

    @Test
    public void pullToRefreshReloadsWithoutDoubling() throws Exception {
        News news = Robolectric.buildActivity(News.class).setup().get();
        Screens.waitFor(() -> news.recyclerView.getChildCount() == 3);
        // The first adapter is kept so the wait can tell when the refresh has put in a new one.
        RecyclerView.Adapter first = news.adapter;

        SwipeRefreshLayout swipe = news.findViewById(R.id.swipeRefreshLayout);
        // A drag down from y 20 to y 300 on the swipe layout starts a refresh; 3000 ms of looper
        // time lets it run.
        Screens.drag(swipe, 100, 20, 100, 300);
        Screens.idleFor(3000);
        Screens.waitFor(() -> news.adapter != first && news.recyclerView.getChildCount() == 3);
        // Both the list and the new adapter still hold 3 items, not 6, so the reload replaces the
        // rows rather than adding to them.
        assertEquals(3, news.newsList.size());
        assertEquals(3, news.adapter.getItemCount());
    }

    @Test
    public void failedFetchOrNoNetworkShowsToast() throws Exception {
        String failed = RuntimeEnvironment.getApplication().getString(R.string.failed_connect_network);
        SikkimResult sikkim = Robolectric.buildActivity(SikkimResult.class).setup().get();
        Screens.waitFor(() -> sikkim.recyclerView.getChildCount() == 3);
        RecyclerView.Adapter shown = sikkim.adapter;
        // A fetch of a path the server lacks must show the failure toast, hide the progress bar
        // and leave the adapter and its 3 items as they were.
        sikkim.new NewsFetchTask().execute("https://feed.example/news1/missing.php");
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, sikkim.progressBar.getVisibility());
        assertSame(shown, sikkim.adapter);
        assertEquals(3, sikkim.newsItems.size());

        ShadowToast.reset();
        shared.SelectedItem.id = "303";
        ActivityNewsDetail detail = Robolectric.buildActivity(ActivityNewsDetail.class).setup().get();
        // Waits for the first load to finish before a second, failing load runs on the same
        // screen.
        Screens.waitFor(() -> detail.currentItem != null);
        detail.new NewsDetailLoadTask().execute("https://lottery-server.example/news1/missing.php");
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null && detail.progressBar.getVisibility() == View.GONE);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.mainContent.getVisibility());

        ShadowToast.reset();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        // With no network the toast shows during setup, before any wait, and no adapter is made.
        WeeklyResult offline = Robolectric.buildActivity(WeeklyResult.class).setup().get();
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertNull(offline.adapter);
    }
}
