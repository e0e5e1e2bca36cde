/*
 * Reads shape definitions and level placement data from a binary stream, then feeds placed shapes
 * onto the screen as the camera advances. It removes shapes once they scroll off, and reports
 * entry, removal, collision and level end to a listener. loadLevel or loadQuickPlayLevel must run
 * first, because they fill levelData and prime nextShape through readShape. Each update call then
 * inserts shapes that have come into view, walks onScreenObjects through checkCollision, and
 * finally applies requests queued by addShapeDynamically and removeAddedShape. In quick play,
 * running out of one segment starts another chosen at random, shifted to begin at the right edge
 * of the last on-screen shape.
 */
package com.garlevel.runner;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.runner.customize.Customize;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.model.EmptyCustom;
import com.garlevel.runner.model.Shape;
import com.garlevel.runner.model.ShapeGroup;
import com.garlevel.runner.util.Util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Vector;

/**
 * Singleton that streams level shapes. Shapes are read one ahead from levelData, inserted once
 * their left edge reaches camX + screenWidth, and dropped once their right edge passes camX.
 */
public class RunnerManager {

	/**
	 * Created lazily by getManager, and never replaced afterwards.
	 */
	private static RunnerManager manager;
	/**
	 * Shape definitions from the file header, in file order; findShape searches this list by id.
	 */
	private Vector shapeList = new Vector();
	/**
	 * Shapes currently live: paint draws them, update walks them, and checkCollision deletes from
	 * this list while the walk is running.
	 */
	private Vector onScreenObjects = new Vector();
	/**
	 * Requests are only queued here and applied at the end of update, so changes asked for from
	 * listener callbacks during the walk don't alter the list being iterated.
	 */
	private Vector requestAddObject = new Vector();
	private Vector requestRemoveObject = new Vector();

	private int currentCamX;

	/**
	 * When false, update skips both streaming and the collision walk, and only applies queued
	 * requests.
	 */
	public static boolean horizontalMovement = true;

	private RunnerListener listener;

	/**
	 * Scale factors passed to portAddedShape for every shape that readShape reads.
	 */
	private static float portXpercent;
	private static float portYpercent;
	private static float portPercent;
	/**
	 * Id of the quick-play end-marker shape, which readShape skips.
	 */
	private int endShapeId;

	/**
	 * Bytes of the active level or segment: a 2-byte shape count followed by serialized
	 * placements.
	 */
	ByteArrayInputStream levelData;

	/**
	 * One-shape lookahead; it is set to null once the current data is exhausted.
	 */
	private AddedShape nextShape;
	/**
	 * The count from the data header; it is compared with shapesConsumed, the number of shapes
	 * read so far.
	 */
	private int totalShapesAdded = 0;
	private int shapesConsumed = 0;
	/**
	 * X offset added to every shape read in quick play; it stays 0 in normal levels.
	 */
	private int quickPlayShiftX;
	/**
	 * Holds one byte array per quick-play segment.
	 */
	private Vector quickPlayData = new Vector();
	private boolean isInQuickPlay = false;
	/**
	 * Set by readShape when a quick-play segment runs out, and acted on at the start of the next
	 * update.
	 */
	private boolean startNewQuickPlaySession = false;

	public static void setPortPercent(float portPercent) {
		RunnerManager.portPercent = portPercent;
	}

	public static void setPortXpercent(float portXpercent) {
		RunnerManager.portXpercent = portXpercent;
	}

	public static void setPortYpercent(float portYpercent) {
		RunnerManager.portYpercent = portYpercent;
	}

	public static RunnerManager getManager() {

		if (manager == null) {
			manager = new RunnerManager();
		}
		return manager;
	}

	public void addShapeDynamically(AddedShape addedShape) {
		requestAddObject.addElement(addedShape);
	}

	public void removeAddedShape(AddedShape addedShape) {
		requestRemoveObject.addElement(addedShape);
	}

	private RunnerManager() {

	}

	public void setListener(RunnerListener listener) {
		this.listener = listener;
	}

	public RunnerListener getListener() {
		return listener;
	}

	public int getCurrentCamX() {
		return currentCamX;
	}

	public Vector getOnScreenObjects() {
		return onScreenObjects;
	}

