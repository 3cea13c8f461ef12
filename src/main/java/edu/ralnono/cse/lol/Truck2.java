package edu.ralnono.cse.lol;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

//makes a truck hero with a head and two motorized wheels appear, given a starting location
public class Truck2 extends Hero
{   
   // static variables representing the Truck and its joints
    public static Hero truck;
    public static Obstacle head;
    public static Obstacle wheel1, wheel2;
    public static RevoluteJointDef jd, jd2;
    public static Joint rj1, rj2;
    public static boolean isDan = true;
    public static int character = 1;
    /**
    * Don't instantiate this directly.  Instead, build the truck like this:
    * 
    * Hero t = Truck2.make(...);
    */
    protected Truck2(float width, float height, String imgName)
    {
        super(width, height, imgName);
    }
    
    /**
     * Static method for correctly building the truck, its head and its wheels
     * @param x the starting x location (i.e. distance from the left edge, where 0.0 is left edge)
     * @param y the starting y location (i.e. distance from the bottom edge, where 0.0 is bottom edge)
     * @param width the width of the truck body
     * @param height the height of the truck body
     * @param oppNum unused
     * @param heroCar unused
     * @param speed the wheel motor speed (the motors turn at -speed)
     */
    public static Hero make(float x, float y, float width, float height, int oppNum, boolean heroCar, float speed)
    {
        // front and back wheel offsets
        float fwOffset = 3, bwOffset = -2.85f;
        //main car part
        truck = new Hero(width, height, "car1.png");
        truck.setBoxPhysics(0.1f, 0.0f, 0.0f, BodyDef.BodyType.DynamicBody,
                        false, x, y);
        // High angular damping keeps the body from spinning freely when the wheels push it.
        truck.mBody.setAngularDamping(40f);
        truck.setPassThrough(101);
        truck.setPassThrough2(102);
        truck.setInfoText("boss");
        
        //head part
        head = new Obstacle(2 * height/2.5f, 2 * height/2.5f, "head2.png");
        head.setPassThrough(101);
        head.setPassThrough2(102);
        head.setInfoText("boss");
        head.setCanFaceBackwards();
        head.setCirclePhysics(0.1f, 0.0f, 0.0f, BodyDef.BodyType.DynamicBody,
                        false, (2*width/5) + x, (3*height/5) + y, height/3);
        // revolute joint for head - part A
        RevoluteJointDef hjd = new RevoluteJointDef();
        hjd.bodyA = head.mBody;
        hjd.bodyB = truck.mBody;
        // Anchors are in local coordinates: the head pivots on a point height/3 below its own
        // centre, which is its circle radius.
        hjd.localAnchorA.set(0.0f, -height/3);
        hjd.localAnchorB.set(width/10, height/10);
        hjd.collideConnected = false;
        hjd.enableMotor = true;
        // The limit keeps the head nodding between -0.7 and 0.4 radians; the tiny motor torque
        // only adds slight resistance.
        hjd.lowerAngle = -0.7f;
        hjd.upperAngle = 0.4f;
        hjd.enableLimit = true;
        hjd.maxMotorTorque = 0.005f;
        
        // distance joint
        DistanceJointDef dj = new DistanceJointDef();
        dj.bodyA = head.mBody;
        dj.bodyB = truck.mBody;
        dj.localAnchorA.set(0.0f, height/10);
        dj.localAnchorB.set(height/3, height);
        dj.collideConnected = false;
        // Low damping and 1 Hz let the head bob softly against the body instead of staying rigid.
        dj.dampingRatio = 0.1f;
        dj.frequencyHz = 1.0f;
        // BEGIN: rj1
        float rjMotorSpeed = -speed,
              rjMotorTorque = 250.0f;
        wheel1 = new Obstacle(height/2, height/2, "wheel.png");
        // Restitution 1.0 on the wheels makes them bounce fully on impact.
        wheel1.setCirclePhysics(0.1f, 0.0f, 1.0f, BodyDef.BodyType.DynamicBody,
                        false, x + bwOffset, y - height, height/4);
        wheel1.setPassThrough(101);
        wheel1.setPassThrough2(102);
        wheel1.setInfoText("boss");
        jd = new RevoluteJointDef();
        jd.bodyA = wheel1.mBody;
        jd.bodyB = truck.mBody;
        jd.localAnchorA.set(0.0f, 0.0f);
        // The back wheel anchor is measured from the body centre: with width 8, height 2 and
        // bwOffset -2.85 it sits at (-5.85, -1).
        jd.localAnchorB.set(-width/2 + height/2 + bwOffset, -height/2);
        jd.collideConnected = false;
        jd.enableMotor = true;
        // Both wheels share one speed and torque, so with speed 5 each motor turns at -5 and is
        // capped at 250 torque.
        jd.motorSpeed = rjMotorSpeed;
        jd.maxMotorTorque = rjMotorTorque;
        // END: rj1
        // BEGIN: rj2
        wheel2 = new Obstacle(height/2, height/2, "wheel.png");
        wheel2.setCirclePhysics(0.1f, 0.0f, 1.0f, BodyDef.BodyType.DynamicBody,
                        false, x + width - height + bwOffset, y - height, height/4);
        wheel2.setPassThrough(101);
        wheel2.setPassThrough2(102);
        wheel2.setInfoText("boss");
        jd2 = new RevoluteJointDef();
        jd2.bodyA = wheel2.mBody;
        jd2.bodyB = truck.mBody;
        jd2.localAnchorA.set(0.0f, 0.0f);
        // The front wheel anchor uses fwOffset rather than bwOffset, so with width 8 and height 2
        // it sits at (6, -1), matching the offset used for neither wheel's spawn position.
        jd2.localAnchorB.set(width/2 - height/2 + fwOffset, -height/2);
        jd2.collideConnected = false;
        jd2.enableMotor = true;
        jd2.motorSpeed = rjMotorSpeed;
        jd2.maxMotorTorque = rjMotorTorque;
        
        // add and create objects, define joints
        Level.sCurrent.addSprite(truck, 0);
        Level.sCurrent.addSprite(head, 0);
        Level.sCurrent.addSprite(wheel1, 0);
        Level.sCurrent.addSprite(wheel2, 0);
        // Wheel joints are created after every body is added to the level, because each joint def
        // reads mBody, which setBoxPhysics/setCirclePhysics set before this point; rj1 and rj2 are
        // kept so the wheel motors can be reached later.
        rj1 = Level.sCurrent.mWorld.createJoint(jd);
        rj2 = Level.sCurrent.mWorld.createJoint(jd2);
        Level.sCurrent.mWorld.createJoint(hjd);
        Level.sCurrent.mWorld.createJoint(dj);
        
        //return the truck obj
        return truck;
    }
}
