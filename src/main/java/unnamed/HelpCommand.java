package unnamed;

/**
 * Menu item bound to one MainMenuScreen for its whole life.
 */
public final class HelpCommand extends MenuItem {
	private MainMenuScreen session;

	HelpCommand(MainMenuScreen session, String label) {
		super(label);
		this.session = session;
	}

	/**
	 * Delegates to the screen so that its cyclic items exist.
	 */
	public final void onSelect(ActionEvent event) {
		session.ensureCyclicItems();
	}
}
