package app;

import android.graphics.drawable.Drawable;

/**
 * One tile of the home grid: its name and picture.
 */
public class ListItem {
    /**
     * Public and mutable; the grid reads both fields as they are when it binds the tile.
     */
    public String name;
    public Drawable thumbnail;

    public ListItem(String name, Drawable thumbnail) {
        this.name = name;
        this.thumbnail = thumbnail;
    }
}
