// Stand-in for the Banner library (com.youth.banner:banner), which no registry serves: the loader
// the banner asks to put each image (path is whatever was given to Banner.setImages) into its view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
