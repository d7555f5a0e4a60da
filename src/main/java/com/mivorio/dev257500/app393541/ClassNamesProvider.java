package com.mivorio.dev257500.app393541;

import android.content.Context;

/**
 * Definition of a class that is capable of providing a list of Java class names
 */
public interface ClassNamesProvider {
	String[] getClassNamesArray(Context context);
}
