/*
 * Text-input widget owned by a BroadcastOpenCommand: non-blank entered text gets a fixed prefix
 * and is sent through MainMenuScreen.sendToChat for the command's screen.
 */
package unnamed;

final class BroadcastInput extends Widget
{
  private BroadcastOpenCommand owner;
  
  BroadcastInput(BroadcastOpenCommand owner)
  {
    this.owner = owner;
  }
  
  @Override
  protected final void onTextEntered(String message)
  {
    // The trim is only for the emptiness check; the untrimmed text is what gets sent.
    if (message != null && message.trim().length() > 0)
    {
      MainMenuScreen.sendToChat(owner.owner, new StringBuffer("7 18").append(message).toString());
    }
  }
  
  @Override
  public final ScreenForm getWindow()
  {
    return owner.owner;
  }
}
