package com.j.horizon;

public final class R {
    public static final class drawable {
        public static final int dialog_left=0x7f020347;
        public static final int icon=0x7f020346;
        public static final int down=0x7f020345;
        public static final int dian_selected=0x7f020344;
        public static final int dian_noselected=0x7f020343;
        public static final int dialog_right=0x7f020342;
        public static final int course=0x7f020341;
        public static final int challenge_answer_item_red=0x7f020340;
        public static final int challenge_answer_item_pink=0x7f02033f;
        public static final int challenge_answer_item_blue=0x7f02033e;
        public static final int bitmap_3=0x7f02033d;
        public static final int bitmap_2=0x7f02033c;
        public static final int answer_matching_02=0x7f02033b;
        public static final int answer_matching_01=0x7f02033a;
        public static final int answer_btn_red=0x7f020339;
        public static final int answer_btn_pink=0x7f020338;
        public static final int answer_btn=0x7f020337;
        public static final int answer_bg=0x7f020336;
        public static final int f_static_069=0x7f02010c;
        public static final int f_static_070=0x7f02010d;
        public static final int f_static_071=0x7f02010e;
        public static final int f_static_072=0x7f02010f;
        public static final int f_static_073=0x7f020110;
        public static final int f_static_074=0x7f020111;
        public static final int f_static_075=0x7f020112;
        public static final int f_static_076=0x7f020113;
        public static final int f_static_077=0x7f020114;
        public static final int f_static_078=0x7f020115;
        public static final int f_static_079=0x7f020116;
        public static final int f_static_080=0x7f020117;
        public static final int f_static_081=0x7f020118;
        public static final int f_static_082=0x7f020119;
        public static final int f_static_083=0x7f02011a;
        public static final int f_static_084=0x7f02011b;
        public static final int f_static_085=0x7f02011c;
        public static final int f_static_086=0x7f02011d;
        public static final int f_static_087=0x7f02011e;
        public static final int f_static_088=0x7f02011f;
        public static final int f_static_089=0x7f020120;
        public static final int f_static_090=0x7f020121;
        public static final int f_static_091=0x7f020122;
        public static final int f_static_092=0x7f020123;
        public static final int f_static_093=0x7f020124;
        public static final int f_static_094=0x7f020125;
        public static final int f_static_095=0x7f020126;
        public static final int f_static_096=0x7f020127;
        public static final int f_static_097=0x7f020128;
        public static final int f_static_098=0x7f020129;
        public static final int f_static_099=0x7f02012a;
        public static final int f_static_100=0x7f02012b;
        public static final int f_static_101=0x7f02012c;
        public static final int f_static_102=0x7f02012d;
        public static final int f_static_103=0x7f02012e;
        public static final int f_static_104=0x7f02012f;
        public static final int f_static_105=0x7f020130;
        public static final int f_static_106=0x7f020131;
        public static final int face_group=0x7f020132;
        public static final int female=0x7f020133;
        public static final int floating_action_button_ic_action_content_refresh=0x7f020134;
        public static final int follow_tab_left=0x7f020135;
        public static final int follow_tab_left_normal=0x7f020136;
        public static final int follow_tab_left_press=0x7f020137;
        public static final int follow_tab_right=0x7f020138;
        public static final int follow_tab_right_normal=0x7f020139;
        public static final int follow_tab_right_press=0x7f02013a;
        public static final int frame_dialog_bluebtn=0x7f02013b;
        public static final int frame_dialog_bluebtn1=0x7f02013c;
        public static final int frame_dialog_bluebtn2=0x7f02013d;
        public static final int frame_dialog_bluebtn_reverse=0x7f02013e;
        public static final int frame_dialog_whitebluebtn=0x7f02013f;
        public static final int frame_dialog_whitebtn=0x7f020140;
        public static final int frame_dialog_whitebtn1=0x7f020141;
        public static final int frame_dialog_whitebtn2=0x7f020142;
        public static final int friend_list_item=0x7f020143;
        public static final int friend_list_item_bg=0x7f020144;
        public static final int friend_list_item_bg_press=0x7f020145;
        public static final int friend_mark=0x7f020146;
        public static final int func_button_bg=0x7f020147;
        public static final int func_button_bg_dark=0x7f020148;
        public static final int game_01=0x7f020149;
        public static final int game_02=0x7f02014a;
        public static final int gray_button=0x7f02014b;
        public static final int head_logo=0x7f02014c;
        public static final int home_btn=0x7f02014d;
        public static final int home_btn_bg=0x7f02014e;
        public static final int home_btn_bg_d=0x7f02014f;
        public static final int home_btn_bg_n=0x7f020150;
        public static final int home_btn_bg_s=0x7f020151;
        public static final int home_btn_normal=0x7f020152;
        public static final int home_btn_pressed=0x7f020153;
        public static final int home_caidan_bg=0x7f020154;
        public static final int home_caidan_line=0x7f020155;
        public static final int home_flipper=0x7f020156;
        public static final int hot=0x7f020157;
        public static final int ic_action_search=0x7f020158;
        public static final int ic_error=0x7f020159;
        public static final int ic_launcher=0x7f02015a;
        public static final int ic_pulltorefresh_arrow=0x7f02015b;
        public static final int ic_pulltorefresh_arrow_up=0x7f02015c;
        public static final int icon1=0x7f02015d;
        public static final int icon2=0x7f02015e;
        public static final int icon3=0x7f02015f;
        public static final int icon4=0x7f020160;
        public static final int icon5=0x7f020161;
        public static final int icon6=0x7f020162;
        public static final int icon7=0x7f020163;
        public static final int icon8=0x7f020164;
        public static final int icon_1_n=0x7f020165;
        public static final int icon_1_p=0x7f020166;
        public static final int icon_2_n=0x7f020167;
        public static final int icon_2_p=0x7f020168;
        public static final int icon_3_n=0x7f020169;
        public static final int icon_3_p=0x7f02016a;
        public static final int icon_4_n=0x7f02016b;
        public static final int icon_4_p=0x7f02016c;
        public static final int icon_5_n=0x7f02016d;
        public static final int icon_5_p=0x7f02016e;
        public static final int image_left=0x7f02016f;
        public static final int image_notsend_right=0x7f020170;
        public static final int image_right=0x7f020171;
        public static final int img_banner=0x7f020172;
        public static final int img_bg_heitiao=0x7f020173;
        public static final int img_btn_height_48=0x7f020174;
        public static final int img_checkbox_n=0x7f020175;
        public static final int img_checkbox_p=0x7f020176;
        public static final int img_dingdan_state=0x7f020177;
        public static final int img_dingdan_state_blue=0x7f020178;
        public static final int img_home_1=0x7f020179;
        public static final int img_home_2=0x7f02017a;
        public static final int img_home_3=0x7f02017b;
        public static final int img_item_tupian=0x7f02017c;
        public static final int img_jia=0x7f02017d;
        public static final int img_jian=0x7f02017e;
        public static final int img_jiantou=0x7f02017f;
        public static final int img_jiantou1=0x7f020180;
        public static final int img_length=0x7f020181;
        public static final int img_list_jiantou=0x7f020182;
        public static final int img_text_top_line=0x7f020183;
        public static final int img_upload=0x7f020184;
        public static final int img_wujiaoxing_1=0x7f020185;
        public static final int img_wujiaoxing_2=0x7f020186;
        public static final int img_wujiaoxing_3=0x7f020187;
        public static final int img_wujiaoxing_4=0x7f020188;
        public static final int img_wujiaoxing_5=0x7f020189;
        public static final int indicator_bg_bottom=0x7f02018a;
        public static final int indicator_bg_top=0x7f02018b;
        public static final int indicator_expanded=0x7f02018c;
        public static final int indicator_unexpanded=0x7f02018d;
        public static final int input_clear=0x7f02018e;
        public static final int interact_home_down=0x7f02018f;
        public static final int interact_home_up=0x7f020190;
        public static final int item_background_holo_dark=0x7f020191;
        public static final int item_background_holo_light=0x7f020192;
        public static final int jfmall_arrow01=0x7f020193;
        public static final int jfmall_arrow02=0x7f020194;
        public static final int jifen=0x7f020195;
        public static final int keep=0x7f020196;
        public static final int keyboard=0x7f020197;
        public static final int keyboard_normal=0x7f020198;
        public static final int keyboard_press=0x7f020199;
        public static final int line=0x7f02019a;
        public static final int list_conversation_press=0x7f02019b;
        public static final int list_divider_holo_dark=0x7f02019c;
        public static final int list_divider_holo_light=0x7f02019d;
        public static final int list_focused_holo=0x7f02019e;
        public static final int list_longpressed_holo=0x7f02019f;
        public static final int list_newmessage2=0x7f0201a0;
        public static final int list_pressed_holo_dark=0x7f0201a1;
        public static final int list_pressed_holo_light=0x7f0201a2;
        public static final int list_selector_background=0x7f0201a3;
        public static final int list_selector_background_disabled=0x7f0201a4;
        public static final int list_selector_background_transition_holo_dark=0x7f0201a5;
        public static final int list_selector_background_transition_holo_light=0x7f0201a6;
        public static final int list_selector_disabled_holo_dark=0x7f0201a7;
        public static final int list_selector_disabled_holo_light=0x7f0201a8;
        public static final int loaded_error=0x7f0201a9;
        public static final int loading0001=0x7f0201aa;
        public static final int loading0002=0x7f0201ab;
        public static final int loading0003=0x7f0201ac;
        public static final int loading0004=0x7f0201ad;
        public static final int loading0005=0x7f0201ae;
        public static final int loading0006=0x7f0201af;
        public static final int loading0007=0x7f0201b0;
        public static final int loading0008=0x7f0201b1;
        public static final int loading0009=0x7f0201b2;
        public static final int loading001=0x7f0201b3;
        public static final int loading0010=0x7f0201b4;
        public static final int loading0011=0x7f0201b5;
        public static final int loading0012=0x7f0201b6;
        public static final int loading002=0x7f0201b7;
        public static final int loading003=0x7f0201b8;
        public static final int loading004=0x7f0201b9;
        public static final int loading005=0x7f0201ba;
        public static final int loading006=0x7f0201bb;
        public static final int loading007=0x7f0201bc;
        public static final int loading008=0x7f0201bd;
        public static final int loading009=0x7f0201be;
        public static final int loading010=0x7f0201bf;
        public static final int loading011=0x7f0201c0;
        public static final int loading012=0x7f0201c1;
        public static final int loading_bg=0x7f0201c2;
        public static final int login_account_input_box=0x7f0201c3;
        public static final int login_action_button=0x7f0201c4;
        public static final int login_action_button_1=0x7f0201c5;
        public static final int login_action_group=0x7f0201c6;
        public static final int login_button_nor=0x7f0201c7;
        public static final int login_button_press=0x7f0201c8;
        public static final int login_default_avatar=0x7f0201c9;
        public static final int login_default_avatar_offline=0x7f0201ca;
        public static final int login_input=0x7f0201cb;
        public static final int login_input_black_drawable=0x7f0201cc;
        public static final int login_input_red_drawable=0x7f0201cd;
        public static final int login_other=0x7f0201ce;
        public static final int login_passwd_input_box=0x7f0201cf;
        public static final int login_reg=0x7f0201d0;
        public static final int login_reg_btn=0x7f0201d1;
        public static final int login_reg_down=0x7f0201d2;
        public static final int look=0x7f0201d3;
        public static final int look_click=0x7f0201d4;
        public static final int lselection_bg=0x7f0201d5;
        public static final int lselection_bg_blue=0x7f0201d6;
        public static final int lselection_bg_blue_normal=0x7f0201d7;
        public static final int lselection_bg_default=0x7f0201d8;
        public static final int lselection_bg_down=0x7f0201d9;
        public static final int lselection_bg_png=0x7f0201da;
        public static final int lselection_bg_red=0x7f0201db;
        public static final int lselection_bg_reverse=0x7f0201dc;
        public static final int lst_middle_normal=0x7f0201dd;
        public static final int lst_middle_pressed=0x7f0201de;
        public static final int lst_middle_selector=0x7f0201df;
        public static final int lst_white_normal=0x7f0201e0;
        public static final int lst_white_selector=0x7f0201e1;
        public static final int main1=0x7f0201e2;
        public static final int main1_old=0x7f0201e3;
        public static final int main2=0x7f0201e4;
        public static final int main2_old=0x7f0201e5;
        public static final int main3=0x7f0201e6;
        public static final int main3_old=0x7f0201e7;
        public static final int main4=0x7f0201e8;
        public static final int main4_old=0x7f0201e9;
        public static final int maintab_toolbar_bg=0x7f0201ea;
        public static final int maintab_toolbar_bg_p=0x7f0201eb;
        public static final int maintab_toolbar_line=0x7f0201ec;
        public static final int male=0x7f0201ed;
        public static final int marker=0x7f0201ee;
        public static final int match_bg=0x7f0201ef;
        public static final int more=0x7f0201f0;
        public static final int more1=0x7f0201f1;
        public static final int more_h=0x7f0201f2;
        public static final int more_ico_contactus=0x7f0201f3;
        public static final int more_ico_services=0x7f0201f4;
        public static final int more_ico_setting=0x7f0201f5;
        public static final int more_left=0x7f0201f6;
        public static final int more_white=0x7f0201f7;
        public static final int more_white_h=0x7f0201f8;
        public static final int msg_tip_bg=0x7f0201f9;
        public static final int my_switch_bg=0x7f0201fa;
        public static final int my_switch_bg_w=0x7f0201fb;
        public static final int my_switch_off=0x7f0201fc;
        public static final int my_switch_on=0x7f0201fd;
        public static final int net_warning=0x7f0201fe;
        public static final int net_warning_bar_bg=0x7f0201ff;
        public static final int net_warning_redirect=0x7f020200;
        public static final int new_btn=0x7f020201;
        public static final int new_btn_d=0x7f020202;
        public static final int new_btn_selector=0x7f020203;
        public static final int no=0x7f020204;
        public static final int no_normal=0x7f020205;
        public static final int no_pressed=0x7f020206;
        public static final int nodata=0x7f020207;
        public static final int notify_general=0x7f020208;
        public static final int notify_newmessage=0x7f020209;
        public static final int np_numberpicker_selection_divider=0x7f02020a;
        public static final int order_btn_bg=0x7f02020b;
        public static final int order_btn_bg_red=0x7f02020c;
        public static final int order_ic=0x7f02020d;
        public static final int other_selector_bg=0x7f02020e;
        public static final int personal_info_bg=0x7f02020f;
        public static final int personal_info_more=0x7f020210;
        public static final int personal_info_more_vertical=0x7f020211;
        public static final int personal_info_right=0x7f020212;
        public static final int personal_settings_bg=0x7f020213;
        public static final int personal_settings_btn_gray_bg=0x7f020214;
        public static final int pink_btn=0x7f020215;
        public static final int pointer=0x7f020216;
        public static final int popover_base=0x7f020217;
        public static final int popover_button_gray_click=0x7f020218;
        public static final int popover_button_gray_normal=0x7f020219;
        public static final int popover_button_white_click=0x7f02021a;
        public static final int popover_button_white_normal=0x7f02021b;
        public static final int popup_background=0x7f02021c;
        public static final int portrait=0x7f02021d;
        public static final int portrait_bg=0x7f02021e;
        public static final int portrait_shadow=0x7f02021f;
        public static final int preview_btn_bg_press=0x7f020335;
        public static final int progress_receivepic=0x7f020220;
        public static final int progressbar_style=0x7f020221;
        public static final int progresswheel_course=0x7f020222;
        public static final int psn_homepage_topback=0x7f020223;
        public static final int question_default_bg=0x7f020224;
        public static final int question_match_txt_bg=0x7f020225;
        public static final int quick_action_division=0x7f020226;
        public static final int qzone_edit_face_drawable=0x7f020227;
        public static final int radio_button=0x7f020228;
        public static final int recent_chat_showleft_normal=0x7f020229;
        public static final int recent_chat_showleft_pressed=0x7f02022a;
        public static final int recent_chat_showright_normal=0x7f02022b;
        public static final int recent_chat_showright_pressed=0x7f02022c;
        public static final int recent_list_item_background=0x7f02022d;
        public static final int recommend_bg=0x7f02022e;
        public static final int red_btn=0x7f02022f;
        public static final int red_click=0x7f020230;
        public static final int red_del_btn_bg=0x7f020231;
        public static final int red_del_btn_bg_nor=0x7f020232;
        public static final int red_del_btn_bg_pre=0x7f020233;
        public static final int red_normal=0x7f020234;
        public static final int red_selector=0x7f020235;
        public static final int refresh_arrow_2=0x7f020236;
        public static final int reg_btn_disable=0x7f020237;
        public static final int reg_btn_down=0x7f020238;
        public static final int reg_camer=0x7f020239;
        public static final int reg_cemer_btn=0x7f02023a;
        public static final int reg_cemer_btndown=0x7f02023b;
        public static final int reg_comer=0x7f02023c;
        public static final int reg_comer_dotted=0x7f02023d;
        public static final int reg_comer_normal=0x7f02023e;
        public static final int reg_comer_press=0x7f02023f;
        public static final int reg_date=0x7f020240;
        public static final int reg_header=0x7f020241;
        public static final int reg_input=0x7f020242;
        public static final int reg_passwd=0x7f020243;
        public static final int reg_phone=0x7f020244;
        public static final int reg_sex=0x7f020245;
        public static final int reg_user=0x7f020246;
        public static final int reg_verfy=0x7f020247;
        public static final int remeberpass1=0x7f020248;
        public static final int remeberpass2=0x7f020249;
        public static final int result_img=0x7f02024a;
        public static final int right=0x7f02024b;
        public static final int right_blue=0x7f02024c;
        public static final int right_pink=0x7f02024d;
        public static final int right_red=0x7f02024e;
        public static final int right_round=0x7f02024f;
        public static final int round=0x7f020250;
        public static final int round_rec_normal=0x7f020251;
        public static final int round_rec_press=0x7f020252;
        public static final int round_rect_bg=0x7f020253;
        public static final int round_rect_r10=0x7f020254;
        public static final int round_rect_r10_f8f8f8=0x7f020255;
        public static final int round_rect_r12=0x7f020256;
        public static final int round_rect_r16=0x7f020257;
        public static final int round_rect_r4_0088cc=0x7f020258;
        public static final int round_rect_r4_02baf2=0x7f020259;
        public static final int round_rect_r4_939393=0x7f02025a;
        public static final int round_rect_r4_button_selector_blue=0x7f02025b;
        public static final int round_rect_r5=0x7f02025c;
        public static final int round_shadow=0x7f02025d;
        public static final int sc_publish_spinner=0x7f02025e;
        public static final int sc_publish_spinner_temp=0x7f02025f;
        public static final int scoreboard_title=0x7f020260;
        public static final int scrollbar=0x7f020261;
        public static final int scrollbar_handle_vertical=0x7f020262;
        public static final int scrubber_control_normal_holo=0x7f020263;
        public static final int scrubber_control_pressed_holo=0x7f020264;
        public static final int search=0x7f020265;
        public static final int search_bar_edit_normal=0x7f020266;
        public static final int search_bar_edit_pressed=0x7f020267;
        public static final int search_bar_edit_selector=0x7f020268;
        public static final int search_bar_icon_normal=0x7f020269;
        public static final int search_bg=0x7f02026a;
        public static final int search_box_cancel_btn_bg=0x7f02026b;
        public static final int seek_thumb=0x7f02026c;
        public static final int seekbar_bg_blue=0x7f02026d;
        public static final int seekbar_bg_blue_new=0x7f02026e;
        public static final int seekbar_bg_white=0x7f02026f;
        public static final int seekbar_point=0x7f020270;
        public static final int select_click=0x7f020271;
        public static final int select_normal=0x7f020272;
        public static final int seting_item=0x7f020273;
        public static final int seting_select_item=0x7f020274;
        public static final int setting_add_account_white=0x7f020275;
        public static final int shadow=0x7f020276;
        public static final int shadow_bottom=0x7f020277;
        public static final int shadow_left=0x7f020278;
        public static final int shadow_right=0x7f020279;
        public static final int shadowright=0x7f02027a;
        public static final int shape_bg=0x7f02027b;
        public static final int shape_line=0x7f02027c;
        public static final int share=0x7f02027d;
        public static final int share_cancel=0x7f02027e;
        public static final int share_to_friend=0x7f02027f;
        public static final int share_to_friend_bg=0x7f020280;
        public static final int share_to_friend_click=0x7f020281;
        public static final int show_head_toast_bg=0x7f020282;
        public static final int showleft_selector=0x7f020283;
        public static final int showright_selector=0x7f020284;
        public static final int sidebar_background=0x7f020285;
        public static final int simple_btn_bg=0x7f020286;
        public static final int site=0x7f020287;
        public static final int site2=0x7f020288;
        public static final int skin_aio_input_bar_bg=0x7f020289;
        public static final int skin_aio_input_bar_bg_big=0x7f02028a;
        public static final int skin_aio_input_bg=0x7f02028b;
        public static final int skin_aio_keyboard_nor=0x7f02028c;
        public static final int skin_aio_keyboard_pressed=0x7f02028d;
        public static final int skin_aio_send_button_disabled=0x7f02028e;
        public static final int skin_aio_send_button_normal=0x7f02028f;
        public static final int skin_aio_send_button_pressed=0x7f020290;
        public static final int skin_common_btn_green_disable=0x7f020291;
        public static final int skin_common_btn_green_normal=0x7f020292;
        public static final int skin_common_btn_green_pressed=0x7f020293;
        public static final int skin_common_btn_red_disabled=0x7f020294;
        public static final int skin_common_btn_red_pressed=0x7f020295;
        public static final int skin_common_btn_red_unpressed=0x7f020296;
        public static final int skin_common_btn_white_disabled=0x7f020297;
        public static final int skin_common_btn_white_pressed=0x7f020298;
        public static final int skin_common_btn_white_unpressed=0x7f020299;
        public static final int skin_group_list_item_normal=0x7f02029a;
        public static final int skin_group_list_item_pressed=0x7f02029b;
        public static final int skin_header_bar_bg=0x7f02029c;
        public static final int skin_header_btn_indicative_normal=0x7f02029d;
        public static final int skin_header_btn_indicative_press=0x7f02029e;
        public static final int skin_header_btn_normal=0x7f02029f;
        public static final int skin_header_btn_press=0x7f0202a0;
        public static final int skin_icon_arrow_right_normal=0x7f0202a1;
        public static final int skin_icon_arrow_right_pressed=0x7f0202a2;
        public static final int skin_indicator_expanded=0x7f0202a3;
        public static final int skin_indicator_unexpanded=0x7f0202a4;
        public static final int skin_list_item_normal=0x7f0202a5;
        public static final int skin_list_item_pressed=0x7f0202a6;
        public static final int skin_qz_icon_face_click=0x7f0202a7;
        public static final int skin_qz_icon_face_nor=0x7f0202a8;
        public static final int skin_searchbar_bg=0x7f0202a9;
        public static final int skin_searchbar_button_normal=0x7f0202aa;
        public static final int skin_searchbar_button_pressed=0x7f0202ab;
        public static final int skin_searchbar_icon=0x7f0202ac;
        public static final int skin_searchbar_input=0x7f0202ad;
        public static final int skin_setting_strip_bg_pressed=0x7f0202ae;
        public static final int skin_setting_strip_bg_unpressed=0x7f0202af;
        public static final int skin_setting_strip_bottom_pressed=0x7f0202b0;
        public static final int skin_setting_strip_bottom_unpressed=0x7f0202b1;
        public static final int skin_setting_strip_middle_pressed=0x7f0202b2;
        public static final int skin_setting_strip_middle_unpressed=0x7f0202b3;
        public static final int skin_setting_strip_top_pressed=0x7f0202b4;
        public static final int skin_setting_strip_top_unpressed=0x7f0202b5;
        public static final int skin_switch_thumb_activited=0x7f0202b6;
        public static final int skin_switch_thumb_activited_pressed=0x7f0202b7;
        public static final int skin_switch_thumb_disabled=0x7f0202b8;
        public static final int skin_switch_thumb_disabled_pressed=0x7f0202b9;
        public static final int skin_switch_track=0x7f0202ba;
        public static final int small_down_triangle=0x7f0202bb;
        public static final int small_left_triangle=0x7f0202bc;
        public static final int small_up_triangle=0x7f0202bd;
        public static final int splash_bg=0x7f0202be;
        public static final int splash_meet=0x7f0202bf;
        public static final int splash_mixed_bg=0x7f0202c0;
        public static final int splash_mixed_bg1=0x7f0202c1;
        public static final int splash_repeat=0x7f0202c2;
        public static final int splash_repeat_img=0x7f0202c3;
        public static final int square_rad_btn=0x7f0202c4;
        public static final int square_rad_btn1=0x7f0202c5;
        public static final int square_rad_btn2=0x7f0202c6;
        public static final int square_white_btn=0x7f0202c7;
        public static final int square_white_btn1=0x7f0202c8;
        public static final int square_white_btn2=0x7f0202c9;
        public static final int startpage=0x7f0202ca;
        public static final int status_busy=0x7f0202cb;
        public static final int status_invisible=0x7f0202cc;
        public static final int status_invisible_btn=0x7f0202cd;
        public static final int status_leave=0x7f0202ce;
        public static final int status_online=0x7f0202cf;
        public static final int status_online_btn=0x7f0202d0;
        public static final int status_qme=0x7f0202d1;
        public static final int status_shield=0x7f0202d2;
        public static final int sticker_detail_banner_fb=0x7f0202d3;
        public static final int sticker_detail_download_btn_text=0x7f0202d4;
        public static final int sticker_detail_download_disabled=0x7f0202d5;
        public static final int sticker_detail_download_normal=0x7f0202d6;
        public static final int sticker_detail_download_pressed=0x7f0202d7;
        public static final int sticker_detail_download_selector=0x7f0202d8;
        public static final int sticker_detail_preview_bg=0x7f0202d9;
        public static final int sticker_editbar_bg=0x7f0202da;
        public static final int sticker_editbar_edit_bg=0x7f0202db;
        public static final int sticker_emoji_backspace_normal=0x7f0202dc;
        public static final int sticker_emoji_backspace_pressed=0x7f0202dd;
        public static final int sticker_emoji_backspace_selector=0x7f0202de;
        public static final int sticker_item_bg_pressed=0x7f0202df;
        public static final int sticker_item_bg_selector=0x7f0202e0;
        public static final int sticker_manage_delete_normal=0x7f0202e1;
        public static final int sticker_manage_delete_pressed=0x7f0202e2;
        public static final int sticker_manage_delete_selector=0x7f0202e3;
        public static final int sticker_manage_order_finish_normal=0x7f0202e4;
        public static final int sticker_manage_order_finish_pressed=0x7f0202e5;
        public static final int sticker_manage_order_normal=0x7f0202e6;
        public static final int sticker_manage_order_pressed=0x7f0202e7;
        public static final int sticker_manage_orderbar_normal=0x7f0202e8;
        public static final int sticker_manage_orderbar_pressed=0x7f0202e9;
        public static final int sticker_manage_orderbar_selector=0x7f0202ea;
        public static final int sticker_more_download_button_selector=0x7f0202eb;
        public static final int sticker_more_download_cell_bg=0x7f0202ec;
        public static final int sticker_more_download_normal=0x7f0202ed;
        public static final int sticker_more_download_pressed=0x7f0202ee;
        public static final int sticker_more_downloaded=0x7f0202ef;
        public static final int sticker_more_progressbar=0x7f0202f0;
        public static final int sticker_nav_button_1order_selector=0x7f0202f1;
        public static final int sticker_nav_button_back_normal=0x7f0202f2;
        public static final int sticker_nav_button_back_pressed=0x7f0202f3;
        public static final int sticker_nav_button_back_selector=0x7f0202f4;
        public static final int sticker_nav_button_setting_normal=0x7f0202f5;
        public static final int sticker_nav_button_setting_pressed=0x7f0202f6;
        public static final int sticker_nav_button_setting_selector=0x7f0202f7;
        public static final int sticker_open_btn_normal=0x7f0202f8;
        public static final int sticker_open_btn_pressed=0x7f0202f9;
        public static final int sticker_open_btn_selector=0x7f0202fa;
        public static final int sticker_preview_floating_bg=0x7f0202fb;
        public static final int sticker_tab_bg=0x7f0202fc;
        public static final int sticker_tab_emoji=0x7f0202fd;
        public static final int sticker_tab_more=0x7f0202fe;
        public static final int sticker_tab_selected=0x7f0202ff;
        public static final int sticker_title_bg=0x7f020300;
        public static final int stroke_bg=0x7f020301;
        public static final int switch_inner=0x7f020302;
        public static final int tag_background=0x7f020303;
        public static final int tag_check=0x7f020304;
        public static final int tag_normal=0x7f020305;
        public static final int tag_white=0x7f020306;
        public static final int terminal_icon_ios=0x7f020307;
        public static final int terminal_icon_ios_online=0x7f020308;
        public static final int terminal_icon_ios_pressed=0x7f020309;
        public static final int terminal_icon_mobile=0x7f02030a;
        public static final int terminal_icon_mobile_online=0x7f02030b;
        public static final int terminal_icon_mobile_pressed=0x7f02030c;
        public static final int terminal_icon_pc=0x7f02030d;
        public static final int terminal_icon_pc_online=0x7f02030e;
        public static final int terminal_icon_pc_pressed=0x7f02030f;
        public static final int thin_progressbar=0x7f020310;
        public static final int thin_seekbar=0x7f020311;
        public static final int thumb=0x7f020312;
        public static final int thumb_bar=0x7f020313;
        public static final int tip=0x7f020314;
        public static final int tip_reverse=0x7f020315;
        public static final int title_bg_small=0x7f020316;
        public static final int title_left_btn_home=0x7f020317;
        public static final int title_left_btn_home_login=0x7f020318;
        public static final int title_right_btn1=0x7f020319;
        public static final int top_button_right_selector=0x7f02031a;
        public static final int touch=0x7f02031b;
        public static final int tracker=0x7f02031c;
        public static final int tracker_false=0x7f02031d;
        public static final int tracker_true=0x7f02031e;
        public static final int trans=0x7f020331;
        public static final int translucent_background=0x7f020332;
        public static final int transparent=0x7f020333;
        public static final int up=0x7f02031f;
        public static final int up_arrow=0x7f020320;
        public static final int up_arrow_dark=0x7f020321;
        public static final int user_image1=0x7f020322;
        public static final int view_result=0x7f020323;
        public static final int wait=0x7f020324;
        public static final int wait_for_result=0x7f020325;
        public static final int wrong=0x7f020326;
        public static final int wrong_blue=0x7f020327;
        public static final int wrong_pink=0x7f020328;
        public static final int wrong_red=0x7f020329;
        public static final int xlistview_arrow=0x7f02032a;
        public static final int xueshan=0x7f02032b;
        public static final int xx_blue_btn=0x7f02032c;
        public static final int xx_white_blue_btn=0x7f02032d;
        public static final int yes=0x7f02032e;
        public static final int yes_normal=0x7f02032f;
        public static final int yes_pressed=0x7f020330;
        }

