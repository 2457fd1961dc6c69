package unnamed;

import java.util.Vector;

/**
 * Owner of the server choices that ChoiceListener picks from.
 */
final class ServerChoices
{
    /**
     * One shared Vector: getChoices hands out this object itself, so edits through it are seen by
     * every reader.
     */
    private static Vector choices = new Vector();

    static Vector getChoices()
    {
        return choices;
    }
}
