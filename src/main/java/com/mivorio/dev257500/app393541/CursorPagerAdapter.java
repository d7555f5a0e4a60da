package com.mivorio.dev257500.app393541;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * A helper adapter that does all the cursor logic for you. You have to implement the
 * createFragment() method which takes a cursor and should return a fragment initialized
 * with the information from the current cursor row
 */
public abstract class CursorPagerAdapter extends FragmentPagerAdapter
{
	protected Context context;
	protected Cursor cursor;
	protected boolean cursorValid;
	protected int idColumnIndex;
	/**
	 * This maps each page object to the cursor _id it was created for. itemIdMap maps that id to
	 * its current position. While itemIdMap is null, every page reports POSITION_NONE.
	 */
	protected HashMap fragmentIds = new HashMap();
	protected SparseIntArray itemIdMap;

	/**
	 * @param context the context of the adapter
	 * @param fm the fragment manager
	 * @param cursor the cursor holding the pages, may be null
	 */
	public CursorPagerAdapter(Context context, FragmentManager fm, Cursor cursor)
	{
		super(fm);
		
		boolean cursorPresent = cursor != null;
		this.cursor = cursor;
		this.cursorValid = cursorPresent;
		this.context = context;
		// A non-null cursor must have an "_id" column, or getColumnIndexOrThrow throws
		// IllegalArgumentException.
		idColumnIndex = cursorPresent ? cursor.getColumnIndexOrThrow("_id") : -1;
	}
	
	// override this to instantiate the correct fragment and initialize it with the current cursor
	public abstract Fragment createFragment(Cursor cursor);
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// The entry is removed so destroyed pages are not kept by the map.
		fragmentIds.remove(object);
		super.destroyItem(container, position, object);
	}
	
	@Override
	public int getCount()
	{
		// A null cursor means zero pages.
		return cursorValid ? cursor.getCount() : 0;
	}
	
	@Override
	public Fragment getItem(int position)
	{
		if (cursorValid)
		{
			// The move result is not checked here. The fragment is built from wherever the cursor
			// is.
			cursor.moveToPosition(position);
			return createFragment(cursor);
		}
		return null;
	}
	
	@Override
	public long getItemId(int position)
	{
		if (cursorValid)
		{
			boolean success = cursor.moveToPosition(position);
			if (success)
			{
				// Using the row id keeps one fragment per row across reorders. getInt narrows ids
				// beyond the int range.
				return cursor.getInt(idColumnIndex);
			}
		}
		return super.getItemId(position);
	}
	
	@Override
	public int getItemPosition(Object object)
	{
		// default to POSITION_NONE
		int position = POSITION_NONE;
		Integer fragmentId = (Integer) fragmentIds.get(object);
		if (fragmentId != null)
		{
			if (itemIdMap != null)
			{
				// look up the current position of the item id this page was created for
				position = itemIdMap.get(fragmentId.intValue(), POSITION_NONE);
			}
		}
		
		return position;
	}
	
	/**
	 * Lookup the fragment at the given position. The cursor will be set to the item at position
	 * prior to the call.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		if (!cursorValid)
			throw new IllegalStateException("this should only be called when the cursor is valid");
		
		// A position outside the cursor throws instead of building a page from a stale row.
		if (!cursor.moveToPosition(position))
			throw new IllegalStateException("couldn't move cursor to position " + position);
		
		// The id is read before super.instantiateItem, which may call getItemId and getItem and
		// move the cursor.
		int id = cursor.getInt(idColumnIndex);
		Object page = super.instantiateItem(container, position);
		// The int id is boxed to Integer and later unboxed in getItemPosition.
		fragmentIds.put(page, id);
		return page;
	}
}
