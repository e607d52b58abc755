package app.feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import app.model.NewsItem;

import java.util.List;

/**
 * RecyclerView adapter for bumper rows: shown as news rows, each opening the bumper detail screen.
 */
public class BumperAdapter extends NewsAdapter {

    public BumperAdapter(Context context, List<NewsItem> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The parent binds the row's content. The click listener holds the position from bind
        // time, and rebinding a recycled holder replaces it.
        super.onBindViewHolder(holder, position);
        ((NewsViewHolder) holder).container.setOnClickListener(new BumperClickListener(this, position));
    }
}
