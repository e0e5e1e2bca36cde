/*
 * Tests the menu framework's layout loader, touch handling, scaling, scrolling and record I/O.
 * Util.loadContainer parses a text layout, one control per line with indentation giving nesting,
 * into a ScrollableContainer scaled from a design size to a screen size. The load helper also
 * hooks an EventManager that records every event into the events list, which the tap and scroll
 * tests then inspect. A separate test loads each real .menuex asset, with the game's fonts and
 * sheet in place. It checks that every id the game's screens use is found with the expected class.
 */
package com.garlevel.miniframework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.honeybunny.Constant;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MiniFrameworkTest {

	/**
	 * Layout shared by several tests, on a 100 by 100 design: root 0, then control 5 at (10, 10),
	 * 30 by 30, with tap and holding 6, and control 7 at (50, 50), 20 by 20, without tap.
	 */
	private static final String TAPS = "S 0 0 0 100 100\n"
			+ "  C 5 10 10 30 30 tap\n"
			+ "    T 6 c c p p\n"
			+ "  I 7 50 50 20 20\n";

	/**
	 * JUnit builds a new instance for each test method, so each test starts with an empty list.
	 */
	private final ArrayList<Event> events = new ArrayList<Event>();

	private ScrollableContainer load(String layout, int w, int h) throws Exception {
		// Design size is always 100 by 100 here; the last argument selects per-axis scaling, as
		// sizesAndPositionsScaleFromDesignToScreen shows.
		ScrollableContainer root = Util.loadContainer(layout.getBytes("UTF-8"), 100, 100, w, h, true);
		root.setEventManager(new EventManager() {
			@Override
			public void event(Event event) {
				events.add(event);
			}
		});
		return root;
	}

	/**
	 * Each row is a layout asset name followed by pairs of a control id and the class its screen
	 * expects; rows with no pairs only have to load.
	 */
	private static Object[][] gameLayouts() {
		return new Object[][] {
				{ "languageexport", 1, ScrollableContainer.class, 2, TextControl.class, 12, TextControl.class, 5,
						TextControl.class, 8, TextControl.class, 15, TextControl.class },
				{ "mainmenu", 13, ImageControl.class, 14, TextControl.class, 3, TextControl.class, 5,
						TextControl.class, 4, Container.class, 6, Container.class, 7, Container.class, 8,
						Container.class, 10, Container.class, 12, Container.class },
				{ "settings", 1, ScrollableContainer.class, 13, TextControl.class, 14, ScrollableContainer.class, 8,
						Container.class, 12, Container.class },
				{ "game_over", 50, TextControl.class, 53, TextControl.class, 54, TextControl.class, 55,
						TextControl.class, 56, ImageControl.class, 60, TextControl.class, 74, TextControl.class, 75,
						TextControl.class, 76, TextControl.class, 51, ScrollableContainer.class, 70,
						ScrollableContainer.class, 71, ScrollableContainer.class, 72, ScrollableContainer.class, 73,
						ScrollableContainer.class, 49, Container.class, 52, Container.class },
				{ "level_win", 1, ScrollableContainer.class, 2, ScrollableContainer.class, 4, Container.class, 15,
						Container.class, 5, TextControl.class, 16, TextControl.class, 13, ImageControl.class, 19,
						TextControl.class, 29, TextControl.class, 32, ScrollableContainer.class, 33,
						TextControl.class, 37, ScrollableContainer.class },
				{ "level_lost", 1, ScrollableContainer.class, 4, Container.class, 15, Container.class, 5,
						TextControl.class, 16, TextControl.class, 13, ImageControl.class, 19, TextControl.class, 24,
						TextControl.class, 27, ScrollableContainer.class, 29, TextControl.class, 32,
						ScrollableContainer.class },
				{ "AvatarMenu", 47, ImageControl.class, 48, ImageControl.class, 51, TextControl.class, 52,
						TextControl.class, 45, Container.class, 46, Container.class, 49, Container.class },
				{ "edit_profile", 57, TextControl.class, 83, TextControl.class, 50, Container.class },
				{ "BUY_SPEED_BOOSTER", 15, ScrollableContainer.class, 74, CustomControl.class },
				{ "save_me", 2, CustomControl.class, 4, CustomControl.class },
				{ "PowerUP", 23, CustomControl.class },
				{ "ingameMenu" },
				{ "challeges" } };
	}

	/**
	 * Each game layout loads, and finds every id its screen looks up or acts on, with the class
	 * its screen casts it to. The game's controls size themselves from its images (loaded on first
	 * use), its fonts and the title sheet, which the game has ready before it loads the layouts.
	 */
	@Test
	public void gameLayoutsHoldTheControlsTheirScreensUse() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Resources.init(app);
		Constant.GFONT = new GFont(0, "NOTOSANS-EXTRABOLDITALIC.TTF", app);
		Constant.GFONT_SOFTKEY = new GFont(0, "NotoSans-Bold.ttf", app);
		Constant.ShopCardGtantra.Load(GTantra.getFileByteData("/shop_card.GT", app), true);
		ResourceManager.getInstance().setFontResource(0, Constant.GFONT);
		for (Object[] layout : gameLayouts()) {
			byte[] data = Files.readAllBytes(Paths.get("src/main/assets/" + layout[0] + ".menuex"));
			// languageexport is loaded from a 320 by 240 design, challeges from 480 by 320, and
			// all others from 1280 by 800, all onto a 1280 by 720 screen. Only languageexport is
			// loaded with the scaling flag false.
			boolean languages = layout[0].equals("languageexport"), challenges = layout[0].equals("challeges");
			ScrollableContainer root = Util.loadContainer(data, languages ? 320 : challenges ? 480 : 1280,
					languages ? 240 : challenges ? 320 : 800, 1280, 720, !languages);
			// Pairs start at index 1: layout[i] is the id and layout[i + 1] the class. A missing
			// id gives null, which isInstance rejects, so it fails the same assertion.
			for (int i = 1; i < layout.length; i += 2) {
				CustomControl c = Util.findControl(root, (Integer) layout[i]);
				assertTrue(layout[0] + " " + layout[i], ((Class<?>) layout[i + 1]).isInstance(c));
			}
		}
		// ResourceManager is a shared instance; the resources registered on it above are cleared
		// after the checks.
		ResourceManager.getInstance().clear();
	}

	@Test
	public void aTapInsideAControlSendsItAnEventAndOneOutsideSendsNone() throws Exception {
		ScrollableContainer root = load(TAPS, 100, 100);
		// Press at (20, 20) and release at (22, 21) both fall inside control 5, which spans 10 to
		// 40 on each axis. So one event with id 4 is sent, its source is control 5, and the
		// control is left selected.
		root.pointerPressed(20, 20);
		root.pointerReleased(22, 21);
		assertEquals(1, events.size());
		assertEquals(4, events.get(0).getEventId());
		assertSame(Util.findControl(root, 5), events.get(0).getSource());
		assertTrue(events.get(0).getSource().isSelected());

		events.clear();
		// (80, 20) hits no control, (55, 55) hits control 7, which lacks tap, and a press at (20,
		// 20) released at (80, 80) leaves control 5; none of the three sends an event.
		root.pointerPressed(80, 20);
		root.pointerReleased(80, 20);
		root.pointerPressed(55, 55); // a control that is not selectable
		root.pointerReleased(55, 55);
		root.pointerPressed(20, 20); // pressed inside, released outside
		root.pointerReleased(80, 80);
		assertTrue(events.isEmpty());
	}

	@Test
	public void sizesAndPositionsScaleFromDesignToScreen() throws Exception {
		// A 200 by 300 screen from a 100 by 100 design scales x by 2 and y by 3, so control 5
		// moves from (10, 10) to (20, 30) and grows from 30 by 30 to 60 by 90. Control 8 takes 50%
		// of the 200 width, which is 100. It sits 10 design units (20 pixels) from the right edge,
		// so x = 200 − 20 − 100 = 80. It is centred vertically with scaled height 30, so y = (300
		// − 30) / 2 = 135.
		ScrollableContainer root = load(TAPS + "  C 8 r10 c 50% 10\n", 200, 300);
		CustomControl c = Util.findControl(root, 5);
		assertEquals(20, Util.getActualX(c));
		assertEquals(30, Util.getActualY(c));
		assertEquals(60, c.getWidth());
		assertEquals(90, c.getHeight());
		CustomControl half = Util.findControl(root, 8);
		assertEquals(100, half.getWidth());
		assertEquals(200 - 20 - 100, half.getX());
		assertEquals((300 - 30) / 2, half.getY());

		// the flag false scales both axes by the smaller scale
		root = Util.loadContainer(TAPS.getBytes("UTF-8"), 100, 100, 200, 300, false);
		// With both axes at the smaller scale 2, control 5 is 30 × 2 = 60 tall instead of 90.
		assertEquals(60, Util.findControl(root, 5).getHeight());
		// An id absent from the layout gives null.
		assertNull(Util.findControl(root, 99));
	}

	@Test
	public void aScrollableContainerLargerThanItsViewScrollsOnDrag() throws Exception {
		// The root marked v stacks the three 80-high controls at y 0, 80 and 160. That gives 240
		// of content in a 100-high view, so it can scroll by at most 140.
		ScrollableContainer root = load("S 0 0 0 100 100 v\n"
				+ "  C 1 0 0 100 80 tap\n"
				+ "  C 2 0 0 100 80 tap\n"
				+ "  C 3 0 0 100 80 tap\n", 100, 100);
		CustomControl second = Util.findControl(root, 2);
		assertEquals(80, Util.getActualY(second));
		// Dragging from y 90 to 20 moves the content up by 70, so control 2 goes from 80 to 10.
		root.pointerPressed(50, 90);
		root.pointerDragged(50, 60);
		root.pointerDragged(50, 20);
		root.pointerReleased(50, 20);
		assertEquals(10, Util.getActualY(second));
		assertTrue(events.isEmpty()); // a drag that scrolls is no tap

		// A drag far past the end stops at the 140 limit: control 3, at 160, ends at 20.
		root.pointerPressed(50, 10);
		root.pointerDragged(50, -500);
		assertEquals(160 - 140, Util.getActualY(Util.findControl(root, 3))); // stops at the end
	}

	@Test
	public void recordsReadBackWhatWasWrittenNullStringsIncluded() throws Exception {
		// Values are read back in the order they were written to one stream. A null string must
		// come back as null, and the int written with 4 bytes is read with 4.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Util.writeString(out, "Guest é");
		Util.writeString(out, null);
		Util.writeIntArray(out, new int[] { 7, -3 });
		Util.writeInt(out, 123456, 4);
		ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
		assertEquals("Guest é", Util.readString(in));
		assertNull(Util.readString(in));
		assertArrayEquals(new int[] { 7, -3 }, Util.readIntArray(in));
		assertEquals(123456, Util.readInt(in, 4));
	}
}
