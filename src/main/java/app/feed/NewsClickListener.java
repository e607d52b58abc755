/*
 * Handles a tap on a news row by publishing the tapped item's id and opening ActivityNewsDetail.
 */
package app.feed;

import shared.SelectedItem;

import android.content.Intent;
import android.view.View;

import com.syvonor.ActivityNewsDetail;

public class NewsClickListener implements View.OnClickListener {
    public final NewsAdapter adapter;
    public final int position;

    public NewsClickListener(NewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Re-reads the item by the captured position because currentItem may hold a different,
        // later-bound row.
        adapter.currentItem = adapter.items.get(position);
        // The id string must parse as a decimal int or parseInt throws before any activity starts;
        // the POSITION extra carries this id, not the list index.
        int newsID = Integer.parseInt(adapter.currentItem.id);

        Intent newsDetailsIntent = new Intent(adapter.context, ActivityNewsDetail.class);
        newsDetailsIntent.putExtra("POSITION", newsID);
        SelectedItem.id = adapter.currentItem.id;
        // NEW_TASK lets startActivity work when the stored context is not an Activity.
        newsDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(newsDetailsIntent);
    }
}
