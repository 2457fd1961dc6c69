package cn.mitabex.bot;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.ActionEvent;
import unnamed.MenuItem;

final class ExitAction extends MenuItem {
	private ConfirmTask midlet;

	ExitAction(ConfirmTask midlet, String label) {
		super(label);
		this.midlet = midlet;
	}

	/**
	 * A failure in destroyApp is only printed, so notifyDestroyed still runs and the MIDlet always
	 * exits.
	 */
	public final void onSelect(ActionEvent event) {
		try {
			midlet.game.destroyApp(true);
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
		((MIDlet) midlet.game).notifyDestroyed();
	}
}
