package com.bralazo.vote;

public final class R {

    public static final class anim {
        public static final int alpha_enter = 2130968576;
        public static final int alpha_exit = 2130968577;
        public static final int load_animation = 2130968578;
        public static final int push_bottom_in = 2130968579;
        public static final int push_bottom_out = 2130968580;
        public static final int sat_item_anim_click = 2130968581;
        public static final int sat_item_anticipate_interpolator = 2130968582;
        public static final int sat_item_click_interpolator = 2130968583;
        public static final int sat_item_in_rotate_interpolator = 2130968584;
        public static final int sat_item_out_rotate_interpolator = 2130968585;
        public static final int sat_item_overshoot_interpolator = 2130968586;
        public static final int sat_main_rotate_left = 2130968587;
        public static final int sat_main_rotate_right = 2130968588;
        public static final int slide_in_from_bottom = 2130968589;
        public static final int slide_in_from_top = 2130968590;
        public static final int slide_out_to_bottom = 2130968591;
        public static final int slide_out_to_top = 2130968592;
        public static final int umeng_socialize_fade_in = 2130968593;
        public static final int umeng_socialize_fade_out = 2130968594;
        public static final int umeng_socialize_shareboard_animation_in = 2130968595;
        public static final int umeng_socialize_shareboard_animation_out = 2130968596;
        public static final int umeng_socialize_slide_in_from_bottom = 2130968597;
        public static final int umeng_socialize_slide_out_from_bottom = 2130968598;

        public anim() {
        }
    }

    public static final class attr {
        public static final int actionSheetBackground = 2130771969;
        public static final int actionSheetPadding = 2130771977;
        public static final int actionSheetStyle = 2130771968;
        public static final int actionSheetTextSize = 2130771980;
        public static final int cancelButtonBackground = 2130771970;
        public static final int cancelButtonMarginTop = 2130771979;
        public static final int cancelButtonTextColor = 2130771975;
        public static final int circular_progress_border_width = 2130772002;
        public static final int circular_progress_color = 2130772000;
        public static final int circular_progress_duration = 2130772005;
        public static final int circular_progress_indeterminate = 2130772003;
        public static final int circular_progress_max = 2130772004;
        public static final int circular_progress_size = 2130772001;
        public static final int mdActiveIndicator = 2130772010;
        public static final int mdAllowIndicatorAnimation = 2130772016;
        public static final int mdContentBackground = 2130772007;
        public static final int mdDrawOverlay = 2130772021;
        public static final int mdDrawerClosedUpContentDescription = 2130772020;
        public static final int mdDrawerOpenUpContentDescription = 2130772019;
        public static final int mdDropShadow = 2130772014;
        public static final int mdDropShadowColor = 2130772013;
        public static final int mdDropShadowEnabled = 2130772011;
        public static final int mdDropShadowSize = 2130772012;
        public static final int mdMaxAnimationDuration = 2130772017;
        public static final int mdMenuBackground = 2130772008;
        public static final int mdMenuSize = 2130772009;
        public static final int mdPosition = 2130772022;
        public static final int mdSlideDrawable = 2130772018;
        public static final int mdTouchBezelSize = 2130772015;
        public static final int menuDrawerStyle = 2130772006;
        public static final int otherButtonBottomBackground = 2130771973;
        public static final int otherButtonMiddleBackground = 2130771972;
        public static final int otherButtonSingleBackground = 2130771974;
        public static final int otherButtonSpacing = 2130771978;
        public static final int otherButtonTextColor = 2130771976;
        public static final int otherButtonTopBackground = 2130771971;
        public static final int ptrAdapterViewBackground = 2130771997;
        public static final int ptrAnimationStyle = 2130771993;
        public static final int ptrDrawable = 2130771987;
        public static final int ptrDrawableBottom = 2130771999;
        public static final int ptrDrawableEnd = 2130771989;
        public static final int ptrDrawableStart = 2130771988;
        public static final int ptrDrawableTop = 2130771998;
        public static final int ptrHeaderBackground = 2130771982;
        public static final int ptrHeaderSubTextColor = 2130771984;
        public static final int ptrHeaderTextAppearance = 2130771991;
        public static final int ptrHeaderTextColor = 2130771983;
        public static final int ptrListViewExtrasEnabled = 2130771995;
        public static final int ptrMode = 2130771985;
        public static final int ptrOverScroll = 2130771990;
        public static final int ptrRefreshableViewBackground = 2130771981;
        public static final int ptrRotateDrawableWhilePulling = 2130771996;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130771994;
        public static final int ptrShowIndicator = 2130771986;
        public static final int ptrSubHeaderTextAppearance = 2130771992;

        public attr() {
        }
    }

    public static final class bool {
        public static final int circular_progress_indeterminate = 2131165184;

        public bool() {
        }
    }

