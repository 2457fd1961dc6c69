package unnamed;

/**
 * Copies a 语句 field of 自动喊话 into its sentence slot.
 */
final class ListEntryUpdater implements ChangeListener {
  private AutoChatTask screen;
  private final FixedT9TextInput input;
  private final int index;

  ListEntryUpdater(AutoChatTask screen, FixedT9TextInput input, int index) {
    this.screen = screen;
    this.input = input;
    this.index = index;
  }

  public final void onChange(int type, int pos) {
    // Each change replaces the whole slot with the current text. The index must already exist in
    // sentences.
    screen.sentences.setElementAt(input.getText(), index);
  }
}
