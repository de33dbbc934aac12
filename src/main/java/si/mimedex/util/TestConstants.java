/*
 * Holds two fixed user id strings: a primary one and a secondary one.
 */
package si.mimedex.util;

public class TestConstants {

    public static final String USER_ID = "790fabb2-5ff3-4d8c-9755-d8697e3f6e1c";
    public static final String SECONDARY_USER_ID = "cb1f9c31-738e-4477-9555-dac3390cbc56";


}
