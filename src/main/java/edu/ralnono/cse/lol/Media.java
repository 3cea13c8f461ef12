package edu.ralnono.cse.lol;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * The images, sounds, music and fonts of the game, loaded from its assets by name
 */
public class Media {
	private static final HashMap<String, TextureRegion[]> sImages = new HashMap<String, TextureRegion[]>();
	private static final HashMap<String, Sound> sSounds = new HashMap<String, Sound>();
	private static final HashMap<String, Music> sTunes = new HashMap<String, Music>();
	private static final HashMap<String, BitmapFont> sFonts = new HashMap<String, BitmapFont>();

	private Media() {/* Just to make sure nobody makes one of these */ }

	/**
	 * Load an image that is drawn whole
	 */
	public static void registerImage(String imgName) {
		sImages.put(imgName, new TextureRegion[] { new TextureRegion(new Texture(Gdx.files.internal(imgName))) });
	}

	/**
	 * Load an image and cut it into columns x rows equal frames, numbered row by row from the
	 * top left
	 */
	public static void registerAnimatableImage(String imgName, int columns, int rows) {
		Texture t = new Texture(Gdx.files.internal(imgName));
		TextureRegion[][] cells = TextureRegion.split(t, t.getWidth() / columns, t.getHeight() / rows);
		TextureRegion[] frames = new TextureRegion[columns * rows];
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < columns; c++)
				frames[r * columns + c] = cells[r][c];
		sImages.put(imgName, frames);
	}

	public static void registerSound(String soundName) {
		sSounds.put(soundName, Gdx.audio.newSound(Gdx.files.internal(soundName)));
	}

	/**
	 * Load a piece of music
	 * @param loop true to start it over whenever it ends
	 */
	public static void registerMusic(String musicName, boolean loop) {
		Music m = Gdx.audio.newMusic(Gdx.files.internal(musicName));
		m.setLooping(loop);
		sTunes.put(musicName, m);
	}

	/**
	 * The frames of an image, or null if it was never registered, in which case nothing is drawn
	 */
	public static TextureRegion[] getImage(String imgName) {
		return sImages.get(imgName);
	}

	public static Sound getSound(String soundName) {
		return sSounds.get(soundName);
	}

	static Music getMusic(String musicName) {
		return sTunes.get(musicName);
	}

	/**
	 * The font of a TTF file in the assets at a size in pixels; each pair is made once
	 */
	public static BitmapFont getFont(String fontName, int size) {
		String key = fontName + "-" + size;
		BitmapFont f = sFonts.get(key);
		if (f == null) {
			FreeTypeFontGenerator g = new FreeTypeFontGenerator(Gdx.files.internal(fontName));
			f = g.generateFont(size);
			g.dispose();
			sFonts.put(key, f);
		}
		return f;
	}
}
