// Stand-in for the Banner library (com.youth.banner:banner), which no registry serves: the page
// animations Banner.setBannerAnimation takes. Default is the plain slide of a ViewPager.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    static class DefaultTransformer implements ViewPager.PageTransformer {

        DefaultTransformer() {
        }

        @Override
        public void transformPage(View page, float position) {
            // Pages keep their place, size and opacity: the pager's own sliding is the whole animation.
            page.setTranslationX(0f);
            page.setAlpha(1f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
