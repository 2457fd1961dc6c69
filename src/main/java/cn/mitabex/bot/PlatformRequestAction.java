/*
 * Menu item that asks the platform to open the game's home URL and then exits. If no handler
 * exists, the exception is ignored and the exit still happens.
 */
package cn.mitabex.bot;

import javax.microedition.io.ConnectionNotFoundException;

import unnamed.ActionEvent;
import unnamed.MenuItem;

final class PlatformRequestAction extends MenuItem {
	private ConfirmTask prompt;

	PlatformRequestAction(ConfirmTask prompt, String label) {
		super(label);
		this.prompt = prompt;
	}

	public final void onSelect(ActionEvent event) {
		try {
			prompt.game.platformRequest(Mitabex.homeUrlOf(prompt.game));
		} catch (ConnectionNotFoundException e) {
		}
		prompt.game.notifyDestroyed();
	}
}
