package com.mivorio.dev257500.app393541;

/**
 * The possible states that the player can be in
 */
enum PlayerState {
	/**
	 * The declaration order fixes ordinal() and compareTo results: Stopped 0, Preparing 1, Playing
	 * 2, Paused 3. Reordering changes them.
	 */
	Stopped, Preparing, Playing, Paused
}
