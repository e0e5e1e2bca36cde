/*
 * Computes a jump arc in integer fixed point from a closed form: initFromHeight sets the start
 * point and the launch speeds, update advances time, and getX and getY evaluate the position at
 * that time, so no error builds up between frames. Screen y grows downward, so the rise is
 * subtracted.
 */
package com.garlevel.honeybunny;

/**
 * A projectile's path, used for the hero's jumps. initFromHeight launches it from a point so that
 * it rises by the given height and comes back down through the start height; it keeps falling
 * after that until the caller stops using it.
 *
 * Time runs in thousandths of a unit and each update adds the update speed to it. Gravity is in
 * pixels per unit squared, so a higher gravity makes the same arc quicker.
 */
public class ProjectileMotion {

	private static final int DEFAULT_GRAVITY = 20;

	private int gravity = DEFAULT_GRAVITY;
	private int updateSpeed;
	private String tag;

	private int startX;
	private int startY;
	/** Launch speeds in thousandths of a pixel per unit. */
	private long velocityX;
	private long velocityY;
	private long time;

	/**
	 * Fixed point sine of an angle in degrees, 1.0 being 16384.
	 */
	public static int sin(int degree) {
		return (int) Math.round(Math.sin(Math.toRadians(degree)) * 16384);
	}

	public static int cos(int degree) {
		return (int) Math.round(Math.cos(Math.toRadians(degree)) * 16384);
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * Starts a new arc at (x, y) whose top is height pixels above y. angle is the launch angle in
	 * degrees from the horizontal, 90 going straight up; it must not be 0 or 180.
	 */
	public void initFromHeight(int x, int y, int height, int angle) {
		startX = x;
		startY = y;
		time = 0;
		// Rising by height against gravity g takes a vertical speed of sqrt(2 * g * height).
		velocityY = Math.round(Math.sqrt(2.0 * gravity * height) * 1000);
		// Horizontal speed keeps the vertical speed's scale and the fixed-point sines cancel in
		// the ratio, so 45 degrees gives velocityX equal to velocityY and 90 gives 0.
		velocityX = velocityY * cos(angle) / sin(angle);
	}

	public void setUpdateSpeed(int updateSpeed) {
		this.updateSpeed = updateSpeed;
	}

	public int getGravity() {
		return gravity;
	}

	/**
	 * The launch speed is set by initFromHeight, so an arc reaches its height only when gravity is
	 * changed before it starts.
	 */
	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void update() {
		// updateSpeed starts at 0, so time stays put until setUpdateSpeed is called.
		time += updateSpeed;
	}

	public int getX() {
		// Speed and time are both in thousandths, hence the division by a million: velocityX 63246
		// at time 1000 moves 63 pixels.
		return (int) (startX + velocityX * time / 1000000);
	}

	public int getY() {
		return (int) (startY - (velocityY * time - gravity * time * time / 2) / 1000000);
	}

	/**
	 * True once the arc has passed its top.
	 */
	public boolean isOnHalf() {
		// Vertical speed is velocityY minus gravity times time in the same thousandths, so the top
		// is where the two meet: with velocityY 63246 and gravity 20 it is passed at time 3163.
		return time * gravity >= velocityY;
	}
}
