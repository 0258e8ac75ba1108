package com.selvoro.inapp.slideshowviewer;

public final class R {
    public static final class drawable {
        public static final int inapp_slideshowviewer_nav_back=0x7f02029a;
        public static final int inapp_slideshowviewer_nav_home=0x7f02029b;
        public static final int inapp_slideshowviewer_nav_next=0x7f02029c;
    }
    public static final class id {
        public static final int ImageViewInAppSlideShowViewerNavMenu=0x7f0d016a;
        public static final int ImageViewInAppSlideShowViewerNavNext=0x7f0d016b;
        public static final int ImageViewInAppSlideShowViewerNavPrev=0x7f0d0169;
        public static final int LinearLayoutInAppSlideShowViewerAd=0x7f0d016c;
        public static final int LinearLayoutInAppSlideShowViewerNav=0x7f0d0168;
        public static final int WebViewInAppSlideShowViewer=0x7f0d0167;
    }
    public static final class layout {
        public static final int inapp_slideshowviewer=0x7f030023;
    }
    public static final class string {
        public static final int inapp_slideshowviewer_dialog_btn_negative=0x7f080078;
        public static final int inapp_slideshowviewer_dialog_btn_positive=0x7f080077;
        public static final int inapp_slideshowviewer_dialog_error_text=0x7f080076;
        public static final int inapp_slideshowviewer_dialog_error_title=0x7f080075;
    }
}
