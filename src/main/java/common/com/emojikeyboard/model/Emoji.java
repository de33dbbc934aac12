package common.com.emojikeyboard.model;

/**
 * One emoji: its code point and the text that inserts it. Code points above 0xFFFF become a
 * surrogate pair, so the text is one or two chars long.
 */
public class Emoji {

    private int codePoint;
    private String emoji;

    private Emoji() {
    }

    /**
     * For supplementary code points such as 0x1f436, which do not fit in one char.
     */
    public static Emoji fromCodePoint(int codePoint) {
        Emoji emoji = new Emoji();
        emoji.codePoint = codePoint;
        emoji.emoji = new String(Character.toChars(codePoint));
        return emoji;
    }

    /**
     * For code points below 0x10000; the char itself is both the code point and the text.
     */
    public static Emoji fromChar(char ch) {
        Emoji emoji = new Emoji();
        emoji.codePoint = ch;
        emoji.emoji = Character.toString(ch);
        return emoji;
    }

    /**
     * The key Nature.bindEmojis uses for this emoji's drawable.
     */
    public int getCodePoint() {
        return codePoint;
    }

    /**
     * The text inserted into an EmojiEditText when this emoji is clicked.
     */
    public String getEmoji() {
        return emoji;
    }

}