    public static final class id {
        public static final int follow_list_fragment=0x7f0603e2;
        public static final int txt_value=0x7f0603e1;
        public static final int recent_listview=0x7f0603e0;
        public static final int password=0x7f0603df;
        public static final int msg_listView=0x7f0603de;
        public static final int login=0x7f0603dd;
        public static final int input=0x7f0603dc;
        public static final int base_content=0x7f0603db;
        public static final int wheel_pic_container=0x7f0603da;
        public static final int wheel_pic4=0x7f0603d9;
        public static final int wheel_pic3=0x7f0603d8;
        public static final int wheel_pic2=0x7f0603d7;
        public static final int wheel_pic1=0x7f0603d6;
        public static final int wheel_norml_container=0x7f0603d5;
        public static final int wheel_five_container=0x7f0603d4;
        public static final int viewGroup=0x7f0603d3;
        public static final int username=0x7f0603d2;
        public static final int userReallName=0x7f0603d1;
        public static final int userPhoneNum=0x7f0603d0;
        public static final int userName=0x7f0603cf;
        public static final int updown=0x7f0603ce;
        public static final int update_version_detail=0x7f0603cd;
        public static final int unreadmsg=0x7f0603cc;
        public static final int txt_signature=0x7f0603cb;
        public static final int txt_rate=0x7f0603ca;
        public static final int txt_oldpwd=0x7f0603c9;
        public static final int txt_num=0x7f0603c8;
        public static final int txt_newpwd_copy=0x7f0603c7;
        public static final int txt_newpwd=0x7f0603c6;
        public static final int txt_name=0x7f0603c5;
        public static final int txt_feedback=0x7f0603c4;
        public static final int txt_constellation=0x7f0603c3;
        public static final int txt_birthday=0x7f0603c2;
        public static final int totalscore=0x7f0603c1;
        public static final int topback=0x7f0603c0;
        public static final int topBack=0x7f0603bf;
        public static final int toApp_parent=0x7f0603be;
        public static final int toApp=0x7f0603bd;
        public static final int title_name_en=0x7f0603bc;
        public static final int title_name=0x7f0603bb;
        public static final int tip=0x7f0603ba;
        public static final int text_selection=0x7f0603b9;
        public static final int textView2=0x7f0603b8;
        public static final int text2=0x7f0603b7;
        public static final int text1=0x7f0603b6;
        public static final int text=0x7f0603b5;
        public static final int takePhoto=0x7f0603b4;
        public static final int system_settings_detail_title=0x7f0603b3;
        public static final int system_settings_detail=0x7f0603b2;
        public static final int system_settings=0x7f0603b1;
        public static final int software_score_detail=0x7f0603b0;
        public static final int signature_detail=0x7f0603af;
        public static final int share=0x7f0603ae;
        public static final int shadow=0x7f0603ad;
        public static final int selectPhoto=0x7f0603ac;
        public static final int seekbar=0x7f0603ab;
        public static final int seekBar=0x7f0603aa;
        public static final int searchInput=0x7f0603a9;
        public static final int scoreDetail=0x7f0603a8;
        public static final int score=0x7f0603a7;
        public static final int row_title=0x7f0603a6;
        public static final int row_subtitle=0x7f0603a5;
        public static final int row_num=0x7f0603a4;
        public static final int row_icon=0x7f0603a3;
        public static final int result_grid=0x7f0603a2;
        public static final int resetPass=0x7f0603a1;
        public static final int register=0x7f0603a0;
        public static final int regist=0x7f06039f;
        public static final int reg_verify=0x7f06039e;
        public static final int reg_term=0x7f06039d;
        public static final int reg_step4_resend=0x7f06039c;
        public static final int reg_sms_phone=0x7f06039b;
        public static final int reg_sex_male=0x7f06039a;
        public static final int reg_sex_fmale=0x7f060399;
        public static final int reg_setp_4=0x7f060398;
        public static final int reg_setp_3=0x7f060397;
        public static final int reg_setp_23=0x7f060396;
        public static final int reg_setp_22=0x7f060395;
        public static final int reg_setp_2=0x7f060394;
        public static final int reg_setp_1=0x7f060393;
        public static final int reg_setp3_verify_invite=0x7f060392;
        public static final int reg_setp2_sex=0x7f060391;
        public static final int reg_setp2_birthday=0x7f060390;
        public static final int reg_reset_pwd_next=0x7f06038f;
        public static final int reg_reset_pwd=0x7f06038e;
        public static final int reg_repasswd=0x7f06038d;
        public static final int reg_phoneNum=0x7f06038c;
        public static final int reg_passwd_err=0x7f06038b;
        public static final int reg_passwd=0x7f06038a;
        public static final int reg_invite=0x7f060389;
        public static final int recent_list_item_time=0x7f060388;
        public static final int recent_list_item_name=0x7f060387;
        public static final int recent_list_item_msg=0x7f060386;
        public static final int recent_empty=0x7f060385;
        public static final int recent_del_btn=0x7f060384;
        public static final int rate=0x7f060383;
        public static final int ratarView=0x7f060382;
        public static final int radioGroup=0x7f060381;
        public static final int question_sf_wrong=0x7f060380;
        public static final int question_sf_right=0x7f06037f;
        public static final int question_select4=0x7f06037e;
        public static final int question_select3=0x7f06037d;
        public static final int question_select2=0x7f06037c;
        public static final int question_select1=0x7f06037b;
        public static final int question_question=0x7f06037a;
        public static final int question_pic_right5=0x7f060379;
        public static final int question_pic_right4=0x7f060378;
        public static final int question_pic_right3=0x7f060377;
        public static final int question_pic_right2=0x7f060376;
        public static final int question_pic_right1=0x7f060375;
        public static final int question_layout=0x7f060374;
        public static final int question_Lselect5=0x7f060373;
        public static final int question_Lselect4=0x7f060372;
        public static final int question_Lselect3=0x7f060371;
        public static final int question_Lselect2=0x7f060370;
        public static final int question_Lselect1=0x7f06036f;
        public static final int pw1=0x7f06036e;
        public static final int push_title=0x7f06036d;
        public static final int push_item_title=0x7f06036c;
        public static final int push_item_content=0x7f06036b;
        public static final int push_content=0x7f06036a;
        public static final int ps_visiable_new_msg_switch=0x7f060369;
        public static final int ps_new_msg_vibrator_switch=0x7f060368;
        public static final int ps_new_msg_switch=0x7f060367;
        public static final int ps_new_msg_sound_switch=0x7f060366;
        public static final int progressbar=0x7f060365;
        public static final int progressViewGroup=0x7f060364;
        public static final int progressBar1=0x7f060363;
        public static final int progress=0x7f060362;
        public static final int price=0x7f060361;
        public static final int portrait=0x7f060360;
        public static final int picture=0x7f06035f;
        public static final int pic_selection=0x7f06035e;
        public static final int phone=0x7f06035d;
        public static final int personal_infomation_detail_title=0x7f06035c;
        public static final int personal_infomation_detail=0x7f06035b;
        public static final int personal_infomation=0x7f06035a;
        public static final int percentWrapper=0x7f060359;
        public static final int percentSembol=0x7f060358;
        public static final int percent=0x7f060357;
        public static final int password_modify_detail=0x7f060356;
        public static final int pager=0x7f060355;
        public static final int pageIndicator=0x7f060354;
        public static final int note_upload=0x7f060353;
        public static final int note=0x7f060352;
        public static final int nodata=0x7f060351;
        public static final int no=0x7f060350;
        public static final int nickname=0x7f06034f;
        public static final int name_detail=0x7f06034e;
        public static final int name=0x7f06034d;
        public static final int myscore=0x7f06034c;
        public static final int my=0x7f06034b;
        public static final int more=0x7f06034a;
        public static final int message_settings_detail=0x7f060349;
        public static final int message=0x7f060348;
        public static final int menuName=0x7f060347;
        public static final int matchDegree=0x7f060346;
        public static final int main_pull_refresh_view=0x7f060345;
        public static final int main_left_fragment=0x7f060344;
        public static final int logoImgLayout=0x7f060343;
        public static final int logo=0x7f060342;
        public static final int loading=0x7f060341;
        public static final int listview=0x7f060340;
        public static final int list2=0x7f06033f;
        public static final int list1=0x7f06033e;
        public static final int list=0x7f06033d;
        public static final int iv_view_result=0x7f06033c;
        public static final int iv_continue_answer=0x7f06033b;
        public static final int ivTitleName=0x7f06033a;
        public static final int interactive_myname=0x7f060339;
        public static final int interactive_friendname=0x7f060338;
        public static final int interActive_number=0x7f060337;
        public static final int indicator=0x7f060336;
        public static final int imgbtn_back=0x7f060335;
        public static final int img_my=0x7f060334;
        public static final int img_friend=0x7f060333;
        public static final int img3=0x7f060332;
        public static final int img2=0x7f060331;
        public static final int img1=0x7f060330;
        public static final int imageView1=0x7f06032f;
        public static final int imageView=0x7f06032e;
        public static final int imageClose=0x7f06032d;
        public static final int icon=0x7f06032c;
        public static final int home_top_Linear=0x7f06032b;
        public static final int home_interactive=0x7f06032a;
        public static final int home_friend=0x7f060329;
        public static final int home_answer=0x7f060328;
        public static final int help_and_advice_detail_title=0x7f060327;
        public static final int help_and_advice_detail=0x7f060326;
        public static final int help_and_advice=0x7f060325;
        public static final int header_follow=0x7f060324;
        public static final int header_conversation=0x7f060323;
        public static final int header_block=0x7f060322;
        public static final int header_answer_schedule=0x7f060321;
        public static final int header_answer_result=0x7f060320;
        public static final int guide_gallery=0x7f06031f;
        public static final int guidePages=0x7f06031e;
        public static final int AddContactAlias_EditTextField=0x7f060066;
        public static final int AddContact_EditTextField=0x7f060065;
        public static final int AddRosterItem_GroupName=0x7f060067;
        public static final int Addcontact_Title=0x7f060064;
        public static final int SecondaryProgress=0x01010000;
        public static final int VertextView=0x7f060034;
        public static final int about=0x7f06022d;
        public static final int about_us=0x7f06002d;
        public static final int account=0x7f06004c;
        public static final int accountSetting=0x7f060239;
        public static final int account_input=0x7f0601f5;
        public static final int account_inputaaa=0x7f0601f9;
        public static final int action=0x7f06004b;
        public static final int ad_webview=0x7f060062;
        public static final int add=0x7f060119;
        public static final int addContacts=0x7f060252;
        public static final int addPic=0x7f0602b2;
        public static final int add_Telphone=0x7f060189;
        public static final int add_address=0x7f06018a;
        public static final int add_else=0x7f06011c;
        public static final int add_menu_list=0x7f060068;
        public static final int add_to_cart=0x7f0601c0;
        public static final int address=0x7f0600a7;
        public static final int age=0x7f060273;
        public static final int aio_input_send_container=0x7f060117;
        public static final int all=0x7f060008;
        public static final int allMoney11=0x7f060205;
        public static final int allNum11=0x7f06022f;
        public static final int all_menu=0x7f060259;
        public static final int answer=0x7f0602d2;
        public static final int answerScore=0x7f060158;
        public static final int answer_circle=0x7f060082;
        public static final int answer_layout_l1=0x7f060073;
        public static final int answer_layout_l2=0x7f060075;
        public static final int answer_layout_l3=0x7f060077;
        public static final int answer_layout_l4=0x7f06007e;
        public static final int answer_matching=0x7f0601d4;
        public static final int answer_pop_answer=0x7f060083;
        public static final int answer_pop_question=0x7f060081;
        public static final int answer_pop_title=0x7f060080;
        public static final int answer_result=0x7f0601d5;
        public static final int answer_result_continue=0x7f060070;
        public static final int answer_result_down=0x7f06006f;
        public static final int answer_result_left=0x7f06007b;
        public static final int answer_result_msg=0x7f060079;
        public static final int answer_result_num=0x7f060074;
        public static final int answer_result_portrait=0x7f060078;
        public static final int answer_result_right=0x7f06007d;
        public static final int answer_result_root=0x7f060072;
        public static final int answer_result_share=0x7f060071;
        public static final int answer_result_tabImg=0x7f06031d;
        public static final int answer_result_tags=0x7f06007f;
        public static final int answer_result_viewPager=0x7f06006e;
        public static final int answer_result_wheel=0x7f06007a;
        public static final int answer_wheel_seekbar=0x7f060085;
        public static final int answer_wheel_text1=0x7f06008d;
        public static final int answer_wheel_text2=0x7f06008e;
        public static final int answer_wheel_text3=0x7f06008f;
        public static final int answer_wheel_text4=0x7f060090;
        public static final int answer_wheel_text5=0x7f060092;
        public static final int app_information=0x7f060028;
        public static final int app_name=0x7f0602eb;
        public static final int arrow1=0x7f0601d7;
        public static final int arrow2=0x7f0601d9;
        public static final int arrow_down=0x7f060021;
        public static final int arrow_up=0x7f0602ab;
        public static final int auth=0x7f0600f2;
        public static final int back=0x7f0600b5;
        public static final int background=0x7f060037;
        public static final int bannerImage=0x7f0602fe;
        public static final int bannerImageFg=0x7f0602ff;
        public static final int banner_img_iv=0x7f0601d2;
        public static final int best=0x7f0600bf;
        public static final int birthday_detail=0x7f060282;
        public static final int black_list_detail=0x7f06028f;
        public static final int both=0x7f06000e;
        public static final int bottom=0x7f060007;
        public static final int brand=0x7f060026;
        public static final int brief_intro=0x7f0600ff;
        public static final int brief_intro1=0x7f0600fe;
        public static final int btnArea=0x7f06030a;
        public static final int btnCancel=0x7f060135;
        public static final int btnEmo=0x7f060052;
        public static final int btnHighlight=0x7f060309;
        public static final int btnLayout=0x7f060151;
        public static final int btnLeft=0x7f060316;
        public static final int btnRight=0x7f060317;
        public static final int btnSend=0x7f060053;
        public static final int btn_back=0x7f060299;
        public static final int btn_birthday_submit=0x7f06029a;
        public static final int btn_cancel=0x7f060254;
        public static final int btn_cancel_search=0x7f0602dd;
        public static final int btn_change_password_submit=0x7f06029f;
        public static final int btn_edit=0x7f060250;
        public static final int btn_exit_comfirm=0x7f060134;
        public static final int btn_feedback_submit=0x7f0602a1;
        public static final int btn_input_invite=0x7f0600e1;
        public static final int btn_modify_name_submit=0x7f0602a7;
        public static final int btn_modify_signature_submit=0x7f0602a9;
        public static final int btn_open_in_browser=0x7f060253;
        public static final int btn_order=0x7f060306;
        public static final int btn_setting=0x7f0602f8;
        public static final int btn_submit=0x7f060142;
        public static final int businessAddress=0x7f0600aa;
        public static final int businessLogo=0x7f0600bc;
        public static final int businessName=0x7f060099;
        public static final int businessNote=0x7f0600ad;
        public static final int business_list=0x7f060192;
        public static final int button=0x7f06017f;
        public static final int button1=0x7f0601d6;
        public static final int button2=0x7f0601d8;
        public static final int button3=0x7f0602b1;
        public static final int buttonGroup=0x7f0602b0;
        public static final int cacheUsed=0x7f060235;
        public static final int cache_cleaner_detail=0x7f06028e;
        public static final int calendar_view=0x7f06015d;
        public static final int cancel=0x7f0600bb;
        public static final int cartImage=0x7f06025a;
        public static final int catalog=0x7f0602e9;
        public static final int change=0x7f060045;
        public static final int chat_tip=0x7f0602c0;
        public static final int check_version=0x7f06022b;
        public static final int city_list=0x7f060194;
        public static final int cleanCache=0x7f060234;
        public static final int clickRemove=0x7f060000;
        public static final int code=0x7f0602be;
        public static final int commentButton=0x7f060131;
        public static final int commentRadio=0x7f06012e;
        public static final int commit=0x7f06019a;
        public static final int commit1=0x7f0600ce;
        public static final int commit2=0x7f0600d5;
        public static final int commit3=0x7f0600e4;
        public static final int commit4=0x7f0600ea;
        public static final int common=0x7f06012f;
        public static final int common_listview=0x7f060132;
        public static final int confirmPassword=0x7f0601e9;
        public static final int connection_auto_switch=0x7f060248;
        public static final int cons=0x7f060272;
        public static final int constellation_detail=0x7f060284;
        public static final int consumption=0x7f06020a;
        public static final int contact=0x7f0600fa;
        public static final int contact_list_item_name=0x7f06013c;
        public static final int contact_list_item_state=0x7f06013d;
        public static final int contacts=0x7f06003c;
        public static final int container=0x7f06017d;
        public static final int content=0x7f060042;
        public static final int contentView=0x7f060271;
        public static final int content_frame=0x7f060143;
        public static final int content_view_root=0x7f06014f;
        public static final int copy=0x7f0601da;
        public static final int copy_right=0x7f0602ea;
        public static final int copyright=0x7f06002c;
        public static final int country_lvcountry=0x7f0602e1;
        public static final int cv_day_names=0x7f060101;
        public static final int cv_divider=0x7f060102;
        public static final int cv_month_name=0x7f060100;
        public static final int date=0x7f0600a1;
        public static final int datePicker=0x7f0602ae;
        public static final int datepick_day_induce=0x7f060166;
        public static final int datepick_day_plus=0x7f060164;
        public static final int datepick_day_text=0x7f060165;
        public static final int datepick_month_induce=0x7f060163;
        public static final int datepick_month_plus=0x7f060161;
        public static final int datepick_month_text=0x7f060162;
        public static final int datepick_year_induce=0x7f060160;
        public static final int datepick_year_plus=0x7f06015e;
        public static final int datepick_year_text=0x7f06015f;
        public static final int datetime=0x7f06011f;
        public static final int day=0x7f06015b;
        public static final int delect_order=0x7f060188;
        public static final int delete=0x7f0600b7;
        public static final int deleteButton=0x7f0601ba;
        public static final int descLabel=0x7f060301;
        public static final int detail=0x7f0602af;
        public static final int dialog=0x7f0602e2;
        public static final int dialogDivider=0x7f06014e;
        public static final int dialogLeftBtn=0x7f060152;
        public static final int dialogMainIcon=0x7f060155;
        public static final int dialogRightBtn=0x7f060153;
        public static final int dialogRoot=0x7f06014c;
        public static final int dialogText=0x7f060150;
        public static final int dialogTitle=0x7f06014d;
        public static final int dialog_btn1=0x7f060190;
        public static final int dialog_btn1_parent=0x7f06018c;
        public static final int dialog_btn2=0x7f060191;
        public static final int dialog_btn2_parent=0x7f06018e;
        public static final int dialog_btn_left=0x7f06018d;
        public static final int dialog_btn_right=0x7f06018f;
        public static final int dialog_downLoad_btn_bankdown=0x7f0601b7;
        public static final int dialog_downLoad_btn_jx=0x7f0601b9;
        public static final int dialog_downLoad_btn_suspended=0x7f0601b8;
        public static final int disabled=0x7f06000b;
        public static final int dismiss=0x7f060016;
        public static final int displaySetting=0x7f060246;
        public static final int divider=0x7f06005a;
        public static final int doubleRipple=0x7f06001a;
        public static final int downloadButton=0x7f060302;
        public static final int downloadProgressBar=0x7f0601b5;
        public static final int downloadProgressView=0x7f0602f5;
        public static final int dummy=0x7f060154;
        public static final int dummy_title=0x7f0602f6;
        public static final int edit=0x7f060054;
        public static final int editComent=0x7f060130;
        public static final int editText=0x7f06019d;
        public static final int emojis_pager=0x7f0602f9;
        public static final int emoticons_grid=0x7f0602ed;
        public static final int emoticons_tab=0x7f0602fb;
        public static final int empty=0x7f06020f;
        public static final int endTP=0x7f06019b;
        public static final int et_search_keyword=0x7f0602de;
        public static final int exit_account_detail=0x7f060297;
        public static final int exit_app=0x7f06024d;
        public static final int expand_listView=0x7f06025b;
        public static final int ext_content=0x7f060141;
        public static final int ext_name=0x7f06013e;
        public static final int ext_tel=0x7f06013f;
        public static final int ext_title=0x7f060140;
        public static final int face=0x7f06023b;
        public static final int face_iv=0x7f06019e;
        public static final int face_switch_btn=0x7f060116;
        public static final int fee_back_edit=0x7f06019f;
        public static final int feed_back_btn=0x7f0601a0;
        public static final int feedback=0x7f06002b;
        public static final int feedback_detail=0x7f060294;
        public static final int fileName=0x7f0601b2;
        public static final int filter_edit=0x7f0602e0;
        public static final int find_btn_step1=0x7f0601a5;
        public static final int find_btn_step2=0x7f0601aa;
        public static final int find_phoneNum=0x7f0601a4;
        public static final int find_sendSms=0x7f0601a8;
        public static final int find_setp_1=0x7f0601a3;
        public static final int find_setp_2=0x7f0601a6;
        public static final int find_term=0x7f0601a7;
        public static final int find_verify=0x7f0601a9;
        public static final int fl_inner=0x7f0602b3;
        public static final int flingRemove=0x7f060001;
        public static final int flip=0x7f060013;
        public static final int foldingLayout=0x7f06016f;
        public static final int followGroup=0x7f0601ad;
        public static final int follower=0x7f060049;
        public static final int following=0x7f060048;
        public static final int followlist=0x7f06003b;
        public static final int forgetpwd_layout=0x7f06029e;
        public static final int forgotPasswd=0x7f0601e1;
        public static final int form=0x7f0601f4;
        public static final int frameLayout1=0x7f06023a;
        public static final int friend=0x7f060047;
        public static final int front=0x7f0600b6;
        public static final int fullscreen=0x7f06000a;
        public static final int galleryView=0x7f060177;
        public static final int geiwopignfen_Password=0x7f060224;
        public static final int geiwopignfen_jiantou=0x7f060221;
        public static final int geiwopignfen_name=0x7f060220;
        public static final int gif=0x7f060038;
        public static final int glabel=0x7f06026c;
        public static final int goToMap=0x7f060193;
        public static final int good=0x7f0600c0;
        public static final int gridview=0x7f060278;
        public static final int group_count=0x7f0601bb;
        public static final int group_indicator=0x7f060137;
        public static final int group_item_layout=0x7f060136;
        public static final int group_name=0x7f060138;
        public static final int groupspinner=0x7f0601bc;
        public static final int id=0x7f06009f;
    }

