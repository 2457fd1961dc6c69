/*
 * Waits until the session is ready, then sends the text command "f9" over the console connection.
 */
package unnamed;

final class DelayedCommand implements Runnable {
	private ShopSession session;

	DelayedCommand(ShopSession session) {
		this.session = session;
	}
	
	public final void run() {
		ShopSession.awaitReady(this.session);
		ShopSession.getConsole().getConnection().sendText("f9");
	}
}
