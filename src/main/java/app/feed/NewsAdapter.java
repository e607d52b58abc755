/*
 * Shows NewsItem objects as RecyclerView rows. onCreateViewHolder inflates one row layout into a
 * NewsViewHolder, and onBindViewHolder fills in the heading, the date and a remote thumbnail, then
 * attaches a NewsClickListener for that position. The adapter and its listeners share the public
 * context, items and currentItem fields.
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

public class NewsAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<NewsItem> items;
    /**
     * Holds the most recently bound item, so after scrolling it points at whichever row was bound
     * last rather than at a tapped one.
     */
    public NewsItem currentItem;

    public NewsAdapter(Context context, List<NewsItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.lsv_item_news_list, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;

        currentItem = items.get(position);

        // Each bind reads both fonts from the app assets through the stored context, not through
        // the parent's context.
        Typeface titleTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface dateTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");

        newsViewHolder.title.setTypeface(titleTypeface);
        newsViewHolder.date.setTypeface(dateTypeface);

        newsViewHolder.title.setText(currentItem.heading);
        newsViewHolder.date.setText("Date :- " + currentItem.date);

        Picasso imageLoader = Picasso.with(context);

        String path = "https://feed.example/news1/upload/thumbs/";
        // image is appended unchanged to the thumbnail base path; a null image gives a URL
        // ending in "null".
        String imageAttachmentUrl = path + currentItem.image;

        // Picasso loads the thumbnail into the row's ImageView in the background and shows the
        // bundled ic_thumbnail drawable if the load fails; the null callback means no success or
        // error hook runs.
        imageLoader
                .load(imageAttachmentUrl)
                .error(R.drawable.ic_thumbnail)
                .into(newsViewHolder.image, null);

        // A new listener is made on every bind with the position captured at that moment, and it
        // replaces the listener left from the view's previous item.
        newsViewHolder.container.setOnClickListener(new NewsClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView title, date;
        public ImageView image;
        public LinearLayout container;

        public NewsViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.news_title);
            date = view.findViewById(R.id.news_date);
            image = view.findViewById(R.id.news_image);
            container = view.findViewById(R.id.linearLayout);
            // The date view is forced visible on creation, whatever the layout declares.
            date.setVisibility(View.VISIBLE);
        }
    }
}
