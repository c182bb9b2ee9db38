package util;

import java.util.Arrays;

/** String.format as Kotlin's String.format(vararg args) calls it. */
public final class StringFormats {
    private StringFormats() {
    }

    /** Formats the first count args; expression is the Kotlin call it stands for. */
    public static String format(Object[] args, int count, String format, String expression) {
        return String.format(format, Arrays.copyOf(args, count));
    }
}
