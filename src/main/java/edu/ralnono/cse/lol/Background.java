package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The pictures drawn behind the world of a level, and the colour that fills the rest
 */
public class Background {
	// a picture repeated sideways behind the world
	static class Layer {
		float mXSpeed, mYSpeed, mYOffset, mWidth, mHeight;
		TextureRegion mImage;
	}

	public static final ArrayList<Layer> mLayers = new ArrayList<Layer>();
	static final Color sColor = new Color(0, 0, 0, 1);

	/**
	 * Add a layer, drawn after the ones added before it
	 * @param xSpeed how far the layer moves for each pixel that the camera moves sideways; 0
	 *            keeps it still
	 * @param ySpeed the same for the camera's moves up and down
	 * @param imgName the picture
	 * @param yOffset the height of its bottom edge over the middle of the screen, in metres (10
	 *            pixels each)
	 * @param width its width, in pixels; the picture repeats every width pixels
	 * @param height its height, in pixels
	 */
	public static void addHorizontalLayer(float xSpeed, float ySpeed, String imgName, float yOffset, float width, float height) {
		Layer l = new Layer();
		l.mXSpeed = xSpeed;
		l.mYSpeed = ySpeed;
		l.mYOffset = yOffset;
		l.mWidth = width;
		l.mHeight = height;
		TextureRegion[] trs = Media.getImage(imgName);
		if (trs != null) l.mImage = trs[0];
		mLayers.add(l);
	}

	/**
	 * The colour where no layer is drawn, each part from 0 to 255
	 */
	public static void setColor(int red, int green, int blue) {
		sColor.set(red / 255f, green / 255f, blue / 255f, 1);
	}

	/**
	 * Draw the layers in screen pixels for where the world camera stands
	 */
	void render(SpriteBatch sb, OrthographicCamera gameCam, int screenWidth, int screenHeight) {
		for (Layer l : mLayers) {
			if (l.mImage == null) continue;
			float shift = (gameCam.position.x * 10 * l.mXSpeed) % l.mWidth;
			if (shift < 0) shift += l.mWidth;
			float y = screenHeight / 2 + l.mYOffset * 10 - gameCam.position.y * 10 * l.mYSpeed;
			for (float x = -shift; x < screenWidth; x += l.mWidth)
				sb.draw(l.mImage, x, y, l.mWidth, l.mHeight);
		}
	}
}
