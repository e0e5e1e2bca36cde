/*
 * Parses a .menuex layout line by line into a tree of controls, using a stack of open containers
 * to attach each line to its parent by indent, then sizes and places the tree. It also finds
 * controls by id, resets scroll, converts positions to screen coordinates, and reads and writes
 * the record encoding described below.
 */
package com.garlevel.miniframework;

import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.TextControl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Menu helpers: builds a container tree from a .menuex layout, finds and lays out its controls.
 * <p>
 * A .menuex file is UTF-8 text, one control a line; blank lines and lines starting with # are
 * skipped. Two spaces of indent per level put a control in the container on the nearest line
 * above with one level less. The first line is the root, a ScrollableContainer.
 * <pre>
 * KIND ID X Y W H [options]
 * KIND  S ScrollableContainer, C Container, I ImageControl, T TextControl, or the full name of
 *       a CustomControl class, made with the constructor that takes the args= values
 * X, Y  N from the parent's left/top border, rN / bN from its right/bottom border, c centred
 *       (in a stack only the other axis counts)
 * W, H  N fixed, N% of the parent's size inside its border, p the preferred size (a container
 *       wraps its children)
 * options  tap (the control sends events: it is selectable), hide, skip (takes no room in its
 *       parent's stack or wrap: placed by X, Y over the others), v / h (stack the children top
 *       to bottom / left to right), gap=N, pad=N (border), bg=AARRGGBB (hex), img=SLOT (an
 *       image's picture, or a container's background), box=SLOT (nine-patch box), font=SLOT,
 *       pal=N, sel=N (palette and selection palette), args=A,B,... (ints or true/false),
 *       text=... (the rest of the line)
 * </pre>
 * N values are design pixels scaled to the screen: on each axis by screen/design when stretch is
 * true, by the smaller of the two scales when it is false. SLOTs are ResourceManager slots.
 */
public class Util {

