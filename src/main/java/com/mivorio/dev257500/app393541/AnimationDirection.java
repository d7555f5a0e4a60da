package com.mivorio.dev257500.app393541;

/**
 * The direction in which a shown banner slides out.
 */
public enum AnimationDirection {
	UP, DOWN
}
