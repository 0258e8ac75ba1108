package com.selvoro.inapp.slidingpuzzle;

public final class R {
    public static final class drawable {
        public static final int all_clear=0x7f02001b;
        public static final int game_back=0x7f02007c;
        public static final int inapp_slidingpuzzle_category_background=0x7f02029d;
        public static final int inapp_slidingpuzzle_facebook=0x7f02029e;
        public static final int inapp_slidingpuzzle_logo=0x7f02029f;
    }
    public static final class id {
        public static final int ImageViewInAppSlidingPuzzleAppSpot1=0x7f0d0177;
        public static final int ImageViewInAppSlidingPuzzleAppSpot2=0x7f0d0179;
        public static final int ImageViewInAppSlidingPuzzleBack=0x7f0d016e;
        public static final int ImageViewInAppSlidingPuzzleBackground=0x7f0d016d;
        public static final int ImageViewInAppSlidingPuzzleFacebook=0x7f0d0178;
        public static final int LinearLayoutInAppSlidingPuzzleAd=0x7f0d0175;
        public static final int LinearLayoutInAppSlidingPuzzleAdBlock=0x7f0d0176;
        public static final int LinearLayoutInAppSlidingPuzzleCategories=0x7f0d017a;
        public static final int LinearLayoutInAppSlidingPuzzleFields=0x7f0d0173;
        public static final int LinearLayoutInAppSlidingPuzzleSpace=0x7f0d0174;
        public static final int TextViewInAppSlidingPuzzleTime=0x7f0d0171;
        public static final int TextViewInAppSlidingPuzzleTimeRec=0x7f0d0172;
        public static final int TextViewInAppSlidingPuzzleTry=0x7f0d016f;
        public static final int TextViewInAppSlidingPuzzleTryRec=0x7f0d0170;
    }
    public static final class layout {
        public static final int inapp_slidingpuzzle_activity=0x7f030024;
        public static final int inapp_slidingpuzzle_category=0x7f030025;
    }
    public static final class raw {
        public static final int inapp_slidingpuzzle_flip=0x7f060076;
        public static final int inapp_slidingpuzzle_won=0x7f060077;
    }
    public static final class string {
        public static final int inapp_slidingpuzzle_time=0x7f08008b;
        public static final int inapp_slidingpuzzle_time_rec=0x7f08008d;
        public static final int inapp_slidingpuzzle_try=0x7f08008a;
        public static final int inapp_slidingpuzzle_try_rec=0x7f08008c;
        public static final int inapp_slidingpuzzle_won_button=0x7f080090;
        public static final int inapp_slidingpuzzle_won_newrecord=0x7f08008f;
        public static final int inapp_slidingpuzzle_won_title=0x7f08008e;
    }
}
