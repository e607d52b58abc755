/*
 * Handles a tap on a row by publishing the tapped item's id and opening ActivityWeeklyDetail.
 */
package app.feed;

import shared.SelectedItem;

import android.content.Intent;
import android.view.View;

import com.syvonor.ActivityWeeklyDetail;

public class WeeklyClickListener implements View.OnClickListener {
    public final WeeklyAdapter adapter;
    public final int position;

    public WeeklyClickListener(WeeklyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Re-reads the item by the captured position because currentItem may hold a different,
        // later-bound row.
        adapter.currentItem = adapter.items.get(position);
        // The id must be a decimal int string or parseInt throws before the activity starts;
        // POSITION carries this id, not the list index.
        int newsID = Integer.parseInt(adapter.currentItem.id);

        Intent newsDetailsIntent = new Intent(adapter.context, ActivityWeeklyDetail.class);
        newsDetailsIntent.putExtra("POSITION", newsID);
        SelectedItem.id = adapter.currentItem.id;
        // NEW_TASK lets startActivity work when the stored context is not an Activity.
        newsDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(newsDetailsIntent);
    }
}
