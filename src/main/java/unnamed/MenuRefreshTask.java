package unnamed;

public final class MenuRefreshTask implements Runnable {
   private NpcDialogMenu owner;
   private final ViewHost session;
   private final MenuItem[] items;

   MenuRefreshTask(NpcDialogMenu npc, ViewHost session, MenuItem[] items) {
      this.owner = npc;
      this.session = session;
      this.items = items;
   }

   public final void run() {
      // Replaces the session items without a title, then rebuilds the owning menu's soft keys for an
      // open list.
      owner.owner.setOnline();
      session.setItemsWithTitle(null, items);
      owner.owner.rebuildMenu();
   }

}