    public static final class string {
        public static final int scr_signature=0x7f0b05c8;
        public static final int scr_name=0x7f0b05c7;
        public static final int lg_failed=0x7f0b05c6;
        public static final int lg_empty=0x7f0b05c5;
        public static final int wait_for_result=0x7f0b05c4;
        public static final int ptr_release=0x7f0b05c3;
        public static final int ptr_refreshing=0x7f0b05c2;
        public static final int ptr_pull_up=0x7f0b05c1;
        public static final int ptr_pull_down=0x7f0b05c0;
        public static final int share_to=0x7f0b05bf;
        public static final int new_version_update=0x7f0b05be;
        public static final int new_version_title=0x7f0b05bd;
        public static final int new_version_text=0x7f0b05bc;
        public static final int changelog_text=0x7f0b05bb;
        public static final int share_text=0x7f0b05ba;
        public static final int share_challenge=0x7f0b05b9;
        public static final int ps_system_settings_en_msg_settings=0x7f0b05b8;
        public static final int ps_system_settings_en_change_password=0x7f0b05b7;
        public static final int ps_system_settings_ch_msg_setting=0x7f0b05b6;
        public static final int ps_system_settings_ch_change_password=0x7f0b05b5;
        public static final int ps_personal_info_ch_dateofbirth=0x7f0b05b4;
        public static final int ps_help_and_advice_ch_feedback=0x7f0b05b3;
        public static final int press_again_backrun=0x7f0b05b2;
        public static final int persionalCenterEN=0x7f0b05b1;
        public static final int persionalCenterCH=0x7f0b05b0;
        public static final int hello=0x7f0b05af;
        public static final int agree=2131428224;
        public static final int agree_and_add=2131428223;
        public static final int aio_down_text=2131428717;
        public static final int aio_favorite_new_tips=2131428738;
        public static final int aio_group_mask_tip=2131427782;
        public static final int aio_group_new_tip=2131427783;
        public static final int aio_ime_action_label=2131427903;
        public static final int aio_input_reply_text=2131428716;
        public static final int aio_mall_emoticon_fail_sdcard_empty=2131428737;
        public static final int aio_mall_emoticon_fail_sdcard_full=2131428736;
        public static final int aio_open_file_fail=2131427784;
        public static final int aio_press_speak_label=2131427904;
        public static final int aio_resend=2131427859;
        public static final int aio_resend_prompt=2131427860;
        public static final int aio_yesterday = 2131428649;
        public static final int album_btn=2131427547;
        public static final int album_in_uploading=2131428293;
        public static final int album_is_empty=2131428685;
        public static final int alert_not_troop_member=2131427697;
        public static final int alert_troop_not_exist=2131427698;
        public static final int all_contacts =2131428326;
        public static final int all_members = 2131428409;
        public static final int all_rights_reserved = 2131428410;
        public static final int already =2131428160;
        public static final int already_add = 2131427678;
        public static final int already_clear_history=2131428117;
        public static final int already_in_troop=2131428083;
        public static final int already_your_friend=2131428082;
        public static final int answer=2131428110;
        public static final int answer_error=2131428111;
        public static final int answer_matching=2131427358;
        public static final int answer_matching_text=2131427359;
        public static final int answer_not_null=2131428109;
        public static final int app_assistant_nick_name = 2131428721;
        public static final int app_error = 2131428756;
        public static final int app_error_message = 2131428757;
        public static final int app_information = 2131427438;
        public static final int app_name=2131427328;
        public static final int app_share_default_msg = 2131428632;
        public static final int app_share_id_from = 2131428347;
        public static final int app_share_prefix = 2131428630;
        public static final int app_share_suffix = 2131428631;
        public static final int app_version=2131428764;
        public static final int apply_join_this_troop=2131427685;
        public static final int apply_join_troop=2131427684;
        public static final int auto_reply = 2131428335;
        public static final int auto_reply_content = 2131428337;
        public static final int auto_reply_open = 2131428336;
        public static final int auto_reply_prefix = 2131428341;
        public static final int auto_save_password=2131427480;
        public static final int autoreply_hint=2131428343;
        public static final int autoreply_switch_close=2131428342;
        public static final int away_intro = 2131428425;
        public static final int back =2131427657;
        public static final int back_to_gallery = 2131428624;
        public static final int before_yesterday = 2131428191;
        public static final int beizhu_name = 2131428360;
        public static final int besure_to_delete_friend=2131428143;
        public static final int blank_refresh_btn = 2131428078;
        public static final int browser_forward = 2131428545;
        public static final int browser_more = 2131428548;
        public static final int browser_open_in_external_browseer = 2131428547;
        public static final int browser_open_in_qq_browseer = 2131428546;
        public static final int button_back = 2131427888;
        public static final int button_cancel = 2131427889;
        public static final int button_ok = 2131427887;
        public static final int can_not_set_birth_of_date = 2131428634;
        public static final int cancel =2131427667;
        public static final int cancel_compress=2131428166;
        public static final int cannot_choose_gif=2131428691;
        public static final int cannot_choose_large_photo = 2131428692;
        public static final int cant_add_yourself=2131428081;
        public static final int card_confirm_report_message=2131427795;
        public static final int card_confirm_report_ok_btn=2131427796;
        public static final int card_confirm_report_title=2131427794;
        public static final int card_impeach=2131427793;
        public static final int card_impeach_fail=2131427798;
        public static final int card_impeach_loading=2131427800;
        public static final int card_impeach_success=2131427799;
        public static final int change_discussion_name_failed = 2131428401;
        public static final int change_discussion_name_loading = 2131428399;
        public static final int change_discussion_name_success = 2131428400;
        public static final int changelog_full_title = 2131427429;
        public static final int changelog_title = 2131427430;
        public static final int changing=2131428213;
        public static final int chat_bg=2131428285;
        public static final int chat_bubble_normal_title = 2131428696;
        public static final int chat_bubble_normal_to_svip = 2131428700;
        public static final int chat_bubble_normal_to_vip = 2131428699;
        public static final int chat_bubble_open_immediately = 2131428703;
        public static final int chat_bubble_open_membership_immediately = 2131428702;
        public static final int chat_bubble_open_title = 2131428704;

