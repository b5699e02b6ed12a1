package app.cleaner.core.util;

import java.util.Locale;

/**
 * Turns a byte count into a number with one decimal and the largest unit that keeps it under 1024.
 */
public class SizeFormatter {
    public enum Unit {
        B("B"), KB("KB"), MB("MB"), GB("GB"), TB("TB");

        public final String text;

        Unit(String text) {
            this.text = text;
        }
    }

    public static class SizeResult {
        /**
         * The number as text that parses as a float, such as "56.3".
         */
        public final String value;
        public final Unit unit;

        public SizeResult(String value, Unit unit) {
            this.value = value;
            this.unit = unit;
        }

        @Override
        public String toString() {
            return value + " " + unit.text;
        }
    }

    public static SizeResult format(long bytes) {
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < Unit.values().length - 1) {
            value /= 1024;
            unit++;
        }
        return new SizeResult(String.format(Locale.US, "%.1f", value), Unit.values()[unit]);
    }
}
