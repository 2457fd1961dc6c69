package unnamed;

import java.util.Timer;

final class ScheduleAction extends MenuItem {
	private final ViewHost host;

	ScheduleAction(String title, ViewHost host) {
		super(title);
		this.host = host;
	}

	/**
	 * Each selection creates its own Timer and runs WebsiteOpenTask once, 500 ms later.
	 */
	public final void onSelect(ActionEvent superCmdBox) {
		Timer timer = new Timer();
		timer.schedule(new WebsiteOpenTask(this.host), 500);
	}
}
