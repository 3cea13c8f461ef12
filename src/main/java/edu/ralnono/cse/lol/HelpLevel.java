package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * A help scene: pictures on a coloured screen. A touch goes on to the next help scene, and after
 * the last one to level -1.
 */
public class HelpLevel extends ScreenAdapter {
	// a picture and where it goes, in screen pixels
	static class Picture {
		TextureRegion mImage;
		Rectangle mRange;
	}

	static HelpLevel sCurrent;

	final Color mColor = new Color(0, 0, 0, 1);
	final ArrayList<Picture> mPictures = new ArrayList<Picture>();
	final OrthographicCamera mCam = new OrthographicCamera();

	/**
	 * Start a new help scene with this background colour, each part from 0 to 255
	 */
	public static void configure(int red, int green, int blue) {
		sCurrent = new HelpLevel();
		sCurrent.mColor.set(red / 255f, green / 255f, blue / 255f, 1);
	}

	/**
	 * Draw a picture with its lower left corner at (x, y), in screen pixels
	 */
	public static void drawPicture(int x, int y, int width, int height, String imgName) {
		Picture p = new Picture();
		TextureRegion[] trs = Media.getImage(imgName);
		if (trs != null) p.mImage = trs[0];
		p.mRange = new Rectangle(x, y, width, height);
		sCurrent.mPictures.add(p);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				Lol game = Lol.sGame;
				if (game.mCurrHelpNum < game.mConfig.getNumHelpScenes()) game.doHelpLevel(game.mCurrHelpNum + 1);
				else game.doPlayLevel(-1);
				return true;
			}
		});
	}

	@Override
	public void render(float delta) {
		mCam.setToOrtho(false, Lol.sGame.mConfig.getScreenWidth(), Lol.sGame.mConfig.getScreenHeight());
		Gdx.gl.glClearColor(mColor.r, mColor.g, mColor.b, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		SpriteBatch sb = Lol.sGame.mBatch;
		sb.setProjectionMatrix(mCam.combined);
		sb.begin();
		for (Picture p : mPictures)
			if (p.mImage != null) sb.draw(p.mImage, p.mRange.x, p.mRange.y, p.mRange.width, p.mRange.height);
		sb.end();
	}
}
