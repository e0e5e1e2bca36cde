/*
 * Robolectric tests of the util helpers and a few game classes: record and key-value storage, lazy
 * image loading, the jump arc, line walkers, rectangle collision and scaling, and the server reply
 * wrapper. Each test starts with Resources.init on the application, and a second GlobalStorage
 * init is how a test checks that values survive a restart.
 */
package com.garlevel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.garlevel.gamealive.GameAliveResponce;
import com.garlevel.honeybunny.ProjectileMotion;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoreTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void initResources() {
		Resources.init(app);
	}

	@Test
	public void recordsAndValuesPersistAndMissingOnesAreNull() {
		// A second update replaces the first bytes, and a deleted key reads as null, not as an
		// empty array.
		assertNull(Util.getRmsData("HighScoreDB"));
		Util.updateRecord("HighScoreDB", "1234".getBytes());
		Util.updateRecord("HighScoreDB", "99".getBytes());
		assertArrayEquals("99".getBytes(), Util.getRmsData("HighScoreDB"));
		Util.deleteRMS("HighScoreDB");
		assertNull(Util.getRmsData("HighScoreDB"));

		GlobalStorage storage = GlobalStorage.getInstance();
		storage.init(app);
		assertNull(storage.getValue("LEVEL_MEDELS"));
		storage.addValue("LEVEL_MEDELS", new int[] { 3, 1, 2 });
		storage.addValue("WC_isMusic", true);
		storage.addValue("select_hero", "done");
		// a new start reads the values back from the file
		storage.init(app);
		assertArrayEquals(new int[] { 3, 1, 2 }, (int[]) storage.getValue("LEVEL_MEDELS"));
		assertEquals(Boolean.TRUE, storage.getValue("WC_isMusic"));
		assertEquals("done", storage.getValue("select_hero"));
	}

	@Test
	public void imageLoadsOnFirstUseAndIsRegisteredUnderItsName() {
		// Constructing the info loads nothing: it is null and no image is registered yet.
		ImageLoadInfo info = new ImageLoadInfo("CT1.png", Resources.RESIZE_NONE);
		assertTrue(info.isNull());
		assertNull(Resources.getInstance().getImageFromKey("CT1.png"));

		assertTrue(info.getWidth() > 0);
		Bitmap bitmap = info.getImage();
		assertFalse(info.isNull());
		// The bitmap is registered under the name without its .png extension.
		assertSame(bitmap, Resources.getInstance().getImageFromKey("CT1"));

		info.clear();
		assertTrue(info.isNull());
		assertNull(Resources.getInstance().getImageFromKey("CT1.png"));
	}

	@Test
	public void jumpRisesToItsHeightAndFallsBackThroughTheStart() {
		ProjectileMotion path = new ProjectileMotion();
		// Start at (100, 500) and rise 200 pixels straight up at 90 degrees; y grows downward, so
		// the top should be 300.
		path.initFromHeight(100, 500, 200, 90);
		path.setUpdateSpeed(100);
		int top = 500;
		int steps = 0;
		// The lowest y seen during the rise, counted until isOnHalf, is the top, within 1 pixel.
		while (!path.isOnHalf()) {
			path.update();
			top = Math.min(top, path.getY());
			steps++;
		}
		assertTrue("top " + top, Math.abs(top - 300) <= 1);
		int y = path.getY();
		for (int i = 0; i < steps - 2; i++) {
			path.update();
			assertTrue(path.getY() >= y);
			y = path.getY();
		}
		assertTrue("back at " + y, y < 500 && y > 480);
		path.update();
		path.update();
		path.update();
		assertTrue(path.getY() > 500);
		assertEquals(100, path.getX());

		// a doubled gravity makes the same height a quicker arc
		path.setGravity(path.getGravity() << 1);
		path.initFromHeight(100, 500, 200, 90);
		int quickSteps = 0;
		while (!path.isOnHalf()) {
			path.update();
			quickSteps++;
		}
		assertTrue(quickSteps < steps);
		// Angles are in degrees with 16384 standing for 1, and they wrap: cos(540) is cos(180),
		// -16384.
		assertEquals(16384, ProjectileMotion.sin(90));
		assertEquals(-16384, ProjectileMotion.cos(180 + 360));
	}

	@Test
	public void lineWalkerStopsAtItsEndWhileLineCoordinetsGoesOn() {
		LineWalker walker = new LineWalker();
		// The line is 50 long (a 30-40-50 triangle), so steps of 20 reach 20, then 40, then stop
		// at the end.
		walker.init(0, 0, 30, 40);
		walker.update(20);
		assertFalse(walker.isOver());
		walker.update(20);
		assertTrue(walker.isGoingToOver());
		walker.update(20);
		assertTrue(walker.isOver());
		assertEquals(30, walker.getX());
		assertEquals(40, walker.getY());

		LineCoordinets line = new LineCoordinets();
		line.setLineParameters(100, 100, 1, 100);
		// LineCoordinets has no stop; here 150 pixels gives x -50.
		line.UpdateLinePixels(150);
		assertEquals(-50, line._iCurrentPixelX);
	}

	@Test
	public void screenRectanglesCollideWithoutCameraAndScaleIsADeltaPercent() {
		// Arguments are x, y, width, height per box; the third call fails since x 20 starts past
		// the first box's right edge at 10.
		assertTrue(Util.isRectCollision(0, 0, 10, 10, 5, 5, 10, 10));
		assertTrue(Util.isRectCollision(0, 0, 100, 100, 40, 40, 10, 10));
		assertFalse(Util.isRectCollision(0, 0, 10, 10, 20, 0, 10, 10));
		// The second argument is a percent change: 200 + 50% is 300, and 200 - 25% is 150.
		assertEquals(300, Util.getScaleValue(200, 50));
		assertEquals(150, Util.getScaleValue(200, -25));
	}

	@Test
	public void responceHandsItsObjectOrErrorToTheHandler() {
		final Object[] got = new Object[2];
		GameAliveResponce responce = new GameAliveResponce() {
			@Override
			public void handleResponce(JSONObject object, VolleyError error) {
				got[0] = object;
				got[1] = error;
			}
		};
		JSONObject object = new JSONObject();
		responce.setObject(object);
		// run is called directly, so the handler has finished before the asserts; an object alone
		// comes with a null error.
		responce.run();
		assertSame(object, got[0]);
		assertNull(got[1]);

		GameAliveResponce failed = new GameAliveResponce() {
			@Override
			public void handleResponce(JSONObject object, VolleyError error) {
				got[0] = object;
				got[1] = error;
			}
		};
		VolleyError error = new VolleyError("offline");
		failed.setError(error);
		failed.run();
		assertNull(got[0]);
		assertSame(error, got[1]);
	}
}