        public static final int chat_bubble_set_fail = 2131428698;

        public static final int chat_bubble_toast = 2131428697;

        public static final int chat_bubble_svip_title = 2131428694;
        public static final int chat_bubble_vip_title = 2131428695;
        public static final int chat_bubble_vip_to_svip = 2131428701;
        public static final int chat_delete=2131427862;
        public static final int chat_exprot=2131427861;
        public static final int chat_history=2131427865;
        public static final int chat_option_title_default = 2131428396;

        public static final int chat_option_title_discussion = 2131428394;
        public static final int chat_option_title_friend = 2131428398;
        public static final int chat_option_title_troop = 2131428395;
        public static final int chat_send=2131427858;
        public static final int chat_send_photo=2131427781;
        public static final int chat_settings = 2131428397;
        public static final int chat_tool_send_file=2131428520;
        public static final int checking_upgrade=2131427844;
        public static final int choose_uploadfile=2131428309;
        public static final int choose_uploadfile_invalidate=2131428310;
        public static final int chooseaddr=2131427958;
        public static final int clean_chat_history_dlg_title2 = 2131428423;
        public static final int clean_finish=2131428011;
        public static final int clean_recent_list_title = 2131428424;
        public static final int cleaning=2131428010;
        public static final int clear_account_del=2131427745;
        public static final int clear_account_prompt=2131427743;
        public static final int clear_account_title=2131427742;
        public static final int clear_confirm=2131427757;
        public static final int clear_location_msg=2131427967;
        public static final int clear_location_title=2131427966;
        public static final int clear_msg_history=2131427744;
        public static final int clear_recent=2131427756;
        public static final int clear_tip=2131427758;
        public static final int clearing_location_prompt=2131427970;
        public static final int close =2131428266;
        public static final int com_tencent_open_appstore_dialog_confirm_text=2131427493;
        public static final int com_tencent_open_appstore_dialog_create_icon=2131427494;
        public static final int com_tencent_open_appstore_dialog_tips=2131427492;
        public static final int comma=2131427777;
        public static final int compress=2131428161;
        public static final int compress_failed=2131428179;
        public static final int confirm=2131427659;
        public static final int confirm_delete=2131427890;
        public static final int confirm_delete_discussion = 2131427892;
        public static final int confirm_delete_troop=2131427891;
        public static final int confirm_disband_troop=2131428137;
        public static final int confirm_export=2131427893;
        public static final int confirm_forwardto_friend = 2131428682;
        public static final int confirm_giveup_send_file = 2131428681;
        public static final int confirm_giveup_send_pic = 2131428680;
        public static final int confirm_quit_troop=2131428136;
        public static final int confirm_send=2131428522;
        public static final int contactactivity_publicaccount_add_tip=2131427770;
        public static final int contactactivity_tab_discussion=2131427767;
        public static final int contactactivity_tab_friend=2131427765;
        public static final int contactactivity_tab_troop=2131427766;
        public static final int contacts=2131427357;
        public static final int content_beyond=2131428241;
        public static final int context_title_emo=2131427674;
        public static final int context_title_gis=2131427673;
        public static final int context_title_pic=2131427671;
        public static final int context_title_ptt=2131427670;
        public static final int context_title_text=2131427672;
        public static final int conversation_cancel_need_handle_label=2131428504;
        public static final int conversation_loading_label=2131428501;
        public static final int conversation_net_error_label=2131428502;
        public static final int conversation_set_need_handle_label=2131428503;
        public static final int conversationlistCH =2131428770;
        public static final int conversationlistEN=2131428771;
        public static final int conversion_msgsummary_file=2131428500;
        public static final int conversion_msgsummary_map=2131428499;
        public static final int conversion_msgsummary_pic=2131428497;
        public static final int conversion_msgsummary_ptt=2131428498;
        public static final int copy_number = 2131428328;
        public static final int copy_to_clicpboard_succ=2131427556;
        public static final int copyright=2131427415;
        public static final int coverview_tip=2131427431;
        public static final int custom_title_interquestion=2131427352;
        public static final int custom_title_interquestion_en=2131427353;
        public static final int custom_title_recommend=2131427350;
        public static final int custom_title_recommend_en=2131427351;
        public static final int datalineprompt=2131427529;
        public static final int date_picker_decrement_day_button = 2131428780;
        public static final int date_picker_decrement_month_button = 2131428778;
        public static final int date_picker_decrement_year_button = 2131428782;
        public static final int date_picker_dialog_title = 2131428774;
        public static final int date_picker_increment_day_button = 2131428779;
        public static final int date_picker_increment_month_button = 2131428777;
        public static final int date_picker_increment_year_button = 2131428781;
        public static final int date_time_done = 2131428776;
        public static final int date_time_set = 2131428775;

