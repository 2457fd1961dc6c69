package unnamed;

/**
 * The emoticon codes written as {code} in chat text. The index of a code is its picture in the
 * /data/ico.dat sheet (16x16, nine a row) and the picker's slot: page p, key k is (p - 1) * 9 + k - 1.
 */
final class EmoticonTable {
    private static final String[] CODES = {
            ":-)", ":-(", ":-D", ";-)", ":-P", ":-O", ":-*", ":-|", ":'(",
            "8-)", ":-$", ":-S", ":-@", "B-)", ":-X", "O:-)", ">:-)", "^_^",
            "[R]", "[Y]", "[N]", "[H]", "[F]", "[L]", "[S]", "[C]", "[M]",
            "[B]", "[G]", "[D]", "[T]", "[K]", "[P]", "[W]", "[Z]", "[X]"};

    private EmoticonTable() {
    }

    /**
     * The index of code, or -1 when code is no emoticon.
     */
    static int lookup(final String code) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(code)) {
                return i;
            }
        }
        return -1;
    }

    static String code(final int index) {
        return CODES[index];
    }
}
