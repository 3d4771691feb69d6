/*
 * Declares a one-method callback that takes no arguments and returns nothing.
 */
package com.dratarel.telekomshopapp.presentation.view.callback;

public interface ActionListener {
	void onAction();
}
