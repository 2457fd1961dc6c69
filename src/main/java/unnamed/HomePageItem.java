package unnamed;

import cn.mitabex.bot.Util;

/**
 * Menu item that opens the website through its ViewHost.
 */
final class HomePageItem extends MenuItem {
	private final ViewHost host;

	HomePageItem(String title, ViewHost host) {
		super(title);
		this.host = host;
	}

	/**
	 * Each selection runs WebsiteOpenTask once, 500 ms later, on the shared timer.
	 */
	public final void onSelect(ActionEvent event) {
		Util.schedule(new WebsiteOpenTask(this.host), 500);
	}
}
