package unnamed;

import cn.mitabex.bot.GameController;

final class ShowTextAction implements Callback {
	private final T9TextInput input;

	ShowTextAction(T9TextInput input) {
		this.input = input;
	}

	/**
	 * Input is trimmed before it reaches the controller.
	 */
	public final void onAction(ActionEvent event) {
		GameController.getInstance().sendInput(this.input.getText().trim());
	}
}