    public static final class color {
        public static final int bg_gray = 2131099648;
        public static final int black = 2131099652;
        public static final int blue = 2131099650;
        public static final int btn_orange = 2131099660;
        public static final int circular_progress_color = 2131099661;
        public static final int gray = 2131099653;
        public static final int green = 2131099654;
        public static final int md__defaultBackground = 2131099662;
        public static final int purple = 2131099659;
        public static final int red = 2131099655;
        public static final int red_title = 2131099656;
        public static final int transpant = 2131099657;
        public static final int transpant_1 = 2131099658;
        public static final int umeng_socialize_color_group = 2131099664;
        public static final int umeng_socialize_comments_bg = 2131099663;
        public static final int umeng_socialize_divider = 2131099667;
        public static final int umeng_socialize_edit_bg = 2131099674;
        public static final int umeng_socialize_grid_divider_line = 2131099675;
        public static final int umeng_socialize_list_item_bgcolor = 2131099666;
        public static final int umeng_socialize_list_item_textcolor = 2131099665;
        public static final int umeng_socialize_text_friends_list = 2131099670;
        public static final int umeng_socialize_text_share_content = 2131099671;
        public static final int umeng_socialize_text_time = 2131099668;
        public static final int umeng_socialize_text_title = 2131099669;
        public static final int umeng_socialize_text_ucenter = 2131099673;
        public static final int umeng_socialize_ucenter_bg = 2131099672;
        public static final int white = 2131099649;
        public static final int yellow = 2131099651;

        public color() {
        }
    }

    public static final class dimen {
        public static final int BasicTextSize = 2131296262;
        public static final int ChattingContentMinHeight = 2131296268;
        public static final int ChattingTextSize = 2131296267;
        public static final int ConversationItemHeight = 2131296270;
        public static final int LargeAvatarSize = 2131296271;
        public static final int LargeTextSize = 2131296261;
        public static final int LargestTextSize = 2131296266;
        public static final int PreferenceItemHeight = 2131296269;
        public static final int SmallTextSize = 2131296264;
        public static final int SmallerTextSize = 2131296265;
        public static final int TitleTextSize = 2131296263;
        public static final int activity_horizontal_margin = 2131296256;
        public static final int activity_vertical_margin = 2131296257;
        public static final int alphabet_size = 2131296284;
        public static final int circular_progress_border_width = 2131296278;
        public static final int circular_progress_large_size = 2131296281;
        public static final int circular_progress_normal_size = 2131296280;
        public static final int circular_progress_small_size = 2131296279;
        public static final int header_footer_left_right_padding = 2131296275;
        public static final int header_footer_top_bottom_padding = 2131296277;
        public static final int index_bar_view_margin = 2131296260;
        public static final int index_bar_view_text_size = 2131296258;
        public static final int index_bar_view_width = 2131296259;
        public static final int indicator_corner_radius = 2131296273;
        public static final int indicator_internal_padding = 2131296274;
        public static final int indicator_right_padding = 2131296272;
        public static final int padding10 = 2131296276;
        public static final int text_size_nomal = 2131296282;
        public static final int text_size_small = 2131296283;
        public static final int umeng_socialize_pad_window_height = 2131296285;
        public static final int umeng_socialize_pad_window_width = 2131296286;

        public dimen() {
        }
    }

