/*
 * Sends the trimmed text of a T9TextInput to chat through the singleton game's main screen.
 */
package unnamed;

import cn.mitabex.bot.Mitabex;

final class ShowTextAction implements Callback {
	private final T9TextInput input;

	ShowTextAction(T9TextInput input) {
		this.input = input;
	}

	public final void onSelect(ActionEvent event) {
		MainMenuScreen.sendToChat(Mitabex.getInstance().getMainScreen(), this.input.getText().trim());
	}
}
