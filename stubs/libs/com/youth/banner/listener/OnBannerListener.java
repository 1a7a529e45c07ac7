// Stand-in for the Banner library (com.youth.banner:banner), which no registry serves: told which
// page of the banner was tapped (0-based).
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
