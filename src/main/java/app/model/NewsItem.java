package app.model;

/**
 * One entry of a feed: a weekly, bumper, news or Sikkim item as the server sends it.
 */
public class NewsItem {
    /**
     * Kept as a string; the bumper click handler parses it with Integer.parseInt.
     */
    public String id;
    public String heading;
    public String image;
    public String description;
    public String date;
}
