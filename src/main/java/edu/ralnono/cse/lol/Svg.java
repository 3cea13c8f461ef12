package edu.ralnono.cse.lol;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.XmlReader;

/**
 * Builds the ground of a level from the paths of an SVG line drawing
 */
public class Svg {
	/**
	 * The picture drawn on each piece of ground
	 */
	public static String groundName = "";

	/**
	 * How thick each piece of ground is, in metres
	 */
	static final float THICKNESS = 0.5f;

	private static final Pattern TOKEN = Pattern.compile("[MmLl]|-?(\\d+\\.?\\d*|\\.\\d+)([eE]-?\\d+)?");

	private Svg() {/* Just to make sure nobody makes one of these */ }

	/**
	 * Lay a static piece of ground along every straight segment of the file's paths, and stand
	 * the finish flag at the last point. A point (px, py) of the file lands at (px * stretchX +
	 * xposeX, -py * stretchY + xposeY), since the file's y points down.
	 */
	public static void importLineDrawing(String svgName, float density, float elasticity, float friction, float stretchX, float stretchY, float xposeX, float xposeY) {
		XmlReader.Element root = new XmlReader().parse(Gdx.files.internal(svgName).readString());
		float lastX = 0, lastY = 0;
		for (XmlReader.Element path : root.getChildrenByNameRecursively("path")) {
			for (float[] p : readPath(path.getAttribute("d"))) {
				float x1 = p[0] * stretchX + xposeX, y1 = -p[1] * stretchY + xposeY;
				float x2 = p[2] * stretchX + xposeX, y2 = -p[3] * stretchY + xposeY;
				layGround(density, elasticity, friction, x1, y1, x2, y2);
				lastX = x2;
				lastY = y2;
			}
		}
		Obstacle flag = new Obstacle(4, 8, "flag.png");
		flag.setBoxPhysics(0, 0, 0, BodyDef.BodyType.StaticBody, false, lastX - 2, lastY);
		flag.setCollisionEffect(false);
		flag.mHeroTriggerId = 1;
		Level.sCurrent.addSprite(flag, 0);
	}

	/**
	 * The straight segments of a path's d attribute, each as x1, y1, x2, y2, read from its M, L,
	 * m and l commands
	 */
	static ArrayList<float[]> readPath(String d) {
		ArrayList<float[]> segments = new ArrayList<float[]>();
		Matcher m = TOKEN.matcher(d);
		char cmd = 'M';
		float x = 0, y = 0;
		boolean first = true;
		while (m.find()) {
			String t = m.group();
			if (Character.isLetter(t.charAt(0))) {
				cmd = t.charAt(0);
				first = true;
				continue;
			}
			float nx = Float.parseFloat(t);
			if (!m.find()) break;
			float ny = Float.parseFloat(m.group());
			boolean relative = Character.isLowerCase(cmd);
			if (relative) {
				nx += x;
				ny += y;
			}
			// after the first pair of a move, the pairs that follow are lines
			if ((cmd == 'M' || cmd == 'm') && first) first = false;
			else segments.add(new float[] { x, y, nx, ny });
			x = nx;
			y = ny;
		}
		return segments;
	}

	static void layGround(float density, float elasticity, float friction, float x1, float y1, float x2, float y2) {
		float length = (float) Math.hypot(x2 - x1, y2 - y1);
		Obstacle o = new Obstacle(length, THICKNESS, groundName);
		o.setBoxPhysics(density, elasticity, friction, BodyDef.BodyType.StaticBody, false, (x1 + x2 - length) / 2, (y1 + y2 - THICKNESS) / 2);
		o.mBody.setTransform((x1 + x2) / 2, (y1 + y2) / 2, (float) Math.atan2(y2 - y1, x2 - x1));
		Level.sCurrent.addSprite(o, 0);
	}
}
