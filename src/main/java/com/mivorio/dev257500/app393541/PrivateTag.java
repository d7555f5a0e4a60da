package com.mivorio.dev257500.app393541;

/**
 * Marker object that can only be created from within this package.
 */
public final class PrivateTag {
	/**
	 * The only public-facing constructor is package-private, so instances can only be created
	 * inside this package. The byte argument is ignored.
	 */
	private PrivateTag() {
	}

	PrivateTag(final byte marker) {
		this();
	}
}
