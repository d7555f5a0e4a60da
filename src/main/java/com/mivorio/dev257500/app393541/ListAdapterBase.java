package com.mivorio.dev257500.app393541;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The home screen's rows: a label from activity_000_labels and icon number position of
 * activity_000_icons, loaded off the main thread by an ImageLoader.
 */
public abstract class ListAdapterBase extends BaseAdapter {
	private final Context context;
	private final String[] labels;
	final ImageLoader loader;
	private int lastRequestId = 0;

	public ListAdapterBase(final Context context) {
		this.context = context;
		labels = context.getResources().getStringArray(R.array.activity_000_labels);
		loader = new ImageLoader(new LruDrawableCache(context), context);
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(final int position) {
		return labels[position];
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final View row = convertView != null ? convertView : LayoutInflater.from(context)
				.inflate(R.layout.home_row, parent, false);
		((TextView) row.findViewById(R.id.row_label)).setText(labels[position]);

		// The tag names the latest request, so a recycled row shows only its own icon.
		final ImageView icon = (ImageView) row.findViewById(R.id.row_icon);
		final int requestId = ++lastRequestId;
		icon.setTag(Integer.valueOf(requestId));
		icon.setImageDrawable(null);

		final LoadRequest request = new LoadRequest(loader, (byte) 0);
		request.iconIndex = position;
		request.target = new ImageViewDrawableTarget(icon, requestId);
		// The loader drains the queue while holding its task's monitor. Holding it here, a started
		// thread that is not waiting for it may be past the queue already, so a new one runs.
		synchronized (loader.loaderTask) {
			loader.requestQueue.add(request);
			final Thread.State state = loader.loaderThread.getState();
			if (state != Thread.State.NEW && state != Thread.State.BLOCKED) {
				loader.loaderThread = new Thread(loader.loaderTask);
			}
			if (loader.loaderThread.getState() == Thread.State.NEW) {
				loader.loaderThread.start();
			}
		}
		return row;
	}
}
