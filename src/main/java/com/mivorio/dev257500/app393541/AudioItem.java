package com.mivorio.dev257500.app393541;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item of the audio player. It carries no state across a Parcel.
 */
final class AudioItem implements Parcelable {
	public static final Parcelable.Creator CREATOR = new AudioItemCreator();

	AudioItem(final byte marker) {
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
	}
}
