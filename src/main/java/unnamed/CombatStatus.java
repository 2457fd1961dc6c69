/*
 * Holds one fighter's id, name, hp and mp percentages and an optional target. It refreshes the
 * numbers from a list of FighterState entries and renders a status line with the target's own line
 * in brackets.
 */
package unnamed;

import java.util.Vector;

public final class CombatStatus {
	private int id = -1;
	private String name = null;
	private int hp = 0;
	private int mp = 0;
	private CombatStatus target = null;

	public final void setId(int id) {
		this.id = id;
	}

	/**
	 * A null name leaves the current name unchanged. Otherwise the name is trimmed and one leading
	 * colon is dropped, so " :Li" becomes "Li".
	 */
	public final void setName(String name) {
		if (name != null) {
			this.name = name.trim();
			this.name = (this.name.startsWith(":") ? this.name.substring(1)
					: this.name);
		}
	}

	public final int getHp() {
		return this.hp;
	}

	public final void setHp(int hp) {
		this.hp = hp;
	}

	public final int getMp() {
		return this.mp;
	}

	public final void setMp(int mp) {
		this.mp = mp;
	}

	public final void setTarget(CombatStatus target) {
		this.target = target;
	}

	public final CombatStatus getTarget() {
		return target;
	}

	/**
	 * Stops at the first entry matching either this id or the target's id, so one call updates at
	 * most one of the two. The entry's page becomes hp and its count becomes mp.
	 */
	public final void update(Vector elements) {
		for (int i = 0; i < elements.size(); i++) {
			FighterState match = (FighterState) elements.elementAt(i);
			if (match.getIndex() == this.id) {
				this.hp = match.getPage();
				this.mp = match.getCount();
				break;
			}
			if (target != null && this.target.id == match.getIndex()) {
				this.target.hp = match.getPage();
				this.target.mp = match.getCount();
				break;
			}
		}
	}

	public final String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.name).append("：");
		buffer.append("血量(").append(this.hp).append("%").append(") ");
		buffer.append("精力(").append(this.mp).append("%").append(") ");
		if (this.target != null) {
			buffer.append("[").append(this.target.toString()).append("]");
		} else {
			// Drops the trailing space, giving for example "A：血量(80%) 精力(50%)".
			buffer.deleteCharAt(buffer.length() - 1);
		}

		return buffer.toString();
	}
}
