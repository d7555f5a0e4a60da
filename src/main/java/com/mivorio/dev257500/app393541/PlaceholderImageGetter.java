package com.mivorio.dev257500.app393541;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {
    /*
     * A Html.ImageGetter for Html.fromHtml() that returns the same shared
     * placeholder drawable for every image tag in the source text.
     */
    PlaceholderImageGetter() {
    }
    
    /**
     * source is never read, so no image is fetched or decoded.
     */
    @Override
    public final Drawable getDrawable(String source) {
        // Always return the shared placeholder drawable
        return RssEntryAdapter.placeholderDrawable;
    }
}
