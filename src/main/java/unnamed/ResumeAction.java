/*
 * Menu item that either clears a pending command-sent flag and does nothing else, or shows the
 * session, forces it online and rebuilds the menu.
 */
package unnamed;

final class ResumeAction extends MenuItem {
	private MainMenuScreen session;

	ResumeAction(MainMenuScreen session, String label) {
		super(label);
		this.session = session;
	}

	public final void onSelect(ActionEvent event) {
		if (MainMenuScreen.isCommandSent(this.session)) {
			MainMenuScreen.clearCommandSent(this.session);
			return;
		}

		MainMenuScreen.getSession(this.session).show();
		MainMenuScreen.forceOnline(this.session);
		this.session.rebuildMenu();
	}
}
