package unnamed;

import javax.microedition.lcdui.TextField;

public final class DefaultTheme
        extends
            WidgetTheme {
    private long     delayMillis       = 50L;
    private boolean  enabled           = true;

    @Override
    public final void onAttach(final Widget widget) {
        // When disabled, attached widgets keep their own renderer. Only TextLabel widgets are
        // taken over.
        if (this.enabled) {
            if (widget instanceof TextLabel) {
                final TextLabel label = (TextLabel) widget;
                label.addListener(this);
            }

        }
    }

    @Override
    public final void paintButton(final OffsetGraphics graphics, final Button cell) {
        final Picture activeIcon = pickExtent(cell);
        paintLabelContent(graphics, cell, activeIcon, null, 0);
    }

    @Override
    public final void paintCheckBox(final OffsetGraphics graphics,
            final CheckBox checkBox) {
        final Skin checkSkin = checkBox.getSkin();
        // The label height plus the gap is passed as the border, which reserves a square box left
        // of the text.
        final int safetyOffset = checkBox.getHeight();
        paintLabelContent(graphics, checkBox, pickExtent(checkBox), null,
                safetyOffset + checkBox.getGap());
        int color;
        int fillColor;
        // Mirrored boxes take their outline and gradient colours from the border colour pair,
        // others from the plain colour pair.
        if (checkBox.isFocused()) {
            graphics.setColor(checkSkin.getAltBorderColor());
            final int primaryColor = checkSkin.getBorderColor();
            color = primaryColor;
            fillColor = lighten(primaryColor);
        } else {
            graphics.setColor(checkSkin.getAltColor());
            final int primaryColor = checkSkin.getColor();
            color = primaryColor;
            fillColor = lighten(primaryColor);
        }
        // The box sits at the left padding. It is centred vertically in the padded height, then
        // moved up by half its own side (safetyOffset, the label height).
        final int xOffset = checkBox.getBoundsX() + checkSkin.getPadding(1);
        final int yOffset = checkBox.getBoundsY()
                + checkSkin.getPadding(0)
                + (checkBox.getHeight() - checkSkin.getPadding(0) - checkSkin
                        .getPadding(2))
                / 2
                - safetyOffset / 2;
        graphics.translate(xOffset, yOffset);
        // Shape points are fractions of a 16-unit square, and computeOffset scales them to the
        // label height, so the box and the mark grow with the label.
        final FixedPoint scale = new FixedPoint(16L);
        final FixedPoint x1 = new FixedPoint(104L, -2L);
        final FixedPoint y1 = new FixedPoint(4L);
        final FixedPoint width = new FixedPoint(109515L, -4L);
        final FixedPoint height = new FixedPoint(10L);

        final int x1Scaled = computeOffset(x1, scale, safetyOffset);
        final int y1Scaled = computeOffset(y1, scale, safetyOffset);
        final int widthScaled = computeOffset(width, scale, safetyOffset);
        final int heightScaled = computeOffset(height, scale, safetyOffset);

        // The fill is inset by one pixel so it stays inside the rounded outline drawn next.
        graphics.fillGradientRect(color, fillColor, x1Scaled + 1, y1Scaled + 1,
                widthScaled - 2, heightScaled - 1);
        graphics.drawRoundRect(x1Scaled, y1Scaled, widthScaled, heightScaled,
                5, 5);
        // The mark is drawn twice: first in a dark colour one pixel lower, then in the saved
        // colour at the original spot. This order leaves the dark copy showing as a shadow, and
        // the translate pair must stay balanced.
        if (checkBox.isChecked()) {
            final int saveColor = graphics.getColor();
            graphics.setColor(0x111111);
            graphics.translate(0, 1);
            paintShadow(graphics, safetyOffset, safetyOffset);
            graphics.setColor(saveColor);
            graphics.translate(0, -1);
            paintShadow(graphics, safetyOffset, safetyOffset);
        }
        graphics.translate(-xOffset, -yOffset);
    }

    /**
     * Both triangles share their second and third vertices and differ only in the first. x values
     * are scaled by the first size argument and y values by the second.
     */
    private static void paintShadow(final OffsetGraphics graphics,
            final int safetyORAH, final int safetyORH2) {
        final FixedPoint scale = new FixedPoint(16L);
        final FixedPoint x1 = new FixedPoint(20450495L, -7L);
        final FixedPoint y1 = new FixedPoint(94227722L, -7L);
        final FixedPoint x2 = new FixedPoint(58675725L, -7L);
        final FixedPoint y2 = new FixedPoint(13921746L, -6L);
        final FixedPoint x3 = new FixedPoint(58675725L, -7L);
        final FixedPoint y3 = new FixedPoint(11L);

        final int x1scaled = computeOffset(x1, scale, safetyORAH);
        final int y1scaled = computeOffset(y1, scale, safetyORH2);
        final int x2scaled = computeOffset(x2, scale, safetyORAH);
        final int y2scaled = computeOffset(y2, scale, safetyORH2);
        final int x3scaled = computeOffset(x3, scale, safetyORAH);
        final int y3scaled = computeOffset(y3, scale, safetyORH2);

        graphics.fillTriangle(x1scaled, y1scaled, x2scaled, y2scaled, x3scaled,
                y3scaled);

        final FixedPoint x1b = new FixedPoint(1438995L, -5L);
        final FixedPoint y1b = new FixedPoint(88766801L, -8L);

        final int x1bScaled = computeOffset(x1b, scale, safetyORAH);
        final int y1bScaled = computeOffset(y1b, scale, safetyORH2);

        graphics.fillTriangle(x1bScaled, y1bScaled, x2scaled, y2scaled,
                x3scaled, y3scaled);
    }

    // Scales x1 / scale to the size w, rounding up when the fraction passes the threshold.
    private static int computeOffset(final FixedPoint x1,
            final FixedPoint scale, final int w) {
        final FixedPoint fj = x1.divide(scale).multiply(w);
        final int iw = (int) fj.toInt();
        final FixedPoint half = FixedPoint.UNIT.ofLong(2);
        final FixedPoint fjMinusIj = fj.subtract(new FixedPoint(iw));
        int xOffset = iw;
        if (fjMinusIj.isAbove(half)) {
            ++xOffset;
        }
        return xOffset;
    }

    @Override
    public final void paintLabel(final OffsetGraphics graphics,
            final TextLabel label) {
        paintLabelContent(graphics, label, label.getIcon(), null, 0);
    }

    @Override
    public final void paintRadioButton(final OffsetGraphics graphics,
            final RadioButton radioButton) {
        final Skin radioSkin = radioButton.getSkin();
        final int safetyOffset = radioButton.getHeight();
        paintLabelContent(graphics, radioButton, pickExtent(radioButton), null,
                safetyOffset + radioButton.getGap());

        if (radioButton.isFocused()) {
            graphics.setColor(radioSkin.getAltBorderColor());
        } else {
            graphics.setColor(radioSkin.getAltColor());
        }
        // The circle diameter is the label height minus the top and bottom padding.
        final int circleSize = safetyOffset
                - (radioSkin.getPadding(0) + radioSkin.getPadding(2));
        final int xOffset = radioButton.getBoundsX() + radioSkin.getPadding(1);
        final int yOffset = radioButton.getBoundsY() + radioSkin.getPadding(0);
        graphics.drawCircle(xOffset, yOffset, circleSize, circleSize);

        if (radioButton.isSelected()) {
            final int primaryColor = graphics.getColor();
            final int secondaryColor = lighten(primaryColor);
            // The selected dot is inset 3 pixels and is 5 pixels smaller than the ring, using the
            // ring colour and its lightened partner.
            graphics.fillGradientCircle(primaryColor, secondaryColor,
                    xOffset + 3, yOffset + 3, circleSize - 5, circleSize - 5);
        }
    }

    @Override
    public final void paintComboBox(final OffsetGraphics graphics, final ComboBox b) {
        final Skin badgeSkin = b.getSkin();
        final int borderX = badgeSkin.getPadding(1);
        final int width = badgeSkin.getPadding(3);
        paintBackground(graphics, b);
        final ViewController model = b.getModel();
        final ComponentFactory cRend = b.getComponentFactory();
        final Object e = model.getItem(model.getSelectedIndex());
        final int arrowsW = badgeSkin.getFont().getHeight();
        int originalColor;
        int lightenedOriginalColor;
        // The selected item is painted only when the model has items.
        if (model.getItemCount() > 0) {
            final Widget component = cRend.createComponent(b, e,
                    model.getSelectedIndex(), b.isFocused());
            component.setBoundsX(b.getBoundsX() + borderX);
            component.setBoundsY(b.getBoundsY() + badgeSkin.getPadding(0));
            // The shown item is narrowed by the arrow width and twice the right padding so it does
            // not run under the arrow box.
            component.setWidth(b.getWidth() - arrowsW - (width << 1) - borderX);
            component.setHeight(b.getHeight() - badgeSkin.getPadding(0)
                    - badgeSkin.getPadding(2));
            component.paintContent(graphics);
        }
        graphics.setColor(badgeSkin.getColor());
        final int rectY = b.getBoundsY();
        final int rectH = b.getHeight();
        // The arrow box is one font height plus 2 wide, sitting just inside the right padding.
        final int rectX = b.getBoundsX() + b.getWidth() - arrowsW - width - 2;
        final int rectW = arrowsW + 2;

        originalColor = graphics.getColor();
        lightenedOriginalColor = lighten(originalColor);

        graphics.fillGradientRect(graphics.getColor(), lightenedOriginalColor,
                rectX, rectY, rectW, rectH);
        graphics.setColor(originalColor);
        graphics.drawRect(rectX, rectY, rectW, rectH - 1);
        final int wh = rectW - 1;
        final int hh = rectH - 1;
        final FixedPoint scale = new FixedPoint(16L);
        // Every triangle point is relative to one pixel inside the arrow box. The shadow pass
        // below moves back by (1, 1) for the foreground pass, so the final translate(-rectX,
        // -rectY) cancels the net (rectX, rectY).
        graphics.translate(rectX + 1, rectY + 1);
        graphics.setColor(0x111111);
        final FixedPoint x1 = new FixedPoint(25652081L, -7L);
        final FixedPoint y1 = new FixedPoint(44753664L, -7L);
        final FixedPoint x2 = new FixedPoint(82872691L, -7L);
        final FixedPoint y2 = new FixedPoint(10L);
        final FixedPoint x3 = new FixedPoint(13516078L, -6L);
        final FixedPoint y3 = y1;
        final int x1Scaled = computeOffset(x1, scale, wh);
        final int y1Scaled = computeOffset(y1, scale, hh);
        final int x2Scaled = computeOffset(x2, scale, wh);
        final int y2Scaled = computeOffset(y2, scale, hh);
        final int x3Scaled = computeOffset(x3, scale, wh);
        final int y3Scaled = computeOffset(y3, scale, hh);
        graphics.fillTriangle(x1Scaled, y1Scaled, x2Scaled, y2Scaled, x3Scaled,
                y3Scaled);
        graphics.translate(-1, -1);
        graphics.setColor(originalColor);
        graphics.fillTriangle(x1Scaled, y1Scaled, x2Scaled, y2Scaled, x3Scaled,
                y3Scaled);
        graphics.translate(-rectX, -rectY);
    }

    /**
     * Very light colours (all three channels above 0x80) are halved and all others are doubled
     * with a cap at 0xff, so the gradient partner always contrasts. For example, 0xC0A0FF gives
     * 0x60507F, and 0x204080 gives 0x4080FF because 0x80 is not above 0x80 and 0x80 << 1 is
     * capped. Bits above the low 24 are dropped.
     */
    private static int lighten(final int primaryColor) {
        int r = primaryColor >> 16 & 0xff;
        int g = primaryColor >> 8 & 0xff;
        int b = primaryColor >> 0 & 0xff;

        if (r > 0x80 && g > 0x80 && b > 0x80) {
            r = Math.max(r >> 1, 0);
            g = Math.max(g >> 1, 0);
            b = Math.max(b >> 1, 0);
        } else {
            r = Math.min(r << 1, 0xff);
            g = Math.min(g << 1, 0xff);
            b = Math.min(b << 1, 0xff);
        }

        final int secondaryColor = (r << 16 & 0xff0000) | (g << 8 & 0xff00)
                | (b & 0xff);
        return secondaryColor;
    }

    @Override
    public final void paintTextArea(final OffsetGraphics graphics,
            final TextArea cmd) {
        paintBackground(graphics, cmd);
        final int length = cmd.getOptionCount();
        final int cx = graphics.getClipLocalX();
        final int cy = graphics.getClipLocalY();
        final int cw = graphics.getClipWidth();
        final int ch = graphics.getClipHeight();
        final int charH = cmd.getSkin().getFont().getHeight();
        for (int i = 0; i < length; i++) {
            final int xPosition = cmd.getBoundsX()
                    + cmd.getSkin().getPadding(1);
            // Line i starts (line gap + font height) * i below the padded top.
            final int yPosition = cmd.getBoundsY()
                    + cmd.getSkin().getPadding(0)
                    + (cmd.getLineGap() + charH) * i;
            if (!Box.intersects(xPosition, yPosition, cmd.getWidth(), charH,
                    cx, cy, cw, ch))
                continue;
            // With flag 0x10000 set, each character is replaced by "*", so the masked line keeps
            // the text's length.
            final String str = cmd.getOption(i);
            String drawn = "";
            if ((cmd.getFlags() & TextField.PASSWORD) != 0) {
                for (int c = 0; c < str.length(); ++c) {
                    drawn = drawn.concat("*");
                }
            } else {
                drawn = str;
            }
            graphics.drawString(drawn, xPosition, yPosition);
        }
    }

    @Override
    public final Dimension measureButton(final Button b) {
        return measureContent(b,
                new Picture[]{ b.getIcon(), b.getSelectedIcon(), b.getDisabledIcon() },
                null);
    }

    @Override
    public final Dimension measureCheckBox(final CheckBox checkBox) {
        final Dimension toReturn = measureContent(checkBox,
                new Picture[]{ checkBox.getIcon(), checkBox.getSelectedIcon(),
                        checkBox.getDisabledIcon() }, null);
        // The font height is added for the check box drawn left of the text.
        toReturn.setWidth(toReturn.getWidth()
                + checkBox.getSkin().getFont().getHeight());
        return toReturn;
    }

    @Override
    public final Dimension measureLabel(final TextLabel label) {
        return measureContent(label, new Picture[]{ label.getIcon() }, null);
    }

    private static Dimension measureContent(final TextLabel target,
            final Picture[] sprites, final Picture arrow) {
        int w = 0;
        int h = 0;
        final Skin skin = target.getSkin();
        final int gap = target.getGap();

        for (int i = 0; i < sprites.length; i++) {
            final Picture s = sprites[i];
            if (s != null) {
                w = Math.max(w, s.getWidth());
                h = Math.max(h, s.getHeight());
            }
        }

        final String text = target.getText();
        TextFont lFont = skin.getFont();

        // A skin without a font falls back to the default font and reports this on the console
        // instead of failing.
        if (lFont == null) {
            System.out.println("Missing font for " + target);
            lFont = TextFont.getDefault();
        }

        // Directions 0 and 2 stack the icon and text, so heights add and the wider of the two sets
        // the width. Directions 1 and 3 place them side by side, so widths add.
        if (text != null && text.length() > 0) {
            switch (target.getDirection()) {
                case 0 :
                case 2 :
                    w = Math.max(w, lFont.stringWidth(text));
                    h += lFont.getHeight();
                    break;
                case 1 :
                case 3 :
                    w += lFont.stringWidth(text);
                    h = Math.max(h, lFont.getHeight());
                    break;
                default :
                    break;
            }
        }
        // The gap is counted only when the plain icon (slot 0) and non-empty text are both
        // present. An icon that exists only as a selected or disabled image adds no gap.
        if (sprites[0] != null && text != null && text.length() > 0) {
            switch (target.getDirection()) {
                case 0 :
                case 2 :
                    h += gap;
                    break;
                case 1 :
                case 3 :
                    w += gap;
                    break;
                default :
                    break;
            }
        }
        // Padding is added only to a non-zero extent, so an empty label measures 0 by 0.
        if (h != 0) {
            h += skin.getPadding(0) + skin.getPadding(2);
        }
        if (w != 0) {
            w += skin.getPadding(3) + skin.getPadding(1);
        }
        return new Dimension(w, h);
    }

    @Override
    public final Dimension measureList(final SelectList list) {
        int h = 0;
        int w = 0;
        final ViewController m;
        final int length = (m = list.getModel()).getItemCount();
        final ComponentFactory cr = list.getComponentFactory();
        int decH;
        int decW;
        // Only the first five items are measured so measuring a long list stays cheap. Later items
        // wider or taller than these are not taken into account.
        final int itemsToConsider = Math.min(5, length);
        for (int i = 0; i < itemsToConsider; i++) {
            final Object obj = m.getItem(i);
            final Widget c = cr.createComponent(list, obj, i, false);
            h = Math.max(h, c.getMinHeight());
            w = Math.max(w, c.getMinWidth());
        }

        decH = h;
        decW = w;
        // Item 0 is measured again in its selected state, so the leading slot fits the selected
        // rendering even when that is larger.
        if (length > 0) {
            final Object obj = m.getItem(0);
            final Widget c = cr.createComponent(list, obj, 0, true);
            decH = Math.max(h, c.getMinHeight());
            decW = Math.max(w, c.getMinWidth());
        }

        final int padW = list.getSkin().getPadding(3)
                + list.getSkin().getPadding(1);
        final int padH = list.getSkin().getPadding(0)
                + list.getSkin().getPadding(2);
        if (length == 0) {
            return new Dimension(padW, padH);
        }
        // When getOrientation() returns 0, items are stacked vertically: the first item takes its
        // decorated height and each of the others takes h + item gap. For example, with decH 24, h
        // 20, gap 2 and 4 items, the height is 24 + 22 * 3 = 90 plus padding. Otherwise the same
        // sum runs along the width.
        if (list.getOrientation() == 0) {
            return new Dimension(decW + padW, decH + (h + list.getItemGap())
                    * (length - 1) + padH);
        }
        return new Dimension(decW + (w + list.getItemGap()) * (length - 1)
                + padW, decH + padH);
    }

    @Override
    public final Dimension measureRadioButton(final RadioButton radioButton) {
        final Dimension toReturn = measureContent(radioButton, new Picture[]{
                radioButton.getIcon(), radioButton.getSelectedIcon(),
                radioButton.getDisabledIcon() }, null);
        // The font height is added for the radio circle drawn left of the text.
        toReturn.setWidth(toReturn.getWidth()
                + radioButton.getSkin().getFont().getHeight());
        return toReturn;
    }

    @Override
    public final Dimension measureTextArea(final TextArea command) {
        int width;
        final int height;
        final TextFont font = command.getSkin().getFont();
        if (command.getRows() == 1) {
            width = font.stringWidth(command.getText());
        } else {
            width = font.stringWidth("W") * command.getColumns();
        }
        height = (font.getHeight() + 2) * command.getRows();
        String str = "";
        final int length = command.getColumns();
        for (int i = 0; i < length; i++) {
            str = str.concat("W");
        }
        width = Math.max(width, font.stringWidth(str));
        return new Dimension(width + command.getSkin().getPadding(3)
                + command.getSkin().getPadding(1), Math.max(height,
                command.getRows() * font.getHeight())
                + command.getSkin().getPadding(0)
                + command.getSkin().getPadding(2));
    }

    @Override
    public final Dimension measureComboBox(final ComboBox badge) {
        int h = 0;
        int w = 0;
        final ViewController m = badge.getModel();
        final ComponentFactory cr = badge.getComponentFactory();
        final int len = m.getItemCount();
        final int decW;
        for (int i = 0; i < len; i++) {
            // Each item is measured in the state it would have as the shown item, with only the
            // selected index flagged.
            final Widget display = cr.createComponent(badge, m.getItem(i),
                    i, m.getSelectedIndex() == i);
            h = Math.max(h, display.getMinHeight());
            w = Math.max(w, display.getMinWidth());
        }

        // The extra font height plus 2 matches the arrow box (arrowsW + 2) drawn by paintComboBox.
        decW = w + badge.getSkin().getFont().getHeight();
        return new Dimension(decW + 2 + badge.getSkin().getPadding(3)
                + badge.getSkin().getPadding(1), h
                + badge.getSkin().getPadding(0)
                + badge.getSkin().getPadding(2));
    }

    private void paintLabelContent(final OffsetGraphics og,
            final TextLabel target, final Picture icon, final Picture arrow,
            final int border) {
        paintBackground(og, target);
        final int gap = target.getGap();
        final String text = target.getText();
        final Skin skin = target.getSkin();
        final TextFont font = skin.getFont();
        int x, y;
        final String computedString;
        if (text == null) {
            computedString = "";
        } else {
            computedString = text;
        }
        x = target.getBoundsX() + skin.getPadding(1) + border;
        y = target.getBoundsY() + skin.getPadding(0);
        // Alignment 1 only centres vertically. Alignment 4 also centres horizontally, and 3 aligns
        // right. In both of those x is clamped so content never starts left of the padded start.
        if (target.getAlignment() == 1) {
            switch (target.getDirection()) {
                case 0 :
                case 2 :
                    y += (target.getHeight()
                            - (skin.getPadding(0) + skin.getPadding(2)
                                    + (icon != null ? icon.getHeight() + gap
                                            : 0) + font.getHeight())) / 2;
                    break;
                case 1 :
                case 3 :
                    y += (target.getHeight() - (skin.getPadding(0)
                            + skin.getPadding(2) +
                            Math.max(icon != null ? icon.getHeight() : 0,
                                    font.getHeight()))) / 2;
                    break;
                default :
                    break;
            }
        } else if (target.getAlignment() == 4) {
            switch (target.getDirection()) {
                case 0 :
                case 2 :
                    x = Math.max(
                            x
                                    + (target.getWidth() - (border
                                            + skin.getPadding(1)
                                            + skin.getPadding(3) + Math.max(
                                            icon != null ? icon.getWidth() : 0,
                                            font.stringWidth(computedString)))) / 2,
                            target.getBoundsX() + skin.getPadding(1) + border);
                    y += (target.getHeight()
                            - (skin.getPadding(0) + skin.getPadding(2)
                                    + (icon != null ? icon.getHeight() + gap
                                            : 0) + font.getHeight())) / 2;
                    break;
                case 1 :
                case 3 :
                    x = Math.max(
                            x
                                    + (target.getWidth() - (border
                                            + skin.getPadding(1)
                                            + skin.getPadding(3)
                                            + (icon != null ? icon.getWidth()
                                                    : 0) + font
                                            .stringWidth(computedString))) / 2,
                            target.getBoundsX() + skin.getPadding(1) + border);
                    y += (target.getHeight() - (skin.getPadding(0)
                            + skin.getPadding(2) +
                            Math.max(icon != null ? icon.getHeight() : 0,
                                    font.getHeight()))) / 2;
                    break;
                default :
                    break;
            }
        } else if (target.getAlignment() == 3) {
            switch (target.getDirection()) {
                case 0 :
                case 2 :
                    x = Math
                            .max(
                                    target.getBoundsX()
                                            + target.getWidth()
                                            - skin.getPadding(3)
                                            - border
                                            - Math.max(
                                                    icon != null ? icon
                                                            .getWidth() : 0,
                                                    font.stringWidth(computedString)),
                                    target.getBoundsX() + skin.getPadding(1)
                                            + border);
                    y += (target.getHeight()
                            - (skin.getPadding(0) + skin.getPadding(2)
                                    + (icon != null ? icon.getHeight() + gap
                                            : 0) + font.getHeight())) / 2;
                    break;
                case 1 :
                case 3 :
                    x = Math.max(target.getBoundsX()
                            + target.getWidth()
                            - skin.getPadding(3)
                            - (border
                                    + (icon != null ? icon.getWidth() + gap : 0) + font
                                    .stringWidth(computedString)), target
                            .getBoundsX() + skin.getPadding(1) + border);
                    y += (target.getHeight() - (skin.getPadding(0)
                            + skin.getPadding(2) +
                            Math.max(icon != null ? icon.getHeight() : 0,
                                    font.getHeight()))) / 2;
                    break;
                default :
                    break;
            }
        }
        // The text width loses the icon width only when icon and text are side by side (directions
        // 1 and 3). Stacked icons do not compete with text for width.
        int textWidth = target.getWidth() - skin.getPadding(3)
                - skin.getPadding(1);
        if (icon != null
                && (target.getDirection() == 3 || target
                        .getDirection() == 1)) {
            textWidth -= icon.getWidth();
        }
        textWidth -= border;

        if (icon == null) {
            paintText(og, target, computedString, x, y, textWidth, border);
        } else {
            final int textHeight = target.getSkin().getFont().getHeight();
            final int strWidth = font.stringWidth(computedString);
            final int sW = icon.getWidth();
            final int sH = icon.getHeight();

            // The narrower of text and icon is centred on the wider one. Direction 0 puts text
            // above the icon, 2 puts the icon above the text, 1 puts text then icon to the right,
            // and 3 puts the icon then text.
            switch (target.getDirection()) {
                case 0 :
                    if (sW > strWidth) {
                        paintText(og, target, computedString, x
                                + (sW - strWidth) / 2, y, textWidth, border);
                        og.drawSprite(icon, x, y + textHeight + gap);
                    } else {
                        final int xOffset = (strWidth - sW) / 2;
                        paintText(og, target, computedString, x, y, textWidth,
                                border);
                        og.drawSprite(icon, x + xOffset, y + textHeight + gap);
                    }
                    break;
                case 1 :
                    if (sH > textHeight) {
                        final int yOffset = (sH - textHeight) / 2;
                        // The icon is placed after the width actually painted, which is capped at
                        // textWidth, plus the gap.
                        final int textWidth1 = paintAligned(og, target,
                                computedString, x, y, yOffset, sH, textWidth,
                                border) + gap;
                        og.drawSprite(icon, x + textWidth1, y);
                    } else {
                        final int yOffset = (textHeight - sH) / 2;
                        final int textWidth1 = paintText(og, target,
                                computedString, x, y, textWidth, border) + gap;
                        og.drawSprite(icon, x + textWidth1, y + yOffset);
                    }
                    break;
                case 2 :
                    if (sW > strWidth) {
                        final int xOffset = (sW - strWidth) / 2;
                        og.drawSprite(icon, x, y);
                        paintText(og, target, computedString, x + xOffset, y
                                + sH + gap, textWidth, border);
                    } else {
                        final int unalignedIconX = (strWidth - sW) / 2;
                        og.drawSprite(icon, x + unalignedIconX, y);
                        paintText(og, target, computedString, x, y + sH + gap,
                                textWidth, border);
                    }
                    break;
                case 3 :
                    if (sH > textHeight) {
                        final int yOffset = (sH - textHeight) / 2;
                        og.drawSprite(icon, x, y);
                        paintAligned(og, target, computedString, x + sW + gap,
                                y, yOffset, sH, textWidth, border);
                    } else {
                        final int yOffset = (textHeight - sH) / 2;
                        og.drawSprite(icon, x, y + yOffset);
                        paintText(og, target, computedString, x + sW + gap, y,
                                textWidth, border);
                    }
                    break;
                default :
                    break;
            }
        }
    }

    private int paintAligned(final OffsetGraphics og, final TextLabel target,
            final String text, final int x, final int y, final int yOffset,
            final int sH, final int textWidth, final int border) {
        final int alignment = target.getPlacement();
        int width;
        switch (alignment) {
            case 0 :
                width = paintText(og, target, text, x, y, textWidth, border);
                break;
            case 4 :
                // Placement 4 centres the text on the icon height using halved values. The default
                // case uses the caller's (sH - textHeight) / 2, which can differ by one pixel. For
                // example, sH 16 and font height 11 give 8 - 5 = 3 here but 5 / 2 = 2 in the
                // default case.
                width = paintText(og, target, text, x,
                        y + sH / 2 - target.getSkin().getFont().getHeight() / 2,
                        textWidth, border);
                break;
            default :
                width = paintText(og, target, text, x, y + yOffset, textWidth,
                        border);
                break;
        }
        return width;
    }

    private static int paintText(final OffsetGraphics og, final TextLabel target,
            final String text, final int x, final int y, final int textWidth,
            final int border) {
        final Skin skin = target.getSkin();
        final int cx = og.getClipLocalX(), cy = og.getClipLocalY();
        final int cw = og.getClipWidth(), ch = og.getClipHeight();
        final int deltaX;
        final int deltaW;
        final int deltaY;
        final int deltaH;
        final int sx;
        deltaW = textWidth;
        // For direction 3 the text sits to the right of the icon, so its clip starts from the
        // label's right edge minus the right padding and the text width.
        if (target.getDirection() == 3) {
            sx = target.getBoundsX()
                    + (target.getWidth() - skin.getPadding(3) - textWidth);
            deltaX = target.getBoundsX()
                    + (target.getWidth() - skin.getPadding(3) - textWidth);
            og.clipRect(deltaX, cy, deltaW, ch);
        } else {
            deltaX = sx = x + border;
        }
        deltaY = cy;
        deltaH = ch;
        og.clipRect(deltaX, deltaY, deltaW, deltaH);
        if (target.isAnimating()) {
            if (target.getOffset() > 0) {
                if (target.getOffset() > textWidth) {
                    target.setOffset(x - target.getBoundsX()
                            - skin.getFont().stringWidth(text));
                }
            } else {
                if (x + target.getOffset() + skin.getFont().stringWidth(text) < sx) {
                    target.setOffset(textWidth - (x - sx));
                }
            }
        }

        final int textX = x, textY = y;
        final TextFont f = target.getSkin().getFont();
        String str = text;
        // Truncation only happens when the label is not scrolling, the text is too wide, the width
        // is positive and truncation is allowed. Animated labels scroll instead of showing an
        // ellipsis.
        if (!target.isAnimating() && f.stringWidth(str) > textWidth
                && textWidth > 0 && target.isTruncatable()) {
            final String ellipsis = "...";
            int len = 1;
            String test = str.substring(0, 1);
            final int ellipsisLen = f.stringWidth(ellipsis);

            // The prefix grows until it plus "..." no longer fits, then one character is dropped.
            // If even one character plus "..." does not fit, the result is "..." alone.
            while (f.stringWidth(test) + ellipsisLen < textWidth) {
                len++;
                if (len >= str.length()) {
                    break;
                }
                test = str.substring(0, len);
            }
            str = str.substring(0, len - 1).concat(ellipsis);
        }
        og.drawString(str, target.getOffset() + textX, textY);

        // The returned width is capped at textWidth, and callers place a following icon by it.
        final int w = Math.min(f.stringWidth(str), textWidth);
        // The caller's clip is restored before returning, since every paint path narrows it first.
        og.setClip(cx, cy, cw, ch);
        return w;
    }

    private static Picture pickExtent(final Button cell) {
        Picture activeIcon;
        activeIcon = null;

        // State 0 prefers the selected icon and state 1 the disabled icon, both falling back to
        // the plain icon. Any other state except 2 yields null, so no icon is painted.
        switch (cell.getState()) {
            case 0 :
                activeIcon = cell.getSelectedIcon();
                if (activeIcon == null) {
                    activeIcon = cell.getIcon();
                }
                break;
            case 1 :
                activeIcon = cell.getDisabledIcon();
                if (activeIcon == null) {
                    activeIcon = cell.getIcon();
                }
                break;
            case 2 :
                activeIcon = cell.getIcon();
                break;
            default :
                break;
        }
        return activeIcon;
    }

    public final Widget createComponent(final TabPane pane, final String title,
            final Picture icon, final boolean selected, final boolean focused,
            final Skin skin, final Skin selectedSkin, final int index,
            final int tabCount, final Dimension tabSize, final Dimension maxSize) {
        final TabLabel tab = new TabLabel(title, pane, selected, focused,
                skin, selectedSkin, index, maxSize, tabSize, tabCount);
        tab.setFocusable(true);
        // Tabs get no border of their own; paintComponent draws the frame.
        tab.getSkin().setBorder(null);
        tab.setIcon(icon);
        if (selected) {
            tab.getSkin().setAltColor(pane.getSkin().getAltBorderColor());
        } else {
            tab.getSkin().setAltColor(pane.getSkin().getAltColor());
        }
        tab.getSkin().setAlpha(pane.getSkin().getAlpha());
        tab.getSkin().setFont(pane.getSkin().getFont());
        // When selected, the border colour of the passed skin is set to its own colour.
        if (selected) {
            skin.setBorderColor(skin.getColor());
        }
        // Alignment 4 centres the tab's content both ways in paintLabelContent.
        tab.setAlignment(4);
        return tab;
    }

    // Fills the tab area and draws its frame, leaving the selected tab open.
    public final void paintComponent(final TabPane pane,
            final OffsetGraphics graphics, final Box bounds,
            final Dimension tabsSize, final int tabCount,
            final int selectedIndex, final Dimension tabSize,
            final int scrollX, final int scrollY) {
        final int x = bounds.getPosX();
        final int y = bounds.getPosY();
        final int width = bounds.getSize().getWidth();
        final int height = bounds.getSize().getHeight();
        final int tabsWidth = tabsSize.getWidth();
        final int tabsHeight = tabsSize.getHeight();
        final int tabWidth = tabSize.getWidth();
        final int tabHeight = tabSize.getHeight();
        final int border = pane.getGap();
        graphics.setColor(pane.getSkin().getColor());
        graphics.fillAlphaRect(x, y, width, height, pane.getSkin()
                .getAlpha());
        graphics.setColor(pane.getSkin().getAltColor());
        final int placement = pane.getTabPlacement();
        // Placements 1 and 3 put the tabs on a vertical side. lineX is the edge next to the tabs:
        // the right edge for placement 3, otherwise the left one. That edge is only drawn in
        // pieces below, leaving the selected tab open.
        if (placement != 0 && placement != 2) {
            graphics.fillRect(x, y, width, border);
            graphics.fillRect(x, y + height - border, width, border);
            int lineX = x;
            if (placement == 3) {
                graphics.fillRect(x, y, border, height);
                lineX = x + width - border;
            } else {
                graphics.fillRect(x + width - border, y, border, height);
            }
            // The stretch of the tab-side edge past the last tab is drawn only when the tabs do
            // not fill the height.
            if (tabsHeight < height) {
                graphics.fillRect(lineX, y + tabsHeight - border, border,
                        height - tabsHeight + border);
            }
            for (int i = 0; i < tabCount; i++) {
                if (i != selectedIndex) {
                    graphics.fillRect(lineX, y - scrollY + tabHeight * i,
                            border, tabHeight + border);
                }
            }
            return;
        }
        graphics.fillRect(x, y, border, height);
        graphics.fillRect(x + width - border, y, border, height);
        int lineY = y;
        // Placement 2 puts the tabs at the bottom, so lineY is the bottom edge and the top edge is
        // drawn whole. Otherwise the tabs are at the top.
        if (placement == 2) {
            lineY = y + height - border;
            graphics.fillRect(x, y, width, border);
        } else {
            graphics.fillRect(x, y + height - border, width, border);
        }
        if (tabsWidth < width) {
            // The stretch of the tab-side edge past the last tab is drawn only when the tabs do
            // not fill the width.
            graphics.fillRect(x + tabsWidth - border, lineY, width - tabsWidth,
                    border);
        }
        for (int i = 0; i < tabCount; i++) {
            if (i != selectedIndex) {
                graphics.fillRect(x - scrollX + tabWidth * i, lineY,
                        tabWidth + border, border);
            }
        }
    }

    @Override
    public final void paintTextField(final OffsetGraphics graphics,
            final T9TextInput t9TextInput) {
        paintBackground(graphics, t9TextInput);
        final String str = maskedText(t9TextInput);
        final Skin skin = t9TextInput.getSkin();
        int nx = 0;
        final int ns;
        final int cs = t9TextInput.getCursorPosition();
        final TextFont font = t9TextInput.getSkin().getFont();
        String message;

        int stringWidth = 0;
        if (cs > 0) {
            stringWidth = font.stringWidth(str.substring(0, cs));
            ns = stringWidth;
            final int cursorX = t9TextInput.getBoundsX()
                    + skin.getPadding(1) + ns;
            // The shift applies only when the field is wider than two font heights.
            if (t9TextInput.getWidth() > font.getHeight() << 1) {
                // The text is moved left one pixel per pass until the cursor position ns + nx
                // falls inside width minus two font heights. The number of passes grows with how
                // far the cursor runs past that limit.
                if (cursorX >= t9TextInput.getWidth() - font.getHeight()) {
                    while (nx + ns >= t9TextInput.getWidth()
                            - (font.getHeight() << 1)) {
                        nx--;
                    }
                }
            }
        }

        graphics.drawString(str, t9TextInput.getBoundsX() + nx
                + skin.getPadding(1), t9TextInput.getBoundsY()
                + skin.getPadding(0));

        message = t9TextInput.getInputMode();
        final int modeWidth = font.stringWidth(message);
        // The input mode tag is shown only while hovered and only if it fits in half the width. It
        // goes to the right edge unless the text before the cursor already reaches half the width,
        // in which case it stays at the left so it does not cover the cursor.
        if (t9TextInput.isHovered()) {
            if (t9TextInput.getWidth() / 2 > modeWidth) {
                int drawX = t9TextInput.getBoundsX() + skin.getPadding(1);
                if (stringWidth < t9TextInput.getWidth() / 2) {
                    drawX += t9TextInput.getWidth() - modeWidth
                            - skin.getPadding(3) - skin.getPadding(1);
                }
                graphics.setColor(skin.getAltBorderColor());
                graphics
                        .fillAlphaRect(drawX, t9TextInput.getBoundsY()
                                + skin.getPadding(0), modeWidth, t9TextInput
                                .getHeight(), (byte) 140);
                graphics.setColor(skin.getBorderColor());
                graphics.drawString(message, drawX, t9TextInput.getBoundsY()
                        + skin.getPadding(0));
            }
        }
    }

    private static String maskedText(final T9TextInput t9TextInput) {
        final String seq = t9TextInput.getText();
        String str = "";
        if ((t9TextInput.getFlags() & TextField.PASSWORD) != 0) {
            // While a key press is still pending, every character but the last is masked so the
            // character just typed stays readable. With empty text and a pending commit the result
            // is "".
            if (!t9TextInput.isPendingCommit()) {
                for (int i = 0; i < seq.length(); i++) {
                    str = str + "*";
                }
                return str;
            } else if (seq.length() > 0) {
                for (int i = 0; i < seq.length() - 1; i++) {
                    str = str + "*";
                }
                str = str + seq.charAt(seq.length() - 1);
            }
        } else {
            str = seq;
        }
        return str;
    }

    @Override
    public final Dimension measureTextField(final T9TextInput t9TextInput) {
        return measureTextArea(t9TextInput);
    }

    @Override
    public final void paintTextCursor(final OffsetGraphics graphics,
            final T9TextInput t9TextInput) {
        final Skin skin = t9TextInput.getSkin();
        final TextFont font = skin.getFont();
        final String str = maskedText(t9TextInput);
        int nx = 0;
        final int ns;
        final int cs;
        final int sx;
        final int sy;
        // The cursor x comes from the masked string, which has the same length as the text, so the
        // substring stays in range.
        if ((cs = t9TextInput.getCursorPosition()) > 0) {
            ns = font.stringWidth(str.substring(0, cs));
        } else {
            ns = 0;
        }
        sx = t9TextInput.getBoundsX() + skin.getPadding(1) + ns;
        sy = t9TextInput.getBoundsY() + skin.getPadding(0);

        if (t9TextInput.getWidth() > font.getHeight() << 1) {
            if (sx >= t9TextInput.getWidth() - font.getHeight()) {
                while (nx + ns >= t9TextInput.getWidth()
                        - (font.getHeight() << 1)) {
                    nx--;
                }
            }
        }
        final int color = graphics.getColor();
        graphics.setColor(skin.getAltBorderColor());
        graphics.drawLine(sx + nx, sy, sx + nx, sy + font.getHeight());
        graphics.setColor(color);
    }

    @Override
    public final void truncateIfNeeded(final Widget widget) {
        if (widget instanceof TextLabel) {
            final TextLabel label = (TextLabel) widget;
            final int width = label.getSkin().getFont().stringWidth(
                    label.getText());
            final Skin skin = label.getSkin();
            int textWidth = label.getWidth() - skin.getPadding(3)
                    - skin.getPadding(1);
            Picture icon = label.getIcon();

            // Cells are measured with the icon for their current state, matching what paintButton
            // draws.
            if (label instanceof Button) {
                final Button field = (Button) label;
                icon = pickExtent(field);
            }
            if (icon != null
                    && (label.getDirection() == 3 || label
                            .getDirection() == 1)) {
                textWidth -= icon.getWidth();
            }
            int extra = 0;
            if (label instanceof RadioButton) {
                final RadioButton radio = (RadioButton) label;
                extra = skin.getFont().getHeight() + radio.getGap();
            }
            if (label instanceof CheckBox) {
                CheckBox checkBox;
                checkBox = (CheckBox) label;
                extra = skin.getFont().getHeight() + checkBox.getGap();

            }
            textWidth -= extra;
            // When the text does not fit the room left after padding, a side icon and a check or
            // radio box (font height plus gap), it is scrolled instead of truncated. A width of
            // zero or less never starts scrolling.
            if (width > textWidth && textWidth > 0) {
                label.startAnimation(this.delayMillis);
            }
        }
    }

    public static void commitEdit(final Widget widget) {
        if ((widget instanceof TextLabel)) {
            final TextLabel label;
            // A scrolling label is reset so the edited text is shown from its start.
            if ((label = (TextLabel) widget).isAnimating()) {
                label.resetAnimation();
            }
        }
    }
}
