package unnamed;

/**
 * One "lm index,hp,mp" entry of a fight round; CombatStatus.update takes page as hp and count as
 * mp.
 */
final class IndexState {
    private int index;
    private int page;
    private int count;

    final int getIndex() {
        return index;
    }

    final void setIndex(int index) {
        this.index = index;
    }

    final int getPage() {
        return page;
    }

    final void setPage(int page) {
        this.page = page;
    }

    final int getCount() {
        return count;
    }

    final void setCount(int count) {
        this.count = count;
    }
}
