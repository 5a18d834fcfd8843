package com.android.carmall.http;

/**
 * EmojiFilter under the name the parts-purchase form imports (表情过滤 written as its code points
 * without backslashes): u8868u60c5u8fc7u6ee4.hasemoji is EmojiFilter.hasemoji.
 */
public class u8868u60c5u8fc7u6ee4 extends EmojiFilter {
}
