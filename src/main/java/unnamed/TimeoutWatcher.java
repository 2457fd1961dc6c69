package unnamed;

final class TimeoutWatcher implements Runnable
{
  private ConnectionOpener owner;
  
  TimeoutWatcher(ConnectionOpener owner)
  {
    this.owner = owner;
  }
  
  /**
   * Polls once a second until connected. With no attempt yet (time -1) it starts one. An attempt
   * older than the configured timeout, in seconds, is aborted and restarted. An interrupt ends
   * the polling.
   */
  public final void run()
  {
    while (!ConnectionOpener.isConnected(owner))
    {
      synchronized(ConnectionOpener.getLock(owner))
      {
        // Checked again under the lock, since a connection may complete between the loop test and
        // acquiring it.
        if (ConnectionOpener.isConnected(owner)) return;
        
        if (ConnectionOpener.getLastAttemptTime(owner) == -1)
        {
          ConnectionOpener.startAttempt(owner);
          // continue skips the sleep and re-checks immediately.
          continue;
        }
        // For example, a timeout of 10 restarts the attempt after 10000 ms.
        if (System.currentTimeMillis() - ConnectionOpener.getLastAttemptTime(owner) >= (cn.mitabex.bot.BotConfig.getInstance().getRetries() * 1000))
        {
          ConnectionOpener.getWorker(owner).abort();
          ConnectionOpener.startAttempt(owner);
        }
      }
      
      try
      {
        Thread.sleep(1000);
      }
      catch (InterruptedException e)
      {
        return;
      }
    }
  }
}