        public static final int day = 2131428202;
        public static final int db_security_upgrade = 2131428270;
        public static final int default_auto_reply_msg1 = 2131428338;
        public static final int default_group=2131427440;
        public static final int del_all_chat_history = 2131428421;
        public static final int del_friend_failednet=2131427759;
        public static final int del_friend_suc=2131427760;
        public static final int del_img=2131427675;
        public static final int del_pic_buffer = 2131428420;

        public static final int del_ptt=2131427946;
        public static final int del_recent_list = 2131428419;
        public static final int del_roammsg_history=2131427932;
        public static final int delete=2131427477;
        public static final int deleteChatHistory_text=2131427450;
        public static final int deleteChatHistory_title=2131427451;
        public static final int deleteRosterItem_text=2131427448;
        public static final int deleteRosterItem_title=2131427449;
        public static final int delete_all_recmsg=2131428012;
        public static final int delete_all_sysmsg=2131428009;
        public static final int delete_btn=2131428006;
        public static final int delete_chat_history_failed = 2131428114;
        public static final int delete_failed=2131428180;
        public static final int delete_finish=2131428008;
        public static final int delete_friend=2131428135;

        public static final int delete_history=2131427879;
        public static final int delete_photo=2131428171;
        public static final int delete_recent_all=2131427754;
        public static final int delete_roam_history_failedconnection = 2131428115;
        public static final int delete_roam_history_progress = 2131428116;
        public static final int deleting=2131428007;
        public static final int detail_info=2131428311;
        public static final int dial_number = 2131428327;
        public static final int disband=2131428142;
        public static final int disband_troop=2131428139;
        public static final int disband_troop_title=2131428141;
        public static final int discuss_add_member_fail = 2131427981;
        public static final int discuss_adding_member = 2131427980;
        public static final int discuss_cancel = 2131427977;
        public static final int discuss_create_fail = 2131427978;
        public static final int discuss_default_name = 2131427983;
        public static final int discuss_establishing = 2131427979;
        public static final int discuss_name_changed_tips1 = 2131428627;
        public static final int discuss_name_changed_tips2 = 2131428628;
        public static final int discuss_only_self = 2131427984;
        public static final int discussion_already_added = 2131427988;
        public static final int discussion_already_selected = 2131427989;
        public static final int discussion_invite_to_joint = 2131427990;
        public static final int discussion_invite_to_joint_by_self = 2131427991;
        public static final int discussion_member_overload = 2131427987;
        public static final int discussion_name = 2131427982;
        public static final int discussion_not_exist = 2131428402;
        public static final int discussion_push_enter_discussion = 2131427985;
        public static final int discussion_push_other_enter_discussion_by_flyticket = 2131427994;
        public static final int discussion_push_quit = 2131427986;
        public static final int discussion_push_self_enter_discussion_by_flyticket = 2131427993;
        public static final int discussion_self = 2131427992;
        public static final int dlg_confirm=2131427973;
        public static final int dlg_refuse=2131427974;
        public static final int download_at_once = 2131428183;
        public static final int download_img_error = 2131428626;
        public static final int downloading=2131428167;
        public static final int downloading_isnew=2131427427;
        public static final int downloading_msg=2131427426;
        public static final int edit=2131428149;
        public static final int edit_intro_hint=2131427801;
        public static final int edit_nick_hint=2131428544;
        public static final int edit_troopmember_card_info_secret=2131427886;
        public static final int emojimall_detailpage_title= 2131428707;
        public static final int emojimall_getkey_errormsg=2131428713;
        public static final int emojimall_getkey_errortitle=2131428714;
        public static final int emojimall_homepage_rightbtn= 2131428715;
        public static final int emojimall_homepage_title=2131428706;
        public static final int emojimall_mobilenet_cancell=2131428710;
        public static final int emojimall_mobilenet_comfirm=2131428711;
        public static final int emojimall_mobilenet_message=2131428709;
        public static final int emojimall_mobilenet_title=2131428708;
        public static final int emojimall_msg_txt=2131428718;
        public static final int emojimall_nonwifi_errormsg=2131428712;
        public static final int empty_folder = 2131428525;
        public static final int enabled_contacts=2131428536;
        public static final int end = 2131428314;
        public static final int enter_add_failed_reason = 2131428105;
        public static final int enter_answer=2131428108;
        public static final int enter_checking_code=2131428188;
        public static final int enter_join_troop_reason = 2131428106;
        public static final int enter_msg=2131427969;
        public static final int enter_qq=2131428088;
        public static final int enter_title=2131427968;
        public static final int error_info=2131428317;
        public static final int error_qq=2131428089;
        public static final int error_sending=2131428318;
        public static final int exit=2131427825;
        public static final int exit_dialog_accept_btn =2131428004;
        public static final int exit_dialog_msg = 2131428003;
        public static final int exit_dialog_not_toast = 2131428002;
        public static final int exit_dialog_push = 2131428001;
        public static final int exit_dialog_unaccept_btn=2131428005;
        public static final int exit_discussion=2131428392;
        public static final int exit_discussion_content=2131428393;
        public static final int exit_failed=2131428407;
        public static final int exit_loading=2131428404;
        public static final int exit_success=2131428406;
        public static final int exit_troop=2131428236;
        public static final int exit_troop_loading=2131428405;
        public static final int export_fail=2131427895;
        public static final int export_success=2131427894;
        public static final int extension_compositing_share_image=2131428505;
        public static final int extension_from_pc_push=2131428506;
        public static final int extension_qrcode_scan_help_tips=2131427539;
        public static final int extension_qrcode_share_group_text=2131427543;
        public static final int extension_qrcode_share_title=2131427542;
        public static final int extension_qrcode_share_user_text=2131427544;
        public static final int extension_share_error_txt=2131427534;
        public static final int extension_share_fail=2131427533;
        public static final int extension_share_success=2131427532;
        public static final int extension_share_to_qzone_progress=2131427531;
        public static final int f_emosm_edit=2131428657;
        public static final int f_emosm_finish=2131428658;
        public static final int f_emosm_forever_valid=2131428659;

