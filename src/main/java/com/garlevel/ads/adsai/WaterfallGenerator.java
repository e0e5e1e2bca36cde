/*
 * Keeps one lowercase country code in a static singleton; parseAndFillData may replace it from a
 * parsed XML document, and getLocalGeoShortcode reads it.
 */
package com.garlevel.ads.adsai;

import com.garlevel.ads.XmlUtil;

import java.util.Locale;

import org.w3c.dom.Document;

/**
 * Holds the country code the ads are reported for: the device's own country until the house-ad
 * XML names one in a/geo.
 */
public class WaterfallGenerator {

	public static WaterfallGenerator instance = new WaterfallGenerator();

	/**
	 * Read once when the singleton is built, so a later locale change is not picked up.
	 */
	private String localGeoShortcode = Locale.getDefault().getCountry().toLowerCase();

	public void parseAndFillData(Document document) throws Exception {
		if (XmlUtil.isExist(document, "a/geo")) {
			// Surrounding whitespace in the node text is trimmed off before storing.
			localGeoShortcode = XmlUtil.getNodeText(XmlUtil.selectSingleNode(document, "a/geo")).trim().toLowerCase();
		}
	}

	public String getLocalGeoShortcode() {
		return localGeoShortcode;
	}
}
