/*
 * Runnable that advances the given PagedMenu and passes the result, with the menu, to the game's
 * page-button display.
 */
package cn.mitabex.bot;

import unnamed.PagedMenu;

final class NextPageTask implements Runnable {
	private final PagedMenu menu;
	private NextPageAction owner;

	NextPageTask(NextPageAction owner, PagedMenu menu) {
		this.owner = owner;
		this.menu = menu;
	}

	public final void run() {
		Mitabex.showPageButtonsOf(owner.game, menu.nextPage(), menu);
	}
}
