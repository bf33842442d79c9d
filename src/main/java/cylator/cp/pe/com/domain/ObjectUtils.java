package cylator.cp.pe.com.domain;

/**
 * Utility class for Java Objects
 *
 */
public class ObjectUtils {
    /**
     * Create a new unique String code
     *
     * @return unique String code
     */
    public static String createUniqueCodeString() {

        //TIMESTAMP IN SECONDS (BASED ON 1970 UNIX TIME)
        Long tsLong = System.currentTimeMillis()/1000;

        //CONVERT THE LONG VALUE TO BASE 36 (CHARACTER + DIGIT SEQUENCE) REPRESENTATION
        String uniqueCode = Long.toString(tsLong, Character.MAX_RADIX);

        //CONVERT THE STRING TO UPPER CASE
        return uniqueCode.toUpperCase();
    }
}
