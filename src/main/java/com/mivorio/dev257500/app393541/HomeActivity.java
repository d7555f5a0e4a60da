/*
 * The start screen lists the feed screens from two parallel string arrays, class names and labels,
 * and on a tap hands the class name and label at that position to ActivityLauncher. Ad lifecycle
 * calls go to FallbackAdManager.
 */
package com.mivorio.dev257500.app393541;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The start: one row for each feed screen; a tap opens it.
 */
public final class HomeActivity extends SherlockActivity implements ClassNamesProvider, AdapterView.OnItemClickListener {
	/**
	 * Indexed by list position, like labels, so both arrays must match the list's rows in length
	 * and order.
	 */
	private String[] classNames;
	private String[] labels;

	@Override
	public final String[] getClassNamesArray(final Context context) {
		return context.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FallbackAdManager.dispatchCreate(this);
		setContentView(R.layout.home);
		classNames = getClassNamesArray(this);
		labels = getResources().getStringArray(R.array.activity_000_labels);

		final ListView list = (ListView) findViewById(R.id.home_list);
		list.setAdapter(new StyledListAdapter(this));
		list.setOnItemClickListener(this);
	}

	@Override
	protected final void onResume() {
		super.onResume();
		FallbackAdManager.dispatchResume(this);
	}

	@Override
	protected final void onPause() {
		FallbackAdManager.dispatchPause(this);
		super.onPause();
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// A position past either array's end throws ArrayIndexOutOfBoundsException.
		ActivityLauncher.launchActivityByName(this, classNames[position], labels[position]);
	}
}
