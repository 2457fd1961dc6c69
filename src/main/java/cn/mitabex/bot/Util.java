package cn.mitabex.bot;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BorderLayout;
import unnamed.Dimension;
import unnamed.Picture;
import unnamed.ItemContainer;
import unnamed.MessageDispatcher;
import unnamed.OffsetGraphics;
import unnamed.TextLabel;
import unnamed.Widget;

/**
 * 工具类，提供各种静态工具方法
 */
public final class Util {
    private static Picture icon = null;
    private static Image iconImage = null;
    private static byte[] spriteData = null;
    private static Timer timer = new Timer();

    /**
     * 将字符串中的\n转换为实际换行符
     * @param text 原始字符串
     * @return 转换后的字符串，输入为null时返回null
     */
    public static String expandNewlines(String text) {
        if (text == null) {
            return null;
        } else {
            StringBuffer result = new StringBuffer();
            int pos;
            // Matches the two characters backslash and n, not a real newline, e.g. "a\\nb" becomes
            // "a", newline, "b".
            while ((pos = text.indexOf("\\n")) != -1) { // 查找\n标记
                result.append(text.substring(0, pos)).append("\n");
                text = text.substring(pos + 2);
            }
            result.append(text);
            return result.toString();
        }
    }

    /**
     * 格式化日期时间为字符串
     * @param date 日历对象
     * @return 格式化后的日期时间字符串
     */
    public static String formatDateTime(Calendar date) {
        StringBuffer sb = new StringBuffer();
        // Calendar.MONTH is zero-based, hence +1. Nothing is zero-padded, e.g. "3-7 9:5:2".
        sb.append(date.get(Calendar.MONTH) + 1).append("-");
        sb.append(date.get(Calendar.DAY_OF_MONTH)).append(" ");
        sb.append(date.get(Calendar.HOUR_OF_DAY)).append(":");
        sb.append(date.get(Calendar.MINUTE)).append(":");
        sb.append(date.get(Calendar.SECOND));
        return sb.toString();
    }

    /**
     * 创建带标签的行容器
     * @param labelText 标签文本
     * @param content 内容控件
     * @return 包含标签和内容的容器
     */
    public static ItemContainer labeledRow(String labelText, Widget content) {
        ItemContainer container = new ItemContainer(new BorderLayout());
        Widget label = new TextLabel(labelText);
        Dimension minSize = label.getMinSize();
        // Labels are at least 50 pixels wide so rows line up.
        minSize.setWidth(Math.max(minSize.getWidth(), 0x32));
        label.setMinSize(minSize);
        label.getSkin().setAlignment(0x64);
        container.add("West", label);
        container.add("Center", content);
        return container;
    }

    /**
     * 在离屏图形上绘制图标
     * @param graphics 离屏图形
     * @param x X坐标
     * @param y Y坐标
     * @param index 图标索引
     */
    public static final void drawIcon(OffsetGraphics graphics, int x, int y, int index) {
        // The sheet is decoded once with the low byte of its length as key, then cached. This
        // Picture is separate from the Image cache below.
        if (icon == null) {
            byte[] data = readResource("/data/ico.dat");
            decode(data, (byte) data.length);
            icon = Picture.fromBytes(data, 0, data.length);
        }
        int clipHeight = graphics.getClipHeight();
        int clipWidth = graphics.getClipWidth();
        int clipX = graphics.getClipLocalX();
        int clipY = graphics.getClipLocalY();
        graphics.setClip(x, y, 16, 16); // 设置裁剪区域（16x16图标）
        // The sheet holds 9 icons of 16x16 per row. Index 10 is column 1, row 1, drawn at x-16,
        // y-16 so that tile falls inside the clip.
        graphics.drawSprite(icon, x - index % 9 * 16, y - (index / 9) * 16); // 绘制精灵帧
        // The caller's clip is restored so later drawing is not limited to the icon cell.
        graphics.setClip(clipX, clipY, clipWidth, clipHeight); // 恢复裁剪区域
    }

