/*
 * Shows the player's profile name centred in a scaled control and, on pointer release, opens a
 * dialog to edit it. The dialog has a title and a single-line field capped at 10 characters. The
 * keyboard's Done action saves a non-blank name and then clicks the OK button, so both routes end
 * in the same OK handler. That handler saves the name with saveRms, sends it through
 * RestHelper.updateProfile, and on an "ok" result saves again and uploads storage data. The
 * alertDialog field keeps at most one dialog open and is cleared on cancel or OK, so the next
 * release can build a new one.
 */
package com.garlevel.menu.editprofile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garlevel.gamealive.GameAliveResponce;
import com.garlevel.gamealive.RestHelper;
import com.garlevel.honeybunny.Constant;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.server.ServerConstant;
import com.garlevel.util.GameActivity;

import org.json.JSONObject;

public class EditProfileEditText extends CustomControl {
	
	public final static int ID_EDIT_FLAG_TITLE 	= 27;
	public final static int ID_EDIT_BOX 		= 24;
	
	/**
	 * Non-null while a dialog is open. showDialogBox only creates and shows a dialog when this is
	 * null, so repeated taps do not stack dialogs.
	 */
	public AlertDialog alertDialog;
	public boolean dialogShown = false;
	

	public void paint(Canvas canvas, Paint paint) {
		paintDetail(canvas, paint);
	}
	
	
	private void paintDetail(Canvas canvas, Paint paint) {
		Constant.GFONT.setColor(30);
		// Half the width left over after measuring the name with its leading space gives the left
		// offset. For example, a width of 360 and a string width of 100 give (360-100)>>1 = 130.
		int offsetx = (getPreferredWidth() - Constant.GFONT.getStringWidth(" "  + ServerConstant.USER_PROFILE.getName())) >> 1;
		int strH = Constant.GFONT.getStringHeight(ServerConstant.USER_PROFILE.getName());
		int offsety = (getPreferredHeight() - strH) >> 1;
		Constant.GFONT.drawString(canvas, " "  + ServerConstant.USER_PROFILE.getName(), offsetx , offsety , 0, paint);
		
		
		// Returns the Paint to its default settings after the font has drawn with it.
		paint.reset();
	}


	@Override
	public void callpointerPressed(int x, int y) {

	}

	@Override
	public void callpointerDragged(int x, int y) {

	}

	@Override
	public void callpointerRealease(int x, int y) {
		// Only release opens the editor; press and drag are ignored.
		showDialogBox();
	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public int getPreferredHeight() {
		// Both size methods scale fixed base sizes (55 high, 360 wide) by the screen factors in
		// Constant.
		return Util.getScaleValue(55 , Constant.yScale);
	}

	@Override
	public int getPreferredWidth() {
		return Util.getScaleValue(360 , Constant.xScale);
	}
	
	public void showDialogBox() {
		
		TextView editTextTitle = new TextView(GameActivity.getInstance());
		editTextTitle.setText("Please enter your name (Max 10 Characters)");
		
		LinearLayout linearLayout = new LinearLayout(GameActivity.getInstance());
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		
		final EditText promptsView = new EditText(GameActivity.getInstance());
		// Turns off long-press handling on the field.
		promptsView.setLongClickable(false);
		promptsView.setHint("Enter user name");
		promptsView.setSelectAllOnFocus(true);
		promptsView.setSingleLine();
		promptsView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// Only Done is handled, but every action is consumed because the method returns
				// true. A blank or whitespace-only name leaves the dialog open. The name is stored
				// untrimmed.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					
					String name = promptsView.getText().toString();
					if(name != null && name.trim() != null && name.trim().length() > 0){
						ServerConstant.USER_PROFILE.setName(name);
						ServerConstant.USER_PROFILE.saveRms();
						// Clicking the positive button runs the OK listener, which saves again and
						// sends the server update.
						alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
					}
				
				}
				return true;
			}
		});
		InputFilter[] FilterArray = new InputFilter[1];
		// The length filter caps both typed and pasted text at 10 characters, matching the title's
		// limit.
		FilterArray[0] = new InputFilter.LengthFilter(10);
		promptsView.setFilters(FilterArray);
		
		linearLayout.addView(editTextTitle);
		linearLayout.addView(promptsView);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.getInstance());
		builder.setView(linearLayout);

		builder.setCancelable(true);
		// Back press cancels the dialog because it is cancelable. Clearing alertDialog lets the
		// next release open a fresh dialog.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				System.out.println("back pressed my edit");
				dialog.dismiss();
				alertDialog = null;
				dialogShown = false;
			}
		});
		// Add action buttons
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				String name = promptsView.getText().toString();
				// A whitespace-only name skips saving and the network call, but the state reset
				// below still runs, and AlertDialog dismisses itself after a button click.
				if(name.trim() != null && name.trim().length() != 0){
					ServerConstant.USER_PROFILE.setName(name);
					ServerConstant.USER_PROFILE.saveRms();
						RestHelper.getInst().updateProfile(new GameAliveResponce() {
							@Override
							public void handleResponce(JSONObject json, VolleyError error) {
								System.out.println("Volley: update Profile 1212 ===============");
								try {
									// Only a case-insensitive "ok" result goes on to the storage
									// upload. Any exception while reading the reply, such as a
									// missing Result key, is caught and printed.
									if (json.getString("Result").equalsIgnoreCase("ok")) {
										ServerConstant.USER_PROFILE.saveRms();
										
										RestHelper.getInst().saveStorageData(new GameAliveResponce() {
											
											@Override
											public void handleResponce(JSONObject responce, VolleyError volleyError) {
												System.out.println("VOLLEY: loadAtLogo save_storage_data: " + responce.toString());
											}
										}, new GameAliveResponce() {
											@Override
											public void handleResponce(JSONObject responce, VolleyError volleyError) {
												System.out.println("VOLLEY: loadAtLogo save_storage_data error: " + volleyError);
												System.out.println("VOLLEY: loadAtLogo save_storage_data : " + volleyError.getMessage());
											}
										});
									} else if (json.getString("Result").equalsIgnoreCase("Error")) {
										json.getInt("Code");
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						},new GameAliveResponce() {
							@Override
							public void handleResponce(JSONObject responce, VolleyError volleyError) {
								System.out.println("Volley: update Profile error===============");
							}
						});
					// The keyboard is hidden through the field's window token before the dialog is
					// dismissed.
					InputMethodManager inputManager = (InputMethodManager) GameActivity.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(promptsView.getWindowToken(), 0);
					dialog.dismiss();
					promptsView.setSelection(0, 0);
				}
				// Runs whether or not the name was accepted, so the next tap always starts from no
				// dialog.
				dialogShown = false;
				alertDialog = null;
			}
		});
		
		// The builder made above is dropped unused when a dialog is already tracked.
		if(alertDialog == null){
			alertDialog = builder.create();
			alertDialog.setCancelable(true);
			// Touches outside the dialog do not cancel it; only back or OK close it.
			alertDialog.setCanceledOnTouchOutside(false);
			// Focus and the soft keyboard are requested once the dialog is showing and the field
			// is attached to a window.
			alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				
				@Override
				public void onShow(DialogInterface dialogInterface) {
					promptsView.requestFocus();
					InputMethodManager inputMethodManager = (InputMethodManager) GameActivity.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMethodManager.showSoftInput(promptsView, 0);					
				}
			});
			alertDialog.show();
		}
	}


	@Override
	public void setGrayScale(boolean isGray) {
		
	}

}
