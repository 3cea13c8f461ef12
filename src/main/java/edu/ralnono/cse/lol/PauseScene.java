package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Lines of text shown over a level; while they show, the level stands still, until the next
 * touch
 */
public class PauseScene {
	// one line of text
	static class Line {
		String mText;
		Color mColor;
		BitmapFont mFont;
	}

	static final ArrayList<Line> sLines = new ArrayList<Line>();
	static boolean sShowing = false;

	private PauseScene() {/* Just to make sure nobody makes one of these */ }

	/**
	 * Add a line below the others, each colour part from 0 to 255
	 */
	public static void addText(String text, int red, int green, int blue, String fontName, int size) {
		Line l = new Line();
		l.mText = text;
		l.mColor = new Color(red / 255f, green / 255f, blue / 255f, 1);
		l.mFont = Media.getFont(fontName, size);
		sLines.add(l);
	}

	/**
	 * Stop the level and show the lines until the next touch
	 */
	public static void show() {
		sShowing = true;
	}

	/**
	 * Drop every line
	 */
	public static void reset() {
		sLines.clear();
	}

	static void render(SpriteBatch sb, int screenWidth, int screenHeight) {
		float y = screenHeight / 2 + 20 * sLines.size();
		for (Line l : sLines) {
			l.mFont.setColor(l.mColor);
			l.mFont.drawMultiLine(sb, l.mText, screenWidth / 2 - l.mFont.getMultiLineBounds(l.mText).width / 2, y);
			y -= l.mFont.getMultiLineBounds(l.mText).height + 10;
		}
	}
}