	public void paint(Canvas canvas, Paint paint) {
		int onScreenObjectsCount = onScreenObjects.size();
		for (int i = 0; i < onScreenObjectsCount; i++) {
			AddedShape addedShape = (AddedShape) onScreenObjects.elementAt(i);
			// Paint shifts every shape left by the camera position; update later clears this
			// offset back to 0 before its checks.
			addedShape.setAdditionalX(-getManager().getCurrentCamX());
			addedShape.setAdditionalY(0);

			if (addedShape.getShape().isIsVisible() && addedShape.isIsVisible()) {
				addedShape.paint(canvas, paint);
			}
		}
	}

	public void insertObjectOnScreen(AddedShape addedObject) {
		
		// Replaces the group with its clone() result before the placeholder swap and reset below
		// change it.
		if(addedObject.getShape() instanceof ShapeGroup) {
			addedObject.setShape(((ShapeGroup) addedObject.getShape()).clone());
		}
		
		onScreenObjects.addElement(addedObject);

		// Shape types Customize did not recognise were loaded as EmptyCustom placeholders. Here
		// one is swapped for a live custom object that keeps the placeholder's collidable flag. If
		// Customize returns null, the placeholder stays.
		if (addedObject.getShape() instanceof EmptyCustom) {
			EmptyCustom placeholder = ((EmptyCustom) addedObject.getShape());
			CustomShape customObj = Customize.getDynamicCustomClassObject(placeholder.getClassId());
			if (customObj != null) {
				customObj.setIsCollidable(addedObject.getShape().isIsCollidable());
				addedObject.setShape(customObj);
			}
		}
		// Only direct children of the group get the same swap; after that the group's size is
		// recomputed and the group is reset.
		if (addedObject.getShape() instanceof ShapeGroup) {
			ShapeGroup shapeGroup = (ShapeGroup) addedObject.getShape();
			Vector list = shapeGroup.getShapeGroup();
			int size = list.size();
			for (int i = 0; i < size; i++) {
				AddedShape child = (AddedShape) list.elementAt(i);
				if (child.getShape() instanceof EmptyCustom) {
					EmptyCustom placeholder = ((EmptyCustom) child.getShape());
					CustomShape customObj = Customize.getDynamicCustomClassObject(placeholder.getClassId());
					if (customObj != null) {
						customObj.setIsCollidable(child.getShape().isIsCollidable());
						child.setShape(customObj);
					}
				}
			}
			shapeGroup.calculateHeight(addedObject);
			shapeGroup.calculateWidth(addedObject);
			shapeGroup.reset(addedObject);
		} else if (addedObject.getShape() instanceof CustomShape) {
			((CustomShape) addedObject.getShape()).reset();
		}

		// Cleared so this placement can report a collision again.
		addedObject.setCollisionOccured(false);

		if (getListener() != null) {
			getListener().shapeEnteredInScreen(addedObject);
		}

	}

	/**
	 * The steps run in a fixed order: quick-play segment switch, streaming insertion, collision
	 * walk, queued adds, then queued removes.
	 */
	public void update(int camX, int l, int screenWidth, int screenHeight, int viewX, int viewY, int viewWidth, int viewHeight) {
		currentCamX = camX;

		// Starts the next segment at the right edge of the last element in onScreenObjects; for
		// example, x 2000 and width 300 give a start of 2300.
		if (startNewQuickPlaySession) {
			AddedShape addedShape = (AddedShape) onScreenObjects.elementAt(onScreenObjects.size() - 1);
			startNewQuickPlaySession = false;
			startNewQuickPlaySession(addedShape.getX() + addedShape.getShape().getWidth());
		}

		if (horizontalMovement) {
			// Keeps inserting while each newly read shape has also entered the view. The first
			// shape that has not entered stays buffered in nextShape for a later update.
			if (nextShape != null && isShapeEnteredInScreen(camX, l, screenHeight, screenWidth, nextShape)) {				
				insertObjectOnScreen(nextShape);

				boolean status = readShape();
				while (status) {
					if (isShapeEnteredInScreen(camX, l, screenHeight, screenWidth, nextShape)) {
						insertObjectOnScreen(nextShape);
						status = readShape();
					} else {
						break;
					}

				}
			}

			// The walk uses an index because checkCollision can remove the current element. On -1
			// the index is stepped back, so the element that shifted into slot i is not skipped.
			int i = 0;
			while (i < onScreenObjects.size()) {
				AddedShape addedShape = (AddedShape) onScreenObjects.elementAt(i);
				addedShape.setAdditionalX(0);
				addedShape.setAdditionalY(0);
				if (checkCollision(addedShape, camX, l, screenHeight, viewX, viewY, viewWidth, viewHeight, screenWidth) < 0) {
					i--;
				}
				i++;

			}
		}

		// Queued shapes bypass insertObjectOnScreen, so they get no placeholder swap, no reset and
		// no shapeEnteredInScreen call.
		while (requestAddObject.size() > 0) {
			AddedShape addedShape = (AddedShape) requestAddObject.elementAt(0);
			onScreenObjects.addElement(addedShape);
			requestAddObject.removeElementAt(0);
		}

		// A shape without a parent is taken off the list. A shape with a parent lives in its
		// group's list, so it is only hidden.
		while (requestRemoveObject.size() > 0) {
			AddedShape addedShape = (AddedShape) requestRemoveObject.elementAt(0);
			if (addedShape.getParent() == null) {
				onScreenObjects.removeElement(addedShape);
				
			} else {
				addedShape.setIsVisible(false);
			}
			requestRemoveObject.removeElementAt(0);
		}

	}

