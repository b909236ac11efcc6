/*
 * Converts raw header bytes to hex text, to big-endian ints and to sub-arrays. Offsets and lengths
 * are used as given, so a range outside the array throws ArrayIndexOutOfBoundsException.
 */
package com.sh.believe.network.socket;

/**
 * TCP 报文头的字节处理（大端序）。
 */
public class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 把 bytes[offset, offset + length) 转成大写十六进制，每个字节两位，例如 {0x80,0,0,1} → "80000001"
     */
    public static String byte2hex(byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length; i++) {
            // The masks undo sign extension: for byte 0x80 (-128), >> 4 gives -8 and & 0x0F turns
            // it into 8, so the two digits are "8" and "0".
            sb.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * 前 4 个字节按大端序转成 int
     */
    public static int byte2int(byte[] bytes) {
        // Each byte is masked to 0..255 before shifting so a negative byte cannot spread ones into
        // the higher bytes; for example, {0x00,0x00,0x01,0x2C} gives 300. At least four bytes are
        // required.
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }

    /**
     * 截取 bytes 从 start 开始的 length 个字节
     */
    public static byte[] subArray(byte[] bytes, int start, int length) {
        byte[] result = new byte[length];
        System.arraycopy(bytes, start, result, 0, length);
        return result;
    }
}
