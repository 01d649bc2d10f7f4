// Stand-in for the ad SDK's banner view (com.elrorio.adsdk, an ad service served by no registry):
// a placeholder that shows the placement key it was loaded with on a solid background.
package com.elrorio.adsdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.elrorio.adsdk.model.AdParameters;

public class BannerView extends TextView {
    public interface Listener {
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setListener(final Listener listener) {
    }

    public void loadAd(final AdParameters adParameters) {
        setBackgroundColor(Color.rgb(0x33, 0x66, 0xCC));
        setText(adParameters.getPlacementKey());
    }

    public void destroy() {
        setBackgroundColor(Color.TRANSPARENT);
        setText(null);
    }
}
