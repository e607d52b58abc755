/*
 * Checks the About screen and the in-app browser: page load with the progress bar, the bookmark
 * toggle, the back and forward menu items, the back key and sideways drags. Page history is filled
 * in through Robolectric's WebView shadow, and page-finished callbacks are fired by hand so the
 * browser refreshes its menu as after a real load. menu runs the looper before reading the
 * toolbar's menu, so a rebuilt menu is seen.
 */
package com.syvonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VisitusTest {
    private static final String PORTAL = "https://www.results-portal.example/";

    private Visitus open() {
        Visitus visitus = Robolectric.buildActivity(Visitus.class).setup().get();
        // Lets work posted during setup run before the test reads the screen.
        Screens.idleFor(100);
        return visitus;
    }

    /** The menu as the toolbar shows it. */
    private static Menu menu(Visitus visitus) {
        Screens.idleFor(100);
        return ((Toolbar) visitus.findViewById(R.id.toolbar)).getMenu();
    }

    /** The page history as a WebView keeps it once both pages have loaded. */
    private static void visitResultsPage(Visitus visitus) {
        // Both entries must be in the history for back to be possible; onPageFinished then makes
        // the browser rebuild its menu, as it does after a real load.
        shadowOf(visitus.webView).pushEntryToHistory(PORTAL);
        visitus.webView.loadUrl(PORTAL + "results");
        shadowOf(visitus.webView).pushEntryToHistory(PORTAL + "results");
        shadowOf(visitus.webView).getWebViewClient().onPageFinished(visitus.webView, PORTAL + "results");
    }

    private static void tap(Visitus visitus, int itemId) {
        menu(visitus).performIdentifierAction(itemId, 0);
    }

    @Test
    public void aboutShowsItsLayout() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        View content = about.findViewById(android.R.id.content);
        // The layout's first child holds the logo at index 0 and the name at index 1; reordering
        // them breaks these casts.
        TextView name = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) content).getChildAt(0)).getChildAt(1);
        assertEquals("Syvonor", name.getText().toString());
        ImageView logo = (ImageView) ((android.view.ViewGroup) ((android.view.ViewGroup) content).getChildAt(0)).getChildAt(0);
        assertTrue(logo.getDrawable() != null);
    }

    @Test
    public void loadsThePortalWithProgressBar() {
        Visitus visitus = open();
        assertEquals(PORTAL, visitus.webView.getUrl());
        assertEquals("Results-Portal.example", visitus.getActionBar().getTitle().toString());

        // The client's callbacks are called by hand: page start must show the bar and page finish
        // hide it.
        shadowOf(visitus.webView).getWebViewClient().onPageStarted(visitus.webView, PORTAL, null);
        assertEquals(View.VISIBLE, visitus.progressBar.getVisibility());
        shadowOf(visitus.webView).getWebViewClient().onPageFinished(visitus.webView, PORTAL);
        assertEquals(View.GONE, visitus.progressBar.getVisibility());
    }

    @Test
    public void bookmarkFlipsWithMessageAndTint() {
        Visitus visitus = open();
        CoordinatorLayout content = visitus.coordinatorLayout;
        int accent = visitus.getColor(R.color.colorAccent);

        tap(visitus, R.id.action_bookmark);
        // The message bar is added as the last child of the coordinator layout, so the newest
        // message is read there.
        TextView bar = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(visitus.webView.getTitle() + " is Bookmarked!", bar.getText().toString());
        // The first tap bookmarks and tints the icon with the accent colour; the second removes
        // the bookmark and tints it opaque white.
        assertEquals(accent, menu(visitus).findItem(R.id.action_bookmark).getIconTintList().getDefaultColor());

        tap(visitus, R.id.action_bookmark);
        bar = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(visitus.webView.getTitle() + " removed!", bar.getText().toString());
        assertEquals(0xFFFFFFFF, menu(visitus).findItem(R.id.action_bookmark).getIconTintList().getDefaultColor());
    }

    @Test
    public void backAndForwardFollowTheHistory() {
        Visitus visitus = open();
        // Index 1 is back and 2 is forward; a disabled item shows its icon at alpha 130, an
        // enabled one at 255.
        MenuItem back = menu(visitus).getItem(1);
        assertFalse(back.isEnabled());
        assertEquals(130, back.getIcon().getAlpha());

        visitResultsPage(visitus);
        back = menu(visitus).getItem(1);
        assertTrue(back.isEnabled());
        assertEquals(255, back.getIcon().getAlpha());
        assertFalse(menu(visitus).getItem(2).isEnabled());

        tap(visitus, R.id.action_back);
        assertEquals(PORTAL, visitus.webView.getUrl());
        // After going back, forward becomes possible only once the page-finished callback
        // refreshes the menu.
        shadowOf(visitus.webView).getWebViewClient().onPageFinished(visitus.webView, PORTAL);
        assertTrue(menu(visitus).getItem(2).isEnabled());
        tap(visitus, R.id.action_forward);
        assertEquals(PORTAL + "results", visitus.webView.getUrl());
    }

    @Test
    public void backKeyGoesBackThenCloses() {
        Visitus visitus = open();
        visitResultsPage(visitus);
        // Only key-down events are sent, so the browser acts on the press: the first goes back a
        // page, the second, with no history left, finishes the screen.
        visitus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(PORTAL, visitus.webView.getUrl());
        assertFalse(visitus.isFinishing());
        visitus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(visitus.isFinishing());
    }

    @Test
    public void sidewaysDragDoesNotMoveThePage() {
        Visitus visitus = open();
        long now = SystemClock.uptimeMillis();
        visitus.webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The browser's touch listener changes this event in place: the move to x 250 is put back
        // to the down x of 100, and y 180 is kept.
        MotionEvent move = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 250, 180, 0);
        visitus.webView.dispatchTouchEvent(move);
        assertEquals(100, move.getX(), 0.01);
        assertEquals(180, move.getY(), 0.01);
    }
}
