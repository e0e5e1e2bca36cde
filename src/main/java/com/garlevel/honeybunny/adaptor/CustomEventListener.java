/*
 * Callbacks for menu selections, soft-key presses and item clicks by index.
 */
package com.garlevel.honeybunny.adaptor;

public interface CustomEventListener {
	public void listenMenu(int menuId);

	public void listenSoftKeys(int softKey);

	public void itemClicked(int index);

}
