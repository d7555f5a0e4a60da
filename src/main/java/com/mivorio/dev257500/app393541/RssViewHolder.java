package com.mivorio.dev257500.app393541;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stores views, as defined by an RssEntryAdapter ViewHolder pattern for
 * layouts.
 * <p>
 * The RssEntryAdapter class uses a ViewHolder pattern to reduce calls to
 * findViewById().
 * <p>
 * ViewHolder instances are stored as tags in the view when newView() is called
 * by the system.
 */
public final class RssViewHolder {
    TextView titleView = null;
    TextView summaryView = null;
    TextView dateView = null;
    ImageView thumbnailView = null;
    /**
     * Cursor _id of the bound row, set in bindView and read by onContentChanged to restore the
     * scroll position.
     */
    int entryId = 0;

    protected RssViewHolder() {
    }
}