    public static final class drawable {
        public static final int actionsheet_bottom_normal = 2130837504;
        public static final int actionsheet_bottom_pressed = 2130837505;
        public static final int actionsheet_middle_normal = 2130837506;
        public static final int actionsheet_middle_pressed = 2130837507;
        public static final int actionsheet_single_normal = 2130837508;
        public static final int actionsheet_single_pressed = 2130837509;
        public static final int actionsheet_top_normal = 2130837510;
        public static final int actionsheet_top_pressed = 2130837511;
        public static final int analysis_ico_boy = 2130837512;
        public static final int analysis_ico_girl = 2130837513;
        public static final int btn_analysis = 2130837514;
        public static final int btn_analysis_normal = 2130837515;
        public static final int btn_comment = 2130837516;
        public static final int btn_like_normal = 2130837517;
        public static final int btn_share = 2130837518;
        public static final int btn_style_progress_item_menu = 2130837519;
        public static final int default_ptr_flip = 2130837520;
        public static final int default_ptr_rotate = 2130837521;
        public static final int head_taitoukan = 2130837522;
        public static final int ic_launcher = 2130837523;
        public static final int ico_book = 2130837524;
        public static final int ico_time = 2130837525;
        public static final int ico_vs = 2130837526;
        public static final int indicator_arrow = 2130837527;
        public static final int indicator_bg_bottom = 2130837528;
        public static final int indicator_bg_top = 2130837529;
        public static final int launchimage = 2130837530;
        public static final int list_btn_more = 2130837531;
        public static final int loading_bg = 2130837532;
        public static final int loading_dialog_backound = 2130837533;
        public static final int login_1 = 2130837534;
        public static final int login_11 = 2130837535;
        public static final int login_13 = 2130837536;
        public static final int login_2 = 2130837537;
        public static final int login_3 = 2130837538;
        public static final int login_4 = 2130837539;
        public static final int login_5 = 2130837540;
        public static final int login_6 = 2130837541;
        public static final int login_7 = 2130837542;
        public static final int login_9 = 2130837543;
        public static final int navigation_btn_3 = 2130837544;
        public static final int navigation_btn_4 = 2130837545;
        public static final int navigation_btn_5 = 2130837546;
        public static final int navigation_btn_6 = 2130837547;
        public static final int navigation_logo = 2130837548;
        public static final int refush_head_bg = 2130837549;
        public static final int setting_1 = 2130837550;
        public static final int setting_3 = 2130837551;
        public static final int setting_4 = 2130837552;
        public static final int setting_5 = 2130837553;
        public static final int setting_6 = 2130837554;
        public static final int setting_head_default = 2130837555;
        public static final int setting_logo = 2130837556;
        public static final int shape_btn_blue_border = 2130837557;
        public static final int shape_btn_gray_border = 2130837558;
        public static final int shape_btn_orange_border = 2130837559;
        public static final int shape_input_orange_border = 2130837560;
        public static final int shape_vote_item_blue_border = 2130837561;
        public static final int shape_vote_item_purple_border = 2130837562;
        public static final int shape_vote_item_red_border = 2130837563;
        public static final int shape_vote_item_white_border = 2130837564;
        public static final int shape_vote_item_white_syc_border = 2130837565;
        public static final int shape_vote_item_yellow_border = 2130837566;
        public static final int share_1 = 2130837567;
        public static final int share_2 = 2130837568;
        public static final int share_3 = 2130837569;
        public static final int slt_as_ios7_cancel_bt = 2130837570;
        public static final int slt_as_ios7_other_bt_bottom = 2130837571;
        public static final int slt_as_ios7_other_bt_middle = 2130837572;
        public static final int slt_as_ios7_other_bt_single = 2130837573;
        public static final int slt_as_ios7_other_bt_top = 2130837574;
        public static final int supply_1 = 2130837575;
        public static final int supply_2 = 2130837576;
        public static final int supply_3 = 2130837577;
        public static final int supply_4 = 2130837578;
        public static final int tab_selected_pressed_holo = 2130837579;
        public static final int umeng_socialize_action_back = 2130837580;
        public static final int umeng_socialize_action_back_normal = 2130837581;
        public static final int umeng_socialize_action_back_selected = 2130837582;
        public static final int umeng_socialize_at_button = 2130837583;
        public static final int umeng_socialize_at_normal = 2130837584;
        public static final int umeng_socialize_at_selected = 2130837585;
        public static final int umeng_socialize_bind_bg = 2130837586;
        public static final int umeng_socialize_button_blue = 2130837587;
        public static final int umeng_socialize_button_grey = 2130837588;
        public static final int umeng_socialize_button_grey_blue = 2130837589;
        public static final int umeng_socialize_button_login = 2130837590;
        public static final int umeng_socialize_button_login_normal = 2130837591;
        public static final int umeng_socialize_button_login_pressed = 2130837592;
        public static final int umeng_socialize_button_red = 2130837593;
        public static final int umeng_socialize_button_red_blue = 2130837594;
        public static final int umeng_socialize_button_white = 2130837595;
        public static final int umeng_socialize_button_white_blue = 2130837596;
        public static final int umeng_socialize_default_avatar = 2130837597;
        public static final int umeng_socialize_douban_off = 2130837598;
        public static final int umeng_socialize_douban_on = 2130837599;
        public static final int umeng_socialize_facebook = 2130837600;
        public static final int umeng_socialize_fetch_image = 2130837601;
        public static final int umeng_socialize_follow_check = 2130837602;
        public static final int umeng_socialize_follow_off = 2130837603;
        public static final int umeng_socialize_follow_on = 2130837604;
        public static final int umeng_socialize_google = 2130837605;
        public static final int umeng_socialize_light_bar_bg = 2130837606;
        public static final int umeng_socialize_light_bar_bg_pad = 2130837607;
        public static final int umeng_socialize_location_ic = 2130837608;
        public static final int umeng_socialize_location_off = 2130837609;
        public static final int umeng_socialize_location_on = 2130837610;
        public static final int umeng_socialize_nav_bar_bg = 2130837611;
        public static final int umeng_socialize_nav_bar_bg_pad = 2130837612;
        public static final int umeng_socialize_oauth_check = 2130837613;
        public static final int umeng_socialize_oauth_check_off = 2130837614;
        public static final int umeng_socialize_oauth_check_on = 2130837615;
        public static final int umeng_socialize_qq_off = 2130837616;
        public static final int umeng_socialize_qq_on = 2130837617;
        public static final int umeng_socialize_qzone_off = 2130837618;
        public static final int umeng_socialize_qzone_on = 2130837619;
        public static final int umeng_socialize_refersh = 2130837620;
        public static final int umeng_socialize_renren_off = 2130837621;
        public static final int umeng_socialize_renren_on = 2130837622;
        public static final int umeng_socialize_search_icon = 2130837623;
        public static final int umeng_socialize_shape_solid_black = 2130837624;
        public static final int umeng_socialize_shape_solid_grey = 2130837625;
        public static final int umeng_socialize_share_music = 2130837626;
        public static final int umeng_socialize_share_pic = 2130837627;
        public static final int umeng_socialize_share_to_button = 2130837628;
        public static final int umeng_socialize_share_transparent_corner = 2130837629;
        public static final int umeng_socialize_share_video = 2130837630;
        public static final int umeng_socialize_shareboard_item_background = 2130837631;
        public static final int umeng_socialize_sidebar_normal = 2130837632;
        public static final int umeng_socialize_sidebar_selected = 2130837633;
        public static final int umeng_socialize_sidebar_selector = 2130837634;
        public static final int umeng_socialize_sina_off = 2130837635;
        public static final int umeng_socialize_sina_on = 2130837636;
        public static final int umeng_socialize_title_back_bt = 2130837637;
        public static final int umeng_socialize_title_back_bt_normal = 2130837638;
        public static final int umeng_socialize_title_back_bt_selected = 2130837639;
        public static final int umeng_socialize_title_right_bt = 2130837640;
        public static final int umeng_socialize_title_right_bt_normal = 2130837641;
        public static final int umeng_socialize_title_right_bt_selected = 2130837642;
        public static final int umeng_socialize_title_tab_button_left = 2130837643;
        public static final int umeng_socialize_title_tab_button_right = 2130837644;
        public static final int umeng_socialize_title_tab_left_normal = 2130837645;
        public static final int umeng_socialize_title_tab_left_pressed = 2130837646;
        public static final int umeng_socialize_title_tab_right_normal = 2130837647;
        public static final int umeng_socialize_title_tab_right_pressed = 2130837648;
        public static final int umeng_socialize_twitter = 2130837649;
        public static final int umeng_socialize_tx_off = 2130837650;
        public static final int umeng_socialize_tx_on = 2130837651;
        public static final int umeng_socialize_wechat = 2130837652;
        public static final int umeng_socialize_wechat_gray = 2130837653;
        public static final int umeng_socialize_window_shadow_pad = 2130837654;
        public static final int umeng_socialize_wxcircle = 2130837655;
        public static final int umeng_socialize_wxcircle_gray = 2130837656;
        public static final int umeng_socialize_x_button = 2130837657;

