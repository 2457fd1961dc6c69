package unnamed;

import cn.mitabex.bot.Mitabex;

final class AboutAction extends MenuItem {
	AboutAction(String label) {
		super(label);
	}

	/**
	 * Shows a fixed credits message in white (0xffffff).
	 */
	public final void onSelect(ActionEvent event) {
		Mitabex.getInstance().showColoredMessage(
				"晨风小组倾情奉献！{[R]}\n我们一直在努力！{:-)}", 0xffffff);
	}
}