    /**
     * 在Graphics上绘制图标
     * @param graphics Graphics对象
     * @param x X坐标
     * @param y Y坐标
     * @param index 图标索引
     */
    public static final void drawIcon(Graphics graphics, int x, int y, int index) {
        if (iconImage == null) {
            byte[] data = readResource("/data/ico.dat");
            decode(data, (byte) data.length);
            iconImage = Image.createImage(data, 0, data.length);
        }
        int clipHeight = graphics.getClipHeight();
        int clipWidth = graphics.getClipWidth();
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        graphics.setClip(x, y, 16, 16);
        graphics.drawImage(iconImage, x - index % 9 * 16, y - (index / 9) * 16, Graphics.TOP | Graphics.LEFT); // 使用部分图像绘制
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    /**
     * 从JAR资源文件中读取数据
     * @param path 资源路径
     * @return 资源数据字节数组
     */
    public static byte[] readResource(String path) {
        InputStream inputStream = null;
        try {
            byte[] buffer = new byte[128];
            // A missing resource makes the stream null. The resulting exception is caught, so the
            // method returns null.
            inputStream = Mitabex.getInstance().getClass().getResourceAsStream(path);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            return outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 将目标字符串按分隔符拆分成字符串数组
     * @param text 原始字符串
     * @param delimiter 分隔符
     * @return 拆分后的字符串数组
     */
    public static String[] split(String text, String delimiter) {
        Vector parts = new Vector();
        // Always yields at least one element; adjacent or trailing delimiters give empty strings,
        // e.g. "a,,b" becomes "a", "", "b".
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            parts.addElement(text.substring(0, pos));
            text = text.substring(pos + delimiter.length());
            pos = text.indexOf(delimiter);
        }
        parts.addElement(text);
        String[] result = new String[parts.size()];
        if (parts.size() > 0) {
            for (int i = 0; i < parts.size(); i++) {
                result[i] = (String) parts.elementAt(i);
            }
            return result;
        }
        return result;
    }

    /**
     * 计算校验和
     * @param buffer 数据
     * @return 校验和值
     */
    public static int checksum(byte[] buffer) {
        // Needs at least 6 bytes. Bytes 4 and 5 form a little-endian value, e.g. 0x34,0x12 gives
        // 0x1234 ^ 0xA5A5 = 0xB791.
        int result = buffer[4] & 0xFF;
        result += (buffer[5] & 0xFF) << 8;
        result ^= 0xA5A5;
        return result;
    }

    /**
     * 解密数据（每个字节与前一字节异或，首字节与密钥异或）
     * @param buffer 数据缓冲区
     * @param key 解密密钥
     */
    public static void decode(byte[] buffer, byte key) {
        // Works from the end so each byte is XORed with its still-encoded predecessor, e.g. {5,6}
        // with key 1 becomes {4,3}. Going forward would chain decoded values.
        for (int i = buffer.length - 1; i > 0; i--) {
            buffer[i] ^= buffer[i - 1];
        }
        // An empty buffer is left untouched.
        if (buffer.length > 0) {
            buffer[0] ^= key;
        }
    }

    /**
     * 将字节数组解码为UTF-8字符串
     * @param bytes 字节数组
     * @return 解码后的字符串
     */
    private static String decodeUtf8(byte[] bytes) {
        try {
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            // Falls back to the platform default charset if UTF-8 is not supported.
            return new String(bytes);
        }
    }

    /**
     * 解析封包数据
     * @param data 封包数据字节数组
     * @param handler 封包处理器
     */
    public static void parsePackets(byte[] data, MessageDispatcher handler) {
        boolean hasData = false;
        int start = 0;
        int pos = 0;
        // The bound keeps the type byte at pos+2 readable; a trailing fragment under 3 bytes is
        // left unparsed.
        while (pos < data.length - 2) {
            // A first byte of 0..8 marks a binary block typed by the byte at pos+2; any other byte
            // starts a newline-terminated text line.
            if (data[pos] >= 0 && data[pos] <= 8) {
                // 类型 127：帧数据
                if (data[pos + 2] == 127) {
                    // Layout: zero-terminated name, 2-byte little-endian length, then that many
                    // payload bytes.
                    start = pos + 3;
                    int idEnd = start;
                    // 查找以0结尾的名称的结束位置
                    while (idEnd < data.length && data[idEnd] != 0) {
                        idEnd++;
                    }
                    if (idEnd == data.length) {
                        // A name without a terminator stops parsing of the whole buffer, not just
                        // this block.
                        break;
                    }
                    byte[] idBytes = new byte[idEnd - start];
                    System.arraycopy(data, start, idBytes, 0, idBytes.length);
                    idEnd++;
                    // Little-endian, e.g. bytes 0x10,0x02 give 528.
                    int packetLen = (data[idEnd] & 0xFF) + ((data[idEnd + 1] & 0xFF) << 8);
                    idEnd += 2;
                    byte[] packetData = new byte[packetLen];
                    System.arraycopy(data, idEnd, packetData, 0, packetLen);
                    // 解析精灵帧数据
                    byte[] packetBytes = packetData;
                    // Byte 14 is the record count and bytes 16-17 the offset of 4-byte records.
                    // Each frame value comes from bytes 2-3 of its record.
                    int spriteCount = packetBytes[14] & 0xFF;
                    int spriteOffset = (packetBytes[16] & 0xFF) + ((packetBytes[17] & 0xFF) << 8);
                    // spriteData is static and replaced by every 127 block.
                    spriteData = new byte[spriteCount << 2];
                    System.arraycopy(packetBytes, spriteOffset, spriteData, 0, spriteData.length);
                    short[] spriteFrames = new short[spriteCount];
                    for (int i = 0; i < spriteCount; i++) {
                        spriteFrames[i] = (short) ((spriteData[(i << 2) + 2] & 0xFF) + ((spriteData[(i << 2) + 3] & 0xFF) << 8));
                    }
                    handler.broadcastShorts(spriteFrames);
                    pos = idEnd + packetLen;
                } else if (data[pos + 2] == 126) { // 图片处理
                    start = pos + 3;
                    byte[] imageData = data;
                    int idEnd = start;
                    while (idEnd < imageData.length && imageData[idEnd] != 0) {
                        idEnd++;
                    }
                    if (idEnd == imageData.length) {
                        break;
                    }
                    // A one-byte name moves pos only to its terminator, and no length is read.
                    if (idEnd == start + 1) {
                        pos = idEnd;
                    } else {
                        byte[] idBytes = new byte[idEnd - start];
                        System.arraycopy(imageData, start, idBytes, 0, idBytes.length);
                        String imageId = decodeUtf8(idBytes);
                        int imgLen = idEnd + 1;
                        int packetLen1 = (imageData[imgLen] & 0xFF) + ((imageData[imgLen + 1] & 0xFF) << 8);
                        imgLen += 2;
                        // Only the image named "wgpic" is forwarded; others are skipped by their
                        // length.
                        if ("wgpic".equals(imageId)) {
                            handler.broadcastUpdate(Picture.fromBytes(imageData, imgLen, packetLen1));
                        }
                        pos = imgLen + packetLen1;
                    }
                } else if (data[pos + 2] == 125) { // 类型 125：跳过数据块
                    start = pos + 3;
                    byte[] fontData = data;
                    // The count byte is signed, so 128 or more gives a negative count and no
                    // entries are stepped over. Each entry is a 2-byte little-endian length, 2
                    // more header bytes, then the data.
                    int fontCount = fontData[start++];
                    for (int j = 0; j < fontCount; j++) {
                        int fontLen = (fontData[start] & 0xFF) + ((fontData[start + 1] & 0xFF) << 8);
                        byte[] fontBytes = new byte[fontLen];
                        System.arraycopy(fontData, start + 4, fontBytes, 0, fontLen);
                        start += fontLen + 4;
                    }
                    pos = start;
                } else if (data[pos + 2] == 124) { // 类型 124：名称与条目列表
                    start = pos + 3;
                    byte[] labelData = data;
                    int nameEnd = start;
                    while (nameEnd < labelData.length && labelData[nameEnd] != 0) {
                        nameEnd++;
                    }
                    if (nameEnd == labelData.length) {
                        break;
                    }
                    byte[] nameBytes = new byte[nameEnd - start];
                    System.arraycopy(labelData, start, nameBytes, 0, nameBytes.length);
                    String labelName = decodeUtf8(nameBytes);
                    int dataStart = nameEnd + 1;
                    // Six bytes after the name's terminator are passed over before the length.
                    dataStart += 6;
                    int labelLen = (labelData[dataStart] & 0xFF) + ((labelData[dataStart + 1] & 0xFF) << 8);
                    dataStart += 2;
                    byte[] labelBytes = new byte[labelLen];
                    System.arraycopy(labelData, dataStart, labelBytes, 0, labelLen);
                    byte[] labelInfo = labelBytes;
                    // Payload: byte 2 is the item count, byte 3 the spec count, then a
                    // zero-terminated string from byte 4. Each item is 4 bytes plus a
                    // zero-terminated name; each spec is 2 bytes.
                    int itemCount = labelInfo[2] & 0xFF;
                    int specCount = labelInfo[3] & 0xFF;
                    byte[] itemSpecs = new byte[itemCount * 6];
                    String[] itemNames = new String[itemCount];
                    byte[] specs = new byte[specCount << 2];
                    try {
                        int infoOffset = 4;
                        // 查找名称之后的位置
                        for (int j = 4; j < labelInfo.length; j++) {
                            if (labelInfo[j] == 0) {
                                byte[] nameBuf = new byte[j - 4];
                                System.arraycopy(labelInfo, 4, nameBuf, 0, nameBuf.length);
                                infoOffset = j + 1;
                                break;
                            }
                        }
                        // 解析规格信息
                        for (int j = 0; j < itemCount; j++) {
                            itemSpecs[j * 6] = (byte) (labelInfo[infoOffset] & 0x0F);
                            // Byte 0 yields its low nibble first, byte 1 its high nibble first;
                            // consumers depend on this order.
                            itemSpecs[j * 6 + 1] = (byte) ((labelInfo[infoOffset] >> 4) & 0x0F);
                            itemSpecs[j * 6 + 2] = (byte) ((labelInfo[infoOffset + 1] >> 4) & 0x0F);
                            itemSpecs[j * 6 + 3] = (byte) (labelInfo[infoOffset + 1] & 0x0F);
                            itemSpecs[j * 6 + 4] = labelInfo[infoOffset + 2];
                            itemSpecs[j * 6 + 5] = labelInfo[infoOffset + 3];
                            infoOffset += 4;
                            // 提取物品名称字符串
                            int strEnd = infoOffset;
                            while (strEnd < labelInfo.length) {
                                if (labelInfo[strEnd] == 0) {
                                    byte[] strBuf = new byte[strEnd - infoOffset];
                                    System.arraycopy(labelInfo, infoOffset, strBuf, 0, strBuf.length);
                                    itemNames[j] = new String(strBuf, "UTF-8");
                                    infoOffset = strEnd + 1;
                                    break;
                                }
                                strEnd++;
                            }
                        }
                        // 解析规格详细信息
                        for (int j = 0; j < specCount; j++) {
                            specs[j << 2] = (byte) (labelInfo[infoOffset + (j << 1)] & 0x0F);
                            specs[(j << 2) + 1] = (byte) ((labelInfo[infoOffset + (j << 1)] >> 4) & 0x0F);
                            specs[(j << 2) + 2] = (byte) (labelInfo[infoOffset + (j << 1) + 1] & 0x0F);
                            specs[(j << 2) + 3] = (byte) ((labelInfo[infoOffset + (j << 1) + 1] >> 4) & 0x0F);
                        }
                    } catch (Exception e) {
                        // Entries after a failure stay zero or null, yet the partial arrays are
                        // still broadcast.
                        e.printStackTrace();
                    }
                    // 构建物品ID数组
                    int[] itemIds = new int[itemNames.length];
                    for (int j = 0; j < itemNames.length; j++) {
                        // The id comes from spec slots 4 and 5, little-endian, e.g. 0x10,0x27
                        // gives 10000.
                        itemIds[j] = (itemSpecs[(j + 1) * 6 - 2] & 0xFF) + ((itemSpecs[(j + 1) * 6 - 1] << 8) & 0xFF00);
                    }
                    handler.broadcastPackets(labelName, itemIds, itemNames, itemSpecs);
                    pos = dataStart + labelLen;
                } else {
                    // 其它封包：按长度跳过
                    int packetLen2 = (data[pos] << 8) + (data[pos + 1] & 0xFF) + 2;
                    if (pos + packetLen2 > data.length) {
                        break;
                    }
                    byte[] packetData = new byte[packetLen2];
                    System.arraycopy(data, pos, packetData, 0, packetData.length);
                    pos += packetData.length;
                }
            } else {
                // 文本处理
                int end = pos;
                while (end < data.length) {
                    if (data[end] == 10) { // 换行符
                        // Here the first byte is outside 0..8. Lines starting with 0x80-0xBF or
                        // 0xF0-0xFF are dropped; ASCII above 8 and lead bytes 0xC0-0xEF are
                        // delivered.
                        if ((data[pos] > -17 || data[pos] < -64) && data[pos] <= 8) {
                            pos = ++end;
                            break;
                        }
                        if (!hasData) {
                            hasData = true;
                        }
                        byte[] textData = new byte[end - pos];
                        System.arraycopy(data, pos, textData, 0, textData.length);
                        pos = ++end;
                        handler.handleMessage(decodeUtf8(textData));
                        break;
                    }
                    end++;
                }
                // An unterminated last line stops parsing and its bytes are not delivered.
                if (end >= data.length) {
                    break;
                }
            }
        }
        // processQueue runs only if at least one text line was handed over; binary blocks alone do
        // not trigger it.
        if (hasData) {
            handler.processQueue();
        }
    }

    /**
     * 将分钟数格式化为时间字符串
     * @param minutes 分钟数
     * @return 格式化后的时间字符串
     */
    public static String formatMinutes(int minutes) {
        // Days and hours appear only when above zero; minutes always appear, e.g. 1505 gives
        // 1天1小时5分钟.
        int days = minutes / 1440;
        minutes -= days * 1440;
        int hours = minutes / 60;
        minutes -= hours * 60;
        StringBuffer sb = new StringBuffer();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        sb.append(minutes).append("分钟");
        return sb.toString();
    }

    /**
     * 调度一个定时任务
     * @param task 要执行的任务
     * @param delay 延迟时间（毫秒）
     */
    public static void schedule(Runnable task, long delay) {
        // All tasks share one java.util.Timer thread, so a slow task delays every later one.
        timer.schedule(new RunnableTask(task), delay);
    }

    /**
     * 根据方向代码获取方向名称
     * @param code 方向代码
     * @return 方向名称字符串
     */
    public static String directionName(short code) {
        // Below 5000 only the last digit is kept; the other bands keep two, e.g. 5503 gives 向上3
        // and 12045 gives 向右45.
        if (code < 5000) {
            return new StringBuffer("其它").append(code % 10).toString();
        }
        if (code < 6000) {
            return new StringBuffer("向上").append(code % 100).toString();
        }
        if (code < 8000) {
            return new StringBuffer("向下").append(code % 100).toString();
        }
        if (code < 12000) {
            return new StringBuffer("向左").append(code % 100).toString();
        }
        return new StringBuffer("向右").append(code % 100).toString();
    }

    /**
     * 移除字符串中的花括号内容
     * @param text 原始字符串
     * @return 移除花括号后的字符串
     */
    public static String stripBraces(String text) {
        if (text == null) {
            return null;
        }
        int closeBrace = -1;
        int lastClose = -1;
        StringBuffer result = new StringBuffer();
        int openBrace;
        // Each {...} pair is removed with its braces, e.g. "a{x}b{y}c" gives "abc". A search for }
        // starts at the {, so nesting is not tracked.
        while ((openBrace = text.indexOf('{', closeBrace + 1)) != -1
                && (closeBrace = text.indexOf('}', openBrace)) != -1) {
            if (openBrace > lastClose + 1) {
                result.append(text.substring(lastClose + 1, openBrace));
            }
            lastClose = closeBrace;
        }
        if (openBrace == -1 && closeBrace == -1) {
            // With no { at all the original string is returned. A lone { is kept, e.g. "a{b" stays
            // "a{b".
            return text;
        }
        result.append(text.substring(lastClose + 1));
        return result.toString();
    }

    /**
     * 移除字符串中的占位符
     * @param text 原始字符串
     * @return 移除占位符后的字符串
     */
    public static String stripPlaceholders(String text) {
        String result = text;
        int startPos;
        // Removes from "{." to the next }, e.g. "hp{.red}10" gives "hp10". An unclosed "{." and
        // everything after it are kept.
        while ((startPos = result.indexOf("{.")) != -1) {
            int endPos = result.indexOf("}", startPos);
            if (endPos == -1) {
                break;
            }
            String prefix = result.substring(0, startPos);
            String suffix = result.substring(endPos + 1, result.length());
            result = new StringBuffer(String.valueOf(prefix)).append(suffix).toString();
        }
        return result;
    }
}
