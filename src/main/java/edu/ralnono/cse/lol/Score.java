package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.solmenex.scribbleBMX.MyLolGame;

/**
 * The score of the current level, and the values the game saves between runs. A new player has
 * level 1 unlocked, 0 coins, 1 life and every other value 0.
 */
public class Score {
	/**
	 * The distance the hero has come, kept by the distance meter
	 */
	public int mDistance;

	/**
	 * Set once the current level has ended, so that it ends only once
	 */
	public static boolean mGameOver = false;

	/**
	 * Goodies of types 1 to 4 collected in the current level
	 */
	static final int[] sGoodiesCollected = new int[4];

	static Preferences prefs() {
		return Gdx.app.getPreferences("lol");
	}

	static int read(String key, int fresh) {
		return prefs().getInteger(key, fresh);
	}

	static void save(String key, int value) {
		Preferences p = prefs();
		p.putInteger(key, value);
		p.flush();
	}

	/**
	 * End the current level, once. A restart requested by the pause button plays the same level
	 * again; otherwise a win unlocks the next level and the post-race screen opens.
	 */
	public static void endLevel(boolean win) {
		if (mGameOver) return;
		mGameOver = true;
		int level = Lol.sGame.mCurrLevelNum;
		Lol.sGame.levelCompleteTrigger(level, win);
		if (Controls.restartLevel) {
			Lol.sGame.doPlayLevel(level);
			return;
		}
		if (win && level + 1 > readUnlocked()) save("unlocked", level + 1);
		MyLolGame.isPostScene = true;
		Lol.sGame.doPlayLevel(-1);
	}

	public static int getGoodiesCollected1() {
		return sGoodiesCollected[0];
	}

	/**
	 * The highest level the player may play
	 */
	public static int readUnlocked() {
		return read("unlocked", 1);
	}

	public static int readCoins() {
		return read("coins", 0);
	}

	public static void saveCoins(int coins) {
		save("coins", coins);
	}

	public static int readLives() {
		return read("lives", 1);
	}

	public static void saveLives(int lives) {
		save("lives", lives);
	}

	public static int readAdFree() {
		return read("adFree", 0);
	}

	public static int readRateAsk() {
		return read("rateAsk", 0);
	}

	public static int readShareAsk() {
		return read("shareAsk", 0);
	}

	public static int readFinalMessage() {
		return read("finalMessage", 0);
	}

	public static void saveFinalMessage(int shown) {
		save("finalMessage", shown);
	}

	public static int readRiderUnlock(int rider) {
		return read("rider" + rider, 0);
	}

	public static void saveRiderUnlock(int rider) {
		save("rider" + rider, 1);
	}

	public static int readSledUnlock(int sled) {
		return read("sled" + sled, 0);
	}

	public static void saveSledUnlock(int sled) {
		save("sled" + sled, 1);
	}

	public static int readBgUnlock(int background) {
		return read("bg" + background, 0);
	}

	public static void saveBgUnlock(int background) {
		save("bg" + background, 1);
	}

	public static void saveHeadUnlock(int head) {
		save("head" + head, 1);
	}

	public static void saveShirtUnlock(int shirt) {
		save("shirt" + shirt, 1);
	}

	public static void saveArmUnlock(int arm) {
		save("arm" + arm, 1);
	}

	public static void savePantsUnlock(int pants) {
		save("pants" + pants, 1);
	}

	public static void saveShoesUnlock(int shoes) {
		save("shoes" + shoes, 1);
	}

	public static int readColorUnlock(int sled, int color) {
		return read("color" + sled + "_" + color, 0);
	}

	public static void saveColorUnlock(int sled, int color) {
		save("color" + sled + "_" + color, 1);
	}

	public static int readSpeedUnlock(int sled, int speed) {
		return read("speed" + sled + "_" + speed, 0);
	}

	public static void saveSpeedUnlock(int sled, int speed) {
		save("speed" + sled + "_" + speed, 1);
	}
}
