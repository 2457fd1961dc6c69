package unnamed;

/**
 * 这是一个描述区域，矩形，矩形框的类。 x,y代表左上点E坐标，宽和 高代表这个区域的大小。
 *
 *
 */
public final class Box {

    /** 这个区域的左上点的x位置。 */
    private int posX;
    /** 这个区域的左上点的y位置。 */
    private int posY;
    /** 这个区域的大小。 */
    private Dimension size;

    /**
     * 创建一个全零矩形或空矩形。
     */
    public Box() {
        super();
        size = new Dimension();
    }

    /**
     * 创建一个区域给定一个指定的区域 x,y 和大小。
     * @param theX 该区域的X坐标。
     * @param theY 该区域的Y坐标。
     * @param newSize 新区域的大小。
     */
    public Box(int theX, int theY, Dimension newSize) {
        super();
        this.posX = theX;
        this.posY = theY;
        // Keeps the given Dimension object itself. getSize returns that same object.
        this.size = newSize;
    }

    /**
     * 创建一个区域给定一个指定的区域 x,y,宽度和高度。
     * @param theX 该区域的X坐标。
     * @param theY 该区域的Y坐标。
     * @param theWidth 区域的宽度。
     * @param theHeight 区域的高度。
     */
    public Box(int theX, int theY, int theWidth, int theHeight) {
        super();
        this.posX = theX;
        this.posY = theY;
        this.size = new Dimension(theWidth, theHeight);
    }

    /**
     * 返回盒子的大小SIZE属性。
     * @return 盒子的大小.
     */
    public final Dimension getSize() {
        return size;
    }

    /**
     * 返回X位置属性。
     * @return X位置。
     */
    public final int getPosX() {
        return posX;
    }

    /**
     * 返回Y位置属性。
     * @return Y位置。
     */
    public final int getPosY() {
        return posY;
    }

    /**
     * 返回对象的字符串表现形式 Box。
     * @return 包含x、y和大小的字符串。
     */
    public final String toString() {
        return new StringBuffer().append("x = ").append(posX).append(" y = ").append(
                posY).append(" size = ").append(size).toString();
    }

    /**
     * 设置X位置属性。
     * @param newX 新的X属性
     */
    public final void setPosX(int newX) {
        posX = newX;
    }

    /**
     * 设置Y位置属性。
     * @param newY 新的Y位置。
     */
    public final void setPosY(int newY) {
        posY = newY;
    }

    /**
     * 返回盒子中是否包含了另一个盒子。 该 Box 接收类型是参数为的盒子。
     * @param theBox 解析对象的参数盒子。
     * @return 如果包含了容器否则返回假。
     */
    public final boolean containsBox(Box theBox) {

        return containsRect(theBox.posX, theBox.posY, theBox.size.getWidth(),
                theBox.size.getHeight());
    }

    /**
     * 返回盒子是否完全包括X,Y位置和指定尺寸的矩形。
     * @param theX 被查询的共同矩形的X属性。
     * @param theY 被查询的共同矩形的Y属性。
     * @param width 被查询的矩形的宽度。
     * @param height 被查询的矩形的高度。
     * @return 真值，如果盒子包括新的矩形，否则假值。
     */
    public final boolean containsRect(int theX, int theY, int width, int height) {
        boolean ret = false;
        // Edges count: a rectangle that exactly fills the box is contained.
        if (posX <= theX
                && posY <= theY
                && posX + size.getWidth() >= theX + width
                && posY + size.getHeight() >= theY + height) {
            ret = true;
        }
        return ret;
    }

    /**
     * 返回盒子是否包含了一个点，指定 X,Y 位置。
     * @param pX 点的X属性。
     * @param pY　点的Y属性。
     * @return 真值，如果盒子包括点，否则返回假值。
     */
    public final boolean containsPoint(int pX, int pY) {
        boolean ret = false;
        // Inclusive on every side, so a point on the right or bottom edge counts as inside.
        if (posX <= pX && posY <= pY && posX + size.getWidth() >= pX
                && posY + size.getHeight() >= pY) {
            ret = true;
        }
        return ret;
    }

    /**
     * 返回盒子是否与矩形相交，指定位置和像素大小。
     * @param newX 新矩形的X属性。
     * @param newY 新矩形的Y属性。
     * @param newWidth 新矩形的宽度。
     * @param newHeight 新矩形的高度。
     * @return 真值，如果盒子与矩形相交，否则返回假。
     */
    public final boolean intersects(int newX, int newY, int newWidth, int newHeight) {

        // The result is true when the two rectangles overlap.
        return intersects(posX, posY, size.getWidth(), size.getHeight(), newX,
                newY, newWidth, newHeight);
    }

    /**
     * 返回两个矩形是否相交。宽度或高度不为正的矩形不与任何矩形相交。
     * @param x_1 第一个矩形的X属性。
     * @param y_1 第一个矩形的Y属性。
     * @param width_1 第一个矩形的宽度。
     * @param height_1 第一个矩形的高度。
     * @param x_2 第二个矩形的X属性。
     * @param y_2 第二个矩形的Y属性。
     * @param width_2 第二个矩形的宽度。
     * @param height_2 第二个矩形的高度。
     * @return 真值，如果这两个矩形相交，否则返回假值。
     */
    public static boolean intersects(int x_1, int y_1, int width_1, int height_1,
            int x_2, int y_2, int width_2, int height_2) {
        int newX;
        int newY;
        int newWidth;
        int newHeight;
        boolean tempRet = false;
        // A rectangle with zero or negative width or height never overlaps anything.
        if (width_2 <= 0 || height_2 <= 0 || width_1 <= 0 || height_1 <= 0) {
            tempRet = false;
        } else {
            newX = width_2 + x_2;
            newY = height_2 + y_2;
            newWidth = width_1 + x_1;
            newHeight = height_1 + y_1;

            // Each test sees whether one rectangle ends at or before the other begins. Touching
            // edges count as apart, e.g. (0,0,10,10) and (10,0,5,5) give false.
            if ((newX >= x_2 && newX <= x_1) || (newY >= y_2 && newY <= y_1)
                    || (newWidth >= x_1 && newWidth <= x_2)
                    || (newHeight >= y_1 && newHeight <= y_2)) {
                tempRet = false;
            } else {
                tempRet = true;
            }
        }
        return tempRet;
    }
}