        public drawable() {
        }
    }

    public static final class id {
        public static final int Large = 2131361824;
        public static final int Normal = 2131361825;
        public static final int Small = 2131361826;
        public static final int alert_btn_left = 2131361899;
        public static final int alert_btn_right = 2131361900;
        public static final int auto_focus = 2131361792;
        public static final int both = 2131361815;
        public static final int bottom = 2131361827;
        public static final int decode = 2131361793;
        public static final int decode_failed = 2131361794;
        public static final int decode_succeeded = 2131361795;
        public static final int detail_layout_comments = 2131361850;
        public static final int detail_layout_imgs = 2131361843;
        public static final int dialog_tv_title = 2131361897;
        public static final int dialog_view = 2131361896;
        public static final int disabled = 2131361816;
        public static final int edit_profile_iv_avatar = 2131361883;
        public static final int edit_profile_layout_ci = 2131361892;
        public static final int edit_profile_layout_city = 2131361890;
        public static final int edit_profile_layout_exit = 2131361893;
        public static final int edit_profile_layout_intro = 2131361886;
        public static final int edit_profile_layout_nickname = 2131361884;
        public static final int edit_profile_layout_sex = 2131361888;
        public static final int edit_profile_tv_gps = 2131361891;
        public static final int edit_profile_tv_intro = 2131361887;
        public static final int edit_profile_tv_nickname = 2131361885;
        public static final int edit_profile_tv_sex = 2131361889;
        public static final int encode_failed = 2131361796;
        public static final int encode_succeeded = 2131361797;
        public static final int end = 2131361828;
        public static final int fl_inner = 2131361951;
        public static final int flip = 2131361822;
        public static final int fragment_tab_1_vote = 2131361913;
        public static final int gridview = 2131361804;
        public static final int id_chat_tv = 2131361872;
        public static final int id_contacts_tv = 2131361876;
        public static final int id_friend_tv = 2131361874;
        public static final int id_page_vp = 2131361854;
        public static final int id_switch_tab_ll = 2131361870;
        public static final int id_tab_chat_ll = 2131361871;
        public static final int id_tab_contacts_ll = 2131361875;
        public static final int id_tab_friend_ll = 2131361873;
        public static final int id_tab_line_iv = 2131361877;
        public static final int img = 2131361901;
        public static final int item_comment_sencond_layout = 2131361935;
        public static final int item_table_3_01 = 2131361905;
        public static final int item_table_3_01_bottom = 2131361925;
        public static final int item_table_3_01_desc = 2131361909;
        public static final int item_table_3_01_desc_girl = 2131361915;
        public static final int item_table_3_01_top = 2131361924;
        public static final int item_table_3_02 = 2131361906;
        public static final int item_table_3_02_bottom = 2131361927;
        public static final int item_table_3_02_desc = 2131361910;
        public static final int item_table_3_02_desc_girl = 2131361916;
        public static final int item_table_3_02_top = 2131361926;
        public static final int item_table_3_03 = 2131361907;
        public static final int item_table_3_03_bottom = 2131361929;
        public static final int item_table_3_03_desc = 2131361911;
        public static final int item_table_3_03_desc_girl = 2131361917;
        public static final int item_table_3_03_top = 2131361928;
        public static final int item_table_3_04 = 2131361908;
        public static final int item_table_3_04_bottom = 2131361931;
        public static final int item_table_3_04_desc = 2131361912;
        public static final int item_table_3_04_desc_girl = 2131361918;
        public static final int item_table_3_04_top = 2131361930;
        public static final int item_table_3_parent = 2131361904;
        public static final int item_table_3_tv_title = 2131361923;
        public static final int item_top = 2131361942;
        public static final int item_vote_detail_iv_avatar = 2131361920;
        public static final int item_vote_detail_iv_zan = 2131361934;
        public static final int item_vote_detail_right = 2131361932;
        public static final int item_vote_detail_tv_msg = 2131361922;
        public static final int item_vote_detail_tv_name = 2131361921;
        public static final int item_vote_detail_tv_zan_count = 2131361933;
        public static final int item_vote_topic_iv_img = 2131361936;
        public static final int item_vote_topic_tv_ = 2131361840;
        public static final int item_vote_topic_tv_data = 2131361849;
        public static final int item_vote_topic_tv_fun_01 = 2131361845;
        public static final int item_vote_topic_tv_fun_02 = 2131361846;
        public static final int item_vote_topic_tv_fun_03 = 2131361847;
        public static final int item_vote_topic_tv_fun_04 = 2131361848;
        public static final int item_vote_topic_tv_isvote = 2131361937;
        public static final int item_vote_topic_tv_msg = 2131361944;
        public static final int item_vote_topic_tv_opt_01 = 2131361938;
        public static final int item_vote_topic_tv_opt_02 = 2131361939;
        public static final int item_vote_topic_tv_opt_03 = 2131361941;
        public static final int item_vote_topic_tv_opt_04 = 2131361943;
        public static final int item_vote_topic_tv_time = 2131361841;
        public static final int item_vote_topic_tv_title = 2131361842;
        public static final int item_vote_topic_tv_title1 = 2131361940;
        public static final int launch_product_query = 2131361798;
        public static final int left = 2131361829;
        public static final int login_btn_getcode = 2131361881;
        public static final int login_btn_login = 2131361864;
        public static final int login_btn_register = 2131361860;
        public static final int login_et_acount = 2131361861;
        public static final int login_et_code = 2131361857;
        public static final int login_et_code_get = 2131361858;
        public static final int login_et_pwd = 2131361856;
        public static final int login_et_pwd_layout = 2131361862;
        public static final int login_et_pwd_now = 2131361859;
        public static final int login_iv_qq = 2131361869;
        public static final int login_iv_sina = 2131361868;
        public static final int login_iv_wechat = 2131361867;
        public static final int login_tv_age_desc = 2131361880;
        public static final int login_tv_forget = 2131361863;
        public static final int login_tv_in = 2131361866;
        public static final int login_tv_register = 2131361865;
        public static final int login_tv_sex_desc = 2131361879;
        public static final int manualOnly = 2131361817;
        public static final int mdActiveViewPosition = 2131361812;
        public static final int mdContent = 2131361807;
        public static final int mdMenu = 2131361808;
        public static final int md__content = 2131361809;
        public static final int md__drawer = 2131361811;
        public static final int md__menu = 2131361810;
        public static final int md__translationX = 2131361813;
        public static final int md__translationY = 2131361814;
        public static final int piechart = 2131361903;
        public static final int piechart2 = 2131361914;
        public static final int pop_et_txt = 2131361898;
        public static final int pop_layout = 2131361945;
        public static final int profile_iv_avatar = 2131361878;
        public static final int progress_bar_parent = 2131362002;
        public static final int pullDownFromTop = 2131361818;
        public static final int pullFromEnd = 2131361819;
        public static final int pullFromStart = 2131361820;
        public static final int pullUpFromBottom = 2131361821;
        public static final int pull_to_refresh_image = 2131361952;
        public static final int pull_to_refresh_progress = 2131361953;
        public static final int pull_to_refresh_sub_text = 2131361955;
        public static final int pull_to_refresh_text = 2131361954;
        public static final int quit = 2131361799;
        public static final int register_layout = 2131361855;
        public static final int restart_preview = 2131361800;
        public static final int return_scan_result = 2131361801;
        public static final int right = 2131361830;
        public static final int rotate = 2131361823;
        public static final int scrollview = 2131361806;
        public static final int search_book_contents_failed = 2131361802;
        public static final int search_book_contents_succeeded = 2131361803;
        public static final int set_layout_avatar = 2131361882;
        public static final int share_iv_qq = 2131361950;
        public static final int share_iv_qq_qzone = 2131361948;
        public static final int share_iv_sina = 2131361947;
        public static final int share_iv_wx = 2131361949;
        public static final int share_iv_wx_cyc = 2131361946;
        public static final int sliding_btn_exit = 2131361966;
        public static final int sliding_iv_avatar = 2131361957;
        public static final int sliding_layout_notice = 2131361963;
        public static final int sliding_layout_order = 2131361959;
        public static final int sliding_layout_persion = 2131361956;
        public static final int sliding_layout_save = 2131361961;
        public static final int sliding_layout_set = 2131361965;
        public static final int sliding_tv_account = 2131361958;
        public static final int sliding_tv_collect_count = 2131361962;
        public static final int sliding_tv_msg_count = 2131361964;
        public static final int sliding_tv_vote_count = 2131361960;
        public static final int start = 2131361831;
        public static final int tab1_listview = 2131361837;
        public static final int tab3_detail_webview = 2131361839;
        public static final int tab3_layout_table = 2131361919;
        public static final int tipTextView = 2131361902;
        public static final int titlebar_parent = 2131361833;
        public static final int titlebar_tv_left = 2131361834;
        public static final int titlebar_tv_right = 2131361836;
        public static final int titlebar_tv_right2 = 2131361838;
        public static final int titlebar_tv_title = 2131361835;
        public static final int top = 2131361832;
        public static final int umeng_socialize_alert_body = 2131361982;
        public static final int umeng_socialize_alert_button = 2131361984;
        public static final int umeng_socialize_alert_footer = 2131361983;
        public static final int umeng_socialize_avatar_imv = 2131361972;
        public static final int umeng_socialize_bind_cancel = 2131361991;
        public static final int umeng_socialize_bind_douban = 2131361989;
        public static final int umeng_socialize_bind_no_tip = 2131361990;
        public static final int umeng_socialize_bind_qzone = 2131361985;
        public static final int umeng_socialize_bind_renren = 2131361988;
        public static final int umeng_socialize_bind_sina = 2131361987;
        public static final int umeng_socialize_bind_tel = 2131361986;
        public static final int umeng_socialize_first_area = 2131361994;
        public static final int umeng_socialize_first_area_title = 2131361993;
        public static final int umeng_socialize_follow = 2131361999;
        public static final int umeng_socialize_follow_check = 2131362000;
        public static final int umeng_socialize_follow_layout = 2131362006;
        public static final int umeng_socialize_full_alert_dialog_divider = 2131361997;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 2131361974;
        public static final int umeng_socialize_full_alert_dialog_item_status = 2131361976;
        public static final int umeng_socialize_full_alert_dialog_item_text = 2131361975;
        public static final int umeng_socialize_list_fds = 2131361969;
        public static final int umeng_socialize_list_fds_root = 2131361971;
        public static final int umeng_socialize_list_progress = 2131361970;
        public static final int umeng_socialize_list_recently_fds_root = 2131361968;
        public static final int umeng_socialize_location_ic = 2131362008;
        public static final int umeng_socialize_location_progressbar = 2131362009;
        public static final int umeng_socialize_platforms_lv = 2131361979;
        public static final int umeng_socialize_platforms_lv_second = 2131361980;
        public static final int umeng_socialize_second_area = 2131361996;
        public static final int umeng_socialize_second_area_title = 2131361995;
        public static final int umeng_socialize_share_at = 2131362010;
        public static final int umeng_socialize_share_bottom_area = 2131362005;
        public static final int umeng_socialize_share_edittext = 2131362015;
        public static final int umeng_socialize_share_image = 2131362011;
        public static final int umeng_socialize_share_info = 2131361978;
        public static final int umeng_socialize_share_location = 2131362007;
        public static final int umeng_socialize_share_previewImg = 2131362012;
        public static final int umeng_socialize_share_previewImg_progressbar = 2131362014;
        public static final int umeng_socialize_share_previewImg_remove = 2131362013;
        public static final int umeng_socialize_share_root = 2131362003;
        public static final int umeng_socialize_share_titlebar = 2131362004;
        public static final int umeng_socialize_share_word_num = 2131362016;
        public static final int umeng_socialize_shareboard_image = 2131362017;
        public static final int umeng_socialize_shareboard_pltform_name = 2131362018;
        public static final int umeng_socialize_spinner_img = 2131362019;
        public static final int umeng_socialize_spinner_txt = 2131362020;
        public static final int umeng_socialize_switcher = 2131361967;
        public static final int umeng_socialize_text_view = 2131361973;
        public static final int umeng_socialize_tipinfo = 2131361981;
        public static final int umeng_socialize_title = 2131361977;
        public static final int umeng_socialize_title_bar_leftBt = 2131362021;
        public static final int umeng_socialize_title_bar_middleTv = 2131362022;
        public static final int umeng_socialize_title_bar_middle_tab = 2131362023;
        public static final int umeng_socialize_title_bar_rightBt = 2131362026;
        public static final int umeng_socialize_title_bar_rightBt_progress = 2131362027;
        public static final int umeng_socialize_title_middle_left = 2131362024;
        public static final int umeng_socialize_title_middle_right = 2131362025;
        public static final int umeng_socialize_titlebar = 2131361998;
        public static final int umeng_xp_ScrollView = 2131361992;
        public static final int vote_comment_btn_ok = 2131361895;
        public static final int vote_comment_txt = 2131361894;
        public static final int vote_detail_comment_layout = 2131361851;
        public static final int vote_detail_vote = 2131361844;
        public static final int vote_tv_comment = 2131361852;
        public static final int vote_tv_comment_submit = 2131361853;
        public static final int webView = 2131362001;
        public static final int webview = 2131361805;

