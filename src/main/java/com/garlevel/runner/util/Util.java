/*
 * Decodes little-endian integers, booleans and length-prefixed strings from byte streams, encodes
 * ints back into the same byte layouts, and tests overlap between rectangles, points, segments and
 * circles. byteToint is the shared decoder behind both read overloads, and intToBytes is its
 * inverse, including the three-byte sign-flag form. isRectCollision, lineToRectangle and
 * circleToRectangle subtract the current camera x from the first shape's x before comparing, so
 * that shape is offset by the camera and the second is not. The other collision tests use
 * coordinates as given.
 */
package com.garlevel.runner.util;

import com.garlevel.runner.RunnerManager;

import java.io.InputStream;

public class Util {

	
	/**
	 * Shared by every readString call, which clears it first, so each returned string is a fresh
	 * copy built from one reused buffer.
	 */
	public static StringBuffer stringBuffer = new StringBuffer();

	/**
	 * Returns 0 when the text is null, not a number or outside int range; trim lets " 42 " give
	 * 42.
	 */
	public static int getTextValue(String stringtextValue) {
		try {
			return Integer.parseInt(stringtextValue.trim());
		} catch (Exception e) {
			return 0;
		}

	}
	
	/**
	 * Makes a single read call, so bytes the stream does not fill stay zero before decoding; sizes
	 * other than 1 to 4 decode to 0.
	 */
	public static int read(InputStream inputStream, int size) throws Exception {
		byte[] buffer = new byte[size];
		inputStream.read(buffer);
		return byteToint(buffer, size);
	}
	
	/**
	 * Copies byteSize bytes starting at offset, throwing ArrayIndexOutOfBoundsException if they
	 * run past the array end.
	 */
	public static int read(byte[] array, int byteSize, int offset) throws Exception {
		byte[] buffer = new byte[byteSize];
		for (int i = offset; i < offset + byteSize; i++) {
			buffer[i - offset] = array[i];
		}
		return byteToint(buffer, byteSize);
	}
	
	/**
	 * Bytes are little-endian: {0x34, 0x12} with size 2 gives 0x1234 = 4660; an unlisted size
	 * returns 0.
	 */
	public static int byteToint(byte[] buffer, int byteSize) {
		int returnInt = 0;
		switch (byteSize) {
		case 1:
			returnInt = (buffer[0] & 255);
			break;
		case 2:
			returnInt = (buffer[0] & 255) + ((buffer[1] & 255) << 8);
			break;
		case 3:			
			// third byte is a sign flag
			returnInt= (buffer[0] & 255) + ((buffer[1] & 255) << 8);						
			if(buffer[2]==1){
				returnInt*=-1;
			}
			break;
		case 4:
			// Size 4 fills all 32 bits, so a top byte of 0x80 or above yields a negative int.
			returnInt = (buffer[0] & 255) + ((buffer[1] & 255) << 8) + ((buffer[2] & 255) << 16) + ((buffer[3] & 255) << 24);
			break;
		}
		return returnInt;
	}
	
	/** reads string */
	public static String readString(InputStream inputStream) throws Exception {
		// The length prefix is one unsigned byte, so a string holds at most 255 characters.
		int length = read(inputStream, 1);
		if (length == 0)
			return "";
		stringBuffer.delete(0, stringBuffer.length());
		for (int i = 0; i < length; i++) {
			stringBuffer.append((char) inputStream.read());
		}
		return stringBuffer.toString();
	}
	
	/** reads boolean */
	public static boolean readBool(InputStream inputStream) throws Exception {
		// Only a byte equal to 1 counts as true; any other value is false.
		return (read(inputStream, 1) == 1);
	}
	public static boolean isRectCollision(int px1, int py1, int pw1, int ph1, int x1, int y1, int w1, int h1) {
		
		// Only the first rectangle is moved into camera space; the second is compared as given.
		px1 -= RunnerManager.getManager().getCurrentCamX();
		
		// The rectangles meet when they overlap on both axes, edges included as in isInRect.
		// This also holds for a cross, where neither has a corner inside the other.
		if (px1 <= x1 + w1 && x1 <= px1 + pw1 && py1 <= y1 + h1 && y1 <= py1 + ph1)
			return true;

		return false;
	}

	/**
	 * Checks if any corner of the first rect lies in the second rect.
	 */
	public static boolean singleRectCollision(int px1, int py1, int pw1, int ph1, int x1, int y1, int w1, int h1) {

		if (isInRect(x1, y1, w1, h1, px1, py1)) { // top left of the first rect
			return true;
		}
		if (isInRect(x1, y1, w1, h1, px1 + pw1, py1)) { // top right
			return true;
		}
		if (isInRect(x1, y1, w1, h1, px1, py1 + ph1)) { // bot left
			return true;
		}
		if (isInRect(x1, y1, w1, h1, px1 + pw1, py1 + ph1)) { // bot right
			return true;
		}

		return false;
	}

