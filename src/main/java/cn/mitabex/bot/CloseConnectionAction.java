/*
 * Menu item that shows the game's site info, then opens a connection through the game's chat
 * session and closes it at once.
 */
package cn.mitabex.bot;

import javax.microedition.io.Connection;

import unnamed.ActionEvent;
import unnamed.MenuItem;

final class CloseConnectionAction extends MenuItem {
	private ExitPromptTask host;

	CloseConnectionAction(ExitPromptTask host, String label) {
		super(label);
		this.host = host;
	}

	public final void onSelect(ActionEvent event) {
		host.game.showSiteInfo();
		Connection connection;
		if (Mitabex.connectionOf(host.game) != null) {
			// Any exception from opening or closing is swallowed, so the selection still
			// completes.
			try {
				connection = Mitabex.connectionOf(host.game).openConnection();
				if (connection != null) {
					connection.close();
				}
			} catch (Exception ex) {
			}
		}
	}
}
