package edu.ralnono.cse.lol;

/**
 * The values that a game gives the engine about its screen, its levels and its help scenes
 */
public abstract class LolConfiguration {
	/**
	 * The width of the screen, in pixels: the HUD is laid out for it
	 */
	abstract public int getScreenWidth();

	/**
	 * The height of the screen, in pixels
	 */
	abstract public int getScreenHeight();

	/**
	 * The number of levels that the level chooser shows
	 */
	abstract public int getNumLevels();

	/**
	 * The number of help scenes; after the last one the game goes on to level -1
	 */
	abstract public int getNumHelpScenes();
}
