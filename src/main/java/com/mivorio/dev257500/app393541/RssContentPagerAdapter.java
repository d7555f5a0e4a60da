/*
 * Builds one content fragment for each cursor row shown in a pager. Each fragment gets the row's
 * title, link, content and relative publication date, plus the activity's display options. The
 * cursor must have title, link and pubdate columns, or getColumnIndexOrThrow throws.
 */
package com.mivorio.dev257500.app393541;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssContentPagerAdapter extends CursorPagerAdapter {
    final RSSClassicContentActivity activity;
    
    public RssContentPagerAdapter(RSSClassicContentActivity activity, Context context, FragmentManager fragmentManager, Cursor cursor) {
        super(context, fragmentManager, cursor);
        this.activity = activity;
    }
    
    @Override
    public final Fragment createFragment(Cursor cursor) {
        String titleText = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        String linkUrl = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        String htmlContent = RSSClassicContentActivity.getEntryContent(cursor);
        // Stays empty when pubdate is null, empty or cannot be parsed, so the fragment receives a
        // blank date string.
        String dateText = "";
        
        String pubDateString = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        if (pubDateString != null && !pubDateString.equals("")) {
            Date pubDate = DateFormatter.parseDate(pubDateString);
            // The current time is the reference point, so the relative text reflects when the
            // fragment is created.
            Date currentDate = new Date();
            if (pubDate != null) {
                dateText = DateFormatter.formatRelative(pubDate, currentDate);
            }
            
        }
        
        return RSSContentFragment.newInstance(titleText, linkUrl, htmlContent, dateText, this.activity.displayOptions);
    }

}
