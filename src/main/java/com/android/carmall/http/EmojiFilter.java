package com.android.carmall.http;

/**
 * The check the publish screens run over the whole serialized form before it is sent: hasemoji is
 * true when the text holds an emoji or another character the server cannot store, and the screen
 * then refuses to publish ("信息内包含emoji表情或其他非法字符"). 表情过滤 is this class under the
 * other name the screens import.
 */
public class EmojiFilter {

    public static boolean hasemoji(String source) {
        int i = 0;
        while (i < source.length()) {
            int codePoint = source.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int codePoint) {
        // Every character outside the basic plane (the pictographs such as 😀, and the four-byte
        // characters a three-byte utf8 column cannot hold), the symbol and dingbat blocks (☀ ✂ ❤),
        // the arrows and stars block (⬆ ⭐), and the joiner, keycap and emoji-style marks that
        // build up emoji sequences.
        return codePoint >= 0x10000
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || codePoint == 0x20E3 || codePoint == 0xFE0F;
    }
}
