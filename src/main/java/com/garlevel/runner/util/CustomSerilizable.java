/*
 * Implementers read their fields from the given stream, and any failure may surface as an
 * exception.
 */
package com.garlevel.runner.util;

import java.io.InputStream;

/**
 * An object that reads its state from level data.
 */
public interface CustomSerilizable {

	void deserilize(InputStream inputStream) throws Exception;
}
