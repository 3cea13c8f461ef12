/*
 * Sets a 480 by 320 pixel screen, which is also the desktop window's size, 100 chooser levels and
 * one help scene.
 */
package com.solmenex.scribbleBMX;

import edu.ralnono.cse.lol.LolConfiguration;

public class LolConfig extends LolConfiguration {

	@Override
	public int getScreenWidth() {
		return 480;
	}

	@Override
	public int getScreenHeight() {
		return 320;
	}

	// the levels that have roads
	@Override
	public int getNumLevels() {
		return 100;
	}

	@Override
	public int getNumHelpScenes() {
		return 1;
	}
}
