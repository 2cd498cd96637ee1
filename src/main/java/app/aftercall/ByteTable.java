package app.aftercall;

public final class ByteTable {
    private static int counter;

    public static final byte[] table;

    private static int index;

    static {
        try {
            index = 1;
            byte[] data = new byte[1917];
            System.arraycopy("".getBytes("ISO-8859-1"), 0, data, 0, 1917);
            table = data;
            int next = counter + 25;
            index = next % 128;
            if ((next % 2 == 0 ? 69 : 42) == 69) {
                // Deliberate division by zero on an even step
                int unused = 76 / 0;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
