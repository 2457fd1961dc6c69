/*
 * Turns a selected command into an option menu, a submenu, a text prompt or text sent over the
 * game's chat session. The first branch builds menu entries from flag letters and from the parts
 * of commandText after sepIndex. The second branch uses the prebuilt extra array and the optional
 * prefix.
 */
package cn.mitabex.bot;

import java.util.Vector;

import unnamed.ActionEvent;
import unnamed.DisplayManager;
import unnamed.MenuItem;

final class CommandAction extends MenuItem {
	private final int colonIndex;
	private final int sepIndex;
	private final boolean isPrivate;
	private final String commandText;
	private final String command;
	private final String senderName;
	private final String prefix;
	private final String[] extra;
	final Mitabex game;

	CommandAction(Mitabex game, String label, boolean isPrivate, int colonIndex, String commandText, int sepIndex, String command, String senderName, String[] extra, String prefix) {
		super(label);
		this.game = game;
		this.isPrivate = isPrivate;
		this.colonIndex = colonIndex;
		this.commandText = commandText;
		this.sepIndex = sepIndex;
		this.command = command;
		this.senderName = senderName;
		this.extra = extra;
		this.prefix = prefix;
	}

	public final void onSelect(ActionEvent event) {
		// Private commands and commands whose text has a colon take the flag-parsing path. A
		// private command with colonIndex -1 reads its flags from the start of commandText.
		if (this.isPrivate || this.colonIndex != -1) {
			String[] parts = Util.split(commandText.substring(sepIndex + 1), ";");
			// With commandText "x:hi;foo;bar", colonIndex 1 and sepIndex 4, flags is "hi" and
			// parts comes from "foo;bar". A negative sepIndex makes flags run to the end of the
			// text. Letters without a case below add no entry.
			String flags = commandText.substring(colonIndex + 1, sepIndex < 0 ? commandText.length() : sepIndex);

			Vector options = new Vector();
			for (int i = 0; i < flags.length(); i++) {
				switch (flags.charAt(i)) {
				case 'h':
					options.addElement("[h]\u51fb\u6740");
					break;
				case 'i':
					options.addElement("[i]\u8be2\u95ee");
					break;
				case 'l':
					options.addElement("[l]\u7ed9\u4eba");
					break;
				case 'k':
					options.addElement("[k]\u5356");
					break;
				case 'j':
					options.addElement("[j]\u4e70");
					break;
				case 'm':
					options.addElement("[m]\u4e22\u5f03");
					break;
				case 'd':
					options.addElement("[d]\u7ec4\u961f");
					break;
				case 'n':
					options.addElement("[n]\u5403");
					break;
				case 'a':
					options.addElement("[a\n?]\u67e5\u770b");
					break;
				}
			}

			for (int i = 0; i < parts.length; ++i) {
				options.addElement(parts[i]);
			}

			String[] items = new String[options.size()];
			options.copyInto(items);

			// The commands r and l skip the menu and go straight to the session.
			if (!"r".equals(command) && !"l".equals(command)) {
				Util.schedule(new OptionMenuTask(this, prefix, command, items), 300);
			} else {
				Mitabex.connectionOf(game).sendText(command);
			}
		} else {
			// This is reassigned on every selection, so it is true only while the sender name
			// contains 银币 and the command is r or l.
			Mitabex.autoFight = senderName != null && senderName.indexOf("银币") != -1 && ("r".equals(command) || "l".equals(command));
			if (extra != null) {
				if (!"r".equals(command) && !"l".equals(command)) {
					Util.schedule(new SubmenuTask(this, command, extra), 300);
				} else {
					Mitabex.connectionOf(game).sendText(command);
				}
			}

			// This command opens a text prompt and returns before the final send.
			if ("\u001cfanwg".equals(command)) {
				DisplayManager.getInstance().showTextInput(new InputWidget(this), 512, 0, "", true, "\u8bf7\u8f93\u5165\u547d\u4ee4");
				return;
			}

			if (Mitabex.connectionOf(game) == null) {
				return;
			}

			// Reached only without extra. A null prefix sends the bare command; otherwise it sends
			// the prefix, a space and the command.
			if (extra == null) {
				Mitabex.connectionOf(game).sendText(prefix == null ? String.valueOf(command) : prefix + " " + command);
			}
		}
	}
}
