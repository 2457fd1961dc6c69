/*
 * Text-input widget owned by an ArmyBroadcastCommand: non-blank entered text gets its own fixed
 * prefix and is sent through MainMenuScreen.sendToChat for the command's screen.
 */
package unnamed;

public final class GroupBroadcastInput extends Widget
{
  private ArmyBroadcastCommand owner;
  
  GroupBroadcastInput(ArmyBroadcastCommand owner)
  {
    this.owner = owner;
  }
  
  @Override
  protected final void onTextEntered(String message)
  {
    // The trim is only for the emptiness check; the untrimmed text is what gets sent.
    if (message != null && message.trim().length() > 0)
    {
      MainMenuScreen.sendToChat(owner.owner, new StringBuffer("7 61").append(message).toString());
    }
  }
  
  @Override
  public final ScreenForm getWindow()
  {
    return owner.owner;
  }
}