        public id() {
        }
    }

    public static final class integer {
        public static final int circular_progress_max = 2131230720;

        public integer() {
        }
    }

    public static final class layout {
        public static final int activity_about = 2130903040;
        public static final int activity_collect = 2130903041;
        public static final int activity_detail_tab3_vote = 2130903042;
        public static final int activity_detail_vote = 2130903043;
        public static final int activity_detail_vote_table = 2130903044;
        public static final int activity_forget_pwd = 2130903045;
        public static final int activity_login = 2130903046;
        public static final int activity_logo = 2130903047;
        public static final int activity_main_top_tab = 2130903048;
        public static final int activity_msg = 2130903049;
        public static final int activity_profile = 2130903050;
        public static final int activity_register = 2130903051;
        public static final int activity_set = 2130903052;
        public static final int activity_update_pwd = 2130903053;
        public static final int activity_vote = 2130903054;
        public static final int activity_vote_comment = 2130903055;
        public static final int dialog_load_mode_layout = 2130903056;
        public static final int dialog_loading_layout = 2130903057;
        public static final int fragment_msg_tab1 = 2130903058;
        public static final int fragment_msg_tab2 = 2130903059;
        public static final int fragment_tab1 = 2130903060;
        public static final int fragment_tab2 = 2130903061;
        public static final int fragment_tab3 = 2130903062;
        public static final int fragment_table_1 = 2130903063;
        public static final int fragment_table_2 = 2130903064;
        public static final int fragment_table_3 = 2130903065;
        public static final int item_msg_tab_comment = 2130903066;
        public static final int item_msg_tab_notice = 2130903067;
        public static final int item_table_3 = 2130903068;
        public static final int item_vote_detail_comment = 2130903069;
        public static final int list_item_vote_2 = 2130903070;
        public static final int list_item_vote_3 = 2130903071;
        public static final int list_item_vote_4 = 2130903072;
        public static final int list_item_vote_tab3 = 2130903073;
        public static final int pop_function = 2130903074;
        public static final int pull_to_refresh_header_horizontal = 2130903075;
        public static final int pull_to_refresh_header_vertical = 2130903076;
        public static final int slidmenu_menu_layout = 2130903077;
        public static final int umeng_bak_at_list = 2130903078;
        public static final int umeng_bak_at_list_item = 2130903079;
        public static final int umeng_bak_platform_item_simple = 2130903080;
        public static final int umeng_bak_platform_selector_dialog = 2130903081;
        public static final int umeng_socialize_base_alert_dialog = 2130903082;
        public static final int umeng_socialize_base_alert_dialog_button = 2130903083;
        public static final int umeng_socialize_bind_select_dialog = 2130903084;
        public static final int umeng_socialize_failed_load_page = 2130903085;
        public static final int umeng_socialize_full_alert_dialog = 2130903086;
        public static final int umeng_socialize_full_alert_dialog_item = 2130903087;
        public static final int umeng_socialize_full_curtain = 2130903088;
        public static final int umeng_socialize_oauth_dialog = 2130903089;
        public static final int umeng_socialize_post_share = 2130903090;
        public static final int umeng_socialize_shareboard_item = 2130903091;
        public static final int umeng_socialize_simple_spinner_item = 2130903092;
        public static final int umeng_socialize_titile_bar = 2130903093;
        public static final int viewpager_fragments = 2130903094;
        public static final int vote_style_item2 = 2130903095;
        public static final int vote_style_item3 = 2130903096;
        public static final int vote_style_item4 = 2130903097;