        public static final int f_emosm_tip_edit=2131428660;
        public static final int f_emosm_tip_finish=2131428661;
        public static final int f_emosm_title2=2131428655;
        public static final int f_emosm_using=2131428656;
        public static final int face=2131428169;
        public static final int failedconnection=2131427664;
        public static final int feature_info=2131428412;
        public static final int feedback_suggest=2131428414;
        public static final int female=2131427963;
        public static final int fenzu=2131428359;
        public static final int fetch_verification_code_prompt=2131427752;
        public static final int file =2131428324;
        public static final int file_assistant_apk=2131427597;
        public static final int file_assistant_cancel=2131427607;
        public static final int file_assistant_cloud_file=2131427583;
        public static final int file_assistant_cloud_file_desc=2131427588;
        public static final int file_assistant_delete=2131427606;
        public static final int file_assistant_delete_file=2131427616;
        public static final int file_assistant_edit=2131427581;
        public static final int file_assistant_file=2131427596;
        public static final int file_assistant_forward=2131427603;
        public static final int file_assistant_local_file=2131427582;
        public static final int file_assistant_mobile_memory=2131427599;

        public static final int file_assistant_music=2131427594;
        public static final int file_assistant_nofile=2131427614;
        public static final int file_assistant_norecord=2131427613;
        public static final int file_assistant_offline_file=2131427585;
        public static final int file_assistant_offline_file_desc=2131427589;
        public static final int file_assistant_ontime=2131427612;
        public static final int file_assistant_other=2131427598;
        public static final int file_assistant_picture=2131427602;
        public static final int file_assistant_qq_offline_file=2131427584;
        public static final int file_assistant_qqdownload=2131427601;
        public static final int file_assistant_recent_file=2131427587;
        public static final int file_assistant_recvfrom=2131427609;
        public static final int file_assistant_recvfromweiyun=2131427610;
        public static final int file_assistant_resume_recv=2131427591;
        public static final int file_assistant_resume_recv_title=2131427593;
        public static final int file_assistant_resume_send=2131427590;
        public static final int file_assistant_resume_send_title=2131427592;
        public static final int file_assistant_save2cloudlet=2131427605;
        public static final int file_assistant_save_path_toast=2131427617;
        public static final int file_assistant_sdcard_memory=2131427600;
        public static final int file_assistant_select_file=2131427580;
        public static final int file_assistant_send=2131427604;
        public static final int file_assistant_sendto=2131427611;
        public static final int file_assistant_space=2131427615;
        public static final int file_assistant_status_canceled=2131427648;
        public static final int file_assistant_status_downed=2131427647;
        public static final int file_assistant_title=2131427579;
        public static final int file_assistant_video=2131427595;
        public static final int file_assistant_viewer_more=2131427608;
        public static final int file_assistant_weiyun_file=2131427586;
        public static final int file_browser_title = 2131428518;

        public static final int file_copy_ret_failed = 2131428521;
        public static final int file_copy_ret_ok = 2131428519;
        public static final int file_invalidate = 2131428728;
        public static final int file_isnot_picture = 2131428125;
        public static final int file_name = 2131428523;
        public static final int file_size = 2131428524;
        public static final int find=2131427692;
        public static final int find_account_not_exist=2131428096;
        public static final int find_failed=2131428094;
        public static final int find_format_invalid=2131428097;
        public static final int find_phoneNum_Hint=2131427343;
        public static final int find_refused=2131428095;
        public static final int finding=2131427961;
        public static final int finding_friend=2131428090;
        public static final int finish=2131428146;
        public static final int fix_failed=2131427972;
        public static final int fix_failed_title=2131427971;
        public static final int fm_bracket_l=2131427645;
        public static final int fm_bracket_r=2131427646;
        public static final int fm_mobile_recv_over_5m=2131427644;
        public static final int fm_mobile_send_over_5m=2131427643;
        public static final int fmt_new_votes_tip_plual=2131428308;
        public static final int fmt_new_votes_tip_single=2131428307;
        public static final int followlist=2131427356;
        public static final int force_logout=2131427747;
        public static final int force_logout_relogin=2131427748;
        public static final int force_logout_title=2131427746;
        public static final int forgot_key=2131427830;
        public static final int forward=2131428325;
        public static final int forward_tab_title_recent=2131427774;
        public static final int friday=2131428196;
        public static final int friend_agree = 2131427705;
    }

