package app.model2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class RandomStrings {
    public static final RandomStrings INSTANCE = new RandomStrings();
    private static final Random random = new Random();

    private RandomStrings() {
    }

    /**
     * Bit 0 of the mask means the length was omitted, and 20 is used instead.
     */
    public static String generateDigits$default(RandomStrings randomStrings, int length, int mask, Object unused) {
        if ((mask & 1) != 0) {
            length = 20;
        }
        return randomStrings.generateDigits(length);
    }

    /**
     * The loop runs from 0 to length inclusive, so it yields length + 1 digits: 20 gives 21
     * digits and 0 gives one. A negative length gives an empty string.
     */
    public final String generateDigits(int length) {
        StringBuilder sb = new StringBuilder();
        if (0 <= length) {
            int index = 0;
            while (true) {
                sb.append(random.nextInt(10));
                if (index == length) {
                    break;
                }
                index++;
            }
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "strRand.toString()");
        return sb2;
    }
}
