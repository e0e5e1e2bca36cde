/*
 * Callback contract an ad host fires, passing the numeric ad id each time.
 */
package com.garlevel.ads;

/**
 * Told, by ad id, when an ad fails to load and when a shown ad is dismissed.
 */
public interface ApponAdListener {

	void adLoadFaild(int id);

	void adDissmissed(int id);
}
