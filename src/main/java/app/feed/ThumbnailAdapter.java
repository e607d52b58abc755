/*
 * Fills list rows from ListItem objects held in the ArrayAdapter's backing list. It reuses
 * recycled rows and keeps each row's child views in a ViewHolder stored as the row's tag.
 */
package app.feed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ListItem;

import com.syvonor.R;

import java.util.ArrayList;

public class ThumbnailAdapter extends ArrayAdapter<ListItem> {
    public Context context;
    public int layoutResId;
    private ArrayList<ListItem> gridItem = new ArrayList<>();

    public ThumbnailAdapter(Context context, int layoutResId, ArrayList<ListItem> gridItem) {
        super(context, layoutResId, gridItem);
        this.context = context;
        this.layoutResId = layoutResId;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        // Only a newly inflated row looks up its views and gets black name text; a recycled row
        // takes its holder from the tag, so this setup runs once per row.
        if (row == null)
        {
            LayoutInflater inflater = ( LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolder();
            holder.thumbnail = row.findViewById(R.id.thumbnails);
            holder.name = row.findViewById(R.id.name);
            holder.name.setTextColor(Color.BLACK);
            row.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) row.getTag();
        }
        // The image and name are set on every call, for new and recycled rows alike, so a reused
        // row never keeps the previous item's content.
        ListItem item = getItem(position);
        holder.thumbnail.setImageDrawable(item.thumbnail);
        holder.name.setText(item.name);
        return row;
    }


    public static class ViewHolder {
        public ImageView thumbnail;
        public TextView name;
    }
}
