package com.renvodor.nuri;

public final class R {
    public static final class anim {
        public static final int fade=0x7f040000;
        public static final int hold=0x7f040001;
        public static final int leftin=0x7f040002;
        public static final int rightin=0x7f040003;
    }
    public static final class array {
        public static final int app_category=0x7f060000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int background=0x7f070007;
        public static final int black=0x7f070003;
        public static final int mediumseagreen=0x7f070001;
        public static final int red=0x7f070008;
        public static final int seagreen=0x7f070000;
        public static final int silver=0x7f070004;
        public static final int silver1=0x7f070005;
        public static final int silver2=0x7f070006;
        public static final int white=0x7f070002;
    }
    public static final class drawable {
        public static final int close=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int intro=0x7f020003;
        public static final int no_img=0x7f020004;
        public static final int share=0x7f020005;
        public static final int widget_bg=0x7f020006;
        public static final int widget_bg1=0x7f020007;
    }
    public static final class id {
        public static final int btn_close=0x7f090003;
        public static final int btn_con=0x7f090008;
        public static final int btn_home=0x7f090000;
        public static final int btn_share=0x7f090002;
        public static final int intro=0x7f090004;
        public static final int iv_widget=0x7f090009;
        public static final int pageTitle=0x7f090001;
        public static final int progress_horizontal=0x7f090006;
        public static final int testlayout1=0x01010000;
        public static final int testtext=0x7f090005;
        public static final int testtext1=0x01010001;
        public static final int tv_contents=0x7f09000c;
        public static final int tv_reg_dt=0x7f09000b;
        public static final int tv_subject=0x7f09000a;
        public static final int webview=0x7f090007;
    }
    public static final class layout {
        public static final int inc_header=0x7f030000;
        public static final int intro=0x7f030001;
        public static final int loading=0x7f030002;
        public static final int webview=0x7f030003;
        public static final int widget4x3=0x7f030004;
    }
    public static final class string {
        public static final int AppMakeACT=0x7f080031;
        public static final int AppMakeStepACT=0x7f08002d;
        public static final int AppSearchACT=0x7f080036;
        public static final int AppViewACT=0x7f080033;
        public static final int MarketInsertACT=0x7f080035;
        public static final int MyAppAdminACT=0x7f080028;
        public static final int MyAppEditACT=0x7f080032;
        public static final int MyAppLoginACT=0x7f08002e;
        public static final int MyAppViewACT=0x7f080029;
        public static final int OptionACT=0x7f08002f;
        public static final int OptionNoticeACT=0x7f080027;
        public static final int OptionViewACT2=0x7f08002c;
        public static final int OptionViewACT3=0x7f08002b;
        public static final int OtherAppListACT=0x7f08002a;
        public static final int QuestionEditACT=0x7f080034;
        public static final int TabAppCategoryACT=0x7f080026;
        public static final int apikey=0x7f080005;
        public static final int app_cate=0x7f08001f;
        public static final int app_com_seq=0x7f080001;
        public static final int app_company_no=0x7f080002;
        public static final int app_exit=0x7f080009;
        public static final int app_market_tel=0x7f080008;
        public static final int app_market_url=0x7f080004;
        public static final int app_name=0x7f080000;
        public static final int app_nuri_url=0x7f080007;
        public static final int app_pc=0x7f08000f;
        public static final int app_share=0x7f080012;
        public static final int app_type1=0x7f080017;
        public static final int app_type2=0x7f080018;
        public static final int app_type5=0x7f080019;
        public static final int app_url=0x7f080013;
        public static final int app_user_id=0x7f080003;
        public static final int banner_nuri=0x7f08001e;
        public static final int cancel=0x7f08000c;
        public static final int close=0x7f080046;
        public static final int exit=0x7f08000a;
        public static final int formcheck=0x7f080010;
        public static final int gpscheck=0x7f080044;
        public static final int hello=0x7f080006;
        public static final int id_error=0x7f08001a;
        public static final int insert_msg=0x7f080023;
        public static final int insert_ok=0x7f080024;
        public static final int loading_msg=0x7f08000e;
        public static final int login_msg=0x7f080020;
        public static final int market_ment=0x7f080042;
        public static final int market_no=0x7f080041;
        public static final int market_req=0x7f080037;
        public static final int market_req1=0x7f080038;
        public static final int market_req2=0x7f080039;
        public static final int market_req3=0x7f08003a;
        public static final int market_req_cnt=0x7f08003c;
        public static final int market_req_loading=0x7f08003e;
        public static final int market_req_ok=0x7f08003b;
        public static final int market_select=0x7f08003f;
        public static final int market_update=0x7f08003d;
        public static final int network_no=0x7f080014;
        public static final int noapplist=0x7f08001d;
        public static final int nobbslist=0x7f08001c;
        public static final int nologin=0x7f080040;
        public static final int notifi_ok=0x7f080025;
        public static final int notify_newbbs=0x7f080011;
        public static final int ok=0x7f08000b;
        public static final int option_gps=0x7f080045;
        public static final int pass_error=0x7f08001b;
        public static final int phone_call=0x7f080047;
        public static final int ques_ans=0x7f080043;
        public static final int request=0x7f08000d;
        public static final int share_text=0x7f080030;
        public static final int update_ok=0x7f080016;
        public static final int upload_msg=0x7f080021;
        public static final int upload_ok=0x7f080022;
        public static final int wanning=0x7f080015;
    }
    public static final class xml {
        public static final int widget4x3=0x7f050000;
    }
}
