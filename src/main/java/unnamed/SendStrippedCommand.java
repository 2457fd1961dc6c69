package unnamed;

import cn.mitabex.bot.ChatSession;

/**
 * A button of a server prompt "[command]label": shows the label and sends the command with a
 * leading '~' stripped.
 */
final class SendStrippedCommand extends MenuItem {
    private final ChatSession connection;
    private final String command;

    SendStrippedCommand(String label, ChatSession connection, String command) {
        super(label);
        this.connection = connection;
        // Only one leading '~' is removed, so "~~x" sends "~x". A null command throws here, at
        // construction.
        this.command = command.startsWith("~") ? command.substring(1) : command;
    }

    public final void onSelect(ActionEvent event) {
        connection.sendText(command);
    }
}