        public layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131427336;
        public static final int md__drawerClosedIndicatorDesc = 2131427329;
        public static final int md__drawerOpenIndicatorDesc = 2131427328;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131427333;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131427335;
        public static final int pull_to_refresh_from_bottom_release_label = 2131427334;
        public static final int pull_to_refresh_pull_label = 2131427330;
        public static final int pull_to_refresh_refreshing_label = 2131427332;
        public static final int pull_to_refresh_release_label = 2131427331;
        public static final int pull_to_refresh_tap_label = 2131427337;
        public static final int umeng_example_home_btn_plus = 2131427386;
        public static final int umeng_socialize_back = 2131427341;
        public static final int umeng_socialize_cancel_btn_str = 2131427389;
        public static final int umeng_socialize_comment = 2131427339;
        public static final int umeng_socialize_comment_detail = 2131427340;
        public static final int umeng_socialize_content_hint = 2131427388;
        public static final int umeng_socialize_friends = 2131427343;
        public static final int umeng_socialize_img_des = 2131427391;
        public static final int umeng_socialize_login = 2131427354;
        public static final int umeng_socialize_login_qq = 2131427353;
        public static final int umeng_socialize_mail = 2131427393;
        public static final int umeng_socialize_msg_hor = 2131427349;
        public static final int umeng_socialize_msg_min = 2131427348;
        public static final int umeng_socialize_msg_sec = 2131427347;
        public static final int umeng_socialize_near_At = 2131427342;
        public static final int umeng_socialize_network_break_alert = 2131427338;
        public static final int umeng_socialize_send = 2131427344;
        public static final int umeng_socialize_send_btn_str = 2131427390;
        public static final int umeng_socialize_share = 2131427392;
        public static final int umeng_socialize_share_content = 2131427352;
        public static final int umeng_socialize_sina = 2131427395;
        public static final int umeng_socialize_sms = 2131427394;
        public static final int umeng_socialize_text_add_custom_platform = 2131427385;
        public static final int umeng_socialize_text_alipay_key = 2131427412;
        public static final int umeng_socialize_text_authorize = 2131427356;
        public static final int umeng_socialize_text_choose_account = 2131427355;
        public static final int umeng_socialize_text_comment_hint = 2131427360;
        public static final int umeng_socialize_text_douban_key = 2131427382;
        public static final int umeng_socialize_text_evernote_key = 2131427399;
        public static final int umeng_socialize_text_facebook_key = 2131427401;
        public static final int umeng_socialize_text_flickr_key = 2131427410;
        public static final int umeng_socialize_text_foursquare_key = 2131427407;
        public static final int umeng_socialize_text_friend_list = 2131427361;
        public static final int umeng_socialize_text_googleplus_key = 2131427414;
        public static final int umeng_socialize_text_instagram_key = 2131427403;
        public static final int umeng_socialize_text_kakao_key = 2131427413;
        public static final int umeng_socialize_text_laiwangdynamic_key = 2131427398;
        public static final int umeng_socialize_text_line_key = 2131427409;
        public static final int umeng_socialize_text_linkedin_key = 2131427406;
        public static final int umeng_socialize_text_loading_message = 2131427376;
        public static final int umeng_socialize_text_login_fail = 2131427359;
        public static final int umeng_socialize_text_pinterest_key = 2131427404;
        public static final int umeng_socialize_text_pocket_key = 2131427405;
        public static final int umeng_socialize_text_qq_key = 2131427379;
        public static final int umeng_socialize_text_qq_zone_key = 2131427380;
        public static final int umeng_socialize_text_renren_key = 2131427381;
        public static final int umeng_socialize_text_sina_key = 2131427378;
        public static final int umeng_socialize_text_tencent_key = 2131427377;
        public static final int umeng_socialize_text_tencent_no_connection = 2131427363;
        public static final int umeng_socialize_text_tencent_no_install = 2131427366;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131427364;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131427365;
        public static final int umeng_socialize_text_tumblr_key = 2131427411;
        public static final int umeng_socialize_text_twitter_key = 2131427402;
        public static final int umeng_socialize_text_ucenter = 2131427358;
        public static final int umeng_socialize_text_unauthorize = 2131427357;
        public static final int umeng_socialize_text_visitor = 2131427362;
        public static final int umeng_socialize_text_waitting = 2131427367;
        public static final int umeng_socialize_text_waitting_message = 2131427375;
        public static final int umeng_socialize_text_waitting_qq = 2131427372;
        public static final int umeng_socialize_text_waitting_qzone = 2131427373;
        public static final int umeng_socialize_text_waitting_redirect = 2131427374;
        public static final int umeng_socialize_text_waitting_share = 2131427387;
        public static final int umeng_socialize_text_waitting_weixin = 2131427368;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131427369;
        public static final int umeng_socialize_text_waitting_yixin = 2131427370;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131427371;
        public static final int umeng_socialize_text_weixin_circle_key = 2131427384;
        public static final int umeng_socialize_text_weixin_key = 2131427383;
        public static final int umeng_socialize_text_whatsapp_key = 2131427408;
        public static final int umeng_socialize_text_ydnote_key = 2131427400;
        public static final int umeng_socialize_text_yixin_key = 2131427396;
        public static final int umeng_socialize_text_yixincircle_key = 2131427397;
        public static final int umeng_socialize_tip_blacklist = 2131427345;
        public static final int umeng_socialize_tip_loginfailed = 2131427346;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131427350;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131427351;

