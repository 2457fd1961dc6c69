/*
 * Menu item that shuts the MIDlet down. destroyApp(true) runs the cleanup first, because the
 * platform does not call it after notifyDestroyed.
 */
package cn.mitabex.bot;

import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.ActionEvent;
import unnamed.MenuItem;

final class ExitAction extends MenuItem {
	private ConfirmTask prompt;

	ExitAction(ConfirmTask prompt, String label) {
		super(label);
		this.prompt = prompt;
	}

	public final void onSelect(ActionEvent event) {
		try {
			prompt.game.destroyApp(true);
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
		// Still reached when destroyApp throws.
		prompt.game.notifyDestroyed();
	}
}
