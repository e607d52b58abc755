/*
 * Shows NewsItem objects as RecyclerView rows using the shared news row layout. onCreateViewHolder
 * wraps each inflated row in a WeeklyViewHolder, and onBindViewHolder sets the heading, the date
 * and a remote thumbnail and attaches a WeeklyClickListener for that position. The public context,
 * items and currentItem fields are shared with those listeners.
 */
package app.feed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.NewsItem;
import com.squareup.picasso.Picasso;

import com.syvonor.R;

import java.util.List;

public class WeeklyAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<NewsItem> items;
    /**
     * Rewritten on every bind, so it holds the last row bound, not the one the user taps.
     */
    public NewsItem currentItem;

    public WeeklyAdapter(Context context, List<NewsItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.lsv_item_news_list, parent, false);

        return new WeeklyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeeklyViewHolder newsViewHolder = (WeeklyViewHolder) holder;

        currentItem = items.get(position);

        // Both fonts are read from the app assets on every bind through the stored context.
        Typeface titleTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface dateTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");

        newsViewHolder.title.setTypeface(titleTypeface);
        newsViewHolder.date.setTypeface(dateTypeface);

        newsViewHolder.title.setText(currentItem.heading);
        newsViewHolder.date.setText("Date :- " + currentItem.date);

        Picasso imageLoader = Picasso.with(context);

        String path = "https://feed.example/news1/upload/thumbs/";
        // image is appended unchanged to the base path; a null image becomes the text "null"
        // in the URL.
        String imageAttachmentUrl = path + currentItem.image;

        // Picasso fetches the thumbnail in the background into the row's ImageView and falls back
        // to ic_thumbnail when the load fails; the null callback means no success or error hook
        // runs.
        imageLoader
                .load(imageAttachmentUrl)
                .error(R.drawable.ic_thumbnail)
                .into(newsViewHolder.image, null);

        // A new listener is made on every bind with this position captured, and it replaces the
        // listener from the recycled view's previous item.
        newsViewHolder.container.setOnClickListener(new WeeklyClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class WeeklyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, date;
        public ImageView image;
        public LinearLayout container;

        public WeeklyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.news_title);
            date = view.findViewById(R.id.news_date);
            image = view.findViewById(R.id.news_image);
            container = view.findViewById(R.id.linearLayout);
            // The date view is forced visible whatever the layout declares.
            date.setVisibility(View.VISIBLE);
        }
    }
}
