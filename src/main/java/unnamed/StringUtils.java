/*
 * Blank check treating whitespace-only strings as empty, and a joiner where {"a","b"} gives "a,b,"
 * with a trailing comma.
 */
package unnamed;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null ||"".equals(str.trim());
    }

    public static String joinWithComma(String [] keywords){
        String result = "";
        if (keywords!=null&&keywords.length>0){
            for (String s:keywords){
                result+=s+",";
            }
        }
        return result;
    }
}