	/**
	 * Returns -1 if the Added Shape (or a shape inside its group) was removed from screen, otherwise returns 1.
	 */
	public int checkCollision(AddedShape addedShape, int camX, int l, int screenHeight, int viewX, int viewY, int viewWidth, int viewHeight, int screenWidth) {

		if (addedShape.getShape() instanceof ShapeGroup) {
			// Off-screen top-level groups are dropped whole, and their children are not checked.
			if (isOutSideOfScreen(camX, l, screenHeight, viewX, addedShape)) {
				// A group inside a group is never removed on its own, as a single child below.
				if (addedShape.getParent() != null) {
					return 1;
				}
				for (int i = 0; i < onScreenObjects.size(); i++) {
					if (onScreenObjects.elementAt(i).equals(addedShape)) {
						onScreenObjects.removeElementAt(i);
					}
				}
				if (getListener() != null) {
					getListener().shapeRemovedFromScreen(addedShape);
				}

				// The level ends once all but at most one counted shape has been read and the list
				// is empty; with a count of 10, this needs shapesConsumed of 9 or more.
				if (shapesConsumed >= (totalShapesAdded -  1)) {
					if (onScreenObjects.size() == 0) {
						getListener().levelOver();
					}
				}
				return -1;
			} else {

				// On-screen group: each child gets the group's x and y as its additional offset,
				// so the child's own coordinates act as relative to the group, and a -1 from any
				// child is passed up.
				if (addedShape.getShape() instanceof ShapeGroup) {
					ShapeGroup shapeGroup = (ShapeGroup) addedShape.getShape();

					int size = shapeGroup.getShapeGroup().size();
					for (int i = 0; i < size; i++) {
						AddedShape shape = (AddedShape) shapeGroup.getShapeGroup().elementAt(i);
						if (addedShape.getShape() instanceof ShapeGroup) {
							shape.setAdditionalX(addedShape.getX());
							shape.setAdditionalY(addedShape.getY());
						}

						int returnedStatus = checkCollision(shape, camX, l, screenHeight, viewX, viewY, viewWidth, viewHeight, screenWidth);
						if (returnedStatus < 0) {
							return -1;
						}
					}

				}
			}

		} else {

			// A single shape is off-screen once its right edge passes camX. It is then removed and
			// its collision flag cleared.
			if (isOutSideOfScreen(camX, l, screenHeight, viewX, addedShape)) {
				if (addedShape.getParent() != null) {
					return 1;
				}
				for (int i = 0; i < onScreenObjects.size(); i++) {
					if (onScreenObjects.elementAt(i).equals(addedShape)) {
						onScreenObjects.removeElementAt(i);
					}
				}
				addedShape.setCollisionOccured(false);

				if (addedShape.getShape() instanceof ShapeGroup) {
					ShapeGroup shapeGroup = (ShapeGroup) addedShape.getShape();
					shapeGroup.reset(addedShape);
				}
				if (getListener() != null) {
					getListener().shapeRemovedFromScreen(addedShape);
				}
				if (shapesConsumed >= (totalShapesAdded -  1)) {
					if (onScreenObjects.size() == 0) {
						getListener().levelOver();
					}
				}
				return -1;
			} else {
				// The test runs only when the view rectangle has positive size and the shape is
				// collidable and visible. The shape returned may differ from addedShape, and each
				// hit is reported once until its flag is cleared.
				if (viewWidth > 0 && viewHeight > 0 && addedShape.getShape().isIsCollidable() && addedShape.getShape().isIsVisible()) {
					AddedShape recievedAddedObject = addedShape.getShape().checkRelativeCollision(viewX, viewY, viewWidth, viewHeight, addedShape);

					if (recievedAddedObject != null && !recievedAddedObject.isCollisionOccured()) {
						if (getListener() != null) {
							recievedAddedObject.setCollisionOccured(true);
							getListener().shapeCollisionOcurrent(recievedAddedObject);
						}
					}
				}
			}
		}
		return 1;
	}

