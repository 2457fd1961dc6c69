/*
 * Animates the change from one widget to another as a slide or a fade, or does nothing in idle
 * mode. prepare runs after setLayers: it sizes an off-screen buffer to the source widget, draws
 * the still layers into it and starts a Tween. Each step copies the tween value into alpha, which
 * paint uses as a slide offset or as the snapshot's opacity. For dialogs, only the title, centre
 * panel and optional command row move over the buffered backdrop.
 */
package unnamed;

public final class ScreenTransition extends Transition {
    // 0: idle, 1: slide, 2: fade
    private int mode;

    /**
     * Off-screen image the size of the source widget; it is kept between runs and recreated only
     * when that size changes.
     */
    private Picture buffer;
    /**
     * Fade mode only: pixel image built from the buffer, whose alpha bytes paint rewrites on every
     * frame.
     */
    private IntImage snapshot;

    private Tween fade;
    private boolean finished;

    // slide: reverses the direction of the slide
    private boolean reversed;

    // passed to the tween in both slide and fade mode
    private int fadeRate;

    // slide: 0 = horizontal, otherwise vertical
    private int orientation;

    /**
     * Current tween value: a pixel offset in slide mode, or an opacity from 0 to 256 in fade mode.
     */
    private int alpha;

    /**
     * When true, a dialog's command row is drawn along with the dialog and is not subtracted from
     * the vertical slide distance.
     */
    private boolean withMargin;

    private ScreenTransition(int mode) {
        this.mode = mode;
    }

    public static ScreenTransition newIdle() {
        return new ScreenTransition(0);
    }

    public static ScreenTransition newSlide(final int orientation, final boolean reversed, final int fadeRate, boolean withMargin) {
        ScreenTransition st = new ScreenTransition(1);
        st.orientation = orientation;
        st.reversed = reversed;
        st.fadeRate = fadeRate;
        st.alpha = 0;
        st.withMargin = withMargin;
        return st;
    }

    public final void prepare() {
        System.gc();

        finished = false;
        if (mode == 0) {
            return;
        }


        Widget f = getFrom();
        Widget t = getTo();

        alpha = 0;
        int w = f.getWidth();
        int h = f.getHeight();

        // The buffer is reused when the size matches; a new size also discards the snapshot and
        // tween built for the old one.
        if (buffer == null) {
            buffer = Picture.create(w, h);
        } else if (buffer.getWidth() != w || buffer.getHeight() != h) {

            buffer = Picture.create(w, h);
            snapshot = null;
            fade = null;
        }

        if (mode == 2) {
            fade = Tween.createEaseOut(0, 256, fadeRate);
            fade.start();

            OffsetGraphics g = buffer.createGraphics();

            // Translating by the source's absolute position maps screen coordinates onto the
            // buffer origin; a source with a parent first renders its whole window as backdrop.
            g.translate(-f.getAbsoluteX(), -f.getAbsoluteY());
            if (getFrom().getParent() != null) {
                getFrom().getWindow().render(g, true);
            }


            drawLayer(g, getTo(), 0, 0);
            // The snapshot is built from the buffer's pixels after the target is drawn and before
            // the source is drawn over it.
            snapshot = new IntImage(buffer.getPixels(), buffer.getWidth(), buffer.getHeight());
            drawLayer(g, getFrom(), 0, 0);
            g.translate(f.getAbsoluteX(), f.getAbsoluteY());
        } else if (mode == 1) {
           
            // The slide tween is built from toOffset and from; for two plain widgets these are 0
            // and the full width or height, for example 0 and 240 for a 240-pixel-wide horizontal
            // slide.
            int toOffset = 0;
            // slide show
            int from = 0;
            if (orientation == 0) {
                from = w;
                // horizontal
                if (t instanceof Dialog) {
                 
                    Dialog d = (Dialog) t;
                    // Entering dialog: toOffset is the space left beside its centre panel, minus
                    // the skin margin at index 1 or 3 depending on reversed; for example width
                    // 240, panel 200 and margin 4 give 36.
                    toOffset = w - d.getCenterPanel().getWidth();
                    if (reversed) {
                        toOffset -= d.getCenterPanel().getSkin().getMargin(1);
                    } else {
                        toOffset -= d.getCenterPanel().getSkin().getMargin(3);
                    }
                } else if (f instanceof Dialog) {
                    Dialog d = ((Dialog) f);
                    from = d.getCenterPanel().getWidth();
                    if (reversed) {
                        from += d.getCenterPanel().getSkin().getMargin(1);
                    } else {
                        from += d.getCenterPanel().getSkin().getMargin(3);
                    }
                }
            } else {

                from = h;
                if (t instanceof Dialog) {

                    Dialog d = ((Dialog) t);
                    // Vertical entering dialog: the height left below panel and title, minus skin
                    // margins; without withMargin, a dialog with buttons also subtracts the
                    // command row height.
                    toOffset = h - d.getCenterPanel().getHeight() - d.getTitleField().getHeight();
                    if (reversed) {
                        toOffset -= (d.getCenterPanel().getSkin().getMargin(2));
                    } else {
                        toOffset -= (d.getCenterPanel().getSkin().getMargin(0) + d.getTitleSkin().getMargin(0));
                        if (!withMargin && d.getButtonCount() > 0) {
                            toOffset -= d.getLeftCommand().getParent().getHeight();
                        }
                    }
                } else if (f instanceof Dialog) {
                    Dialog d = (Dialog) f;
                    from = d.getCenterPanel().getHeight() + d.getTitleField().getHeight();
                    if (reversed) {
                        from += (d.getCenterPanel().getSkin().getMargin(2));
                    } else {
                        from += (d.getCenterPanel().getSkin().getMargin(0) + d.getTitleSkin().getMargin(0));
                        if (d.getButtonCount() > 0) {
                            from += d.getLeftCommand().getParent().getHeight() ;
                        }
                    }
                }
            }

            fade = Tween.createEaseOut(toOffset, from, fadeRate);

            OffsetGraphics g = buffer.createGraphics();

            // When the source is a dialog, the target is buffered; otherwise, when the target is a
            // dialog, the source is buffered as the still backdrop. Two plain widgets buffer the
            // source, shifted to buffer coordinates.
            if (f instanceof Dialog) {
                drawLayer(g, t, 0, 0);
            } else if (t instanceof Dialog) {
                drawLayer(g, f, 0, 0);
            } else {
                drawLayer(g, f, -f.getAbsoluteX(), -f.getAbsoluteY());
            }
            fade.start();

        }
        System.gc();
    }

