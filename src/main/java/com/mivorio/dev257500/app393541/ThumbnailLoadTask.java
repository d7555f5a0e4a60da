package com.mivorio.dev257500.app393541;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

    /**
     * Asynchronous task to load the thumbnail of an entry URI.
     */
    final class ThumbnailLoadTask extends AsyncTask<Uri, Void, Bitmap> {
        // Reference to an ImageView to which the downloaded Bitmap is attached
        private final WeakReference imageViewRef;
        // Reference to the entry URI, so we can store the Bitmap in the static cache
        private Uri uri;
        final RssEntryAdapter adapter;

        public ThumbnailLoadTask(RssEntryAdapter adapter, ImageView imageView) {
            this.adapter = adapter;
            // Weak, so a pending task does not keep a recycled or detached view alive.
            // onPostExecute checks for null.
            imageViewRef = new WeakReference(imageView);
        }
        
        @Override
        protected final Bitmap doInBackground(Uri... params) {
            Bitmap bmp = null;
            // Only the first URI is used. It is kept as the cache key for onPostExecute.
            uri = params[0];
            
            try {
                ContentResolver resolver = adapter.context.getContentResolver();
                InputStream baseIn = resolver.openInputStream(uri);
                InputStream bufIn = new BufferedInputStream(baseIn, 4096);
                // decodeStream gives null for data it cannot decode. A null result leads to the
                // default image.
                bmp = BitmapFactory.decodeStream(bufIn);
                bufIn.close();
                baseIn.close();
            }
            catch (Exception e) {
                // the thumbnail could not be loaded
            }
            
            return bmp;
        }
        
        @Override
        protected final void onPostExecute(Bitmap result) {
            ImageView imageView = null;
            
            // The bitmap is cached even if the view has since been rebound, so the next bind of
            // this entry finds it.
            if (result != null) {
                // Cache the loaded Bitmap
                RssEntryAdapter.bitmapCache.put(uri.toString(),
                        new SoftReference(result));
            }

            if (imageViewRef != null) {
                imageView = (ImageView) imageViewRef.get();
                if (imageView != null) {
                    ThumbnailLoadTask currentTask = (ThumbnailLoadTask) imageView
                            .getTag();
                    // A mismatch means the view now belongs to another row. The bitmap is then
                    // only cached, not shown.
                    if (this == currentTask) {
                        // this AsyncTask is still the one that should be 
                        // attached to the view
                        if (result != null) {
                            // attach the downloaded bitmap
                            imageView.setImageBitmap(result);
                        }
                        else {
                            // Must set the image to something, else the ImageView
                            // will pick up the image for a previously recycled 
                            // view
                            imageView.setImageResource(R.drawable.rss_feed_default);
                        }
                        // Just in case it gets used again..
                        imageView.setTag(null);
                    }
                }
            }
            
        }
    }
