/*
 * Runnable that passes message and args unchanged to the game's option-menu display, with no
 * prefix handling and no change to auto-buy.
 */
package cn.mitabex.bot;

final class SubmenuTask implements Runnable {
	private final String message;
	private final String[] args;
	private CommandAction owner;

	SubmenuTask(CommandAction owner, String message, String[] args) {
		this.owner = owner;
		this.message = message;
		this.args = args;
	}

	public final void run() {
		Mitabex.showOptionMenuOf(owner.game, message, args);
	}
}
