package cn.mitabex.bot;

import unnamed.PagedMenu;

final class MessageTask implements Runnable {
	private final PagedMenu message;
	private NextPageAction owner;

	MessageTask(NextPageAction owner, PagedMenu message) {
		this.owner = owner;
		this.message = message;
	}

	/**
	 * The menu is advanced before showing, so each run shows the following page.
	 */
	public final void run() {
		Mitabex.showPageButtonsOf(owner.game, message.nextPage(), message);
	}
}
