package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * The 返回 command of the emoticon picker: goes back to the screen the picker was opened from.
 */
final class NumberSelectCommandListener implements CommandListener {
    private final NumberSelectCanvas canvas;
    private final Displayable parent;

    NumberSelectCommandListener(final NumberSelectCanvas canvas, final Displayable parent) {
        this.canvas = canvas;
        this.parent = parent;
    }

    public final void commandAction(final Command c, final Displayable d) {
        // Compared by identity with the canvas's own back command. Other commands are ignored
        // here.
        if (c == NumberSelectCanvas.getBackCommand(canvas)) {
            // Goes back to the screen given at construction, not one looked up at press time.
            NumberSelectCanvas.getDisplay(canvas).setCurrent(parent);
        }
    }
}
