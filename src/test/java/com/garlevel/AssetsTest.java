/*
 * Checks under Robolectric, with native graphics, that the packaged assets read through the game's
 * own loaders. It covers the text tables in each language and the list of language names, blocks
 * of level1.rd with their star counts and end shape, every image Constant names plus the
 * backgrounds, the sound folder and three fonts. Before each test a HoneyBunnyMidlet is built so
 * the loaders find its instance. The level checks drive the RunnerManager singleton and read its
 * shapes one ahead through the private nextShape field.
 */
package com.garlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.garlevel.gtantra.GTantra;
import com.garlevel.honeybunny.Constant;
import com.garlevel.honeybunny.HoneyBunnyCanvas;
import com.garlevel.honeybunny.HoneyBunnyMidlet;
import com.garlevel.localization.GameTextIds;
import com.garlevel.localization.LanguageIds;
import com.garlevel.localization.LoadText;
import com.garlevel.runner.RunnerManager;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.EmptyCustom;
import com.garlevel.runner.model.Shape;
import com.garlevel.runner.model.ShapeGroup;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The shipped assets load through the game's own readers: texts, level data, images, sounds and
 * fonts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetsTest {

	/**
	 * The application's asset manager; only the sound and font test reads it directly.
	 */
	private final AssetManager assets = RuntimeEnvironment.getApplication().getAssets();

	/**
	 * Runs before every test; buildActivity without setup only constructs the activity, with no
	 * lifecycle calls.
	 */
	@Before
	public void midlet() {
		// LoadText and the level loaders read assets through HoneyBunnyMidlet.getInstance()
		Robolectric.buildActivity(HoneyBunnyMidlet.class);
	}

	@Test
	public void textsLoadInEveryLanguage() {
		Vector texts = new Vector();
		new LoadText().loadText(texts, "jetpackGameTextEx", 0);
		assertEquals(79, texts.size());
		assertEquals("Quick Play", texts.elementAt(GameTextIds.TEXT_ID_QUICKPLAY));
		assertEquals("Level", texts.elementAt(GameTextIds.TEXT_ID_LEVEL));
		assertEquals("Please check your connection", texts.elementAt(GameTextIds.TEXT_ID_Please_Check_your_connection));
		assertEquals("Niveau", new LoadText().loadText("jetpackGameTextEx", GameTextIds.TEXT_ID_LEVEL, 2));
		// Languages 1 to 4 must each hold the same 79 entries as language 0, so a translation with
		// a line missing fails on its count.
		for (int language = 1; language < 5; language++) {
			Vector other = new Vector();
			new LoadText().loadText(other, "jetpackGameTextEx", language);
			assertEquals(79, other.size());
		}
		Vector names = new Vector();
		// The language names are read from their own table, as language 0.
		new LoadText().loadText(names, "langfile", 0);
		assertEquals(16, names.size());
		assertEquals("English", names.elementAt(LanguageIds.TEXT_ID_ENGLISH));
	}

	@Test
	public void levelsHoldTheirStarsAndEnd() throws Exception {
		// The first level, one in the middle and 119; each index also reads Constant.StarInGame,
		// the game's expected star count per level.
		for (int level : new int[] { 0, 25, 119 }) {
			// levelData gives a fresh stream on every call, since loading reads it to its end.
			RunnerManager.getManager().loadLevel(level, levelData());
			List<AddedShape> shapes = readAll();
			// Stars are counted inside groups too; the last placement read must carry the user
			// data "end".
			assertEquals("stars of level " + level, Constant.StarInGame[level], stars(shapes));
			assertEquals("end", shapes.get(shapes.size() - 1).getShape().getUserData());
		}

		// The quick-play block is chosen from HoneyBunnyCanvas.random, so pinning it fixes the
		// block: 3 gives one with stars and no end shape, 80 gives one holding the three named
		// rectangles.
		HoneyBunnyCanvas.random = 3;
		RunnerManager.getManager().loadQuickPlayLevel(levelData(), Constant.SHAPE_ID_END);
		List<AddedShape> quick = readAll();
		assertTrue(stars(quick) > 0);
		assertFalse(userData(quick).contains("end"));

		HoneyBunnyCanvas.random = 80;
		RunnerManager.getManager().loadQuickPlayLevel(levelData(), Constant.SHAPE_ID_END);
		List<String> tutorial = userData(readAll());
		assertTrue(tutorial.contains("Rectangle") && tutorial.contains("rect_2") && tutorial.contains("rect_3"));
	}

	/**
	 * Resources.context and the screen size are statics, so they are saved first and put back in
	 * the finally block whether or not loading fails.
	 */
	@Test
	public void everyImageConstantNamesLoads() throws Exception {
		// what Resources.init sets for the loaders, without init's global scales; put back after
		android.content.Context context = Resources.context;
		int width = Constant.SCREEN_WIDTH, height = Constant.SCREEN_HEIGHT;
		Resources.context = RuntimeEnvironment.getApplication();
		Constant.SCREEN_WIDTH = Constant.MASTER_VERSION_WIDTH;
		Constant.SCREEN_HEIGHT = Constant.MASTER_VERSION_HEIGHT;
		try {
			loadEach();
		} finally {
			Resources.context = context;
			Constant.SCREEN_WIDTH = width;
			Constant.SCREEN_HEIGHT = height;
		}
	}

	private static void loadEach() throws Exception {
		List<ImageLoadInfo> images = new ArrayList<>();
		// getFields gives only public fields, inherited ones included; every static ImageLoadInfo
		// among them is checked, so a new image constant needs no change here.
		for (Field f : Constant.class.getFields()) {
			if (f.getType() == ImageLoadInfo.class && Modifier.isStatic(f.getModifiers())) {
				images.add((ImageLoadInfo) f.get(null));
			}
		}
		// the backgrounds that Constant.port() names
		for (String bg : new String[] { "bgimage_00.jpg", "bgimage_01.png", "bgimage_02.png", "bgimage_03.png",
				"bgimage_10.jpg", "bgimage_11.jpg", "bgimage_12.png", "bgimage_20.jpg" }) {
			images.add(new ImageLoadInfo(bg, Resources.RESIZE_BOTH));
		}
		assertEquals(93 + 1, images.size()); // profile_pic.jpg is named twice
		for (ImageLoadInfo image : images) {
			// Each image is loaded, checked and cleared before the next, so at most one bitmap is
			// held at a time.
			image.loadImage();
			assertFalse(image.isNull());
			image.clear();
		}
	}

	@Test
	public void soundsAreStoredUncompressedAndFontsLoad() throws Exception {
		// openFd throws for an asset that was packed compressed, so opening each sound and finding
		// a positive length is the check on how it was stored.
		String[] sounds = assets.list("sound");
		assertEquals(26, sounds.length);
		for (String sound : sounds) {
			assertTrue(sound, assets.openFd("sound/" + sound).getLength() > 0);
		}
		for (String font : new String[] { "NOTOSANS-EXTRABOLDITALIC.TTF", "NotoSans-Bold.ttf", "ARIAL_0.TTF" }) {
			// createFromAsset throws when the font asset cannot be found; the returned Typeface is
			// not checked beyond that.
			Typeface.createFromAsset(assets, font);
		}
	}

	private static InputStream levelData() {
		// GTantra reads the whole level file through the midlet instance; the bytes are wrapped in
		// a new stream for each load.
		return new ByteArrayInputStream(GTantra.getFileByteData("/level1.rd", HoneyBunnyMidlet.getInstance()));
	}

	/** Every placement of the loaded block, read one ahead as the runner does. */
	private static List<AddedShape> readAll() throws Exception {
		// nextShape holds the placement already read. readShape reads the following one into it
		// and returns false at the block's end, where the loop gets null and stops; if nextShape
		// starts null the list is empty.
		Field next = RunnerManager.class.getDeclaredField("nextShape");
		next.setAccessible(true);
		List<AddedShape> shapes = new ArrayList<>();
		for (AddedShape s = (AddedShape) next.get(RunnerManager.getManager()); s != null;
				s = RunnerManager.getManager().readShape() ? (AddedShape) next.get(RunnerManager.getManager()) : null) {
			shapes.add(s);
		}
		return shapes;
	}

	/**
	 * A top-level ShapeGroup counts its members instead of itself, one level deep; a star is an
	 * EmptyCustom whose class id is CUSTOM_SHAPE_STAR. A group of two stars and a rock counts 2.
	 */
	private static int stars(List<AddedShape> shapes) {
		int count = 0;
		for (AddedShape placed : shapes) {
			List<AddedShape> parts = new ArrayList<>();
			parts.add(placed);
			if (placed.getShape() instanceof ShapeGroup) {
				parts = new ArrayList<AddedShape>(((ShapeGroup) placed.getShape()).getShapeGroup());
			}
			for (AddedShape part : parts) {
				Shape shape = part.getShape();
				if (shape instanceof EmptyCustom && ((EmptyCustom) shape).getClassId() == Constant.CUSTOM_SHAPE_STAR) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Only top-level placements are listed; the members of a group add nothing.
	 */
	private static List<String> userData(List<AddedShape> shapes) {
		List<String> data = new ArrayList<>();
		for (AddedShape s : shapes) {
			data.add(s.getShape().getUserData());
		}
		return data;
	}
}
