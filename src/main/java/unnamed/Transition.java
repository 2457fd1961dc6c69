/*
 * Base for animated changes between a source and a target widget. setLayers stores both and
 * invalidates whichever is an item container. prepare, step and reset are overridable hooks, and
 * step returning false means the animation has ended. reset drops both references.
 */
package unnamed;

public abstract class Transition implements Drawable {
    private Widget from;
    private Widget to;

    public Transition() {
    }

    public abstract Transition copy();

    public final void setLayers(final Widget from, final Widget to) {
        this.from = from;
        this.to = to;

        if (from != null && from instanceof ItemContainer) {
            ((ItemContainer) from).invalidate();
        }

        if (to != null && to instanceof ItemContainer) {
            ((ItemContainer) to).invalidate();
        }
    }

    public void prepare() {
    }

    /**
     * Advances the animation; false once it has ended.
     */
    public boolean step() {
        return false;
    }

    public boolean isVisible() {
        return true;
    }

    public final Widget getTo() {
        return to;
    }

    public final Widget getFrom() {
        return from;
    }

    public void reset() {
        from = null;
        to = null;
        System.gc();
    }
}
