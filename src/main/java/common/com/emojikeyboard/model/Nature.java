/*
 * Holds a fixed, ordered array of 116 Emoji and two static methods that fill a caller-supplied
 * SparseIntArray mapping int keys to drawable resource ids. bindEmojis keys each entry by the same
 * value used to build DATA and adds 23 keys that DATA does not contain. bindSoftBankEmojis maps a
 * separate set of decimal keys onto drawables, many of them the same drawables bindEmojis uses.
 * The class keeps no state, and the two methods can fill one array in either order because their
 * key ranges do not overlap.
 */
package common.com.emojikeyboard.model;

import android.util.SparseIntArray;

import common.com.emojikeyboard.R;

/**
 * Only static members; the class is never instantiated by the code shown.
 */
public class Nature {
    /**
     * Values above 0xFFFF go through fromCodePoint because a Java String needs two chars for them;
     * the eight values that fit in one char go through fromChar. The field is final, but that
     * fixes only the reference, so the array's elements can still be reassigned.
     */
    public final static Emoji[] DATA = {
            Emoji.fromCodePoint(0x1f436),
            Emoji.fromCodePoint(0x1f43a),
            Emoji.fromCodePoint(0x1f431),
            Emoji.fromCodePoint(0x1f42d),
            Emoji.fromCodePoint(0x1f439),
            Emoji.fromCodePoint(0x1f430),
            Emoji.fromCodePoint(0x1f438),
            Emoji.fromCodePoint(0x1f42f),
            Emoji.fromCodePoint(0x1f428),
            Emoji.fromCodePoint(0x1f43b),
            Emoji.fromCodePoint(0x1f437),
            Emoji.fromCodePoint(0x1f43d),
            Emoji.fromCodePoint(0x1f42e),
            Emoji.fromCodePoint(0x1f417),
            Emoji.fromCodePoint(0x1f435),
            Emoji.fromCodePoint(0x1f412),
            Emoji.fromCodePoint(0x1f434),
            Emoji.fromCodePoint(0x1f411),
            Emoji.fromCodePoint(0x1f418),
            Emoji.fromCodePoint(0x1f43c),
            Emoji.fromCodePoint(0x1f427),
            Emoji.fromCodePoint(0x1f426),
            Emoji.fromCodePoint(0x1f424),
            Emoji.fromCodePoint(0x1f425),
            Emoji.fromCodePoint(0x1f423),
            Emoji.fromCodePoint(0x1f414),
            Emoji.fromCodePoint(0x1f40d),
            Emoji.fromCodePoint(0x1f422),
            Emoji.fromCodePoint(0x1f41b),
            Emoji.fromCodePoint(0x1f41d),
            Emoji.fromCodePoint(0x1f41c),
            Emoji.fromCodePoint(0x1f41e),
            Emoji.fromCodePoint(0x1f40c),
            Emoji.fromCodePoint(0x1f419),
            Emoji.fromCodePoint(0x1f41a),
            Emoji.fromCodePoint(0x1f420),
            Emoji.fromCodePoint(0x1f41f),
            Emoji.fromCodePoint(0x1f42c),
            Emoji.fromCodePoint(0x1f433),
            Emoji.fromCodePoint(0x1f40b),
            Emoji.fromCodePoint(0x1f404),
            Emoji.fromCodePoint(0x1f40f),
            Emoji.fromCodePoint(0x1f400),
            Emoji.fromCodePoint(0x1f403),
            Emoji.fromCodePoint(0x1f405),
            Emoji.fromCodePoint(0x1f407),
            Emoji.fromCodePoint(0x1f409),
            Emoji.fromCodePoint(0x1f40e),
            Emoji.fromCodePoint(0x1f410),
            Emoji.fromCodePoint(0x1f413),
            Emoji.fromCodePoint(0x1f415),
            Emoji.fromCodePoint(0x1f416),
            Emoji.fromCodePoint(0x1f401),
            Emoji.fromCodePoint(0x1f402),
            Emoji.fromCodePoint(0x1f432),
            Emoji.fromCodePoint(0x1f421),
            Emoji.fromCodePoint(0x1f40a),
            Emoji.fromCodePoint(0x1f42b),
            Emoji.fromCodePoint(0x1f42a),
            Emoji.fromCodePoint(0x1f406),
            Emoji.fromCodePoint(0x1f408),
            Emoji.fromCodePoint(0x1f429),
            Emoji.fromCodePoint(0x1f43e),
            Emoji.fromCodePoint(0x1f490),
            Emoji.fromCodePoint(0x1f338),
            Emoji.fromCodePoint(0x1f337),
            Emoji.fromCodePoint(0x1f340),
            Emoji.fromCodePoint(0x1f339),
            Emoji.fromCodePoint(0x1f33b),
            Emoji.fromCodePoint(0x1f33a),
            Emoji.fromCodePoint(0x1f341),
            Emoji.fromCodePoint(0x1f343),
            Emoji.fromCodePoint(0x1f342),
            Emoji.fromCodePoint(0x1f33f),
            Emoji.fromCodePoint(0x1f33e),
            Emoji.fromCodePoint(0x1f344),
            Emoji.fromCodePoint(0x1f335),
            Emoji.fromCodePoint(0x1f334),
            Emoji.fromCodePoint(0x1f332),
            Emoji.fromCodePoint(0x1f333),
            Emoji.fromCodePoint(0x1f330),
            Emoji.fromCodePoint(0x1f331),
            Emoji.fromCodePoint(0x1f33c),
            Emoji.fromCodePoint(0x1f310),
            Emoji.fromCodePoint(0x1f31e),
            Emoji.fromCodePoint(0x1f31d),
            Emoji.fromCodePoint(0x1f31a),
            Emoji.fromCodePoint(0x1f311),
            Emoji.fromCodePoint(0x1f312),
            Emoji.fromCodePoint(0x1f313),
            Emoji.fromCodePoint(0x1f314),
            Emoji.fromCodePoint(0x1f315),
            Emoji.fromCodePoint(0x1f316),
            Emoji.fromCodePoint(0x1f317),
            Emoji.fromCodePoint(0x1f318),
            Emoji.fromCodePoint(0x1f31c),
            Emoji.fromCodePoint(0x1f31b),
            Emoji.fromCodePoint(0x1f319),
            Emoji.fromCodePoint(0x1f30d),
            Emoji.fromCodePoint(0x1f30e),
            Emoji.fromCodePoint(0x1f30f),
            Emoji.fromCodePoint(0x1f30b),
            Emoji.fromCodePoint(0x1f30c),
            Emoji.fromCodePoint(0x1f320),
            Emoji.fromChar('\u2b50'),
            Emoji.fromChar('\u2600'),
            Emoji.fromChar('\u26c5'),
            Emoji.fromChar('\u2601'),
            Emoji.fromChar('\u26a1'),
            Emoji.fromChar('\u2614'),
            Emoji.fromChar('\u2744'),
            Emoji.fromChar('\u26c4'),
            Emoji.fromCodePoint(0x1f300),
            Emoji.fromCodePoint(0x1f301),
            Emoji.fromCodePoint(0x1f308),
            Emoji.fromCodePoint(0x1f30a)
    };

