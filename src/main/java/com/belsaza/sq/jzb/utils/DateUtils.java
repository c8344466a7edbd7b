package com.belsaza.sq.jzb.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats date with the given SimpleDateFormat pattern, e.g. "yyyy年MM月dd日".
     */
    public static String getDateToString2(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
