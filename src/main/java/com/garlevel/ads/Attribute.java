/*
 * Immutable name and value pair, set once in the constructor and read through two getters only.
 */
package com.garlevel.ads;

/**
 * One XML attribute as XmlUtil.getAttributes returns it.
 */
public class Attribute {

	private String name;
	private String value;

	public Attribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
