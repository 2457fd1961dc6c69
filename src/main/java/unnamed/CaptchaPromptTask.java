package unnamed;

final class CaptchaPromptTask
  implements Runnable
{
  private ShopSession session;

  CaptchaPromptTask(ShopSession session)
  {
    this.session = session;
  }

  public final void run()
  {
    ShopSession.setWaiting(this.session);
    ShopSession.getConsole().getConnection().sendText("5");
  }
}