    public final boolean step() {
        if (fade == null) {
            return false;
        }

        // alpha is refreshed before the finished check, so the last value is applied, and step
        // still returns true on the call that first sees the tween finish.
        alpha = fade.getValue();

        if (finished) {
            return false;
        } else if (fade.isFinished()) {
            if (!finished) {
                finished = true;
            }
        }

        return true;
    }

    public final void paint(final OffsetGraphics g) {
        // Any throwable thrown while painting is caught and printed, so one failed frame does not
        // propagate.
        try {
            switch (mode) {

            case 0:
            default:
                break;

            case 1:
                if (orientation == 0) {
                    drawPair(g, alpha, 0);
                } else {
                    drawPair(g, 0, alpha);
                }
                break;

            case 2:
                if (snapshot != null) {
                    Widget f = getFrom();
                    int w = f.getWidth();
                    int h = f.getHeight();

                    int a;
                    // Tween values reach 256, so the value is clamped to 0..255 before it is used
                    // as a byte.
                    a = 255;
                    if (alpha > 255) {
                        a = 255;
                    } else if (alpha < 0) {
                        a = 0;
                    } else {
                        a = alpha;
                    }

                    int alpha = a;

                    // Shifted into the top byte, so that, for example, 128 becomes 0x80000000,
                    // which then replaces each snapshot pixel's alpha.
                    alpha <<= 24;

                    // Rewrites the snapshot pixels in place on every frame; the count comes from
                    // the source widget's current size.
                    int count = w * h;
                    int[] pixels = snapshot.getPixels();

                    for (int i = 0; i < count; i++) {
                        int pixel = pixels[i];
                        pixel &= 0x00FFFFFF; // clear alpha value
                        pixel |= alpha; // set new alpha value
                        pixels[i] = pixel;
                    }

                    Widget t = getTo();
                  
                    int x = t.getAbsoluteX();
                    int y = t.getAbsoluteY();
                  
                    g.setClip(x, y, w, h);
                    g.drawSprite(buffer, x, y);
                    g.drawIntImage(snapshot, x, y);
                }
                break;
            }
        } catch (final Throwable ex) {
            System.out.println("An exception occured during transition paint this might be valid in case of a resize in the middle of a transition");
            ex.printStackTrace();
        }
    }

    public final void reset() {
        super.reset();

        buffer = null;
        snapshot = null;
    }

