/*
 * Static regular-expression checks for user-entered personal names and mobile numbers.
 */
package com.zenratra.stalls.seller.util;

import com.bellatro.android.util.StringUtils;

import java.util.regex.Pattern;

public class Validator {

    // 非法关键字
    private static Pattern keywordPattern = Pattern.compile("示例一号|示例二号|示例三号|示例四号|示例五号");

    // 3个及以上连续数字
    private static Pattern digitsPattern = Pattern.compile("\\d{3,}");

    /**
     * 检查中文名称，2-5个汉字
     */
    public static final boolean isChineseName(String name) {
        // Requires the whole string to be 2 to 5 characters from U+4E00 to U+9FA5; a null name
        // throws NullPointerException.
        return Pattern.matches("[\u4e00-\u9fa5]{2,5}", name);
    }

    /**
     * 检查手机号格式
     */
    public static boolean isMobileNumber(final String mobiles) {
        if (StringUtils.isEmpty(mobiles)) {
            return false;
        }
        // Accepts an optional "+86" with one optional whitespace character, an optional 0, then 1,
        // a second digit of 3, 4, 5, 7 or 8 and nine more digits. So "13812345678" passes and
        // "12812345678" does not.
        return Pattern.matches(
                "^(\\+86(\\s)?)?0?1(3|4|5|7|8)\\d{9}$", mobiles);
    }
}
