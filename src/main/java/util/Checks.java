package util;

public final class Checks {
    private Checks() {
    }

    // Throws NullPointerException on null, else hands the object back.
    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }
}
