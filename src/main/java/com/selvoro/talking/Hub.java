/*
 * Shows the add-on images as a grid of five per row and, when one is tapped, opens VideoAd with
 * that add-on's activity class name and, for some entries, a category extra. Any click then closes
 * the hub, including taps on the background and the close button. onCreate copies three parallel
 * static tables into instance lists, leaving two entries out when ads are off. Each image's tag is
 * its index in those filtered lists, so onClick can look up the matching entry. Analytics is
 * started and stopped with the activity's onStart and onStop.
 */
package com.selvoro.talking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvoro.api.GoogleAnalytics;
import com.selvoro.inapp.funnysounds.FunnySoundsActivity;
import com.selvoro.inapp.house.HouseActivity;
import com.selvoro.inapp.kidspaint.KidsPaintActivity;
import com.selvoro.inapp.reaction.LevelActivity;
import com.selvoro.inapp.slideshowviewer.SlideShowViewerActivity;
import com.selvoro.inapp.slidingpuzzle.CategoryActivity;
import com.selvoro.inapp.textviewer.TextViewerMenuActivity;
import com.selvoro.marketing.AppPreview;
import com.selvoro.marketing.VideoAd;
import com.selvoro.settings.MyApplication;
import com.selvoro.talking.sweettalkingmermaidprincess.premium.R;

import java.util.ArrayList;

public class Hub extends Activity implements View.OnClickListener {	
	
	/**
	 * IMAGE_POOL, INTENT_POOL and INTENT_EXTRA_POOL are parallel arrays of 18 entries each, where
	 * index i in all three describes the same add-on. Adding or removing an add-on must be done in
	 * all three at the same index.
	 */
	public static final int [] IMAGE_POOL 			= 
			{R.drawable.add_on_reaction,
				R.drawable.add_on_ape,
				R.drawable.add_on_1to60,
				R.drawable.add_on_funnysounds,
				R.drawable.add_on_house,
				R.drawable.add_on_textviewer_jokes,
				R.drawable.add_on_textviewer_knowledge,
				R.drawable.add_on_imagefaker,
				R.drawable.add_on_slideshowviewer_shop1,
				R.drawable.add_on_slideshowviewer_space1,
				R.drawable.add_on_slideshowviewer_comic1,
				R.drawable.ic_marketing_apppreview,
				R.drawable.add_on_kidspaint,
				R.drawable.add_on_memory,
				R.drawable.add_on_slidingpuzzle,
				R.drawable.add_on_matchsimilar,
				R.drawable.add_on_quiz,
				R.drawable.add_on_duelreaction
			};
	public static final String [] INTENT_POOL 		=
			{LevelActivity.class.getName(),
				com.selvoro.inapp.ape.LevelActivity.class.getName(),	
				com.selvoro.inapp.a1to60.StartActivity.class.getName(),
				FunnySoundsActivity.class.getName(),
				HouseActivity.class.getName(),
				TextViewerMenuActivity.class.getName(),
				TextViewerMenuActivity.class.getName(),
				com.selvoro.inapp.imagefaker.StartActivity.class.getName(),
				SlideShowViewerActivity.class.getName(),
				SlideShowViewerActivity.class.getName(),
				SlideShowViewerActivity.class.getName(),
				AppPreview.class.getName(),
				KidsPaintActivity.class.getName(),
				com.selvoro.inapp.memory.StartActivity.class.getName(),
				CategoryActivity.class.getName(),
				com.selvoro.inapp.matchsimilar.CategoryActivity.class.getName(),
				com.selvoro.inapp.quiz.CategoryActivity.class.getName(),
				com.selvoro.inapp.duelreaction.CategoryActivity.class.getName()
			};
	/**
	 * Each entry is either empty or a key/value pair. onCreate only copies entries of length 2, so
	 * an entry of any other length adds no extra.
	 */
	public static final String [][] INTENT_EXTRA_POOL =
			{{},
				{},
				{},
				{},
				{},
				{	"ExtraCategory",
					"jokes"},
				{	"ExtraCategory",
					"knowledge"},
				{},
				{	"ExtraCategory",
					"Shop1"},
				{	"ExtraCategory",
					"Space1"},
				{	"ExtraCategory",
					"Comic1"},
				{},
				{},
				{},
				{},
				{},
				{},
				{}
			};
	private static final int ITEMS_PER_LINE 		= 5;
	
	/**
	 * These are built in onCreate from the static tables after filtering, and their indices, not
	 * the static ones, are used as view tags. For example, with ads off, static entry 9 ends up at
	 * list index 8.
	 */
	private ArrayList<Integer> imagePool 			= new ArrayList<Integer>();
	private ArrayList<String> intentPool 			= new ArrayList<String>();
	private ArrayList<ArrayList<String>> intentExtraPool 	= new ArrayList<ArrayList<String>>();
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Set main layout from xml-file
        setContentView(R.layout.hub);
        
