package com.mivorio.dev257500.app393541;

/**
 * Definition of a class that holds data needed to perform a requested load.
 */
final class LoadRequest {
	private LoadRequest(final ImageLoader loader) {
		owner = loader;
	}

	/**
	 * The byte argument is ignored. iconIndex and target are set by the caller after construction.
	 */
	LoadRequest(final ImageLoader loader, final byte marker) {
		this(loader);
	}

	final ImageLoader owner;
	public int iconIndex;
	public DrawableTarget target;
}
