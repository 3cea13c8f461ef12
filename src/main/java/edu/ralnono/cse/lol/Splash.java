package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The first screen: a picture over the whole screen. It also keeps the game's music, which
 * plays on across the screens.
 */
public class Splash extends ScreenAdapter {
	static String sBackground;
	static Music sMusic;

	/**
	 * Set when the player plays music of their own, so that the game's stays off
	 */
	public static boolean userMusic = false;
	public static boolean mMusicPlaying = false;

	final OrthographicCamera mCam = new OrthographicCamera();

	public static void setBackground(String imgName) {
		sBackground = imgName;
	}

	/**
	 * Choose the registered music that playMusic plays
	 */
	public static void setMusic(String musicName) {
		sMusic = Media.getMusic(musicName);
	}

	public static void playMusic() {
		if (sMusic == null) return;
		sMusic.play();
		mMusicPlaying = true;
	}

	public static void pauseMusic() {
		if (sMusic != null) sMusic.pause();
		mMusicPlaying = false;
	}

	public static void stopMusic() {
		if (sMusic != null) sMusic.stop();
		mMusicPlaying = false;
	}

	@Override
	public void render(float delta) {
		LolConfiguration c = Lol.sGame.mConfig;
		mCam.setToOrtho(false, c.getScreenWidth(), c.getScreenHeight());
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		TextureRegion[] trs = sBackground == null ? null : Media.getImage(sBackground);
		if (trs == null) return;
		SpriteBatch sb = Lol.sGame.mBatch;
		sb.setProjectionMatrix(mCam.combined);
		sb.begin();
		sb.draw(trs[0], 0, 0, c.getScreenWidth(), c.getScreenHeight());
		sb.end();
	}
}