        // Add event management
        findViewById(R.id.FrameLayoutHub).setOnClickListener(this);
        findViewById(R.id.ButtonHubClose).setOnClickListener(this);
        
        // Dynamic image adding
        int i;
        float scale = getResources().getDisplayMetrics().density;
        // Converts 5dp to pixels, rounding to the nearest pixel: at density 2.0, 5*2+0.5 = 10.5,
        // which becomes 10 px.
        int paddingDensityPixel = (int)(5 * scale + 0.5f); 
        
        // Fill array with available images (entries 8 and 11 only with ads)
		for (i = 0; i < IMAGE_POOL.length; i++){
			// When MyApplication.Ads is false, static entries 8 and 11 are skipped, so 16 of the
			// 18 add-ons remain.
			if (!MyApplication.Ads && (i == 8 || i == 11)){
				continue;
			}
			
			imagePool.add(IMAGE_POOL[i]);
			intentPool.add(INTENT_POOL[i]);
			
			// Intent extra
			ArrayList<String> intentExtraPoolTemp = new ArrayList<String>();
			if (INTENT_EXTRA_POOL[i].length == 2){
				intentExtraPoolTemp.add(INTENT_EXTRA_POOL[i][0]);
				intentExtraPoolTemp.add(INTENT_EXTRA_POOL[i][1]);
			}
			intentExtraPool.add(intentExtraPoolTemp);
		}        
        
        LinearLayout linearLayoutBase = (LinearLayout)findViewById(R.id.LinearLayoutHub);
        ArrayList<LinearLayout> linearLayoutPool = new ArrayList<LinearLayout>();
                
		for (i = 0; i < imagePool.size(); i++){
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			imageView.setImageResource(imagePool.get(i));
			imageView.setAdjustViewBounds(true);
			// The tag is this image's index in the filtered lists; onClick reads it back to pick
			// the target.
			imageView.setTag(i);
			imageView.setPadding(
					paddingDensityPixel,
					paddingDensityPixel, 
					paddingDensityPixel,
					paddingDensityPixel);
			imageView.setOnClickListener(this);
					
			// A new row starts at every fifth image. Because i = 0 always starts one, the last row
			// in the pool exists when the image is added below.
			if (i % ITEMS_PER_LINE == 0){
				LinearLayout linearLayout = new LinearLayout(this);
				linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				linearLayoutPool.add(linearLayout);				
			}		
			
			linearLayoutPool.get(linearLayoutPool.size() - 1).addView(imageView);
			
			// Add invisible items to fill the last line
			if (i + 1 == imagePool.size()){
				// After the last image, the last row is filled with empty weighted views up to
				// five so its images get the same width as in full rows. With 18 images the rows
				// hold 5, 5, 5 and 3, and the last row gets 2 spacers; with 16 it holds 1 image
				// and 4 spacers.
				int itemsCount = linearLayoutPool.get(linearLayoutPool.size() - 1).getChildCount();
				for (int i2 = itemsCount; i2 < ITEMS_PER_LINE; i2++){
					ImageView imageViewSpace = new ImageView(this);
					imageViewSpace.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.FILL_PARENT, 1));				
					linearLayoutPool.get(linearLayoutPool.size() - 1).addView(imageViewSpace);
				}
			}
		}
		// Rows are attached to the base layout only after all of them are filled.
		for (LinearLayout lLayout: linearLayoutPool){
			linearLayoutBase.addView(lLayout);			
		}        
    } 
    
    @Override 
    protected void onStart() {
    	super.onStart();
    	GoogleAnalytics.activityStart(this);
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
      	GoogleAnalytics.activityStop(this);    	
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }	

	@Override
    public void onClick(View v)
    {
    	// The background and the close button launch nothing and go straight to finish below.
    	switch (v.getId()){
    	case R.id.FrameLayoutHub:
    		// Nothing
    		break;
    	case R.id.ButtonHubClose:
    		break;
    	default:
    		// The tag set in onCreate is read back from its string form to get the index into the
    		// filtered lists.
    		int index = Integer.valueOf(v.getTag().toString());
    		Intent intent = new Intent();
    		// The add-on is not started directly; VideoAd is given its class name under
    		// ExtraActivityTarget, plus the category pair when there is one.
    		intent.setClass(this, VideoAd.class);
    		intent.putExtra("ExtraActivityTarget", intentPool.get(index));    		    		
    		if (intentExtraPool.get(index).size() == 2){
    			intent.putExtra(intentExtraPool.get(index).get(0),
    				intentExtraPool.get(index).get(1));
    		}
    		startActivity(intent);
    		break;
    	}    	
    	// finish runs after every click, so the hub closes whatever was tapped.
    	finish();
    }	
}
