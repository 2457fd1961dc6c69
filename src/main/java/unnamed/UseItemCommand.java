package unnamed;

import cn.mitabex.bot.Mitabex;

/**
 * Menu entry that turns on Mitabex.autoFight and, while logged in, sends "m5 2".
 */
final class UseItemCommand extends MenuItem
{
  private MainMenuScreen owner;
  
  UseItemCommand(MainMenuScreen owner, String s1)
  {
    super(s1);
    this.owner = owner;
  }
  
  /**
   * autoFight is set even when not logged in. "m5 2" is sent only when loginState is 1.
   */
  public final void onSelect(ActionEvent e)
  {
    Mitabex.autoFight = true;
    if (Mitabex.loginState == 1)
    {
      MainMenuScreen.getGame(owner).getConnection().sendText("m5 2");
    }
  }
}
