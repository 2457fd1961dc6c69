/*
 * Runnable that shows the game's option menu for the command text, with the prefix and a space in
 * front when the prefix is non-empty.
 */
package cn.mitabex.bot;

final class OptionMenuTask implements Runnable {
	private final String prefix;
	private final String text;
	private final String[] args;
	private CommandAction owner;

	OptionMenuTask(CommandAction owner, String prefix, String text, String[] args) {
		this.owner = owner;
		this.prefix = prefix;
		this.text = text;
		this.args = args;
	}

	public final void run() {
		if (prefix == null || prefix.equals("")) {
			Mitabex.showOptionMenuOf(owner.game, text, args);
		} else {
			Mitabex.showOptionMenuOf(owner.game, prefix + " " + text, args);
			// Only the prefixed path turns auto-buy off.
			Mitabex.autoBuy = false;
		}
	}
}