	public static final class styleable {
		/** Defines the default drag handle id. */
		public static final int DragSortListView_drag_handle_id = 14;
		public static final int DragSortListView_use_default_controller = 17;
		/** The fraction of the list height at which a drag-scroll will commence. */
		public static final int DragSortListView_drag_scroll_start = 1;
		public static final int DragSortListView_fling_handle_id = 15;
		public static final int DragSortListView_max_drag_scroll_speed = 2;
		/** The height of the collapsed item. */
		public static final int DragSortListView_collapsed_height = 0;
		/** The background color of the list item while it is in a dragged state. */
		public static final int DragSortListView_float_background_color = 3;
		public static final int DragSortListView_slide_shuffle_speed = 7;
		/** The number of milliseconds the remove animation takes. */
		public static final int DragSortListView_remove_animation_duration = 8;
		public static final int DragSortListView_drop_animation_duration = 9;
		/** Whether this list has drag and drop enabled. */
		public static final int DragSortListView_drag_enabled = 10;
		/** Whether items in this list can be drag sorted. */
		public static final int DragSortListView_sort_enabled = 11;
		public static final int DragSortListView_remove_enabled = 12;
		public static final int DragSortListView_click_remove_id = 16;
		public static final int DragSortListView_drag_start_mode = 13;
		public static final int DragSortListView_float_alpha = 6;
		public static final int DragSortListView_track_drag_sort = 5;
		
		
		public static final int DragSortListView_remove_mode = 4;
	
		
		public static final int[] AspectKeptContainer = {
			2130771970, 2130771971
		};
		public static final int AspectKeptContainer_aspect = 1;
		public static final int AspectKeptContainer_src = 0;
		/**
		  The first day of week according to {@link java.util.Calendar}.
		 */
		public static final int CalendarView_cv_firstDayOfWeek = 0;
		/**
		  Whether to show week numbers.
		 */
		public static final int CalendarView_cv_showWeekNumber = 1;
		/**
		  The earliest date to allow the user to select.
		 */
		public static final int CalendarView_cv_minDate = 2;
		/**
		  The latest date to allow the user to select.
		 */
		public static final int CalendarView_cv_maxDate = 3;
		/**
		  The number of shown weeks.
		 */
		public static final int CalendarView_cv_shownWeekCount = 4;
		/**
		  The background color for the selected week.
		 */
		public static final int CalendarView_cv_selectedWeekBackgroundColor = 5;
		/**
		  The color for the dates of the focused month.
		 */
		public static final int CalendarView_cv_focusedMonthDateColor = 6;
		/**
		  The color for the dates of an unfocused month.
		 */
		public static final int CalendarView_cv_unfocusedMonthDateColor = 7;
		/**
		  The color for the week numbers.
		 */
		public static final int CalendarView_cv_weekNumberColor = 8;
		/**
		  The color for the separator line between weeks.
		 */
		public static final int CalendarView_cv_weekSeparatorLineColor = 9;
		/**
		  Drawable for the vertical bar shown at the beginning and at
			              the end of the selected date.
		 */
		public static final int CalendarView_cv_selectedDateVerticalBar = 10;
		/**
		  The text appearance for the week day abbreviation of the calendar header.
		 */
		public static final int CalendarView_cv_weekDayTextAppearance = 11;
		/**
		  The text appearance for the day numbers in the calendar grid.
		 */
		public static final int CalendarView_cv_dateTextAppearance = 12;
		/**
		  Drawable for the horizontal divider.
		 */
		public static final int CalendarView_cv_dividerHorizontal = 13;
		public static final int[] CalendarView = {
			2130772004, 2130772005, 2130772006, 2130772007,
			2130772008, 2130772009, 2130772010, 2130772011,
			2130772012, 2130772013, 2130772014, 2130772015,
			2130772016, 2130772017
		};
		public static final int[] CircleImageView = {
			2130772047, 2130772048
		};
		public static final int CircleImageView_border_width = 0;
		public static final int CircleImageView_border_color = 1;
		/**
		  The start year (inclusive), for example {@code 1940}.
		 */
		@Deprecated
		public static final int DatePicker_dp_startYear = 0;
		/**
		  The end year (inclusive), for example {@code 2010}.
		 */
		@Deprecated
		public static final int DatePicker_dp_endYear = 1;
		/**
		  Whether the spinners are shown.
		 */
		public static final int DatePicker_dp_spinnersShown = 2;
		/**
		  Whether the calendar view is shown.
		 */
		public static final int DatePicker_dp_calendarViewShown = 3;
		/**
		  The earliest date to allow the user to select.
		 */
		public static final int DatePicker_dp_minDate = 4;
		/**
		  The latest date to allow the user to select.
		 */
		public static final int DatePicker_dp_maxDate = 5;
		/**
		  The layout of the date picker widget.
		 */
		public static final int DatePicker_dp_internalLayout = 6;
		public static final int[] DatePicker = {
			2130772019, 2130772020, 2130772021, 2130772022,
			2130772023, 2130772024, 2130772025
		};
		/** Attributes that can be used with a DragSortListView. */
		public static final int[] DragSortListView = {
			2130771975, 2130771976, 2130771977, 2130771978,
			2130771979, 2130771980, 2130771981, 2130771982,
			2130771983, 2130771984, 2130771985, 2130771986,
			2130771987, 2130771988, 2130771989, 2130771990,
			2130771991, 2130771992
		};
		public static final int CirclePageIndicator_centered = 2;
		public static final int CirclePageIndicator_strokeWidth = 3;
		/**
		  Color of the filled circle that represents the current page.
		 */
		public static final int CirclePageIndicator_fillColor = 4;
		/**
		  Color of the filled circles that represents pages.
		 */
		public static final int CirclePageIndicator_pageColor = 5;
		/**
		  Radius of the circles.
		 */
		public static final int CirclePageIndicator_radius = 6;
		/**
		  Whether or not the selected indicator snaps to the circles.
		 */
		public static final int CirclePageIndicator_snap = 7;
		/**
		  Color of the open outer circles.
		 */
		public static final int CirclePageIndicator_strokeColor = 8;
		public static final int[] CirclePageIndicator = {
			16842948, 16842964, 2130771994, 2130771996,
			2130771998, 2130771999, 2130772000, 2130772001,
			2130772002
		};
		public static final int CirclePageIndicator_android_background = 1;
		public static final int CirclePageIndicator_android_orientation = 0;
		public static final int[] PullToZoomListView = {
			2130772049, 2130772050, 2130772051
		};
		public static final int PullToZoomListView_listHeadView = 0;
		public static final int PullToZoomListView_isHeadParallax = 1;
		public static final int PullToZoomListView_listHeaderHeight = 2;
		/**
		  Color of the rings.
		 */
		public static final int ProgressView_ringColor = 0;
		/**
		  The width of the rings.
		 */
		public static final int ProgressView_ringWidth = 1;
		/**
		  Number of rings.
		 */
		public static final int ProgressView_ringNum = 2;
		public static final int ProgressView_ringGap = 3;
		public static final int ProgressView_topColor = 4;
		public static final int ProgressView_bottomColor = 5;
		public static final int ProgressView_botColor = 6;
		public static final int ProgressView_botRadius = 7;
		public static final int ProgressView_barcolor = 8;
		public static final int ProgressView_barwidth = 9;
		public static final int ProgressView_progress = 10;
		public static final int ProgressView_maxProgress = 11;
		public static final int ProgressView_botAngle = 12;
		/**
		  Internal text content of the view.
		 */
		public static final int ProgressView_textStr = 13;
		/**
		  The text size to use when drawing the internal text.
		 */
		public static final int ProgressView_textStrSize = 14;
		/**
		  The text color to use when drawing the internal text.
		 */
		public static final int ProgressView_textStrColor = 15;
		public static final int[] ProgressView = {
			2130772052, 2130772053, 2130772054, 2130772055,
			2130772056, 2130772057, 2130772058, 2130772059,
			2130772060, 2130772061, 2130772062, 2130772063,
			2130772064, 2130772065, 2130772066, 2130772067
		};
		/**
		  Internal text content of the wheel.
		 */
		public static final int ProgressWheel_text = 0;
		/**
		  The text color to use when drawing the internal text.
		 */
		public static final int ProgressWheel_textColor = 1;
		/**
		  The text size to use when drawing the internal text.
		 */
		public static final int ProgressWheel_textSize = 2;
		/**
		  Color to use for the bar that will be drawn to represent the progress.
		 */
		public static final int ProgressWheel_barColor = 3;
		public static final int ProgressWheel_pressColor = 4;
		public static final int ProgressWheel_rimColor = 5;
		public static final int ProgressWheel_rimWidth = 6;
		public static final int ProgressWheel_spinSpeed = 7;
		public static final int ProgressWheel_delayMillis = 8;
		public static final int ProgressWheel_circleColor = 9;
		/**
		  The width of the bar.
		 */
		public static final int ProgressWheel_barWidth = 10;
		public static final int ProgressWheel_barLength = 11;
		public static final int ProgressWheel_contourColor = 12;
		public static final int ProgressWheel_contourSize = 13;
		public static final int[] ProgressWheel = {
			2130772068, 2130772069, 2130772070, 2130772071,
			2130772072, 2130772073, 2130772074, 2130772075,
			2130772076, 2130772077, 2130772078, 2130772079,
			2130772080, 2130772081
		};
		public static final int[] Switch = {
			2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089
		};
		/**
		  Drawable to use as the "thumb" that switches back and forth.
		 */
		public static final int Switch_thumb = 0;
		/**
		  Drawable to use as the "track" that the thumb slides within.
		 */
		public static final int Switch_track = 1;
		/**
		  Text to use when the switch is in the checked/"on" state.
		 */
		public static final int Switch_textOn = 2;
		/**
		  Text to use when the switch is in the unchecked/"off" state.
		 */
		public static final int Switch_textOff = 3;
		/**
		  Amount of padding on either side of text within the switch thumb.
		 */
		public static final int Switch_thumbTextPadding = 4;
		/**
		  TextAppearance style for text displayed on the switch thumb.
		 */
		public static final int Switch_switchTextAppearance = 5;
		/**
		  Minimum width for the switch component
		 */
		public static final int Switch_switchMinWidth = 6;
		/**
		  Minimum space between the switch and caption text
		 */
		public static final int Switch_switchPadding = 7;
		/** Attributes that can be used with a TextAppearanceCompatStyle. */
		public static final int[] TextAppearanceCompatStyleable = {
			16842901
		};
		/** Index of {@link android.R.attr#textSize} in {@link #TextAppearanceCompatStyleable}. */
		public static final int TextAppearanceCompatStyleable_android_textSize = 0;
		
