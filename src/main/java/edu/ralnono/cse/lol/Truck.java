/*
 * Builds a vehicle in the current level's Box2D world and drives it from the Hero input hooks. The
 * vehicle is a polygon body, two spring-mounted motorized wheels and a two-sided ragdoll rider
 * joined to a pedal. Every part, joint and joint definition lives in static fields, so each call
 * to make overwrites them and later methods act on the truck built most recently. Gas and brake
 * work by destroying the wheel and pedal revolute joints, changing motor fields on their stored
 * definitions and recreating them, with toggleMotor choosing the motor state from the gas flag.
 * killRider, feetOff and feetOn detach or reattach rider joints, while Timer tasks end the level
 * after a crash, clear turbo and lower the starting body damping.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.scribbleBMX.MyLolGame;

/**
 * The inherited jump and crawl hooks are overridden as gas press and release and brake press and
 * release.
 */
public class Truck extends Hero {

	public static Truck truck;															// car body
	public static Obstacle head, heroHead;												// rider head
	static Obstacle torso, upperArm1, upperArm2, lowerArm1, lowerArm2, thigh1, thigh2,	// rider parts
					leg1, leg2, pedal;
	public static RevoluteJointDef pedaljd, ljd, ljd2, tjd, tjd2, ujd, ujd2;			// rider joint definitions
	public static Truck heroTruck;														// hero sled
	/**
	 * Definitions are kept after their joints are made because every gas or brake change rebuilds
	 * rj from them; addWheel nulls them for opponents and for levels below 1.
	 */
	static RevoluteJointDef[] jd = new RevoluteJointDef[2];								// wheel-spring joint definitions
	public static Obstacle[] wheel = new Obstacle[2];									// wheels
	public static Obstacle[] heroWheel = new Obstacle[2];								// hero wheels
	static Obstacle[] spring = new Obstacle[2];											// springs
	/**
	 * Replaced whenever the pedal motor changes; see toggleMotor.
	 */
	public static Joint[] pedalJoint = new Joint[1];
	public static Joint[] jlabjd = new Joint[1];
	public static Joint[] jlabjd2 = new Joint[1];
	public static Joint[] jljd = new Joint[1];											// leg-pedal joint
	public static Joint[] jljd2 = new Joint[1];											// leg2-pedal joint
	public static Joint[] jdj = new Joint[1];											// distance joint (for throwing head)
	public static Joint[] dj = new Joint[2];											// truck-wheel distance joints
	public static Joint[] uj = new Joint[1];											// upper arm-torso
	public static Joint[] uj2 = new Joint[1];											// upper arm-torso2
	public static Joint[] tj = new Joint[1];											// thigh-leg
	public static Joint[] tj2 = new Joint[1];											// thigh2-leg2
	/**
	 * Wheel-to-spring revolute joints whose motors drive the wheels; they are replaced, never
	 * edited, on each gas or brake change.
	 */
	static Joint[] rj = new Joint[2];													// wheel motors
	/**
	 * Read by toggleMotor, so callers set it before toggling.
	 */
	static boolean gas = true;															// gas or brake, true if gas
	static boolean runMotor = false;													// motor status
	public static boolean turbo = false;												// active when turbo is active
	/**
	 * Applied to the truck body by crawlOn (brake) and jump (gas); stopJump and crawlOff reset the
	 * damping to 0.
	 */
	public static int brakeAngDamp = 0;
	public static int gasAngDamp = 0;
	public static boolean feetAreOn = true;
	public static float bodyFriction = 0.5f;
	static float kneeJointUL = 1f;			// rider joint limits (UL = upper, LL = lower)
	static float kneeJointLL = -1f;
	static float hipJointUL = 1f;
	static float hipJointLL = -1f;
	static float shoulderJointUL = 1.25f;
	static float shoulderJointLL = -1.5f;
	static float elbowJointUL = 0.2f;
	static float elbowJointLL = -0.35f;
	static float handJointUL = 0.3f;
	static float handJointLL = 0.2f;
	/**
	 * Evaluated once when the class loads, from levelNum at that moment, e.g. levelNum 3 gives 16
	 * and 3060; addWheel overwrites both for every truck it builds.
	 */
	public static float rjMotorSpeed = MyLolGame.levelNum * 2 + 10;					// wheel speed
	public static float rjMotorTorque = MyLolGame.levelNum * 20 + 3000;
	public static float pjMotorSpeed = 1f;
	public static float truckDamp = 1f;
	public static float pjMotorForce = 100f;
	/**
	 * Lower and upper translation limits of the shock prismatic joints; the front shock gets 0.1
	 * more upper travel.
	 */
	public static float pjLT = -2f, pjUT = 1.9f;
	public static float truckDensity = 0.1f;
	public static float springDensity = 0.8f;
	public static float wheelDensity = 0.1f;
	public static float bodyDensity = 0.1f;
	public static float bodyElasticity = 1f;
	public static float wheelFriction = 0.7f;
	public static int truckChoice = 1;
	public static String truckName = "truck1.png";
	public static String headName = "head1.png";
	public static String torsoName = "torso1.png";
	public static String upperArmName = "upperArm1.png";
	public static String lowerArmName = "lowerArm1.png";
	public static String thighName = "thigh1.png";
	public static String legName = "leg1.png";
	public static int carSpeed = 1;
	/**
	 * Per-instance definitions, nulled right after their joints are made, so only jd survives for
	 * later rebuilds.
	 */
	PrismaticJointDef[] pjd = new PrismaticJointDef[2];								// truck-spring shocks
	DistanceJointDef[] djd = new DistanceJointDef[2];								// truck-wheel
	DistanceJointDef[] djd2 = new DistanceJointDef[2];
	
