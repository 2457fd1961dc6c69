package unnamed;

public final class ConfirmAction extends MenuItem {
	private MainMenuScreen session;

	ConfirmAction(MainMenuScreen session, String label) {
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
