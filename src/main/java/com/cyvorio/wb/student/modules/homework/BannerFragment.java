/*
 * Displays one banner image and, when it is tapped, opens a WebFragment titled 学习小站 on a given
 * URL. The StringPair in the BUNDLE_KEY_BANNER_ITEM argument supplies the image URL in its key
 * field, and the item is passed on to the click listener. openWebPageFrom is a static pass-through
 * that lets code outside the class reach the private openWebPage.
 */
package com.cyvorio.wb.student.modules.homework;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.StringPair;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;

public class BannerFragment extends BaseUIFragment {

    public BannerFragment() {
    }

    static void openWebPageFrom(BannerFragment fragment, String s) {
        fragment.openWebPage(s);
    }

    private void openWebPage(String s) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("title", "学习小站");
        bundle.putString("url", s);
        // The new WebFragment is created through the framework's newFragment factory and pushed
        // with showFragment.
        showFragment(BaseUIFragment.newFragment(getActivity(), WebFragment.class, bundle));
    }

    @Override
    public void onViewCreatedImpl(View view, android.os.Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        StringPair item = (StringPair) getArguments().getSerializable("BUNDLE_KEY_BANNER_ITEM");
        ImageView bannerImage = (ImageView) view.findViewById(R.id.banner);
        // ImageLoader is initialised with its default configuration on every view creation, before
        // the first displayImage call made here.
        ImageLoader.getInstance().init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(getActivity()));
        ImageLoader.getInstance().displayImage(item.key, bannerImage, ImageUtils2.plainImageOptions);
        bannerImage.setOnClickListener(new BannerClickListener(this, item));
    }

    @Override
    public View onCreateViewImpl(android.os.Bundle bundle) {
        return View.inflate(getActivity(), R.layout.fragment_banner, null);
    }
}
