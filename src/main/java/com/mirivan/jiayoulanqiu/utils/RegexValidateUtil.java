/*
 * String.matches must match the whole string, so each pattern is anchored at both ends. A null
 * argument throws NullPointerException.
 */
package com.mirivan.jiayoulanqiu.utils;

/**
 * Format checks for the account forms.
 */
public class RegexValidateUtil {

    /**
     * 账号：4-16位字母、数字或下划线
     */
    public static boolean checkAccount(String account) {
        // By default \w means ASCII letters, digits and underscore. For example, user-01 fails on
        // the hyphen, and an 18-character name fails on length.
        return account.matches("\\w{4,16}");
    }

    /**
     * 密码：6-16位可见字符
     */
    public static boolean checkPassWord(String passWord) {
        // The range 0x21 to 0x7e leaves out space and all non-ASCII characters. For example,
        // p@ss!w0rd passes and pass word fails.
        return passWord.matches("[\\x21-\\x7e]{6,16}");
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean checkMobileNumber(String mobile) {
        // Example: 13912345678 is a 1 followed by 10 digits and passes; 1391234567 has one digit
        // too few and fails.
        return mobile.matches("1\\d{10}");
    }
}
