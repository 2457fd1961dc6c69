/*
 * Menu item that switches on the global autoFight flag and, only while loginState is 1, sends the
 * "cache 0st" text command over the game connection.
 */
package unnamed;

import cn.mitabex.bot.Mitabex;

final class CommonSettingsItem extends MenuItem {

	private MainMenuScreen menu;

	CommonSettingsItem(MainMenuScreen menu, String label) {
		super(label);
		this.menu = menu;
	}

	public final void onSelect(ActionEvent event) {
		Mitabex.autoFight = true;
		if (Mitabex.loginState == 1)
			MainMenuScreen.getGame(menu).getConnection().sendText("cache 0st");
	}
}
