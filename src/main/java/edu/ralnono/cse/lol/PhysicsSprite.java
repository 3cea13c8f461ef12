package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

/**
 * Something in the world of a level: a Box2D body and the picture drawn on it. Sizes and places
 * are in metres.
 */
public abstract class PhysicsSprite {
	public Body mBody;
	final float mWidth, mHeight;
	TextureRegion mImage;
	Animation mAnimation;
	long mAnimationStart;
	/**
	 * Two sprites that share any non-zero pass-through id never collide
	 */
	int mPassThrough, mPassThrough2, mPassThrough3;
	String mInfoText = "";
	boolean mCanFaceBackwards;
	final Vector2 mCameraOffset = new Vector2();
	int mZIndex;
	boolean mRemoved;

	PhysicsSprite(float width, float height, String imgName) {
		mWidth = width;
		mHeight = height;
		setImage(imgName, 0);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getXPosition() {
		return mBody.getPosition().x;
	}

	public void setPassThrough(int id) {
		mPassThrough = id;
	}

	public void setPassThrough2(int id) {
		mPassThrough2 = id;
	}

	public void setPassThrough3(int id) {
		mPassThrough3 = id;
	}

	/**
	 * True when this and other share a non-zero pass-through id
	 */
	boolean passesThrough(PhysicsSprite other) {
		int[] mine = { mPassThrough, mPassThrough2, mPassThrough3 };
		int[] theirs = { other.mPassThrough, other.mPassThrough2, other.mPassThrough3 };
		for (int a : mine)
			for (int b : theirs)
				if (a != 0 && a == b) return true;
		return false;
	}

	public void setInfoText(String text) {
		mInfoText = text;
	}

	public String getInfoText() {
		return mInfoText;
	}

	/**
	 * Draw the picture mirrored while the sprite moves to the left
	 */
	public void setCanFaceBackwards() {
		mCanFaceBackwards = true;
	}

	/**
	 * Show frame index of a registered image; an unregistered one draws nothing
	 */
	public void setImage(String imgName, int index) {
		TextureRegion[] trs = Media.getImage(imgName);
		mImage = trs == null ? null : trs[index];
	}

	/**
	 * Where the camera stands from this sprite while it chases it
	 */
	public void setCameraOffset(float x, float y) {
		mCameraOffset.set(x, y);
	}

	/**
	 * Give a body with a box shape whose lower left corner is at (x, y)
	 * @param isBullet true to have Box2D check its collisions continuously, as for fast bodies
	 */
	public void setBoxPhysics(float density, float elasticity, float friction, BodyDef.BodyType type, boolean isBullet, float x, float y) {
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(mWidth / 2, mHeight / 2);
		makeBody(shape, density, elasticity, friction, type, isBullet, x + mWidth / 2, y + mHeight / 2);
	}

	/**
	 * Give a body with a circle shape of that radius centred at (x, y)
	 * @param isBullet true to have Box2D check its collisions continuously, as for fast bodies
	 */
	public void setCirclePhysics(float density, float elasticity, float friction, BodyDef.BodyType type, boolean isBullet, float x, float y, float radius) {
		CircleShape shape = new CircleShape();
		shape.setRadius(radius);
		makeBody(shape, density, elasticity, friction, type, isBullet, x, y);
	}

	/**
	 * Give a body with a polygon shape whose lower left corner is at (x, y)
	 * @param isBullet true to have Box2D check its collisions continuously, as for fast bodies
	 * @param vertices x and y of each corner, from the sprite's centre
	 */
	public void setPolygonPhysics(float density, float elasticity, float friction, BodyDef.BodyType type, boolean isBullet, float x, float y, float... vertices) {
		PolygonShape shape = new PolygonShape();
		shape.set(vertices);
		makeBody(shape, density, elasticity, friction, type, isBullet, x + mWidth / 2, y + mHeight / 2);
	}

	/**
	 * Give a static round body whose lower left corner is at (x, y), and add it to the level
	 */
	void setRoundPhysics(float x, float y) {
		setCirclePhysics(0, 0, 0, BodyDef.BodyType.StaticBody, false, x + mWidth / 2, y + mHeight / 2, Math.max(mWidth, mHeight) / 2);
		Level.sCurrent.addSprite(this, 0);
	}

	void makeBody(Shape shape, float density, float elasticity, float friction, BodyDef.BodyType type, boolean isBullet, float x, float y) {
		BodyDef bd = new BodyDef();
		bd.type = type;
		bd.position.set(x, y);
		bd.bullet = isBullet;
		mBody = Level.sCurrent.mWorld.createBody(bd);
		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		fd.density = density;
		fd.restitution = elasticity;
		fd.friction = friction;
		mBody.createFixture(fd);
		shape.dispose();
		mBody.setUserData(this);
	}

	/**
	 * Change the density, elasticity and friction of the body
	 */
	public void setPhysics(float density, float elasticity, float friction) {
		for (Fixture f : mBody.getFixtureList()) {
			f.setDensity(density);
			f.setRestitution(elasticity);
			f.setFriction(friction);
		}
		mBody.resetMassData();
	}

	/**
	 * Set the sprite moving at (x, y) more than it was; a static one becomes kinematic to move
	 * @param rotate true to turn the sprite to face the way it moves
	 */
	public void addVelocity(float x, float y, boolean rotate) {
		if (mBody.getType() == BodyDef.BodyType.StaticBody) mBody.setType(BodyDef.BodyType.KinematicBody);
		Vector2 v = mBody.getLinearVelocity().add(x, y);
		mBody.setLinearVelocity(v);
		if (rotate) mBody.setTransform(mBody.getPosition(), MathUtils.atan2(v.y, v.x));
	}

	/**
	 * Take the sprite out of the world and the picture; during a world step this waits for the
	 * step to end
	 * @param quiet true to make no sound; the engine plays none on removal
	 */
	public void remove(final boolean quiet) {
		if (mRemoved) return;
		if (mBody.getWorld().isLocked()) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					remove(quiet);
				}
			});
			return;
		}
		mRemoved = true;
		Level.mSprites.remove(this);
		mBody.getWorld().destroyBody(mBody);
	}

	/**
	 * A finger touched the sprite; true if it did something with the touch
	 */
	boolean onTouch() {
		return false;
	}

	/**
	 * This sprite's body began to touch other's
	 */
	void onCollide(PhysicsSprite other, Fixture otherFixture) {
	}

	void render(SpriteBatch sb, long now) {
		TextureRegion tr = mAnimation != null ? mAnimation.getFrame(now - mAnimationStart) : mImage;
		if (tr == null || mBody == null) return;
		Vector2 p = mBody.getPosition();
		float w = (mCanFaceBackwards && mBody.getLinearVelocity().x < 0) ? -mWidth : mWidth;
		sb.draw(tr, p.x - w / 2, p.y - mHeight / 2, w / 2, mHeight / 2, w, mHeight, 1, 1, MathUtils.radiansToDegrees * mBody.getAngle());
	}
}
