/*
 * Holds two public string constants, named as keys, for shared use.
 */
package common.com.emojikeyboard.util;

/**
 * Class for holding constants
 */
public class Constants {

    public static final String EMOJI_KEY = "emojic";

    public static final String USE_SYSTEM_DEFAULT_KEY = "useSystemDefaults";

}