	public static ScrollableContainer loadContainer(byte[] data, int designW, int designH, int screenW,
			int screenH, boolean stretch) throws Exception {
		// Each ratio is kept as a screen/design pair, so scaling is one multiply and one divide.
		// Without stretch the smaller ratio serves both axes: design 1280x800 on a 1920x1080
		// screen uses 1080/800 for x as well, since it is less than 1920/1280.
		int xs = screenW, xd = designW, ys = screenH, yd = designH;
		if (!stretch) {
			if (screenW * designH < screenH * designW) {
				ys = screenW;
				yd = designW;
			} else {
				xs = screenH;
				xd = designH;
			}
		}
		ResourceManager rm = ResourceManager.getInstance();
		// The chain of containers from the root down to the container of the last line read.
		ArrayList<Container> open = new ArrayList<Container>();
		ScrollableContainer root = null;
		for (String line : new String(data, "UTF-8").split("\r?\n")) {
			String s = line.trim();
			if (s.length() == 0 || s.charAt(0) == '#')
				continue;
			// Two columns per level, so four leading spaces give level 2.
			int level = line.indexOf(s.charAt(0)) >> 1;
			String text = null;
			// text= is cut off first so the text may contain spaces and = signs.
			int t = s.indexOf(" text=");
			if (t >= 0) {
				text = s.substring(t + 6);
				s = s.substring(0, t);
			}
			// The first six tokens are required; fewer throw.
			String[] tk = s.split(" +");
			String args = null;
			int layout = 0, gap = 0, font = -1, pal = -1, sel = -1;
			// args is read before the other options because create needs it for the constructor.
			for (int i = 6; i < tk.length; i++) {
				if (tk[i].startsWith("args="))
					args = tk[i].substring(5);
			}
			CustomControl c = create(tk[0], args);
			c.setId(Integer.parseInt(tk[1]));
			// For example, r20 at 1920/1280 aligns right with an offset of 30.
			c.setPosition(align(tk[2]), scale(tk[2], xs, xd), align(tk[3]), scale(tk[3], ys, yd));
			// 50% sets a weight, p leaves the preferred size, and a number fixes the size with
			// size setting 2.
			if (tk[4].endsWith("%")) {
				c.setWidthWeight(Integer.parseInt(tk[4].substring(0, tk[4].length() - 1)));
			} else if (!tk[4].equals("p")) {
				c.setSizeSettingX(2);
				c.setWidth(scale(tk[4], xs, xd));
			}
			if (tk[5].endsWith("%")) {
				c.setHeightWeight(Integer.parseInt(tk[5].substring(0, tk[5].length() - 1)));
			} else if (!tk[5].equals("p")) {
				c.setSizeSettingY(2);
				c.setHeight(scale(tk[5], ys, yd));
			}
			for (int i = 6; i < tk.length; i++) {
				// v is whatever follows the first =; a flag without one gets the whole token.
				String o = tk[i], v = o.substring(o.indexOf('=') + 1);
				// Options tied to a kind throw ClassCastException on the wrong one, for example
				// bg= on a control that is not a container. pad= is scaled on the x axis, and bg=
				// is parsed as a long so that FF000000 keeps its top bit as opaque black after the
				// cast.
				if (o.equals("tap"))
					c.setSelectable(true);
				else if (o.equals("hide"))
					c.setVisible(false);
				else if (o.equals("skip"))
					c.setSkipParentWrapSizeCalc(true);
				else if (o.equals("v"))
					layout = 1;
				else if (o.equals("h"))
					layout = 2;
				else if (o.startsWith("gap="))
					gap = Integer.parseInt(v);
				else if (o.startsWith("pad="))
					c.setBorderThickness(scale(v, xs, xd));
				else if (o.startsWith("bg="))
					((Container) c).setBgColor((int) Long.parseLong(v, 16));
				else if (o.startsWith("img=") && c instanceof ImageControl)
					((ImageControl) c).setIcon(rm.getImageResource(Integer.parseInt(v)));
				else if (o.startsWith("img="))
					((Container) c).setBgImage(rm.getImageResource(Integer.parseInt(v)));
				else if (o.startsWith("box="))
					((ScrollableContainer) c).setNinePatchCornerPngBox(rm.getPNGBoxResource(Integer.parseInt(v)));
				else if (o.startsWith("font="))
					font = Integer.parseInt(v);
				else if (o.startsWith("pal="))
					pal = Integer.parseInt(v);
				else if (o.startsWith("sel="))
					sel = Integer.parseInt(v);
			}
			// The gap is scaled on the stacking axis, and a vertical or unstacked container uses
			// the y ratio: gap 10 at 1080/800 gives 13.
			if (c instanceof Container)
				((Container) c).setLayout(layout, layout == 2 ? gap * xs / xd : gap * ys / yd);
			// The same font serves normal and selected text, and the selection palette falls back
			// to pal when sel is absent.
			if (c instanceof TextControl) {
				TextControl tc = (TextControl) c;
				if (font >= 0) {
					tc.setFont(rm.getFontResource(font));
					tc.setSelectionFont(rm.getFontResource(font));
				}
				if (pal >= 0)
					tc.setPallate(pal);
				if (sel >= 0 || pal >= 0)
					tc.setSelectionPallate(sel >= 0 ? sel : pal);
				if (text != null)
					tc.setText(text);
			}
			// Closing the deeper containers leaves the parent last, so a level-1 line lands in the
			// root.
			while (open.size() > level)
				open.remove(open.size() - 1);
			// The first line must be a ScrollableContainer, or the cast throws.
			if (root == null)
				root = (ScrollableContainer) c;
			else
				open.get(open.size() - 1).addChildren(c);
			if (c instanceof Container)
				open.add((Container) c);
		}
		// Sizes the tree, then places the root against the whole screen with no border.
		reallignContainer(root);
		root.place(screenW, screenH, 0);
		return root;
	}

	private static CustomControl create(String kind, String args) throws Exception {
		if (kind.equals("S"))
			return new ScrollableContainer();
		if (kind.equals("C"))
			return new Container();
		if (kind.equals("I"))
			return new ImageControl();
		if (kind.equals("T"))
			return new TextControl();
		// The constructor is picked by exact primitive types, so args=3,true looks up (int,
		// boolean).
		String[] a = args == null ? new String[0] : args.split(",");
		Class<?>[] types = new Class<?>[a.length];
		Object[] values = new Object[a.length];
		for (int i = 0; i < a.length; i++) {
			boolean bool = a[i].equals("true") || a[i].equals("false");
			types[i] = bool ? boolean.class : int.class;
			values[i] = bool ? (Object) Boolean.valueOf(a[i]) : (Object) Integer.valueOf(a[i]);
		}
		return (CustomControl) Class.forName(kind).getConstructor(types).newInstance(values);
	}

