/*
 * Numeric codes and the remark key, grouped as nested interfaces whose fields are implicitly
 * public static final. Values are compared by number, and several names share a number, both
 * within ErrorCodes and across groups. StatusTypes reuses six of the task type numbers from
 * RemarkConstants (1, 2, 3, 12, 15 and 21).
 */
package app.common.message;

public class TaskRemarkConstants {

    /**
     * These two strings are identical to those in the deprecated RemarkConstants, so either class
     * yields the same key.
     */
    public static final String REMARK_KEY = "qtsRemark";
    public static final String USER_DOWNLOAD_APP = "USER_DOWNLOAD_APP";


    /**
     * Codes 1001 to 1026 match RemarkConstants.ActionCodes. Codes 1027 to 1029, 1201, 1301 and
     * 3001 exist only here.
     */
    public interface EventCodes {
        long CODE_1001 = 1001;
        long CODE_1002 = 1002;
        long CODE_1003 = 1003;
        long CODE_1004 = 1004;
        long CODE_1005 = 1005;
        long CODE_1006 = 1006;
        long CODE_1007 = 1007;
        long CODE_1008 = 1008;
        long CODE_1009 = 1009;
        long CODE_1010 = 1010;
        long CODE_1011 = 1011;
        long CODE_1012 = 1012;
        long CODE_1013 = 1013;
        long CODE_1014 = 1014;
        long CODE_1015 = 1015;
        long CODE_1016 = 1016;
        long CODE_1017 = 1017;
        long CODE_1018 = 1018;
        long CODE_1019 = 1019;
        long CODE_1020 = 1020;
        long CODE_1021 = 1021;
        long CODE_1022 = 1022;
        long CODE_1023 = 1023;
        long CODE_1024 = 1024;
        long CODE_1025 = 1025;
        long CODE_1026 = 1026;
        long CODE_1027 = 1027;
        long CODE_1028 = 1028;
        long CODE_1029 = 1029;
        long CODE_1040 = 1040;
        long CODE_1041 = 1041;
        long CODE_1042 = 1042;
        long CODE_1101 = 1101;
        long CODE_2001 = 2001;
        /**
         * The last three entries break the ascending order, so the position of a code here does
         * not reflect its value.
         */
        long CODE_1201 = 1201;
        long CODE_1301 = 1301;
        long CODE_3001 = 3001;

    }


    public interface StatusTypes {
        int STATUS_1 = 1;
        int STATUS_2 = 2;
        int STATUS_3 = 3;
        int STATUS_12 = 12;
        int STATUS_15 = 15;
        int STATUS_21 = 21;
    }

    public interface TimeoutDurations {
        /**
         * The unit is not stated here; the value matches RemarkConstants.WaitDurations.DURATION.
         */
        long TIMEOUT = 1000;
    }

    /**
     * Entries are interleaved rather than sorted. Four pairs share a value: CODE_1201_ALT with
     * CODE_1201, CODE_1121_ALT with CODE_1121, CODE_1122_ALT with CODE_1122, and CODE_1081_ALT
     * with CODE_1081. A switch cannot use both names of a pair, and a reverse lookup by value
     * finds two names.
     */
    public interface ErrorCodes {
        long CODE_1201_ALT = 1201;
        long CODE_1161 = 1161;
        long CODE_1300 = 1300;
        long CODE_1162 = 1162;
        long CODE_1301 = 1301;
        long CODE_1163 = 1163;
        long CODE_1302 = 1302;
        long CODE_1134 = 1134;
        long CODE_1303 = 1303;
        long CODE_1121 = 1121;
        long CODE_1304 = 1304;
        long CODE_1122 = 1122;
        long CODE_1480 = 1480;
        long CODE_1123 = 1123;
        long CODE_1481 = 1481;
        long CODE_1115 = 1115;
        long CODE_1500 = 1500;
        long CODE_1116 = 1116;
        long CODE_9998 = 9998;
        long CODE_1117 = 1117;
        long CODE_9997 = 9997;
        long CODE_1130 = 1130;
        long CODE_10000 = 10000;
        long CODE_1150 = 1150;
        long CODE_9999 = 9999;
        long CODE_1151 = 1151;
        long CODE_9996 = 9996;
        long CODE_1152 = 1152;
        long CODE_9995 = 9995;
        long CODE_1153 = 1153;
        long CODE_1140 = 1140;
        long CODE_1154 = 1154;
        long CODE_1701 = 1701;
        long CODE_1118 = 1118;
        /**
         * Only CODE_1702 carries the deprecation mark; its value is not reused by another name in
         * this group.
         */
        @Deprecated
        long CODE_1702 = 1702;
        long CODE_1121_ALT = 1121;
        long CODE_1802 = 1802;
        long CODE_1122_ALT = 1122;
        long CODE_2002 = 2002;
        long CODE_1155 = 1155;
        long CODE_2005 = 2005;
        long CODE_1156 = 1156;
        long CODE_2010 = 2010;
        long CODE_1170 = 1170;
        long CODE_1601 = 1601;
        long CODE_1120 = 1120;
        long CODE_2030 = 2030;
        long CODE_1191 = 1191;
        long CODE_2031 = 2031;
        long CODE_1180 = 1180;
        long CODE_1999 = 1999;
        long CODE_1185 = 1185;
        // Values 1001, 1007 to 1010, 1201 and 1301 overlap EventCodes, so keep the two sets
        // separate when matching.
        long CODE_1000 = 1000;
        long CODE_2033 = 2033;
        long CODE_1600 = 1600;
        long CODE_1001 = 1001;
        long CODE_2040 = 2040;
        long CODE_1035 = 1035;
        long CODE_1007 = 1007;
        long CODE_2041 = 2041;
        long CODE_1008 = 1008;
        long CODE_2037 = 2037;
        long CODE_1009 = 1009;
        long CODE_2038 = 2038;
        long CODE_1010 = 1010;
        long CODE_2042 = 2042;
        long CODE_1030 = 1030;
        long CODE_2043 = 2043;
        long CODE_5001 = 5001;
        long CODE_2044 = 2044;
        long CODE_1031 = 1031;
        long CODE_2202 = 2202;
        long CODE_1051 = 1051;
        long CODE_9001 = 9001;
        long CODE_1055 = 1055;
        long CODE_2111 = 2111;
        long CODE_1056 = 1056;
        long CODE_1203 = 1203;
        long CODE_1057 = 1057;
        long CODE_1081 = 1081;
        long CODE_1058 = 1058;
        long CODE_1190 = 1190;
        long CODE_1062 = 1062;
        long CODE_1090 = 1090;
        long CODE_1089 = 1089;
        long CODE_1111 = 1111;
        long CODE_1064 = 1064;
        long CODE_1091 = 1091;
        long CODE_1065 = 1065;
        long CODE_1131 = 1131;
        long CODE_1066 = 1066;
        long CODE_1081_ALT = 1081;
        long CODE_1082 = 1082;
        long CODE_1132 = 1132;
        long CODE_1083 = 1083;
        long CODE_1135 = 1135;
        long CODE_1084 = 1084;
        long CODE_1112 = 1112;
        long CODE_1085 = 1085;
        long CODE_1113 = 1113;
        long CODE_1200 = 1200;
        long CODE_1114 = 1114;
        long CODE_1201 = 1201;
        long CODE_1171 = 1171;
        long CODE_1202 = 1202;
        long CODE_1160 = 1160;

    }
}
