/*
 * Base activity that plays the grow/shrink transition on every start and finish unless a subclass
 * turns it off with setAnimActivity(false), as the gallery screens do before finishing with a
 * result.
 */
package com.bramerel.effect.collection;

import android.app.Activity;
import android.content.Intent;

import allavel.photo.editor.beauty.camera.R;

public class MActivity extends Activity {
    private boolean animEnabled = true;
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

        if (animEnabled) {
            // overridePendingTransition must follow the start or finish call for the transition to
            // apply.
            overridePendingTransition(R.anim.grow_from_middle, R.anim.shrink_to_middle);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (animEnabled) {
            overridePendingTransition(R.anim.grow_from_middle, R.anim.shrink_to_middle);
        }
    }


    @Override
    public void finish() {
        super.finish();
        if (animEnabled) {
            overridePendingTransition(R.anim.grow_from_middle, R.anim.shrink_to_middle);
        }
    }

    protected void setAnimActivity(boolean anim){
        this.animEnabled = anim;
    }
}
