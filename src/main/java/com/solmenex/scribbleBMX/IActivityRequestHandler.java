package com.solmenex.scribbleBMX;

/**
 * What the game asks of the program that hosts it: ads, sharing, rating, the store and
 * purchases, each by its request code
 */
public interface IActivityRequestHandler {
	public void showAds(int request);
}
