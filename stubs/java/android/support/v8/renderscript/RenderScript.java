// Stand-in for the support library's RenderScript (android.support.v8.renderscript), not the real library;
// written from the app's calls (BelnenoAppModule, BlurTransform). It wraps nothing: it is only the context
// token the app passes around, and the app's ImageUtil.blurBitmap blurs in plain Java.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }
}
