package app.common.support;

public class TimeFormatUtil {
    /**
     * Seconds as days, hours, minutes and seconds in Chinese units ("1天2小时3分4秒"). Leading
     * zero units are left out; padZero writes every unit after the first with two digits.
     */
    public static String secondToChineseUnitTimeSecond(long seconds, boolean padZero) {
        long[] values = {seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60};
        String[] units = {"天", "小时", "分", "秒"};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            // Leading zero units are skipped, but seconds are always kept, so 0 gives "0秒".
            if (builder.length() == 0 && values[i] == 0 && i < values.length - 1) {
                continue;
            }
            // The first printed unit is never padded: 3661 with padZero gives "1小时01分01秒".
            boolean pad = padZero && builder.length() > 0 && values[i] < 10;
            builder.append(pad ? "0" : "").append(values[i]).append(units[i]);
        }
        return builder.toString();
    }
}