	protected Truck(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	@Override
	public void jump() {
		// Acts only while the rider is alive and the feet are on the pedal, so after feetOff the
		// gas stays off until feetOn.
		if(!Physics.riderKilled && feetAreOn) {
			gas = true;
			// Each wheel joint is first rebuilt with its motor off; toggleMotor then rebuilds it
			// again with the gas speed, which is why gas must already be true. rj and jd must hold
			// the hero's entries, which addWheel keeps only for the hero on level 1 and above.
			for(int i = 0; i < 2; i++) {
				Level.sCurrent.mWorld.destroyJoint(rj[i]);
				jd[i].enableMotor = false;
				rj[i] = Level.sCurrent.mWorld.createJoint(jd[i]);
			}
			Level.sCurrent.mWorld.destroyJoint(pedalJoint[0]);
			pedaljd.enableMotor = false;
			pedalJoint[0] = Level.sCurrent.mWorld.createJoint(pedaljd);
			truck.mBody.setAngularDamping(gasAngDamp);
			toggleMotor();
			runMotor = true;
		}
	}
	
	@Override
	public void stopJump() {
		// Releasing gas leaves wheels and pedal unpowered and drops body damping to 0; unlike jump
		// it does not check feetAreOn.
		if(!Physics.riderKilled) {
			for(int i = 0; i < 2; i++) {
				Level.sCurrent.mWorld.destroyJoint(rj[i]);
				jd[i].enableMotor = false;
				rj[i] = Level.sCurrent.mWorld.createJoint(jd[i]);
			}
			Level.sCurrent.mWorld.destroyJoint(pedalJoint[0]);
			pedaljd.enableMotor = false;
			pedalJoint[0] = Level.sCurrent.mWorld.createJoint(pedaljd);
			truck.mBody.setAngularDamping(0);
			runMotor = false;
		}
	}
	
	@Override
	public void crawlOn() {
		if(!Physics.riderKilled) {
			// gas false makes the toggleMotor call below leave the wheel motors disabled and hold
			// the pedal motor at speed 0; the pedal joint is rebuilt inside toggleMotor, not here.
			gas = false;
			for(int i = 0; i < 2; i++) {
				Level.sCurrent.mWorld.destroyJoint(rj[i]);
				jd[i].enableMotor = false;
				rj[i] = Level.sCurrent.mWorld.createJoint(jd[i]);
			}
			toggleMotor();
			runMotor = true;
			truck.mBody.setAngularDamping(brakeAngDamp);
		}
	}
	
	@Override
	void crawlOff() {
		// Releasing the brake turns wheel motors off and leaves the pedal joint as toggleMotor
		// last built it.
		if(!Physics.riderKilled) {
			for(int i = 0; i < 2; i++) {
				Level.sCurrent.mWorld.destroyJoint(rj[i]);
				jd[i].enableMotor = false;
				rj[i] = Level.sCurrent.mWorld.createJoint(jd[i]);
			}
			runMotor = false;
			truck.mBody.setAngularDamping(0);
		}
	}
	
	/**
	 * toggle motor on and off to adjust speed of contraption
	 */
	public static void toggleMotor() {
		// Each joint is destroyed, the wheel's spin zeroed and the joint recreated from jd, so the
		// wheel starts from zero angular velocity under the new motor setting.
		for(int i = 0; i < 2; i++) {
			Level.sCurrent.mWorld.destroyJoint(rj[i]);
			wheel[i].mBody.setAngularVelocity(0f);
			jd[i].enableMotor = true;
			// With gas the motor targets rjMotorSpeed, capped by the maxMotorTorque set in
			// addWheel; without gas the wheel rolls freely.
			if(gas) { // gas drives the wheels forward
				jd[i].enableMotor = true;
				jd[i].motorSpeed = rjMotorSpeed;
			} else
				jd[i].enableMotor = false;
			rj[i] = Level.sCurrent.mWorld.createJoint(jd[i]);
		}
		// The pedal motor is always enabled here; with the unbounded torque set in makeRider,
		// speed 0 on brake keeps the pedal from turning relative to the truck, while gas turns it
		// at 6.
		Level.sCurrent.mWorld.destroyJoint(pedalJoint[0]);
		pedal.mBody.setAngularVelocity(0f);
		pedaljd.enableMotor = true;
		if(gas) { // gas turns the pedals
			pedaljd.motorSpeed = 6;
		} else
			pedaljd.motorSpeed = 0;
		pedalJoint[0] = Level.sCurrent.mWorld.createJoint(pedaljd);
	}
	
	/**
	 * detach the rider from the vehicle and end the level
	 */
	public static void killRider() {
		// head throw
		Gdx.app.postRunnable(new Runnable() {
			// Runs on the next frame through postRunnable, keeping these joint changes out of any
			// world step or contact callback in progress, where Box2D rejects them. Handles are
			// nulled after destruction so they are not destroyed twice; the leg joints are skipped
			// when feetOff has already destroyed them.
			@Override
			public void run() {
				// remove rider-to-car joints
				if(jdj[0] != null) {
					Level.sCurrent.mWorld.destroyJoint(jdj[0]);
					jdj[0] = null;
				}
				if(jlabjd2[0] != null) {
					Level.sCurrent.mWorld.destroyJoint(jlabjd2[0]);
					jlabjd2[0] = null;
				}
				if(jlabjd[0] != null) {
					Level.sCurrent.mWorld.destroyJoint(jlabjd[0]);
					jlabjd[0] = null;
				}
				if(jljd2[0] != null && feetAreOn) {
					Level.sCurrent.mWorld.destroyJoint(jljd2[0]);
					jljd2[0] = null;
				}
				if(jljd[0] != null && feetAreOn) {
					Level.sCurrent.mWorld.destroyJoint(jljd[0]);
					jljd[0] = null;
				}
				// Wheel motors are switched off, so the wheels roll freely after the crash.
				for(int i = 0; i < 2; i++) {
					Level.sCurrent.mWorld.destroyJoint(rj[i]);
					jd[i].enableMotor = false;
					rj[i] = Level.sCurrent.mWorld.createJoint(jd[i]);
				}
				// Both shoulder joints are rebuilt with limits widened to ±2 radians, from -1.5
				// and 1.25, so the arms swing loosely once the hands are released.
				Level.sCurrent.mWorld.destroyJoint(uj[0]);
				ujd.lowerAngle = -2f;
				ujd.upperAngle = 2f;
				uj[0] = Level.sCurrent.mWorld.createJoint(ujd);
				
				Level.sCurrent.mWorld.destroyJoint(uj2[0]);
				ujd2.lowerAngle = -2f;
				ujd2.upperAngle = 2f;
				uj2[0] = Level.sCurrent.mWorld.createJoint(ujd2);
			}
		});
		// These run at once, before the posted joint changes: the camera follows the torso, the
		// motor flag drops and the 4-second end-of-level timer starts.
		Media.getSound("ufoSound.mp3").play();
		torso.setCameraOffset(8.5f, 4.5f);
		Level.setCameraChase(torso);
		runMotor = false;
		crashLevelEnd();
	}
	
	/**
	 * turn off riders feet
	 */
	public static void feetOff() {
		// feetAreOn turns false first so jump refuses gas and killRider skips these joints; the
		// handles keep their old values after destruction.
		feetAreOn = false;
		Level.sCurrent.mWorld.destroyJoint(jljd[0]);
		Level.sCurrent.mWorld.destroyJoint(jljd2[0]);
		// Gas off and a toggle leave the wheels unpowered and the pedal held.
		gas = false;
		toggleMotor();
	}
	
	public static void feetOn() {
		// Both thighs are moved to the first lower arm's position at heroTruck's angle; the
		// leg-pedal joints are recreated from ljd and ljd2 on the next frame, while gas and the
		// motors switch on immediately.
		thigh1.mBody.setTransform(lowerArm1.mBody.getPosition(), heroTruck.mBody.getAngle());
		thigh2.mBody.setTransform(lowerArm1.mBody.getPosition(), heroTruck.mBody.getAngle());
		feetAreOn = true;
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				jljd[0] = Level.sCurrent.mWorld.createJoint(ljd);
				jljd2[0] = Level.sCurrent.mWorld.createJoint(ljd2);
			}
		});
		gas = true;
		toggleMotor();
	}
	
	/**
	 * turn turbo off after 2 seconds
	 */
	public static void turboTimer() {
		// After 2 seconds turbo is cleared and, if the rider is alive, toggleMotor re-applies the
		// current gas or brake setting.
		Timer.schedule(new Timer.Task(){
			@Override
			public void run() {
				turbo = false;
				if(!Physics.riderKilled) {
					toggleMotor();
				}
			}
		}, 2f);
	}
	
	public static void crashLevelEnd() {
		// After 4 seconds the level is reported through Score.endLevel(false), then the static
		// references to rider parts, wheels, wheel joints and knee definitions are dropped; feetOn
		// or toggleMotor then need make to run again.
		Timer.schedule(new Timer.Task(){
			@Override
			public void run() {
				Score.endLevel(false);
				upperArm2 = null;
				lowerArm2 = null;
				lowerArm1 = null;
				thigh1 = null;
				thigh2 = null;
				leg2 = null;
				leg1 = null;
				heroHead = null;
				heroWheel[0] = null;
				heroWheel[1] = null;
				wheel[0] = null;
				wheel[1] = null;
				rj[0] = null;
				rj[1] = null;
				tjd2 = null;
				tjd = null;
			}
		}, 4f);
	}
	
	/**
	 * Builds two mirrored limb chains sharing one torso and head: each leg is pinned to the pedal,
	 * thigh to leg (knee), thigh to torso (hip), upper arm to torso (shoulder), lower arm to upper
	 * arm (elbow) and lower arm to the truck body (hand). Sizes and positions are fractions of
	 * width and height; make passes 8.5 and 4, and mBody must already exist.
	 */
	private void makeRider(float x, float y, float width, float height, boolean hero) {
		pedal = new Obstacle(width/5.0f, width/5.0f, "pedal.png");
		pedal.setPassThrough(39);
		pedal.setPassThrough2(40);
		// With x 0, y 0, width 8.5 and height 4, the pedal is a circle of radius 0.85 centred at
		// (2.55, 0.4).
		pedal.setCirclePhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false, x + width/2.0f - width/5.0f, y + height/10f, width/10.0f);
		pedaljd = new RevoluteJointDef();
		pedaljd.bodyA = pedal.mBody;
		pedaljd.bodyB = mBody;
		pedaljd.localAnchorA.set(0, 0);
		// For the same sizes the pedal pivots at (-0.85, -1.6) in the truck body's frame.
		pedaljd.localAnchorB.set(-width/10.0f, -4.0f*height/10.0f);
		pedaljd.collideConnected = false;
		// Unbounded torque lets the motor always hold its target speed, including 0 when braking.
		pedaljd.maxMotorTorque = Float.POSITIVE_INFINITY;
		// On levels 0 and below the pedal is unpowered.
		if(MyLolGame.levelNum > 0) {
			pedaljd.motorSpeed = 6f;
			pedaljd.enableMotor = true;
		} else
			pedaljd.enableMotor = false;
		
		leg1 = new Obstacle(width/8.5f, height/1.5f, legName);
		leg1.setPassThrough(39);
		leg1.setPassThrough2(40);
		leg1.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false, x + width/2.0f - width/6.5f, y + height/10f);
		ljd = new RevoluteJointDef();
		ljd.bodyA = leg1.mBody;
		ljd.bodyB = pedal.mBody;
		ljd.localAnchorA.set(0, -height/3.6f);
		ljd.localAnchorB.set(pedal.getWidth()/2, 0);
		ljd.collideConnected = false;
		// This leg-pedal joint is created at once, while most limb joints wait until the sprites
		// are added below; its handle is what feetOff and killRider destroy.
		jljd[0] = Level.sCurrent.mWorld.createJoint(ljd);
		
		// leg to thigh
		thigh1 = new Obstacle(height/1.9f, width/8.0f, thighName);
		thigh1.setPassThrough(39);
		thigh1.setPassThrough2(40);
		thigh1.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false, x + width/9.5f, y + height/5.5f);
		tjd = new RevoluteJointDef();
		tjd.bodyA = thigh1.mBody;
		tjd.bodyB = leg1.mBody;
		tjd.localAnchorA.set(thigh1.getWidth()/2.25f, 0);
		tjd.localAnchorB.set(0, leg1.getHeight()/2.25f);
		tjd.collideConnected = false;
		// Limits are radians, so each knee bends at most 1 radian either way.
		tjd.lowerAngle = kneeJointLL;
		tjd.upperAngle = kneeJointUL;
		tjd.enableLimit = true;
		
		// thigh to torso
		torso = new Obstacle(width/5.0f, height/1.5f, torsoName);
		torso.setPassThrough(39);
		torso.setPassThrough2(40);
		torso.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false, x + width/6.5f, y + height/4.0f);
		RevoluteJointDef torjd = new RevoluteJointDef();
		torjd.bodyA = torso.mBody;
		torjd.bodyB = thigh1.mBody;
		torjd.localAnchorA.set(-torso.getWidth()/15.0f, -torso.getHeight()/2.3f);
		torjd.localAnchorB.set(-thigh1.getWidth()/2.5f, 0);
		torjd.collideConnected = false;
		torjd.lowerAngle = hipJointLL;
		torjd.upperAngle = hipJointUL;
		torjd.enableLimit = true;
		
		// torso to upper arm
		upperArm1 = new Obstacle(height/2.2f, width/9.5f, upperArmName);
		upperArm1.setPassThrough(39);
		upperArm1.setPassThrough2(40);
		upperArm1.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false, x + width/6.0f, y + height);
		ujd = new RevoluteJointDef();
		ujd.bodyA = upperArm1.mBody;
		ujd.bodyB = torso.mBody;
		ujd.localAnchorA.set(-upperArm1.getWidth()/2.1f, 0);
		ujd.localAnchorB.set(-torso.getWidth()/3.0f, torso.getHeight()/3.75f);
		ujd.collideConnected = false;
		ujd.lowerAngle = shoulderJointLL;
		ujd.upperAngle = shoulderJointUL;
		ujd.enableLimit = true;
		
		// upper arm to lower arm
		lowerArm1 = new Obstacle(height/2.0f, width/14.2f, lowerArmName);
		lowerArm1.setPassThrough(39);
		lowerArm1.setPassThrough2(40);
		lowerArm1.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false, x + width/2.0f, y + height);
		RevoluteJointDef lajd = new RevoluteJointDef();
		lajd.bodyA = lowerArm1.mBody;
		lajd.bodyB = upperArm1.mBody;
		lajd.localAnchorA.set(-lowerArm1.getWidth()/2.25f, 0);
		lajd.localAnchorB.set(upperArm1.getWidth()/2.5f, 0);
		lajd.collideConnected = false;
		lajd.lowerAngle = elbowJointLL;
		lajd.upperAngle = elbowJointUL;
		lajd.enableLimit = true;
		
		// congregate arms as hands
		RevoluteJointDef labjd = new RevoluteJointDef();
		labjd.bodyA = lowerArm1.mBody;
		labjd.bodyB = mBody; // truck body
		labjd.localAnchorA.set(lowerArm1.getWidth()/2.2f, 0);
		labjd.localAnchorB.set(width/6.0f, height/2.2f);
		labjd.collideConnected = false;
		labjd.lowerAngle = handJointLL;
		labjd.upperAngle = handJointUL;
		labjd.enableLimit = true;
		jlabjd[0] = Level.sCurrent.mWorld.createJoint(labjd);

		// torso to head
		head = new Obstacle(width/2.5f, width/2.5f, headName);
		head.setPassThrough(39);
		head.setPassThrough2(40);
		// The head is lighter than the other parts, 0.05 against 0.1, with radius width/6.5, about
		// 1.31 for width 8.5.
		head.setCirclePhysics(0.05f, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false, x + width/6.5f, y + height/0.9f, width/6.5f);
		head.setPassThrough3(5);
		// Only the hero's head gets the info text and is kept in heroHead.
		if(hero) {
			head.setInfoText("heroHead");
			heroHead = head;
		}
		
		
		RevoluteJointDef hjd = new RevoluteJointDef();
		hjd.bodyA = head.mBody;
		hjd.bodyB = torso.mBody;
		hjd.localAnchorA.set(-head.getWidth()/10.0f, -head.getHeight()/2.2f);
		hjd.localAnchorB.set(0, torso.getHeight()/2);
		hjd.collideConnected = false;
		hjd.lowerAngle = -0.7f;
		hjd.upperAngle = 0.2f;
		hjd.enableLimit = true;
		
		// head to truck
		DistanceJointDef djh = new DistanceJointDef();
		djh.bodyA = head.mBody;
		djh.bodyB = mBody; // truck body
		djh.localAnchorA.set(0, height/10.0f);
		djh.localAnchorB.set(height/8.0f, 2.25f*height);
		djh.collideConnected = false;
		djh.dampingRatio = 0.1f;
		djh.frequencyHz = 1f;
		jdj[0] = Level.sCurrent.mWorld.createJoint(djh);
		
		Level.sCurrent.addSprite(pedal, 0);
		Level.sCurrent.addSprite(torso, 0);
		Level.sCurrent.addSprite(head, 0);
		Level.sCurrent.addSprite(thigh1, 0);
		Level.sCurrent.addSprite(leg1, 0);
		Level.sCurrent.addSprite(lowerArm1, 0);
		Level.sCurrent.addSprite(upperArm1, 0);

		// The other first-side joints are created only now; the hip, elbow and neck joints keep no
		// handle, so nothing here destroys them later.
		tj[0] = Level.sCurrent.mWorld.createJoint(tjd);
		Level.sCurrent.mWorld.createJoint(torjd);
		uj[0] = Level.sCurrent.mWorld.createJoint(ujd);
		Level.sCurrent.mWorld.createJoint(lajd);
		Level.sCurrent.mWorld.createJoint(hjd);
		
		leg2 = new Obstacle(width/8.5f, height/1.5f, legName);
		leg2.setPassThrough(39);
		leg2.setPassThrough2(40);
		leg2.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false, x + width/2.0f - width/6.5f, y + height/10f);
		ljd2 = new RevoluteJointDef();
		ljd2.bodyA = leg2.mBody;
		ljd2.bodyB = pedal.mBody;
		ljd2.localAnchorA.set(0, -height/3.6f);
		ljd2.localAnchorB.set(-pedal.getWidth()/2, 0);
		ljd2.collideConnected = false;
		// The second leg is anchored on the opposite side of the pedal from the first, -pedal
		// width/2 against +pedal width/2, so the legs stay half a turn apart as the pedal spins.
		jljd2[0] = Level.sCurrent.mWorld.createJoint(ljd2);
		
		// leg to thigh
		thigh2 = new Obstacle(height/1.9f, width/8.0f, thighName);
		thigh2.setPassThrough(39);
		thigh2.setPassThrough2(40);
		thigh2.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false, x + width/9.5f, y + height/5.5f);
		tjd2 = new RevoluteJointDef();
		tjd2.bodyA = thigh2.mBody;
		tjd2.bodyB = leg2.mBody;
		tjd2.localAnchorA.set(thigh2.getWidth()/2.25f, 0);
		tjd2.localAnchorB.set(0, leg2.getHeight()/2.25f);
		tjd2.collideConnected = false;
		tjd2.lowerAngle = kneeJointLL;
		tjd2.upperAngle = kneeJointUL;
		tjd2.enableLimit = true;
		
		// thigh to torso
		RevoluteJointDef torjd2 = new RevoluteJointDef();
		torjd2.bodyA = torso.mBody;
		torjd2.bodyB = thigh2.mBody;
		torjd2.localAnchorA.set(-torso.getWidth()/15.0f, -torso.getHeight()/2.3f);
		torjd2.localAnchorB.set(-thigh2.getWidth()/2.5f, 0);
		torjd2.collideConnected = false;
		torjd2.lowerAngle = hipJointLL;
		torjd2.upperAngle = hipJointUL;
		torjd2.enableLimit = true;
		
		// torso to upper arm
		upperArm2 = new Obstacle(height/2.2f, width/9.5f, upperArmName);
		upperArm2.setPassThrough(39);
		upperArm2.setPassThrough2(40);
		upperArm2.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false, x + width/6.0f, y + height);
		ujd2 = new RevoluteJointDef();
		ujd2.bodyA = upperArm2.mBody;
		ujd2.bodyB = torso.mBody;
		ujd2.localAnchorA.set(-upperArm2.getWidth()/2.1f, 0);
		// This shoulder anchor differs from the first: torso width/10.5 and height/3.5 against
		// width/3 and height/3.75.
		ujd2.localAnchorB.set(-torso.getWidth()/10.5f, torso.getHeight()/3.5f);
		ujd2.collideConnected = false;
		ujd2.lowerAngle = shoulderJointLL;
		ujd2.upperAngle = shoulderJointUL;
		ujd2.enableLimit = true;
		
		// upper arm to lower arm
		lowerArm2 = new Obstacle(height/2.0f, width/14.2f, lowerArmName);
		lowerArm2.setPassThrough(39);
		lowerArm2.setPassThrough2(40);
		lowerArm2.setBoxPhysics(bodyDensity, bodyElasticity, bodyFriction, BodyDef.BodyType.DynamicBody, false, x + width/2.0f, y + height);
		RevoluteJointDef lajd2 = new RevoluteJointDef();
		lajd2.bodyA = lowerArm2.mBody;
		lajd2.bodyB = upperArm2.mBody;
		lajd2.localAnchorA.set(-lowerArm2.getWidth()/2.25f, 0);
		lajd2.localAnchorB.set(upperArm2.getWidth()/2.5f, 0);
		lajd2.collideConnected = false;
		lajd2.lowerAngle = elbowJointLL;
		lajd2.upperAngle = elbowJointUL;
		lajd2.enableLimit = true;
		
		// congregate arms as hands
		RevoluteJointDef labjd2 = new RevoluteJointDef();
		labjd2.bodyA = lowerArm2.mBody;
		labjd2.bodyB = mBody; // truck body
		labjd2.localAnchorA.set(lowerArm2.getWidth()/2.2f, 0);
		// The second hand sits farther forward on the truck, width/4.5 against width/6, about 1.89
		// against 1.42 for width 8.5.
		labjd2.localAnchorB.set(width/4.5f, height/2.0f);
		labjd2.collideConnected = false;
		labjd2.lowerAngle = handJointLL;
		labjd2.upperAngle = handJointUL;
		labjd2.enableLimit = true;
		jlabjd2[0] = Level.sCurrent.mWorld.createJoint(labjd2);
		
		tj2[0] = Level.sCurrent.mWorld.createJoint(tjd2);
		Level.sCurrent.mWorld.createJoint(torjd2);
		uj2[0] = Level.sCurrent.mWorld.createJoint(ujd2);
		Level.sCurrent.mWorld.createJoint(lajd2);
	
		// The pedal motor joint comes last, after both legs are attached to the pedal.
		pedalJoint[0] = Level.sCurrent.mWorld.createJoint(pedaljd);
		
		// The second limb set is added with -1 as the addSprite argument where the first set used
		// 0.
		Level.sCurrent.addSprite(thigh2, -1);
		Level.sCurrent.addSprite(leg2, -1);
		Level.sCurrent.addSprite(upperArm2, -1);
		Level.sCurrent.addSprite(lowerArm2, -1);
		// For opponents and levels below 1 the handles are dropped but the joints stay in the
		// world, so killRider's null checks skip them and the rider stays attached.
		if(!hero || MyLolGame.levelNum < 1) {
			jlabjd[0] = null;
			jlabjd2[0] = null;
			jljd[0] = null;
			jljd2[0] = null;
			jdj[0] = null;
		}
		// Outside level -1 the static head and upperArm1 references are cleared; the hero's head
		// stays reachable through heroHead.
		if(MyLolGame.levelNum != -1) {
			head = null;
			upperArm1 = null;
		}
	}
	
	/**
	 * Adds one spring block, wheel and their joints at index idx, 0 for back and 1 for front.
	 * truck must already hold the body being built, since its mass, width and mBody are read.
	 */
	private void addWheel(float x, float y, float offset, float height, int idx, boolean hero) {
		// Shock motor force is ten times truck mass times world gravity y, e.g. mass 2 and gravity
		// y 10 give 200; wheel torque for speedNumber 2 is 400.
		pjMotorForce = (truck.mBody.getMass() * Level.sCurrent.mWorld.getGravity().y)/0.1f;
		rjMotorTorque = MyLolGame.speedNumber * 50 + 300;
		// Below level 1 the wheel speed is 0, otherwise speedNumber + 17, e.g. 3 gives 20; these
		// overwrite the static defaults for every truck.
		if(MyLolGame.levelNum < 1) {
			rjMotorSpeed = 0f;
		} else
			rjMotorSpeed = (MyLolGame.speedNumber + 17);
		// add springs (wheel holder)
		if(idx == 0) {
			spring[idx] = new Obstacle(2*height, height, "");
			spring[idx].setPolygonPhysics(springDensity, 0f, 0f, BodyDef.BodyType.DynamicBody, false, x - height/5, y,
				-height/3, height/4, -height/3, -height/4, height/3, -height/4, height/3, height/4);
			
		} else {
			spring[idx] = new Obstacle(2*height, height, "");
			spring[idx].setPolygonPhysics(springDensity, 0f, 0f, BodyDef.BodyType.DynamicBody, false, x+ offset - height/5, y,
				-height/3, height/4, -height/3, -height/4, height/3, -height/4, height/3, height/4);
		}
		spring[idx].setPassThrough(39);
		spring[idx].setPassThrough2(40);
		spring[idx].setInfoText("spring" + idx);

		// add wheels
		wheel[idx] = new Obstacle(height, height, "wheel1.png");
		if(idx == 0) {
			wheel[idx].setCirclePhysics(wheelDensity, 0f, wheelFriction, BodyDef.BodyType.DynamicBody, false, x + offset, y, height/2);
			if(hero)
				heroWheel[0] = wheel[idx];
		} else {
			// The front wheel's density is 1 higher than the back wheel's.
			wheel[idx].setCirclePhysics(wheelDensity+1f, 0f, wheelFriction, BodyDef.BodyType.DynamicBody, false, x + offset, y, height/2);
			if(hero)
				heroWheel[1] = wheel[idx];
		}
		wheel[idx].setPassThrough(39);
		wheel[idx].setPassThrough2(39);
		
		// add spring-truck joints
		pjd[idx] = new PrismaticJointDef();
		pjd[idx].bodyA = truck.mBody;
		pjd[idx].bodyB = spring[idx].mBody;
		// The shock anchor on the truck is -width/2 + offset + height/2: with width 6.5 and size
		// 3.55 that is -3.125 for the back wheel (offset -1.65) and 2.275 for the front (offset
		// 3.75). The distance joint below uses the same point.
		pjd[idx].localAnchorA.set(-truck.getWidth()/2 + offset + height/2, 0);
		pjd[idx].localAnchorB.set(0, 0);
		pjd[idx].collideConnected = false;
		pjd[idx].enableMotor = true;
		pjd[idx].motorSpeed = pjMotorSpeed;
		pjd[idx].maxMotorForce = pjMotorForce;
		pjd[idx].lowerTranslation = pjLT;
		if(idx == 1)
			pjd[idx].upperTranslation = pjUT + 0.1f;
		else
			pjd[idx].upperTranslation = pjUT;
		pjd[idx].enableLimit = true;
		// The front shock slides along (0.5, -1) in the body frame, tilted, while the back one
		// slides straight down along (0, -1).
		if(idx == 1)
			pjd[idx].localAxisA.set(0.5f,-1.0f);
		else
			pjd[idx].localAxisA.set(0.0f,-1.0f);
		Level.sCurrent.mWorld.createJoint(pjd[idx]);

		// add spring-wheel rotation joints
		jd[idx] = new RevoluteJointDef();
		jd[idx].bodyA = wheel[idx].mBody;
		jd[idx].bodyB = spring[idx].mBody;
		jd[idx].localAnchorA.set(0, 0);
		jd[idx].localAnchorB.set(0, 0);
		jd[idx].collideConnected = false;
		// Below level 1 the wheel motor is off.
		if(MyLolGame.levelNum < 1) {
			jd[idx].enableMotor = false;
			jd[idx].motorSpeed = 0;
		} else {
			jd[idx].enableMotor = true;
			jd[idx].motorSpeed = rjMotorSpeed;
		}
		// The kept definition carries this cap, so it also limits the motor whenever toggleMotor
		// enables it later.
		jd[idx].maxMotorTorque = rjMotorTorque;
		rj[idx] = Level.sCurrent.mWorld.createJoint(jd[idx]);
		
		// add wheel-to-truck distance joints
		djd[idx] = new DistanceJointDef();
		// A 2 Hz spring with damping 0.1 from the same anchor to the wheel centre works alongside
		// the prismatic shock.
		djd[idx].bodyA = truck.mBody;
		djd[idx].bodyB = wheel[idx].mBody;
		djd[idx].localAnchorA.set(-truck.getWidth()/2 + offset + height/2, 0);
		djd[idx].localAnchorB.set(0, 0);
		djd[idx].collideConnected = false;
		djd[idx].dampingRatio = 0.1f;
		djd[idx].frequencyHz = 2f;
		dj[idx] = Level.sCurrent.mWorld.createJoint(djd[idx]);
		Level.sCurrent.addSprite(wheel[idx], 0);
		// The truck sprite is added on each call, once per wheel.
		Level.sCurrent.addSprite(truck, 0);
		
		// Only the hero on level 1 and above keeps jd and rj, which the gas and brake handlers
		// need; other wheels keep the motor they were created with.
		if(!hero || MyLolGame.levelNum < 1) {
			jd[idx] = null;
			rj[idx] = null;
		}
		
		djd[idx] = null;
		pjd[idx] = null;
	}
	
	/**
	 * Draws Util.getRandom(maxSledNumber) + 1 and redraws recursively until the number matches
	 * neither the player's sled nor any opponent's. The number then goes, with a random colour,
	 * into the first opponent slot still 0. A free number must exist for the retry to end, and if
	 * all three slots are filled the draw is discarded.
	 */
	public static void chooseSledNum() {
		int num = Util.getRandom(MyLolGame.maxSledNumber) + 1;
		if(num == MyLolGame.sledNumber || num == MyLolGame.opponent1sledNum || num == MyLolGame.opponent2sledNum || num == MyLolGame.opponent3sledNum)
			chooseSledNum();
		else {
			if(MyLolGame.opponent1sledNum == 0) {
				MyLolGame.opponent1sledNum = num;
				MyLolGame.opponent1colorNum = Util.getRandom(MyLolGame.maxColorNumber) + 1;
			} else if(MyLolGame.opponent2sledNum == 0) {
				MyLolGame.opponent2sledNum = num;
				MyLolGame.opponent2colorNum = Util.getRandom(MyLolGame.maxColorNumber) + 1;
			} else if(MyLolGame.opponent3sledNum == 0) {
				MyLolGame.opponent3sledNum = num;
				MyLolGame.opponent3colorNum = Util.getRandom(MyLolGame.maxColorNumber) + 1;
			}
		}
	}
	
	/**
	 * Same selection as chooseSledNum, for rider numbers and with no colour.
	 */
	public static void chooseRiderNum() {
		int num = Util.getRandom(MyLolGame.maxRiderNumber) + 1;
		if(num == MyLolGame.riderNumber || num == MyLolGame.opponent1riderNum || num == MyLolGame.opponent2riderNum || num == MyLolGame.opponent3riderNum)
			chooseRiderNum();
		else {
			if(MyLolGame.opponent1riderNum == 0) {
				MyLolGame.opponent1riderNum = num;
			} else if(MyLolGame.opponent2riderNum == 0) {
				MyLolGame.opponent2riderNum = num;
			} else if(MyLolGame.opponent3riderNum == 0) {
				MyLolGame.opponent3riderNum = num;
			}
		}
	}
	
	/**
	 * Builds one complete truck. The static image names are set first because the constructor and
	 * makeRider read them: sledNumber 2 with colorNumber 3 gives "body23.png", and riderNumber 4
	 * gives "head4.png". Any oppNum other than 1 or 2 uses opponent 3's numbers.
	 */
	public static Truck make(float x, float y, float width, float height, int oppNum, boolean heroCar) {
		if(heroCar) {
			truckName = "body" + MyLolGame.sledNumber + MyLolGame.colorNumber + ".png";
			headName = "head" + MyLolGame.riderNumber + ".png";
			torsoName = "torso" + MyLolGame.riderNumber + ".png";
			upperArmName = "upperArm" + MyLolGame.riderNumber + ".png";
			lowerArmName = "lowerArm" + MyLolGame.riderNumber + ".png";
			thighName = "thigh" + MyLolGame.riderNumber + ".png";
			legName = "leg" + MyLolGame.riderNumber + ".png";
		} else {
			if(oppNum == 1) {
				headName = "head" + MyLolGame.opponent1riderNum + ".png";
				torsoName = "torso" + MyLolGame.opponent1riderNum + ".png";
				upperArmName = "upperArm" + MyLolGame.opponent1riderNum + ".png";
				lowerArmName = "lowerArm" + MyLolGame.opponent1riderNum + ".png";
				thighName = "thigh" + MyLolGame.opponent1riderNum + ".png";
				legName = "leg" + MyLolGame.opponent1riderNum + ".png";
				truckName = "body" + MyLolGame.opponent1sledNum + MyLolGame.opponent1colorNum + ".png";
			} else if(oppNum == 2){
				headName = "head" + MyLolGame.opponent2riderNum + ".png";
				torsoName = "torso" + MyLolGame.opponent2riderNum + ".png";
				upperArmName = "upperArm" + MyLolGame.opponent2riderNum + ".png";
				lowerArmName = "lowerArm" + MyLolGame.opponent2riderNum + ".png";
				thighName = "thigh" + MyLolGame.opponent2riderNum + ".png";
				legName = "leg" + MyLolGame.opponent2riderNum + ".png";
				truckName = "body" + MyLolGame.opponent2sledNum + MyLolGame.opponent2colorNum + ".png";
			} else {
				headName = "head" + MyLolGame.opponent3riderNum + ".png";
				torsoName = "torso" + MyLolGame.opponent3riderNum + ".png";
				upperArmName = "upperArm" + MyLolGame.opponent3riderNum + ".png";
				lowerArmName = "lowerArm" + MyLolGame.opponent3riderNum + ".png";
				thighName = "thigh" + MyLolGame.opponent3riderNum + ".png";
				legName = "leg" + MyLolGame.opponent3riderNum + ".png";
				truckName = "body" + MyLolGame.opponent3sledNum + MyLolGame.opponent3colorNum + ".png";
			}
		}
		// Fixed sizes: a 6.5 by 4 body, wheels 3.55 across, back wheel offset -1.65 and front
		// 3.75.
		float truckWidth = 6.5f, truckHeight = 4.0f;
		float fwOffset = 3.75f, bwOffset = -1.65f;
		float wheelSize = 3.55f;
		float yOffset = 0f;
		truck = new Truck(truckWidth, truckHeight, truckName);
		truck.setPassThrough(39);
		truck.setPassThrough2(39);
		// The body outline is a trapezoid; for 6.5 by 4 its vertices are about (-2.6, -2), (-3.1,
		// 1.33), (3.1, 1) and (2.6, -2).
		truck.setPolygonPhysics(0.3f, 0.0f, 0.3f, BodyDef.BodyType.DynamicBody, false, x, y, -truck.getWidth()/2.5f, -truck.getHeight()/2, -truck.getWidth()/2.1f, truck.getHeight()/3.0f,
				truck.getWidth()/2.1f, truck.getHeight()/4.0f, truck.getWidth()/2.5f, -truck.getHeight()/2);
		// The body must exist and be stored in truck before addWheel reads it; the rider is built
		// last, 2 wider than the body.
		truck.addWheel(x, y - yOffset, bwOffset, wheelSize, 0, heroCar); // add back wheel
		truck.addWheel(x, y - yOffset, fwOffset, wheelSize, 1, heroCar); // add front wheel
		truck.makeRider(x, y, truckWidth+2, truckHeight, heroCar);
		// The body starts with angular damping 100, which angularDampingTimer lowers to truckDamp
		// 1.5 seconds later.
		truck.mBody.setAngularDamping(100f);
		// Set for every truck built, hero or opponent, so it refers to the last one made.
		heroTruck = truck;
		angularDampingTimer();
		return truck;
	}
									
	public static void angularDampingTimer() {
		final Truck damped = truck;
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				// Acts on the truck made last when the timer was set, so when several trucks are
				// made in a row, each one's damping is lowered.
				damped.mBody.setAngularDamping(truckDamp);
			}
		}, 1.5f);
	}
}