		public static final int[] NumberPicker = {
			2130772027, 2130772028, 2130772029, 2130772030,
			2130772031, 2130772032, 2130772033, 2130772034,
			2130772035, 2130772036
		};
		/**
		  <p>The number picker solid color.
		 */
		public static final int NumberPicker_solidColor = 0;
		/**
		  <p>The number picker selection divider.
		 */
		public static final int NumberPicker_selectionDivider = 1;
		/**
		  <p>The height of the number picker selection divider.
		 */
		public static final int NumberPicker_selectionDividerHeight = 2;
		/**
		  <p>The distance between the number picker selection dividers.
		 */
		public static final int NumberPicker_selectionDividersDistance = 3;
		/**
		  <p>The min height of the number picker.
		 */
		public static final int NumberPicker_internalMinHeight = 4;
		/**
		  <p>The max height of the number picker.
		 */
		public static final int NumberPicker_internalMaxHeight = 5;
		/**
		  <p>The min width of the number picker .
		 */
		public static final int NumberPicker_internalMinWidth = 6;
		/**
		  <p>The max width of the number picker.
		 */
		public static final int NumberPicker_internalMaxWidth = 7;
		/**
		  <p>The layout of the number picker widget.
		 */
		public static final int NumberPicker_internalLayout = 8;
		/**
		  <p>The number picker virtual button pressed drawable.
		 */
		public static final int NumberPicker_virtualButtonPressedDrawable = 9;
		public static final int[] SwitchTextAppearance = {
			16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907
		};
		/** @attr name android:textSize */
		public static final int SwitchTextAppearance_android_textSize = 0;
		/** @attr name android:typeface */
		public static final int SwitchTextAppearance_android_typeface = 1;
		/** @attr name android:textStyle */
		public static final int SwitchTextAppearance_android_textStyle = 2;
		/** @attr name android:textColor */
		public static final int SwitchTextAppearance_android_textColor = 3;
		/** @attr name android:textColorHighlight */
		public static final int SwitchTextAppearance_android_textColorHighlight = 4;
		/** @attr name android:textColorHint */
		public static final int SwitchTextAppearance_android_textColorHint = 5;
		/** @attr name android:textColorLink */
		public static final int SwitchTextAppearance_android_textColorLink = 6;
		public static final int[] SwipeBackLayout = {
			2130772091, 2130772092, 2130772093, 2130772094,
			2130772095
		};
		public static final int SwipeBackLayout_edge_size = 0;
		public static final int SwipeBackLayout_edge_flag = 1;
		public static final int SwipeBackLayout_shadow_left = 2;
		public static final int SwipeBackLayout_shadow_right = 3;
		public static final int SwipeBackLayout_shadow_bottom = 4;
		public static final int[] SlidingMenu = {
			2130772097, 2130772098, 2130772099, 2130772100,
			2130772101, 2130772102, 2130772103, 2130772104,
			2130772105, 2130772106, 2130772107, 2130772108,
			2130772109, 2130772110
		};
		public static final int SlidingMenu_mode = 0;
		public static final int SlidingMenu_viewAbove = 1;
		public static final int SlidingMenu_viewBehind = 2;
		public static final int SlidingMenu_behindOffset = 3;
		public static final int SlidingMenu_behindWidth = 4;
		public static final int SlidingMenu_behindScrollScale = 5;
		public static final int SlidingMenu_touchModeAbove = 6;
		public static final int SlidingMenu_touchModeBehind = 7;
		public static final int SlidingMenu_shadowDrawable = 8;
		public static final int SlidingMenu_shadowWidth = 9;
		/**
		  whether the fade is enabled.
		 */
		public static final int SlidingMenu_fadeEnabled = 10;
		public static final int SlidingMenu_fadeDegree = 11;
		/**
		  whether the selector image is enabled.
		 */
		public static final int SlidingMenu_selectorEnabled = 12;
		public static final int SlidingMenu_selectorDrawable = 13;
		public static final int[] Panel = {
			2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 2130772149, 2130772150, 2130772151
		};
		/**
		  The duration of open/close animation.
		 */
		public static final int Panel_animationDuration = 0;
		/**
		  The position of the panel.
		 */
		public static final int Panel_position = 1;
		/**
		  ID for the handle View.
		 */
		public static final int Panel_handle = 2;
		/**
		  ID for the content View.
		 */
		public static final int Panel_content = 3;
		/**
		  Enables or disables "linear flying" mode.
		 */
		public static final int Panel_linearFlying = 4;
		/**
		  The relative portion of the container occupied by the content.
		 */
		public static final int Panel_weight = 5;
		/**
		  A drawable to use for the handle when the panel is open.
		 */
		public static final int Panel_openedHandle = 6;
		/**
		  A drawable to use for the handle when the panel is closed.
		 */
		public static final int Panel_closedHandle = 7;
		public static final int[] FlowLayout = {
			16842927
		};
		public static final int FlowLayout_android_gravity = 0;
		public static final int[] FlowLayout_Layout = {
			16842931
		};
		public static final int FlowLayout_Layout_android_layout_gravity = 0;
		public static final int[] FoldingMenu = {
			2130772037
		};
		public static final int FoldingMenu_foldNumber = 0;
		public static final int[] FixedUnderlinePageIndicator = {
			16842964, 2130772043, 2130772044, 2130772045, 2130772046
		};
		public static final int FixedUnderlinePageIndicator_android_background = 0;
		public static final int FixedUnderlinePageIndicator_fades = 1;
		public static final int FixedUnderlinePageIndicator_fadeDelay = 2;
		public static final int FixedUnderlinePageIndicator_fadeLength = 3;
		public static final int FixedUnderlinePageIndicator_selectColor = 4;
		public static final int[] FloatingActionButton = {
			2130772161, 2130772162, 2130772163, 2130772164
		};
		
		public static final int FloatingActionButton_fab_colorNormal = 1;
		public static final int FloatingActionButton_fab_colorPressed = 0;
		public static final int FloatingActionButton_fab_shadow = 2;
		public static final int FloatingActionButton_fab_type = 3;
		public static final int GifView_bg = 0;
		public static final int GifView_rotate = 1;
		public static final int[] GifView = {
			2130771968, 2130771969
		};
		public static final int[] SlidingLayer = {
			2130772140, 2130772141, 2130772142, 2130772143
		};
		/**
		  Drawable representing shadow.
		 */
		public static final int SlidingLayer_shadow_drawable = 0;
		/**
		  Width of shadow.
		 */
		public static final int SlidingLayer_shadow_width = 1;
		/**
		  If true, close on tap is enabled.
		 */
		public static final int SlidingLayer_close_on_tapEnabled = 2;
		/**
		  The side of the screen the layer sticks to.
		 */
		public static final int SlidingLayer_stickTo = 3;
		public static final int[] RatioLinearLayout = {
			2130771972, 2130771973, 2130771974
		};
		public static final int RatioLinearLayout_awidth = 0;
		public static final int RatioLinearLayout_aheight = 1;
		public static final int RatioLinearLayout_acalcheight = 2;
		public static final int[] RippleView = {
			2130772152, 2130772153, 2130772154, 2130772155,
			2130772156, 2130772157, 2130772158, 2130772159,
			2130772160
		};
		/**
		  the alpha of the rippleview's background.
		 */
		public static final int RippleView_rv_alpha = 0;
		/**
		  The frame rate of the ripple animation.
		 */
		public static final int RippleView_rv_framerate = 1;
		/**
		  The duration of the ripple animation.
		 */
		public static final int RippleView_rv_rippleDuration = 2;
		/**
		  The duration of the zoom animation.
		 */
		public static final int RippleView_rv_zoomDuration = 3;
		/**
		  The ripple's color.
		 */
		public static final int RippleView_rv_color = 4;
		/**
		  Whether the ripple starts from the center of the view.
		 */
		public static final int RippleView_rv_centered = 5;
		public static final int RippleView_rv_type = 6;
		public static final int RippleView_rv_ripplePadding = 7;
		/**
		  Whether enable the zoom animation.
		 */
		public static final int RippleView_rv_zoom = 8;
		public static final int[] PullToRefresh = {
			2130772111, 2130772112, 2130772113, 2130772114,
			2130772115, 2130772116, 2130772117, 2130772118,
			2130772119, 2130772120, 2130772121, 2130772122,
			2130772123, 2130772124, 2130772125, 2130772126,
			2130772127, 2130772128, 2130772129
		};
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int[] SwipeListView = {
			2130772130, 2130772131, 2130772132, 2130772133,
			2130772134, 2130772135, 2130772136, 2130772137,
			2130772138, 2130772139
		};
		public static final int SwipeListView_swipeOpenOnLongPress = 0;
		public static final int SwipeListView_swipeAnimationTime = 1;
		public static final int SwipeListView_swipeOffsetLeft = 2;
		public static final int SwipeListView_swipeOffsetRight = 3;
		public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
		public static final int SwipeListView_swipeFrontView = 5;
		public static final int SwipeListView_swipeBackView = 6;
		public static final int SwipeListView_swipeMode = 7;
		public static final int SwipeListView_swipeActionLeft = 8;
		public static final int SwipeListView_swipeActionRight = 9;
		public static final int[] ViewPagerIndicator = {
			2130771993, 2130772038, 2130772039, 2130772040,
			2130772041, 2130772042
		};
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	};
    public static final class anim {
        public static final int anim_down_out=0x7f040001;
        public static final int anim_down_in=0x7f040000;
    }
    public static final class color {
        public static final int white=0x7f050008;
        public static final int wheel_main=0x7f050007;
        public static final int wheel_5=0x7f050006;
        public static final int wheel_4=0x7f050005;
        public static final int wheel_3=0x7f050004;
        public static final int wheel_2=0x7f050003;
        public static final int wheel_1=0x7f050002;
        public static final int transparent=0x7f050001;
        public static final int dd_blue=0x7f050000;
    }
    public static final class dimen {
        public static final int tag_padding_top=0x7f070005;
        public static final int tag_padding_left=0x7f070004;
        public static final int tag_margin_top=0x7f070003;
        public static final int answerScore_width=0x7f070002;
        public static final int answerScore_margintop=0x7f070001;
        public static final int answerScore_height=0x7f070000;
    }
    public static final class layout {
        public static final int business_info=0x7f03005f;
        public static final int slider_fragment=0x7f03005e;
        public static final int personal_settings_modify=0x7f03005d;
        public static final int activity_view_pager=0x7f03005c;
        public static final int activity_photo=0x7f03005b;
        public static final int recent_chat=0x7f03005a;
        public static final int login=0x7f030059;
        public static final int left_menu_row=0x7f030058;
        public static final int hello=0x7f030057;
        public static final int chat_item=0x7f030056;
        public static final int chat=0x7f030055;
        public static final int dd_question_base=0x7f030054;
        public static final int activity_wait_for_result=0x7f030053;
        public static final int popup_reg_sex=0x7f030052;
        public static final int base_title_activity=0x7f030051;
        public static final int splash=0x7f030050;
        public static final int simple_list_item1=0x7f03004f;
        public static final int scoreboard_list_row=0x7f03004e;
        public static final int recommend_page_item=0x7f03004d;
        public static final int recommend_list=0x7f03004c;
        public static final int recommend_friend=0x7f03004b;
        public static final int recent_listview_item=0x7f03004a;
        public static final int qrcode=0x7f030049;
        public static final int push_history_item=0x7f030048;
        public static final int push=0x7f030047;
        public static final int psn_homepage_addpic=0x7f030046;
        public static final int progress=0x7f030045;
        public static final int popwindow_datepicker=0x7f030044;
        public static final int popupwindow_listview=0x7f030043;
        public static final int popup_select_photo=0x7f030042;
        public static final int personal_settings_message_settings=0x7f030041;
        public static final int personal_settings_feedback=0x7f030040;
        public static final int personal_settings_change_password=0x7f03003f;
        public static final int personal_settings_birthday=0x7f03003e;
        public static final int personal_settings=0x7f03003d;
        public static final int personal_homepage1=0x7f03003c;
        public static final int other_homepage=0x7f03003b;
        public static final int myinfo=0x7f03003a;
        public static final int menu_frame_two=0x7f030039;
        public static final int main_left_layout=0x7f030038;
        public static final int login_action_group=0x7f030037;
        public static final int layout_progressview=0x7f030036;
        public static final int layout_interact_game1=0x7f030035;
        public static final int layout_interact_game=0x7f030034;
        public static final int layout_chat_long_click_menu=0x7f030033;
        public static final int layout_answer_matching1=0x7f030032;
        public static final int layout_answer_matching=0x7f030031;
        public static final int item_for_shop_banner=0x7f030030;
        public static final int item04=0x7f03002f;
        public static final int item03=0x7f03002e;
        public static final int item02=0x7f03002d;
        public static final int item01=0x7f03002c;
        public static final int item=0x7f03002b;
        public static final int interquestion_list_row=0x7f03002a;
        public static final int inter_active_friend=0x7f030029;
        public static final int group_progresswhelel=0x7f030028;
        public static final int grid_item=0x7f030027;
        public static final int general_download_progress=0x7f030026;
        public static final int general_download_notification=0x7f030025;
        public static final int friend_list_row=0x7f030024;
        public static final int friend_list_fragment=0x7f030023;
        public static final int find_passwd_layout=0x7f030022;
        public static final int find_old_pass=0x7f030021;
        public static final int dd_question_shifei=0x7f030020;
        public static final int dd_question_select=0x7f03001f;
        public static final int dd_question_scale=0x7f03001e;
        public static final int dd_question_pic=0x7f03001d;
        public static final int dd_question_match_fragment=0x7f03001c;
        public static final int dd_question_lselect=0x7f03001b;
        public static final int dd_question=0x7f03001a;
        public static final int dd_home_layout=0x7f030019;
        public static final int content_frame=0x7f030018;
        public static final int contactus=0x7f030017;
        public static final int common_listview=0x7f030016;
        public static final int chat_popupwindow=0x7f030015;
        public static final int challenge_result_pop=0x7f030014;
        public static final int challenge_detail_pager_item=0x7f030013;
        public static final int busregister=0x7f030012;
        public static final int business_name=0x7f030011;
        public static final int block_list_row=0x7f030010;
        public static final int block_list=0x7f03000f;
        public static final int answer_wheel_text=0x7f03000e;
        public static final int answer_wheel_pop=0x7f03000d;
        public static final int answer_wheel_page_item=0x7f03000c;
        public static final int answer_result_result=0x7f03000b;
        public static final int answer_result=0x7f03000a;
        public static final int answer_progress=0x7f030009;
        public static final int ad_webview=0x7f030008;
        public static final int activity_scoreboard_old=0x7f030007;
        public static final int activity_scoreboard_header=0x7f030006;
        public static final int activity_scoreboard=0x7f030005;
        public static final int activity_score_detail=0x7f030004;
        public static final int activity_inter_result=0x7f030003;
        public static final int activity_inter_question_reslt=0x7f030002;
        public static final int activity_inter_question=0x7f030001;
        public static final int activity_after_five_answer=0x7f030000;
    }
    public static final class style {
        public static final int menu_PopupAnimation=0x7f080000;
    }
    public static final class array {
        public static final int left_menu=0x7f090000;
    }
}
