package com.mivorio.dev257500.app393541;

/**
 * Easing functions.
 *
 */
public final class Easing
{
	/**
	 * Cubic ease-out from 0 to change over the given duration.
	 * @param value - the elapsed time.
	 * @param change - the total change of the eased value.
	 * @param duration - the total duration.
	 * @return an eased value.
	 */
	public static float easeOutCubic(float value, float change, float duration)
	{
		float start = 0f;

		// Elapsed time is mapped to t/d - 1 in [-1, 0]. Example: value 5, duration 10, change 100
		// gives t = -0.5, so 100 * (-0.125 + 1) = 87.5. A duration of 0 gives a non-finite result.
		value = (value / duration) - 1;
		return change * (value * value * value + 1) + start;
	}
}
