/*
 * Deprecated event and task code tables; TaskRemarkConstants repeats REMARK_KEY and
 * USER_DOWNLOAD_APP with the same values.
 */
package app.common.message;

@Deprecated
public class RemarkConstants {

    public static final String REMARK_KEY = "qtsRemark";
    public static final String USER_DOWNLOAD_APP = "USER_DOWNLOAD_APP";

    /**
     * Fields in an interface are implicitly public static final. Codes 1001 to 1026 match
     * TaskRemarkConstants.EventCodes, but 1031 to 1033 and 1043 to 1052 exist only here.
     */
    public interface ActionCodes {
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
        long CODE_1031 = 1031;
        long CODE_1032 = 1032;
        long CODE_1033 = 1033;
        long CODE_1040 = 1040;
        long CODE_1041 = 1041;
        long CODE_1042 = 1042;
        long CODE_1043 = 1043;
        long CODE_1044 = 1044;
        long CODE_1045 = 1045;
        long CODE_1046 = 1046;
        long CODE_1047 = 1047;
        long CODE_1048 = 1048;
        long CODE_1049 = 1049;
        long CODE_1050 = 1050;
        long CODE_1051 = 1051;
        long CODE_1052 = 1052;
        long CODE_1101 = 1101;

        long CODE_2001 = 2001;
    }

    /**
     * The values jump from 3 to 11, and the declaration order does not follow the numbers.
     */
    public interface TaskTypes {
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
        int TYPE_11 = 11;
        int TYPE_16 = 16;
        int TYPE_14 = 14;
        int TYPE_12 = 12;
        /**
         * TYPE_14_ALT has the same value as TYPE_14. A switch that lists both as case labels will
         * not compile, and a value of 14 cannot be mapped back to a single name.
         */
        int TYPE_14_ALT = 14;
        int TYPE_15 = 15;
        int TYPE_17 = 17;
        int TYPE_20 = 20;
        int TYPE_21 = 21;
        int TYPE_23 = 23;
    }

    public interface WaitDurations {
        long DURATION = 1000;
    }
}
