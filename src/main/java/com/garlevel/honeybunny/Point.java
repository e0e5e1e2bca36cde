package com.garlevel.honeybunny;

/**
 * Mutable integer point; userData is an extra int that the constructors leave at 0.
 */
public class Point  {

	/** UserData of the Entity.. */
	private int userData;

	private int _x;
	private int _y;

	


	public Point() {
	}

	public Point(int xpos, int ypos) {

		this._x = xpos;
		this._y = ypos;

	}

	public int getUserData() {
		return userData;
	}
	
	public void setUserData(int userData) {
		this.userData = userData;
	}
	

	/**
	 * @return the _x
	 */

	public int getX() {
		return _x;
	}

	/**
	 * @return the _y
	 */
	public int getY() {
		return _y;
	}

	/**
	 * @param _x
	 *            the _x to set
	 */
	 public void setX(int _x) {
		this._x = _x;
	}

	/**
	 * @param _y
	 *            the _y to set
	 */
	 public void setY(int _y) {
		this._y = _y;
	}

	 
	/**
	 * Copies userData as well as both coordinates.
	 */
	public void copy(Point topLeft) {
		setX(topLeft.getX());
		setY(topLeft.getY());
		setUserData(topLeft.getUserData());
	}

	@Override
	public String toString() {
		return "Point    {  _x=  "+_x+",   _y=  "+_y+"}.....................";
	}

}
