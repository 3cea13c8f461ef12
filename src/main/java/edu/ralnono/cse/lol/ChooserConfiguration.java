package edu.ralnono.cse.lol;

/**
 * The values that the level chooser reads to lay out its tiles
 */
public abstract class ChooserConfiguration {
	/**
	 * The number of rows of level tiles on one page
	 */
	abstract public int getRows();

	/**
	 * The number of columns of level tiles on one page
	 */
	abstract public int getColumns();

	/**
	 * The font that writes the level numbers on the tiles
	 */
	abstract public String getFontName();

	/**
	 * The size of the font that writes the level numbers
	 */
	abstract public int getFontSize();
}
