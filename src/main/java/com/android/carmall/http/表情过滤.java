package com.android.carmall.http;

/**
 * EmojiFilter under the name some publish screens import: 表情过滤.hasemoji is EmojiFilter.hasemoji.
 */
public class 表情过滤 extends EmojiFilter {
}
