/*
 * Holds one daily rewards entry: a coin amount kept as text, a day number, and flags for claimed
 * and enabled, all set through the constructor and changeable by setters.
 */
package messenger.free.video.call.chat.NEW.model;

public class DailyRewardsModel {
    /**
     * Kept as a String rather than a number, so any arithmetic on coins needs parsing by the
     * caller.
     */
    String coins;
    int day;
    boolean claimed;
    boolean enabled;

    public DailyRewardsModel(String coins, int day, boolean claimed, boolean enabled) {
        this.coins = coins;
        this.day = day;
        this.claimed = claimed;
        this.enabled = enabled;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isClaimed() {
        return claimed;
    }

    public void setClaimed(boolean claimed) {
        this.claimed = claimed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
