package unnamed;

public final class ShopCommandTask implements Runnable
{
  private ShopSession owner;
  /**
   * The buffer is read only when run executes, so anything appended before then is sent too.
   */
  private final StringBuffer message;
  
  ShopCommandTask(ShopSession owner, StringBuffer message)
  {
    this.owner = owner;
    this.message = message;
  }
  
  /**
   * awaitReady is called first, so the message is sent only after it returns.
   */
  public final void run()
  {
    ShopSession.awaitReady(owner);
    ShopSession.getConsole().getConnection().sendText(message.toString());
  }
}
