/*
 * The two handlers keep Errors apart from Exceptions, and each is given the touch whose processing
 * raised it.
 */
package com.garlevel.util;

/**
 * Receives touches as TouchRequestObjects (DrawView), and the Error or Exception raised while
 * processing one.
 */
public interface TouchProcessHandler {

	void processRequest(TouchRequestObject requestObject) throws Exception;

	void handleError(TouchRequestObject requestObject, Error error);

	void handleException(TouchRequestObject requestObject, Exception exception);
}
