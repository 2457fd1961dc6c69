package unnamed;

final class TeamChatAction extends MenuItem {
	final MainMenuScreen session;

	TeamChatAction(MainMenuScreen session, String label) {
		super(label);
		this.session = session;
	}

	/**
	 * Opens the team chat prompt; the typed text goes to TeamChatInput.
	 */
	public final void onSelect(ActionEvent event) {
		DisplayManager.getInstance().showTextInput(new TeamChatInput(this), 512, 0, "",
				true, "队伍聊天");
	}
}
