package unnamed;

final class ExitTask
  implements Runnable
{
  private ShopSession session;

  ExitTask(ShopSession session)
  {
    this.session = session;
  }

  public final void run()
  {
    ShopSession.setWaiting(this.session);
    ShopSession.getConsole().getConnection().sendText("5");
  }
}
