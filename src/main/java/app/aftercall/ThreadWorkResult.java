package app.aftercall;

/** The last call-log entry read by ThreadWorkTask. */
public class ThreadWorkResult {

    private final String number;
    private final String name;
    private final int type;
    private final long date;

    public ThreadWorkResult(String number, String name, int type, long date) {
        this.number = number;
        this.name = name;
        this.type = type;
        this.date = date;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public long getDate() {
        return date;
    }
}
