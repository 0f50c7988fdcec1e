/*
 * Title-less notice dialog shown after the rewarded video unlocks HD mode; its single button only
 * dismisses it.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import allavel.photo.editor.beauty.camera.R;

public class ActiveHDModeSuccessDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private Button btYes;

    public ActiveHDModeSuccessDialog(Context context) {
        super(context);
        mContext = context;
        initUI(context);
        initControl(context);
    }

    private void initUI(Context context) {
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_active_hd_mode_successful);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_camera_cell_white);
        btYes = (Button) findViewById(R.id.bt_yes);
    }

    private void initControl(Context context) {
        btYes.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any click closes the dialog, and no other action is taken.
        dismiss();
        if (view.getId() == btYes.getId()) {

        }
    }
}
