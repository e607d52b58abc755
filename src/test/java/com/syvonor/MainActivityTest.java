/*
 * Checks the launcher screen: it is found through the manifest as a launcher finds it, shows six
 * tiles with names and pictures, and each tile starts its own screen. launch brings the screen up
 * and runs the main looper so the grid lays out its tiles before they are read.
 */
package com.syvonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.syvonor");
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> screen = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The launch intent is passed so the screen gets what a launcher would send; the cast
        // holds only while the launcher entry is MainActivity.
        MainActivity activity = (MainActivity) Robolectric.buildActivity(screen, main).setup().get();
        Screens.idleFor(500);
        return activity;
    }

    @Test
    public void launcherShowsSixTilesWithPictures() throws Exception {
        GridView grid = launch().findViewById(R.id.gridView1);
        String[] names = {"Weekly", "Bumper", "News", "Sikkim", "About", "Privacy policy"};
        // The grid makes views only for tiles it lays out, so six children means all six fit on
        // screen.
        assertEquals(names.length, grid.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString());
            assertNotNull(((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnails)).getDrawable());
        }
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        MainActivity activity = launch();
        GridView grid = activity.findViewById(R.id.gridView1);
        Class<?>[] screens = {WeeklyResult.class, BumperResult.class, News.class, SikkimResult.class,
                About.class, Visitus.class};
        for (int i = 0; i < screens.length; i++) {
            // Position and id are both i; openStarted takes the intent the tap started and checks
            // it names the expected screen, in tile order.
            grid.performItemClick(grid.getChildAt(i), i, i);
            Screens.openStarted(screens[i].asSubclass(Activity.class));
        }
    }
}
