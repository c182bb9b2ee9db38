/*
 * Joins two strings with +; a null argument appears as the text null.
 */
package app.geo;

public final class StringConcat {
    public static String concat(String str, String str2) {
        return str + str2;
    }
}
