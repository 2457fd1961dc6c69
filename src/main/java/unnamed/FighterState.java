package unnamed;

/**
 * One "lm index,hp,mp" entry of a fight round; CombatStatus.update takes page as hp and count as
 * mp.
 */
final class FighterState {
    private int index;
    private int hp;
    private int mp;

    final int getIndex() {
        return index;
    }

    final void setIndex(int index) {
        this.index = index;
    }

    final int getPage() {
        return hp;
    }

    final void setPage(int hp) {
        this.hp = hp;
    }

    final int getCount() {
        return mp;
    }

    final void setCount(int mp) {
        this.mp = mp;
    }
}
