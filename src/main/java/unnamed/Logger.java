/*
 * Prints messages to standard output, each prefixed with the time elapsed since the singleton was
 * created.
 */
package unnamed;

public final class Logger {
	private static Logger instance = new Logger();
	private long startTime = System.currentTimeMillis();

	private int level = 1;

	public static void log(String text) {
		Logger logger = Logger.instance;
		if (logger.level <= 4) {
			long currentTime = System.currentTimeMillis();
			long spendTime = currentTime - logger.startTime;
			long mil = spendTime % 1000;
			long ss = spendTime / 1000;
			long mm = ss / 60;
			long hh = (mm / 60);
			hh %= 60;
			mm %= 60;
			ss %= 60;
			// There is no zero padding and hours wrap at 60, so 3723004 ms elapsed prints as
			// 1:2:3,4.
			String spend = hh + ":" + mm + ":" + ss + "," + mil;
			System.out.println(spend + " - " + text);
		}
	}
}
