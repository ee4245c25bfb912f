/*
 * Holds integer identifiers for string resources in the nested StringIds class, so callers write
 * ResourceIds.StringIds and the name. The values are compile-time constants: code that uses them
 * gets the numbers inlined when it is compiled and must be recompiled if a value here changes.
 */
package com.tencent.resource;

public final class ResourceIds {

    /**
     * Names run in ascending order and so do the values, but the values have gaps, for example
     * between abc_capital_on and abc_search_hint. Neither a name's position nor a neighbour's
     * value gives its number.
     */
    public static final class StringIds {
        /**
         * Nothing checks these numbers: the compiler accepts any int, so a changed value goes
         * unnoticed until it is looked up. Each value appears only once in the list.
         */
        public static final int abc_action_bar_home_description = 2131755008;
        public static final int abc_action_bar_up_description = 2131755009;
        public static final int abc_action_menu_overflow_description = 2131755010;
        public static final int abc_action_mode_done = 2131755011;
        public static final int abc_activity_chooser_view_see_all = 2131755012;
        public static final int abc_activitychooserview_choose_application = 2131755013;
        public static final int abc_capital_off = 2131755014;
        public static final int abc_capital_on = 2131755015;
        public static final int abc_search_hint = 2131755026;
        public static final int abc_searchview_description_clear = 2131755027;
        public static final int abc_searchview_description_query = 2131755028;
        public static final int abc_searchview_description_search = 2131755029;
        public static final int abc_searchview_description_submit = 2131755030;
        public static final int abc_searchview_description_voice = 2131755031;
        public static final int abc_shareactionprovider_share_with = 2131755032;
        public static final int abc_shareactionprovider_share_with_application = 2131755033;
        public static final int abc_toolbar_collapse_description = 2131755034;
        public static final int app_name = 2131755068;
        public static final int man = 2131755166;
        public static final int search_menu_title = 2131755231;
        public static final int status_bar_notification_info_overflow = 2131755256;
        /**
         * The wns_error_code names sort as text, not as numbers: _1 is followed by _10 through
         * _19, then _2, and the values follow the same text order. The value for code n therefore
         * cannot be found by adding n to the value for code 0.
         */
        public static final int wns_error_code_0 = 2131755287;
        public static final int wns_error_code_1 = 2131755288;
        public static final int wns_error_code_10 = 2131755289;
        public static final int wns_error_code_11 = 2131755290;
        public static final int wns_error_code_12 = 2131755291;
        public static final int wns_error_code_13 = 2131755292;
        public static final int wns_error_code_14 = 2131755293;
        public static final int wns_error_code_15 = 2131755294;
        public static final int wns_error_code_16 = 2131755295;
        public static final int wns_error_code_17 = 2131755296;
        public static final int wns_error_code_18 = 2131755297;
        public static final int wns_error_code_19 = 2131755298;
        /**
         * For example, wns_error_code_2 is 2131755299, twelve past wns_error_code_0 at 2131755287,
         * because _1 and the ten constants _10 to _19 sit between them.
         */
        public static final int wns_error_code_2 = 2131755299;
        public static final int wns_error_code_20 = 2131755300;
        public static final int wns_error_code_21 = 2131755301;
        public static final int wns_error_code_22 = 2131755302;
        public static final int wns_error_code_23 = 2131755303;
        public static final int wns_error_code_24 = 2131755304;
        public static final int wns_error_code_25 = 2131755305;
        public static final int wns_error_code_26 = 2131755306;
        public static final int wns_error_code_27 = 2131755307;
        public static final int wns_error_code_28 = 2131755308;
        public static final int wns_error_code_29 = 2131755309;
        public static final int wns_error_code_3 = 2131755310;
        public static final int wns_error_code_30 = 2131755311;
        public static final int wns_error_code_31 = 2131755312;
        public static final int wns_error_code_32 = 2131755313;
        public static final int wns_error_code_33 = 2131755314;
        public static final int wns_error_code_34 = 2131755315;
        public static final int wns_error_code_35 = 2131755316;
        public static final int wns_error_code_36 = 2131755317;
        public static final int wns_error_code_37 = 2131755318;
        public static final int wns_error_code_38 = 2131755319;
        public static final int wns_error_code_39 = 2131755320;
        public static final int wns_error_code_4 = 2131755321;
        public static final int wns_error_code_40 = 2131755322;
        public static final int wns_error_code_41 = 2131755323;
        public static final int wns_error_code_42 = 2131755324;
        public static final int wns_error_code_43 = 2131755325;
        public static final int wns_error_code_44 = 2131755326;
        public static final int wns_error_code_45 = 2131755327;
        public static final int wns_error_code_46 = 2131755328;
        public static final int wns_error_code_47 = 2131755329;
        public static final int wns_error_code_5 = 2131755330;
        public static final int wns_error_code_6 = 2131755331;
        public static final int wns_error_code_7 = 2131755332;
        public static final int wns_error_code_8 = 2131755333;
        public static final int wns_error_code_9 = 2131755334;
        /**
         * The wns names after the numbered codes continue the same run of consecutive values, and
         * woman, the highest value, ends the list.
         */
        public static final int wns_expire_time_msg_default = 2131755335;
        public static final int wns_log = 2131755336;
        public static final int wns_login_person_profile_error = 2131755337;
        public static final int wns_network_unavailable = 2131755338;
        public static final int wns_relogin_msg_default = 2131755339;
        public static final int woman = 2131755340;
    }
}
