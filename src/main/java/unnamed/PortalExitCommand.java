package unnamed;

final class PortalExitCommand extends MenuItem
{
  private PortalListTask owner;
  
  /**
   * One array shared by every exit item; index picks this item's code.
   */
  private final short[] codes;
  private final int index;
  
  PortalExitCommand(PortalListTask owner, String name, short[] codes, int index)
  {
    super(name);
    this.owner = owner;
    this.codes = codes;
    this.index = index;
  }
  
  /**
   * Sends "t l " followed by the chosen code, e.g. codes[index] 5 sends "t l 5".
   */
  public final void onSelect(ActionEvent e)
  {
    // owner.owner.owner goes from the list task to PortalCommand to the main menu screen, whose
    // game sends the code.
    MainMenuScreen.getGame(owner.owner.owner).getConnection()
        .sendCode(codes[index]);
  }
}
