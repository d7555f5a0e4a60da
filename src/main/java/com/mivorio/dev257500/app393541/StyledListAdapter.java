/*
 * Sets a background drawable on each row built by the base adapter, chosen by the row's position.
 * When styling is off, every row gets the default selector. Grouped style gives the first row a
 * stretched top background and every other row a stretched middle one. Otherwise rows get single,
 * top, middle or bottom backgrounds.
 */
package com.mivorio.dev257500.app393541;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class StyledListAdapter extends ListAdapterBase {
	private int stylingEnabled = 0;
	private boolean groupedStyle;
	private int minimumCount = 3;
	
	private int defaultBackground = R.drawable.dash_list_selector_holo_light_000;
	private int stretchedTopBackground = R.drawable.selector_panel_list_top_when_stretched_000;
	private int stretchedMiddleBackground = R.drawable.selector_panel_list_middle_when_stretched_000;
	private int singleBackground = R.drawable.selector_panel_list_single_000;
	private int topBackground = R.drawable.selector_panel_list_top_000;
	private int middleBackground = R.drawable.selector_panel_list_middle_000;
	private int bottomBackground = R.drawable.selector_panel_list_bottom_000;
	
	public StyledListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
	    View result = super.getView(position, convertView, parent);
	    
	    if(result != null) {
	        // A zero styling flag or a zero minimumCount turns off positional styling.
	        if(stylingEnabled == 0 || minimumCount == 0) {
	            result.setBackgroundResource(defaultBackground);
	        }
	        else if (groupedStyle) {
	            if (position == 0) {
	                result.setBackgroundResource(stretchedTopBackground);
	            } else {
	                result.setBackgroundResource(stretchedMiddleBackground);
	            }
	        } else {
	            // Example: with 3 rows, positions 0, 1 and 2 get top, middle and bottom; with 1
	            // row, position 0 gets the single background.
	            if(position == 0) {
	                if(super.getCount() == 1) {
	                    result.setBackgroundResource(singleBackground);
	                }
	                else {
	                    result.setBackgroundResource(topBackground);
	                }
	            }
	            else if (position == super.getCount() - 1) {
	                result.setBackgroundResource(bottomBackground);
	            }
	            else {
	                result.setBackgroundResource(middleBackground);
	            }
	        }
	    }
	    return result;
	}
}
