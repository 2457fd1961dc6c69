package unnamed;

/**
 * Applies the typed 间隔 (seconds) of 自动喊话; text that is no number shows the old value again.
 * The new interval is used from the next start or resume.
 */
final class IntervalListener implements ChangeListener {
  private AutoChatTask screen;
  private final T9TextInput input;

  IntervalListener(AutoChatTask screen, T9TextInput input) {
    this.screen = screen;
    this.input = input;
  }

  public final void onChange(int type, int pos) {
    try {
      // trim lets surrounding spaces parse. A zero or negative number is passed on unchanged.
      AutoChatTask.setIntervalSeconds(screen, Integer.parseInt(input.getText().trim()));
    } catch (Exception e) {
      input.setText(new StringBuffer().append(AutoChatTask.getIntervalSeconds(screen)).toString());
    }
  }
}
