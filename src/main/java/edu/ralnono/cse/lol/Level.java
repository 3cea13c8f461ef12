package edu.ralnono.cse.lol;

import java.util.ArrayList;
import java.util.Comparator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.scribbleBMX.MyLolGame;

/**
 * The screen of one level: its world, the sprites in it, the background behind it and the HUD
 * over it. The world camera shows 10 pixels a metre at zoom 1.
 */
public class Level extends InputAdapter implements Screen {
	public static Level sCurrent;
	public static OrthographicCamera mGameCam;
	public static final ArrayList<PhysicsSprite> mSprites = new ArrayList<PhysicsSprite>();
	public static Background mBackground;

	/**
	 * Where the camera stands until it chases a sprite
	 */
	public static float initialX, initialY;

	/**
	 * The bean picture of the race's band of levels
	 */
	public static String scribImg = "bean1.png";

	/**
	 * True once dragging on the world draws beans
	 */
	public static boolean scribbleTime = false;

	/**
	 * Coins that this race's flips earned
	 */
	public static int flipCoins = 0;

	/**
	 * How fast the rotate buttons spin the bike: each press and each frame held adds rateIncrease
	 * to rateA (one way) or rateB (the other)
	 */
	public static float rateIncrease = 0.1f, rateA = 0, rateB = 0;
	public static float regularDamp = 0;
	public static int flipTimer = 0;
	public static boolean flipped = false;

	/**
	 * True while a race runs: flips count and the rider's head can crash
	 */
	public static boolean isRacing = false;
	public static float prevX = 0;

	static PhysicsSprite sChase;
	static String sScribbleImg;
	static float sScribbleDuration, sScribbleWidth, sScribbleHeight, sScribbleDensity, sScribbleElasticity, sScribbleFriction, sScribbleDelay;
	static boolean sScribbleMoveable;

	public World mWorld;
	public final ArrayList<Controls.HudEntity> mControls = new ArrayList<Controls.HudEntity>();
	public final Score mScore = new Score();

	final OrthographicCamera mHudCam = new OrthographicCamera();
	Controls.HudEntity mHeld;
	final Vector3 mHoldPoint = new Vector3();
	Enemy mDragged;
	Vector2 mLastBean;
	/**
	 * The bike's angle when its last flip was counted
	 */
	float mFlipStart = 0;

	Level() {
		LolConfiguration c = Lol.sGame.mConfig;
		mHudCam.setToOrtho(false, c.getScreenWidth(), c.getScreenHeight());
	}

	/**
	 * Start a new level with an empty world picture, HUD and score
	 * @param width the width of the level; the world has no edges, so the camera goes anywhere
	 * @param height the height of the level
	 */
	public static void configure(int width, int height) {
		sCurrent = new Level();
		LolConfiguration c = Lol.sGame.mConfig;
		mGameCam = new OrthographicCamera(c.getScreenWidth() / 10f, c.getScreenHeight() / 10f);
		mSprites.clear();
		mBackground = new Background();
		Background.mLayers.clear();
		Background.setColor(0, 0, 0);
		sChase = null;
		scribbleTime = false;
		PauseScene.reset();
		PauseScene.sShowing = false;
		for (int i = 0; i < 4; i++)
			Score.sGoodiesCollected[i] = 0;
	}

	/**
	 * Have the camera follow the sprite, standing at the sprite's camera offset from it
	 */
	public static void setCameraChase(PhysicsSprite sprite) {
		sChase = sprite;
	}

