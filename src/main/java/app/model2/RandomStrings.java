/*
 * Produces random decimal digit strings from one shared java.util.Random.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class RandomStrings {
    public static final RandomStrings INSTANCE = new RandomStrings();
    private static final Random random = new Random();

    private RandomStrings() {
    }

    /**
     * When bit 0 of i2 is set, this substitutes the default length of 20 and then delegates.
     */
    public static String generateDigits$default(RandomStrings randomStrings, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = 20;
        }
        return randomStrings.generateDigits(i);
    }

    public final String generateDigits(int i) {
        StringBuilder sb = new StringBuilder();
        // The loop runs i2 from 0 through i inclusive, so 20 gives 21 digits, 0 gives one, and a
        // negative i gives an empty string.
        if (0 <= i) {
            int i2 = 0;
            while (true) {
                sb.append(random.nextInt(10));
                if (i2 == i) {
                    break;
                }
                i2++;
            }
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "strRand.toString()");
        return sb2;
    }
}
