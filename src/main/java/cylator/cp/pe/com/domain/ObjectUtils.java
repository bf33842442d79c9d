package cylator.cp.pe.com.domain;

/**
 * Utility class for Java Objects
 *
 */
public class ObjectUtils {
    private static long lastTimestamp;

    /**
     * Create a new unique String code
     *
     * @return unique String code
     */
    public static synchronized String createUniqueCodeString() {

        //TIMESTAMP IN MILLISECONDS (BASED ON 1970 UNIX TIME), OR ONE PAST THE LAST CODE'S SO THAT NO TWO CODES MATCH
        Long tsLong = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        // Remembered so two calls in the same millisecond still differ. For example, two calls at
        // clock 1000 give codes from 1000 and 1001.
        lastTimestamp = tsLong;

        //CONVERT THE LONG VALUE TO BASE 36 (CHARACTER + DIGIT SEQUENCE) REPRESENTATION
        String uniqueCode = Long.toString(tsLong, Character.MAX_RADIX);

        //CONVERT THE STRING TO UPPER CASE
        return uniqueCode.toUpperCase();
    }
}
