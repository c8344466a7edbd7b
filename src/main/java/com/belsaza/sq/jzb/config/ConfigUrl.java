/*
 * Collects request address strings as constants; interface fields are implicitly public static
 * final, so callers read them as ConfigUrl.NAME without any instance.
 */
package com.belsaza.sq.jzb.config;

public interface ConfigUrl {

    /**
     * HOME and every constant from BIG_MISS to NUM_COUNT are built by concatenating onto this
     * value, so they form compile-time constants that change together when it changes.
     */
    String HOST = "https://www.01iv.com";
    String HOME = HOST + "/cqsscweb/luck/THistoryLuck/cqsscquerybettingreference?dateType=1";
    /**
     * This group and the rest of the block below write their host out in full instead of building
     * on HOST, so editing HOST leaves them untouched.
     */
    String HOME_INFO = "https://mo.1394x.com/pk10/BetGame?version=3000";

    String HISTORY_INFO = "https://mo.1394x.com/pk10/History?timestamp=0&version=3000";
    String LOST_INFO = "https://mo.1394x.com/pk10/NumberPlaceOmit?version=3000";
    String TOTAL_INFO ="https://mo.1394x.com/pk10/GuanYaHeOmit?type=1&version=3000";
    String TWO_INFO = "https://mo.1394x.com/pk10/TwoFaceAnalysisStat?version=3000";
    String HOT_INFO = "https://mo.1394x.com/pk10/HotColdNumber";
    String TOTAL_INFO2 = "https://mo.1394x.com/pk10/GuanYaHeOmit?type=2&version=3000";
    String TODAY_INFO = "https://mo.1394x.com/pk10/TodayNumberStat?version=3000";


    String BIG_MISS = HOST+"/cqsscweb/luck/THistoryLuck/cqsscquerymissinghistory?type=1&count=1";
    String SIN_MISS = HOST+"/cqsscweb/luck/THistoryLuck/cqsscquerymissinghistory?type=2&count=1";
    String BIG_HISTORY = HOST+"/cqsscweb/luck/THistoryLuck/cqsscqueryblhistory?type=1";
    String SIN_HISTORY = HOST+"/cqsscweb/luck/THistoryLuck/cqsscqueryblhistory?type=2";
    String MISS_COUNT = HOST+"/cqsscweb/luck/THistoryLuck/cqsscqueryhistoryyilou?date=2018-05-22";
    String SECOND = HOST+"/cqsscweb/luck/THistoryLuck/cqsscqueryhistoryLuckyList?date=2018-05-22&start=0&count=1000";
    String THIRD = HOST+"/cqsscweb/luck/THistoryLuck/cqsscqueryhistorytwoline?count=30";
    String FOURTH = HOST+"/cqsscweb/luck/THistoryLuck/cqsscqueryhotcoldhistory";
    String NUM_COUNT = HOST+"/cqsscweb/luck/THistoryLuck/cqsscquerynumslaw?count=30";
    /**
     * Holds exactly the text that NUM_COUNT builds from HOST, but spelled out literally, so the
     * two stop matching if only HOST is edited.
     */
    String FOURTH_INFO = "https://www.01iv.com/cqsscweb/luck/THistoryLuck/cqsscquerynumslaw?count=30";

}
