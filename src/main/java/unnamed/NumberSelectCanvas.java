package unnamed;

import cn.mitabex.bot.Mitabex;
import cn.mitabex.bot.Util;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * 数字键选择画布。
 * 以覆盖层的形式显示 1-9 数字键对应的表情，供用户选择后插入到文本输入框。
 * 支持多页切换，通过左右方向键或点击覆盖层两侧区域翻页。
 */
public final class NumberSelectCanvas
        extends Canvas {

    // 覆盖层标题和选项使用的字体
    private static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    /** 父界面 */
    private Displayable parent = null;
    /** 目标文本输入组件 (TextField 或 TextBox) */
    private Object target = null;

    /** Display 引用 */
    private Display display = null;

    /** 缓存的 Graphics 上下文，用于擦除覆盖层 */
    private Graphics graphics = null;

    /** 返回命令 */
    private Command backCommand = new Command("\u8fd4\u56de", Command.CANCEL, 1);

    /** 触屏命中区域缓存 */
    private Hashtable hitBoxes = new Hashtable();

    /** 覆盖层边界坐标 */
    private int leftX = -1;
    /**
     * All four bounds stay -1 until the first paint. A tap before then matches no branch in
     * pointerPressed and is ignored.
     */
    private int rightX = -1;
    private int topY = -1;
    private int bottomY = -1;

    /** 当前页码 (1-based, 1/2/3/4) */
    private static int page = 1;

    /** 覆盖层宽度 (缓存) */
    private int boxWidth = -1;
    /** 覆盖层高度 (缓存) */
    private int boxHeight = -1;

    /**
     * 构造数字键选择画布。
     *
     * @param parentDisplayable 父界面，选择后返回此界面
     * @param targetObj        目标输入组件 (TextField 或 TextBox)
     */
    public NumberSelectCanvas(Displayable parentDisplayable, Object targetObj) {
        // Non-fullscreen mode keeps the command area, where backCommand is shown.
        setFullScreenMode(false);
        this.target = targetObj;
        this.parent = parentDisplayable;
        this.display = Display.getDisplay(Mitabex.getInstance());
        addCommand(backCommand);
        setCommandListener(new NumberSelectCommandListener(this, parentDisplayable));
    }

    /**
     * 绘制覆盖层。
     * 绘制黑色边框，顶部为标题栏（黑底白字），
     * 下方为 1-9 数字键及对应的表情图片。
     */
    protected final void paint(Graphics g) {
        // Only the first Graphics is kept. eraseOverlay draws with it outside paint, so the
        // overlay must be painted before any page flip.
        if (graphics == null) {
            graphics = g;
        }

        // 计算覆盖层尺寸（仅在第一次时计算）
        if (boxWidth == -1) {
            // 每个数字及其表情图片的宽度
            int itemWidth = font.stringWidth("9") + 16;
            // 3 列表情的总宽度 (含间距)
            int cellWidth = 30 + (itemWidth * 3) + 2;
            // 标题文本宽度
            int titleWidth = font.stringWidth("\u6309\u6570\u5b57\u952e\u9009\u62e9") + 2;
            // The width is computed once. If "9" is 6 px wide, itemWidth is 22 and cellWidth is 30
            // + 66 + 2 = 98, and the wider of that and the title is used.
            boxWidth = cellWidth >= titleWidth ? cellWidth : titleWidth;
        }

        // The height is computed once. With a 14 px font the row height is 16, so the height is 20
        // + 64 + 20 = 104.
        if (boxHeight == -1) {
            // 每行高度
            int rowHeight = font.getHeight() > 16 ? font.getHeight() : 16;
            // 4 行 + 上下留白
            boxHeight = 20 + (rowHeight * 4) + 20;
        }

        Font overlayFont = font;
        // 覆盖层左上角坐标 (居中)
        int boxX = (getWidth() - boxWidth) / 2;
        // The box is centered. On a canvas smaller than the box, the origin goes negative.
        int boxY = (getHeight() - boxHeight) / 2;
        // 记录边界用于点击检测
        leftX = boxX;
        rightX = leftX + boxWidth;
        topY = boxY;
        bottomY = topY + boxHeight;

        // 保存并恢复 Graphics 状态
        int savedColor = g.getColor();
        Font savedFont = g.getFont();

        // 绘制黑色边框
        g.setColor(0);
        // drawRect covers boxWidth + 1 by boxHeight + 1 pixels, so the title fill starts 2 px
        // inside the border.
        g.drawRect(boxX, boxY, boxWidth, boxHeight);

        // 绘制标题栏背景 (黑色实心)
        g.fillRect(boxX + 2, boxY + 2, boxWidth - 3, overlayFont.getHeight() + 10);

        // 绘制标题文字 (白色)
        g.setColor(0xffffff);
        g.setFont(overlayFont);
        // The title is centered on the canvas width, which matches the box center up to rounding.
        g.drawString("\u6309\u6570\u5b57\u952e\u9009\u62e9", getWidth() / 2, boxY + 2 + 5, Graphics.HCENTER | Graphics.TOP);

        // 绘制 1-9 选项
        int optionX = boxX + 5;
        // Options start below the title bar, which is font height + 10 high at offset 2, plus a
        // gap.
        int optionY = boxY + overlayFont.getHeight() + 15 + 2;
        // 当前选项的 X 坐标
        int colSpacing = optionX;
        // 设置绘制颜色为黑色
        g.setColor(0);

        // 数字字符宽度
        int digitWidth = overlayFont.stringWidth("9");

        // Nine cells form a 3 by 3 grid. Each cell's emoticon index is (page - 1) * 9 + i - 1, so
        // page 2, key 1 gives index 9.
        for (int i = 1; i <= 9; i++) {
            int col = colSpacing;
            int row = optionY;
            // 该选项的区域 = 数字宽度 + 图片宽度(16)
            int regionWidth = digitWidth + 16;
            // 图片区域高度 (取数字高度和16的较大值)
            int regionHeight = overlayFont.getHeight() > 16 ? overlayFont.getHeight() : 16;

            // 触屏设备时记录命中区域
            if (hasPointerEvents()) {
                // Boxes are keyed 1 to 9 and overwritten on every paint, so hits always use the
                // latest layout.
                hitBoxes.put(new Integer(i), new Box(col, row, new Dimension(regionWidth, regionHeight)));
            }

            // 绘制数字
            g.drawString(new StringBuffer(String.valueOf(i)).toString(), colSpacing, optionY, Graphics.TOP | Graphics.LEFT);
            // 绘制对应的表情图片
            Util.drawIcon(g, colSpacing + digitWidth, optionY, ((page - 1) * 9 + i) - 1);

            // 每 3 列换行
            if (i % 3 == 0) {
                colSpacing = optionX;
                // The row step matches regionHeight plus a 10 px gap.
                optionY += (overlayFont.getHeight() > 16 ? overlayFont.getHeight() : 16) + 10;
            } else {
                // 计算下一列的 X 坐标: 当前数字宽度 + 间距(10) + 图片宽度(16)
                colSpacing = colSpacing + overlayFont.stringWidth(new StringBuffer(String.valueOf(i)).toString()) + 10 + 16;
            }
        }

        // 恢复 Graphics 状态
        g.setFont(savedFont);
        g.setColor(savedColor);
    }

    /**
     * 按键处理。
     * 左/右方向键翻页，数字键 1-9 选择对应选项。
     */
    protected final void keyPressed(int keyCode) {
        super.keyPressed(keyCode);

        // Keys '4' and '6' often map to LEFT and RIGHT, so they are excluded from flipping so they
        // still select.
        int gameKey = getGameAction(keyCode);

        // 左/右方向键翻页 (排除由数字键 4/6 映射而来的方向)
        if ((gameKey == Canvas.LEFT) && (keyCode != '4')
            || (gameKey == Canvas.RIGHT) && (keyCode != '6')) {
            // The page is static and shared by all instances, so it persists between openings. It
            // cycles 1, 2, 3, 4, 1.
            page = (page % 4) + 1;
            eraseOverlay();
            return;
        }

        // 数字键 1-9
        if ((keyCode >= '1') && (keyCode <= '9')) {
            // 计算选项索引 (考虑页码)
            int index = ((page - 1) * 9) + (keyCode - '1');
            // 获取表情代码
            String emojiCode = "{" + EmoticonTable.code(index) + "}";
            // 将表情代码追加到目标文本框
            String currentText = getTargetText();
            // For any other target type, getTargetText returns null and String.valueOf gives
            // "null", but setTargetText then ignores that target.
            setTargetText(new StringBuffer(String.valueOf(currentText)).append(emojiCode).toString());
            // 返回父界面
            display.setCurrent(parent);
        }
    }

    /**
     * 设置目标文本输入组件的文本内容。
     */
    private void setTargetText(String text) {
        // Only TextField and TextBox are written. Any other target is left unchanged.
        if (target instanceof TextField) {
            ((TextField) target).setString(text);
        } else if (target instanceof TextBox) {
            ((TextBox) target).setString(text);
        }
    }

    /**
     * 获取目标文本输入组件的文本内容。
     *
     * @return 输入框中的当前文本
     */
    private String getTargetText() {
        String text = null;
        if (target instanceof TextField) {
            text = ((TextField) target).getString();
        } else if (target instanceof TextBox) {
            text = ((TextBox) target).getString();
        }
        return text;
    }

    /**
     * 擦除覆盖层。
     * 用白色填充覆盖层区域，然后重绘画布。
     */
    private void eraseOverlay() {
        // This uses the Graphics cached by the first paint. Filling with white clears the old page
        // before repaint draws the new one.
        int savedColor = graphics.getColor();
        // 用白色填充覆盖层区域 (擦除)
        graphics.setColor(0xffffff);
        int boxX = (getWidth() - boxWidth) / 2;
        int boxY = (getHeight() - boxHeight) / 2;
        graphics.fillRect(boxX, boxY, boxWidth, boxHeight);
        graphics.setColor(savedColor);
        // 重绘画布
        repaint();
    }

    /**
     * 触屏点击处理。
     * 点击覆盖层区域内的数字区域选择对应选项，
     * 点击覆盖层左侧/右侧区域翻页。
     */
    protected final void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        // 非触屏设备直接返回
        if (!hasPointerEvents()) {
            return;
        }

        // 点击覆盖层左右边缘外区域: 翻页
        if (((x < leftX) || (x > rightX))
            && (y > topY) && (y < bottomY)) {
            // As with the arrow keys, the pages cycle 1, 2, 3, 4, 1.
            page = (page % 4) + 1;
            eraseOverlay();
            return;
        }

        // 不在覆盖层范围内: 忽略
        if ((y < topY) || (y > bottomY)) {
            // The edges count as inside the box, matching the inclusive hit-box test below.
            return;
        }

        // 在覆盖层内部: 检查是否点击了某个数字
        for (int i = 1; i <= 9; i++) {
            Object hitBox = hitBoxes.get(new Integer(i));
            if (hitBox != null) {
                Box box = (Box) hitBox;
                // 检测点击位置是否在该数字的命中区域内
                if ((x >= box.getPosX())
                    && (x <= box.getPosX() + box.getSize().getWidth())
                    && (y >= box.getPosY())
                    && (y <= box.getPosY() + box.getSize().getHeight())) {
                    // 获取表情代码并追加到目标文本框
                    int index = ((page - 1) * 9) + (i - 1);
                    // This uses the same index formula as keyPressed, so a tap and a key press
                    // pick the same emoticon.
                    String emojiCode = "{" + EmoticonTable.code(index) + "}";
                    String currentText = getTargetText();
                    setTargetText(new StringBuffer(String.valueOf(currentText)).append(emojiCode).toString());
                    display.setCurrent(parent);
                    return;
                }
            }
        }
    }

    // ========== 包访问器 ==========

    /** 包访问: 获取父界面 */
    static Displayable getParent(NumberSelectCanvas instance) {
        return instance.parent;
    }

    /** 包访问: 获取返回命令 */
    static Command getBackCommand(NumberSelectCanvas instance) {
        return instance.backCommand;
    }

    /** 包访问: 获取 Display */
    static Display getDisplay(NumberSelectCanvas instance) {
        return instance.display;
    }
}
