package com.mivorio.dev257500.app393541;

/**
 * Holder that stores a single object of type PrivateTag
 */
final class PrivateTagHolder {
	/**
	 * A single shared instance, created when this class is first loaded.
	 */
	public static final PrivateTag tag = new PrivateTag((byte) 0);
}