    /**
     * Draws one slide frame: offX/offY are the tween offset, and offX2/offY2 are the source size
     * on the slide axis, which places the target beside the source. For example, horizontal, not
     * reversed, width 240 and alpha 60 put the source at -60 and the target at 180.
     */
    private void drawPair(final OffsetGraphics g, int offX, int offY) {
        Widget from = getFrom();

        if (from == null) {
            return;
        }

        Widget to = getTo();

        int offX2 = from.getWidth();
        int offY2 = from.getHeight();

        if (orientation == 0) {
            // horizontal
            offY2 = 0;
        } else {
            // vertical
            offX2 = 0;
        }

        // When not reversed, the offset is negated so content moves toward lower coordinates; when
        // reversed, the target's distance is negated so it enters from the other side.
        if (reversed) {
            offX2 = -offX2;
            offY2 = -offY2;
        } else {
            offX = -offX;
            offY = -offY;
        }

        // draw transition
        g.setClip(from.getAbsoluteX(), from.getAbsoluteY(), from.getWidth(), from.getHeight());
        if (from instanceof Dialog) {
          
            g.drawSprite(buffer, 0, 0);
            drawLayer(g, from, -offX, -offY);
        } else if (to instanceof Dialog) {
           
            g.drawSprite(buffer, 0, 0);
            drawLayer(g, to, -offX - offX2, -offY - offY2);
        } else {
            g.setClip(from.getAbsoluteX(), from.getAbsoluteY(), from.getWidth(), from.getHeight());
            g.clipRect(to.getAbsoluteX(), to.getAbsoluteY(), from.getWidth(), from.getHeight());

            if (from.getParent() != null) {
           
            from.paintHierarchy(g);
            drawLayer(g, from, offX, offY);
            } else {
           
            g.drawSprite(buffer, offX, offY);
            }

            drawLayer(g, to, offX + offX2, offY + offY2);
        }
    }

    private void drawLayer(final OffsetGraphics g, final Widget layer, final int offX, final int offY) {
        int clipX = g.getClipLocalX();
        int clipY = g.getClipLocalY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();

        if (layer instanceof Dialog) {
            // In fade mode, or for the target of a dialog-to-dialog change, the dialog is rendered
            // whole with no offset.
            if (mode == 2 || (getFrom() instanceof Dialog && getTo() instanceof Dialog && layer == getTo())) {
                layer.render(g, false);
                return;
            }

            // Other dialogs draw only title and centre panel at the offset, with the skin
            // background removed so the buffered backdrop shows through; the background is
            // restored afterwards.
            Background background = layer.getSkin().getBackground();
            layer.getSkin().setBackground(null);
            g.translate(offX, offY);
            ScreenForm dlg = (Dialog) layer;
            g.setClip(0, 0, layer.getWidth(), layer.getHeight());
            dlg.getTitleField().render(g, false);
            g.setClip(0, 0, layer.getWidth(), layer.getHeight());
            dlg.getCenterPanel().render(g, false);
            g.translate(-offX, -offY);

            // The command row is drawn after the translate is undone, so it stays in place while
            // the dialog slides.
            if (withMargin && dlg.getButtonCount() > 0) {
                Widget cmd = dlg.getLeftCommand().getParent();
                g.setClip(0, 0, layer.getWidth(), layer.getHeight());
                cmd.render(g, false);
            }
            g.setClip(clipX, clipY, clipWidth, clipHeight);

            layer.getSkin().setBackground(background);
        } else {
            // Plain widgets are clipped to their bounds both before and after the translation, so
            // only the overlap of the original and shifted rectangles is drawn.
            g.clipRect(layer.getAbsoluteX(), layer.getAbsoluteY(), layer.getWidth(), layer.getHeight());
            g.translate(offX, offY);
            g.clipRect(layer.getAbsoluteX(), layer.getAbsoluteY(), layer.getWidth(), layer.getHeight());

            layer.render(g, false);

            g.translate(-offX, -offY);
            g.setClip(clipX, clipY, clipWidth, clipHeight);
        }
    }

    // Implemented functions
    public final Transition copy() {
        // Returns a new, unprepared transition with the same settings; a fade copy carries over
        // only fadeRate.
        ScreenTransition ret = null;

        if (mode == 2) {
            ScreenTransition ft;
            ft = new ScreenTransition(2);
            ft.fadeRate = this.fadeRate;
            ret = ft;
        } else if (mode == 1) {
            ret = newSlide(this.orientation, this.reversed, this.fadeRate, this.withMargin);
        } else if (mode == 0) {
            ret = newIdle();
        }

        return ret;
    }
}