	private static int align(String pos) {
		// c is centred, a leading digit aligns from the left or top, and any prefix such as r or b
		// aligns from the opposite side.
		return pos.equals("c") ? 1 : Character.isDigit(pos.charAt(0)) ? 0 : 2;
	}

	private static int scale(String n, int screen, int design) {
		// Centring has no offset.
		if (n.equals("c"))
			return 0;
		if (!Character.isDigit(n.charAt(0)))
			n = n.substring(1);
		// Integer division truncates, so 7 at 1920/1280 gives 10.
		return Integer.parseInt(n) * screen / design;
	}

	/** The control with this id: the root itself or the first found depth first. */
	public static CustomControl findControl(Container root, int id) {
		if (root.getId() == id)
			return root;
		// Containers are checked by the recursive call and other controls directly.
		for (CustomControl c : root.children) {
			CustomControl found = c instanceof Container ? findControl((Container) c, id)
					: c.getId() == id ? c : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/** Sizes the container and everything in it again and places its children. */
	public static void reallignContainer(Container container) {
		container.port();
	}

	/** Readies a container to be shown: no scroll, no pointer in progress, fresh layout. */
	public static void prepareDisplay(Container container) {
		// Scroll is reset in every nested container, and the pointer gesture is cleared before the
		// layout runs.
		resetScroll(container);
		container.cancelPointer();
		reallignContainer(container);
	}

	private static void resetScroll(Container container) {
		container.scrollX = container.scrollY = 0;
		for (CustomControl c : container.children) {
			if (c instanceof Container)
				resetScroll((Container) c);
		}
	}

	/** Position on the screen, after the scrolling of the containers above. */
	public static int getActualX(CustomControl control) {
		int x = control.getX();
		// Each ancestor adds its position and subtracts its scroll: a control at 20 in a container
		// at 100 scrolled by 30 sits at 90.
		for (Container p = control.getParent(); p != null; p = p.getParent())
			x += p.getX() - p.scrollX;
		return x;
	}

	public static int getActualY(CustomControl control) {
		int y = control.getY();
		for (Container p = control.getParent(); p != null; p = p.getParent())
			y += p.getY() - p.scrollY;
		return y;
	}

	/** value grown by scale percent: 100 at 50 gives 150. */
	public static int getScaleValue(int value, int scale) {
		// Integer arithmetic, so 3 at 50 gives 4.
		return value + value * scale / 100;
	}

	public static boolean isInRect(int x, int y, int w, int h, int px, int py) {
		return com.garlevel.runner.util.Util.isInRect(x, y, w, h, px, py);
	}

	/*
	 * Record helpers: an int is nBytes big-endian; an int array its length then its values, four
	 * bytes each; a string its UTF-8 byte length in two bytes (FFFF for null) then the bytes.
	 */
	public static int readInt(ByteArrayInputStream in, int nBytes) {
		int v = 0;
		// Big-endian: each byte is shifted in below the previous ones. With nBytes 4, a high first
		// byte gives a negative int, which matches writeInt.
		for (int i = 0; i < nBytes; i++)
			v = (v << 8) | in.read();
		return v;
	}

	public static int[] readIntArray(ByteArrayInputStream in) {
		int[] values = new int[readInt(in, 4)];
		for (int i = 0; i < values.length; i++)
			values[i] = readInt(in, 4);
		return values;
	}

	public static String readString(ByteArrayInputStream in) throws Exception {
		int n = readInt(in, 2);
		// 0xFFFF marks null, so a string's UTF-8 length must stay below it.
		if (n == 0xFFFF)
			return null;
		byte[] b = new byte[n];
		in.read(b, 0, n);
		return new String(b, "UTF-8");
	}

	public static void writeInt(ByteArrayOutputStream out, int value, int nBytes) {
		// Most significant byte first; write keeps the low eight bits, so 0x1234 in two bytes
		// gives 0x12 then 0x34.
		for (int i = nBytes - 1; i >= 0; i--)
			out.write(value >> (8 * i));
	}

	public static void writeIntArray(ByteArrayOutputStream out, int[] values) {
		writeInt(out, values.length, 4);
		for (int v : values)
			writeInt(out, v, 4);
	}

	public static void writeString(ByteArrayOutputStream out, String value) throws Exception {
		if (value == null) {
			writeInt(out, 0xFFFF, 2);
			return;
		}
		byte[] b = value.getBytes("UTF-8");
		writeInt(out, b.length, 2);
		out.write(b, 0, b.length);
	}
}
