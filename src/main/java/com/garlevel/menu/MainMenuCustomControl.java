/*
 * A menu control that draws a fixed frame from GallaryScreen.challengeGtantra plus an animation at
 * its origin, chosen by id, and takes its size from GREEN_BUTTON_BG. Its pointer callbacks are
 * empty.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.honeybunny.Constant;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.player.GallaryScreen;

public class MainMenuCustomControl extends CustomControl{
	public int id;
    public int identifier;
    boolean isPointerPress = false;
    int width = 0;
    int height = 0;

    public MainMenuCustomControl(int id,int identifier) {
        this.id = id;
        this.identifier = identifier;
    }
    
    @Override
    public int getClassCode() {
        return 0;
    }

	@Override
	public void setGrayScale(boolean isTobeGray) {
	}
    
	@Override
	public void paint(Canvas c, Paint p) {
		
		// id 16 pairs frame 24 with gAnim, and id 17 pairs frame 7 with gAnim1; any other id
		// paints nothing.
		if ( id == 16 ) 
			{
				GallaryScreen.challengeGtantra.DrawFrame(c, 24, 0, 0, 0,p);
				GallaryScreen.gAnim.render(c, 0, 0, 0, true, p);
			}
		else if ( id == 17 ) 
		{
			GallaryScreen.challengeGtantra.DrawFrame(c, 7, 0, 0, 0,p);
			GallaryScreen.gAnim1.render(c, 0, 0, 0, true, p);
		}
	}
	


	@Override
	public void callpointerDragged(int x, int y) {
	
	}

	@Override
	public void callpointerPressed(int x, int y) {
	
	}

	@Override
	public void callpointerRealease(int x, int y) {
    
	}

	@Override
	public int getPreferredWidth() {
	
		// Width and height both come from GREEN_BUTTON_BG, not from the frame that is drawn.
		return Constant.GREEN_BUTTON_BG.getWidth();
	}

	@Override
	public int getPreferredHeight() {
	
		return Constant.GREEN_BUTTON_BG.getHeight();
	}
}