    /**
     * Each key equals the hex suffix of its drawable's name, e.g. 0x1f436 maps to emoji_1f436. The
     * array must be non-null. Put replaces the value of an existing key, so calling this twice
     * yields the same mapping, and anything the caller stored earlier under these keys is
     * overwritten.
     */
    public static void bindEmojis(SparseIntArray sparseIntArray) {
        // The first 104 puts follow DATA's leading fromCodePoint entries in the same order, from
        // 0x1f436 through 0x1f320.
        sparseIntArray.put(0x1f436, R.drawable.emoji_1f436);
        sparseIntArray.put(0x1f43a, R.drawable.emoji_1f43a);
        sparseIntArray.put(0x1f431, R.drawable.emoji_1f431);
        sparseIntArray.put(0x1f42d, R.drawable.emoji_1f42d);
        sparseIntArray.put(0x1f439, R.drawable.emoji_1f439);
        sparseIntArray.put(0x1f430, R.drawable.emoji_1f430);
        sparseIntArray.put(0x1f438, R.drawable.emoji_1f438);
        sparseIntArray.put(0x1f42f, R.drawable.emoji_1f42f);
        sparseIntArray.put(0x1f428, R.drawable.emoji_1f428);
        sparseIntArray.put(0x1f43b, R.drawable.emoji_1f43b);
        sparseIntArray.put(0x1f437, R.drawable.emoji_1f437);
        sparseIntArray.put(0x1f43d, R.drawable.emoji_1f43d);
        sparseIntArray.put(0x1f42e, R.drawable.emoji_1f42e);
        sparseIntArray.put(0x1f417, R.drawable.emoji_1f417);
        sparseIntArray.put(0x1f435, R.drawable.emoji_1f435);
        sparseIntArray.put(0x1f412, R.drawable.emoji_1f412);
        sparseIntArray.put(0x1f434, R.drawable.emoji_1f434);
        sparseIntArray.put(0x1f411, R.drawable.emoji_1f411);
        sparseIntArray.put(0x1f418, R.drawable.emoji_1f418);
        sparseIntArray.put(0x1f43c, R.drawable.emoji_1f43c);
        sparseIntArray.put(0x1f427, R.drawable.emoji_1f427);
        sparseIntArray.put(0x1f426, R.drawable.emoji_1f426);
        sparseIntArray.put(0x1f424, R.drawable.emoji_1f424);
        sparseIntArray.put(0x1f425, R.drawable.emoji_1f425);
        sparseIntArray.put(0x1f423, R.drawable.emoji_1f423);
        sparseIntArray.put(0x1f414, R.drawable.emoji_1f414);
        sparseIntArray.put(0x1f40d, R.drawable.emoji_1f40d);
        sparseIntArray.put(0x1f422, R.drawable.emoji_1f422);
        sparseIntArray.put(0x1f41b, R.drawable.emoji_1f41b);
        sparseIntArray.put(0x1f41d, R.drawable.emoji_1f41d);
        sparseIntArray.put(0x1f41c, R.drawable.emoji_1f41c);
        sparseIntArray.put(0x1f41e, R.drawable.emoji_1f41e);
        sparseIntArray.put(0x1f40c, R.drawable.emoji_1f40c);
        sparseIntArray.put(0x1f419, R.drawable.emoji_1f419);
        sparseIntArray.put(0x1f41a, R.drawable.emoji_1f41a);
        sparseIntArray.put(0x1f420, R.drawable.emoji_1f420);
        sparseIntArray.put(0x1f41f, R.drawable.emoji_1f41f);
        sparseIntArray.put(0x1f42c, R.drawable.emoji_1f42c);
        sparseIntArray.put(0x1f433, R.drawable.emoji_1f433);
        sparseIntArray.put(0x1f40b, R.drawable.emoji_1f40b);
        sparseIntArray.put(0x1f404, R.drawable.emoji_1f404);
        sparseIntArray.put(0x1f40f, R.drawable.emoji_1f40f);
        sparseIntArray.put(0x1f400, R.drawable.emoji_1f400);
        sparseIntArray.put(0x1f403, R.drawable.emoji_1f403);
        sparseIntArray.put(0x1f405, R.drawable.emoji_1f405);
        sparseIntArray.put(0x1f407, R.drawable.emoji_1f407);
        sparseIntArray.put(0x1f409, R.drawable.emoji_1f409);
        sparseIntArray.put(0x1f40e, R.drawable.emoji_1f40e);
        sparseIntArray.put(0x1f410, R.drawable.emoji_1f410);
        sparseIntArray.put(0x1f413, R.drawable.emoji_1f413);
        sparseIntArray.put(0x1f415, R.drawable.emoji_1f415);
        sparseIntArray.put(0x1f416, R.drawable.emoji_1f416);
        sparseIntArray.put(0x1f401, R.drawable.emoji_1f401);
        sparseIntArray.put(0x1f402, R.drawable.emoji_1f402);
        sparseIntArray.put(0x1f432, R.drawable.emoji_1f432);
        sparseIntArray.put(0x1f421, R.drawable.emoji_1f421);
        sparseIntArray.put(0x1f40a, R.drawable.emoji_1f40a);
        sparseIntArray.put(0x1f42b, R.drawable.emoji_1f42b);
        sparseIntArray.put(0x1f42a, R.drawable.emoji_1f42a);
        sparseIntArray.put(0x1f406, R.drawable.emoji_1f406);
        sparseIntArray.put(0x1f408, R.drawable.emoji_1f408);
        sparseIntArray.put(0x1f429, R.drawable.emoji_1f429);
        sparseIntArray.put(0x1f43e, R.drawable.emoji_1f43e);
        // A lookup of any DATA code point finds a drawable here; SparseIntArray.get on a key never
        // put returns 0.
        sparseIntArray.put(0x1f490, R.drawable.emoji_1f490);
        sparseIntArray.put(0x1f338, R.drawable.emoji_1f338);
        sparseIntArray.put(0x1f337, R.drawable.emoji_1f337);
        sparseIntArray.put(0x1f340, R.drawable.emoji_1f340);
        sparseIntArray.put(0x1f339, R.drawable.emoji_1f339);
        sparseIntArray.put(0x1f33b, R.drawable.emoji_1f33b);
        sparseIntArray.put(0x1f33a, R.drawable.emoji_1f33a);
        sparseIntArray.put(0x1f341, R.drawable.emoji_1f341);
        sparseIntArray.put(0x1f343, R.drawable.emoji_1f343);
        sparseIntArray.put(0x1f342, R.drawable.emoji_1f342);
        sparseIntArray.put(0x1f33f, R.drawable.emoji_1f33f);
        sparseIntArray.put(0x1f33e, R.drawable.emoji_1f33e);
        sparseIntArray.put(0x1f344, R.drawable.emoji_1f344);
        sparseIntArray.put(0x1f335, R.drawable.emoji_1f335);
        sparseIntArray.put(0x1f334, R.drawable.emoji_1f334);
        sparseIntArray.put(0x1f332, R.drawable.emoji_1f332);
        sparseIntArray.put(0x1f333, R.drawable.emoji_1f333);
        sparseIntArray.put(0x1f330, R.drawable.emoji_1f330);
        sparseIntArray.put(0x1f331, R.drawable.emoji_1f331);
        sparseIntArray.put(0x1f33c, R.drawable.emoji_1f33c);
        // SparseIntArray keeps its keys sorted and binary-searches them, so put order does not
        // change the result: 0x1f310 is stored before 0x1f33c even though it is put after it.
        sparseIntArray.put(0x1f310, R.drawable.emoji_1f310);
        sparseIntArray.put(0x1f31e, R.drawable.emoji_1f31e);
        sparseIntArray.put(0x1f31d, R.drawable.emoji_1f31d);
        sparseIntArray.put(0x1f31a, R.drawable.emoji_1f31a);
        sparseIntArray.put(0x1f311, R.drawable.emoji_1f311);
        sparseIntArray.put(0x1f312, R.drawable.emoji_1f312);
        sparseIntArray.put(0x1f313, R.drawable.emoji_1f313);
        sparseIntArray.put(0x1f314, R.drawable.emoji_1f314);
        sparseIntArray.put(0x1f315, R.drawable.emoji_1f315);
        sparseIntArray.put(0x1f316, R.drawable.emoji_1f316);
        sparseIntArray.put(0x1f317, R.drawable.emoji_1f317);
        sparseIntArray.put(0x1f318, R.drawable.emoji_1f318);
        sparseIntArray.put(0x1f31c, R.drawable.emoji_1f31c);
        sparseIntArray.put(0x1f31b, R.drawable.emoji_1f31b);
        sparseIntArray.put(0x1f319, R.drawable.emoji_1f319);
        sparseIntArray.put(0x1f30d, R.drawable.emoji_1f30d);
        sparseIntArray.put(0x1f30e, R.drawable.emoji_1f30e);
        sparseIntArray.put(0x1f30f, R.drawable.emoji_1f30f);
        sparseIntArray.put(0x1f30b, R.drawable.emoji_1f30b);
        sparseIntArray.put(0x1f30c, R.drawable.emoji_1f30c);
        // 0x1f320 closes the run that mirrors DATA's first 104 entries.
        sparseIntArray.put(0x1f320, R.drawable.emoji_1f320);

        sparseIntArray.put(0x2b50, R.drawable.emoji_2b50);
        sparseIntArray.put(0x2600, R.drawable.emoji_2600);
        sparseIntArray.put(0x26c5, R.drawable.emoji_26c5);
        sparseIntArray.put(0x2601, R.drawable.emoji_2601);
        sparseIntArray.put(0x26a1, R.drawable.emoji_26a1);
        sparseIntArray.put(0x2614, R.drawable.emoji_2614);
        sparseIntArray.put(0x2744, R.drawable.emoji_2744);
        sparseIntArray.put(0x26c4, R.drawable.emoji_26c4);
        // The last four match DATA's final four entries, so 104 + 8 + 4 = 116 puts cover every
        // DATA element.
        sparseIntArray.put(0x1f300, R.drawable.emoji_1f300);
        sparseIntArray.put(0x1f301, R.drawable.emoji_1f301);
        sparseIntArray.put(0x1f308, R.drawable.emoji_1f308);
        sparseIntArray.put(0x1f30a, R.drawable.emoji_1f30a);

        //additional
        sparseIntArray.put(0x26c8, R.drawable.emoji_26c8);
        // From 0x26c8 down to 0x2618, 23 keys have no DATA entry, so a lookup for them finds a
        // drawable even though DATA does not list them.
        sparseIntArray.put(0x1f324, R.drawable.emoji_1f324);
        sparseIntArray.put(0x1f325, R.drawable.emoji_1f325);
        sparseIntArray.put(0x1f326, R.drawable.emoji_1f326);
        sparseIntArray.put(0x1f327, R.drawable.emoji_1f327);
        sparseIntArray.put(0x1f328, R.drawable.emoji_1f328);
        sparseIntArray.put(0x1f329, R.drawable.emoji_1f329);
        sparseIntArray.put(0x1f32a, R.drawable.emoji_1f32a);
        sparseIntArray.put(0x1f32b, R.drawable.emoji_1f32b);
        sparseIntArray.put(0x1f32c, R.drawable.emoji_1f32c);
        sparseIntArray.put(0x2602, R.drawable.emoji_2602);
        sparseIntArray.put(0x26f1, R.drawable.emoji_26f1);
        // Keys need not be contiguous: the sparse array stores only the keys put, so 139 entries
        // take 139 slots, not the whole span from 0x2600 to 0x1f984.
        sparseIntArray.put(0x1f981, R.drawable.emoji_1f981);
        sparseIntArray.put(0x1f984, R.drawable.emoji_1f984);
        sparseIntArray.put(0x1f43f, R.drawable.emoji_1f43f);
        sparseIntArray.put(0x1f983, R.drawable.emoji_1f983);
        sparseIntArray.put(0x1f54a, R.drawable.emoji_1f54a);
        sparseIntArray.put(0x1f980, R.drawable.emoji_1f980);
        sparseIntArray.put(0x1f577, R.drawable.emoji_1f577);
        sparseIntArray.put(0x1f578, R.drawable.emoji_1f578);
        sparseIntArray.put(0x1f982, R.drawable.emoji_1f982);
        sparseIntArray.put(0x1f3f5, R.drawable.emoji_1f3f5);
        // No key repeats within this method, so an empty array ends up with 139 entries: 116 from
        // DATA plus the 23 extra keys.
        sparseIntArray.put(0x2618, R.drawable.emoji_2618);
    }

