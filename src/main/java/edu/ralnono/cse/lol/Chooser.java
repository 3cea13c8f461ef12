/*
 * Shows rows times columns levels a page, opening on the page of the current level. Touch handling
 * and render both walk first() to last() through tile(), so a tile is hit where it is drawn, and
 * both reread Score.readUnlocked(). The camera spans the configured screen, so all rectangles are
 * in screen pixels with y up.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

/**
 * The level chooser: a page of level tiles at a time. An unlocked tile starts its level; a locked
 * one is drawn dark and does nothing.
 */
public class Chooser extends ScreenAdapter {
	static final Rectangle PREV = new Rectangle(5, 130, 50, 60);
	static final Rectangle NEXT = new Rectangle(425, 130, 50, 60);
	static final Rectangle BACK = new Rectangle(440, 290, 40, 30);

	final OrthographicCamera mCam = new OrthographicCamera();
	final int mPerPage;
	int mPage;

	Chooser() {
		ChooserConfiguration c = Lol.sGame.mChooserConfig;
		mPerPage = c.getRows() * c.getColumns();
		// With 15 levels a page, level 17 gives (17 - 1) / 15 = 1, the second page; menu numbers 0
		// and below open page 0.
		mPage = Math.max(0, Lol.sGame.mCurrLevelNum - 1) / mPerPage;
		mCam.setToOrtho(false, Lol.sGame.mConfig.getScreenWidth(), Lol.sGame.mConfig.getScreenHeight());
	}

	int lastPage() {
		// With 100 levels at 15 a page, 99 / 15 = 6, so the pages run from 0 to 6.
		return (Lol.sGame.mConfig.getNumLevels() - 1) / mPerPage;
	}

	/**
	 * Where the tile of a level of the current page goes, in screen pixels
	 */
	Rectangle tile(int level) {
		ChooserConfiguration c = Lol.sGame.mChooserConfig;
		// i is the tile's place on the page, filling rows left to right from the top. With 3 by 5,
		// cells are 72 by 80 and tiles 60 square, so level 16 on page 1 (i is 0) starts at (66,
		// 200).
		int i = level - 1 - mPage * mPerPage;
		float cellW = 360f / c.getColumns(), cellH = 240f / c.getRows();
		float size = Math.min(cellW, cellH) - 12;
		return new Rectangle(60 + (i % c.getColumns()) * cellW + (cellW - size) / 2,
				270 - (i / c.getColumns() + 1) * cellH + (cellH - size) / 2, size, size);
	}

	/**
	 * The levels of the current page
	 */
	int first() {
		return mPage * mPerPage + 1;
	}

	int last() {
		// The last page may be short: page 6 of 100 levels runs from 91 to min(100, 105) = 100.
		return Math.min(Lol.sGame.mConfig.getNumLevels(), first() + mPerPage - 1);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				Vector3 v = mCam.unproject(new Vector3(x, y, 0));
				if (BACK.contains(v.x, v.y)) {
					Lol.sGame.doPlayLevel(-1);
				} else if (PREV.contains(v.x, v.y) && mPage > 0) {
					mPage--;
				} else if (NEXT.contains(v.x, v.y) && mPage < lastPage()) {
					mPage++;
				} else {
					// A tile plays only if its number is at most Score.readUnlocked().
					for (int l = first(); l <= last(); l++)
						if (tile(l).contains(v.x, v.y) && l <= Score.readUnlocked()) Lol.sGame.doPlayLevel(l);
				}
				return true;
			}
		});
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		SpriteBatch sb = Lol.sGame.mBatch;
		ChooserConfiguration c = Lol.sGame.mChooserConfig;
		BitmapFont bf = Media.getFont(c.getFontName(), c.getFontSize());
		sb.setProjectionMatrix(mCam.combined);
		sb.begin();
		int unlocked = Score.readUnlocked();
		for (int l = first(); l <= last(); l++) {
			Rectangle r = tile(l);
			sb.setColor(l <= unlocked ? Color.WHITE : Color.DARK_GRAY);
			draw(sb, "leveltile.png", r);
			bf.setColor(l <= unlocked ? Color.BLACK : Color.GRAY);
			String n = "" + l;
			// BitmapFont draws from the top of the text, so adding its height centres the number
			// vertically.
			bf.draw(sb, n, r.x + (r.width - bf.getBounds(n).width) / 2, r.y + (r.height + bf.getBounds(n).height) / 2);
		}
		// Reset the tint so the arrows are not drawn dark.
		sb.setColor(Color.WHITE);
		if (mPage > 0) draw(sb, "back.png", PREV);
		if (mPage < lastPage()) draw(sb, "next.png", NEXT);
		draw(sb, "backarrow.png", BACK);
		sb.end();
	}

	static void draw(SpriteBatch sb, String imgName, Rectangle r) {
		TextureRegion[] trs = Media.getImage(imgName);
		if (trs != null) sb.draw(trs[0], r.x, r.y, r.width, r.height);
	}
}
