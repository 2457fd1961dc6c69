/*
 * When run, sends the text returned by PurgeTaskPlugin.getMode for its owner over the owner
 * client's connection.
 */
package unnamed;

final class SendMessageTask implements Runnable
{
  private PurgeTaskPlugin owner;
  
  SendMessageTask(PurgeTaskPlugin owner)
  {
    this.owner = owner;
  }
  
  public final void run()
  {
    owner.client.getConnection().sendText(PurgeTaskPlugin.getMode(owner));
  }
}