	/**
	 * Call onTimerTrigger with id after seconds
	 */
	public static void setTimerTrigger(final int id, float seconds) {
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				Lol.sGame.onTimerTrigger(id, Lol.sGame.mCurrLevelNum);
			}
		}, seconds);
	}

	/**
	 * Save the screen as screenshot.png in local storage and ask the host to share it
	 */
	public static void takeScreenshot() {
		int w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
		byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, w, h, true);
		Pixmap pm = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		BufferUtils.copy(pixels, 0, pm.getPixels(), pixels.length);
		PixmapIO.writePNG(Gdx.files.local("screenshot.png"), pm);
		pm.dispose();
		MyLolGame.shareScreenshot();
	}

	/**
	 * Say what dragging on the world draws once delayScribble's time is up
	 * @param imgName the picture of each bean
	 * @param duration the seconds each bean stays before it is gone
	 * @param width the width of each bean
	 * @param height the height of each bean
	 * @param density the density of each bean
	 * @param elasticity the elasticity of each bean
	 * @param friction the friction of each bean
	 * @param moveable true to let the beans fall and roll, false to keep them where they are drawn
	 * @param delay the seconds from delayScribble until dragging draws
	 */
	public static void setScribbleMode(String imgName, float duration, float width, float height, float density, float elasticity, float friction, boolean moveable, float delay) {
		sScribbleImg = imgName;
		sScribbleDuration = duration;
		sScribbleWidth = width;
		sScribbleHeight = height;
		sScribbleDensity = density;
		sScribbleElasticity = elasticity;
		sScribbleFriction = friction;
		sScribbleMoveable = moveable;
		sScribbleDelay = delay;
	}

	/**
	 * Let dragging draw once the delay of setScribbleMode has passed
	 */
	public static void delayScribble() {
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				scribbleTime = true;
			}
		}, sScribbleDelay);
	}

	/**
	 * Add a sprite to the picture; lower z indices are drawn first
	 */
	public void addSprite(PhysicsSprite sprite, int zIndex) {
		sprite.mZIndex = zIndex;
		mSprites.add(sprite);
	}

	// lay one bean of the scribble mode, centred where the finger is
	void layBean(float x, float y) {
		mLastBean = new Vector2(x, y);
		final Obstacle bean = Obstacle.makeAsBox(x - sScribbleWidth / 2, y - sScribbleHeight / 2, sScribbleWidth, sScribbleHeight, sScribbleImg);
		if (sScribbleMoveable) bean.mBody.setType(BodyDef.BodyType.DynamicBody);
		bean.setPhysics(sScribbleDensity, sScribbleElasticity, sScribbleFriction);
		// the rider's head has pass-through 5, so his own scribbles don't crash him
		bean.setPassThrough(5);
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				bean.remove(true);
			}
		}, sScribbleDuration);
	}

	// count a flip for each full turn of the bike while racing
	void countFlips() {
		if (!isRacing || Physics.riderKilled || Truck.heroTruck == null) return;
		float turned = Truck.heroTruck.mBody.getAngle() - mFlipStart;
		if (Math.abs(turned) < MathUtils.PI2) return;
		mFlipStart += Math.signum(turned) * MathUtils.PI2;
		flipped = true;
		// Doing no feet flips is worth double the points
		int points = Truck.feetAreOn ? 100 : 200;
		MyLolGame.playerPoints += points;
		flipCoins += points / 10;
		Score.saveCoins(Score.readCoins() + points / 10);
		Controls.addLevelInfo((Truck.feetAreOn ? "FLIP! +" : "NO FEET FLIP! +") + points, 200, "Halogen.ttf", 255, 255, 0, 30, true);
	}

	@Override
	public void render(float delta) {
		if (!PauseScene.sShowing) {
			mWorld.step(Math.min(delta, 1 / 30f), 8, 3);
			countFlips();
			if (mHeld != null && sCurrent == this && mControls.contains(mHeld)) mHeld.onHold(mHoldPoint);
		}
		if (sCurrent != this) return;
		if (sChase != null && sChase.mBody != null) {
			Vector2 p = sChase.mBody.getPosition();
			mGameCam.position.set(p.x + sChase.mCameraOffset.x, p.y + sChase.mCameraOffset.y, 0);
		} else {
			mGameCam.position.set(initialX, initialY, 0);
		}
		mGameCam.update();
		Gdx.gl.glClearColor(Background.sColor.r, Background.sColor.g, Background.sColor.b, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		SpriteBatch sb = Lol.sGame.mBatch;
		sb.setProjectionMatrix(mHudCam.combined);
		sb.begin();
		mBackground.render(sb, mGameCam, Lol.sGame.mConfig.getScreenWidth(), Lol.sGame.mConfig.getScreenHeight());
		sb.end();
		mSprites.sort(new Comparator<PhysicsSprite>() {
			@Override
			public int compare(PhysicsSprite a, PhysicsSprite b) {
				return Integer.compare(a.mZIndex, b.mZIndex);
			}
		});
		sb.setProjectionMatrix(mGameCam.combined);
		sb.begin();
		long now = TimeUtils.millis();
		for (PhysicsSprite s : mSprites)
			s.render(sb, now);
		sb.end();
		sb.setProjectionMatrix(mHudCam.combined);
		sb.begin();
		for (int i = 0; i < mControls.size(); i++)
			mControls.get(i).render(sb);
		if (PauseScene.sShowing) PauseScene.render(sb, Lol.sGame.mConfig.getScreenWidth(), Lol.sGame.mConfig.getScreenHeight());
		sb.end();
	}

	/**
	 * A touch goes to the touchable HUD control under it; else to the sprite under it in the
	 * world; else it starts a scribble
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (PauseScene.sShowing) {
			PauseScene.sShowing = false;
			return true;
		}
		Vector3 hud = mHudCam.unproject(new Vector3(x, y, 0));
		for (int i = mControls.size() - 1; i >= 0; i--) {
			Controls.HudEntity e = mControls.get(i);
			if (e.mIsTouchable && e.mRange.contains(hud.x, hud.y)) {
				mHeld = e;
				mHoldPoint.set(hud);
				e.onDownPress(hud);
				return true;
			}
		}
		final Vector3 world = mGameCam.unproject(new Vector3(x, y, 0));
		final ArrayList<PhysicsSprite> touched = new ArrayList<PhysicsSprite>();
		mWorld.QueryAABB(new QueryCallback() {
			@Override
			public boolean reportFixture(Fixture f) {
				if (f.testPoint(world.x, world.y)) touched.add((PhysicsSprite) f.getBody().getUserData());
				return true;
			}
		}, world.x - 0.01f, world.y - 0.01f, world.x + 0.01f, world.y + 0.01f);
		for (PhysicsSprite s : touched) {
			if (s instanceof Enemy && ((Enemy) s).mCanDrag) mDragged = (Enemy) s;
			if (s.onTouch()) return true;
		}
		if (scribbleTime) layBean(world.x, world.y);
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if (mHeld != null) {
			mHoldPoint.set(mHudCam.unproject(new Vector3(x, y, 0)));
			return true;
		}
		Vector3 world = mGameCam.unproject(new Vector3(x, y, 0));
		if (mDragged != null && !mDragged.mRemoved) {
			mDragged.mBody.setTransform(world.x, world.y, mDragged.mBody.getAngle());
		} else if (scribbleTime && mLastBean != null && mLastBean.dst(world.x, world.y) >= sScribbleWidth) {
			layBean(world.x, world.y);
		}
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		Controls.HudEntity held = mHeld;
		mHeld = null;
		mDragged = null;
		mLastBean = null;
		if (held != null) held.onUpPress();
		return true;
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