	public static boolean lineToRectangle(int lineX1, int lineY1, int lineX2, int lineY2, int rectX1, int rectY1, int rectW, int rectH) {

		// Far edges, so the rectangle spans [rectX1, rectX2] by [rectY1, rectY2].
		int rectX2 = rectX1 + rectW;
		int rectY2 = rectY1 + rectH;
		
		lineX1 -= RunnerManager.getManager().getCurrentCamX();
		lineX2 -= RunnerManager.getManager().getCurrentCamX();

		// Cheap rejection: both endpoints beyond the same side of the rectangle cannot touch it.
		if (lineX1 > rectX2 && lineX2 > rectX2)
			return false;
		if (lineX1 < rectX1 && lineX2 < rectX1)
			return false;

		if (lineY1 > rectY2 && lineY2 > rectY2)
			return false;
		if (lineY1 < rectY1 && lineY2 < rectY1)
			return false;

		// The sign of getFx tells which side of the line each corner lies on.
		int f1 = getFx(lineX1, lineY1, lineX2, lineY2, rectX1, rectY1);
		int f2 = getFx(lineX1, lineY1, lineX2, lineY2, rectX2, rectY1);
		int f3 = getFx(lineX1, lineY1, lineX2, lineY2, rectX1, rectY2);
		int f4 = getFx(lineX1, lineY1, lineX2, lineY2, rectX2, rectY2);

		// no intersection if all corners lie strictly on the same side of the line
		return (f1 >= 0 || f2 >= 0 || f3 >= 0 || f4 >= 0) && (f1 <= 0 || f2 <= 0 || f3 <= 0 || f4 <= 0);
	}

	public static boolean circleToRectangle(int circleX, int circleY, int radius, int rX, int rY, int rW, int rH) {
		// Moves the centre into rectangle-local coordinates, with the rectangle's origin at 0,0.
		circleX = circleX - RunnerManager.getManager().getCurrentCamX() - rX;
		circleY = circleY - rY;

		// Distances from the rectangle centre; rW / 2 truncates, so an odd width's half is rounded
		// down.
		int circleDistanceX = Math.abs(circleX - (rW / 2));
		int circleDistanceY = Math.abs(circleY - (rH / 2));

		if (circleDistanceX > ((rW / 2) + radius)) {
			return false;
		}
		if (circleDistanceY > ((rH / 2) + radius)) {
			return false;
		}

		if (circleDistanceX <= (rW / 2)) {
			return true;
		}
		if (circleDistanceY <= (rH / 2)) {
			return true;
		}

		// Reached only near a corner: a 10x10 rectangle and centre at (13,13) give dx = dy = 8,
		// and 3²+3² = 18 is at most 25 for radius 5, so they touch.
		int cornerDistance_sq = (circleDistanceX - (rW / 2)) * (circleDistanceX - (rW / 2)) + (circleDistanceY - (rH / 2)) * (circleDistanceY - (rH / 2));

		if (cornerDistance_sq <= (radius * radius)) {
			return true;
		}

		return false;
	}
	
	/**
	 * Implicit line equation: zero on the line, sign giving the side; line (0,0)-(10,0) gives -30
	 * for point (5,3) and 30 for (5,-3).
	 */
	public static int getFx(int lineX1, int lineY1, int lineX2, int lineY2, int pointX, int pointY) {
		return ((lineY2 - lineY1) * pointX + (lineX1 - lineX2) * pointY + (lineX2 * lineY1 - lineX1 * lineY2));
	}

	
	
	/*** convert int to byte[] buffer with unit as per byteSize ***/
	public static byte[] intToBytes(int number, int byteSize) {
		// Only the three-byte form keeps the sign; other sizes write the magnitude.
		boolean isFullLengthIntCombination = false;
		
		if(number<0){
			isFullLengthIntCombination=true;
			number*=-1;
		}
		
		// An unlisted byteSize returns this single zero byte.
		byte[] buffer = new byte[1];
		switch (byteSize) {
		case 1:
			buffer = new byte[] { (byte) (number & 0xff) };
			break;
		case 2:
			buffer = new byte[] { (byte) (number & 0xff), (byte) ((number >> 8) & 0xff) };
			break;
		case 3:
			// -300 encodes as {0x2C, 0x01, 1} and byteToint decodes it back to -300; magnitudes
			// above 65535 lose their high bits here.
			buffer = new byte[3];
			buffer[0] = (byte) (number & 0xff);
			buffer[1] = (byte) ((number >> 8) & 0xff);
			if(isFullLengthIntCombination){
				buffer[2] = 1;
			}else{
				buffer[2] = 0;
			}
			break;
		case 4:
			buffer = new byte[] { (byte) (number & 0xff), (byte) ((number >> 8) & 0xff), (byte) ((number >> 16) & 0xff), (byte) ((number >> 24) & 0xff) };
			break;
		}
		return buffer;
	}
	
	public static boolean isInRect(int x1, int y1, int w1, int h1, int x, int y) {

		// Edges are inclusive, so a width of w covers w + 1 x values.
		if (x >= x1 && x <= x1 + w1 && y >= y1 && y <= y1 + h1) {
			return true;
		}
		return false;
	}

	
	
	  public static boolean rectToRectCollision(int rectAX, int rectAY, int rectAW, int rectAH,
	            int rectBX, int rectBY , int rectBW, int rectBH ) {
	    
		  // Strict comparisons: A(0,0,10,10) and B(10,0,5,5) only touch, so this returns false,
		  // while isRectCollision with camera 0 returns true.
		  boolean collision = (
		    		(rectAX < rectBX + rectBW) && (rectAX + rectAW > rectBX) && (rectAY < rectBY + rectBH) && (rectAY + rectAH > rectBY) 
			); 
			
			return collision;
	  }


}
