/*
 * Shows a title-less dialog with two buttons that asks the user to rate the app. Pressing yes
 * opens the store listing chosen by MConfig.appMode and then records the vote with
 * MConfig.setVoteAppDone. Pressing no finishes the hosting screen, so the context passed in must
 * be an Activity.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.bramerel.effect.collection.utils.MConfig;

import allavel.photo.editor.beauty.camera.R;

public class VoteAppDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private Button btYes;
	private Button btNo;

	public VoteAppDialog(Context context) {
		super(context);
		mContext = context;

		// initUI must run first, because initControl registers listeners on the buttons that
		// initUI looks up.
		initUI(context);
		initControl(context);
	}

	private void initUI(Context context) {
		// Android requires window features to be requested before setContentView, otherwise it
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_vote_app);

		getWindow().setBackgroundDrawableResource(R.drawable.bg_camera_cell_white);

		btYes = (Button) findViewById(R.id.bt_yes);
		btNo = (Button) findViewById(R.id.bt_no);
	}

	private void initControl(Context context) {
		btYes.setOnClickListener(this);
		btNo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// The dialog closes before either branch runs, so it is gone even if starting the store
		// screen fails.
		dismiss();

		if (v.getId() == btYes.getId()) {

			switch (MConfig.appMode) {
			case PLAYSTORE:
				gotoPlayStore();
				break;
			case SAMSUNGSTORE:
				gotoSamsungStore();
				break;
			default:
				break;
			}

			// This runs after the switch for every mode, including modes that open no store.
			MConfig.setVoteAppDone(mContext);

		} else if (v.getId() == btNo.getId()) {

			((Activity) mContext).finish();

		}

	}

	private void gotoPlayStore() {
		Uri marketUri = Uri.parse("market://details?id=" + mContext.getPackageName());
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
		mContext.startActivity(marketIntent);
	}

	private void gotoSamsungStore() {
		Uri marketUri = Uri.parse(mContext.getString(R.string.market_url_root_samsung) + mContext.getPackageName());
		Intent intent = new Intent();
		intent.setData(marketUri);
		// NEW_TASK lets the listing start even when the context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mContext.startActivity(intent);
	}
}
