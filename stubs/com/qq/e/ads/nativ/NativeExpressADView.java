// Stand-in for the GDT ad SDK (no registry serves it): a plain replacement that lets the channel run here.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A placeholder express ad of the requested size; render() reports success. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    public NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        TextView placeholder = new TextView(context);
        placeholder.setText("Native ad");
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.GREEN);
        placeholder.setPadding(32, 32, 32, 32);
        addView(placeholder);
        setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
    }

    public void render() {
        listener.onRenderSuccess(this);
    }
}
