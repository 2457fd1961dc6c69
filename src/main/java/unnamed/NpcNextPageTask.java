package unnamed;

final class NpcNextPageTask implements Runnable {
	private final PagedStringList list;
	private NextPageItem action;

	NpcNextPageTask(NextPageItem action, PagedStringList list) {
		this.action = action;
		this.list = list;
	}

	/**
	 * nextPage is called before display, so each run advances the list by one page.
	 */
	public final void run() {
		// The page is shown on the item's menu. The list is passed along so later paging can
		// continue.
		NpcDialogMenu.showPage(this.action.parent, this.list.nextPage(),
				this.list);
	}
}
