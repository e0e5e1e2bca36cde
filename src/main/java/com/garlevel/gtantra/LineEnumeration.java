/*
 * Wraps text into lines that fit a pixel width as measured by the stored GFont; wrapText works
 * paragraph by paragraph, adding words to the current line until the next one would overflow it.
 */
package com.garlevel.gtantra;

import java.util.Vector;

/**
 * Word wrap with a GFont's widths.
 */
public class LineEnumeration {

	private GFont font;

	public LineEnumeration(GFont font, String text, int width) {
		this.font = font;
	}

	/**
	 * Breaks text at spaces and new lines so that each line fits width; a word wider than width
	 * stands alone on its line.
	 */
	public String[] wrapText(String text, int width) {
		Vector<String> lines = new Vector<String>();
		for (String para : text.split("\n")) {
			String line = "";
			for (String word : para.split(" ")) {
				String joined = line.length() == 0 ? word : line + " " + word;
				// A break needs a non-empty line, so a word that is too wide on its own still
				// starts a line.
				if (line.length() > 0 && font.getStringWidth(joined) > width) {
					lines.add(line);
					line = word;
				} else {
					line = joined;
				}
			}
			lines.add(line);
		}
		return lines.toArray(new String[lines.size()]);
	}
}
