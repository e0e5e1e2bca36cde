/*
 * Random-number and geometry helpers. getSKipPoint returns one shared static Point that is
 * overwritten by every call.
 */
package com.garlevel.honeybunny;

import java.util.Random;

public class MathUtil {
	private static Random random = new Random();
	private static Point skipPoint = new Point();
	
	public static int getRandom(int min , int max ){
		// Returns a value from min up to max-1. If max equals min, the modulo by zero throws
		// ArithmeticException.
		return min+(Math.abs(random.nextInt()))%(max-min) ;
	}
	
	public static int getRandomFoodItems() {
		return 1 + (Math.abs(random.nextInt())) % 3;
	}

	public static Point getSKipPoint(int x , int y , int maxSkip , int heroX , int skipveloX , int atully){
		int largestSkip = Math.max(maxSkip, atully);
		x = (heroX>x) ? (x + (largestSkip<<1)+maxSkip) : (x - ((largestSkip<<1)+maxSkip)); 
		skipPoint.setX(x);
		skipPoint.setY(y);				
		return skipPoint;
	}
	
public static int getScaleValue(float value, float scale) {
		float valueAfterScale = value + ((value * scale) / 100);
		return (int) Math.ceil(valueAfterScale);
	}
}
