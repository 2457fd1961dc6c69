/*
 * Timer task that asks the platform to open the home page and, on any exception, shows 打开主页失败 with
 * the exception message as the host's title.
 */
package unnamed;

import cn.mitabex.bot.Mitabex;

import java.util.TimerTask;

final class WebsiteOpenTask extends TimerTask {

	WebsiteOpenTask(ViewHost host) {
		output = host;
	}

	public final void run() {
		try {
			Mitabex.getInstance().platformRequest("http://homepage.example");
		} catch (Exception exception) {
			output.setTitle((new StringBuffer("打开主页失败："))
					.append(exception.getMessage()).toString());
		}
	}

	private final ViewHost output;
}
