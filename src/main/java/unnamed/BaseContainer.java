/*
 * Abstract screen form whose constructors clear the inherited button actions and record an
 * optional parent form; isCompact always reports true.
 */
package unnamed;

public abstract class BaseContainer extends ScreenForm {
    protected ScreenForm parent = null;

    public BaseContainer() {
        this(null, (byte) 0);
    }

    public BaseContainer(ScreenForm parent, byte style) {
        this(parent);
    }

    private BaseContainer(ScreenForm parent) {
        super();

        clearButtonActions();
        this.parent = parent;
    }

    protected boolean isCompact() {
        return true;
    }
}