	/**
	 * Only the right edge is tested: x 100, width 50 and camx 151 give 150 < 151, which counts as
	 * outside.
	 */
	public boolean isOutSideOfScreen(int camx, int l, int screenHeight, int viewX, AddedShape addedShape) {
		if (addedShape.getX() + addedShape.getShape().getWidth() + addedShape.getAdditionalX() < camx) {
			return true;
		}
		return false;

	}

	public boolean isShapeEnteredInScreen(int camx, int l, int screenHeight, int screenWidth, AddedShape addedShape) {
		// The shape has entered once its left edge is within screenWidth of camx.
		if (addedShape.getX() + addedShape.getAdditionalX() <= camx + screenWidth) {
			return true;
		}
		return false;
	}

	/**
	 * Stream layout: a 2-byte definition count, then for each definition a 1-byte type id and its
	 * serialized data, then a 2-byte level count, a 4-byte byte length per level, and the level
	 * blocks in order.
	 */
	public void loadLevel(int levelNumber, InputStream openRawResource) throws Exception {
		System.out.println("RUNNER MANAGER : " + levelNumber);
		// The requested number is mapped through Constant.USER_LEVEL and then made zero-based.
		levelNumber = Constant.USER_LEVEL[levelNumber] - 1;
		System.out.println("RUNNER MANAGER final: " + levelNumber);
		startNewQuickPlaySession = false;
		isInQuickPlay = false;
		quickPlayShiftX = 0;
		shapeList.removeAllElements();
		onScreenObjects.removeAllElements();
		shapesConsumed = 0;
		totalShapesAdded = 0;
		int size = Util.read(openRawResource, 2);

		for (int i = 0; i < size; i++) {
			Shape shape = null;

			int shapeType = Util.read(openRawResource, 1);
			// Unknown type ids become EmptyCustom placeholders, which insertObjectOnScreen
			// replaces later; a custom shape keeps its type id as its class id.
			shape = Customize.getNewShapeObject(shapeType);
			if (shape == null) {
				shape = new EmptyCustom();
			}
			if(shape instanceof CustomShape) {
				((CustomShape)shape).setClassId(shapeType);
			}
			shape.deserilize(openRawResource);
			shapeList.addElement(shape);
		}

		size = Util.read(openRawResource, 2);

		int levelOffsetArray[] = new int[size];

		for (int i = 0; i < size; i++) {
			levelOffsetArray[i] = Util.read(openRawResource, 4);
		}

		// Skips the blocks that come before the chosen one; for index 2, it skips lengths[0] and
		// then lengths[1].
		for (int i = 0; i < levelNumber; i++) {
			openRawResource.skip(levelOffsetArray[i]);
		}

		byte[] b = new byte[levelOffsetArray[levelNumber]];
		openRawResource.read(b);
		levelData = new ByteArrayInputStream(b);
		// Reads the shape count from the block's first 2 bytes, then primes nextShape.
		totalShapesAdded = Util.read(levelData, 2);
		readShape();

		openRawResource.close();

		System.gc();
	}

