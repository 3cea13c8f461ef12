package edu.ralnono.cse.lol;

/**
 * What the player chose on the screen shown after a race; the game resets these flags on every
 * new level
 */
public class PostScene {
	public static boolean goToMenu = false;
	public static boolean riderChoice = false;
	public static boolean goToRace = false;

	private PostScene() {/* Just to make sure nobody makes one of these */ }
}
