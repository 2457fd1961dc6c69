package unnamed;

/**
 * Stores a channel checkbox of 自动喊话 under its channel.
 */
final class BooleanOptionListener implements Callback {
  private AutoChatTask screen;
  private final int index;
  private final CheckBox checkBox;

  BooleanOptionListener(AutoChatTask screen, int index, CheckBox checkBox) {
    this.screen = screen;
    this.index = index;
    this.checkBox = checkBox;
  }

  public final void onSelect(ActionEvent e) {
    AutoChatTask.getChannelEnabled(screen).put(screen.channels.elementAt(index), new Boolean(checkBox.isChecked()));
  }
}
