package com.teltedex.dotter;

public final class R {
    public static final class attr {
        public static final int adInterval=0x7f01000a;
        public static final int admobPubId=0x7f010002;
        public static final int adsenseKeywords=0x7f010005;
        public static final int adsensePubId=0x7f010000;
        public static final int animation=0x7f01000b;
        public static final int appName=0x7f010004;
        public static final int backgroundColor=0x7f010016;
        public static final int bgColor=0x7f010013;
        public static final int channel=0x7f010006;
        public static final int companyName=0x7f010003;
        public static final int defaultAdClickThru=0x7f01000e;
        public static final int defaultAdImage=0x7f01000d;
        public static final int displayMode=0x7f010009;
        public static final int isGoneWithoutAd=0x7f010019;
        public static final int keywords=0x7f010017;
        public static final int mediaType=0x7f010008;
        public static final int placement=0x7f010007;
        public static final int qwPubId=0x7f010001;
        public static final int refreshInterval=0x7f010018;
        public static final int renderAdOnCreate=0x7f010011;
        public static final int requestMode=0x7f010012;
        public static final int section=0x7f01000f;
        public static final int siteId=0x7f01000c;
        public static final int testMode=0x7f010010;
        public static final int testing=0x7f010015;
        public static final int textColor=0x7f010014;
    };
    public static final class styleable {
        public static final int[] com_teltedex_adserve_CBSAdView={
        	0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
        	0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
        	0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
        	0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
        	0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
        	0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
        	0x7f010018, 0x7f010019
        };
        public static final int com_teltedex_adserve_CBSAdView_adsensePubId=0;
        public static final int com_teltedex_adserve_CBSAdView_adInterval=10;
        public static final int com_teltedex_adserve_CBSAdView_animation=11;
        public static final int com_teltedex_adserve_CBSAdView_companyName=3;
        public static final int com_teltedex_adserve_CBSAdView_section=15;
        public static final int com_teltedex_adserve_CBSAdView_testMode=16;
        public static final int com_teltedex_adserve_CBSAdView_textColor=20;
        public static final int com_teltedex_adserve_CBSAdView_siteId=12;
        public static final int com_teltedex_adserve_CBSAdView_requestMode=18;
        public static final int com_teltedex_adserve_CBSAdView_placement=7;
        public static final int com_teltedex_adserve_CBSAdView_isGoneWithoutAd=25;
        public static final int com_teltedex_adserve_CBSAdView_appName=4;
        public static final int com_teltedex_adserve_CBSAdView_keywords=23;
        public static final int com_teltedex_adserve_CBSAdView_backgroundColor=22;
        public static final int com_teltedex_adserve_CBSAdView_refreshInterval=24;
        public static final int com_teltedex_adserve_CBSAdView_defaultAdImage=13;
        public static final int com_teltedex_adserve_CBSAdView_mediaType=8;
        public static final int com_teltedex_adserve_CBSAdView_displayMode=9;
        public static final int com_teltedex_adserve_CBSAdView_defaultAdClickThru=14;
        public static final int com_teltedex_adserve_CBSAdView_qwPubId=1;
        public static final int com_teltedex_adserve_CBSAdView_adsenseKeywords=5;
        public static final int com_teltedex_adserve_CBSAdView_renderAdOnCreate=17;
        public static final int com_teltedex_adserve_CBSAdView_admobPubId=2;
        public static final int com_teltedex_adserve_CBSAdView_channel=6;
        public static final int com_teltedex_adserve_CBSAdView_testing=21;
        public static final int com_teltedex_adserve_CBSAdView_bgColor=19;
    };
    public static final class string {
        public static final int app_name=0x7f040000;
    };
    public static final class id {
        public static final int ImageView01=0x7f050003;
        public static final int LinearLayout01=0x7f050015;
        public static final int TableLayout01=0x7f050001;
        public static final int TableRow01=0x7f050002;
        public static final int TableRow02=0x7f050004;
        public static final int TableRow03=0x7f050006;
        public static final int TableRow04=0x7f050008;
        public static final int TableRow05=0x7f05000a;
        public static final int TableRow06=0x7f05000c;
        public static final int TextView01=0x7f050013;
        public static final int TextView03=0x7f050016;
        public static final int VibrationLLayout=0x7f050012;
        public static final int VibrationStatus=0x7f050014;
        public static final int ad_holder=0x7f05000e;
        public static final int cancel=0x7f05001f;
        public static final int date=0x7f05001a;
        public static final int edit_username=0x7f05001d;
        public static final int help=0x7f050011;
        public static final int help_item1=0x7f050005;
        public static final int help_item2=0x7f050007;
        public static final int help_item3=0x7f050009;
        public static final int help_item4=0x7f05000b;
        public static final int help_item5=0x7f05000d;
        public static final int new_game=0x7f05000f;
        public static final int platform=0x7f050019;
        public static final int play=0x7f050020;
        public static final int score=0x7f050018;
        public static final int score_list=0x7f05001c;
        public static final int score_title=0x7f05001b;
        public static final int scores=0x7f050010;
        public static final int submit=0x7f05001e;
        public static final int surfaceview=0x7f050000;
        public static final int username=0x7f050017;
    };
    public static final class drawable {
        public static final int app_bg=0x7f020000;
        public static final int app_bg_ingame=0x7f020001;
        public static final int arrow=0x7f020002;
        public static final int ball_1=0x7f020003;
        public static final int ball_2=0x7f020004;
        public static final int ball_3=0x7f020005;
        public static final int ball_4=0x7f020006;
        public static final int ball_5=0x7f020007;
        public static final int ball_6=0x7f020008;
        public static final int btn=0x7f020009;
        public static final int header_bg=0x7f02000a;
        public static final int how_to_play=0x7f02000b;
        public static final int icon=0x7f02000c;
        public static final int particle1=0x7f02000d;
        public static final int title=0x7f02000e;
        public static final int top10=0x7f02000f;
        public static final int your_score=0x7f020010;
    };
    public static final class layout {
        public static final int game=0x7f030000;
        public static final int help=0x7f030001;
        public static final int main=0x7f030002;
        public static final int score_row=0x7f030003;
        public static final int scores=0x7f030004;
        public static final int username_dialog=0x7f030005;
    };
};
