package com.selvoro.inapp.textviewer;

public final class R {
    public static final class drawable {
        public static final int inapp_textviewer_background=0x7f0202b0;
        public static final int inapp_textviewer_bg_bar_blue_transp=0x7f0202b1;
        public static final int inapp_textviewer_bg_bar_green=0x7f0202b2;
        public static final int inapp_textviewer_bg_bar_yellow=0x7f0202b3;
        public static final int inapp_textviewer_nav_back=0x7f0202b4;
        public static final int inapp_textviewer_nav_forward=0x7f0202b5;
        public static final int inapp_textviewer_nav_home=0x7f0202b6;
    }
    public static final class id {
        public static final int ImageViewTextViewerDetailBackground=0x7f0d01a5;
        public static final int ImageViewTextViewerDetailNavMenu=0x7f0d01aa;
        public static final int ImageViewTextViewerDetailNavNext=0x7f0d01ab;
        public static final int ImageViewTextViewerDetailNavPrev=0x7f0d01a9;
        public static final int ImageViewTextViewerMenuBackground=0x7f0d01ad;
        public static final int LinearLayoutTextViewerDetailAd=0x7f0d01ac;
        public static final int LinearLayoutTextViewerMenuContainer=0x7f0d01af;
        public static final int ScrollViewTextViewerDetailContent=0x7f0d01a7;
        public static final int TextViewTextViewerDetailContent=0x7f0d01a8;
        public static final int TextViewTextViewerDetailMainTitle=0x7f0d01a6;
        public static final int TextViewTextViewerMenuLanguages=0x7f0d01b0;
        public static final int TextViewTextViewerMenuMainTitle=0x7f0d01ae;
    }
    public static final class layout {
        public static final int inapp_textviewer_detail=0x7f03002b;
        public static final int inapp_textviewer_menu=0x7f03002c;
    }
    public static final class raw {
        public static final int inapp_textviewer_jokes_animal_es=0x7f060078;
        public static final int inapp_textviewer_jokes_animal_it=0x7f060079;
        public static final int inapp_textviewer_jokes_car_de=0x7f06007a;
        public static final int inapp_textviewer_jokes_de=0x7f06007b;
        public static final int inapp_textviewer_jokes_en=0x7f06007c;
        public static final int inapp_textviewer_jokes_es=0x7f06007d;
        public static final int inapp_textviewer_jokes_it=0x7f06007e;
        public static final int inapp_textviewer_jokes_job_de=0x7f06007f;
        public static final int inapp_textviewer_jokes_job_es=0x7f060080;
        public static final int inapp_textviewer_jokes_military_de=0x7f060081;
        public static final int inapp_textviewer_jokes_military_en=0x7f060082;
        public static final int inapp_textviewer_jokes_misc_de=0x7f060083;
        public static final int inapp_textviewer_jokes_misc_en=0x7f060084;
        public static final int inapp_textviewer_jokes_misc_es=0x7f060085;
        public static final int inapp_textviewer_jokes_misc_it=0x7f060086;
        public static final int inapp_textviewer_jokes_paradox_es=0x7f060087;
        public static final int inapp_textviewer_jokes_paradox_it=0x7f060088;
        public static final int inapp_textviewer_jokes_police_it=0x7f060089;
        public static final int inapp_textviewer_jokes_puzzle_es=0x7f06008a;
        public static final int inapp_textviewer_jokes_school_es=0x7f06008b;
        public static final int inapp_textviewer_jokes_super_es=0x7f06008c;
        public static final int inapp_textviewer_jokes_waiter_en=0x7f06008d;
        public static final int inapp_textviewer_jokes_weather_en=0x7f06008e;
        public static final int inapp_textviewer_jokes_what_en=0x7f06008f;
        public static final int inapp_textviewer_knowledge_all_de=0x7f060090;
        public static final int inapp_textviewer_knowledge_all_en=0x7f060091;
        public static final int inapp_textviewer_knowledge_all_es=0x7f060092;
        public static final int inapp_textviewer_knowledge_all_it=0x7f060093;
        public static final int inapp_textviewer_knowledge_de=0x7f060094;
        public static final int inapp_textviewer_knowledge_en=0x7f060095;
        public static final int inapp_textviewer_knowledge_es=0x7f060096;
        public static final int inapp_textviewer_knowledge_it=0x7f060097;
    }
    public static final class string {
        public static final int inapp_textviewer_category_jokes=0x7f080072;
        public static final int inapp_textviewer_category_knowledge=0x7f080074;
        public static final int inapp_textviewer_category_quotes=0x7f080073;
        public static final int inapp_textviewer_languages=0x7f080071;
    }
}