    /**
     * The keys are written in decimal and lie between 57369 and 58673. Every bindEmojis key is
     * either at most 0x2b50 (11088) or at least 0x1f300 (127744), so neither method overwrites the
     * other's entries. No DATA element is built from these keys.
     */
    public static void bindSoftBankEmojis(SparseIntArray sparseIntArray) {
        // The value reuses a drawable that bindEmojis also stores: 57392 and 0x1f338 both resolve
        // to emoji_1f338.
        sparseIntArray.put(57392, R.drawable.emoji_1f338);
        // Some drawables here, such as emoji_1f531 and emoji_1f384, get no key from bindEmojis, so
        // among this file's maps only these keys reach them.
        sparseIntArray.put(57393, R.drawable.emoji_1f531);
        sparseIntArray.put(57394, R.drawable.emoji_1f339);
        sparseIntArray.put(57395, R.drawable.emoji_1f384);
        // The keys are not in ascending order (57369 comes after 57395); sorted storage makes this
        // irrelevant to lookups.
        sparseIntArray.put(57369, R.drawable.emoji_1f3a3);
        sparseIntArray.put(57370, R.drawable.emoji_1f434);
        sparseIntArray.put(57416, R.drawable.emoji_26c4);
        sparseIntArray.put(57417, R.drawable.emoji_2601);
        sparseIntArray.put(57418, R.drawable.emoji_2600);
        sparseIntArray.put(57419, R.drawable.emoji_2614);
        sparseIntArray.put(57420, R.drawable.emoji_1f313);
        sparseIntArray.put(57421, R.drawable.emoji_1f304);
        sparseIntArray.put(57423, R.drawable.emoji_1f431);
        sparseIntArray.put(57424, R.drawable.emoji_1f42f);
        sparseIntArray.put(57425, R.drawable.emoji_1f43b);
        sparseIntArray.put(57426, R.drawable.emoji_1f429);
        sparseIntArray.put(57427, R.drawable.emoji_1f42d);
        sparseIntArray.put(57428, R.drawable.emoji_1f433);
        sparseIntArray.put(57429, R.drawable.emoji_1f427);
        // The keys jump from 57429 to 57610; gaps cost nothing in a sparse array.
        sparseIntArray.put(57610, R.drawable.emoji_1f419);
        sparseIntArray.put(57611, R.drawable.emoji_1f437);
        sparseIntArray.put(57612, R.drawable.emoji_1f47d);
        sparseIntArray.put(57616, R.drawable.emoji_1f331);
        sparseIntArray.put(57617, R.drawable.emoji_1f48f);
        sparseIntArray.put(57623, R.drawable.emoji_1f386);
        sparseIntArray.put(57624, R.drawable.emoji_1f341);
        sparseIntArray.put(57625, R.drawable.emoji_1f342);
        sparseIntArray.put(58116, R.drawable.emoji_1f337);
        sparseIntArray.put(58117, R.drawable.emoji_1f33b);
        sparseIntArray.put(58118, R.drawable.emoji_1f490);
        sparseIntArray.put(58119, R.drawable.emoji_1f334);
        sparseIntArray.put(58120, R.drawable.emoji_1f335);
        // 58656 through 58673 are 18 consecutive keys, and each maps to a drawable that bindEmojis
        // also keys by its own code point.
        sparseIntArray.put(58656, R.drawable.emoji_1f42c);
        sparseIntArray.put(58657, R.drawable.emoji_1f426);
        sparseIntArray.put(58658, R.drawable.emoji_1f420);
        sparseIntArray.put(58659, R.drawable.emoji_1f423);
        sparseIntArray.put(58660, R.drawable.emoji_1f439);
        sparseIntArray.put(58661, R.drawable.emoji_1f41b);
        sparseIntArray.put(58662, R.drawable.emoji_1f418);
        sparseIntArray.put(58663, R.drawable.emoji_1f428);
        sparseIntArray.put(58664, R.drawable.emoji_1f412);
        sparseIntArray.put(58665, R.drawable.emoji_1f411);
        sparseIntArray.put(58666, R.drawable.emoji_1f43a);
        sparseIntArray.put(58667, R.drawable.emoji_1f42e);
        sparseIntArray.put(58668, R.drawable.emoji_1f430);
        sparseIntArray.put(58669, R.drawable.emoji_1f40d);
        sparseIntArray.put(58670, R.drawable.emoji_1f414);
        sparseIntArray.put(58671, R.drawable.emoji_1f417);
        sparseIntArray.put(58672, R.drawable.emoji_1f42b);
        sparseIntArray.put(58673, R.drawable.emoji_1f438);
        // This run of eight keys, 58432 to 58439, comes after larger keys. It mixes drawables that
        // bindEmojis also uses (emoji_1f41a, emoji_1f300, emoji_1f33e, emoji_1f343) with ones it
        // does not (emoji_1f387, emoji_1f390, emoji_1f383, emoji_1f391).
        sparseIntArray.put(58432, R.drawable.emoji_1f387);
        sparseIntArray.put(58433, R.drawable.emoji_1f41a);
        sparseIntArray.put(58434, R.drawable.emoji_1f390);
        sparseIntArray.put(58435, R.drawable.emoji_1f300);
        sparseIntArray.put(58436, R.drawable.emoji_1f33e);
        sparseIntArray.put(58437, R.drawable.emoji_1f383);
        sparseIntArray.put(58438, R.drawable.emoji_1f391);
        // The method makes 58 puts with 58 distinct keys, so it adds 58 entries to an empty array.
        // After bindEmojis, the combined array holds 139 + 58 = 197 entries.
        sparseIntArray.put(58439, R.drawable.emoji_1f343);
    }
}
