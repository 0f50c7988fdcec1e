/*
 * Yes/no confirmation shown before an image is deleted. Both buttons close the dialog, and Yes
 * then calls deleteImage on the hosting FullScreenViewActivity. The constructor's context must be
 * that activity, because Yes casts it; any other context raises ClassCastException on confirm.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.bramerel.effect.collection.FullScreenViewActivity;

import allavel.photo.editor.beauty.camera.R;

public class DeleteConfirmDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private Button btYes;
    private Button btNo;

    public DeleteConfirmDialog(Context context) {
        super(context);
        mContext = context;
        initUI(context);
        initControl(context);
    }

    private void initUI(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delete_confirm);
        // A transparent window background replaces the default dialog frame, so only the layout's
        // own background is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btYes = (Button) findViewById(R.id.bt_yes);
        btNo = (Button) findViewById(R.id.bt_no);
    }

    private void initControl(Context context) {
        btYes.setOnClickListener(this);
        btNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view.getId() == btYes.getId()) {
            ((FullScreenViewActivity) mContext).deleteImage();
        }

    }

}
