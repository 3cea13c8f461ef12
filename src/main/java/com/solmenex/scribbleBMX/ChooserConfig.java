/*
 * Lays out the level chooser as 3 rows of 5 tiles, 15 levels a page, numbered in 24-point
 * Halogen.ttf.
 */
package com.solmenex.scribbleBMX;

import edu.ralnono.cse.lol.ChooserConfiguration;

public class ChooserConfig extends ChooserConfiguration {

	@Override
	public int getRows() {
		return 3;
	}

	@Override
	public int getColumns() {
		return 5;
	}

	@Override
	public String getFontName() {
		return "Halogen.ttf";
	}

	@Override
	public int getFontSize() {
		return 24;
	}
}