	/**
	 * Reads the same header as loadLevel, but keeps every level block as a quick-play segment, and
	 * starts with segment HoneyBunnyCanvas.random.
	 */
	public void loadQuickPlayLevel(InputStream openRawResource, int endingShapeId) throws Exception {
		startNewQuickPlaySession = false;
		isInQuickPlay = true;
		quickPlayShiftX = 0;
		endShapeId = endingShapeId;
		shapeList.removeAllElements();
		quickPlayData.removeAllElements();
		onScreenObjects.removeAllElements();
		shapesConsumed = 0;
		totalShapesAdded = 0;
		int size = Util.read(openRawResource, 2);

		for (int i = 0; i < size; i++) {
			Shape shape = null;

			int shapeType = Util.read(openRawResource, 1);
			shape = Customize.getNewShapeObject(shapeType);
			if (shape == null) {
				shape = new EmptyCustom();
			}
			if(shape instanceof CustomShape) {
				((CustomShape)shape).setClassId(shapeType);
			}
			shape.deserilize(openRawResource);
			shapeList.addElement(shape);
		}

		size = Util.read(openRawResource, 2);

		int levelOffsetArray[] = new int[size];

		for (int i = 0; i < size; i++) {
			levelOffsetArray[i] = Util.read(openRawResource, 4);
		}

		for (int i = 0; i < levelOffsetArray.length; i++) {
			byte[] b = new byte[levelOffsetArray[i]];
			openRawResource.read(b);
			quickPlayData.addElement(b);
		}

		playNextQuickPlaySession(HoneyBunnyCanvas.random);
		openRawResource.close();

		System.gc();

	}

	private void startNewQuickPlaySession(int startingPoint) {
		try {
			shapesConsumed = 0;
			quickPlayShiftX = startingPoint;
			// An index equal to or above the segment count falls back to count minus 2. Any
			// exception falls back to segment 1.
			int playIndex = com.garlevel.util.Util.getRandomNumber(0, quickPlayData.size());
			if(playIndex >= quickPlayData.size()) {
				playIndex = quickPlayData.size() - 2;
			}
			playNextQuickPlaySession(playIndex);
		} catch (Exception ex) {
			playNextQuickPlaySession(1);
		}
	}

	private void playNextQuickPlaySession(int index) {
		try {
			// Replaces the active data and primes nextShape; errors are printed rather than
			// thrown.
			levelData = new ByteArrayInputStream((byte[])quickPlayData.elementAt(index));
			totalShapesAdded = Util.read(levelData, 2);
			readShape();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void reset() {

	}

	/**
	 * The placement itself is always rescaled; a group additionally rescales its own contents.
	 */
	public void portAddedShape(float xPercent, float yPercent, AddedShape addedShape) {
		addedShape.rescale(xPercent, yPercent);
		if (addedShape.getShape() instanceof ShapeGroup) {
			portShapeGroup(xPercent, portYpercent, (ShapeGroup) addedShape.getShape());
		}

	}

	public void portShapeGroup(float xPercent, float yPercent, ShapeGroup shapeGroup) {
		shapeGroup.rescale(xPercent, yPercent);

	}

	public boolean readShape() {
		try {
			// For example, with a count of 3 and 3 already consumed, nextShape is cleared, false
			// is returned, and in quick play a new segment is flagged.
			if (shapesConsumed >= totalShapesAdded) {
				nextShape = null;
				if (isInQuickPlay) {
					startNewQuickPlaySession = true;
				}
				return false;
			}
			shapesConsumed++;
			nextShape = new AddedShape();
			nextShape.deserilize(levelData);
			if (nextShape.getShape() instanceof ShapeGroup) {
				((ShapeGroup) nextShape.getShape()).calculateHeight(nextShape);
				((ShapeGroup) nextShape.getShape()).calculateWidth(nextShape);
			}
			portAddedShape(portXpercent, portYpercent, nextShape);
			// The shift is applied after scaling, since quickPlayShiftX comes from on-screen
			// positions.
			nextShape.setX(nextShape.getX() + quickPlayShiftX);
			// In quick play the end marker shape is skipped
			if(isInQuickPlay && nextShape.getShape().getId() == endShapeId) {
				// The skipped marker still counts as consumed; the recursive call returns the next
				// shape's status instead.
				return readShape();
			}
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	public Vector getShapeList() {
		return shapeList;
	}

	/**
	 * Linear search that returns the first definition with that id, or null if none matches.
	 */
	public Shape findShape(int id) {
		for(int i = 0; i < shapeList.size(); i++) {
			Shape shape = (Shape)shapeList.elementAt(i);
			if(shape.getId() == id) {
				return shape;
			}
		}
		return null;
	}
}
