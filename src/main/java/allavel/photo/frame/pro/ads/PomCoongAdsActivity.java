/*
 * Full-screen promo screen launched with an intent carrying "cover" (image URL) and "package"
 * extras. onCreate reads the extras, looks up the views, then wires the clicks and loads the cover
 * through Universal Image Loader. initControl must run last because it uses both the views and the
 * URL. Either button finishes the activity, and the install button first calls MConfig.voteApp
 * with the package.
 */
package allavel.photo.frame.pro.ads;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.MActivity;
import com.bramerel.effect.collection.utils.MConfig;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

public class PomCoongAdsActivity extends MActivity implements View.OnClickListener {

    private ImageView ivAdsCover;
    private Button btInstall;
    private Button btClose;
    private String adsCoverUrl;
    private String adsPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pomcoong_ads);
        getData();
        initUI();
        initControl();
    }

    private void getData() {
        // A missing extra leaves the field null, and the value is then passed on to the image
        // loader or to voteApp.
        adsCoverUrl = getIntent().getStringExtra("cover");
        adsPackage = getIntent().getStringExtra("package");
    }

    private void initUI() {
        ivAdsCover = (ImageView) findViewById(R.id.iv_ad_cover);
        btInstall = (Button) findViewById(R.id.bt_install);
        btClose = (Button) findViewById(R.id.bt_close);
    }

    private void initControl() {
        btInstall.setOnClickListener(this);
        btClose.setOnClickListener(this);
        ImageLoader.getInstance().displayImage(adsCoverUrl, ivAdsCover,
                ImageLoaderConfig.getDisplayConfig());
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id. Any click other than install only closes the screen.
        if (v.getId() == btInstall.getId()) {
            MConfig.voteApp(this, adsPackage);
        }
        finish();
    }
}
