package edu.ralnono.cse.lol;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.utils.TimeUtils;
import com.solmenex.scribbleBMX.MyLolGame;

/**
 * A part of the world: ground, walls, buttons drawn in the world, or a part of a vehicle
 */
public class Obstacle extends PhysicsSprite {
	int mTouchTriggerId;
	final int[] mTouchGoodies = new int[4];
	boolean mDisappearOnTouch;
	/**
	 * Non-zero when touching the hero calls onHeroCollideTrigger with this id and ends the race
	 */
	int mHeroTriggerId;

	public Obstacle(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	/**
	 * A static box whose lower left corner is at (x, y); "" for no picture
	 */
	public static Obstacle makeAsBox(float x, float y, float width, float height, String imgName) {
		Obstacle o = new Obstacle(width, height, imgName);
		o.setBoxPhysics(0, 0, 0, BodyDef.BodyType.StaticBody, false, x, y);
		Level.sCurrent.addSprite(o, 0);
		return o;
	}

	/**
	 * Make a touch on this obstacle call onTouchTrigger, once the goodies of types 1 to 4
	 * collected in this level reach the counts given
	 * @param disappear true to take the obstacle away when it triggers
	 */
	public void setTouchTrigger(int id, int goodies1, int goodies2, int goodies3, int goodies4, boolean disappear) {
		mTouchTriggerId = id;
		mTouchGoodies[0] = goodies1;
		mTouchGoodies[1] = goodies2;
		mTouchGoodies[2] = goodies3;
		mTouchGoodies[3] = goodies4;
		mDisappearOnTouch = disappear;
	}

	public void setZIndex(int zIndex) {
		mZIndex = zIndex;
	}

	/**
	 * false: nothing bounces off the obstacle; things pass through it
	 */
	public void setCollisionEffect(boolean collide) {
		for (Fixture f : mBody.getFixtureList())
			f.setSensor(!collide);
	}

	public void setDefaultAnimation(Animation animation) {
		mAnimation = animation;
		mAnimationStart = TimeUtils.millis();
	}

	@Override
	boolean onTouch() {
		if (mTouchTriggerId == 0) return false;
		for (int i = 0; i < 4; i++)
			if (Score.sGoodiesCollected[i] < mTouchGoodies[i]) return false;
		if (mDisappearOnTouch) remove(false);
		Lol.sGame.onTouchTrigger(mTouchTriggerId, Lol.sGame.mCurrLevelNum, this);
		return true;
	}

	@Override
	void onCollide(PhysicsSprite other, Fixture otherFixture) {
		// the rider's head hitting anything solid during a race throws the rider off
		if ("heroHead".equals(mInfoText) && Level.isRacing && !Physics.riderKilled && !otherFixture.isSensor()) {
			Physics.riderKilled = true;
			MyLolGame.crashed = true;
			Truck.killRider();
		}
	}
}
