package app.bits;

public final class BitMasks {

    // Removes the bits of flag from value
    public static final int getBitClear(int value, int flag) {
        // The OR sets every bit of flag first, so subtracting it cannot borrow. For example, 6 and
        // 3 give 7 - 3 = 4.
        return getBitOr(value, flag) - flag;
    }

    public static final int getBitOr(int value, int flag) {
        return value | flag;
    }
}
