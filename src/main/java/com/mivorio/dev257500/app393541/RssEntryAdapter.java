package com.mivorio.dev257500.app393541;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

/**
 * CursorAdapter for RSS entries.
 * <p>
 * Uses a ViewHolder pattern to reduce calls to findViewById().
 * <p>
 * ViewHolder instances are stored as tags in the view when newView() is called by the system.
 * <p>
 * Thumbnails are supported.
 * <p>
 * The adapter launches an AsyncTask to load thumbnails the first time a view is bound to the cursor. After the initial view binding
 * the thumbnails are cached in a static ConcurrentHashMap.
 */
public final class RssEntryAdapter extends CursorAdapter {
    /*
     * Maintains a cache of thumbnails and shared drawables for use by
     * HTML.fromHtml().
     */
    protected static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
    /**
     * One getter shared by every row, so each image in a title renders as the transparent
     * placeholder drawable.
     */
    static Html.ImageGetter imageGetter = new PlaceholderImageGetter();

    /**
     * Keyed by the entry URI string and static, so every adapter shares it. Soft references let
     * the system reclaim bitmaps, so a hit may hold null. 15 is only the initial capacity.
     */
    protected final static ConcurrentHashMap bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(
            15);

    // The context
    protected Context context;

    // Stores adapter instance members used to bind elements to data
    protected int idColumn;
    protected int titleColumn;
    protected int summaryColumn;
    protected int linkColumn;
    protected int contentColumn;
    protected int pubDateColumn;
    protected int thumbColumn;
    protected int mediaLinkColumn;

    protected int titleViewId;
    protected int thumbnailViewId;
    protected int descriptionViewId;
    protected int dateViewId;

    /**
     * If either dimension is 0, the thumbnail keeps the size from its layout.
     */
    protected int thumbWidth = 0;
    protected int thumbHeight = 0;
    protected int thumbGravity = Gravity.CENTER;

    // Stores the LayoutInflater for use by newView()
    protected final LayoutInflater inflater;
    // Stores the layout ID used by newView()
    protected int itemLayout;

    /**
     * Used only by onContentChanged to hold the top entry in place. May be null, in which case
     * nothing is restored.
     */
    protected ListView listView;
    /**
     * True when one header row comes before the entries, shifting each entry's list position by
     * one.
     */
    protected boolean hasHeader;
    protected boolean showThumbnails = false;
    protected boolean hideDates;
    /**
     * When true, media_link is preferred for the thumbnail, and thumb is used when media_link is
     * null or empty.
     */
    protected boolean useMediaLink = false;

    /**
     * Creates a new RssEntryAdapter.
     * 
     * @param context the context the Adapter is running in
     * @param cursor the result set from which to read the rows
     * @param listView the ListView to which the adapter is bound
     * @param layoutId the layout ID of the UI elements to inflate
     */
    public RssEntryAdapter(Context context, Cursor cursor, ListView listView, int layoutId) {
        // Each column below must exist in the cursor, or an IllegalArgumentException is thrown.
        // This constructor leaves thumbnails off and thumbnailViewId at 0. With autoRequery true,
        // a content change requeries the cursor.
        super(context, cursor, true);
        this.context = context;
        // LayoutInflater inflates layout resources
        this.inflater = LayoutInflater.from(this.context);
        this.itemLayout = layoutId;

        // get the column indexes of the elements of an item in the ListView
        this.idColumn = cursor.getColumnIndexOrThrow("_id");
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
        this.linkColumn = cursor.getColumnIndexOrThrow("link");
        this.contentColumn = cursor.getColumnIndexOrThrow("content");
        this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");

        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;
        this.listView = listView;
        this.hasHeader = false;
        this.hideDates = false;
    }

    // This constructor always shows thumbnails.
    public RssEntryAdapter(Context context, Cursor cursor, ListView listView, int layoutId, byte thumbnailMarker) {
        super(context, cursor, true);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.itemLayout = layoutId;

        this.idColumn = cursor.getColumnIndexOrThrow("_id");
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
        this.linkColumn = cursor.getColumnIndexOrThrow("link");
        this.contentColumn = cursor.getColumnIndexOrThrow("content");
        this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");

        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;
        this.thumbnailViewId = R.id.thumbnail;
        this.showThumbnails = true;
        this.listView = listView;
        this.hasHeader = false;
        this.hideDates = false;
    }
    
