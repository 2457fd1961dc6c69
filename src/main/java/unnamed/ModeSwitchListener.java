/*
 * Maps a selector index to the food task's kill command: 0 gives "kill" and 1 gives "yuandiguaji
 * 0". Other values leave the command unchanged.
 */
package unnamed;

final class ModeSwitchListener implements ValueListener {

	private FoodTask task;

	ModeSwitchListener(FoodTask task) {
		this.task = task;
	}

	public final void onValue(int value) {
		if (value==0) FoodTask.setKillMode(this.task,"kill");
		if (value==1) FoodTask.setKillMode(this.task,"yuandiguaji 0");

	}

}
