/*
 * Starts the bumper detail screen for the row at the position fixed when the listener was made.
 * The tapped item is recorded on the adapter and in SelectedItem, and its id also goes into the
 * intent.
 */
package app.feed;

import shared.SelectedItem;

import android.content.Intent;
import android.view.View;

import com.syvonor.ActivityBumperDetail;

/**
 * Opens the bumper detail screen for the item at a fixed adapter position.
 */
public class BumperClickListener implements View.OnClickListener {
    public final BumperAdapter adapter;
    public final int position;

    public BumperClickListener(BumperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.currentItem = adapter.items.get(position);
        // The id must be a decimal integer string, or parseInt throws and no screen opens.
        int newsID = Integer.parseInt(adapter.currentItem.id);

        Intent newsDetailsIntent = new Intent(adapter.context, ActivityBumperDetail.class);
        newsDetailsIntent.putExtra("POSITION", newsID);
        SelectedItem.id = adapter.currentItem.id;
        newsDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(newsDetailsIntent);
    }
}