    @Override
    public final void bindView(View view, Context context, Cursor c) {
        // A null view or cursor binds nothing.
        if (view != null && c != null) {
            final RssViewHolder holder = (RssViewHolder) view.getTag();

            if (holder != null) {
                // Records the row's id so onContentChanged can find this entry again after a
                // requery.
                holder.entryId = c.getInt(this.idColumn);
                if (this.showThumbnails && holder.thumbnailView != null) {
                    // show thumbnail
                    final ImageView thumbnailView = holder.thumbnailView;

                    if (thumbnailView != null && c != null) {
                        // Clearing the tag detaches any task started for the view's previous row,
                        // so that task's result will not overwrite this row's image.
                        thumbnailView.setTag(null);
                        try {
                            Uri entryUri = ContentUris.withAppendedId(EntryContract.CONTENT_URI,
                                    c.getInt(this.idColumn));
                            if (entryUri != null) {
                                // if we have a cached bitmap, use it
                                final String uri = entryUri.toString();
                                final SoftReference ref = (SoftReference) bitmapCache
                                        .get(uri);
                                Bitmap bmp = null;
                                if (ref != null) {
                                    bmp = (Bitmap) ref.get();
                                    if (bmp == null) {
                                        // the image was reclaimed for memory,
                                        // remove the reference
                                        // from the cache
                                        bitmapCache.remove(uri);
                                    }
                                }

                                if (bmp != null) {
                                    // use the cached bitmap
                                    thumbnailView.setImageBitmap(bmp);
                                    // The tag stays null, so no pending task will claim this view.
                                    thumbnailView.setTag(null);
                                } else {
                                    // no cached bitmap, launch an AsyncTask to
                                    // load the thumbnail
                                    String thumbUri = null;
                                    if (this.useMediaLink) {
                                        // if this adapter uses the media:content image URL, extract it
                                        thumbUri = c.getString(this.mediaLinkColumn);
                                        if (thumbUri == null || thumbUri.equals("")) {
                                            thumbUri = c.getString(this.thumbColumn);
                                        }
                                    } else {
                                        thumbUri = c.getString(this.thumbColumn);
                                    }

                                    if (thumbUri != null && !thumbUri.equals("")) {
                                        // Blanks the old image while loading, so a recycled view
                                        // does not show the previous row's thumbnail.
                                        thumbnailView.setImageBitmap(null);
                                        final ThumbnailLoadTask task = new ThumbnailLoadTask(
                                                this, thumbnailView);
                                        // Marks this task as the view's current loader.
                                        // onPostExecute applies its bitmap only while the tag
                                        // still matches.
                                        thumbnailView.setTag(task);
                                        // The task reads entryUri through the ContentResolver.
                                        // thumbUri only decides whether a load is tried at all.
                                        task.execute(entryUri);
                                    } else {
                                        /*
                                         * Must set the image to something, else
                                         * the ImageView will pick up the image
                                         * for a
                                         * previously recycled view
                                         */
                                        thumbnailView.setImageResource(R.drawable.rss_feed_default);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                if (holder.titleView != null) {
                    // show title (required)
                    String title = c.getString(this.titleColumn);
                    if (title != null) {
                        holder.titleView.setText(Html
                                .fromHtml(title, imageGetter, null));
                    } else {
                        // the title shouldn't really ever be null, but just in
                        // case..
                        holder.titleView.setText("");
                    }

                }

                if (holder.summaryView != null) {
                    String summary = c.getString(this.summaryColumn);
                    if (summary != null) {
                        // The title comparison uses the raw summary, before leading whitespace is
                        // stripped, so a summary equal to the title apart from leading spaces is
                        // still shown.
                        if (!summary.equals(c.getString(this.titleColumn))
                                && !summary.equals("")) {
                            // if the body is present and not the same as the
                            // title, just set the text
                            // and make sure it's visible

                            // remove leading white space
                            summary = summary.replaceAll("^\\s+", "");

                            holder.summaryView.setText(summary);
                            if (holder.summaryView.getVisibility() != View.VISIBLE) {
                                holder.summaryView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // either there was no excerpt, or it was identical
                            // to the title, don't show it
                            holder.summaryView.setVisibility(View.GONE);
                        }
                    } else {
                        // there was no excerpt, don't show it
                        holder.summaryView.setVisibility(View.GONE);
                    }

                }

                if (holder.dateView != null) {
                    String pubDate = c.getString(this.pubDateColumn);
                    if (pubDate != null && !pubDate.equals("")) {
                        Date d = DateFormatter.parseDate(pubDate);
                        Date currentDate = new Date();
                        // A date that cannot be parsed blanks the text but leaves the view's
                        // visibility unchanged.
                        if (d != null) {
                            holder.dateView.setText(DateFormatter.formatRelative(d,
                                    currentDate));
                            holder.dateView.setVisibility(View.VISIBLE);
                        } else {
                            holder.dateView.setText("");
                        }
                    } else {
                        holder.dateView.setText("");
                    }
                }
            }
        }
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // inflate the view
        View view = this.inflater.inflate(this.itemLayout, parent, false);
        if (view != null) {
            // create a ViewHolder instance and set fields to corresponding UI
            // elements
            final RssViewHolder holder = new RssViewHolder();
            holder.titleView = (TextView) view.findViewById(this.titleViewId);
            holder.summaryView = (TextView) view
                    .findViewById(this.descriptionViewId);
            holder.dateView = (TextView) view.findViewById(this.dateViewId);
            // The date view is hidden once and dropped from the holder, so bindView never touches
            // it.
            if (this.hideDates) {
                if (holder.dateView != null) {
                    holder.dateView.setVisibility(View.GONE);
                }
                holder.dateView = null;
            }
            if (this.showThumbnails) {
                holder.thumbnailView = (ImageView) view
                        .findViewById(this.thumbnailViewId);
            } else {
                holder.thumbnailView = null;
            }
            // A fixed size is applied only when both dimensions are set. FrameLayout params assume
            // the thumbnail's parent is a FrameLayout.
            if (this.thumbWidth != 0 && this.thumbHeight != 0
                    && holder.thumbnailView != null) {
                holder.thumbnailView
                        .setLayoutParams(new FrameLayout.LayoutParams(this.thumbWidth,
                                this.thumbHeight, Gravity.CENTER));
                // The selector overlay, if present, gets the same size as the thumbnail.
                ImageView thumbSelector = (ImageView) view
                        .findViewById(R.id.thumbnail_selector);
                if (thumbSelector != null) {
                    thumbSelector.setLayoutParams(new FrameLayout.LayoutParams(
                            this.thumbWidth, this.thumbHeight, Gravity.CENTER));
                }
            }
            // save the ViewHolder in the view's tag
            view.setTag(holder);
        }
        return view;
    }

    /**
     * A requery can insert or reorder rows. This keeps the entry that was first visible at the
     * same spot on screen.
     */
    @Override
    protected final void onContentChanged() {
        // Saves the ID of the current first entry in the list before
        // the content change is processed, so we can move to that entry
        // if is still in the ListView.
        int lastId = -1;
        int lastPos = 0;

        if (this.listView != null) {
            lastPos = this.listView.getFirstVisiblePosition();
            // The header takes list position 0. If the header itself is first visible, lastPos
            // becomes -1 and nothing is restored.
            if (this.hasHeader) {
                lastPos--;
            }
            if (lastPos >= 0) {
                final View view = this.listView.getChildAt(0);
                if (view != null) {
                    RssViewHolder holder = (RssViewHolder) view.getTag();
                    if (holder != null) {
                        lastId = holder.entryId;
                    }
                }
            }
        }
        
        // Because autoRequery was set in the constructor, this requeries the cursor.
        super.onContentChanged();

        if (lastId != -1 && this.listView != null) { // move to the last first
            // entry if possible
            Cursor c = getCursor();
            // Linear scan over every row. If the id is no longer present, the loop ends without
            // moving the list.
            if (c != null && !c.isClosed() && c.moveToFirst()) {
                int newPos = 0;
                do {
                    if (c.getInt(this.idColumn) == lastId) {
                        if (newPos != lastPos) {
                            // Example without a header: the entry was at 4 and first visible was
                            // 4; after two inserts above it, newPos is 6, so the selection becomes
                            // 6 - 4 + 4 = 6. With a header, first visible is 5 and the result is
                            // 7, which counts the header.
                            lastPos = (newPos - lastPos)
                                    + this.listView.getFirstVisiblePosition();
                            View v = this.listView.getChildAt(0);
                            // Reuses the old top row's pixel offset so the list does not jump.
                            int top = (v == null) ? 0 : v.getTop();
                            this.listView.setSelectionFromTop(lastPos, top);
                        }
                        break;
                    }
                    newPos++;
                } while (c.moveToNext());
            }
        }
    }

}
