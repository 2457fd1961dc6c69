package unnamed;

/**
 * Stores a channel checkbox of 自动喊话 under its channel.
 */
final class BooleanOptionListener implements Callback {
  private AutoChatScreen screen;
  private final int index;
  private final CheckBox checkBox;

  BooleanOptionListener(AutoChatScreen screen, int index, CheckBox checkBox) {
    this.screen = screen;
    this.index = index;
    this.checkBox = checkBox;
  }

  public final void onSelect(ActionEvent e) {
    AutoChatScreen.getChannelEnabled(screen).put(screen.channels.elementAt(index), new Boolean(checkBox.isChecked()));
  }
}
