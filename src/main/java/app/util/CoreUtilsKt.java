package app.util;

import h.a.t.g_2;

import j.s;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers for exceptions, sequences, system properties, characters and HTTP requests.
 */

public final class CoreUtilsKt {

    /**
     * Adds the specified exception to the list of exceptions that were
     * suppressed to deliver this exception, when the platform supports it.
     */
    public static final void addSuppressed(Throwable receiver, Throwable exception) {
        try {
            // Skips self-suppression, which Throwable.addSuppressed rejects with
            // IllegalArgumentException.
            if (receiver != exception) {
                Method addSuppressedMethod = g.f.a.a_2.a;
                // When no method is available, this does nothing.
                if (addSuppressedMethod != null) {
                    addSuppressedMethod.invoke(receiver, exception);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows checked and unchecked throwables unchanged and undeclared.
            throw rethrow(thrown);
        }
    }

    /**
     * An unset or unreadable property gives defaultValue; a malformed or out-of-range value throws
     * IllegalStateException.
     */
    public static final long parseLongProperty(String propertyName, long defaultValue, long minValue, long maxValue) {
        String value = getSystemProperty(propertyName);
        if (value == null) return defaultValue;
        checkRadix(10);
        // Parses the value as a base-10 long; stays null when it is not a valid number.
        Long parsed = null;
        parse:
        {
            int length = value.length();
            if (length == 0) break parse;
            int start = 1;
            boolean isNegative = false;
            // Digits are accumulated as a negative number, because Long.MIN_VALUE has no positive
            // counterpart.
            long limit = -Long.MAX_VALUE;
            char firstChar = value.charAt(0);
            if (firstChar < '0') {
                // A lone "-" or "+" is rejected, like the empty string.
                if (length == 1) break parse;
                if (firstChar == '-') {
                    isNegative = true;
                    limit = Long.MIN_VALUE;
                } else if (firstChar != '+') {
                    break parse;
                }
            } else {
                start = 0;
            }
            // This is Long.MIN_VALUE / 36, a loose bound; the first time it is crossed, it is
            // tightened to limit / 10.
            long limitForMaxRadix = -256204778801521550L;
            long limitBeforeMul = limitForMaxRadix;
            long accumulated = 0L;
            for (int index = start; index < length; index++) {
                int digit = Character.digit((int) value.charAt(index), 10);
                if (digit < 0) break parse;
                if (accumulated < limitBeforeMul) {
                    if (limitBeforeMul != limitForMaxRadix) break parse;
                    limitBeforeMul = limit / 10;
                    if (accumulated < limitBeforeMul) break parse;
                }
                accumulated *= 10;
                // Overflow guard: accumulated - digit would pass limit. So "9223372036854775808"
                // fails, while "-9223372036854775808" parses.
                if (accumulated < limit + digit) break parse;
                accumulated -= digit;
            }
            // The sign is flipped back for positive input.
            parsed = isNegative ? accumulated : -accumulated;
        }
        if (parsed == null) {
            throw new IllegalStateException(("System property '" + propertyName + "' has unrecognized value '" + value + '\'').toString());
        }
        long result = parsed;
        // Both bounds are inclusive.
        if (minValue <= result && result <= maxValue) return result;
        throw new IllegalStateException(("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + result + '\'').toString());
    }

    public static final String getSystemProperty(String propertyName) {
        // The value is not used.
        int unused = g_2.a;
        String value = null;
        try {
            value = System.getProperty(propertyName);
        } catch (SecurityException e) {
        }
        return value;
    }

    public static int getIntProperty$default(String propertyName, int defaultValue, int minValue, int maxValue, int mask, Object obj) {
        // Bit 4 forces minValue to 1 and bit 8 forces maxValue to Integer.MAX_VALUE. The result
        // lies within int bounds, so the cast loses nothing.
        return (int) parseLongProperty(propertyName, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    public static long getLongProperty$default(String propertyName, long defaultValue, long minValue, long maxValue, int mask, Object obj) {
        // Bit 4 forces minValue to 1 and bit 8 forces maxValue to Long.MAX_VALUE.
        return parseLongProperty(propertyName, defaultValue, (mask & 4) != 0 ? 1L : minValue, (mask & 8) != 0 ? Long.MAX_VALUE : maxValue);
    }

    public static final String getClassSimpleName(Object $this$classSimpleName) {
        // For an anonymous class this is an empty string.
        return $this$classSimpleName.getClass().getSimpleName();
    }
    public static final String identityHexString(Object $this$identityHexString) {
        // Uses the identity hash, so an overridden hashCode has no effect.
        return Integer.toHexString(System.identityHashCode($this$identityHexString));
    }

    public static boolean invalidatesCache(String method) {
        // The match is case-sensitive.
        return method.equals("POST")
                || method.equals("PATCH")
                || method.equals("PUT")
                || method.equals("DELETE")
                || method.equals("MOVE");     // WebDAV.
    }

    /** Returns the remainder of dividing [this] by [other]; a negative remainder is shifted up by [other]. */
    public static final int floorMod(int $this$floorMod, int other) {
        // Example: floorMod(-7, 3) gives -1, which becomes 2. When other is 0, ArithmeticException
        // is thrown.
        int result = $this$floorMod % other;
        return (int)result >= 0 ? (int)result : (int)(result + other);
    }
    public static boolean permitsRequestBody(String method) {
        // Every method except GET and HEAD qualifies, unknown ones included.
        return !(method.equals("GET") || method.equals("HEAD"));
    }

    public static String fullPath(s $this$fullPath) {
        String path = $this$fullPath.e();
        String query = $this$fullPath.g();
        // The '?' is added whenever query is non-null, even when query is empty.
        return query != null ? path + '?' + query : path;
    }

    public static final <T> List<T> toList(g.k.b_2<? extends T> $this$toList) {
        ArrayList destination = new ArrayList<>();
        // The receiver must be a g.k.a, or the cast throws ClassCastException.
        Iterator it = ((g.k.a) $this$toList).iterator();
        while (it.hasNext()) {
            Object item = it.next();
            destination.add(item);
        }
        return g.d.b_2.a(destination);
    }

    public static final <T> g.k.b_2<T> asSequence(Iterator<? extends T> $this$asSequence) {
        g.k.c_2 sequence = new g.k.c_2($this$asSequence);
        // An existing g.k.a is returned as is; otherwise it is wrapped.
        return (Object) sequence instanceof g.k.a ? (g.k.a) (Object) sequence : new g.k.a<>(sequence);
    }

    public static final int checkRadix(int radix) {
        // Both ends, 2 and 36, are valid.
        if (2 > radix || 36 < radix) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new g.i.c_2(2, 36));
        }
        return radix;
    }

    public static final boolean charEquals(char $this$equals, char other, boolean ignoreCase) {
        if (!ignoreCase) {
            return $this$equals == other;
        } else {
            // Both case mappings are checked, because some characters match under only one of
            // them.
            return Character.toUpperCase($this$equals) == Character.toUpperCase(other) || Character.toLowerCase($this$equals) == Character.toLowerCase(other);
        }
    }
    public static final Object createFailure(Throwable exception) {
        return new g.b_2.a(exception);
    }

    /** Throws the given throwable without declaring it as a checked exception. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked. The method never returns, and its return type only
        // lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

}
