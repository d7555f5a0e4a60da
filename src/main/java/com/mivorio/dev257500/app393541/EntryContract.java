/*
 * Keeps feed entries in one SQLite table behind a content provider, where a URI with an id segment
 * narrows query and update to that row by adding "_id = ?" and the id as the last argument. Every
 * insert and update notifies observers of the collection URI, and every returned cursor watches
 * that URI, so a change to any entry refreshes each open list of entries. openFile caches one
 * thumbnail per entry id in the app's cache dir, filling it the first time from the entry's thumb
 * or media_link column.
 */
package com.mivorio.dev257500.app393541;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;

/**
 * The stored feed entries: content://AUTHORITY/entries for all, .../entries/ID for one. Opening
 * an entry's file gives its thumbnail image.
 */
public final class EntryContract extends ContentProvider {
	public static final String AUTHORITY = "com.mivorio.dev257500.app393541.entries";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/entries");
	static final String TABLE = "entries";

	/**
	 * Built in onCreate; every other method assumes onCreate has already run.
	 */
	private SQLiteOpenHelper helper;

	@Override
	public final boolean onCreate() {
		// The version is 1, so SQLiteOpenHelper calls the inner onCreate only when entries.db does
		// not exist yet.
		helper = new SQLiteOpenHelper(getContext(), "entries.db", null, 1) {
			@Override
			public void onCreate(final SQLiteDatabase db) {
				db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, feed_id INTEGER, guid TEXT,"
						+ " title TEXT, summary TEXT, link TEXT, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT)");
				// Serves the "feed_id = ? AND guid = ?" lookup that FeedParser makes before each
				// insert, and the "feed_id = ?" list query of FeedActivity.
				db.execSQL("CREATE INDEX entries_feed_guid ON entries (feed_id, guid)");
			}

			@Override
			public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
			}
		};
		return true;
	}

	/**
	 * An entry URI adds "_id = ?" to the selection, and its id to the arguments.
	 */
	private static String select(final Uri uri, final String selection) {
		// ".../entries" has one path segment and ".../entries/42" has two, so fewer than two means
		// the whole collection.
		if (uri.getPathSegments().size() < 2) {
			return selection;
		}
		// The parentheses keep an OR in the caller's selection from escaping the id test: "a = ?
		// OR b = ?" becomes "(a = ? OR b = ?) AND _id = ?".
		return selection == null ? "_id = ?" : "(" + selection + ") AND _id = ?";
	}

	private static String[] selectArgs(final Uri uri, final String[] selectionArgs) {
		if (uri.getPathSegments().size() < 2) {
			return selectionArgs;
		}
		// The id goes last because "_id = ?" is the last placeholder: arguments ["5"] on
		// ".../entries/42" become ["5", "42"].
		final String[] args = selectionArgs == null ? new String[1]
				: Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
		args[args.length - 1] = uri.getLastPathSegment();
		return args;
	}

	@Override
	public final Cursor query(final Uri uri, final String[] projection, final String selection,
			final String[] selectionArgs, final String sortOrder) {
		final Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, select(uri, selection),
				selectArgs(uri, selectionArgs), null, null, sortOrder);
		// The collection URI is watched even for a one-entry query, since insert and update only
		// notify that URI.
		cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
		return cursor;
	}

	@Override
	public final Uri insert(final Uri uri, final ContentValues values) {
		final long id = helper.getWritableDatabase().insert(TABLE, null, values);
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		// The returned URI is the collection URI plus the new row id, the form that query, update
		// and openFile accept.
		return ContentUris.withAppendedId(CONTENT_URI, id);
	}

	@Override
	public final int update(final Uri uri, final ContentValues values, final String selection,
			final String[] selectionArgs) {
		final int count = helper.getWritableDatabase().update(TABLE, values, select(uri, selection),
				selectArgs(uri, selectionArgs));
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return count;
	}

	@Override
	public final int delete(final Uri uri, final String selection, final String[] selectionArgs) {
		throw new UnsupportedOperationException("entries are not deleted");
	}

	@Override
	public final String getType(final Uri uri) {
		return null;
	}

	/**
	 * The entry's thumbnail (thumb, else media_link), downloaded once into the cache dir.
	 */
	@Override
	public final ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
		final Context context = getContext();
		// ContentUris.parseId reads the last segment, so ".../entries/42" maps to thumb_42 and a
		// URI without an id throws NumberFormatException.
		final File file = new File(context.getCacheDir(), "thumb_" + ContentUris.parseId(uri));
		// A cached file is served without touching the database or the network.
		if (!file.exists()) {
			String image = null;
			// Passing the same URI reuses the id selection, so at most the one entry's row comes
			// back.
			final Cursor cursor = query(uri, new String[] { "thumb", "media_link" }, null, null, null);
			try {
				if (cursor.moveToFirst()) {
					image = cursor.getString(0);
					// thumb wins; media_link is used only when thumb is null or empty.
					if (image == null || image.equals("")) {
						image = cursor.getString(1);
					}
				}
			} finally {
				cursor.close();
			}
			if (image == null || image.equals("")) {
				throw new FileNotFoundException("no thumbnail for " + uri);
			}
			download(image, file);
		}
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	private static void download(final String image, final File file) throws FileNotFoundException {
		// Writing to ".part" first and renaming afterwards means a broken download never leaves a
		// thumb_ID file, which openFile would serve as complete.
		final File partial = new File(file.getPath() + ".part");
		try {
			final InputStream in = new URL(image).openStream();
			final OutputStream out = new FileOutputStream(partial);
			try {
				final byte[] buffer = new byte[8192];
				for (int count; (count = in.read(buffer)) != -1;) {
					out.write(buffer, 0, count);
				}
			} finally {
				// Both streams are closed even when the copy throws; a failure in close is caught
				// below like any other.
				out.close();
				in.close();
			}
		} catch (final Exception e) {
			partial.delete();
			throw new FileNotFoundException("thumbnail " + image + " could not be downloaded: " + e);
		}
		partial.renameTo(file);
	}
}
