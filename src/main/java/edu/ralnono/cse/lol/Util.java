package edu.ralnono.cse.lol;

import java.util.Random;

/**
 * Small helpers that the games call
 */
public class Util {
	private static final Random sRandom = new Random();

	private Util() {/* Just to make sure nobody makes one of these */ }

	/**
	 * A random number from 0 to max - 1
	 */
	public static int getRandom(int max) {
		return sRandom.nextInt(max);
	}
}
