package com.mivorio.dev257500.app393541;

import android.os.Parcel;
import android.os.Parcelable;

// Needed as part of the Parcelable class contract
final class AudioItemCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(final Parcel in) {
		// The parcel is not read, so every restored AudioItem is newly built from the byte-marker
		// constructor.
		return new AudioItem((byte) 0);
	}

	@Override
	public final Object[] newArray(final int size) {
		return new AudioItem[size];
	}
}