        public string() {
        }
    }

    public static final class style {
        public static final int ActionSheetStyleIOS7 = 2131034112;
        public static final int Theme_UMDefault = 2131034125;
        public static final int Theme_UMDialog = 2131034124;
        public static final int Widget = 2131034113;
        public static final int Widget_MenuDrawer = 2131034114;
        public static final int loading_dialog = 2131034115;
        public static final int umeng_socialize_action_bar_item_im = 2131034117;
        public static final int umeng_socialize_action_bar_item_tv = 2131034118;
        public static final int umeng_socialize_action_bar_itemlayout = 2131034116;
        public static final int umeng_socialize_dialog_anim_fade = 2131034122;
        public static final int umeng_socialize_dialog_animations = 2131034121;
        public static final int umeng_socialize_divider = 2131034126;
        public static final int umeng_socialize_edit_padding = 2131034128;
        public static final int umeng_socialize_list_item = 2131034127;
        public static final int umeng_socialize_popup_dialog = 2131034120;
        public static final int umeng_socialize_popup_dialog_anim = 2131034119;
        public static final int umeng_socialize_shareboard_animation = 2131034123;

        public style() {
        }
    }

    public static final class styleable {
        public static final int[] ActionSheet = {2130771969, 2130771970, 2130771971, 2130771972, 2130771973,
                2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980};
        public static final int ActionSheet_actionSheetBackground = 0;
        public static final int ActionSheet_actionSheetPadding = 8;
        public static final int ActionSheet_actionSheetTextSize = 11;
        public static final int ActionSheet_cancelButtonBackground = 1;
        public static final int ActionSheet_cancelButtonMarginTop = 10;
        public static final int ActionSheet_cancelButtonTextColor = 6;
        public static final int ActionSheet_otherButtonBottomBackground = 4;
        public static final int ActionSheet_otherButtonMiddleBackground = 3;
        public static final int ActionSheet_otherButtonSingleBackground = 5;
        public static final int ActionSheet_otherButtonSpacing = 9;
        public static final int ActionSheet_otherButtonTextColor = 7;
        public static final int ActionSheet_otherButtonTopBackground = 2;
        public static final int[] ActionSheets = {2130771968};
        public static final int ActionSheets_actionSheetStyle = 0;
        public static final int[] CircularProgress = {2130772000, 2130772001, 2130772002, 2130772003, 2130772004,
                2130772005};
        public static final int CircularProgress_circular_progress_border_width = 2;
        public static final int CircularProgress_circular_progress_color = 0;
        public static final int CircularProgress_circular_progress_duration = 5;
        public static final int CircularProgress_circular_progress_indeterminate = 3;
        public static final int CircularProgress_circular_progress_max = 4;
        public static final int CircularProgress_circular_progress_size = 1;
        public static final int[] MenuDrawer = {2130772007, 2130772008, 2130772009, 2130772010, 2130772011,
                2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019,
                2130772020, 2130772021, 2130772022};
        public static final int MenuDrawer_mdActiveIndicator = 3;
        public static final int MenuDrawer_mdAllowIndicatorAnimation = 9;
        public static final int MenuDrawer_mdContentBackground = 0;
        public static final int MenuDrawer_mdDrawOverlay = 14;
        public static final int MenuDrawer_mdDrawerClosedUpContentDescription = 13;
        public static final int MenuDrawer_mdDrawerOpenUpContentDescription = 12;
        public static final int MenuDrawer_mdDropShadow = 7;
        public static final int MenuDrawer_mdDropShadowColor = 6;
        public static final int MenuDrawer_mdDropShadowEnabled = 4;
        public static final int MenuDrawer_mdDropShadowSize = 5;
        public static final int MenuDrawer_mdMaxAnimationDuration = 10;
        public static final int MenuDrawer_mdMenuBackground = 1;
        public static final int MenuDrawer_mdMenuSize = 2;
        public static final int MenuDrawer_mdPosition = 15;
        public static final int MenuDrawer_mdSlideDrawable = 11;
        public static final int MenuDrawer_mdTouchBezelSize = 8;
        public static final int[] PullToRefresh = {2130771981, 2130771982, 2130771983, 2130771984, 2130771985,
                2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993,
                2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999};
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

        public styleable() {
        }
    }

    public R() {
    }
}
