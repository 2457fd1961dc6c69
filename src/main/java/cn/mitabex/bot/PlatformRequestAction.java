package cn.mitabex.bot;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

import unnamed.ActionEvent;
import unnamed.MenuItem;

final class PlatformRequestAction extends MenuItem {
	private ConfirmTask midlet;

	PlatformRequestAction(ConfirmTask midlet, String label) {
		super(label);
		this.midlet = midlet;
	}

	/**
	 * Hands the home URL to the platform, then exits whatever happens. A missing handler is
	 * ignored.
	 */
	public final void onSelect(ActionEvent event) {
		try {
			((MIDlet) midlet.game).platformRequest(Mitabex.homeUrlOf(midlet.game));
		} catch (ConnectionNotFoundException e) {
		}
		((MIDlet) midlet.game).notifyDestroyed();
	}
}
