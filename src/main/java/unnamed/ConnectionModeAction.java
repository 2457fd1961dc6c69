package unnamed;

final class ConnectionModeAction implements Callback
{
  private final ComboBox owner;
  
  ConnectionModeAction(ComboBox badge)
  {
    owner = badge;
  }
  
  /**
   * Stores the badge value plus one in Config. The badge itself is not changed here.
   */
  public final void onSelect(ActionEvent e)
  {
    cn.mitabex.bot.BotConfig.getInstance().setFightMode(owner.getSelectedIndex() + 1);
  }
}
