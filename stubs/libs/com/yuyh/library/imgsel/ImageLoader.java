// Stand-in for the ImageSelector library (com.yuyh.imgsel), which no registry serves: the loader the
// picker is configured with. Serializable, because the config that holds it travels in an Intent.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);
}
